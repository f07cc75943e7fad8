/*
 * Drives the post editor's picture grid straight from the shared UpImgHelper list, reading it on
 * each call instead of keeping a copy, so refreshing the adapter is enough after the list changes.
 * getCount, getItem and getView split positions the same way: positions below the list size are
 * pictures, and the one position after them is the add cell, present only while there are fewer
 * than MAX_PICS pictures.
 */
package com.torrerix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import base.library.baseioc.adapter.BaseAdapter_App;
import base.library.basetools.StringUtils;
import base.view.upimg.UpImgHelper;

import com.squareup.picasso.Picasso;
import com.torrerix.library.R;

/**
 * 发帖的图片格: UpImgHelper.drr 中的图片, 不满一张时末尾是"添加"格.
 * 每格的 upimg_image 以格序号为 tag, 点击交给传入的监听.
 */
public class ForumReleaseAdapter extends BaseAdapter_App {

	/** 一帖只带一张图 */
	private static final int MAX_PICS = 1;

	private final View.OnClickListener myClickListener;

	public ForumReleaseAdapter(Context mContext, View.OnClickListener myClickListener) {
		super(mContext);
		this.myClickListener = myClickListener;
	}

	@Override
	public int getCount() {
		int size = UpImgHelper.getInstance().getSize();
		// With MAX_PICS at 1, an empty list gives 1 (add cell only) and one picture also gives 1
		// (no add cell).
		return size < MAX_PICS ? size + 1 : size;
	}

	@Override
	public Object getItem(int position) {
		return position < UpImgHelper.getInstance().getSize() ? UpImgHelper.getInstance().drr.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view still holds the old image, tag and listener, so all three are set again
		// below for each position.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.upimg_publish_item, null);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.upimg_image);
		if (position < UpImgHelper.getInstance().getSize()) {
			String path = UpImgHelper.getInstance().drr.get(position);
			Picasso.with(mContext).load(StringUtils.getPicassoUrl(path)).resize(160, 160).centerCrop()
					.placeholder(R.drawable.default_photo).into(image);
		} else {
			Picasso.with(mContext).load(R.drawable.common_upimg_add).into(image);
		}
		// The position in the tag lets the shared listener read which cell, picture or add cell,
		// was tapped.
		image.setTag(position);
		image.setOnClickListener(myClickListener);
		return convertView;
	}
}
