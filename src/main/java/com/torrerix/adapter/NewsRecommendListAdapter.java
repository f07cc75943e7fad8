/*
 * Binds recommended-news beans from BaseAdapter_T's listDatas into the news row layout, using the
 * base class's mInflater and mContext. Each row shows a 121x121 thumbnail or a default photo, the
 * title, and the tags rendered as HTML. When the tags are empty, a fixed default line is shown
 * instead. Rows reuse a ViewHolder kept in the view's tag.
 */
package com.torrerix.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_T;

import com.squareup.picasso.Picasso;
import com.torrerix.common.news.RecomNewsListBean;
import com.torrerix.library.R;

import java.util.List;

public class NewsRecommendListAdapter extends BaseAdapter_T<RecomNewsListBean>
{

	public NewsRecommendListAdapter(Context mContext,
			List<RecomNewsListBean> listDatas)
	{
		super(mContext, listDatas);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		RecomNewsListBean item = listDatas.get(position);
		if (item != null && item != null)
		{
			ViewHolder viewHolder = null;
			if (convertView == null)
			{
				// Inflated with a null parent, so the list applies its own layout params.
				convertView = mInflater.inflate(R.layout.newsinfo_item, null);
				viewHolder = new ViewHolder();
				viewHolder.lv_image_title = (ImageView)convertView.findViewById(R.id.lv_image_title);
				viewHolder.lv_image_des = (ImageView)convertView.findViewById(R.id.lv_image_des);
				viewHolder.lv_text_title = (TextView)convertView.findViewById(R.id.lv_text_title);
				viewHolder.lv_text_des = (TextView)convertView.findViewById(R.id.lv_text_des);
				convertView.setTag(viewHolder);
			}
			else
			{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The default photo also fills an empty URL, so a recycled row never shows the
			// previous thumbnail.
			if (!TextUtils.isEmpty(item.picUrl))
			{
				Picasso.with(mContext).load(item.picUrl).resize(121, 121).placeholder(R.drawable.default_photo).error(R.drawable.default_photo).into(viewHolder.lv_image_title);
			}
			else
			{
				Picasso.with(mContext).load(R.drawable.default_photo).into(viewHolder.lv_image_title);
			}
			viewHolder.lv_text_title.setText(item.title);
			viewHolder.lv_text_des.setText(item.tags);
			// Non-empty tags are parsed with Html.fromHtml, so markup in them shows as styled
			// text.
			if (!TextUtils.isEmpty(item.tags))
			{
				viewHolder.lv_text_des.setText(Html.fromHtml(item.tags));
			}
			else
			{
				viewHolder.lv_text_des.setText("国家健康促进智能网络平台");
			}
			return convertView;
		}
		else
		{
			return null;
		}

	}

	class ViewHolder
	{
		ImageView lv_image_title;
		ImageView lv_image_des;
		TextView lv_text_title;
		TextView lv_text_des;
	}
}
