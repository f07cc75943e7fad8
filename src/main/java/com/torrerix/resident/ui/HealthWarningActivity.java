/*
 * Shows the fixed health-warning layout under a set title; the top-left button closes it.
 */
package com.torrerix.resident.ui;

import android.os.Bundle;
import android.view.View;

import base.library.baseioc.annotation.InjectLayer;
import base.view.menutopview.MenuTopListener;

import com.torrerix.resident.R;

import config.ui.BaseAppActivity;

/** 
 * @说明:健康告警的界面
 */
@InjectLayer(R.layout.health_warning_activity_lay)
public class HealthWarningActivity extends BaseAppActivity implements MenuTopListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("健康告警");
	}

	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		}
	}

}
