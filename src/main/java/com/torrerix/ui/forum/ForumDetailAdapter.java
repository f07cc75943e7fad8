/*
 * Binds a list of forum posts to list rows, inflating one forum_item layout per post and reusing
 * recycled rows through a ViewHolder kept in each row's tag. Each row shows the poster's avatar,
 * name, publish time, an optional picture, the title and text, and the comment and praise counts.
 * The praise area, the row body and the picture carry the row position as their tag and share the
 * one click listener passed in, so that listener reads the tag to find which post was touched.
 */
package com.torrerix.ui.forum;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_App;
import base.library.basetools.StringUtils;
import base.library.basetools.picasso.RoundedTransformationBuilder;

import com.squareup.picasso.Picasso;
import com.torrerix.AppUtil;
import com.torrerix.common.forum.PostItemBean;
import com.torrerix.library.R;

import java.util.ArrayList;

public class ForumDetailAdapter extends BaseAdapter_App {
	private final View.OnClickListener myClickListener;
	/**
	 * The caller's own list is stored, not copied, so the caller's edits are seen here; null is
	 * allowed and counts as zero rows.
	 */
	private final ArrayList<PostItemBean> listData;
	public ForumDetailAdapter(Context mContext,ArrayList<PostItemBean> listData,View.OnClickListener myClickListener) {
		super(mContext);
		this.listData=listData;
		this.myClickListener=myClickListener;
	}

	@Override
	public int getCount() {
		return listData == null ? 0 : listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is the id, so ids stay stable only while the list order does not
		// change.
		return position;
	}
	/**
	 * Caches the row's child views after the first inflate, so rebinding a recycled row skips the
	 * findViewById lookups.
	 */
	class ViewHolder {
		ImageView user_photo;
		TextView user_name;
		TextView publish_time;
		ImageView addPic;
		TextView title;
		TextView content;
		
		TextView trans_item;
		ImageView trans_item_icon;
		View transView;
		
		TextView zan_item;
		ImageView zan_item_icon;
		View zanView;
		View postView;
	}
	
	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.forum_item, null);
			viewHolder = new ViewHolder();
			viewHolder.user_photo = (ImageView) convertView.findViewById(R.id.lv_subject_user_photo);
			viewHolder.addPic = (ImageView) convertView.findViewById(R.id.lv_subject_addPic);
			viewHolder.zan_item_icon = (ImageView) convertView.findViewById(R.id.lv_subject_zan_icon);
			viewHolder.trans_item_icon = (ImageView) convertView.findViewById(R.id.lv_subject_trans_icon);
			
			viewHolder.user_name = (TextView) convertView.findViewById(R.id.lv_subject_user_name);
			viewHolder.publish_time = (TextView) convertView.findViewById(R.id.lv_subject_publish_time);
			viewHolder.title = (TextView) convertView.findViewById(R.id.lv_subject_title);
			viewHolder.content = (TextView) convertView.findViewById(R.id.lv_subject_content);
			
			viewHolder.trans_item = (TextView) convertView.findViewById(R.id.lv_subject_trans_item);
			viewHolder.zan_item = (TextView) convertView.findViewById(R.id.lv_subject_zan_item);
			viewHolder.zanView = (View) convertView.findViewById(R.id.lv_subject_zanView);
			viewHolder.postView = (View) convertView.findViewById(R.id.lv_subject_postView);
			viewHolder.transView = (View) convertView.findViewById(R.id.lv_subject_transView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final PostItemBean item=listData.get(position);
		{
			// Each branch below sets the view either way, because a recycled row still holds the
			// previous post's avatar, picture visibility and praise icon.
			if (StringUtils.isAvailablePicassoUrl(item.userPics)) {
				// A usable avatar URL is loaded at 160 by 160 pixels and cropped to an oval, with
				// the round default shown until it arrives.
				Picasso.with(mContext).load(item.userPics).resize(160, 160)
				.placeholder(R.drawable.default_photo_round)
				.transform(new RoundedTransformationBuilder().oval(true)
					.build()).into(viewHolder.user_photo);
			}else {
				Picasso.with(mContext).load(R.drawable.default_photo_round).into(viewHolder.user_photo);
			}
			viewHolder.user_name.setText(item.nickname);
			if (StringUtils.isEmpty(item.createTime)) {
				viewHolder.publish_time.setText("");
			}else {
				// createTime holds a number as text; it is parsed to a long and turned into
				// display text by AppUtil.
				viewHolder.publish_time.setText(AppUtil.getSubTimeFromCruent(Long.parseLong(item.createTime)));
			}
			if (StringUtils.isAvailablePicassoUrl(item.pics)) {
				viewHolder.addPic.setVisibility(View.VISIBLE);
				// Absolute http or https addresses load as they are; any other path is treated as
				// relative and prefixed with a fixed base address.
				if (item.pics.startsWith("http://") || item.pics.startsWith("https://")) {
					Picasso.with(mContext).load(item.pics).into(viewHolder.addPic);
				}else {
					Picasso.with(mContext).load("http://files.example/"+item.pics).into(viewHolder.addPic);
				}
			}else {
				viewHolder.addPic.setVisibility(View.GONE);
			}
			viewHolder.title.setText(item.title);
			viewHolder.content.setText(item.words);
			// Appending to an empty string turns the counts into text, since TextView.setText with
			// a plain int would look the value up as a string resource id.
			viewHolder.trans_item.setText(item.comments+"");
			viewHolder.zan_item.setText(item.praises+"");
			// An isPraise of zero shows the normal praise icon; any other value shows the selected
			// one.
			if (item.isPraise==0) {
				viewHolder.zan_item_icon.setImageResource(R.drawable.jklt_praise_normal);
			}else {
				viewHolder.zan_item_icon.setImageResource(R.drawable.jklt_praise_select);
			}
			// The tags are reset on every bind, so a reused row reports its new position to the
			// shared listener rather than the one it was first built for.
			viewHolder.zanView.setTag(position);
			viewHolder.postView.setTag(position);
			viewHolder.addPic.setTag(position);
			
			viewHolder.postView.setOnClickListener(myClickListener);
			viewHolder.zanView.setOnClickListener(myClickListener);
			viewHolder.addPic.setOnClickListener(myClickListener);
		}
		return convertView;
	}
}
