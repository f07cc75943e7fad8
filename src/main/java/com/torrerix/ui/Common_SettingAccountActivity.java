/*
 * Lets the user choose an account and password, or only a new password once an account exists.
 * onCreate inflates the layout and finds the fields. It installs a watcher that empties the
 * account field when its first character is a digit or an underscore, then calls initView, which
 * picks the mode from the subclass's getAccount(). A tap on the right menu button checks the
 * inputs in a fixed order and shows a toast for the first failure. Only when every check passes
 * are the texts handed to the subclass's setAccountAndPassword.
 */
package com.torrerix.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.library.R;

import config.ui.BaseAppActivity;

/***
 * @说明 设置帐号或修改密码页面
 */
public abstract class Common_SettingAccountActivity extends BaseAppActivity implements MenuTopListener {

    /**
     * Account, password and confirmation inputs; onMenuTopClick reads all three.
     */
    public EditText accountET, passwordET, confirmET;

    /**
     * Read-only display of an existing account, shown instead of accountET in password-only mode.
     */
    public TextView accountTv;
    protected TextView account_setTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInitContentView(R.layout.set_account_and_password_layout);
        mymenutop.setCenterText("设置帐号密码");
        mymenutop.setRightText("完成");

        accountET = (EditText) findViewById(R.id.accountET);
        passwordET = (EditText) findViewById(R.id.passwordET);
        confirmET = (EditText) findViewById(R.id.confirmET);
        accountTv = (TextView) findViewById(R.id.accountTv);

        account_setTip = (TextView) findViewById(R.id.account_setTip);

        // The listener is attached before initView runs, so it stays active whichever mode is
        // shown.
        accountET.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 帐号不能以数字或下划线开头
                String value = s.toString();
                // The guard keeps charAt(0) from throwing on empty text; clear() fires this
                // callback again with empty text, which the guard then skips.
                if (!TextUtils.isEmpty(value)) {
                    char firstChar = value.charAt(0);
                    if (firstChar >= '0' && firstChar <= '9') {
                        // The whole field is cleared, not just the first character, so a pasted
                        // "9abc" or "_abc" leaves nothing behind.
                        s.clear();
                    } else if (firstChar == '_') {
                        s.clear();
                    }
                }
            }
        });
        // This runs after every findViewById above, because initView touches account_setTip,
        // accountET and accountTv.
        initView();
    }

    private void initView(){
        // A null or empty account means first-time setup: editable account field plus a warning
        // that it cannot change later. Otherwise only the stored account is displayed.
        if(TextUtils.isEmpty(getAccount())) {
            account_setTip.setText("请设置帐号密码，帐号设定后将不可修改");
            accountET.setVisibility(View.VISIBLE);
            accountTv.setVisibility(View.GONE);
        }else{
            account_setTip.setText("请设置新密码，新密码设置后将覆盖旧密码");
            accountET.setVisibility(View.GONE);
            accountTv.setVisibility(View.VISIBLE);
            accountTv.setText(getAccount());
        }
    }

    /***
     * 设置帐号和密码
     *
     * @param account
     * @param password
     */
    protected abstract void setAccountAndPassword(final String account,
                                                  final String password);

    /***
     * 获取帐号
     *
     * @return 帐号，未设置过帐号时为空
     */
    protected abstract String getAccount();


    @Override
    public void onMenuTopClick(View v, int vID) {
        if (vID == R.id.menutop_left) {
            // 点击返回按钮
            finish();
        } else if (vID == R.id.menutop_right) {
            // 点击了right按钮
            if (TextUtils.isEmpty(getAccount()) && TextUtils.isEmpty(accountET.getText().toString())) {
                // The account is required only in first-time mode, since accountET is hidden once
                // an account exists.
                ToastUtil.makeShortToast(mContext, "请输入帐号");
            } else if (TextUtils.isEmpty(passwordET.getText().toString())) {
                ToastUtil.makeShortToast(mContext, "请输入密码");
            } else if (TextUtils.isEmpty(confirmET.getText().toString())) {
                ToastUtil.makeShortToast(mContext, "请输入确认密码");
            } else if (!passwordET.getText().toString().equals(confirmET.getText().toString())) {
                ToastUtil.makeShortToast(mContext, "两次密码不一致");
            } else if(TextUtils.isEmpty(getAccount()) && !accountET.getText().toString().matches("^[a-zA-Z][a-zA-Z0-9_]{3,15}")) {
                ToastUtil.makeShortToast(mContext, "帐号是以字母开头的4-16个字符（可以包含英文、数字、下划线）");
            } else if (passwordET.getText().toString().length() < 6
                    || passwordET.getText().toString().length() > 12) {
                // The length limits apply to the password only: 5 characters is rejected, and 6 to
                // 12 is accepted.
                ToastUtil.makeShortToast(mContext, "密码为6-12个字符");
            } else {
                // accountET's text is passed even in password-only mode, where that field is
                // hidden and the format check above did not run.
                setAccountAndPassword(accountET.getText().toString(), passwordET.getText().toString());
            }
        }
    }
}
