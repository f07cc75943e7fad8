/*
 * Runs the shared verify-then-act flow to set or recover a password. The mode is chosen once in
 * onCreate from login state: a logged-out user gets forgot-password mode, which changes only the
 * title and the toast text. A step-one event from the verification fragment moves on to the
 * password fragment only when the phone number exists. A step-two event closes the screen through
 * loadUIByStep. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.torrerix.resident.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import base.library.baseioc.annotation.util.InjectUtil;
import base.library.baseioc.iocutil.BaseUtil;

import baseconfig.tools.ToastUtil;

import com.torrerix.common.eventbusentry.UserVerifyDoneEvent;
import com.torrerix.config.ConfigApplication;
import com.torrerix.resident.R;
import com.torrerix.resident.fragment.UserSetPasswordFragment;

import de.greenrobot.event.EventBus;

public class UserFindPasswordActivity extends UserVerifyBaseActivity {

    ConfigApplication app = ConfigApplication.getApplication();

    /**
     * True when no user is logged in; it affects only the title and which failure toast is shown.
     */
    private boolean isForgetPassword = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (app.isUserLogin()) {
            isForgetPassword = false;
        } else {
            isForgetPassword = true;
        }

        if (isForgetPassword) {
            mymenutop.setCenterText("\u5fd8\u8bb0\u5bc6\u7801");
        } else {
            mymenutop.setCenterText("\u8bbe\u7f6e\u5bc6\u7801");
        }

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(final UserVerifyDoneEvent event) {
        // verifyStep 1 means phone verification finished; isExitPhone tells whether the number
        // belongs to an account.
        if (event.verifyStep == 1) {

            if (event.isExitPhone) {//是否存在手机号码
                showFragment(1);
            } else {
                if (isForgetPassword) {
                    ToastUtil.makeShortToast(mContext, "\u624b\u673a\u53f7\u7801\u4e0d\u5b58\u5728,\u65e0\u6cd5\u627e\u56de\u5bc6\u7801");
                } else {
                    ToastUtil.makeShortToast(mContext, "\u624b\u673a\u53f7\u7801\u4e0d\u5b58\u5728,\u65e0\u6cd5\u91cd\u7f6e\u5bc6\u7801");
                }

            }
        } else if (event.verifyStep == 2) {

            // This goes through showFragment, which ignores a repeat of the current step and
            // otherwise calls loadUIByStep(2), which finishes.
            showFragment(2);
        }
    }

    @Override
    protected void loadUIByStep(int indexStep) {
        if (indexStep == 1) {//设置密码

            Fragment mFragment = new UserSetPasswordFragment();
            Bundle data = new Bundle();
            // The verification model, holding the verified phone, is passed to the password
            // fragment in its arguments.
            BaseUtil.serializablePut(data, mVerifyModel);
            mFragment.setArguments(data);
            mFManager.beginTransaction()
                    .replace(R.id.container_baseact, mFragment, InjectUtil.getBeanKey(UserSetPasswordFragment.class))
                    .commit();

        } else if (indexStep == 2) {//跳转
            this.finish();
        }
    }
}
