/*
 * Shows the subscribed channels as cells, one per list entry, each cell's text being that entry's
 * channelName.
 */
package com.torrerix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_T;

import com.torrerix.common.news.NewsChanneleBean;
import com.torrerix.library.R;

import java.util.ArrayList;

/**
 * 频道定制: 我的频道 (已订阅) 的格子, 每格显示频道名.
 */
public class NewsChanelCurrentAdapter extends BaseAdapter_T<NewsChanneleBean> {

	public NewsChanelCurrentAdapter(Context context, ArrayList<NewsChanneleBean> list) {
		super(context, list);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inflated root is cast straight to TextView when filled, so newstypesetting_item
		// needs a TextView root; a recycled cell only has its text replaced.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.newstypesetting_item, null);
		}
		((TextView) convertView).setText(listDatas.get(position).channelName);
		return convertView;
	}
}
