/*
 * Binds doctor entries into selectable rows, loading each head image through Picasso and routing
 * taps on the check icon to a caller-supplied listener. The check icon carries its row position as
 * a tag, so the single shared listener can tell which doctor was tapped. The doctor list is held
 * by reference from the caller.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_App;
import base.library.basetools.StringUtils;
import base.library.basetools.picasso.RoundedTransformationBuilder;

import com.squareup.picasso.Picasso;
import com.torrerix.common.service.ServiceDoctorBean;
import com.torrerix.resident.R;

import java.util.ArrayList;

public class SelectServiceDoctorAdapter extends BaseAdapter_App {

	final private ArrayList<ServiceDoctorBean> doctorList;
	final private View.OnClickListener myClickListener;

	public SelectServiceDoctorAdapter(Context mContext, ArrayList<ServiceDoctorBean> data, View.OnClickListener listener) {
		super(mContext);
		this.doctorList = data;
		this.myClickListener = listener;
	}

	@Override
	public int getCount() {
		return doctorList.size();
	}

	@Override
	public Object getItem(int position) {
		return doctorList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ServiceDoctorBean item = doctorList.get(position);
		if (item != null) {
			ViewHolder holder = null;
			// Views are found once per inflated row and cached in the holder. Recycled rows read
			// the holder back from the tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.service_doctor_list_item_lay, null);
				holder = new ViewHolder();
				holder.checkBox = (ImageView) convertView.findViewById(R.id.checkBox);
				holder.doctorLogo = (ImageView) convertView.findViewById(R.id.doctorLogo);
				holder.doctorName = (TextView) convertView.findViewById(R.id.doctorName);
				holder.doctorPart = (TextView) convertView.findViewById(R.id.doctorPart);
				holder.doctorDetail = (TextView) convertView.findViewById(R.id.doctorDetail);
				holder.priceTv = (TextView) convertView.findViewById(R.id.priceTv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// A usable URL is resized to 160x160 and cropped to an oval, with the default doctor
			// drawable shown until it loads. Otherwise that drawable is loaded directly, which
			// also replaces any image left on a recycled row.
			if (StringUtils.isAvailablePicassoUrl(item.headUrl)) {
				Picasso.with(mContext).load(item.headUrl).resize(160, 160).placeholder(R.drawable.ykt_doctor_small)
						.transform(new RoundedTransformationBuilder().oval(true).build())
						.into(holder.doctorLogo);
			} else {
				Picasso.with(mContext).load(R.drawable.ykt_doctor_small).into(holder.doctorLogo);
			}
			holder.doctorName.setText(item.name);
			holder.doctorPart.setText(item.departName);
			// Area and title are joined with a single space.
			holder.doctorDetail.setText(item.areaName + " " + item.title);
			holder.priceTv.setText(item.serviceDuration + "/次");
			// Re-tagged on every bind so a recycled row reports its current position to the
			// listener.
			holder.checkBox.setTag(Integer.valueOf(position));
			holder.checkBox.setOnClickListener(myClickListener);
			view = convertView;
		}
		return view;
	}

	class ViewHolder {
		ImageView doctorLogo;
		TextView doctorName;
		TextView doctorPart;
		TextView doctorDetail;
		TextView priceTv;
		ImageView checkBox;
	}
}
