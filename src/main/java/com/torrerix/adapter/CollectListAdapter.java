/*
 * Base adapter for favourites rows; the subclass fills in the title, source and time and supplies
 * the picture address and the delete event. getView inflates or reuses a row, loads its picture
 * with Picasso (default picture when there is none), shows the check box only in selection mode,
 * and wires the swipe-revealed delete button. mapCheckBox holds the selection state per position
 * and callers read it through getMapCheckBox. Because rows are recycled, getView copies the state
 * off a reused check box before handing that box to a new position. deleteStatus records whether
 * the last swipe event was an open.
 */
package com.torrerix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_T;
import base.view.swiplayout.SwipeLayout;

import com.squareup.picasso.Picasso;
import com.torrerix.common.eventbus.MyCollectDeleteEvent;
import com.torrerix.library.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏的行: 每行可左滑露出"删除" (发 MyCollectDeleteEvent); editFlag 为 false 时是勾选模式, 显示勾选框.
 */
public abstract class CollectListAdapter<T> extends BaseAdapter_T<T> {
	/** true: 普通浏览; false: 勾选模式 */
	private boolean editFlag = true;
	/** 有一行滑开了删除按钮 */
	private boolean deleteStatus;
	/**
	 * Maps each position to the CheckBox that holds its checked state. When a row's box is reused,
	 * the old position gets a detached CheckBox that keeps its state.
	 */
	private final Map<Integer, CheckBox> mapCheckBox = new HashMap<Integer, CheckBox>();

	public CollectListAdapter(Context context, List<T> list) {
		super(context, list);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.collect_news_list_item_lay, null);
			holder = new HolderView();
			holder.lv_swipeLayout = (SwipeLayout) convertView.findViewById(R.id.lv_swipeLayout);
			holder.lv_tv_dele = (TextView) convertView.findViewById(R.id.lv_tv_dele);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
			holder.logo_IV = (ImageView) convertView.findViewById(R.id.logo_IV);
			holder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
			holder.sourceTV = (TextView) convertView.findViewById(R.id.sourceTV);
			holder.timeTv = (TextView) convertView.findViewById(R.id.timeTv);
			// Added once per inflated row, not per bind, so recycled rows do not collect duplicate
			// listeners.
			holder.lv_swipeLayout.addSwipeListener(swipeListener);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		// Final so that the delete listener posts the event for the item bound here.
		final T item = listDatas.get(position);
		String picUrl = bindItem(holder, item);
		// A null or empty address shows the default picture directly; the default picture is also
		// the placeholder and the error picture.
		if (!TextUtils.isEmpty(picUrl)) {
			Picasso.with(mContext).load(picUrl).placeholder(R.drawable.default_photo).error(R.drawable.default_photo).into(holder.logo_IV);
		} else {
			Picasso.with(mContext).load(R.drawable.default_photo).into(holder.logo_IV);
		}
		holder.checkBox.setVisibility(editFlag ? View.GONE : View.VISIBLE);
		// Reads this position's saved state before the box is reassigned. Example: box B held
		// position 2, checked, and is now reused for position 12. Entry 2 gets a new detached box
		// that is checked. B is then set to position 12's state (false if it was never shown), and
		// 12 maps to B.
		CheckBox previous = mapCheckBox.get(position);
		boolean checked = previous != null && previous.isChecked();
		for (Map.Entry<Integer, CheckBox> entry : mapCheckBox.entrySet()) {
			if (entry.getValue() == holder.checkBox && entry.getKey() != position) {
				CheckBox kept = new CheckBox(mContext);
				kept.setChecked(holder.checkBox.isChecked());
				entry.setValue(kept);
			}
		}
		// Must run after the copy loop; otherwise the earlier position's state would be
		// overwritten before being saved.
		holder.checkBox.setChecked(checked);
		mapCheckBox.put(position, holder.checkBox);
		final SwipeLayout swipeLayout = holder.lv_swipeLayout;
		// A new listener is set on each bind so that it captures the item now shown in this row.
		holder.lv_tv_dele.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				swipeLayout.close();
				deleteStatus = false;
				EventBus.getDefault().post(deleteEvent(item));
			}
		});
		return convertView;
	}

	/** Shows the item's title, source and time; returns its picture's address. */
	protected abstract String bindItem(HolderView holder, T item);

	/** The event that deletes this item from my favourites. */
	protected abstract MyCollectDeleteEvent deleteEvent(T item);

	/**
	 * Shared by every row, so deleteStatus reflects only the latest open or close event, not which
	 * row caused it.
	 */
	private final SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {
		@Override
		public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
		}

		@Override
		public void onOpen(SwipeLayout layout) {
			deleteStatus = true;
		}

		@Override
		public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
		}

		@Override
		public void onClose(SwipeLayout layout) {
			deleteStatus = false;
		}
	};

	public boolean isEditFlag() {
		return editFlag;
	}

	public void setEditFlag(boolean editFlag) {
		this.editFlag = editFlag;
	}

	public boolean isDeleteStatus() {
		return deleteStatus;
	}

	/**
	 * Returns the live map itself, not a copy.
	 */
	public Map<Integer, CheckBox> getMapCheckBox() {
		return mapCheckBox;
	}

	public void clearCheck() {
		// Includes detached boxes, so rows that are no longer on screen are unchecked as well.
		for (CheckBox checkBox : mapCheckBox.values()) {
			checkBox.setChecked(false);
		}
	}

	class HolderView {
		SwipeLayout lv_swipeLayout;
		TextView lv_tv_dele;
		CheckBox checkBox;
		ImageView logo_IV;
		TextView titleTv;
		TextView sourceTV;
		TextView timeTv;
	}
}
