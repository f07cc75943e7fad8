/*
 * Lists ChunYuTypeResultBean entries as rows, each with a name, a count of similar cases and a
 * progress bar driven by the bean's rate string. Count, item and id read the constructor's list.
 * Each getView call inflates a new row.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrerix.common.chunyu.ChunYuTypeResultBean;
import com.torrerix.resident.R;

import java.util.ArrayList;

public class ChunyuProgressBarListAdapter extends BaseAdapter {

    private final ArrayList<ChunYuTypeResultBean> dataList;
    private final Context mContext;

    public ChunyuProgressBarListAdapter(Context context, ArrayList<ChunYuTypeResultBean> data) {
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.chunyu_progress_list_item_lay, null);
        TextView firstTV = (TextView) view.findViewById(R.id.firstTV);
        firstTV.setText(item.getName());
        TextView secondTV = (TextView) view.findViewById(R.id.secondTV);
        // The count is shown followed by a fixed label suffix.
        secondTV.setText(item.getCount() + "个相似病例");
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // rate arrives as text holding a fraction; parseFloat throws on null or non-numeric text,
        // so every bean shown here needs a numeric rate.
        float rate = Float.parseFloat(item.getRate());
        // Scaling by 100 and truncating turns a rate of 0.456 into 45.6 and then 45, which fits
        // ProgressBar's default maximum of 100 unless the layout sets another.
        int temp = (int) (rate * 100);
        progressBar.setProgress(temp);
        return view;
    }


}
