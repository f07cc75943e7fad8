/*
 * Drives the left-hand category list of the symptom lookup: each row shows a SelfSymptomBean name
 * and an icon taken from the ChunyuPlistImg entries matched by name. The row at selectPosition is
 * drawn as selected, with the checked icon and a white background. Other rows get the normal icon
 * and the common background. Callers change the selection through setSelectPosition and must
 * refresh the list for it to show.
 */
package com.torrerix.resident.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_App;

import com.torrerix.common.chunyu.ChunyuPlistImg;
import com.torrerix.common.chunyu.SelfSymptomBean;
import com.torrerix.resident.R;

import java.util.ArrayList;

/*****************************************************************************
 *  问病症左边listView的adapter
 ****************************************************************************/
public class SelfSymptomLeftListAdapter extends BaseAdapter_App {

	private final ArrayList<SelfSymptomBean> listDatas;
	private final ArrayList<ChunyuPlistImg> listImg;

	/**
	 * Starts at 0, so the first row appears selected before any call to setSelectPosition.
	 */
	private int selectPosition = 0;

	public SelfSymptomLeftListAdapter(Context mContext, ArrayList<SelfSymptomBean> bodypart, ArrayList<ChunyuPlistImg> listImg) {
		super(mContext);
		this.listDatas = bodypart;
		this.listImg = listImg;
	}

	@Override
	public int getCount() {
		return listDatas == null ? 0 : listDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return listDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.self_operate_left_list_item_lay, null);
			viewHolder = new ViewHolder();

			viewHolder.IVLOGO = (ImageView) convertView.findViewById(R.id.itemLogo);
			viewHolder.TVtitleName = (TextView) convertView.findViewById(R.id.itemName);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		SelfSymptomBean item = listDatas.get(position);
		viewHolder.TVtitleName.setText(item.getName());

		// A probe carrying only the name is searched with indexOf, so the match depends on
		// ChunyuPlistImg.equals comparing entries by that field.
		ChunyuPlistImg imgTemp = new ChunyuPlistImg();
		imgTemp.name = item.getName();
		int indexImg = listImg.indexOf(imgTemp);
		if (indexImg >= 0) {
			ChunyuPlistImg imgItem = listImg.get(indexImg);
			// The image entry holds drawable names as strings, resolved here at run time to
			// resource ids in this app's package.
			final int imgCheck = mContext.getResources().getIdentifier(imgItem.imgCheck, "drawable", mContext.getPackageName());
			final int imgNormal = mContext.getResources().getIdentifier(imgItem.imgNormal, "drawable", mContext.getPackageName());

			if (position == selectPosition) {
				viewHolder.IVLOGO.setImageResource(imgCheck);
			} else {
				viewHolder.IVLOGO.setImageResource(imgNormal);
			}
		} else {
			// Rows with no matching image entry clear the icon so a recycled view does not keep
			// another row's picture.
			viewHolder.IVLOGO.setImageDrawable(null);
		}

		// 设置背景
		if (position == selectPosition) {
			convertView.setBackgroundResource(R.color.common_bgcolor_white);
		} else {
			convertView.setBackgroundResource(R.color.common_bgcolor);
		}

		return convertView;
	}

	private class ViewHolder {
		ImageView IVLOGO;
		TextView TVtitleName;
	}

	/**
	 * Only stores the index; rows show the new highlight when the adapter next rebuilds its views.
	 */
	public void setSelectPosition(int position) {
		this.selectPosition = position;
	}

	public int getSelectPositon() {
		return this.selectPosition;
	}
}
