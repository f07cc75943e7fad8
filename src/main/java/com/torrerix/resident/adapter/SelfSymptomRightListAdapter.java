/*
 * Lists the symptoms handed in by the caller, one name per row, using the same right-pane item
 * layout as the disease list.
 */
package com.torrerix.resident.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_App;

import com.torrerix.common.chunyu.SelfSymptomSubBean;
import com.torrerix.resident.R;

import java.util.ArrayList;

/*****************************************************************************
 *  问病症右边listView的adapter: the symptoms of the selected body part
 ****************************************************************************/
public class SelfSymptomRightListAdapter extends BaseAdapter_App {

	private final ArrayList<SelfSymptomSubBean> listDatas;

	public SelfSymptomRightListAdapter(Context mContext, ArrayList<SelfSymptomSubBean> symptoms) {
		super(mContext);
		// The list is kept by reference, not copied.
		this.listDatas = symptoms;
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
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, and each call sets itemName to the bean's name.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.self_operate_right_list_item_lay, null);
		}
		((TextView) convertView.findViewById(R.id.itemName)).setText(listDatas.get(position).getName());
		return convertView;
	}
}
