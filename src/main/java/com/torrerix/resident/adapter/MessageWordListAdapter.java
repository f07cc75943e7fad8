/*
 * Renders message rows with their content and a time formatted by TimeUtils without seconds, using
 * the list and inflater that BaseAdapter_T holds.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_T;
import base.library.basetools.TimeUtils;

import com.torrerix.common.ui.MessageWordBean;
import com.torrerix.resident.R;

import java.util.List;

/**
 * 推送消息列表
 */
public class MessageWordListAdapter extends BaseAdapter_T<MessageWordBean>{
	public MessageWordListAdapter(Context mContext, List<MessageWordBean> listDatas) {
		super(mContext, listDatas);
	}
	
	/**
	 * The two TextViews are found once per inflated row and cached in the view's tag.
	 */
	class ViewHolder{
		TextView contentTv,timeTv;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageWordBean item = listDatas.get(position);
		// A null item returns no view at all instead of an empty row.
		if(item != null){
			ViewHolder holder;
			if(convertView == null){
				convertView = mInflater.inflate(R.layout.message_word_list_item_lay, null);
				holder = new ViewHolder();
				holder.contentTv = (TextView) convertView.findViewById(R.id.contentTv);
				holder.timeTv = (TextView) convertView.findViewById(R.id.timeTv);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.contentTv.setText(item.messageContent);
			// messageTime is passed to TimeUtils.formatTime with the NO_SEC_DATE_FORMAT pattern.
			holder.timeTv.setText(TimeUtils.formatTime(item.messageTime, TimeUtils.NO_SEC_DATE_FORMAT));
		}else{
			convertView = null;
		}
		return convertView;
	}
	
}
