/*
 * Account and password login screen whose actual login is left to subclasses. onCreateView
 * inflates the layout and wires the confirm button. On click, the listener checks the trimmed
 * account and then the trimmed password, and shows a toast for the first one that is empty.
 * Otherwise it calls doAccountLogin with both trimmed values.
 */
package com.torrerix.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import baseconfig.tools.ToastUtil;

import com.torrerix.library.R;

import config.ui.AppFragment;

//通过账号密码登录模块
public abstract class CommonAccoutLoginFragment extends AppFragment {

	private EditText				accountET;
	private EditText				passwordET;
	private TextView				confirmBtn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated with a null root, so layout params on its root view are not
		// resolved against the container.
		mView = inflater.inflate(R.layout.account_login_layout, null);
		
		accountET = (EditText) mView.findViewById(R.id.accountET);
		passwordET = (EditText) mView.findViewById(R.id.passwordET);
		confirmBtn = (TextView) mView.findViewById(R.id.confirmBtn);
		confirmBtn.setOnClickListener(mClickListener);
		return mView;
	}

	private final View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.confirmBtn)
			{
				if (TextUtils.isEmpty(accountET.getText().toString().trim()))
				{
					ToastUtil.makeShortToast(mContext, "请输入帐号");
				}
				else if (TextUtils.isEmpty(passwordET.getText().toString().trim()))
				{
					ToastUtil.makeShortToast(mContext, "请输入密码");
				}
				else
				{
					ToastUtil.makeShortToast(mContext, "登录中。。。");
					doAccountLogin(accountET.getText().toString().trim(), passwordET.getText().toString().trim());
				}
			}
		}
	};
	//通过用户名 和 密码登录  由子类去实现调用
	protected abstract void doAccountLogin(String account,String password);
	
}
