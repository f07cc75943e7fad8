/*
 * Binds a list of forum subject beans to recycled row views. getView inflates the row layout only
 * when no recycled row is offered, caches its children in a ViewHolder stored as the view's tag,
 * then fills avatar, author, relative post time, optional picture, title, text, comment count and
 * like count from the bean at that position. Avatar and picture loads go through Picasso, and
 * values without an http or https scheme get a fixed base address in front. Several clickable
 * parts of each row carry the row position as their tag and share the one listener passed in, so
 * the caller calls getTag() to learn which item was hit.
 */
package com.torrerix.ui.forum;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.basetools.StringUtils;
import base.library.basetools.picasso.RoundedTransformationBuilder;

import com.squareup.picasso.Picasso;
import com.torrerix.AppUtil;
import com.torrerix.common.forum.SubjectResultBean;
import com.torrerix.library.R;

import java.util.List;

/**
 * 社区主题适配器
 */
public class HealthForumAdapter extends BaseAdapter {

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated, not on
	 * every rebind.
	 */
	class ViewHolder {
		ImageView zan_item_icon;// 喜欢
		ImageView trans_item_icon;// 评论
		TextView user_name;// 用户姓名
		TextView publish_time;// 发布时间
		TextView forumTitle;// 本版块标题
		TextView title;// 社区标题
		TextView content;// 内容
		TextView trans_item;// 评论数
		TextView zan_item;// 喜欢数
		ImageView user_photo, addPic;// 用户头像、主题图片
		View zanView,transView,lv_subject_middle,lv_subject_end;
	}

	private final Context mContext;
	private final View.OnClickListener myClickListener;
	private final List<SubjectResultBean> mData;

	public HealthForumAdapter(Context context,
			List<SubjectResultBean> mData,
			View.OnClickListener myClickListener) {
		this.mContext = context;
		this.myClickListener = myClickListener;
		this.mData = mData;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so an item's id changes when items before it are inserted
		// or removed.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means no recycled row is available; otherwise the holder saved with
		// setTag is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.forumsubject_item, null);
			viewHolder = new ViewHolder();
			viewHolder.user_photo = (ImageView) convertView.findViewById(R.id.lv_subject_user_photo);
			viewHolder.addPic = (ImageView) convertView.findViewById(R.id.lv_subject_addPic);
			viewHolder.zan_item_icon = (ImageView) convertView.findViewById(R.id.lv_subject_zan_icon);
			viewHolder.trans_item_icon = (ImageView) convertView.findViewById(R.id.lv_subject_trans_icon);
			viewHolder.user_name = (TextView) convertView.findViewById(R.id.lv_subject_user_name);
			viewHolder.publish_time = (TextView) convertView.findViewById(R.id.lv_subject_publish_time);
			viewHolder.forumTitle = (TextView) convertView.findViewById(R.id.lv_subject_forumTitle);
			viewHolder.title = (TextView) convertView.findViewById(R.id.lv_subject_title);
			viewHolder.content = (TextView) convertView.findViewById(R.id.lv_subject_content);
			viewHolder.trans_item = (TextView) convertView.findViewById(R.id.lv_subject_trans_item);
			viewHolder.zan_item = (TextView) convertView.findViewById(R.id.lv_subject_zan_item);

			viewHolder.zanView = convertView.findViewById(R.id.lv_subject_zanView);
			viewHolder.transView = convertView.findViewById(R.id.lv_subject_transView);
			viewHolder.lv_subject_middle = convertView.findViewById(R.id.lv_subject_middle);
			viewHolder.lv_subject_end = convertView.findViewById(R.id.lv_subject_end);

			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		SubjectResultBean item = mData.get(position);

		viewHolder.forumTitle.setText(item.subjectName);
		// A value that already has an http or https scheme goes to Picasso as-is; any other usable
		// value is treated as a path behind the base address. Both branches scale to 160 by 160,
		// crop to an oval and show the default avatar while loading.
		if (StringUtils.isAvailablePicassoUrl(item.userPics)) {
			if(item.userPics.startsWith("http://") || item.userPics.startsWith("https://")){
				Picasso.with(mContext).load(item.userPics).resize(160, 160).placeholder(R.drawable.ykt_man_small)
						.transform(new RoundedTransformationBuilder().oval(true).build()).into(viewHolder.user_photo);
			}else{
				Picasso.with(mContext).load("http://files.example/"+item.userPics).resize(160, 160).placeholder(R.drawable.ykt_man_small)
						.transform(new RoundedTransformationBuilder().oval(true).build()).into(viewHolder.user_photo);
			}
		} else {
			// Loading the default drawable through Picasso also replaces any avatar a recycled row
			// still shows.
			Picasso.with(mContext).load(R.drawable.ykt_man_small).into(viewHolder.user_photo);
		}
		viewHolder.user_name.setText(item.nickname);
		// A non-empty createTime must hold a decimal long, because Long.parseLong throws
		// otherwise; the empty branch clears text left over from a recycled row.
		if(StringUtils.isEmpty(item.createTime)){
			viewHolder.publish_time.setText("");
		}else{
			viewHolder.publish_time.setText(AppUtil.getSubTimeFromCruent(Long.parseLong(item.createTime)));
		}

		// With no usable picture the view is hidden; otherwise it is made visible again, since a
		// recycled row may have been hidden.
		if (!StringUtils.isAvailablePicassoUrl(item.pics)) {
			viewHolder.addPic.setVisibility(View.GONE);
		} else {
			viewHolder.addPic.setVisibility(View.VISIBLE);

			if(item.pics.startsWith("http://") || item.pics.startsWith("https://")){
				Picasso.with(mContext).load(item.pics).into(viewHolder.addPic);
			}else{
				Picasso.with(mContext).load("http://files.example/"+item.pics).into(viewHolder.addPic);
			}
		}
		viewHolder.title.setText(item.title);
		viewHolder.content.setText(item.words);
		viewHolder.trans_item.setText(item.comments+"");
		viewHolder.zan_item.setText(item.praises+"");

		// An isPraise of 0 shows the unliked icon; any other value shows the liked one.
		if (item.isPraise == 0){
			viewHolder.zan_item_icon.setImageResource(R.drawable.jklt_praise_normal);
		}else{
			viewHolder.zan_item_icon.setImageResource(R.drawable.jklt_praise_select);
		}

		// For example, tapping the picture in row 3 hands the listener a view whose getTag()
		// returns 3.
		viewHolder.zanView.setTag(position);
		viewHolder.zanView.setOnClickListener(myClickListener);
		viewHolder.lv_subject_middle.setTag(position);
		viewHolder.lv_subject_middle.setOnClickListener(myClickListener);
		viewHolder.lv_subject_end.setTag(position);
		viewHolder.lv_subject_end.setOnClickListener(myClickListener);

		viewHolder.addPic.setTag(position);
		viewHolder.addPic.setOnClickListener(myClickListener);

		return convertView;
	}


}
