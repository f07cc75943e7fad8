/*
 * Settings screen that fills in the shared settings base with this app's actions: the account
 * label, setting account and password, sharing, about, password reset and logout. Logout goes
 * through a confirmation dialog and a server call before the local session is cleared.
 */
package com.torrerix.resident.ui;

import android.os.Bundle;
import android.view.View;

import base.view.dialog.BaseDialogClickListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.dialog.Common_Dialog_Submit;
import com.torrerix.library.umeng.UmengShare;
import com.torrerix.resident.R;
import com.torrerix.ui.Common_SettingActivity;

import config.http.JsonHttpHandler;

import java.util.ArrayList;

public class SettingActivity extends Common_SettingActivity {

    private final ConfigApplication app = ConfigApplication.getApplication();
    private final ArrayList<String> listCachePaths = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String getAccount() {
        // Returns "" when no one is logged in, so the account label is empty instead of reading a
        // missing resident.
        return app.isUserLogin() ? app.getResident().result.account : "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here picks up an account set on SettingAccountActivity once the user comes
        // back.
        setAccount();
    }

    @Override
    protected void goToSetAccountAndPassword() {
        // The account screen opens only for a logged-in user.
        if (app.isUserLogin(mContext)) {
            startActivity(IntentFactory.getSettingAccountActivity());
        }
    }

    @Override
    protected void goToShareApp() {
        // Opens the share action with the app title, a slogan and a share page address.
        UmengShare.openShareAction(SettingActivity.this, "乐安", null, "国家健康促进智能网络平台", "http://www.share-host.example/soft/share2.html");
    }

    @Override
    protected void goToEvaluationApp() {
        // 评价
        if (!app.isUserLogin(mContext)) {
            return;
        }

    }

    @Override
    protected void goToAboutAppActivity() {
        startActivity(IntentFactory.getAboutAppActivity());
    }

    @Override
    protected void goToExitAccount() {
        if (!app.isUserLogin()) {
            ToastUtil.makeShortToast(mContext, "你现在是登出状态");

        } else {
            Common_Dialog_Submit dialog = new Common_Dialog_Submit(mContext, "确定退出应用？", new BaseDialogClickListener() {

                @Override
                public void onDialogItemClick(View menuView, Object tag) {
                    // Only the dialog's submit button starts the logout; any other click does
                    // nothing.
                    if (menuView.getId() == R.id.dialog_submit) {
                        doHttpLogout();
                    }
                }
            });
            dialog.show();
        }
    }

    private void doHttpLogout() {
        showLoading();

        YktHttp.residentLogout(app.getUserID()).doHttp(CommonResult.class, new JsonHttpHandler() {

            @Override
            public void httpCallBack(Object responseObj, String jsonString, int requestCode) {
                dismissLoading();
                CommonResult result = (CommonResult) responseObj;
                if (result != null && result.ret == 1) {
                    // The local session is cleared only after the server confirms the logout; on
                    // failure the user stays logged in and only a message is shown.
                    app.logoffUser();
                    SettingActivity.this.finish();
                } else {
                    ToastUtil.makeShortToast(mContext, "退出失效");
                }
            }
        });
    }

    @Override
    protected void goToReSetPassword() {
        startActivity(IntentFactory.getUserFindPasswordActivity());
    }

}
