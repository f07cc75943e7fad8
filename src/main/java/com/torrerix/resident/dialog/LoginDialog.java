/*
 * Builds a floating dialog that asks the user to log in first. Submit opens the user login
 * activity and closes the dialog, and cancel only closes it.
 */
package com.torrerix.resident.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import base.library.basetools.DisplayUtil;
import base.view.dialog.BaseDialogClickListener;
import base.view.dialog.BaseDialogUserConfig;

import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;

public class LoginDialog extends BaseDialogUserConfig {

    private Context mContext;

    private LoginDialog(Context context, int layoutId) {
        super(context, layoutId, R.style.dialogStyle_floating_bgdark);

    }

    public LoginDialog(Context context) {
        super(context, R.layout.login_dialog_layout,
                R.style.dialogStyle_floating_bgdark);
        // The width is 80% of the display width, and the height wraps the layout.
        setDialogLayoutParams(
                (int) (DisplayUtil.getDispalyWidth(context) * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The field initializer below has already run at this point, because instance initializers
        // run before the rest of the constructor body, so a non-null listener is passed.
        setBaseDialogClick(baseDialogClickListener);
        mContext = context;
        this.setAutoDisMisss(true);
        // Registers the cancel and submit view ids so that clicks on them reach onDialogItemClick.
        this.setListenerCancle(R.id.dialog_cancle);
        this.setListener(R.id.dialog_submit);
        this.setText(R.id.dialog_title,"请先登录帐号");
    }

    private final BaseDialogClickListener baseDialogClickListener = new BaseDialogClickListener() {

        @Override
        public void onDialogItemClick(View view, Object obj) {
            if (view.getId() == R.id.dialog_submit) {
                Intent intent = IntentFactory.getUserLoginActivity();
                // mContext must be able to start an activity, because the intent is started from
                // it directly.
                mContext.startActivity(intent);
                LoginDialog.this.dismiss();
            } else if (view.getId() == R.id.dialog_cancle) {
                LoginDialog.this.dismiss();
            }
        }

    };

}
