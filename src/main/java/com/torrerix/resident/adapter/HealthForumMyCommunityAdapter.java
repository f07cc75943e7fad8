/*
 * Lists health communities; each row shows an avatar, name, follower and topic counts, and either
 * a follow button or a swipe-revealed cancel action. Taps are not handled here: follow and
 * unfollow post a HealthForumEvent or a HealthForumAttentionEvent on the default EventBus,
 * carrying the subject id and the row position. Rows of type 0 register their SwipeLayout in
 * isSwipeLayoutMap, keyed by position, and get one listener per row view. On hand release that
 * listener uses the map and the adapter-wide isOpenCloseStatus flag to close the other rows' swipe
 * layouts.
 */
package com.torrerix.resident.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.StringUtils;
import base.library.basetools.picasso.RoundedTransformationBuilder;
import base.view.swiplayout.SwipeLayout;

import com.squareup.picasso.Picasso;
import com.torrerix.common.eventbusentry.HealthForumAttentionEvent;
import com.torrerix.common.eventbusentry.HealthForumEvent;
import com.torrerix.common.healthforum.HealthSubjectBean;
import com.torrerix.resident.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的社群
 * 
 */
public class HealthForumMyCommunityAdapter extends BaseAdapter {
	
	/**
	 * Each annotated field names the layout id it holds. The last three fields are not views: they
	 * are the follow button's original background, the row's single swipe listener, and the
	 * position the row currently shows.
	 */
	class HolderView {
		@InjectView(id = R.id.health_user_photo_iv)
		ImageView health_user_photo_iv;
		@InjectView(id = R.id.health_name)
		TextView health_name;
		@InjectView(id = R.id.health_attention_number_Tv)
		TextView health_attention_number_Tv;
		@InjectView(id = R.id.health_topic_number_Tv)
		TextView health_topic_number_Tv;
		@InjectView(id = R.id.health_swipeLayout)
		SwipeLayout health_swipeLayout;
		@InjectView(id = R.id.health_attention_Bt)
		Button health_attention_Bt;
		@InjectView(id = R.id.health_line)
		View health_line;
		@InjectView(id = R.id.health_cancel_attention)
		TextView health_cancel_attention;
		Drawable health_attention_bg;
		SwipeLayout.SwipeListener swipeListener;
		int swipePosition;
	}

	private Context mContext;
	private LayoutInflater inflater;
	private ArrayList<HealthSubjectBean> subjectList;// 话题列表
	private boolean isOpenCloseStatus;// 是否有item处于打开状态，默认false
	private Map<Integer, SwipeLayout> isSwipeLayoutMap;// 标记所有swipeMap，只开放一个，关闭其它

	/**
	 * Tells callers whether a swipe row was reported open and has not yet been closed through
	 * closeDelteBt.
	 */
	public boolean isOpenCloseStatus() {
		return isOpenCloseStatus;
	}

	public HealthForumMyCommunityAdapter(Context context, ArrayList<HealthSubjectBean> subjectList) {
		this.mContext = context;
		this.subjectList = subjectList;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// subjectList must be non-null; it is held by reference, not copied.
		return subjectList.size();
	}

	@Override
	public Object getItem(int position) {
		return subjectList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ViewHolder", "InflateParams", "UseSparseArrays" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final HealthSubjectBean item = subjectList.get(position);
		HolderView holderView = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.health_my_community_item, null);
			holderView = new HolderView();

			BaseUtil.initInjectedView(holderView, HolderView.class, convertView);
			// Saved once per inflated view, so a recycled row whose button was grayed by a click
			// gets its original background back at the type 1 bind.
			holderView.health_attention_bg = holderView.health_attention_Bt.getBackground();
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}

		// 最后一项隐藏分割线
		if (position == subjectList.size() - 1) {
			holderView.health_line.setVisibility(View.GONE);
		} else {
			holderView.health_line.setVisibility(View.VISIBLE);
		}
		// 把数据放到视图中
		setData(holderView, item);
		
		switch (item.type) {
		case 1:// 可关注
			// For rows that can be followed, the divider is shown even on the last row, overriding
			// the hide above.
			if (position == subjectList.size() - 1) {
				holderView.health_line.setVisibility(View.VISIBLE);
			}
			holderView.health_cancel_attention.setVisibility(View.GONE);
			holderView.health_attention_Bt.setVisibility(View.VISIBLE);
			holderView.health_attention_Bt.setBackgroundDrawable(holderView.health_attention_bg);
			// 关注
			holderView.health_attention_Bt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Subscribers receive the subject id and the row position.
					HealthForumEvent event = new HealthForumEvent();
					event.subjectId = item.subjectId;
					event.position = position;
					EventBus.getDefault().post(event);
					
					// The button is grayed and made unclickable at once, before any response, so
					// it cannot be tapped twice.
					v.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_gray));// 换背景
					v.setClickable(false);
				}
			});
			break;
		case 0:// 已关注，可取消关注
			holderView.health_attention_Bt.setVisibility(View.GONE);
			holderView.health_cancel_attention.setVisibility(View.VISIBLE);
			// 取消关注
			holderView.health_cancel_attention.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					HealthForumAttentionEvent event = new HealthForumAttentionEvent();
					event.subjectId = item.subjectId;
					event.position = position;
					EventBus.getDefault().post(event);
				}
			});
			
			// One listener per row view, added once; it reads the row's current position from the
			// holder. openPosition is set only in onOpen.
			holderView.swipePosition = position;
			if (holderView.swipeListener == null) {
			final HolderView boundHolder = holderView;
			holderView.swipeListener = new SwipeLayout.SwipeListener() {

				// 打开的item位置
				int openPosition;

				@Override
				public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
				}

				@Override
				public void onOpen(SwipeLayout layout) {
					// Set by the open of any row and cleared only by closeDelteBt, so it stays
					// true until every row is closed that way.
					isOpenCloseStatus = true;
					// 保存item位置
					openPosition = boundHolder.swipePosition;
				}

				@Override
				public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
					// Does nothing while no row is marked open. Example: a row opened while
					// showing position 3 stores openPosition 3. A leftward release (xvel below 0)
					// while it still shows 3 calls closeDelteBtbyPosition(3), which opens that
					// layout and closes the rest. If the view has since been rebound, or xvel is
					// above 0 or exactly 0, every mapped layout is closed and the flag is cleared.
					if (isOpenCloseStatus) {
						if (xvel < 0) {
							if (openPosition == boundHolder.swipePosition) {// item位置相同时，保持该item打开，闭合其它item
								closeDelteBtbyPosition(openPosition);
							} else {
								closeDelteBt();
							}
						}
						if (xvel > 0) {// 往右滑动，删除按钮消失，闭合item
							closeDelteBt();
						}
						if (xvel == 0) {// 无速度释放时，闭合全部item
							closeDelteBt();
						}
					}
				}

				@Override
				public void onClose(SwipeLayout layout) {// 删除按钮关闭状态
					// Only acts once the flag is cleared, so while a row is marked open, closing
					// the other rows does not trigger a close of all.
					if (!isOpenCloseStatus) {
						closeDelteBt();// 关闭全部的删除按钮
					}
				}
			};
			holderView.health_swipeLayout.addSwipeListener(holderView.swipeListener);
			}
			// 记录每个item的swipeLayout，用于关闭其它列表项的删除按钮
			if (isSwipeLayoutMap == null) {
				// Created lazily on the first type 0 bind, so closeDelteBtbyPosition, reached only
				// from a listener made in such a bind, finds it set.
				isSwipeLayoutMap = new HashMap<Integer, SwipeLayout>();
			}
			// Drops this layout from any other position, then replaces any layout stored earlier for this position.
			isSwipeLayoutMap.values().remove(holderView.health_swipeLayout);
			// Because the removal above runs before each put, a recycled layout is never kept
			// under two positions; e.g. a view moved from position 2 to 9 ends up only under key
			// 9.
			isSwipeLayoutMap.put(position, holderView.health_swipeLayout);
			break;
		}
		return convertView;
	}

	/** 把数据放到视图中 */
	private void setData(HolderView holderView, final HealthSubjectBean item) {
		// 加载头像
		if (StringUtils.isAvailablePicassoUrl(item.picUrl)) {
			// Valid URLs load at 160x160 px with an oval crop and a placeholder; anything else
			// shows the default avatar.
			Picasso.with(mContext).load(item.picUrl)
			.resize(160,160)
			.placeholder(R.drawable.ykt_man_small)
			.transform(new RoundedTransformationBuilder().oval(true).build()).into(holderView.health_user_photo_iv);
		} else {
			Picasso.with(mContext).load(R.drawable.ykt_man_small).into(holderView.health_user_photo_iv);
		}
		holderView.health_name.setText(item.subjectName);// 社群名称
		// The counts are appended after fixed Chinese labels for followers and topics.
		holderView.health_attention_number_Tv.setText("关注:" + item.userNums);// 关注数
		holderView.health_topic_number_Tv.setText("话题:" + item.postNums);// 话题数
	}
	
	/** 打开指定item，关闭其它item */
	public void closeDelteBtbyPosition(int position) {
		// Every registered row is visited: the matching key is opened and all others are closed; a
		// position with no entry leaves every row closed.
		for (Map.Entry<Integer, SwipeLayout> entry : isSwipeLayoutMap.entrySet()) {
			if (entry.getKey().intValue() == position) {
				entry.getValue().open();
			} else {
				entry.getValue().close();
			}
		}
	}

	/** 关闭删除按钮 */
	public void closeDelteBt() {
		// With no map yet, no row has registered, so the method returns without clearing
		// isOpenCloseStatus.
		if (null != isSwipeLayoutMap) {
			for (Map.Entry<Integer, SwipeLayout> entry : isSwipeLayoutMap.entrySet()) {
				entry.getValue().close();// 闭合不显示
			}
		} else {
			return;
		}
		// Reached only after every mapped layout has been closed.
		isOpenCloseStatus = false;
	}
}
