/*
 * Shows one row per family-doctor entry, with a round photo, name, department, area and title, the
 * signing resident and the sign state. A status of 2 counts as signed: the row gets the green icon
 * and a one-year validity range worked out from signTime, and the cancel button is hidden. Any
 * other status gets the yellow icon, an empty range and a visible cancel button. Every cancel
 * button calls the one listener given to the constructor, with the row position in the button's
 * tag.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_App;
import base.library.basetools.StringUtils;
import base.library.basetools.picasso.RoundedTransformationBuilder;

import com.squareup.picasso.Picasso;
import com.torrerix.common.sign.FamilyDoctorListBean;
import com.torrerix.config.ConfigApplication;
import com.torrerix.resident.R;

import java.util.ArrayList;

public class SignDoctorListAdapter extends BaseAdapter_App {

	/**
	 * Stored as given and not copied, so the count and rows always follow the caller's list.
	 */
	private final ArrayList<FamilyDoctorListBean> familyDoctors;

	ConfigApplication app = ConfigApplication.getApplication();

	public SignDoctorListAdapter(Context mContext,
			ArrayList<FamilyDoctorListBean> data, View.OnClickListener listener) {
		super(mContext);
		this.familyDoctors = data;
		this.mClickListener = listener;

	}

	/**
	 * Shared by all rows. It tells rows apart only through the Integer position set as the cancel
	 * button's tag.
	 */
	private final View.OnClickListener mClickListener;

	@Override
	public int getCount() {
		return familyDoctors.size();
	}

	@Override
	public Object getItem(int position) {
		return familyDoctors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final FamilyDoctorListBean item = familyDoctors.get(position);
		if (item == null)
			return null;

		ViewHolder viewHolder;
		// A recycled row keeps its ViewHolder in its tag, so the view lookups run only once per
		// inflated row.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.sign_doctor_item_lay, null);
			viewHolder = new ViewHolder();

			viewHolder.doctorLogo = (ImageView) convertView.findViewById(R.id.doctorLogo);
			viewHolder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
			viewHolder.partTv = (TextView) convertView.findViewById(R.id.partTv);
			viewHolder.addressTv = (TextView) convertView
					.findViewById(R.id.addressTv);
			viewHolder.signStatus = (ImageView) convertView.findViewById(R.id.signStatus);
			viewHolder.validityTime = (TextView) convertView
					.findViewById(R.id.validityTime);
			viewHolder.signedMan = (TextView) convertView
					.findViewById(R.id.signedMan);
			viewHolder.cancleSignBtn = (TextView) convertView.findViewById(R.id.cancleSignBtn);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Only URLs that pass the check are fetched, resized to 160x160 and cropped to an oval.
		// Otherwise the placeholder drawable is shown as is.
		if (StringUtils.isAvailablePicassoUrl(item.headUrl)) {
			Picasso.with(mContext).load(item.headUrl)
					.resize(160, 160)
					.placeholder(R.drawable.ykt_doctor_small)
					.transform(
							new RoundedTransformationBuilder()
									.oval(true).build())
					.into(viewHolder.doctorLogo);
		} else {
			Picasso.with(mContext)
					.load(R.drawable.ykt_doctor_small)
					.into(viewHolder.doctorLogo);
		}

		viewHolder.nameTv.setText(item.doctorName);
		viewHolder.partTv.setText(item.departName);

		// 2为已签约
		if (item.signStatus == 2) {
			viewHolder.signStatus
					.setImageResource(R.drawable.my_accounts_green);
			// signTime must have at least ten characters and start with a four-digit year. If its
			// first ten characters are "2023-03-15", this gives year 2023 and tail "-03-15", so
			// the text reads 有效期2023-03-15至2024-03-15.
			String signTime = item.signTime.substring(4, 10); // 月份日
			int year = Integer.parseInt(item.signTime.substring(0,4));
			viewHolder.validityTime.setText("有效期" + year + signTime + "至"
			 + (year+1)  + signTime);

			// Signed rows offer no cancel action.
			viewHolder.cancleSignBtn.setVisibility(View.GONE);
		} else {
			viewHolder.signStatus
					.setImageResource(R.drawable.my_accounts_yellow);
			// Cleared explicitly because a recycled row may still show a previous row's validity
			// range.
			viewHolder.validityTime.setText("");

			viewHolder.cancleSignBtn.setVisibility(View.VISIBLE);
		}

		// A null area or title is joined as the text "null" by string concatenation.
		viewHolder.addressTv
				.setText(item.areaName + "  " + item.title);

		// 签约人为用户本身
		if (TextUtils.isEmpty(item.idPrimary)) {
			// An empty idPrimary means the user signed for themselves, so the logged-in user's
			// name is shown instead of residentName.
			viewHolder.signedMan.setText(app.getUserName());
		} else { // 签约人为他人
			viewHolder.signedMan.setText(item.residentName);
		}

		// Reset on every bind, because a recycled button still carries the position of the row it
		// last showed.
		viewHolder.cancleSignBtn.setTag(position);
		viewHolder.cancleSignBtn.setOnClickListener(mClickListener);

		return convertView;
	}

	class ViewHolder {
		ImageView doctorLogo;
		TextView nameTv;
		TextView partTv;
		TextView addressTv;
		ImageView signStatus;
		TextView validityTime;
		TextView signedMan;
		TextView cancleSignBtn;
	}

}
