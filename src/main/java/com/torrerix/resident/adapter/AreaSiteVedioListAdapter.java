/*
 * Fills health-news rows with a picture, title and source, reusing a recycled row's injected
 * holder and loading the picture through Picasso.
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
import com.torrerix.common.news.NewsListBean;
import com.torrerix.resident.R;

import java.util.List;

/**
 * 社区中心的健康资讯列表: 图片、标题和来源
 */
public class AreaSiteVedioListAdapter extends BaseAdapter_T<NewsListBean> {

	public AreaSiteVedioListAdapter(Context mContext, List<NewsListBean> listDatas) {
		super(mContext, listDatas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		// Only a new row is inflated and injected. A recycled row's holder comes back from its
		// tag, so the row layout must carry all three ids HolderView names.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.area_site_vedio_list_item_lay, null);
			holderView = new HolderView();
			BaseUtil.initInjectedView(holderView, HolderView.class, convertView);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		NewsListBean item = listDatas.get(position);
		// When the picture URL is not usable, the default picture is loaded outright, so a
		// recycled row drops the previous item's image.
		if (StringUtils.isAvailablePicassoUrl(item.picUrl)) {
			Picasso.with(mContext).load(item.picUrl).placeholder(R.drawable.default_nodata).into(holderView.lv_image_title);
		} else {
			Picasso.with(mContext).load(R.drawable.default_nodata).into(holderView.lv_image_title);
		}
		// Title and source are both set on every call, so no text carries over from a recycled
		// row.
		holderView.lv_text_title.setText(StringUtils.nullStrToEmpty(item.title));
		holderView.lv_text_des.setText(StringUtils.nullStrToEmpty(item.source));
		return convertView;
	}

	/**
	 * Each field is bound by its InjectView id when initInjectedView runs on a new row.
	 */
	class HolderView {
		@InjectView(id = R.id.lv_image_title)
		ImageView lv_image_title;
		@InjectView(id = R.id.lv_text_title)
		TextView lv_text_title;
		@InjectView(id = R.id.lv_text_des)
		TextView lv_text_des;
	}
}
