/*
 * Shows each ChunYuTypeResultBean in the list given to the constructor as a one-line text row,
 * picking which bean field to show from the bean's type string. getCount, getItem and getItemId
 * all read that same list, and the row position doubles as the item id.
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

public class ChunyuOneTextListAdapter extends BaseAdapter {

    private final ArrayList<ChunYuTypeResultBean> dataList;
    private final Context mContext;

    public ChunyuOneTextListAdapter(Context context, ArrayList<ChunYuTypeResultBean> data) {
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
        // Each call inflates a fresh row from the layout, so nothing carries over from a row shown
        // earlier.
        View view = LayoutInflater.from(mContext).inflate(R.layout.chunyu_one_text_list_item_lay, null);
        TextView firstTV = (TextView) view.findViewById(R.id.firstTV);
        // Types "drug" and "disease" show the name, and any other type, null included, shows the
        // title; equals is called on the literal, so a null type does not throw.
        if ("drug".equals(item.getType())) {
            firstTV.setText(item.getName());
        } else if ("disease".equals(item.getType())) {
            firstTV.setText(item.getName());
        } else {
            firstTV.setText(item.getTitle());
        }
        return view;
    }

}
