/*
 * Lists the disease names handed in by the caller, one per row, through the right-pane item
 * layout.
 */
package com.torrerix.resident.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_App;

import com.torrerix.resident.R;

import java.util.ArrayList;

/*****************************************************************************
 *  疾病库右边listView的adapter: the disease names of the selected category
 ****************************************************************************/
public class DiseaseLibRightListAdapter extends BaseAdapter_App {

	private final ArrayList<String> listDatas;

	public DiseaseLibRightListAdapter(Context mContext, ArrayList<String> names) {
		super(mContext);
		// The list is kept by reference, so the caller can swap its contents and call
		// notifyDataSetChanged.
		this.listDatas = names;
	}

	@Override
	public int getCount() {
		return listDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return listDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, and only itemName is rewritten.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.self_operate_right_list_item_lay, null);
		}
		((TextView) convertView.findViewById(R.id.itemName)).setText(listDatas.get(position));
		return convertView;
	}
}
