/*
 * Sets the login account and password for the logged-in resident. When no account is set yet, the
 * entered name is checked with the server first and then saved with the encoded password. When an
 * account already exists, only its password is replaced. On success the locally held resident
 * record is updated, so getAccount returns the new account.
 */
package com.torrerix.resident.ui;

import android.text.TextUtils;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.ui.Common_SettingAccountActivity;

import config.http.HttpUtil;
import config.http.JsonHttpHandler;

public class SettingAccountActivity extends Common_SettingAccountActivity {
    ConfigApplication app = ConfigApplication.getApplication();

    @Override
    protected void setAccountAndPassword(final String account, final String password) {
        // An existing account is reused as is, so in that case the entered account argument is
        // ignored.
        if (TextUtils.isEmpty(getAccount())) {
            isAccountExist(account);

        } else {
            setAccountNewPassword(getAccount());
        }
    }

    private void isAccountExist(final String account) {
        showLoading();
        YktHttp.residentIsExistAccount(account).doHttp(CommonResult.class, new JsonHttpHandler() {

            @Override
            public void httpCallBack(Object responseObj, String jsonString, int requestCode) {
                CommonResult result = (CommonResult) responseObj;
                // The code goes on to save only when result is "1"; any other response, including
                // a failed request, is reported as the account already existing.
                if (result != null && result.ret == 1 && "1".equals(result.result)) {
                    setAccountNewPassword(accountET.getText().toString());

                } else {
                    dismissLoading();
                    ToastUtil.makeShortToast(mContext, "该帐号已存在");
                }
            }
        });
    }

    private void setAccountNewPassword(final String account) {
        // The password is encoded with HttpUtil.encodePassword before sending, and the user id
        // comes from the application's session.
        YktHttp.residentModifyAccountPassword(account, app.getUserID(), HttpUtil.encodePassword(passwordET.getText().toString())).doHttp(
                CommonResult.class, new JsonHttpHandler() {

                    @Override
                    public void httpCallBack(Object responseObj, String jsonString, int requestCode) {
                        CommonResult result = (CommonResult) responseObj;
                        if (result != null && result.ret == 1) {
                            // Updating the cached resident keeps getAccount, and the settings
                            // screen when it resumes, consistent with the server.
                            app.getResident().result.account = account;
                            ToastUtil.makeShortToast(mContext, "帐号设置成功");
                            finish();

                        } else {
                            ToastUtil.makeShortToast(mContext, "帐号设置失败");
                        }
                        dismissLoading();
                    }
                });
    }

    @Override
    protected String getAccount() {
        return app.getResident().result.account;
    }

}
