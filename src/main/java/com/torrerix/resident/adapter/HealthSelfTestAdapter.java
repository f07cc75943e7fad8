/*
 * Lists health literacy self-test items, with each row showing an image, the type name, a
 * description and a status icon. Rows are recycled through a ViewHolder kept in the view tag.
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
import base.library.basetools.picasso.PicassoUtil;
import base.library.basetools.picasso.RoundedTransformationBuilder;

import com.squareup.picasso.Picasso;
import com.torrerix.common.healthself.HealthLiteracyItemBean;
import com.torrerix.resident.R;

import java.util.List;

public class HealthSelfTestAdapter extends BaseAdapter_T<HealthLiteracyItemBean> {

	public HealthSelfTestAdapter(Context mContext,
			List<HealthLiteracyItemBean> listDatas) {
		super(mContext, listDatas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		HealthLiteracyItemBean item =listDatas.get(position);
		if(item==null){
			return view;
		}
		ViewHolder holderView = null;
		if(convertView==null){
			convertView = mInflater.inflate(R.layout.health_self_test_item_lay, null);
			holderView = new ViewHolder();
			BaseUtil.initInjectAll(holderView, ViewHolder.class, convertView);
			convertView.setTag(holderView);
		}else{
			holderView = (ViewHolder) convertView.getTag();
		}
		// A usable picUrl is loaded at 160 by 160 and cropped to an oval with a border of width 2
		// in text_select_no_gray, and it falls back to selfcheck_jibing if the load fails. Without
		// a usable URL, that drawable is shown directly, without the oval.
		if(PicassoUtil.isAvailablePicassoUrl(item.picUrl)){
			Picasso.with(mContext).load(item.picUrl).resize(160, 160).error(R.drawable.selfcheck_jibing)
			.transform(new RoundedTransformationBuilder().borderWidth(2).borderColor(mContext.getResources().getColor(R.color.text_select_no_gray)).oval(true).build()).into(holderView.logoImg);
		}else{
			Picasso.with(mContext).load(R.drawable.selfcheck_jibing).into(holderView.logoImg);
		}
		
		holderView.lv_title.setText(item.typeName);
		holderView.lv_text.setText(item.describe);
		// Only status 1 shows selfcheck_finish; every other value, including 0, shows the grey
		// right arrow.
		if(item.status==1){
			holderView.rightImg.setImageResource(R.drawable.selfcheck_finish);
		}else{
			holderView.rightImg.setImageResource(R.drawable.arrow_right_gray);
		}
		return convertView;
	}
     
	class ViewHolder{
		@InjectView(id=R.id.logoImg)
		ImageView logoImg;
		@InjectView(id=R.id.lv_title)
		TextView lv_title;
		@InjectView(id=R.id.lv_text)
		TextView lv_text;
		@InjectView(id=R.id.rightImg)
		ImageView rightImg;
	}
}
