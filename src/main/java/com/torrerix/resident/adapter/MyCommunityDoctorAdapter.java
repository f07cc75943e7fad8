/*
 * Lists doctors with an avatar, name, title, department and a strengths line, and reuses each
 * inflated row through a HolderView filled by BaseUtil.initInjectAll. A null list entry still
 * yields a row, with the image and every text cleared, so a recycled row shows none of its
 * previous doctor's data.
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
import base.library.basetools.StringUtils;
import base.library.basetools.picasso.RoundedTransformationBuilder;

import com.squareup.picasso.Picasso;
import com.torrerix.common.areasite.DoctorListBean;
import com.torrerix.resident.R;

import java.util.List;

/**
 * 我的社区下属医生列表
 */
public class MyCommunityDoctorAdapter extends BaseAdapter_T<DoctorListBean>{
	public MyCommunityDoctorAdapter(Context mContext, List<DoctorListBean> listDatas) {
		super(mContext, listDatas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row is inflated even when the item is null. In that case it is returned with its
		// fields cleared.
		HolderView holderView = null;
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.my_community_doctor_item_lay, null);
			holderView = new HolderView();
			BaseUtil.initInjectAll(holderView, HolderView.class, convertView);
			convertView.setTag(holderView);
		}else{
			holderView = (HolderView) convertView.getTag();
		}
		
		DoctorListBean item = listDatas.get(position);
		if(item == null){
			holderView.doctorLogo.setImageDrawable(null);
			holderView.doctorName.setText("");
			holderView.doctorTitle.setText("");
			holderView.doctorDepart.setText("");
			holderView.doctorBegood.setText("");
		}else{
			// A usable URL is loaded at 160x160 as an oval with a 2-pixel gray border, falling
			// back to the small doctor drawable on error.
			if (StringUtils.isAvailablePicassoUrl(item.headUrl)) {
				Picasso.with(mContext).load(item.headUrl)
						.resize(160, 160)
						.error(R.drawable.ykt_doctor_small)
						.transform(new RoundedTransformationBuilder().borderWidth(2).borderColor(mContext.getResources().getColor(R.color.text_select_no_gray)).oval(true).build())
						.into(holderView.doctorLogo);
			}else{
				// Loading the default drawable through Picasso rather than setting it directly
				// also replaces any request still pending for this recycled ImageView.
				Picasso.with(mContext).load(R.drawable.ykt_doctor_small)
				.into(holderView.doctorLogo);
			}
			
			holderView.doctorName.setText(StringUtils.nullStrToEmpty(item.name));
			holderView.doctorTitle.setText(StringUtils.nullStrToEmpty(item.title));
			holderView.doctorDepart.setText(StringUtils.nullStrToEmpty(item.departName));
			// The strengths text is shown after a fixed label prefix.
			holderView.doctorBegood.setText("擅长："+ StringUtils.nullStrToEmpty(item.beGood));
		}
		return convertView;
	}
	class HolderView{
		@InjectView(id=R.id.doctorName)
		TextView doctorName;
		@InjectView(id=R.id.doctorTitle)
		TextView doctorTitle;
		@InjectView(id=R.id.doctorBegood)
		TextView doctorBegood;
		@InjectView(id=R.id.doctorDepart)
		TextView doctorDepart;
		@InjectView(id=R.id.doctorLogo)
		ImageView doctorLogo;
	}
}
