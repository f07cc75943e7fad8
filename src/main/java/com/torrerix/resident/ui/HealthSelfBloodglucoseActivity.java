/*
 * Lets the user add, edit or delete one blood glucose reading for a family member: the value is
 * picked on a ruler, the time in a dialog, and a remark is typed or picked from common words.
 * onCreate fills the shared fields (healthId, ruleValue, recordTime, remark, bloodSugarType)
 * either from a passed record or from defaults. The ruler listener, the time dialog and the
 * common-words result then keep those fields and the on-screen text in step. Save and delete post
 * to the server through YktHttp. On success the activity hands the changed record and an operation
 * code back to its caller and finishes.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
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
 * 个人健康记录－血糖
 */
@InjectLayer(R.layout.healthself_bloodglucose_activity_lay)
public class HealthSelfBloodglucoseActivity extends BaseAppActivity implements MenuTopListener {

    /**
     * Intent extra read only when no record is passed; it gives the type of a new reading, 0 or 1,
     * and defaults to 0.
     */
    public final static String HEALTHSELF_BLOODGLUCOSE_TYPE_KEY = "HEALTHSELF_BLOODGLUCOSE_TYPE_KEY";


    @InjectAll
    Views views;
    /**
     * Empty string for a new record, so the save request then carries an empty healthId.
     */
    private String healthId;// 健康档案id
    private FamilyMemberBean memberBean;

    /**
     * Non-null only when editing; the delete button is shown and the result intent is filled only
     * in that case.
     */
    private HealthListBean healthItem;
    /**
     * Current reading in mmol/L, the unit sent as elementUnit, kept at one decimal place.
     */
    private double ruleValue;
    /**
     * Epoch milliseconds; the default is the time the screen opened.
     */
    private long recordTime; //记录时间
    private String remark;
    /**
     * 0 or 1; it picks the title, the upper bound of the colour check and the title sent on save.
     */
    private int bloodSugarType;
    /**
     * Built on first use and then reused.
     */
    private TimeSelectDialog timeSelectDialog;

    /**
     * =============初始化===============================
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mymenutop.setRightText("保存");

        memberBean = (FamilyMemberBean) getIntent().getSerializableExtra("HEALTHSELF_MEMBER_ITEM_KEY");
        if(memberBean==null){
            ToastUtil.makeShortToast(mContext,"数据异常");
            finish();
            return;
        }

        // A passed record means edit mode; its values override the ruler default and the current
        // time.
        healthItem = (HealthListBean) getIntent().getSerializableExtra("HEALTHSELF_RECORD_ITEM_KEY");
        if (healthItem != null) {
            healthId = healthItem.healthId;
            ruleValue = healthItem.bloodSugar;
            recordTime = healthItem.recordDate;
            remark = healthItem.remark;
            if(!TextUtils.isEmpty(remark)){
                views.remarkTv.setText(remark);
                views.remarkTv.setSelection(remark.length());
            }
            views.deleteBtn.setVisibility(View.VISIBLE);
            // An empty title counts as type 1; otherwise only a title containing 餐前 gives type 0.
            if (TextUtils.isEmpty(healthItem.title)) {
                bloodSugarType = 1;
            }else{
                if (healthItem.title.contains("餐前")) {
                    bloodSugarType = 0;
                }else{
                    bloodSugarType = 1;
                }
            }
            // Moves the ruler to the stored value, so the first drag starts from the saved
            // reading.
            views.rulerView.setCurrentValue((float) ruleValue);
        } else {
            healthId = "";
            remark = "";
            // The ruler's float is rounded half-up to one decimal, e.g. 5.26 becomes 5.3, matching
            // how the ruler listener rounds later values.
            ruleValue = new BigDecimal(views.rulerView.getCurrentValue()).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            recordTime = System.currentTimeMillis();
            views.deleteBtn.setVisibility(View.GONE);
            bloodSugarType = getIntent().getIntExtra(HEALTHSELF_BLOODGLUCOSE_TYPE_KEY, 0);
        }

        if (bloodSugarType == 0) {
            mymenutop.setCenterText("餐前血糖");
        } else {
            mymenutop.setCenterText("餐后血糖");
        }

        views.mmolUnitTv.setText(ruleValue + "");
        views.mgdlUnitTv.setText(getmgdlUnitValue(ruleValue) + "");

        // Type 0 treats 4.5 to 7.0 as the middle band and type 1 treats 4.5 to 10 as the middle
        // band; both bounds are inclusive.
        if (bloodSugarType == 0) {
            views.mmolUnitTv.setTextColor(getResources().getColor(getTextViewColor(ruleValue, 4.5, 7.0)));
            views.mgdlUnitTv.setTextColor(getResources().getColor(getTextViewColor(ruleValue, 4.5, 7.0)));
        } else {
            views.mmolUnitTv.setTextColor(getResources().getColor(getTextViewColor(ruleValue, 4.5, 10)));
            views.mgdlUnitTv.setTextColor(getResources().getColor(getTextViewColor(ruleValue, 4.5, 10)));
        }


        views.clockTime.setText(TimeUtils.format12ClockTime(recordTime));
        views.dateTime.setText(TimeUtils.formatTime(recordTime,TimeUtils.DATE_FORMAT_DATE));

        // The listener only fires on later changes, so the block below applies the checkbox's
        // starting state by hand.
        views.checkBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    views.mgdlUnitView.setVisibility(View.VISIBLE);
                } else {
                    views.mgdlUnitView.setVisibility(View.INVISIBLE);
                }
            }
        });
        if (views.checkBtn.isChecked()) {
            views.mgdlUnitView.setVisibility(View.VISIBLE);
        } else {
            views.mgdlUnitView.setVisibility(View.INVISIBLE);
        }


        // All three views share one listener, which tells them apart by view id.
        views.clockTime.setOnClickListener(mOnClickListener);
        views.commonWordBtn.setOnClickListener(mOnClickListener);
        views.deleteBtn.setOnClickListener(mOnClickListener);
        views.rulerView.setRulerChangerListener(rulerChangerListener);
    }

    /**
     * Works out to value times 18, rounded half-up to one decimal; e.g. 5.0 gives (4.0 / 0.1) *
     * 1.8 + 18 = 90.0.
     */
    private double getmgdlUnitValue(double value) {
        return new BigDecimal(((value - 1) / 0.1 * 1.8 + 18)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * Returns a colour resource id, not a colour: cr1 below smallValue, co1 above bigValue, and
     * cg1 for anything from smallValue to bigValue inclusive.
     */
    private int getTextViewColor(double currentValue, double smallValue, double bigValue) {
        if (currentValue < smallValue) {
            return R.color.cr1;
        }
        if (currentValue > bigValue) {
            return R.color.co1;
        }
        return R.color.cg1;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 1001 with RESULT_OK and a non-empty common-words extra changes
        // the remark; anything else leaves it as it is.
        if (requestCode == 1001 && resultCode == RESULT_OK && !TextUtils.isEmpty(data.getStringExtra("HEALTHSELF_COMMONWORDS_STRING_KEY"))) {
            // A blank remark box is replaced. Otherwise the pick is appended after a comma, so "a"
            // plus "b" gives "a,b"; the untrimmed box text is kept.
            if (TextUtils.isEmpty(views.remarkTv.getText().toString().trim())) {
                remark = data.getStringExtra("HEALTHSELF_COMMONWORDS_STRING_KEY");
            } else {
                remark = views.remarkTv.getText().toString() + "," + data.getStringExtra("HEALTHSELF_COMMONWORDS_STRING_KEY");
            }
            if (!TextUtils.isEmpty(remark)) {
                views.remarkTv.setText(remark);
                // Puts the cursor at the end so the user can go on typing after the inserted
                // words.
                views.remarkTv.setSelection(remark.length());
            }
        }
    }

    @Override
    public void onMenuTopClick(View v, int vID) {
        if (vID == R.id.menutop_left) {
            finish();
        } else if (vID == R.id.menutop_right) {
            // The right menu item, labelled in onCreate, saves both new and edited records.
            doHttpHealthAddHealthItem();
        }
    }

    private final RulerChangerListener rulerChangerListener = new RulerChangerListener() {
        @Override
        public void onRulerValueChanger(RulerView mRulerView, float rulerValue, float oldValue) {
            if (mRulerView.getId() == R.id.rulerView) {
                // Reads the ruler itself rather than the rulerValue argument and rounds it like
                // onCreate does, so the text, the colour and the saved value all use the same
                // one-decimal number.
                BigDecimal df1 = new BigDecimal(views.rulerView.getCurrentValue());
                ruleValue = df1.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                views.mmolUnitTv.setText(ruleValue + "");
                views.mgdlUnitTv.setText(getmgdlUnitValue(ruleValue) + "");

                if (bloodSugarType == 0) {
                    views.mmolUnitTv.setTextColor(getResources().getColor(getTextViewColor(ruleValue, 4.5, 7.0)));
                    views.mgdlUnitTv.setTextColor(getResources().getColor(getTextViewColor(ruleValue, 4.5, 7.0)));
                } else {
                    views.mmolUnitTv.setTextColor(getResources().getColor(getTextViewColor(ruleValue, 4.5, 10)));
                    views.mgdlUnitTv.setTextColor(getResources().getColor(getTextViewColor(ruleValue, 4.5, 10)));
                }
            }
        }
    };


    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.commonWordBtn) {
                Intent intent = IntentFactory.getHealthSelfCommonWordsActivity();
                // Type 3 matches the typeId sent on save for blood glucose, so the word list shown
                // should fit this record kind.
                intent.putExtra("HEALTHSELF_RECORD_TYPE_KEY", 3);
                // The reply arrives in onActivityResult under the same code 1001.
                startActivityForResult(intent, 1001);
            } else if (v.getId() == R.id.deleteBtn) {
                doHttpHealthDeleteHealthItem();
            } else if (v.getId() == R.id.clockTime) {
                showTimeSelectDialog();
            }
        }
    };


    /**
     * =============界面中使用的组件===================
     */
    class Views {
        @InjectView(id = R.id.checkBtn)
        CheckBox checkBtn;
        @InjectView(id = R.id.rulerView)
        RulerView rulerView;
        @InjectView(id = R.id.mmolUnitTv)
        TextView mmolUnitTv;
        @InjectView(id = R.id.mgdlUnitView)
        LinearLayout mgdlUnitView;
        @InjectView(id = R.id.mgdlUnitTv)
        TextView mgdlUnitTv;
        @InjectView(id = R.id.clockTime)
        TextView clockTime;
        @InjectView(id = R.id.dateTime)
        TextView dateTime;
        @InjectView(id = R.id.commonWordBtn)
        RelativeLayout commonWordBtn;
        @InjectView(id = R.id.remarkTv)
        EditText remarkTv;
        @InjectView(id = R.id.deleteBtn)
        Button deleteBtn;

    }



    //--------------------------------------------------访问网络------


    /**
     * =========== 删除 ================
     */
    private void doHttpHealthDeleteHealthItem() {

        // Only reachable in edit mode, since the delete button is hidden for new records, so
        // healthId here is the stored record's id.
        YktHttp.healthDeleteHealthItem(healthId).doHttp(CommonResult.class, new base.library.baseioc.https.config.JsonHttpListener() {
            @Override
            public boolean httpCallBackFilter(String resultString, int ret) {
                return false;
            }

            @Override
            public void httpCallBack(Object obj, String resultString, int ret) {
                CommonResult item = (CommonResult) obj;
                // A reply with ret equal to 1 is the only success case; a null or other result
                // shows the failure toast and the screen stays open.
                if (item != null && item.ret == 1) {
                    ToastUtil.makeShortToast(mContext, "成功");
                    if (healthItem != null) {
                        Intent intent = new Intent();
                        // Operation code 0 tells the caller the returned record was deleted; code
                        // 1 is used for an edit.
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


    private void showTimeSelectDialog() {
        if (timeSelectDialog == null) {
            timeSelectDialog = new TimeSelectDialog(mContext, new BaseDialogClickListener() {
                @Override
                public void onDialogItemClick(View v, Object tag) {
                    // Only the submit button changes the time; the chosen time arrives as a Long
                    // in the button's tag.
                    if (v.getId() == R.id.timeSelect_Submit) {
                        recordTime = (Long) v.getTag();
                        views.clockTime.setText(TimeUtils.format12ClockTime(recordTime));
                        views.dateTime.setText(TimeUtils.formatTime(recordTime,TimeUtils.DATE_FORMAT_DATE));
                    }
                }
            });
        }
        // Runs on every show, so the allowed range is always 30 days back to 60 days ahead of the
        // current time, starting at now. The trailing 1000L makes each product a long; the int
        // part, e.g. 60*24*3600 = 5,184,000, fits in an int.
        timeSelectDialog.setDateValue(TimeUtils.getCurrentTime() - 30 * 24 * 3600 * 1000L, TimeUtils.getCurrentTime() + 60 * 24 * 3600 * 1000L, TimeUtils.getCurrentTime());
        timeSelectDialog.show();
    }


    /**
     * =========== 添加 or 修改 ================
     */
    private void doHttpHealthAddHealthItem() {
        // Captured once as final so the callback stores exactly the text sent, even if the box
        // changes while the request is running.
        final String remarkText = views.remarkTv.getText().toString().trim();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("healthId", healthId);
        // memberBean is non-null here because onCreate finishes the activity when it is missing.
        hashMap.put("userId", memberBean.memberId);
        hashMap.put("recordDate", recordTime + "");
        hashMap.put("remark", remarkText);
        if (bloodSugarType == 0) {
            hashMap.put("title", "餐前血糖");
        }else{
            hashMap.put("title", "餐后血糖");
        }
        hashMap.put("bloodSugarType", bloodSugarType+"");
        hashMap.put("typeId", "3");// 3血糖
        // Sent as the one-decimal mmol/L value, e.g. "5.3".
        hashMap.put("bloodSugar", ruleValue + "");
        hashMap.put("elementUnit", "mmol/L");

        YktHttp.healthAddHealthItem(hashMap).doHttp(CommonResult.class, new JsonHttpListener() {
            @Override
            public boolean httpCallBackFilter(String resultString, int status) {
                return false;
            }

            @Override
            public void httpCallBack(Object obj, String resultString, int status) {
                CommonResult item = (CommonResult) obj;
                if (item != null && item.ret == 1) {
                    ToastUtil.makeShortToast(mContext, "成功");
                    if (healthItem != null) {
                        // The passed record is updated in place with the sent values and returned
                        // with operation code 1, so the caller can refresh its copy without
                        // reloading.
                        healthItem.bloodSugar = ruleValue;
                        healthItem.recordDate = recordTime;
                        // the remark actually sent to the server
                        remark = remarkText;
                        healthItem.remark = remark;

                        Intent intent = new Intent();
                        intent.putExtra("HEALTHSELF_RECORD_ITEM_OPERATE_KEY", 1);
                        intent.putExtra("HEALTHSELF_RECORD_ITEM_KEY", healthItem);
                        setResult(RESULT_OK, intent);
                    }else{
                        // A new record returns RESULT_OK with no data, so the caller only learns
                        // that something was added.
                        setResult(RESULT_OK);
                    }
                    finish();
                } else {
                    ToastUtil.makeShortToast(mContext, "失败");
                }
            }
        });
    }


}
