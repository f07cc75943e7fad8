/*
 * Lists the content items of a service-programme stage as selectable rows. setViewData stores the
 * item bean and matches the child count to contentList. It then binds each row's status, name and
 * tip, and marks the row selected if its item is in the caller's selection list. The select icon
 * posts a ServiceObjectSelectEvent and the detail button posts a ServiceObjectDetailEnvent, both
 * on the default EventBus. The view never changes selection itself; the marks update only when
 * setViewData is called again with a new list.
 */
package com.torrerix.resident.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrerix.common.eventbusentry.ServiceObjectDetailEnvent;
import com.torrerix.common.eventbusentry.ServiceObjectSelectEvent;
import com.torrerix.common.service.ServiceProConItemBean;
import com.torrerix.common.service.ServiceProConItemContentInfo;
import com.torrerix.resident.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ServiceStageInfoView extends LinearLayout {

	public ServiceStageInfoView(Context context) {
		super(context);
		// Only the code constructor sets full-width, wrap-height params and vertical orientation;
		// XML-built instances rely on their layout attributes.
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setOrientation(LinearLayout.VERTICAL);
		this.initPublic(context);
	}

	public ServiceStageInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initPublic(context);
	}

	@SuppressLint("NewApi")
	public ServiceStageInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initPublic(context);
	}


	private Context mContext;
	public boolean isSelect=false;
	private void initPublic(Context context) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(this.mContext);
	}

	/**
	 * Last bean passed to setViewData. The click listener reads it again later, so it must match
	 * the rows shown.
	 */
	public ServiceProConItemBean mServiceProConItemBean;
	private LayoutInflater mInflater;

	/**
	 * Matches the child count to size. Example: with 2 rows and size 4, rows are inflated at
	 * indexes 2 and 3; with 4 rows and size 1, three rows are removed starting at index 1; a size
	 * of 0 or less clears all rows.
	 */
	private void setViewData(int size) {
		int lastCount = this.getChildCount();
		if (size <= 0) {
			this.removeAllViews();
		} else if (lastCount != size) {
			if (lastCount < size) {
				for (int i = lastCount; i < size; i++) {
					View v = mInflater.inflate(R.layout.service_object_iteminfo_lay, null);
					v.setTag(i);
					this.addView(v);
				}
			} else {
				this.removeViews(size, lastCount - size);
			}
		}
	}


	/**
	 * Binds row i to element i of contentList, relying on setViewData(int) having just matched the
	 * child count to the list size.
	 */
	private void notifyDataSetChanged(ArrayList<ServiceProConItemContentInfo> listSelectDatas) {
		View v;
		int count = this.getChildCount();
		for (int i = 0; i < count; i++) {
			v = this.getChildAt(i);
			ImageView selectImg = (ImageView) v.findViewById(R.id.selectImg);
			TextView detailBtn = (TextView) v.findViewById(R.id.detailBtn);
			TextView objectTip = (TextView) v.findViewById(R.id.objectTip);
			TextView objectName = (TextView) v.findViewById(R.id.objectName);
			TextView statusTv = (TextView) v.findViewById(R.id.statusTv);

			ServiceProConItemContentInfo itemInfo = mServiceProConItemBean.contentList.get(i);

			statusTv.setText(itemInfo.isFinish);
			// Membership uses contains, so it depends on how ServiceProConItemContentInfo defines
			// equality; a null selection list leaves every row unselected.
			if (listSelectDatas == null) {
				selectImg.setSelected(false);
			} else if (listSelectDatas.contains(itemInfo)) {
				selectImg.setSelected(true);
			} else {
				selectImg.setSelected(false);
			}

			objectName.setText(itemInfo.contentName);
			objectTip.setText(itemInfo.numsDespit);

			// Both clickable views carry the row position, so the shared listener can find the
			// item.
			detailBtn.setTag(i);
			selectImg.setTag(i);
			detailBtn.setOnClickListener(viewOnClickListener);
			selectImg.setOnClickListener(viewOnClickListener);
		}
	}

	private final OnClickListener viewOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			int vID = v.getId();
			// A select tap reports the item together with its parent programme id; a detail tap
			// reports only the item.
			if (vID == R.id.selectImg) {
				int index = (Integer) v.getTag();
				ServiceObjectSelectEvent event = new ServiceObjectSelectEvent();
				event.parentID = mServiceProConItemBean.proId;
				event.itemInfo = mServiceProConItemBean.contentList.get(index);
				EventBus.getDefault().post(event);
			} else if (vID == R.id.detailBtn) {
				int index = (Integer) v.getTag();
				ServiceObjectDetailEnvent event = new ServiceObjectDetailEnvent();
				event.itemInfo = mServiceProConItemBean.contentList.get(index);
				EventBus.getDefault().post(event);
			}
		}
	};


	public void setViewData(ServiceProConItemBean item, ArrayList<ServiceProConItemContentInfo> listSelectDatas) {
		this.mServiceProConItemBean = item;
		// A null bean or null list counts as empty; all rows are cleared, and the bind loop then
		// has nothing to touch.
		if (item == null || item.contentList == null) {
			this.setViewData(0);
		} else {
			setViewData(item.contentList.size());
		}
		notifyDataSetChanged(listSelectDatas);
	}
}
