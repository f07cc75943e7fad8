/*
 * Registration flow in which phone verification is followed by a fragment that collects the
 * password and profile into mUserDataModel. onCreate fills the model's defaults. When verification
 * reports that the phone number is not registered, step one builds the data fragment around the
 * model and copies the verified phone into it.
 */
package com.torrerix.resident.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import base.library.baseioc.annotation.util.InjectUtil;
import base.library.baseioc.iocutil.BaseUtil;

import baseconfig.tools.ToastUtil;

import com.torrerix.common.eventbusentry.UserVerifyDoneEvent;
import com.torrerix.common.model.UserRegisterDataModel;
import com.torrerix.resident.R;
import com.torrerix.resident.fragment.UserRegisterSetDataFragment;

import de.greenrobot.event.EventBus;

public class UserRegisterActivity extends UserVerifyBaseActivity {

    /**
     * Created after super.onCreate has already shown step 0; loadUIByStep(0) does not touch it, so
     * it being null at that moment causes no trouble.
     */
    private UserRegisterDataModel mUserDataModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mymenutop.setCenterText("\u6ce8\u518c");
        EventBus.getDefault().register(this);
        mUserDataModel = new UserRegisterDataModel();

        //设置默认性别，以及空的生日
        mUserDataModel.sex = "0";
        mUserDataModel.birthday = "";
        mUserDataModel.idCard = "";
        // Numeric profile fields start at 0, while the text fields start as empty strings.
        mUserDataModel.childbearStatus = 0;
        mUserDataModel.isTwoChild = 0;
        mUserDataModel.pregnantTime = "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(final UserVerifyDoneEvent event) {
        if (event.verifyStep == 1) {

            if (!event.isExitPhone) {//是否存在手机号码
                showFragment(1);
            } else {
                ToastUtil.makeShortToast(mContext, "\u624b\u673a\u53f7\u7801\u5df2\u5b58\u5728\u65e0\u6cd5\u6ce8\u518c");
            }
        }
    }

    @Override
    protected void loadUIByStep(int indexStep) {
        if (indexStep == 1) {//设置密码和基本信息

            Fragment mFragment = new UserRegisterSetDataFragment();
            Bundle data = new Bundle();
            // The model goes into the fragment arguments; its phoneNo is then set from the
            // verified phone number.
            BaseUtil.serializablePut(data, mUserDataModel);
            mUserDataModel.phoneNo = new String(mVerifyModel.phoneNo);
            mFragment.setArguments(data);
            mFManager.beginTransaction()
                    .replace(R.id.container_baseact, mFragment,
                            InjectUtil.getBeanKey(UserRegisterSetDataFragment.class)).commit();

        }
    }
}
