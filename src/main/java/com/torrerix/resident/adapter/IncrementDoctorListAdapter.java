/*
 * Lists doctors for a service, binding each DoctorListItemBean to a recycled row. Each row has a
 * round head image, score, name, title, area, department, speciality, price and a set of service
 * tags.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_T;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.picasso.RoundedTransformationBuilder;
import base.view.tagtextviews.TagTextView;
import base.view.tagtextviews.util.TagTextValue;

import com.squareup.picasso.Picasso;
import com.torrerix.common.service.DoctorListItemBean;
import com.torrerix.common.service.ServiceTagListItem;
import com.torrerix.resident.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class IncrementDoctorListAdapter extends
		BaseAdapter_T<DoctorListItemBean> {

	public IncrementDoctorListAdapter(Context mContext,
			List<DoctorListItemBean> listDatas) {
		super(mContext, listDatas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		DoctorListItemBean item = listDatas.get(position);
		// A null entry returns null instead of a row.
		if (item == null) {
			return view;
		}
		ViewHolder holderView = null;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.increment_doctor_list_item_lay, null);
			holderView = new ViewHolder();
			BaseUtil.initInjectAll(holderView, ViewHolder.class, convertView);
			convertView.setTag(holderView);
		} else {
			holderView = (ViewHolder) convertView.getTag();
		}
		// A non-empty headUrl is loaded at 160 by 160 and cut to an oval, with ykt_doctor_small
		// shown while loading. An empty one shows that drawable directly, without the oval.
		if(!TextUtils.isEmpty(item.headUrl)){
			Picasso.with(mContext)
			.load(item.headUrl)
			.resize(160, 160)
			.placeholder(R.drawable.ykt_doctor_small)
			.transform(
					new RoundedTransformationBuilder().oval(true)
							.build()).into(holderView.doctor_logo);
		}else {
			Picasso.with(mContext).load(R.drawable.ykt_doctor_small).into(
					holderView.doctor_logo);
		}
		
		// Every text field is written on each call, so a recycled row does not keep a previous
		// doctor's values.
		holderView.scoreTv.setText(new StringBuilder().append(item.avgNums).toString());
		holderView.doctorName.setText(item.doctorName);
		holderView.doctorTitle.setText(item.title);
		holderView.doctorArea.setText(item.areaName);
		holderView.doctorDepart.setText(item.departName);
		// Speciality gets a fixed prefix, and the price is placed between the ￥ sign and 元.
		holderView.doctorBeGood.setText("擅长：" + item.beGood);
		holderView.servicePrice.setText("￥" + item.servicePrice + "元");
		
		// Each tag's tagName is copied into a new TagTextValue, and the whole list goes to the
		// TagTextView in one call. With no tagList, null is passed instead, so the view is always
		// given data for the current doctor.
		if(item.tagList!=null){
			ArrayList<TagTextValue> listTagTextValues = new ArrayList<TagTextValue>();
			for(ServiceTagListItem tagItem:item.tagList){
				new Random();
				TagTextValue tempValue = new TagTextValue();
				tempValue.textValue=tagItem.tagName;
				listTagTextValues.add(tempValue);
			}
			holderView.tagtextview.setTagTextDatas(listTagTextValues);
		}else {
			holderView.tagtextview.setTagTextDatas(null);
		}
		return convertView;
	}

	class ViewHolder {
		@InjectView(id = R.id.doctor_logo)
		ImageView doctor_logo;
		@InjectView(id = R.id.scoreTv)
		TextView scoreTv;
		@InjectView(id = R.id.doctorName)
		TextView doctorName;
		@InjectView(id = R.id.doctorTitle)
		TextView doctorTitle;
		@InjectView(id = R.id.doctorArea)
		TextView doctorArea;
		@InjectView(id = R.id.doctorDepart)
		TextView doctorDepart;
		@InjectView(id = R.id.doctorBeGood)
		TextView doctorBeGood;
		@InjectView(id = R.id.servicePrice)
		TextView servicePrice;
		@InjectView(id = R.id.tagtextview)
		TagTextView tagtextview;

	}
}
