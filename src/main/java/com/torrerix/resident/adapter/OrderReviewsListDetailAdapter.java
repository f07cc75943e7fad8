/*
 * Binds each order review into a list row. The row shows the reviewer's masked phone number, the
 * creation time formatted by AppUtil.parseBirthday, and the comment text, which is hidden when
 * empty. The opinion code picks the rating label and which tag panel appears. Opinion 0 shows the
 * negative panel, 1 shows neither panel, and any other value shows the positive panel. Rows are
 * recycled through a ViewHolder kept as the view's tag, so every branch sets each panel's
 * visibility itself.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_T;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;

import com.torrerix.AppUtil;
import com.torrerix.common.service.OrderReviewsListItemBean;
import com.torrerix.resident.R;

import java.util.List;

public class OrderReviewsListDetailAdapter extends BaseAdapter_T<OrderReviewsListItemBean> {

	public OrderReviewsListDetailAdapter(Context mContext, List<OrderReviewsListItemBean> listDatas) {
		super(mContext, listDatas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Stays null when the list entry is null, so no row view is produced for that position.
		View view = null;
		OrderReviewsListItemBean item = listDatas.get(position);
		if (item != null) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.order_reviews_list_detail_lay, null);
				viewHolder = new ViewHolder();
				// Injection fills each @InjectView field of the holder once per inflated layout.
				// Recycled views skip this and read the holder back from the tag.
				BaseUtil.initInjectedView(viewHolder, ViewHolder.class, convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			


			// Masks characters 3 to 6 only when the number has at least 8 characters. Shorter or
			// empty numbers are shown unchanged. For example, 13812345678 becomes 138****5678.
			if (!TextUtils.isEmpty(item.phoneNo) && item.phoneNo.length() >= 8) {
				char ch[] = item.phoneNo.toCharArray();
				ch[3] = '*';
				ch[4] = '*';
				ch[5] = '*';
				ch[6] = '*';
				viewHolder.userNum.setText(String.valueOf(ch));
			} else {
				viewHolder.userNum.setText(item.phoneNo);

			}
			
			viewHolder.createTime.setText(AppUtil.parseBirthday(item.createTime));

			// An empty comment both clears the text and hides the view, so a recycled row never
			// shows an earlier review's comment.
			if (TextUtils.isEmpty(item.content)) {
				viewHolder.content.setText("");
				viewHolder.content.setVisibility(View.GONE);
			} else {
				viewHolder.content.setText(item.content);
				viewHolder.content.setVisibility(View.VISIBLE);
			}
			
			if(item.opinion == 0){//不满意

				viewHolder.opinion.setText("不满意");
				
				viewHolder.commonGoodView.setVisibility(View.GONE);//好评view
				// The negative panel appears only if at least one of the three negative flags is
				// non-zero. Each tip inside it then follows its own flag, where 0 hides the tip.
				if(item.unEnjoy == 0 && item.unSeasonal == 0 && item.attitudeBad == 0){
					viewHolder.commonBadView.setVisibility(View.GONE);//差评view
				}else{
					viewHolder.commonBadView.setVisibility(View.VISIBLE);//差评view

					if(item.attitudeBad == 0){
						viewHolder.attitudeBadTip.setVisibility(View.GONE);//差评view
					}else{
						viewHolder.attitudeBadTip.setVisibility(View.VISIBLE);//差评view
					}
					if(item.unSeasonal == 0){
						viewHolder.unSeasonalTip.setVisibility(View.GONE);//差评view
					}else{
						viewHolder.unSeasonalTip.setVisibility(View.VISIBLE);//差评view
					}
					if(item.unEnjoy == 0){
						viewHolder.unEnjoyTip.setVisibility(View.GONE);//差评view
					}else{
						viewHolder.unEnjoyTip.setVisibility(View.VISIBLE);//差评view
					}
				}
			}else if(item.opinion == 1){//满意
				viewHolder.opinion.setText("满意");
				viewHolder.commonGoodView.setVisibility(View.GONE);//好评view
				viewHolder.commonBadView.setVisibility(View.GONE);//差评view
			}else{
				// Any opinion value other than 0 or 1 is treated as the highest rating.
				viewHolder.opinion.setText("很满意");
				viewHolder.commonBadView.setVisibility(View.GONE);//差评view

				// Mirrors the negative case. The positive panel shows only when at least one
				// positive flag is non-zero, and each tip follows its own flag.
				if(item.attitudeGood == 0 && item.skillGood == 0 && item.silkBanner == 0){
					viewHolder.commonGoodView.setVisibility(View.GONE);//好评view					
				}else{
					viewHolder.commonGoodView.setVisibility(View.VISIBLE);//好评view
					if(item.attitudeGood == 0){
						viewHolder.attitudeGoodTip.setVisibility(View.GONE);//好评view					
					}else{
						viewHolder.attitudeGoodTip.setVisibility(View.VISIBLE);//好评view
					}
					
					if(item.skillGood == 0){
						viewHolder.skillGoodTip.setVisibility(View.GONE);//好评view					
					}else{
						viewHolder.skillGoodTip.setVisibility(View.VISIBLE);//好评view
					}
					
					if(item.silkBanner == 0){
						viewHolder.silkBannerTip.setVisibility(View.GONE);//好评view					
					}else{
						viewHolder.silkBannerTip.setVisibility(View.VISIBLE);//好评view
					}
				}
			}

			view = convertView;
		}
		return view;
	}

	/**
	 * Caches the row's views so recycled rows avoid further lookups. Each field is bound from the
	 * layout id named in its annotation.
	 */
	class ViewHolder {
		@InjectView(id = R.id.content)
		TextView content;
		
		@InjectView(id = R.id.userNum)
		TextView userNum;
		@InjectView(id = R.id.createTime)
		TextView createTime;
		@InjectView(id = R.id.opinion)
		TextView opinion;
		
		@InjectView(id = R.id.attitudeGoodTip)
		TextView attitudeGoodTip;
		@InjectView(id = R.id.skillGoodTip)
		TextView skillGoodTip;
		@InjectView(id = R.id.silkBannerTip)
		TextView silkBannerTip;
		
		@InjectView(id = R.id.attitudeBadTip)
		TextView attitudeBadTip;
		@InjectView(id = R.id.unSeasonalTip)
		TextView unSeasonalTip;
		@InjectView(id = R.id.unEnjoyTip)
		TextView unEnjoyTip;
		
		@InjectView(id = R.id.commonGoodView)
		LinearLayout commonGoodView;
		@InjectView(id = R.id.commonBadView)
		LinearLayout commonBadView;
		
	}


}
