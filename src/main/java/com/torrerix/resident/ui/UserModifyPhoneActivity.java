/*
 * Uses the shared verification step to change the account's phone number and hands the new number
 * back to the calling screen. The result is accepted only when the number is not already
 * registered and the verification type is "4". In that case the number goes out under "tag_text"
 * with RESULT_OK and the screen finishes. loadUIByStep does nothing, so this flow has no steps
 * after verification.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;

import baseconfig.tools.ToastUtil;

import com.torrerix.common.eventbusentry.UserVerifyDoneEvent;

import de.greenrobot.event.EventBus;

/**
 * 修改手机号码
 */
public class UserModifyPhoneActivity extends UserVerifyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mymenutop.setCenterText("\u4fee\u6539\u624b\u673a\u53f7\u7801");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(final UserVerifyDoneEvent event) {
        if (event.verifyStep == 1) {

            // Either condition blocks the change, and both show the same toast.
            if (event.isExitPhone
                    || !"4".equals(event.verifyType)) {
                //不允许修改,1:已经存在的手机号 2:验证码类型错误
                ToastUtil.makeShortToast(mContext, "\u624b\u673a\u53f7\u7801\u5df2\u7ecf\u88ab\u5176\u4ed6\u7528\u6237\u6ce8\u518c\u4e86");
            } else {
                //重置手机号码成功，返回上一个页面
                Intent data = new Intent();
                // The new phone number is returned as a new String copy under the "tag_text" key.
                data.putExtra("tag_text", new String(event.phoneNo));
                setResult(RESULT_OK, data);
                finish();

            }
        }
    }

    @Override
    protected void loadUIByStep(int indexStep) {

    }
}
