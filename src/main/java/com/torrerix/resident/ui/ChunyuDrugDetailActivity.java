/*
 * Shows the details of one drug fetched from the server by its id. onCreate takes the drug name
 * and id from the launching intent, sets the name as the title, and either closes at once when the
 * id is missing or starts loadData. The response callback stores the parsed object in result, then
 * reflashView copies its seven text fields into the injected text views.
 */
package com.torrerix.resident.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.chunyu.ChunyuDrugResult;
import com.torrerix.resident.R;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

@InjectLayer(R.layout.chunyu_drug_detail_activity_lay)
public class ChunyuDrugDetailActivity extends BaseAppActivity implements
		MenuTopListener {
	/**
	 * Intent extra keys that a launching screen fills in; DRUG_ID is required and DRUG_NAME is
	 * used only as the title.
	 */
	public static final String DRUG_ID = "DRUG_ID";
	public static final String DRUG_NAME = "DRUG_NAME";

	@InjectAll
	Views view;

	/**
	 * Stays null until the HTTP callback stores the parsed response.
	 */
	private ChunyuDrugResult result;
	private String drugId;

	class Views {
		@InjectView(id = R.id.chinese_nameTV)
		TextView chinese_nameTV;
		@InjectView(id = R.id.effectsContentTV)
		TextView effectsContentTV;
		@InjectView(id = R.id.chemicalsContentTV)
		TextView chemicalsContentTV;
		@InjectView(id = R.id.interactionContentTV)
		TextView interactionContentTV;
		@InjectView(id = R.id.side_effectContentTV)
		TextView side_effectContentTV;
		@InjectView(id = R.id.contrindictionContentTV)
		TextView contrindictionContentTV;
		@InjectView(id = R.id.precautionsContentTV)
		TextView precautionsContentTV;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText(getIntent().getStringExtra(DRUG_NAME));
		drugId = getIntent().getStringExtra(DRUG_ID);
		// A missing or empty id shows a toast and closes the screen without sending any request.
		if (TextUtils.isEmpty(drugId)) {
			ToastUtil.makeShortToast(mContext, "数据异常");
			finish();
		} else {
			loadData();
		}
	}

	/**
	 * Reads every field through result.getChunyu(), so it may run only after the callback has
	 * stored a non-null result.
	 */
	private void reflashView() {
		view.chinese_nameTV.setText(result.getChunyu().getChinese_name());
		view.effectsContentTV.setText(result.getChunyu().getEffects());
		view.chemicalsContentTV.setText(result.getChunyu().getChemicals());
		view.interactionContentTV.setText(result.getChunyu().getInteraction());
		view.side_effectContentTV.setText(result.getChunyu().getSide_effect());
		view.contrindictionContentTV.setText(result.getChunyu()
				.getContrindiction());
		view.precautionsContentTV
				.setText(result.getChunyu().getPrecautions());
	}

	private void loadData() {
		YktHttp.medicineDrugMore(drugId).doHttp(ChunyuDrugResult.class,
				new JsonHttpHandler() {

					@Override
					public void httpCallBack(Object resultObject,
							String resultString, int status) {
						result = (ChunyuDrugResult) resultObject;
						// A null parsed result is handled like a missing id: toast, then close.
						if (result != null) {
							reflashView();
						} else {
							ToastUtil.makeShortToast(mContext, "数据异常");
							finish();
						}
					}
				});
	}

	@Override
	public void onMenuTopClick(View v, int vID) {
		switch (vID) {
		// The left top-bar button closes the screen; other top-bar clicks are ignored.
		case R.id.menutop_left:
			finish();
			break;

		default:
			break;
		}
	}
}
