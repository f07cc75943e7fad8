/*
 * Shows an about screen whose version label and QR code image both depend on the app type, and
 * closes when the top-bar left button is pressed.
 */
package com.torrerix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.basetools.TelePhoneUtil;
import base.view.menutopview.MenuTopListener;

import com.torrerix.AppUtil;
import com.torrerix.library.R;

import config.ui.BaseAppActivity;

public class AboutAppActivity extends BaseAppActivity implements
		MenuTopListener {
	private ImageView qrcodeIv;
	private TextView versionTV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitContentView(R.layout.about_app_activity_lay);
		mymenutop.setCenterText("关于");
		versionTV = (TextView) findViewById(R.id.versionTV);
		versionTV.setText(getAppVersion());
		qrcodeIv = (ImageView) findViewById(R.id.qrcodeIv);
		qrcodeIv.setImageResource(getZxingSource());
	}

	/**
	 * Picks the resident-edition label when AppUtil.getAppType returns 10 and the doctor-edition
	 * label for any other value, each followed by the package version name.
	 */
	private String getAppVersion() {
		String version = "";
		if (AppUtil.getAppType(mContext) == 10) {
			version = "当前版本：亿康通居民版 " + TelePhoneUtil.getPackageVersionName(mContext);
		} else {
			version = "当前版本：亿康通医生版 " + TelePhoneUtil.getPackageVersionName(mContext);
		}
		return version;
	}

	/**
	 * Uses the same app type test as getAppVersion: 10 picks the resident QR drawable and any
	 * other value the doctor one, so the initial assignment is always overwritten.
	 */
	private int getZxingSource(){
		int id = R.drawable.doctor_qrcode;
		if (AppUtil.getAppType(mContext) == 10) {
			id = R.drawable.resident_qrcode;
		} else {
			id = R.drawable.doctor_qrcode;
		}
		return id;
	}

	@Override
	public void onMenuTopClick(View v, int vID) {
		// Only the left top-bar button is handled, and it closes the screen.
		if (vID == R.id.menutop_left) {
			finish();
		}
	}

}
