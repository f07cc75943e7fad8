/*
 * Favourite-articles list built on CollectListAdapter: each row shows the bean's title and source,
 * plus its createTime formatted by AppUtil. Deleting a row posts a MyCollectDeleteEvent that
 * carries the bean.
 */
package com.torrerix.adapter;

import android.content.Context;

import com.torrerix.AppUtil;
import com.torrerix.common.eventbus.MyCollectDeleteEvent;
import com.torrerix.common.news.CollectNewsBean;

import java.util.List;

/**
 * 我的收藏--文章.
 */
public class CollectNewsListAdapter extends CollectListAdapter<CollectNewsBean> {

	public CollectNewsListAdapter(Context context, List<CollectNewsBean> list) {
		super(context, list);
	}

	@Override
	protected String bindItem(HolderView holder, CollectNewsBean item) {
		holder.titleTv.setText(item.title);
		holder.sourceTV.setText(item.source);
		holder.timeTv.setText(AppUtil.getSubTimeFromCruent(item.createTime));
		// A null or empty picUrl makes the base adapter show the default picture.
		return item.picUrl;
	}

	@Override
	protected MyCollectDeleteEvent deleteEvent(CollectNewsBean item) {
		MyCollectDeleteEvent event = new MyCollectDeleteEvent();
		// The bean travels in collectNewsBean for whoever handles the event.
		event.collectNewsBean = item;
		return event;
	}
}
