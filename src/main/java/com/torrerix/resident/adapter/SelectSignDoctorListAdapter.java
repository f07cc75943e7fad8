/*
 * Builds each row of a list of signable doctors from GetDoctorInfo items: a round avatar, a title
 * line of name plus department, and an area line. Rows are recycled through a HolderView kept in
 * the row's tag, whose fields BaseUtil.initInjectedView fills from the @InjectView ids. One click
 * listener from the caller serves both the row container and the check image. Each carries the row
 * position as its tag so the listener can look up the tapped item.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_T;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.SpanStringUtil;
import base.library.basetools.StringUtils;
import base.library.basetools.picasso.RoundedTransformationBuilder;

import com.squareup.picasso.Picasso;
import com.torrerix.common.sign.GetDoctorInfo;
import com.torrerix.resident.R;

import java.util.List;

/*****************************************************************************
 * (特约选择)签约[团队]医生列表adapter
 ****************************************************************************/
public class SelectSignDoctorListAdapter extends BaseAdapter_T<GetDoctorInfo> {

	/**
	 * Shared by every row; it must read the clicked view's Integer tag to know which position was
	 * tapped.
	 */
	private final View.OnClickListener listClickListener;

	public SelectSignDoctorListAdapter(Context mContext, List<GetDoctorInfo> listDatas, View.OnClickListener listClickListener) {
		super(mContext, listDatas);

		this.listClickListener = listClickListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			// Inflated only when no recycled view is offered; later calls reuse it and fetch the
			// holder from the tag set below.
			convertView = mInflater.inflate(R.layout.select_sign_doctor_list_item_lay, null);
			holderView = new HolderView();

			BaseUtil.initInjectedView(holderView, HolderView.class, convertView);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}

		final GetDoctorInfo item = listDatas.get(position);
		// 设置头像
		if (StringUtils.isAvailablePicassoUrl(item.headUrl)) {
			// Remote avatars are scaled to 160 by 160 pixels and cut to an oval. A failed load
			// falls back to the default doctor drawable, which is also loaded directly when the
			// URL is not usable.
			Picasso.with(mContext).load(item.headUrl).resize(160, 160).error(R.drawable.ykt_doctor_small).transform(new RoundedTransformationBuilder().oval(true).build()).into(holderView.lv_image_title);
		} else {
			Picasso.with(mContext).load(R.drawable.ykt_doctor_small).into(holderView.lv_image_title);
		}

		// 设置姓名和科室
		SpannableStringBuilder span = new SpannableStringBuilder();
		// The title starts with the name, or a placeholder when it is empty, followed by two
		// full-width spaces that separate it from the department.
		if (TextUtils.isEmpty(item.name)) {
			span.append("未知　　");
		} else {
			span.append(item.name + "　　");
		}

		if (!TextUtils.isEmpty(item.departName)) {
			SpannableString titleDesSpan = new SpannableString(item.departName);
			SpanStringUtil.setTextsize(titleDesSpan, mContext.getResources().getDimensionPixelSize(R.dimen.f4));
			span.append(titleDesSpan);
		}
		holderView.lv_text_title.setText(span);

		// 设置地区
		SpannableStringBuilder spanDes = new SpannableStringBuilder();
		if (TextUtils.isEmpty(item.areaName)) {
			spanDes.append("未知地区");
		} else {
			spanDes.append(item.areaName);
		}

		holderView.lv_text_des.setText(spanDes);

		// 设置tag为position，供点击时获取条目
		holderView.lv_container_click.setTag(position);
		// Both tags must be reset on every bind because a recycled view still carries the position
		// of the row it showed before.
		holderView.lv_checkBox.setTag(position);
		holderView.lv_container_click.setOnClickListener(listClickListener);
		holderView.lv_checkBox.setOnClickListener(listClickListener);
		return convertView;
	}

	class HolderView {
		@InjectView(id = R.id.lv_container_click)
		LinearLayout lv_container_click;
		@InjectView(id = R.id.lv_image_title)
		ImageView lv_image_title;
		@InjectView(id = R.id.lv_text_des)
		TextView lv_text_des;
		@InjectView(id = R.id.lv_text_title)
		TextView lv_text_title;
		@InjectView(id = R.id.lv_image_checkbox)
		ImageView lv_checkBox;
	}
}
