/*
 * Base for multi-step screens that begin with phone verification. mCurrentStep tracks the shown
 * step. Step 0 is always the UserVerifyPhoneFragment built here, and steps from 1 up are handed to
 * the subclass's loadUIByStep. The back key and the top-left button both go back one step, or
 * leave the screen at step 0, with repeat presses throttled by AppUtil.isTrueKeyBack against
 * lastKeyBackTime. mVerifyModel is given to the verification fragment and read by subclasses
 * afterwards.
 */
package com.torrerix.resident.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import base.library.baseioc.annotation.util.InjectUtil;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.menutopview.MenuTopListener;

import com.torrerix.AppUtil;
import com.torrerix.common.model.UserVefityModel;
import com.torrerix.resident.R;
import com.torrerix.resident.fragment.UserVerifyPhoneFragment;

import config.ui.BaseAppActivity;

/**
 * 验证用户基础类
 */
public abstract class UserVerifyBaseActivity extends BaseAppActivity implements MenuTopListener {

    /**
     * -1 means no step is shown yet, so the first showFragment(0) passes the equality check.
     */
    private int mCurrentStep = -1;
    protected UserVefityModel mVerifyModel;
    private long lastKeyBackTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses overwrite this title after calling super.onCreate.
        mymenutop.setCenterText("\u6ce8\u518c");
        mVerifyModel = new UserVefityModel();
        // This runs inside the subclass's super.onCreate call, so loadUIByStep(0) happens before
        // any subclass field set after super is ready.
        showFragment(0);//第一步
    }

    @Override
    public void onMenuTopClick(View v, int vID) {
        if (vID == R.id.menutop_left) {
            // A press rejected by the throttle check is dropped completely, and lastKeyBackTime
            // changes only when a press is accepted.
            if (AppUtil.isTrueKeyBack(lastKeyBackTime)) {
                lastKeyBackTime = System.currentTimeMillis();
                if (mCurrentStep >= 1) {
                    showFragment(mCurrentStep - 1);
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // True marks the key as consumed, including throttled back presses and back presses that
        // only step back.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppUtil.isTrueKeyBack(lastKeyBackTime)) {
                lastKeyBackTime = System.currentTimeMillis();
                if (mCurrentStep >= 1) {
                    showFragment(mCurrentStep - 1);
                } else {
                    result = super.onKeyDown(keyCode, event);
                }
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 切换到指定步骤的界面
     * 
     * @param index
     *            步骤索引
     */
    protected void showFragment(int index) {
        // Asking for the current step again does nothing, so no fragment or request is repeated.
        if (mCurrentStep != index) {//当前界面不相同
            if (index == 0) {//验证码验证
                Fragment mFragment = new UserVerifyPhoneFragment();
                Bundle data = new Bundle();
                BaseUtil.serializablePut(data, mVerifyModel);
                mFragment.setArguments(data);
                mFManager
                        .beginTransaction()
                        .replace(R.id.container_baseact, mFragment,
                                InjectUtil.getBeanKey(UserVerifyPhoneFragment.class)).commit();
                mCurrentStep = 0;
                loadUIByStep(mCurrentStep);
            } else if (index >= 1) {
                mCurrentStep = index;
                loadUIByStep(mCurrentStep);
            }
        }
    }

    /**
     * 刷新ui
     * 
     * @param indexStep
     *            索引
     */
    protected abstract void loadUIByStep(int indexStep);
}
