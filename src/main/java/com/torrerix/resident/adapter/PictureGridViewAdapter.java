/*
 * Fills a grid with one image per URL string. Each image is loaded through Picasso into an
 * ImageView cached in a ViewHolder on recycled cells.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import base.library.baseioc.adapter.BaseAdapter_T;
import base.library.basetools.StringUtils;

import com.squareup.picasso.Picasso;
import com.torrerix.resident.R;

import java.util.List;

public class PictureGridViewAdapter extends BaseAdapter_T<String> {
	/**
	 * Target size in pixels that Picasso resizes each downloaded picture to before display.
	 */
	public static final int PICASSO_IMAGE_WIDTH = 290;
	public static final int PICASSO_IMAGE_HEIGHT = 223;
	
	public PictureGridViewAdapter(Context mContext, List<String> listDatas) {
		super(mContext, listDatas);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		String item = listDatas.get(position);
		if (item != null) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.picture_item_lay, null);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// A URL that StringUtils rejects loads the no-data drawable directly. A URL that
			// passes the check but fails to load falls back to the same drawable through error().
			if (StringUtils.isAvailablePicassoUrl(item)) {
				Picasso.with(mContext).load(item)
						.error(R.drawable.default_nodata)
						.resize(PICASSO_IMAGE_WIDTH, PICASSO_IMAGE_HEIGHT)
						.into(holder.imageView);
			}else{
				Picasso.with(mContext).load(R.drawable.default_nodata).into(holder.imageView);
			}
			
			view = convertView;
		}
		return view;
	}
	
	class ViewHolder {
		ImageView imageView;
	}
}
