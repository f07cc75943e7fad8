/*
 * Builds the pages of an indicator view pager that shows the family members of the health-record
 * service, one page per FamilyMemberBean. A member without a memberId is drawn as a larger "add"
 * icon with no name. It is the only page that reacts to taps, passing its position as a tag to the
 * caller's listener. Members with an id show a round avatar, or the caller's default picture, with
 * the name below. Tabs are inflated from a fixed layout with no data bound to them, and the two
 * icon sizes are converted from dp to pixels once in the constructor.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.DisplayUtil;
import base.library.basetools.StringUtils;
import base.library.basetools.picasso.RoundedTransformationBuilder;
import base.view.viewpager.IndicatorViewPager;

import com.squareup.picasso.Picasso;
import com.torrerix.common.resident.FamilyMemberBean;
import com.torrerix.resident.R;

import java.util.ArrayList;

/*****************************************************************************
 * 健康档案服务中的家庭成员adapter
 ****************************************************************************/
public class ServiceHeathProMemberPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

	private final ArrayList<FamilyMemberBean> listDatas;
	private final View.OnClickListener listOnClickListener;

	private final Context mContext;
	private final LayoutInflater inflater;
	private final int defaultPicResID;// 默认未显示图片时的图片
	private final int Header_Size_Big;
	private final int Header_Size_Small;

	public ServiceHeathProMemberPagerAdapter(Context mContext, ArrayList<FamilyMemberBean> listDatas, int defaultPicResID, View.OnClickListener listOnClickListener) {
		this.mContext = mContext;
		this.listDatas = listDatas;
		this.inflater = LayoutInflater.from(this.mContext);
		this.defaultPicResID = defaultPicResID;
		this.listOnClickListener = listOnClickListener;
		// 45 dp for member avatars and 70 dp for the add icon, converted to pixels for the current
		// screen density.
		this.Header_Size_Small = DisplayUtil.dipTopx(this.mContext, 45.0F);
		this.Header_Size_Big = DisplayUtil.dipTopx(this.mContext, 70.0F);
	}

	@Override
	public int getCount() {
		return listDatas == null ? 0 : listDatas.size();
	}

	@Override
	public View getViewForTab(int position, View convertView, ViewGroup container) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.newsinfo_tab_guide, container, false);
		}
		return convertView;
	}

	@Override
	public View getViewForPage(int position, View convertView, ViewGroup container) {
		// Stays null when the item at this position is null, so the pager then receives no view
		// for that page.
		View view = null;
		HolderView holderView;
		FamilyMemberBean item = listDatas.get(position);
		if (item != null) {
			if (convertView == null) {
				holderView = new HolderView();
				convertView = inflater.inflate(R.layout.servicehealthpro_member, container, false);
				BaseUtil.initInjectedView(holderView, HolderView.class, convertView);
				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();
			}

			// 图片地址处理
			if (TextUtils.isEmpty(item.memberId)) {
				// Layout params are replaced and a layout requested on every bind, because a
				// recycled page may still have the other size.
				holderView.lv_image_title.setLayoutParams(new LinearLayout.LayoutParams(Header_Size_Big, Header_Size_Big));
				holderView.lv_image_title.requestLayout();
				holderView.lv_text_title.setVisibility(View.GONE);
				Picasso.with(mContext).load(R.drawable.healthpro_add).into(holderView.lv_image_title);
			} else {
				holderView.lv_image_title.setLayoutParams(new LinearLayout.LayoutParams(Header_Size_Small, Header_Size_Small));
				holderView.lv_image_title.requestLayout();
				holderView.lv_text_title.setVisibility(View.VISIBLE);
				if (StringUtils.isAvailablePicassoUrl(item.headUrl)) {
					// Remote avatars use the caller's default picture as placeholder and on error,
					// and are scaled to 160 by 160 pixels and cut to an oval.
					Picasso.with(mContext).load(item.headUrl).placeholder(defaultPicResID).error(defaultPicResID).resize(160, 160).transform(new RoundedTransformationBuilder().oval(true).build()).into(holderView.lv_image_title);
				} else {
					Picasso.with(mContext).load(defaultPicResID).into(holderView.lv_image_title);
				}
			}

			// 文字处理
			holderView.lv_text_title.setText(item.name);
			// 点击处理
			holderView.lv_image_title.setTag(position);
			if (TextUtils.isEmpty(item.memberId)) {// 对于为空的图标添加响应
				holderView.lv_image_title.setOnClickListener(listOnClickListener);
				holderView.lv_image_title.setClickable(true);
			} else {// 去除其他的响应
				// Clearing the listener is needed because a recycled page may still hold the one
				// set for the add slot, which would otherwise make a member avatar tappable.
				holderView.lv_image_title.setOnClickListener(null);
				holderView.lv_image_title.setClickable(false);
			}
			view = convertView;
		}
		return view;
	}

	class HolderView {
		@InjectView(id = R.id.lv_image_title)
		ImageView lv_image_title;
		@InjectView(id = R.id.lv_text_title)
		TextView lv_text_title;
	}
}
