/*
 * Entry screen for consultations with two choices. Asking a doctor opens the community department
 * list, but only once an area id is set; otherwise a toast asks the user to set a community.
 * Asking a question opens the fast-ask screen. While the screen is alive it stays registered on
 * the default EventBus, and any SwitchFramentEvent closes it.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.common.eventbusentry.SwitchFramentEvent;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;

import config.ui.BaseAppActivity;

import de.greenrobot.event.EventBus;

/** 
 * @说明:问诊
 */
@InjectLayer(R.layout.in_quiry_activity_lay)
public class InQuiryActivity extends BaseAppActivity implements MenuTopListener {

	@InjectView(id = R.id.inquiryDoctor)
	LinearLayout inquiryDoctor;
	@InjectView(id = R.id.inquiryQuestion)
	LinearLayout inquiryQuestion;

	private final ConfigApplication app = ConfigApplication.getApplication();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("问诊");
		inquiryDoctor.setOnClickListener(mClicklistener);
		inquiryQuestion.setOnClickListener(mClicklistener);
		// Paired with unregister in onDestroy so the bus stops delivering to, and holding, a
		// finished activity.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * The onEventMainThread name makes EventBus deliver on the main thread; the event's contents
	 * are ignored and any such event closes the screen.
	 */
	public void onEventMainThread(SwitchFramentEvent eventMessage) {
		finish();
	}

	private final View.OnClickListener mClicklistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.inquiryDoctor) {
				// A null or empty area id blocks the doctor list.
				if (TextUtils.isEmpty(app.getAreaId())) {
					ToastUtil.makeShortToast(mContext, "请先设置所在社区");
				} else {
					Intent intent = IntentFactory.getCommunityDepartListActivity();
					startActivity(intent);
				}
			} else if (v.getId() == R.id.inquiryQuestion) {
				Intent intent = IntentFactory.getChunyuFastAskActivity();
				startActivity(intent);
			}
		}
	};

	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		}
	}

}
