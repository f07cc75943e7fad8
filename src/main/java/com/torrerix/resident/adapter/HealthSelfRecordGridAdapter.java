/*
 * Fills a grid of health record categories, showing each category's icon resource and name in a
 * recycled cell.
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

import com.torrerix.common.healthself.HealthSelfTypeBean;
import com.torrerix.resident.R;

import java.util.List;

public class HealthSelfRecordGridAdapter extends BaseAdapter_T<HealthSelfTypeBean>{

	public HealthSelfRecordGridAdapter(Context mContext,
			List<HealthSelfTypeBean> listDatas) {
		super(mContext, listDatas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		HealthSelfTypeBean item = listDatas.get(position);
		// A null category returns null instead of a cell view.
		if(item==null){
			return view;
		}
		ViewHolder holderView = null;
		// A cell is inflated and its ViewHolder injected only on first use. Later calls reuse the
		// holder stored in the view tag, so both fields are set on every call to overwrite the
		// recycled cell.
		if(convertView==null){
			convertView = mInflater.inflate(R.layout.healthself_record_grid_item_view, null);
			holderView = new ViewHolder();
			BaseUtil.initInjectAll(holderView, ViewHolder.class, convertView);
			convertView.setTag(holderView);
		}else{
			holderView = (ViewHolder) convertView.getTag();
		}
		holderView.recordLogo.setImageResource(item.iconId);
		holderView.recordName.setText(item.name);
		return convertView;
	}
     
	class ViewHolder{
		@InjectView(id=R.id.recordLogo)
		ImageView recordLogo;
		@InjectView(id=R.id.recordName)
		TextView recordName;
	}
}
