/*
 * Binds the stages of a health-record service to rows, each with a status icon, a nested
 * ServiceHealthContentView filled from the same HealthProContent, and the stage's name, time and
 * description. Rows are recycled through a ViewHolder kept in the view's tag. getEnableIndex gives
 * callers the position of the first stage whose proStatus is 1.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_T;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.ListUtils;

import com.torrerix.common.healthcontent.HealthProContent;
import com.torrerix.resident.R;
import com.torrerix.resident.view.ServiceHealthContentView;

import java.util.List;

/*****************************************************************************
 * 健康档案服务中不同项目listview的adapter
 ****************************************************************************/
public class ServiceHealthContentAdapter extends BaseAdapter_T<HealthProContent> {

	public ServiceHealthContentAdapter(Context mContext, List<HealthProContent> listDatas) {
		super(mContext, listDatas);
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	/**
	 * Scans in list order and stops at the first item with proStatus 1; statuses 0, 0, 1, 1 give
	 * 2. With no match or an empty list it returns 0, the same value as a match on the first row.
	 */
	public int getEnableIndex() {
		int indexEnable = 0;
		for (int i = 0; i < ListUtils.getSize(listDatas); i++) {
			if (listDatas.get(i).proStatus == 1) {
				indexEnable = i;
				break;
			}
		}
		return indexEnable;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.servicehealthcontent_item_lay, null);
			viewholder = new ViewHolder();

			BaseUtil.initInjectedView(viewholder, ViewHolder.class, convertView);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		HealthProContent item = listDatas.get(position);
		// Any status other than 0, not only 1, puts the icon in its selected state.
		if (item.proStatus == 0) {
			viewholder.statgeTimeIcon.setSelected(false);
		} else {
			viewholder.statgeTimeIcon.setSelected(true);
		}

		// 对象列表
		viewholder.serviceObjectListView.setViewData(item);

		// 文字描述
		viewholder.stageName.setText(item.proName);
		viewholder.stageTime.setText(item.dateTime);
		viewholder.stageDes.setText(item.proDes);
		return convertView;
	}

	class ViewHolder {
		@InjectView(id = R.id.statgeTimeIcon)
		ImageView statgeTimeIcon;
		@InjectView(id = R.id.serviceObjectListView)
		ServiceHealthContentView serviceObjectListView;
		@InjectView(id = R.id.stageName)
		TextView stageName;
		@InjectView(id = R.id.stageTime)
		TextView stageTime;
		@InjectView(id = R.id.stageDes)
		TextView stageDes;
	}
}
