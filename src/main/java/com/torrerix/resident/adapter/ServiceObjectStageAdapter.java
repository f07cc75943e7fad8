/*
 * Lists service stages and tracks a selection of content items under one stage at a time. The
 * selection is the stage's proId plus a list of chosen items. The constructor seeds it and
 * setSelectData replaces or toggles it. getView passes the chosen items only to the selected
 * stage's ServiceStageInfoView. getSelectData rebuilds a bean holding the chosen items in the
 * stage's own order.
 */
package com.torrerix.resident.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_T;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.ListUtils;

import com.torrerix.common.service.ServiceProConItemBean;
import com.torrerix.common.service.ServiceProConItemContentInfo;
import com.torrerix.resident.R;
import com.torrerix.resident.view.ServiceStageInfoView;

import java.util.ArrayList;

public class ServiceObjectStageAdapter extends BaseAdapter_T<ServiceProConItemBean> {
	/**
	 * proId of the stage that owns the current selection; empty means nothing is selected.
	 */
	public              String selectParentId="";
	/**
	 * Chosen content items, all under the stage named in selectParentId.
	 */
	public      ArrayList<ServiceProConItemContentInfo> listSelectDatas = new ArrayList<ServiceProConItemContentInfo>();
	public ServiceObjectStageAdapter(Context mContext, ArrayList<ServiceProConItemBean> listDatas, ServiceProConItemBean itemSelect) {
		super(mContext, listDatas);
		// The initial selection is taken only when itemSelect has content items; otherwise nothing
		// starts selected.
		if(itemSelect!=null&&!ListUtils.isEmpty(itemSelect.contentList)){
			this.selectParentId = itemSelect.proId;
			listSelectDatas.addAll(itemSelect.contentList);
		}
	}
	
	public ServiceProConItemBean getSelectData(){
		
		if(TextUtils.isEmpty(selectParentId)){
			return null;
		}
		// A probe bean with only proId set. indexOf compares with equals, so the row is found only
		// when that bean's equals accepts a probe carrying just proId.
		ServiceProConItemBean realItemBean = new ServiceProConItemBean();
		realItemBean.proId = selectParentId;
		int index = listDatas.indexOf(realItemBean);
		if(index>=0){
			ServiceProConItemBean tagItemBean =listDatas.get(index);
			realItemBean.dateTime = tagItemBean.dateTime;
			realItemBean.proName = tagItemBean.proName;
			// Keeps only the row's items that are also in listSelectDatas, in the row's order;
			// chosen items missing from the row are dropped.
			realItemBean.contentList = new ArrayList<ServiceProConItemContentInfo>();
			if(tagItemBean.contentList!=null)
			{
				for(ServiceProConItemContentInfo itemInfo : tagItemBean.contentList)
				{
					if(listSelectDatas.contains(itemInfo))
					{
						realItemBean.contentList.add(itemInfo);
					}
				}
			}
			return realItemBean;
		}
		// Null is also returned when the selected stage is no longer in the list.
		return null;
	}
	public void setSelectData(ServiceProConItemBean mServiceProConItemBean){
		
		// A null argument leaves the selection unchanged. This overload does not refresh the list,
		// and contentList must be non-null for addAll.
		if(mServiceProConItemBean!=null){
			selectParentId=mServiceProConItemBean.proId;
			listSelectDatas.clear();
			listSelectDatas.addAll(mServiceProConItemBean.contentList);
		}
	}
	public void setSelectData(String parentId,ServiceProConItemContentInfo itemInfo){
		// Choosing an item under another stage discards the old selection and starts a new one
		// with that item; under the same stage the item is toggled. For example, with item A
		// chosen in stage 1, choosing A again empties the list but keeps stage 1 as the selected
		// parent.
		if(!selectParentId.equals(parentId))
		{
			selectParentId=parentId;
			listSelectDatas.clear();
			listSelectDatas.add(itemInfo);
		}
		else
		{
			if(listSelectDatas.contains(itemInfo))
			{
				listSelectDatas.remove(itemInfo);
			}else{
				listSelectDatas.add(itemInfo);
			}
		}
		notifyDataSetChanged();
	}
	@SuppressLint("InflateParams") @Override public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder       viewholder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.service_object_stage_item_lay, null);
			viewholder = new ViewHolder();
			BaseUtil.initInjectedView(viewholder,ViewHolder.class,convertView);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		ServiceProConItemBean item = listDatas.get(position);
		// Only the selected stage receives the chosen items; every other stage gets null.
		if(item.proId.equals(selectParentId))
		{
			viewholder.serviceObjectListView.setViewData(item,listSelectDatas);
		}
		else
		{
			viewholder.serviceObjectListView.setViewData(item,null);
		}
		viewholder.stageName.setText(item.proName);
		viewholder.stageTime.setText(item.dateTime);
		return convertView;
	}
	class ViewHolder {
		@InjectView(id = R.id.stageName)                              TextView stageName;
		@InjectView(id = R.id.stageTime)                               TextView stageTime;
		@InjectView(id = R.id.serviceObjectListView)          ServiceStageInfoView serviceObjectListView;
		@InjectView(id = R.id.stageDes)                               TextView stageDes;

	}
}
