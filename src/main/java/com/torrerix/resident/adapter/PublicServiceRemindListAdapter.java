/*
 * Binds remind messages into list rows showing title, content, a time stamp and an unread marker.
 * A null title or content becomes an empty string through StringUtils.nullStrToEmpty. The time
 * stamp's format depends on how far the item's time lies from the moment the adapter was built.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_T;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.StringUtils;
import base.library.basetools.TimeUtils;

import com.torrerix.common.remind.RemindListBean;
import com.torrerix.resident.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class PublicServiceRemindListAdapter extends BaseAdapter_T<RemindListBean> {

	public PublicServiceRemindListAdapter(Context mContext, List<RemindListBean> listDatas) {
		super(mContext, listDatas);
	}
	
	private final int currentYear = TimeUtils.getNowYear();
	/**
	 * Captured once when the adapter is constructed, so every row is compared against that moment
	 * rather than the time it is drawn.
	 */
	private final long currentTime = TimeUtils.getCurrentTime();
	/**
	 * The first format leaves out the year and is used for recent items. The second includes the
	 * year for everything else.
	 */
	public static final SimpleDateFormat DATE_FORMAT_CURRENTYEAR = new SimpleDateFormat("MM月dd日 HH:mm");
	public static final SimpleDateFormat DATE_FORMAT_OTHERYEAR = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		RemindListBean item = listDatas.get(position);
		if (item != null) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.publicservice_remind_item_lay, null);
				viewHolder = new ViewHolder();
				BaseUtil.initInjectAll(viewHolder, ViewHolder.class, convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			viewHolder.titleTV.setText(StringUtils.nullStrToEmpty(item.title));
			viewHolder.contentTv.setText(StringUtils.nullStrToEmpty(item.content));
			// Uses a rolling 365-day window, not the calendar year. An item less than 365 days
			// away in either direction drops the year. The l suffix makes the product a long: as
			// int arithmetic, 31,536,000,000 would overflow.
			if(Math.abs(item.createTime - currentTime) < (365 * 24 * 3600 * 1000l)){
				viewHolder.timeTV.setText(TimeUtils.formatTime(item.createTime, DATE_FORMAT_CURRENTYEAR));
			}else{
				viewHolder.timeTV.setText(TimeUtils.formatTime(item.createTime, DATE_FORMAT_OTHERYEAR));
			}
			// Status 0 shows the tip image. Any other status hides it, which also resets recycled
			// rows.
			if(item.status == 0){
				viewHolder.tipImage.setVisibility(View.VISIBLE);
			}else{
				viewHolder.tipImage.setVisibility(View.GONE);
			}
			view = convertView;
		}
		return view;
	}

	 class ViewHolder{
		
		@InjectView(id = R.id.tipImage)
		ImageView tipImage;
		@InjectView(id = R.id.titleTV)
		TextView titleTV;
		@InjectView(id = R.id.contentTv)
		TextView contentTv;
		@InjectView(id = R.id.timeTv)
		TextView timeTV;
		@InjectView(id = R.id.doctorTv)
		TextView doctorTv;
	}
}
