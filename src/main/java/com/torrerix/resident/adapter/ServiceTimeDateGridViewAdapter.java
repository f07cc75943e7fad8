/*
 * Shows selectable dates in a grid and highlights the one at selectPosition. That position starts
 * at 0, so the first date is selected. Each cell is tagged with its position and wired to the
 * shared click listener. The caller changes the selection with setSelectPosition and must refresh
 * the grid itself, because the setter does not notify.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_App;

import com.torrerix.common.service.ServiceDateBean;
import com.torrerix.resident.R;

import java.util.ArrayList;

public class ServiceTimeDateGridViewAdapter extends BaseAdapter_App {
	private final ArrayList<ServiceDateBean> dateTime;
	private int selectPosition;
	private final View.OnClickListener mClicklistener;
	public ServiceTimeDateGridViewAdapter(Context mContext,ArrayList<ServiceDateBean> date,View.OnClickListener listener) {
		super(mContext);
		dateTime = date;
		this.mClicklistener = listener;
		selectPosition = 0;
	}

	@Override
	public int getCount() {
		return dateTime.size();
	}

	@Override
	public Object getItem(int position) {
		return dateTime.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setSelectPosition(int p){
		selectPosition = p;
	}
	
	public int getSelectPosition() {
		return selectPosition;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated on every call and convertView is ignored, so no reused state
		// carries over; a null date yields a null view.
		View   view = null;
		ServiceDateBean  item = dateTime.get(position);
		if (item != null) {
			view = mInflater.inflate(R.layout.service_time_select_date_grid_item_lay, null);
			
			TextView weekDayTv = (TextView) view.findViewById(R.id.weekDayTv);
			TextView dateTv = (TextView) view.findViewById(R.id.dateTv);
			
			weekDayTv.setText(item.dateName);
			dateTv.setText(item.date);

			
			// The selected cell gets the service_day background and text_sub color; the others get
			// service_day_bg and text_hint.
			if (position==selectPosition) {
				view.setBackgroundResource(R.drawable.service_day);
				weekDayTv.setTextColor(mContext.getResources().getColor(R.color.text_sub));
				dateTv.setTextColor(mContext.getResources().getColor(R.color.text_sub));
			}else{
				view.setBackgroundResource(R.drawable.service_day_bg);
				weekDayTv.setTextColor(mContext.getResources().getColor(R.color.text_hint));
				dateTv.setTextColor(mContext.getResources().getColor(R.color.text_hint));
			}
			
			// The position tag lets the listener know which date was tapped.
			view.setTag(position);
			view.setOnClickListener(mClicklistener);

		}
		return view;
	}
}
