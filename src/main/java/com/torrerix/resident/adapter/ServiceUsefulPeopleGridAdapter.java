/*
 * Shows a fixed array of group names as a grid of text cells, one per string. Each getView call
 * inflates a fresh cell and ignores convertView. The array must be non-null, since getCount reads
 * its length.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_App;

import com.torrerix.resident.R;

public class ServiceUsefulPeopleGridAdapter extends BaseAdapter_App {
	private final String[] crowds;
	public ServiceUsefulPeopleGridAdapter(Context mContext,String[] data) {
		super(mContext);
		crowds = data;
	}

	@Override
	public int getCount() {
		return crowds.length;
	}

	@Override
	public Object getItem(int position) {
		return crowds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View   view;
		view = mInflater.inflate(R.layout.service_useful_people_grid_item_lay, null);
		TextView titleTv = (TextView) view.findViewById(R.id.titleTv);
		titleTv.setText(crowds[position]);
		return view;
	}
}
