/*
 * Fills each grid cell with a department's icon and name, reusing a recycled cell's injected
 * holder and loading the icon through Picasso.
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
import base.library.basetools.StringUtils;

import com.squareup.picasso.Picasso;
import com.torrerix.common.areasite.HospitalDepartListBean;
import com.torrerix.resident.R;

import java.util.ArrayList;

/**
 * 社区中心的科室格子: 图标和科室名称
 */
public class AreaSiteDepartmentAdapter extends BaseAdapter_T<HospitalDepartListBean> {

	public AreaSiteDepartmentAdapter(Context mContext, ArrayList<HospitalDepartListBean> listDatas) {
		super(mContext, listDatas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		// A new cell is inflated once, and its views are injected into a holder kept as the view's
		// tag. A recycled cell takes that holder back, so the item layout and HolderView's ids
		// must stay in step.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.areasite_department_item, null);
			holderView = new HolderView();
			BaseUtil.initInjectedView(holderView, HolderView.class, convertView);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		HospitalDepartListBean item = listDatas.get(position);
		// When the icon URL is not usable, the default drawable itself is loaded. This also
		// replaces whatever image a recycled cell still showed.
		if (StringUtils.isAvailablePicassoUrl(item.departIcon)) {
			Picasso.with(mContext).load(item.departIcon).placeholder(R.drawable.default_service_round).into(holderView.lv_image_title);
		} else {
			Picasso.with(mContext).load(R.drawable.default_service_round).into(holderView.lv_image_title);
		}
		// The name is set on every call, even when it comes back empty, so a recycled cell never
		// keeps another department's name.
		holderView.lv_text_title.setText(StringUtils.nullStrToEmpty(item.departName));
		return convertView;
	}

	/**
	 * initInjectedView fills these fields from the layout by the ids in their InjectView
	 * annotations.
	 */
	class HolderView {
		@InjectView(id = R.id.lv_image_title)
		ImageView lv_image_title;
		@InjectView(id = R.id.lv_text_title)
		TextView lv_text_title;
	}
}
