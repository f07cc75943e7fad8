/*
 * Binds forum topic beans to list rows, one row per entry of the list passed in, which is kept by
 * reference and not copied. getView inflates the row layout once per recycled view and caches its
 * child views in a ViewHolder stored as the view's tag. It then fills avatar, author, relative
 * time, optional image, title, text and counts from the bean at that position. Like, reply and
 * image taps all go to the single listener given to the constructor, which tells rows apart by the
 * Integer position set as each view's tag.
 */
package com.torrerix.resident.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.basetools.StringUtils;
import base.library.basetools.picasso.RoundedTransformationBuilder;

import com.squareup.picasso.Picasso;
import com.torrerix.AppUtil;
import com.torrerix.common.forum.SubjectResultBean;
import com.torrerix.resident.R;

import java.util.List;

/**
 * 健康论坛-话题-适配器
 * 
 */

public class HealthForumAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<SubjectResultBean> data;
	/**
	 * Shared by every row; on click it must read the clicked view's tag to learn which position
	 * was tapped.
	 */
	private final OnClickListener myClickListener;

	public HealthForumAdapter(Context context, List<SubjectResultBean> data,OnClickListener listener) {
		this.mContext = context;
		this.myClickListener = listener;
		this.data = data;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list never asks for a position in it.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so an id changes when entries before it are inserted or
		// removed.
		return position;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holderView;
		if (convertView == null) {
			// Inflated with a null parent, so the layout params of the XML root are not applied;
			// the lint warning is suppressed above.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.forumsubject_item, null);
			holderView = new ViewHolder();
			holderView.user_photo = (ImageView) convertView.findViewById(R.id.lv_subject_user_photo);
			holderView.addPic = (ImageView) convertView.findViewById(R.id.lv_subject_addPic);
			holderView.zan_item_icon = (ImageView) convertView.findViewById(R.id.lv_subject_zan_icon);
			holderView.trans_item_icon = (ImageView) convertView.findViewById(R.id.lv_subject_trans_icon);
			holderView.user_name = (TextView) convertView.findViewById(R.id.lv_subject_user_name);
			holderView.publish_time = (TextView) convertView.findViewById(R.id.lv_subject_publish_time);
			holderView.forumTitle = (TextView) convertView.findViewById(R.id.lv_subject_forumTitle);
			holderView.title = (TextView) convertView.findViewById(R.id.lv_subject_title);
			holderView.content = (TextView) convertView.findViewById(R.id.lv_subject_content);
			holderView.trans_item = (TextView) convertView.findViewById(R.id.lv_subject_trans_item);
			holderView.zan_item = (TextView) convertView.findViewById(R.id.lv_subject_zan_item);
			holderView.zanView = convertView.findViewById(R.id.lv_subject_zanView);
			holderView.postView = convertView.findViewById(R.id.lv_subject_postView);
			holderView.transView = convertView.findViewById(R.id.lv_subject_transView);
			// The holder goes in the tag so recycled views skip the findViewById lookups above.
			convertView.setTag(holderView);
		} else {
			holderView = (ViewHolder) convertView.getTag();
		}
		
		SubjectResultBean sb = data.get(position);
		holderView.forumTitle.setText(sb.subjectName);
		// Valid avatar URLs load at 160x160 px with an oval crop, showing the default avatar while
		// loading; otherwise the default avatar drawable is shown as is.
		if (StringUtils.isAvailablePicassoUrl(sb.userPics)) {
			Picasso.with(mContext).load(sb.userPics).resize(160, 160).placeholder(R.drawable.ykt_man_small)
			.transform(new RoundedTransformationBuilder().oval(true).build()).into(holderView.user_photo);
		} else {
			Picasso.with(mContext).load(R.drawable.ykt_man_small).into(holderView.user_photo);
		}
		holderView.user_name.setText(sb.nickname);
		// createTime must be a decimal long when present, since non-numeric text makes
		// Long.parseLong throw NumberFormatException; an empty value blanks the field so a
		// recycled row shows no stale time.
		if(StringUtils.isEmpty(sb.createTime)){
			holderView.publish_time.setText("");
		}else{
			holderView.publish_time.setText(AppUtil.getSubTimeFromCruent(Long.parseLong(sb.createTime)));
		}
		// Visibility is set in both branches because a recycled row may still carry the previous
		// bean's state.
		if (! StringUtils.isAvailablePicassoUrl(sb.pics)) {
			holderView.addPic.setVisibility(View.GONE);
		} else {
			holderView.addPic.setVisibility(View.VISIBLE);
			// Absolute http or https URLs load as given; any other path is appended to a fixed
			// file host prefix, e.g. "a/b.jpg" becomes that prefix followed by a/b.jpg.
			if (sb.pics.startsWith("http://") || sb.pics.startsWith("https://")) {
				Picasso.with(mContext).load(sb.pics).into(holderView.addPic);
			} else {
				Picasso.with(mContext).load("http://files.example/"+sb.pics).into(holderView.addPic);
			}
		}
		holderView.title.setText(sb.title);
		holderView.content.setText(sb.words);
		// Counts are concatenated with an empty string because setText with a bare int would be
		// read as a string resource id.
		holderView.trans_item.setText(sb.comments+"");
		holderView.zan_item.setText(sb.praises+"");
		// An isPraise of 0 shows the not-praised icon; any other value shows the praised one.
		if(sb.isPraise==0){
			holderView.zan_item_icon.setImageResource(R.drawable.community_praise_no);
		}else{
			holderView.zan_item_icon.setImageResource(R.drawable.community_praise_yes);
		}
		
		// Tags are reset on every bind, since a recycled view keeps the tag of the position it
		// showed before.
		holderView.zanView.setTag(position);
		holderView.zanView.setOnClickListener(myClickListener);
		holderView.postView.setTag(position);
		holderView.postView.setOnClickListener(myClickListener);
		holderView.addPic.setTag(position);
		holderView.addPic.setOnClickListener(myClickListener);
		return convertView;
	}
	
	/**
	 * Child views of one row, looked up once when the row is inflated.
	 */
	class ViewHolder{
		ImageView user_photo,addPic,zan_item_icon,trans_item_icon;
		TextView user_name,publish_time,forumTitle,title,content,trans_item,zan_item;
		View zanView,postView,transView;
	}
}
