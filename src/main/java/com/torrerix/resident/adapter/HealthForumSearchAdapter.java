/*
 * Shows search results as community rows, reusing the community list's row layout but hiding the
 * divider, the follow button and the cancel action, so rows only display avatar, name and counts.
 * getView inflates or recycles the row, fills it through setData, and then hides those three
 * controls. No click or swipe listeners are attached.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.StringUtils;
import base.library.basetools.picasso.RoundedTransformationBuilder;
import base.view.swiplayout.SwipeLayout;

import com.squareup.picasso.Picasso;
import com.torrerix.common.forum.SubjectResultBean;
import com.torrerix.resident.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索--适配器
 * 
 */
public class HealthForumSearchAdapter extends BaseAdapter {
	
	/**
	 * Same view fields as the community list's holder; the swipe layout is bound, but nothing
	 * registers on it here.
	 */
	class HolderView{
		@InjectView(id = R.id.health_user_photo_iv)
		ImageView health_user_photo_iv;
		@InjectView(id = R.id.health_name)
		TextView health_name;
		@InjectView(id = R.id.health_attention_number_Tv)
		TextView health_attention_number_Tv;
		@InjectView(id = R.id.health_topic_number_Tv)
		TextView health_topic_number_Tv;

		@InjectView(id = R.id.health_swipeLayout)
		SwipeLayout health_swipeLayout;
		@InjectView(id = R.id.health_attention_Bt)
		Button health_attention_Bt;
		@InjectView(id = R.id.health_line)
		View health_line;
		@InjectView(id = R.id.health_cancel_attention)
		TextView health_cancel_attention;
	}
	
	private Context mContext;
	/**
	 * The empty list is only a default; the constructor replaces it with the caller's list, which
	 * must be non-null for getCount.
	 */
	private List<SubjectResultBean> residentList = new ArrayList<SubjectResultBean>();
	private LayoutInflater inflater;
	
	public HealthForumSearchAdapter(Context context, List<SubjectResultBean> residentList) {
		this.mContext = context;
		this.residentList = residentList;
		inflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		return residentList.size();
	}

	@Override
	public Object getItem(int position) {
		return residentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final  SubjectResultBean item = residentList.get(position);
		HolderView holderView = null;
		if (convertView == null) {
			// Inflated with a null parent, so the layout params of the XML root are not applied.
			convertView = inflater.inflate(R.layout.health_my_community_item, null);
			holderView = new HolderView();
			
			BaseUtil.initInjectedView(holderView, HolderView.class, convertView);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		
		// 把数据放到视图中
		setData(holderView, item);
		
		// Hidden on every bind, not just at inflation, so no row ever shows them.
		holderView.health_line.setVisibility(View.GONE);
		holderView.health_cancel_attention.setVisibility(View.GONE);
		holderView.health_attention_Bt.setVisibility(View.GONE);
		
		return convertView;
	}

	/** 把数据放到视图中 */
	private void setData(HolderView holderView, final SubjectResultBean item) {
		// 加载头像
		if (StringUtils.isAvailablePicassoUrl(item.picUrl)) {
			// Valid avatar URLs load at 160x160 px with an oval crop and a placeholder; anything
			// else shows the default avatar.
			Picasso.with(mContext).load(item.picUrl)
			.resize(160,160).placeholder(R.drawable.ykt_man_small)
			.transform(new RoundedTransformationBuilder().oval(true).build()).into(holderView.health_user_photo_iv);
		} else {
			Picasso.with(mContext).load(R.drawable.ykt_man_small).into(holderView.health_user_photo_iv);
		}
		
		holderView.health_name.setText(item.subjectName);// 社群名称
		holderView.health_attention_number_Tv.setText("关注:" + item.userNums);// 关注数
		holderView.health_topic_number_Tv.setText("话题:" + item.postNums);// 话题数
	}
}
