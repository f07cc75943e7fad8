/*
 * Shows home page community services as rows of an icon and a headline, reusing rows through a
 * HolderView kept in the view tag.
 */
package com.torrerix.resident.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_T;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.StringUtils;

import com.squareup.picasso.Picasso;
import com.torrerix.common.community.HomePageService;
import com.torrerix.resident.R;

import java.util.ArrayList;

public class HomePageServiceAdapter extends BaseAdapter_T<HomePageService> {
	public HomePageServiceAdapter(Context mContext,
			ArrayList<HomePageService> listData) {
		super(mContext, listData);
	}

	/**
	 * Silences the lint warning raised by inflating the row with a null parent.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.maincommunityservices_item, null);
			holderView = new HolderView();
			BaseUtil.initInjectedView(holderView, HolderView.class, convertView);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		HomePageService item = listDatas.get(position);
		// A usable picUrl is loaded with default_service_round as placeholder. Otherwise that
		// drawable is loaded directly, which also replaces any image a recycled row still held.
		if(StringUtils.isAvailablePicassoUrl(item.picUrl)){
			Picasso.with(mContext).load(item.picUrl).placeholder(R.drawable.default_service_round).into(holderView.lv_image_title);
		}else{
			Picasso.with(mContext).load(R.drawable.default_service_round).into(holderView.lv_image_title);
		}
		holderView.lv_text_title.setText(item.headlines);
		
		return convertView;
	}

	class HolderView {
		@InjectView(id = R.id.lv_image_title)
		ImageView lv_image_title;
		@InjectView(id = R.id.lv_text_title)
		TextView lv_text_title;
		@InjectView(id = R.id.lv_image_des)
		ImageView lv_image_des;
		@InjectView(id = R.id.lv_layout_container)
		LinearLayout lv_layout_container;
	}
}
