/*
 * Turns search results into two-line rows: the name on top and a Chinese label for the result type
 * below.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrerix.common.chunyu.ChunYuTypeResultBean;
import com.torrerix.resident.R;

import java.util.ArrayList;

/**
 * Two-line rows of search results: the drug, disease or checkup name over its type's label.
 */
public class ChunyuTwoTextListAdapter extends BaseAdapter {

    private final ArrayList<ChunYuTypeResultBean> dataList;
    private final Context mContext;

    public ChunyuTwoTextListAdapter(Context context, ArrayList<ChunYuTypeResultBean> data) {
        mContext = context;
        dataList = data;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChunYuTypeResultBean item = dataList.get(position);
        // A new row is inflated on every call and convertView is ignored, so nothing carries over
        // from recycled rows, at the cost of inflating on each scroll.
        View view = LayoutInflater.from(mContext).inflate(R.layout.chunyu_two_text_list_item_lay, null);
        ((TextView) view.findViewById(R.id.firstTV)).setText(item.getName());
        TextView secondTV = (TextView) view.findViewById(R.id.secondTV);
        // Type "drug" shows 药品 and "checkup" shows 检查. Any other type, null included, falls
        // through to 疾病, because equals is called on the literal.
        if ("drug".equals(item.getType())) {
            secondTV.setText("药品");
        } else if ("checkup".equals(item.getType())) {
            secondTV.setText("检查");
        } else {
            secondTV.setText("疾病");
        }
        return view;
    }

}
