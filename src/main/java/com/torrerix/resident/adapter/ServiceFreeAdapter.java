/*
 * Shows the free services as a list of items, each with an icon, a title and a selection mark. The
 * family-doctor entry, matched by its service name, always uses a local selector drawable and
 * never shows the mark. Other entries load their icon with Picasso and show the mark when isSelect
 * is set. Each item's container carries its position as a tag for the caller's click listener.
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
import com.torrerix.common.service.ServiceItemBean;
import com.torrerix.resident.R;

import java.util.ArrayList;

/*****************************************************************************
 * 免费服务adapter
 ****************************************************************************/
public class ServiceFreeAdapter extends BaseAdapter_T<ServiceItemBean> {

	private final View.OnClickListener myOnClickListener;

	public ServiceFreeAdapter(Context mContext, ArrayList<ServiceItemBean> listData, View.OnClickListener myOnClickListener) {
		super(mContext, listData);
		this.myOnClickListener = myOnClickListener;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.services_free_item, null);
			holderView = new HolderView();

			BaseUtil.initInjectedView(holderView, HolderView.class, convertView);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}

		final ServiceItemBean item = listDatas.get(position);
		// 图片
		if ("家庭医生".equals(item.serviceName)) {
			// The view may be recycled from a row whose remote icon is still loading, so that
			// pending request is cancelled first; otherwise it could overwrite the fixed drawable
			// when it finishes.
			Picasso.with(mContext).cancelRequest(holderView.lv_image_title);
			holderView.lv_image_title.setImageResource(R.drawable.freesrv_drotor_selector);
			holderView.lv_image_des.setVisibility(View.GONE);
		} else {
			if (StringUtils.isAvailablePicassoUrl(item.serviceIcon)) {
				// The round default icon shows while the remote icon loads, and is loaded directly
				// when the URL is not usable.
				Picasso.with(mContext).load(item.serviceIcon).placeholder(R.drawable.default_service_round).into(holderView.lv_image_title);
			} else {
				Picasso.with(mContext).load(R.drawable.default_service_round).into(holderView.lv_image_title);
			}

			// 选中标记
			if (item.isSelect) {
				holderView.lv_image_des.setVisibility(View.VISIBLE);
			} else {
				holderView.lv_image_des.setVisibility(View.GONE);
			}
		}

		// 标题
		holderView.lv_text_title.setText(item.serviceName);

		// 响应
		holderView.lv_layout_container.setTag(position);
		// The listener identifies the tapped item by the Integer position tag set on this
		// container.
		holderView.lv_layout_container.setOnClickListener(myOnClickListener);
		return convertView;
	}

	class HolderView {
		@InjectView(id = R.id.lv_layout_container)
		LinearLayout lv_layout_container;
		@InjectView(id = R.id.lv_image_title)
		ImageView lv_image_title;
		@InjectView(id = R.id.lv_text_title)
		TextView lv_text_title;
		@InjectView(id = R.id.lv_image_des)
		ImageView lv_image_des;
	}
}
