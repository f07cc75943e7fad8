/*
 * Shows group-ask notices as rows with a relative time, the notified count and the content, and
 * reuses row views through a ViewHolder filled by BaseUtil.initInjectedView. The spacers above and
 * below each row are toggled so that no gap appears above the first row or below the last.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_App;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.StringUtils;

import com.torrerix.AppUtil;
import com.torrerix.common.groupask.GroupAskItem;
import com.torrerix.resident.R;

import java.util.ArrayList;

public class MessageGroupChatAdapter extends BaseAdapter_App {
	private final ArrayList<GroupAskItem> notifyData;
	
	public MessageGroupChatAdapter(Context mContext,ArrayList<GroupAskItem> data) {
		super(mContext);
		notifyData = data;
	}
	
	@Override
	public int getCount() {
		// notifyData is held as given and must not be null.
		return notifyData.size();
	}
	
	@Override
	public Object getItem(int position) {
		return notifyData.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null item makes getView return null instead of a row.
		View view = null;
		GroupAskItem item = notifyData.get(position);
		if (item != null) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.messagenotify_item_layout, null);
				viewHolder = new ViewHolder();
				BaseUtil.initInjectedView(viewHolder,ViewHolder.class, convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// For example, with three items row 0 shows only its bottom spacer, row 1 shows both
			// and row 2 shows only its top spacer, while a single item shows neither.
			if(position == 0 && position == getCount()-1){
				viewHolder.view_spacetop.setVisibility(View.GONE);
				viewHolder.view_spacebottom.setVisibility(View.GONE);
			}else if(position == 0){
				viewHolder.view_spacetop.setVisibility(View.GONE);
				viewHolder.view_spacebottom.setVisibility(View.VISIBLE);
			}else if(position == getCount()-1){
				viewHolder.view_spacetop.setVisibility(View.VISIBLE);
				viewHolder.view_spacebottom.setVisibility(View.GONE);
			}else{
				viewHolder.view_spacetop.setVisibility(View.VISIBLE);
				viewHolder.view_spacebottom.setVisibility(View.VISIBLE);
			}
			// The raw createTime goes to AppUtil for a time relative to now, and the title
			// prefixes the notified count.
			viewHolder.tv_time.setText(AppUtil.getSubTimeFromCruent(item.createTime));
			viewHolder.tv_title.setText("通知人数  "+item.askNums);
			viewHolder.tv_content.setText(StringUtils.nullStrToEmpty(item.content));
			view = convertView;
		}
		return view;
	}
	
	class ViewHolder {
		@InjectView(id=R.id.lv_text_time)
		TextView tv_time;
		@InjectView(id=R.id.lv_text_title)
		TextView tv_title;//标题
		@InjectView(id=R.id.lv_text_content)
		TextView tv_content;
		@InjectView(id=R.id.lv_icon)
		ImageView iv_icon;
		@InjectView(id=R.id.lv_view_spacetop)
		View view_spacetop; //top
		@InjectView(id=R.id.lv_view_spacebottom)
		View view_spacebottom; //bottom
	}
}
