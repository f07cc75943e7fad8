/*
 * Shows a list of common phrases, each row a text line with a check box mirroring the bean's
 * isSelected flag, using the data list and inflater fields inherited from BaseAdapter_T.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_T;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;

import com.torrerix.common.healthself.CommonWordsBean;
import com.torrerix.resident.R;

import java.util.List;

/**
 * 常用语--适配器
 * 
 * 
 */
public class HealthSelfCommonWordsAdapter extends BaseAdapter_T<CommonWordsBean> {
	
	public HealthSelfCommonWordsAdapter(Context mContext, List<CommonWordsBean> listDatas) {
		super(mContext, listDatas);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		CommonWordsBean item = listDatas.get(position);
		// A null entry returns a null view instead of a row.
		if(item != null){
			ViewHolder viewhHolder = null;
			if(convertView == null){
				convertView = mInflater.inflate(R.layout.healthself_common_words_list_item_lay, null);
				viewhHolder = new ViewHolder();
				BaseUtil.initInjectAll(viewhHolder, ViewHolder.class, convertView);
				convertView.setTag(viewhHolder);
			}else{
				viewhHolder = (ViewHolder) convertView.getTag();
			}
			
			viewhHolder.contentTv.setText(item.content);
			// Set on every bind so a recycled row's check state matches its bean; the box does not
			// write back to the bean here.
			viewhHolder.checkBtn.setChecked(item.isSelected);
			view = convertView;
		}
		return view;
	}
	
	/**
	 * Row views, filled once per inflated row from their annotated ids.
	 */
	class ViewHolder {
		@InjectView(id = R.id.contentTv)
		TextView contentTv;
		@InjectView(id = R.id.checkBtn)
		CheckBox checkBtn;
	}
}
