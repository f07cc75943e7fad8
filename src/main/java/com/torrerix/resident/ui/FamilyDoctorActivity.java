/*
 * Family doctor hub screen. The class-level annotation sets the layout and the Views holder
 * receives its views; onCreate then sets the title and routes seven views' clicks to one listener.
 * Four info rows each open the common web-info screen, passing a serializable WebUrlInfo that
 * holds a title and a fixed page address. The other views start the signing flow, the code
 * scanner, or the signed-doctor list, and the top menu's left button closes the screen.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.menutopview.MenuTopListener;

import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;

import config.ui.BaseAppActivity;

@InjectLayer(R.layout.family_doctor_activity_lay)
public class FamilyDoctorActivity extends BaseAppActivity implements MenuTopListener {

	/**
	 * Fields are bound by id through the InjectView annotations, so each id must exist in the
	 * layout named in InjectLayer.
	 */
	class Views {
		@InjectView(id = R.id.firstItem)
		LinearLayout firstItem;
		@InjectView(id = R.id.secendItem)
		LinearLayout secendItem;
		@InjectView(id = R.id.thirdItem)
		LinearLayout thirdItem;
		@InjectView(id = R.id.forthItem)
		LinearLayout forthItem;
		@InjectView(id = R.id.checkSignDoctor)
		Button checkSignDoctor;
		@InjectView(id = R.id.saoyisao)
		TextView saoyisao;
		@InjectView(id = R.id.noDoctorLay)
		LinearLayout noDoctorLay;
		@InjectView(id = R.id.signDoctor)
		Button signDoctor;
	}

	/**
	 * Instance filled by the injection framework; onCreate dereferences its fields right after
	 * super.onCreate, so they are expected to be set by then.
	 */
	@InjectAll
	Views views;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("家庭医生");
		views.checkSignDoctor.setOnClickListener(mClickListener);
		views.firstItem.setOnClickListener(mClickListener);
		views.secendItem.setOnClickListener(mClickListener);
		views.thirdItem.setOnClickListener(mClickListener);
		views.forthItem.setOnClickListener(mClickListener);
		views.saoyisao.setOnClickListener(mClickListener);
		views.signDoctor.setOnClickListener(mClickListener);
	}

	/**
	 * Dispatches on the tapped view's id; an id matched by no branch does nothing.
	 */
	private final View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int vID = v.getId();
			if (vID == R.id.signDoctor) {
				startActivity(IntentFactory.getNewSignActivity());
			} else if (vID == R.id.firstItem) {
				// Each info row builds the same kind of Intent: the web-info screen plus a
				// WebUrlInfo carrying page title and address, stored in the Intent through
				// BaseUtil.serializablePut before the screen is started.
				Intent intent = IntentFactory.getCommon_WebInfoActivity();
				WebUrlInfo mWebUrlInfo = new WebUrlInfo().setTitle("免费问诊").setUrl("http://files.example/qyys/mfwz.html");
				BaseUtil.serializablePut(intent, mWebUrlInfo);
				startActivity(intent);
			} else if (vID == R.id.secendItem) {
				Intent intent = IntentFactory.getCommon_WebInfoActivity();
				WebUrlInfo mWebUrlInfo = new WebUrlInfo().setTitle("健康档案").setUrl(
						"http://files.example/qyys/jkdan.html");
				BaseUtil.serializablePut(intent, mWebUrlInfo);
				startActivity(intent);
			} else if (vID == R.id.thirdItem) {
				Intent intent = IntentFactory.getCommon_WebInfoActivity();
				WebUrlInfo mWebUrlInfo = new WebUrlInfo().setTitle("双向转诊").setUrl(
						"http://files.example/qyys/sxzz.html");
				BaseUtil.serializablePut(intent, mWebUrlInfo);
				startActivity(intent);
			} else if (vID == R.id.forthItem) {
				Intent intent = IntentFactory.getCommon_WebInfoActivity();
				WebUrlInfo mWebUrlInfo = new WebUrlInfo().setTitle("医保优惠").setUrl(
						"http://files.example/qyys/ybyh.html");
				BaseUtil.serializablePut(intent, mWebUrlInfo);
				startActivity(intent);
			} else if (vID == R.id.saoyisao) {
				startActivity(IntentFactory.getZxingActivity());
			} else if (vID == R.id.checkSignDoctor) {
				startActivity(IntentFactory.getSignDoctorListActivity());
			}
		}
	};

	/**
	 * Only the left menu button is handled; it closes the screen.
	 */
	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		}
	}
}
