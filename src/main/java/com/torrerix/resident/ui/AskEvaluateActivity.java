/*
 * Lets the resident rate and review a consultation using the DoctorEvaluateModel passed from the
 * detail screen. onCreate reads the model from the launching bundle and fills the doctor card, or
 * closes with a toast when no model arrives. The confirm button posts three ratings and the review
 * text. On success the screen returns RESULT_OK, posts an AskItemStatusChangeEvent on the default
 * EventBus so other screens can update that ask, and finishes; on failure it only shows a toast
 * and stays open.
 */
package com.torrerix.resident.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.StringUtils;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.eventbus.AskItemStatusChangeEvent;
import com.torrerix.common.ui.DoctorEvaluateModel;
import com.torrerix.resident.R;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 评价
 */
@InjectLayer(R.layout.askevaluate_act)
public class AskEvaluateActivity extends BaseAppActivity implements MenuTopListener
{
    @InjectAll
    private Views views;
    private DoctorEvaluateModel mDoctorEvaluateModel;

    @Override
    public void onMenuTopClick(View v, int vID)
    {
        if (vID == R.id.menutop_left)
        {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mymenutop.setCenterText("评价");
        // The model comes from the launching bundle; null means the caller sent none, and the
        // screen closes with a toast.
        mDoctorEvaluateModel = BaseUtil.serializableGet(mBundle, DoctorEvaluateModel.class);
        if (mDoctorEvaluateModel != null)
        {
            // Each doctor field is hidden when empty, matching the card on the detail screen.
            if (TextUtils.isEmpty(mDoctorEvaluateModel.doctorName))
            {
                views.doctorName.setVisibility(View.GONE);
            }
            else
            {
                views.doctorName.setVisibility(View.VISIBLE);
                views.doctorName.setText(mDoctorEvaluateModel.doctorName);
            }

            if (TextUtils.isEmpty(mDoctorEvaluateModel.doctorAreaName))
            {
                views.doctorArea.setVisibility(View.GONE);
            }
            else
            {
                views.doctorArea.setVisibility(View.VISIBLE);
                views.doctorArea.setText(mDoctorEvaluateModel.doctorAreaName);
            }

            if (TextUtils.isEmpty(mDoctorEvaluateModel.doctorDepartName))
            {
                views.doctorDepart.setVisibility(View.GONE);
            }
            else
            {
                views.doctorDepart.setVisibility(View.VISIBLE);
                views.doctorDepart.setText(mDoctorEvaluateModel.doctorDepartName);
            }

            if (TextUtils.isEmpty(mDoctorEvaluateModel.doctorTitle))
            {
                views.doctorTitle.setVisibility(View.GONE);
            }
            else
            {
                views.doctorTitle.setVisibility(View.VISIBLE);
                views.doctorTitle.setText(mDoctorEvaluateModel.doctorTitle);
            }
        }
        else
        {
            ToastUtil.makeShortToast(mContext, "数据异常");
            finish();
        }

        views.confirmBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                doHttpAskAddAskReviews();
            }
        });
    }

    /**
     * Checks the text, then sends the review; text that StringUtils.isBlank rejects stops here
     * with a prompt and no request.
     */
    private void doHttpAskAddAskReviews()
    {
        if (StringUtils.isBlank(views.contentET.getText().toString()))
        {
            ToastUtil.makeShortToast(mContext, "请输入评价内容");
        }
        else
        {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            // The resident and ask ids come from the model, which the detail screen filled from
            // its first list item and its own askId.
            hashMap.put("userId", mDoctorEvaluateModel.residentId);
            hashMap.put("userName", mDoctorEvaluateModel.residentName);
            hashMap.put("askId", mDoctorEvaluateModel.askId);
            // Each star rating is doubled and formatted with no decimals, e.g. 3.5 stars gives
            // 7.0, sent as "7", and 4 stars is sent as "8".
            hashMap.put("serviceAttitude", String.format("%.0f", views.ratingbar_attitude.getRating() * 2));
            hashMap.put("specialty", String.format("%.0f", views.ratingbar_profession.getRating() * 2));
            hashMap.put("beHelp", String.format("%.0f", views.ratingbar_help.getRating() * 2));
            hashMap.put("content", views.contentET.getText().toString());
            showLoading();
            YktHttp.askAddAskReviews(hashMap).doHttp(CommonResult.class, new JsonHttpHandler()
            {
                @Override
                public void httpCallBack(Object object, String jsonstring, int httpStatue)
                {
                    // Loading is dismissed first so it closes on both success and failure.
                    dismissLoading();
                    CommonResult mResult = (CommonResult) object;
                    if (mResult != null && mResult.ret == 1)
                    {
                        ToastUtil.makeShortToast(mContext, "评价成功");
                        // The keyboard is hidden before finishing so it is not left open after
                        // this screen closes.
                        hideSoftInput();
                        // RESULT_OK is what AskDetailActivity checks for request 0x79 before
                        // locking its thread.
                        setResult(Activity.RESULT_OK);
                        AskItemStatusChangeEvent mAskItemStatusChangeEvent = new AskItemStatusChangeEvent();
                        mAskItemStatusChangeEvent.askId = mDoctorEvaluateModel.askId;
                        // Status 4 with shutSign 1 is the pair that AskDetailActivity's footer
                        // logic shows as the disabled evaluated state.
                        mAskItemStatusChangeEvent.status = 4;
                        mAskItemStatusChangeEvent.shutSign = 1;
                        EventBus.getDefault().post(mAskItemStatusChangeEvent);
                        finish();
                    }
                    else
                    {
                        ToastUtil.makeShortToast(mContext, "评价失败");
                    }

                }
            });
        }

    }

    /**
     * Hides the keyboard for the focused view; with nothing focused there is no window token, so
     * nothing happens.
     */
    private void hideSoftInput()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * The three rating bars supply the scores and contentET supplies the text sent in
     * doHttpAskAddAskReviews.
     */
    class Views
    {
        @InjectView(id = R.id.ratingbar_attitude)
        RatingBar ratingbar_attitude;
        @InjectView(id = R.id.ratingbar_profession)
        RatingBar ratingbar_profession;
        @InjectView(id = R.id.ratingbar_help)
        RatingBar ratingbar_help;

        @InjectView(id = R.id.contentET)
        EditText contentET;

        @InjectView(id = R.id.doctorName)
        TextView doctorName;
        @InjectView(id = R.id.doctorTitle)
        TextView doctorTitle;
        @InjectView(id = R.id.doctorArea)
        TextView doctorArea;
        @InjectView(id = R.id.doctorDepart)
        TextView doctorDepart;

        @InjectView(id = R.id.confirmBtn)
        Button confirmBtn;
    }
}
