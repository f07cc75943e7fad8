/*
 * Shows health-literacy test categories as a list. Each row holds the category name and an icon,
 * and the row background shows whether that test is finished. Rows reuse a ViewHolder kept as the
 * view's tag, with its fields filled from their @InjectView ids.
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

import com.torrerix.common.healthself.HealthLiteracyItemBean;
import com.torrerix.resident.R;

import java.util.List;

/**
 * 健康素养测试类别选择适配器
 * 
 */

public class HealthAccomplishmentTestAdapter extends BaseAdapter_T<HealthLiteracyItemBean> {

	public HealthAccomplishmentTestAdapter(Context mContext, List<HealthLiteracyItemBean> listDatas) {
		super(mContext, listDatas);
	}

	
	/** ViewHolder */
	class ViewHolder {
		/** 图片 */
		@InjectView(id = R.id.logoImg)
		ImageView logoImg;
		/** 文本内容布局 */
		@InjectView(id = R.id.textTv)
		TextView textTv;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HealthLiteracyItemBean data = listDatas.get(position);

		View view = null;
		// When the entry is null, no row is built and null is returned.
		if (data != null) {
			ViewHolder viewHolder;
			if (convertView == null) {
				// 初始化list item控件内容
				view = mInflater.inflate(R.layout.health_accomplishment_test_item_lay, null);
				viewHolder = new ViewHolder();
				BaseUtil.initInjectAll(viewHolder, ViewHolder.class, view);
				view.setTag(viewHolder);
			} else {
				view = convertView;
				viewHolder = (ViewHolder) view.getTag();
			}
			viewHolder.textTv.setText(data.typeName);
			// Status 1 gets the finished style; any other value gets the unfinished one. Both
			// branches set the background, icon and text colour, so a reused row never keeps the
			// previous category's look.
			if (data.status == 1) {
				view.setBackgroundResource(R.drawable.btn_normal_minicorner);
				viewHolder.logoImg.setImageResource(R.drawable.test_finish);
				viewHolder.textTv.setTextColor(mContext.getResources().getColor(R.color.c0));
			} else {
				view.setBackgroundResource(R.drawable.btntext_gray_corner10_padding30);
				viewHolder.logoImg.setImageResource(R.drawable.test_unfinished);
				viewHolder.textTv.setTextColor(mContext.getResources().getColor(R.color.c5));
			}
		}
		return view;
	}
	
}
