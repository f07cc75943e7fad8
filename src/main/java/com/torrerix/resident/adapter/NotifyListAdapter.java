/*
 * Shows doctor notifications as rows of content plus a time relative to now. Rows are reused
 * through a ViewHolder whose views BaseUtil.initInjectedView fills from their ids.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_App;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.StringUtils;

import com.torrerix.AppUtil;
import com.torrerix.common.message.DoctorNotifyItemBean;
import com.torrerix.resident.R;

import java.util.ArrayList;

/**
 * 消息通知
 */
public class NotifyListAdapter extends BaseAdapter_App{
	private final ArrayList<DoctorNotifyItemBean> dataList;
	
	public NotifyListAdapter(Context mContext, ArrayList<DoctorNotifyItemBean> notifyList) {
		super(mContext);
		dataList = notifyList;
	}
	
	@Override
	public int getCount() {
		// dataList is held as given and must not be null.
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
		// Items are used without a null check, so every entry must be non-null.
		DoctorNotifyItemBean item = dataList.get(position);
		
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.doctor_notify_list_item_layout, null);
			viewHolder = new ViewHolder();
			
			BaseUtil.initInjectedView(viewHolder, ViewHolder.class, convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.notifyContent.setText(StringUtils.nullStrToEmpty(item.getContent()));
		// A null or empty createTime leaves the time blank. Any other value is parsed as epoch
		// milliseconds, and a non-numeric value throws NumberFormatException out of getView.
		if(!TextUtils.isEmpty(item.getCreateTime())){
			viewHolder.notifyTime.setText(AppUtil.getSubTimeFromCruent(Long.parseLong(item.getCreateTime())));
		}else{
			viewHolder.notifyTime.setText("");
		}
		
		return convertView;
	}
	
	class ViewHolder{
		@InjectView(id = R.id.notifyContent)
		TextView notifyContent;
		
		@InjectView(id = R.id.notifyTime)
		TextView notifyTime;
		
		@InjectView(id = R.id.notifyNum)
		TextView notifyNum;
	}
}
