/*
 * Logs the user in with a phone number and verification code. After the verification fragment
 * posts its step-one event, it sends a code check with the model's phone and code. Success records
 * the login in the app and finishes; any failure shows one toast.
 */
package com.torrerix.resident.ui;

import android.os.Bundle;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.eventbusentry.UserVerifyDoneEvent;
import com.torrerix.common.resigter.ResidentLoginResult;
import com.torrerix.config.ConfigApplication;

import config.http.JsonHttpHandler;

import de.greenrobot.event.EventBus;

/**
 * 验证登陆
 */
public class UserVerifyLoginActivity extends UserVerifyBaseActivity {

    ConfigApplication app = ConfigApplication.getApplication();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mymenutop.setCenterText("\u9a8c\u8bc1\u767b\u5f55");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(final UserVerifyDoneEvent event) {
        // This event path calls the request directly without changing mCurrentStep, while
        // loadUIByStep(1) reaches the same request through showFragment.
        if (event.verifyStep == 1) {
            //直接登录
            doHttpLogin();
        }
    }

    @Override
    protected void loadUIByStep(int indexStep) {
        if (indexStep == 1) {//直接登陆

            doHttpLogin();
        }
    }

    /**
     * 验证码登陆
     */
    private void doHttpLogin() {
        String phoneNo = mVerifyModel.phoneNo;
        String verifyCode = mVerifyModel.verifyCode;
        showLoading();
        // The phone and code come from mVerifyModel, which the verification fragment was given;
        // the third argument is the fixed value "0".
        YktHttp.residentVerifyVerifyCode(phoneNo, verifyCode, "0").doHttp(
                ResidentLoginResult.class, new JsonHttpHandler() {

                    @Override
                    public void httpCallBack(Object resultObject, String resultString, int status) {
                        // The loading indicator is hidden first, whatever the outcome.
                        dismissLoading();
                        ResidentLoginResult result = (ResidentLoginResult) resultObject;
                        if (result != null && result.ret == 1) {
                            //登录成功
                            app.loginResident(result);
                            ToastUtil.makeShortToast(mContext, "\u767b\u5f55\u6210\u529f");
                            finish();
                        } else {
                            // A null result and a non-1 ret both get this same toast.
                            ToastUtil.makeShortToast(mContext, "\u9a8c\u8bc1\u7801\u4e0d\u6b63\u786e");
                        }

                    }
                });
    }

}
