/*
 * Binds topic beans to rows with a circular image, a name and a description. It uses the list,
 * inflater and context of BaseAdapter_T. A HolderView stored in the view's tag spares the
 * findViewById lookups when a row is recycled. The image comes from the topic's URL when
 * StringUtils accepts it, and otherwise from a default photo.
 */
package com.torrerix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_T;
import base.library.basetools.StringUtils;
import base.view.circleview.CircleImageView;

import com.squareup.picasso.Picasso;
import com.torrerix.common.news.NewsTopicBean;
import com.torrerix.library.R;

import java.util.List;

public class NewsTopicAdapter extends BaseAdapter_T<NewsTopicBean>
{

	public NewsTopicAdapter(Context mContext, List<NewsTopicBean> listDatas)
	{
		super(mContext, listDatas);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		HolderView holderView;
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.newstopic_item_lay, null);
			holderView = new HolderView();
			holderView.lv_image_title = (CircleImageView) convertView.findViewById(R.id.lv_image_title);
			holderView.lv_text_title = (TextView) convertView.findViewById(R.id.lv_text_title);
			holderView.lv_text_Tv = (TextView) convertView.findViewById(R.id.lv_text_Tv);
			convertView.setTag(holderView);
		}
		else
		{
			holderView = (HolderView) convertView.getTag();
		}
		NewsTopicBean item = listDatas.get(position);
		// The name and description pass through StringUtils.nullStrToEmpty before being shown.
		holderView.lv_text_title.setText(StringUtils.nullStrToEmpty(item.name));
		holderView.lv_text_Tv.setText(StringUtils.nullStrToEmpty(item.describe));
		// The else branch loads the default photo, so a recycled row always gets its image
		// replaced.
		if (StringUtils.isAvailablePicassoUrl(item.picUrl))
		{
			Picasso.with(mContext).load(item.picUrl).placeholder(R.drawable.default_photo).error(R.drawable.default_photo).into(holderView.lv_image_title);
		}
		else
		{
			Picasso.with(mContext).load(R.drawable.default_photo).into(holderView.lv_image_title);
		}
		return convertView;
	}

	class HolderView
	{
		CircleImageView lv_image_title;
		TextView lv_text_title;
		TextView lv_text_Tv;
	}

}
