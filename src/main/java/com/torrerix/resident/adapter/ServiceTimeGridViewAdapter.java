/*
 * Shows reservation time slots in a grid, disabling slots whose order count is zero or less and
 * highlighting the chosen slot. selectPosition starts at -1, meaning no slot is chosen.
 * setSelectPosition only stores the value, so the caller must refresh the grid. Each cell carries
 * its position as a tag for the shared listener.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_App;

import com.torrerix.common.service.OrderNumsListBean;
import com.torrerix.resident.R;

import java.util.ArrayList;

public class ServiceTimeGridViewAdapter extends BaseAdapter_App {
	private final ArrayList<OrderNumsListBean> times;// 服务时间
	private int selectPosition;
	private final View.OnClickListener myClickListener;
	public ServiceTimeGridViewAdapter(Context mContext,ArrayList<OrderNumsListBean> data,View.OnClickListener listener) {
		super(mContext);		
		times = data;
		myClickListener = listener;
		// -1 matches no position, so nothing is highlighted until a slot is chosen.
		selectPosition = -1;
	}

	@Override
	public int getCount() {
		return times.size();
	}

	@Override
	public Object getItem(int position) {
		return times.get(position);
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
		View   view = null;
		OrderNumsListBean  item = times.get(position);
		if (item != null) {
			// A fresh cell is inflated on every call and convertView is ignored; a null slot
			// yields a null view.
			view = mInflater.inflate(R.layout.service_time_select_gridview_item_lay, null);
			
			// the inflated layout root is itself the TextView
			TextView timeTv = (TextView) view;
			timeTv.setText(item.reserveTime);
			// A count of zero or below marks the slot as full and disables it, and the selection
			// highlight is never drawn on it.
			if(item.orderNums ==0){
				timeTv.setBackgroundResource(R.drawable.service_timechoose_full);
				timeTv.setEnabled(false);
			}else if(item.orderNums<0){
				timeTv.setBackgroundResource(R.drawable.service_timechoose_full);
				timeTv.setEnabled(false);
			}else{
				timeTv.setBackgroundResource(R.drawable.service_timechoose_normal);
				timeTv.setEnabled(true);
				if (selectPosition==position) {
					timeTv.setBackgroundResource(R.drawable.service_timechoose_click);
				}
			}
			
			timeTv.setTag(position);
			timeTv.setOnClickListener(myClickListener);

		}
		return view;
	}
}
