/*
 * Shows one doctor reminder in full. It reads a RemindListBean passed as a serializable Intent
 * extra under DOCTOR_REMIND_ITEM_KEY, looks up the layout's views, fills them from the bean's
 * fields, and closes when the close button is tapped. If the extra is missing it shows a short
 * toast and finishes before any view is touched.
 */
package com.torrerix.resident.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.basetools.TimeUtils;
import base.library.basetools.picasso.PicassoUtil;
import base.library.basetools.picasso.RoundedTransformationBuilder;

import baseconfig.tools.ToastUtil;

import com.squareup.picasso.Picasso;
import com.torrerix.common.remind.RemindListBean;
import com.torrerix.resident.R;

import config.ui.AppActivity;

public class DoctorRemindDetailActivity extends AppActivity {
	/**
	 * Callers must put the RemindListBean under this key; onCreate reads it back with
	 * getSerializableExtra.
	 */
	public static final String DOCTOR_REMIND_ITEM_KEY = "DOCTOR_REMIND_ITEM_KEY";

	private RemindListBean remindItem;

	private TextView areaName, doctorName, departName, remindTitle, remindTime, remindContent;
	private ImageView doctorLogo, closeBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_remind_detail_activity_lay);

		remindItem = (RemindListBean) this.getIntent().getSerializableExtra(DOCTOR_REMIND_ITEM_KEY);
		// Without the bean every later setText would dereference null, so the screen toasts and
		// finishes; the return stops onCreate from going on to the view setup.
		if (remindItem == null) {
			ToastUtil.makeShortToast(mContext, "数据异常");
			finish();
			return;
		}

		// ------------------View init----------------------
		closeBtn = (ImageView) this.findViewById(R.id.closeBtn);
		doctorLogo = (ImageView) this.findViewById(R.id.doctorLogo);
		areaName = (TextView) this.findViewById(R.id.areaName);
		doctorName = (TextView) this.findViewById(R.id.doctorName);
		departName = (TextView) this.findViewById(R.id.departName);
		remindTitle = (TextView) this.findViewById(R.id.remindTitle);
		remindTime = (TextView) this.findViewById(R.id.remindTime);
		remindContent = (TextView) this.findViewById(R.id.remindContent);

		// -----------------data init-------------------
		if (PicassoUtil.isAvailablePicassoUrl(remindItem.headUrl)) {
			Picasso.with(mContext).load(remindItem.headUrl).placeholder(R.drawable.ykt_doctor_small)
					.transform(new RoundedTransformationBuilder().oval(true).build()).into(doctorLogo);
		} else {
			Picasso.with(mContext).load(R.drawable.ykt_doctor_small).into(doctorLogo);
		}
		areaName.setText(remindItem.areaName);
		doctorName.setText(remindItem.doctorName);
		departName.setText(remindItem.departName);
		remindTitle.setText(remindItem.title);
		remindContent.setText(remindItem.content);
		// createTime is formatted with the utility's date pattern that leaves out seconds.
		remindTime.setText(TimeUtils.formatTime(remindItem.createTime, TimeUtils.NO_SEC_DATE_FORMAT));

		closeBtn.setOnClickListener(mClickListener);
	}

	/**
	 * Only the close button is wired to this listener, and tapping it ends the activity.
	 */
	private final View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int vID = v.getId();
			if (vID == R.id.closeBtn) {
				finish();
			}
		}
	};
}
