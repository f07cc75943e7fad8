/*
 * Edits one height and weight health record for a family member. If a record comes in the intent,
 * the form is filled from it and the delete button is shown; otherwise the values come from the
 * rulers' current positions and the current time. Ruler moves, the time dialog and phrases
 * returned by the common-words screen update the fields heightValue, weightValue, recordTime and
 * remark. The save button sends these fields to the add endpoint, and the delete button calls the
 * delete endpoint. On success, an existing record is returned to the caller with operate code 1
 * for an edit or 0 for a deletion, and the screen finishes. Without a member bean, the screen
 * shows a toast and finishes before any field is set.
 */
package com.torrerix.resident.ui;

import android.app.Activity;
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

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 健康记录身高体重界面
 */
@InjectLayer(R.layout.healthself_height_weight_activity_lay)
public class HealthSelfHeightWeightActivity extends BaseAppActivity implements MenuTopListener {

	/**
	 * Filled by the injection library from the layout; every widget is reached through this
	 * holder.
	 */
	@InjectAll
	Views views;

	private FamilyMemberBean memberBean;
	private HealthListBean healthItem;
	private TimeSelectDialog timeSelectDialog;

	private long recordTime;
	private double heightValue;
	private double weightValue;
	private String healthId;
	private String remark;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mymenutop.setCenterText("身高体重");
		mymenutop.setRightText("保存");

		memberBean = (FamilyMemberBean) getIntent().getSerializableExtra("HEALTHSELF_MEMBER_ITEM_KEY");
		// A member is required because the save request sends its memberId as userId.
		if (memberBean == null) {
			ToastUtil.makeShortToast(mContext, "数据异常");
			// finish() does not return, so the else branch is what keeps the rest of setup from
			// running.
			finish();
		} else {
			healthItem = (HealthListBean) getIntent().getSerializableExtra("HEALTHSELF_RECORD_ITEM_KEY");
			if(healthItem!= null){
				healthId = healthItem.healthId;
				// Stored values are shown as they are, not rounded as in the new-record branch.
				heightValue = healthItem.height;
				weightValue = healthItem.weight;
			
				recordTime = healthItem.recordDate;
				remark = healthItem.remark;
				if(!TextUtils.isEmpty(remark)){
					views.remarkTv.setText(remark);
					views.remarkTv.setSelection(remark.length());
				}
				
				views.HeightRulerView.setCurrentValue((float) heightValue);
				views.WeightRulerView.setCurrentValue((float) weightValue);
				
				views.deleteBtn.setVisibility(View.VISIBLE);
			}else{
				// The empty healthId is sent as it is by the same add request used for existing
				// records, and it is the only identifier in that request.
				healthId = "";
				remark = "";
				
				// BigDecimal of a float holds its exact binary value, and setScale(1, HALF_UP)
				// rounds it to one decimal. For example, 170.25f is exact in binary and becomes
				// 170.3.
				BigDecimal df1 = new BigDecimal(views.HeightRulerView.getCurrentValue());
				heightValue = df1.setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
				BigDecimal df2 = new BigDecimal(views.WeightRulerView.getCurrentValue());
				weightValue = df2.setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
				
				recordTime = System.currentTimeMillis();
				
				views.deleteBtn.setVisibility(View.GONE);
			}
			
			views.clockTime.setText(TimeUtils.format12ClockTime(recordTime));
			views.dateTime.setText(TimeUtils.formatTime(recordTime, TimeUtils.DATE_FORMAT_DATE));
			
			views.clockTime.setOnClickListener(mOnClickListener);
			views.commonWordBtn.setOnClickListener(mOnClickListener);
			views.deleteBtn.setOnClickListener(mOnClickListener);

			// Appending "" uses Double.toString, so a whole value shows as, for example, 65.0.
			views.WeightTv.setText(weightValue + "");
			views.HeightTv.setText(heightValue + "");

			views.HeightRulerView.setRulerChangerListener(rulerChangerListener);
			views.WeightRulerView.setRulerChangerListener(rulerChangerListener);
		}

	}
	
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// 1001 matches the request code used when opening the common-words screen. A result with
		// an empty phrase is ignored.
		if(arg0 == 1001 && arg1 == Activity.RESULT_OK && !TextUtils.isEmpty(arg2.getStringExtra("HEALTHSELF_COMMONWORDS_STRING_KEY"))){
			if(TextUtils.isEmpty(views.remarkTv.getText().toString().trim())){
				remark = arg2.getStringExtra("HEALTHSELF_COMMONWORDS_STRING_KEY");
			}else{
				// Appends to the untrimmed current text with a comma, so "a" plus the phrase "b"
				// gives "a,b".
				remark = views.remarkTv.getText().toString() + "," + arg2.getStringExtra("HEALTHSELF_COMMONWORDS_STRING_KEY");
			}
			if(!TextUtils.isEmpty(remark)){
				views.remarkTv.setText(remark);
				views.remarkTv.setSelection(remark.length());
			}
		}
	}

	/**
	 * The dialog is built once and reused. On submit, the chosen time is read from the button's
	 * tag as milliseconds.
	 */
	private void showTimeSelectDialog() {
		if (timeSelectDialog == null) {
			timeSelectDialog = new TimeSelectDialog(mContext, new BaseDialogClickListener() {

				@Override
				public void onDialogItemClick(View v, Object tag) {
					if (v.getId() == R.id.timeSelect_Submit) {
						recordTime = (Long) v.getTag();
						
						views.clockTime.setText(TimeUtils.format12ClockTime(recordTime));
						views.dateTime.setText(TimeUtils.formatTime(recordTime, TimeUtils.DATE_FORMAT_DATE));
					}
				}
			});
		}
		
		// selectable range: 30 days back to 60 days ahead
		timeSelectDialog.setDateValue(TimeUtils.getCurrentTime() - 30L * 24 * 60 * 60 * 1000, TimeUtils.getCurrentTime() + 60L * 24 * 60 * 60 * 1000, TimeUtils.getCurrentTime());

		timeSelectDialog.show();
	}

	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		} else if (vID == R.id.menutop_right) {
			doHttpHealthAddHealthItem();
		}
	}
	
	/**
	 * 删除记录-》健康记录
	 */
	private void doHttpHealthDeleteHealthItem() {
		YktHttp.healthDeleteHealthItem(healthId)
				.doHttp(CommonResult.class, new JsonHttpListener() {
					@Override
					public boolean httpCallBackFilter(String resultString,
							int status) {
						return false;
					}

					@Override
					public void httpCallBack(Object resultObject,
							String resultString, int status) {
						CommonResult result = (CommonResult) resultObject;
						// Success means a parsed result with ret equal to 1. A null result or any
						// other ret shows the failure toast and keeps the screen open.
						if (result != null && result.ret == 1) {
							ToastUtil.makeShortToast(mContext,"成功");
							// The delete button is visible only when healthItem is set. Operate
							// code 0 tells the caller the returned record was removed.
							if(healthItem != null){
								Intent intent = new Intent();
								intent.putExtra("HEALTHSELF_RECORD_ITEM_OPERATE_KEY", 0);
								intent.putExtra("HEALTHSELF_RECORD_ITEM_KEY", healthItem);
								setResult(Activity.RESULT_OK,intent);
							}
							finish();
						}else{
							ToastUtil.makeShortToast(mContext,"失败");
						}

					}
				});
	}

	/**
	 * 增加记录-》健康记录
	 */
	private void doHttpHealthAddHealthItem() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("healthId", healthId);
		hashMap.put("userId", memberBean.memberId);
		hashMap.put("recordDate", recordTime + "");
		// The remark is read again from the edit box and trimmed, so typing after choosing phrases
		// is included.
		hashMap.put("remark", views.remarkTv.getText().toString().trim());
		hashMap.put("title", "身高体重");
		// Type 1 matches the type passed to the common-words screen and the height_weight key used
		// when saving common phrases.
		hashMap.put("typeId", "1");
		hashMap.put("height", heightValue + "");
		hashMap.put("weight", weightValue + "");
		hashMap.put("elementUnit", "厘米/公斤");

		YktHttp.healthAddHealthItem(hashMap)
				.doHttp(CommonResult.class, new JsonHttpListener() {
					@Override
					public boolean httpCallBackFilter(String resultString,
							int status) {
						return false;
					}

					@Override
					public void httpCallBack(Object resultObject,
							String resultString, int status) {
						CommonResult result = (CommonResult) resultObject;
						if (result != null && result.ret == 1) {
							ToastUtil.makeShortToast(mContext,"成功");
							if(healthItem != null){
								// Copies the saved values into the record so the caller gets the
								// edited record back with operate code 1.
								healthItem.height = heightValue;
								healthItem.weight = weightValue;
								healthItem.recordDate = recordTime;
								healthItem.remark = views.remarkTv.getText().toString().trim();
								
								Intent intent = new Intent();
								intent.putExtra("HEALTHSELF_RECORD_ITEM_OPERATE_KEY", 1);
								intent.putExtra("HEALTHSELF_RECORD_ITEM_KEY", healthItem);
								setResult(Activity.RESULT_OK,intent);
							}else{
								// A new record returns a plain OK with no data.
								setResult(Activity.RESULT_OK);
							}
							finish();
						}else {
							ToastUtil.makeShortToast(mContext, "失败");
						}
					}
				});
	}

	/**
	 * 监听事件
	 */
	private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.commonWordBtn) {
				// Passes type 1 so the phrase list matches this record kind. The chosen phrase
				// comes back to onActivityResult under code 1001.
				Intent intent = IntentFactory.getHealthSelfCommonWordsActivity();
				intent.putExtra("HEALTHSELF_RECORD_TYPE_KEY", 1);
				startActivityForResult(intent,1001);
			}else if(v.getId() == R.id.deleteBtn){
				doHttpHealthDeleteHealthItem();				
			}else if(v.getId() == R.id.clockTime){
				showTimeSelectDialog();
			}
		}
	};
	
	/**
	 * 滚轮回调
	 */
	private final RulerChangerListener rulerChangerListener = new RulerChangerListener() {

		@Override
		public void onRulerValueChanger(RulerView mRulerView,
				float currentValue, float oldValue) {
			// One listener serves both rulers, so the view id picks the field. The value is
			// rounded the same way as on first load.
			if(mRulerView.getId() == R.id.HeightRulerView){
				BigDecimal df1 = new BigDecimal(views.HeightRulerView.getCurrentValue());
				heightValue = df1.setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
				views.HeightTv.setText(heightValue + "");
			}else if(mRulerView.getId() == R.id.WeightRulerView){
				BigDecimal df2 = new BigDecimal(views.WeightRulerView.getCurrentValue());
				weightValue = df2.setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
				views.WeightTv.setText(weightValue + "");
			}
		}
	};

	/**
	 * Each field is bound to the view with the matching id by the InjectView annotation.
	 */
	class Views {
		@InjectView(id=R.id.clockTime)
		TextView clockTime;
		@InjectView(id=R.id.dateTime)
		TextView dateTime;
		@InjectView(id=R.id.commonWordBtn)
		RelativeLayout commonWordBtn;
		@InjectView(id=R.id.remarkTv)
		EditText remarkTv;
		@InjectView(id=R.id.HeightRulerView)
		RulerView HeightRulerView;
		@InjectView(id=R.id.HeightTv)
		TextView HeightTv;
		@InjectView(id=R.id.WeightRulerView)
		RulerView WeightRulerView;
		@InjectView(id=R.id.WeightTv)
		TextView WeightTv;
		@InjectView(id=R.id.deleteBtn)
		Button deleteBtn;
	}

}
