/*
 * Supplies the base login screen with its two login fragments, phone-number and account, and
 * returns a new instance on each call.
 */
package com.torrerix.resident.ui;

import android.support.v4.app.Fragment;

import com.torrerix.resident.fragment.AccountLoginFragment;
import com.torrerix.resident.fragment.PhoneNumberLoginFragment;
import com.torrerix.ui.Common_LoginActivity;

/**
 * @description 自定义的可加载手机号登录的Fragment和账号密码登录
 **/
public class LoginResidentActivity extends Common_LoginActivity {
	@Override
	public Fragment getPhoneNumLoginFragment() {
		return new PhoneNumberLoginFragment();
	}
	
	@Override
	public Fragment getAccountLoginFragment() {
		return new AccountLoginFragment();
	}
}
