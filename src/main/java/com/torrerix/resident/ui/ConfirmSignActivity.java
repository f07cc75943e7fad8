/*
 * Shows the result of a doctor signing: the resident, the doctor and the door plate number read
 * from the SignOKUiResult passed in the bundle. Each of its two buttons starts the next screen and
 * finishes this one, so going back never returns here.
 */
package com.torrerix.resident.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.menutopview.MenuTopListener;

import com.torrerix.common.ui.SignOKUiResult;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;

import config.ui.BaseAppActivity;

/**
 * 确认签约
 * 
 */
@InjectLayer(R.layout.confirm_sign_activity)
public class ConfirmSignActivity extends BaseAppActivity implements
		MenuTopListener {

	@InjectAll
	Views views;

	private SignOKUiResult mSignOKUiResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mymenutop.setCenterText("签约确认");
		mymenutop.setLeftImage(0);

		views.checkSignBtn.setOnClickListener(mClickListener);
		views.backBtn.setOnClickListener(mClickListener);

		// When no SignOKUiResult is in the bundle, the three text views keep the text from the
		// layout.
		mSignOKUiResult = BaseUtil.serializableGet(mBundle,
				SignOKUiResult.class);
		if (mSignOKUiResult != null) {
			views.signResident.setText(mSignOKUiResult.signUserName);
			views.signDoctor.setText(mSignOKUiResult.signDoctorName);
			views.doorParTV.setText(mSignOKUiResult.doorPlateNum);
		}

	}

	private final View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The check button goes to the signed-doctor list; the back button goes to the main
			// tabs instead of the previous screen.
			if (v.getId() == R.id.checkSignBtn) {
				startActivity(IntentFactory.getSignDoctorListActivity());
				// Finishing after starting keeps this confirmation page off the back stack.
				finish();
			} else if (v.getId() == R.id.backBtn) {
				startActivity(IntentFactory.getMainTabActivity());
				finish();
			}
		}
	};

	/**
	 * Ignores every top-bar click, so leaving this page is possible only through the two buttons.
	 */
	@Override
	public void onMenuTopClick(View v, int vID) {

	}

	class Views {
		@InjectView(id = R.id.signResident)
		TextView signResident;
		@InjectView(id = R.id.signDoctor)
		TextView signDoctor;
		@InjectView(id = R.id.doorParTV)
		TextView doorParTV;
		@InjectView(id = R.id.checkSignBtn)
		Button checkSignBtn;
		@InjectView(id = R.id.backBtn)
		Button backBtn;
	}

}
