/*
 * Lets the user record or edit a blood pressure reading for a family member and save or delete it
 * on the server. onCreate reads the member and an optional existing record from the intent extras.
 * It then fills two ruler views, their value labels, the remark field and the time labels. The
 * ruler listener, the time dialog and the common-words result keep the fields ContractionValue,
 * DiastoleValue, recordTime and remark current. The save and delete requests read those fields. On
 * success they set a result carrying an operate code and the record, then finish.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.https.config.JsonHttpListener;
import base.library.basetools.TimeUtils;
import base.view.dialog.BaseDialogClickListener;
import base.view.menutopview.MenuTopListener;
import base.view.rulerview.RulerView;
import base.view.rulerview.tools.RulerChangerListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.healthself.HealthListBean;
import com.torrerix.common.resident.FamilyMemberBean;
import com.torrerix.config.IntentFactory;
import com.torrerix.dialog.TimeSelectDialog;
import com.torrerix.resident.R;

import config.ui.BaseAppActivity;

import java.util.HashMap;

@InjectLayer(R.layout.healthself_bloodpressure_activity_lay)
public class HealthSelfBloodpressureActivity extends BaseAppActivity implements MenuTopListener { 

	@InjectAll
	Views views;

	/**
	 * Required. Its memberId is sent as userId, and onCreate closes the screen when it is absent.
	 */
	private FamilyMemberBean memberBean;

	/**
	 * Null means a new record. When present, it is updated in place after a successful save and
	 * returned to the caller.
	 */
	private HealthListBean healthItem;

	private TimeSelectDialog timeSelectDialog;

	/**
	 * An empty string for a new record. The delete button is hidden in that case, so delete only
	 * runs with an id taken from an existing record.
	 */
	private String healthId;

	/**
	 * Epoch milliseconds. It comes from the record, from the current time, or from the time
	 * dialog.
	 */
	private long recordTime;

	/**
	 * The systolic value as an int, updated by the ruler listener and sent as syStolic on save.
	 */
	private int ContractionValue;

	private int DiastoleValue;

	private String remark;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("血压");
		mymenutop.setRightText("保存");

		// Without a member there is nothing to save against, so the activity finishes. The return
		// keeps the rest of onCreate from running.
		memberBean = (FamilyMemberBean) getIntent().getSerializableExtra("HEALTHSELF_MEMBER_ITEM_KEY");
		if (memberBean == null) {
			ToastUtil.makeShortToast(mContext, "数据异常");
			finish();
			return;
		}

		healthItem = (HealthListBean) getIntent().getSerializableExtra("HEALTHSELF_RECORD_ITEM_KEY");
		if (healthItem != null) {
			healthId = healthItem.healthId;

			ContractionValue = healthItem.syStolic;
			DiastoleValue = healthItem.diaStolic;
			recordTime = healthItem.recordDate;

			remark = healthItem.remark;
			if (!TextUtils.isEmpty(remark)) {
				views.remarkTv.setText(remark);
				views.remarkTv.setSelection(remark.length());
			}

			views.ContractionRulerView.setCurrentValue(ContractionValue);
			views.DiastoleRulerView.setCurrentValue(DiastoleValue);

			views.deleteBtn.setVisibility(View.VISIBLE);

		} else {
			// New record: the values start at whatever the rulers show, so the labels and the
			// saved numbers match the ruler defaults.
			healthId = "";

			remark = "";

			ContractionValue = (int) views.ContractionRulerView.getCurrentValue();
			DiastoleValue = (int) views.DiastoleRulerView.getCurrentValue();
			recordTime = System.currentTimeMillis();

			views.deleteBtn.setVisibility(View.GONE);
		}
		views.clockTime.setOnClickListener(mOnClickListener);
		views.commonWordBtn.setOnClickListener(mOnClickListener);
		views.deleteBtn.setOnClickListener(mOnClickListener);

		views.ContractionRulerView.setRulerChangerListener(rulerChangerListener);
		views.DiastoleRulerView.setRulerChangerListener(rulerChangerListener);

		views.ContractionTv.setText(ContractionValue + "");
		// Colours the label by range. For systolic, 85 is below 90 and gets cr1, 150 is above 140
		// and gets co1, and 120 gets cg1.
		views.ContractionTv.setTextColor(getResources().getColor(getTextViewColor(ContractionValue, 90, 140)));
		views.DiastoleTv.setText(DiastoleValue + "");
		views.DiastoleTv.setTextColor(getResources().getColor(getTextViewColor(DiastoleValue, 60, 90)));

		views.clockTime.setText(TimeUtils.format12ClockTime(recordTime));

		views.dateTime.setText(TimeUtils.formatTime(recordTime, TimeUtils.DATE_FORMAT_DATE));
	}

	@SuppressWarnings("deprecation")
	private int getTextViewColor(int currentValue, int smallValue, int bigValue) {
		// Both bounds fall in the middle band. A value equal to smallValue or bigValue returns
		// cg1.
		return currentValue < smallValue ? R.color.cr1 : (currentValue > bigValue ? R.color.co1 : R.color.cg1);
	}

	/**
	 * A single listener serves both rulers and tells them apart by view id. The float is
	 * truncated, so 119.7 becomes 119.
	 */
	private final RulerChangerListener rulerChangerListener = new RulerChangerListener() {
		@SuppressWarnings("deprecation")
		@Override
		public void onRulerValueChanger(RulerView mRulerView, float rulerValue, float oldValue) {
			if (mRulerView.getId() == R.id.ContractionRulerView) {
				ContractionValue = (int) rulerValue;
				views.ContractionTv.setText("" + ContractionValue);
				views.ContractionTv.setTextColor(getResources().getColor(getTextViewColor(ContractionValue, 90, 140)));
			} else if (mRulerView.getId() == R.id.DiastoleRulerView) {
				DiastoleValue = (int) rulerValue;
				views.DiastoleTv.setText("" + DiastoleValue);
				views.DiastoleTv.setTextColor(getResources().getColor(getTextViewColor(DiastoleValue, 60, 90)));

			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1001 is the request code used by commonWordBtn. An empty returned word leaves the remark
		// untouched.
		if (requestCode == 1001 && resultCode == RESULT_OK && !TextUtils.isEmpty(data.getStringExtra("HEALTHSELF_COMMONWORDS_STRING_KEY"))) {
			// A whitespace-only field is replaced. Otherwise the word is appended after a comma,
			// so "dizzy" plus "tired" gives "dizzy,tired".
			if (TextUtils.isEmpty(views.remarkTv.getText().toString().trim())) {
				remark = data.getStringExtra("HEALTHSELF_COMMONWORDS_STRING_KEY");
			} else {
				remark = views.remarkTv.getText().toString() + "," + data.getStringExtra("HEALTHSELF_COMMONWORDS_STRING_KEY");
			}
			if (!TextUtils.isEmpty(remark)) {
				views.remarkTv.setText(remark);
				views.remarkTv.setSelection(remark.length());
			}
		}
	}

	private final android.view.View.OnClickListener mOnClickListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.commonWordBtn) {
				Intent intent = IntentFactory.getHealthSelfCommonWordsActivity();
				// Passes type 0, the same code that save sends as typeId.
				intent.putExtra("HEALTHSELF_RECORD_TYPE_KEY", 0);
				startActivityForResult(intent, 1001);

			} else if (v.getId() == R.id.deleteBtn) {
				doHttpHealthDeleteHealthItem();
			} else if (v.getId() == R.id.clockTime) {
				showTimeSelectDialog();
			}
		}
	};

	/**
	 * The dialog is built once and reused. The range is reset on every show, and the initial value
	 * is the current time, not recordTime.
	 */
	private void showTimeSelectDialog() {
		if (timeSelectDialog == null) {
			timeSelectDialog = new TimeSelectDialog(mContext, new BaseDialogClickListener() {
				@Override
				public void onDialogItemClick(View v, Object dialogPosition) {
					if (v.getId() == R.id.timeSelect_Submit) {
						// The submit view's tag carries the chosen time as a Long in milliseconds.
						// Both the clock and date labels are refreshed from it.
						recordTime = (Long) v.getTag();
						views.clockTime.setText(TimeUtils.format12ClockTime(recordTime));
						views.dateTime.setText(TimeUtils.formatTime(recordTime, TimeUtils.DATE_FORMAT_DATE));
					}
				}
			});
		}
		// selectable range: 30 days back to 60 days ahead
		timeSelectDialog.setDateValue(TimeUtils.getCurrentTime() - 2592000000L, TimeUtils.getCurrentTime() + 5184000000L, TimeUtils.getCurrentTime());
		timeSelectDialog.show();
	}

	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		} else if (vID == R.id.menutop_right) {

			// Equal values are rejected too, so 80/80 shows the toast and nothing is sent.
			if (ContractionValue <= DiastoleValue) {
				ToastUtil.makeShortToast(mContext, "收缩压要比舒张压高！");
			} else {
				doHttpHealthAddHealthItem();
			}

		}
	}

	private void doHttpHealthDeleteHealthItem() {
		YktHttp.healthDeleteHealthItem(healthId).doHttp(CommonResult.class, new JsonHttpListener() {
			@Override
			public boolean httpCallBackFilter(String jsonString, int requestId) {
				return false;
			}

			@Override
			public void httpCallBack(Object object, String jsonString, int requestId) {
				CommonResult ret = (CommonResult) object;
				// A ret of 1 means success. Operate code 0 tells the caller the record was
				// deleted.
				if (ret != null && ret.ret == 1) {
					ToastUtil.makeShortToast(mContext, "成功");
					if (healthItem != null) {
						Intent intent = new Intent();
						intent.putExtra("HEALTHSELF_RECORD_ITEM_OPERATE_KEY", 0);
						intent.putExtra("HEALTHSELF_RECORD_ITEM_KEY", healthItem);
						setResult(RESULT_OK, intent);
					}
					finish();
				} else {
					ToastUtil.makeShortToast(mContext, "失败");
				}
			}
		});
	}

	/**
	 * The same request serves new and edited records. Only healthId differs, being empty for a new
	 * one.
	 */
	private void doHttpHealthAddHealthItem() {
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("healthId", healthId);

		params.put("userId", memberBean.memberId);

		params.put("recordDate", recordTime + "");

		// The remark is read fresh from the field and trimmed, so text typed after picking common
		// words is saved as well.
		params.put("remark", views.remarkTv.getText().toString().trim());

		params.put("title", "血压");

		params.put("typeId", "0");

		params.put("syStolic", ContractionValue + "");

		params.put("diaStolic", DiastoleValue + "");

		params.put("elementUnit", "mmHg");

		YktHttp.healthAddHealthItem(params).doHttp(CommonResult.class, new JsonHttpListener() {
			@Override
			public boolean httpCallBackFilter(String jsonString, int requestId) {
				return false;
			}

			@Override
			public void httpCallBack(Object object, String jsonString, int requestId) {
				CommonResult ret = (CommonResult) object;
				if (ret != null && ret.ret == 1) {
					ToastUtil.makeShortToast(mContext, "成功");

					// For an edit, the caller gets the updated record with operate code 1. A new
					// record returns RESULT_OK with no extras.
					if (healthItem != null) {
						healthItem.diaStolic = DiastoleValue;
						healthItem.syStolic = ContractionValue;
						healthItem.recordDate = recordTime;
						healthItem.remark = views.remarkTv.getText().toString().trim();

						Intent intent = new Intent();
						intent.putExtra("HEALTHSELF_RECORD_ITEM_OPERATE_KEY", 1);
						intent.putExtra("HEALTHSELF_RECORD_ITEM_KEY", healthItem);
						setResult(RESULT_OK, intent);
					} else {
						setResult(RESULT_OK);
					}

					finish();

				} else {
					ToastUtil.makeShortToast(mContext, "失败");
				}
			}
		});

	}

	/**
	 * Widgets looked up by id from healthself_bloodpressure_activity_lay.
	 */
	class Views {
		@InjectView(id = R.id.ContractionRulerView)
		RulerView ContractionRulerView;
		@InjectView(id = R.id.ContractionTv)
		TextView ContractionTv;
		@InjectView(id = R.id.DiastoleRulerView)
		RulerView DiastoleRulerView;
		@InjectView(id = R.id.DiastoleTv)
		TextView DiastoleTv;

		@InjectView(id = R.id.remarkTv)
		EditText remarkTv;
		@InjectView(id = R.id.commonWordBtn)
		RelativeLayout commonWordBtn;
		@InjectView(id = R.id.deleteBtn)
		Button deleteBtn;
		@InjectView(id = R.id.clockTime)
		TextView clockTime;
		@InjectView(id = R.id.dateTime)
		TextView dateTime;
	}
}
