/*
 * Password login screen that accepts either a phone number or an ID card number as the account.
 * Submit checks in order that the name is not blank, that it has a phone or ID card shape, that
 * the password is not empty and that it is 6 to 20 characters; then it sends the login with the
 * encoded password. On success the app-level login is recorded and the typed name is saved in the
 * "account" preferences, so inint can pre-fill it on the next visit. The screen finishes when a
 * UserLoginEvent arrives while the app reports a logged-in user; the other links open the
 * forgot-password, register and code-login screens.
 */
package com.torrerix.resident.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.basetools.IDCardUtils;
import base.library.basetools.StringUtils;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.eventbus.UserLoginEvent;
import com.torrerix.common.resigter.ResidentLoginResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;

import config.http.HttpUtil;
import config.http.JsonHttpHandler;
import config.ui.AppActivity;

import de.greenrobot.event.EventBus;

public class UserLoginActivity extends AppActivity {
    @InjectAll
    Views views;
    ConfigApplication app = ConfigApplication.getApplication();
    /**
     * Covers the locale-less toLowerCase call in the ID card branch below.
     */
    @SuppressLint("DefaultLocale")
    private final View.OnClickListener myOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int vID = v.getId();
            if (vID == R.id.accountIV_close) {//关闭
                UserLoginActivity.this.finish();
            } else if (vID == R.id.accountTV_forgetPwd) {//忘记密码
                Intent intent = IntentFactory.getUserFindPasswordActivity();
                UserLoginActivity.this.startActivity(intent);
            } else if (vID == R.id.accountTV_register) {//注册
                Intent intent = IntentFactory.getUserRegisterActivity();
                UserLoginActivity.this.startActivity(intent);
            } else if (vID == R.id.accountTV_verifyLogin) {//验证码登陆
                Intent intent = IntentFactory.getUserVerifyLoginActivity();
                UserLoginActivity.this.startActivity(intent);
            } else if (vID == R.id.accountBTN_submit) {//登陆
                // getEditableText is used without a null check, so both fields are expected to be
                // EditTexts.
                String userName = views.accountET_userName.getEditableText().toString();
                String passWord = views.accountET_passWord.getEditableText().toString();
                if (StringUtils.isBlank(userName)) {
                    ToastUtil.makeShortToast(mContext, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u6216\u8eab\u4efd\u8bc1\u53f7");
                } else if (!(userName.matches("1\\d{10}")) && !(IDCardUtils.isIDCardValidate(userName))) {
                    ToastUtil.makeShortToast(mContext, "\u8f93\u5165\u7684\u4e0d\u662f\u624b\u673a\u53f7\u4e5f\u4e0d\u662f\u8eab\u4efd\u8bc1\u53f7");
                } else if (StringUtils.isEmpty(passWord)) {
                    ToastUtil.makeShortToast(mContext, "\u8bf7\u8f93\u5165\u5bc6\u7801");
                } else if (passWord.length() < 6 || passWord.length() > 20) {
                    ToastUtil.makeShortToast(mContext, "\u5bc6\u7801\u8f93\u5165\u4e0d\u6b63\u786e");
                } else {
                    // The same pattern as the check above decides which argument carries the
                    // account; any letter in an ID card number is sent in lower case.
                    if (userName.matches("1\\d{10}")) {//手机号登陆
                        doUserLogin(userName, null, passWord);

                    } else {//身份证号登陆
                        doUserLogin(null, userName.toLowerCase(), passWord);
                    }
                }
            }
        }
    };
    /**
     * Assigned in inint and used later by setShapePreferences after a successful login.
     */
    private SharedPreferences mPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userlogin_act);
        inint();
        views.accountIV_close.setOnClickListener(myOnClickListener);
        views.accountTV_verifyLogin.setOnClickListener(myOnClickListener);
        views.accountBTN_submit.setOnClickListener(myOnClickListener);
        views.accountTV_forgetPwd.setOnClickListener(myOnClickListener);
        views.accountTV_register.setOnClickListener(myOnClickListener);
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化
     */
    private void inint() {
        // Mode 0 makes the file private to the app.
        mPreferences = getSharedPreferences("account", 0);
        // With no saved name, getString returns null and the field is left empty.
        views.accountET_userName.setText(mPreferences != null ? mPreferences.getString("username",
                null) : (app.getUserName()) + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(UserLoginEvent e) {
        // A login event only closes the screen if the app really reports a logged-in user.
        if (ConfigApplication.getApplication().isUserLogin()) {
            finish();
        }
    }

    /**
     * 登录
     * 
     * @param phoneName
     *            手机号
     * @param idCard
     *            身份证号
     * @param password
     *            密码
     */
    private void doUserLogin(String phoneName, String idCard, final String password) {
        // Phone takes priority over ID card; if both are null the account is sent as an empty
        // string.
        String account = "";
        if (phoneName != null) {
            account = phoneName;
        } else if (idCard != null) {
            account = idCard;
        }

        // Every branch of the callback ends with dismissLoading, so the indicator is hidden
        // whatever the outcome.
        showLoading();
        // The password goes through HttpUtil.encodePassword before being sent with the account.
        YktHttp.residentLogin(account, HttpUtil.encodePassword(password)).doHttp(
                ResidentLoginResult.class, new JsonHttpHandler() {

                    @Override
                    public void httpCallBack(Object resultObject, String resultString, int status) {
                        ResidentLoginResult result = (ResidentLoginResult) resultObject;
                        if (result != null && result.ret == 1) {
                            ToastUtil.makeShortToast(mContext, "\u767b\u5f55\u6210\u529f");
                            app.loginResident(result);
                            // The user name is saved only after a successful login, so failed
                            // attempts do not replace the stored name.
                            setShapePreferences();

                        } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                            ToastUtil.makeShortToast(mContext, result.msg);
                        } else {
                            ToastUtil.makeShortToast(mContext, "\u767b\u5f55\u5931\u8d25");
                        }
                        dismissLoading();
                    }
                });
    }

    /**
     * 记录用户名
     */
    private void setShapePreferences() {
        SharedPreferences.Editor edit = mPreferences.edit();
        edit.putString("username", views.accountET_userName.getText().toString().trim());
        // commit writes the preference synchronously before returning.
        edit.commit();
    }

    class Views {
        @InjectView(id = R.id.accountIV_close)
        ImageView accountIV_close;
        @InjectView(id = R.id.accountTV_forgetPwd)
        TextView accountTV_forgetPwd;
        @InjectView(id = R.id.accountTV_verifyLogin)
        TextView accountTV_verifyLogin;
        @InjectView(id = R.id.accountTV_register)
        TextView accountTV_register;
        @InjectView(id = R.id.accountET_userName)
        EditText accountET_userName;
        @InjectView(id = R.id.accountET_passWord)
        EditText accountET_passWord;
        @InjectView(id = R.id.accountBTN_submit)
        Button accountBTN_submit;
    }
}
