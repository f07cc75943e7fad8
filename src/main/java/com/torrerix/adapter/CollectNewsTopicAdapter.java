/*
 * Binds collected forum posts into rows of the shared collect list: bindItem fills title, author
 * and relative time and hands userPicsValue back to CollectListAdapter, and deleteEvent wraps a
 * post in a MyCollectDeleteEvent.
 */
package com.torrerix.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.torrerix.AppUtil;
import com.torrerix.common.eventbus.MyCollectDeleteEvent;
import com.torrerix.common.forum.PostItemBean;

import java.util.List;

/**
 * 我的收藏--话题 (收藏的帖子).
 */
public class CollectNewsTopicAdapter extends CollectListAdapter<PostItemBean> {

	public CollectNewsTopicAdapter(Context context, List<PostItemBean> list) {
		super(context, list);
	}

	@Override
	protected String bindItem(HolderView holder, PostItemBean item) {
		// A null or empty title falls back to the post's words, so an untitled post still shows
		// text.
		holder.titleTv.setText(TextUtils.isEmpty(item.title) ? item.words : item.title);
		holder.sourceTV.setText(item.nickname);
		holder.timeTv.setText(AppUtil.parseSubTimeFromCruent(item.createTime));
		return item.userPicsValue;
	}

	@Override
	protected MyCollectDeleteEvent deleteEvent(PostItemBean item) {
		MyCollectDeleteEvent event = new MyCollectDeleteEvent();
		event.postItemBean = item;
		return event;
	}
}
