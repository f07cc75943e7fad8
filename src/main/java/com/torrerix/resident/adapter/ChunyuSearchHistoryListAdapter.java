/*
 * Shows a caller-supplied list of earlier search strings as single-text rows, reusing recycled
 * rows.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrerix.resident.R;

import java.util.ArrayList;

/**
 * Search history rows: one earlier search text each, newest first.
 */
public class ChunyuSearchHistoryListAdapter extends BaseAdapter {

    private final ArrayList<String> dataList;
    private final Context mContext;

    public ChunyuSearchHistoryListAdapter(Context context, ArrayList<String> data) {
        mContext = context;
        // The caller's list is held by reference rather than copied, so changes to it appear after
        // notifyDataSetChanged.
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
        // Ids are positions, so an entry's id changes when entries ahead of it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only its text is replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.chunyu_search_history_list_item, null);
        }
        ((TextView) convertView.findViewById(R.id.firstTV)).setText(dataList.get(position));
        return convertView;
    }

}
