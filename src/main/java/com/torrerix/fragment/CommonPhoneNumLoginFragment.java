/*
 * Phone-number and SMS-code login screen whose network calls are left to subclasses. onCreateView
 * inflates the layout, wires the buttons and watchers, and registers an SmsObserver on the SMS
 * content provider, passing it the code field and a handler. The text watchers call setBtnStatus
 * to enable the buttons. The code button asks getPhoneVerifyCode for a code and starts
 * GetVerifyCodeTask, a 60-second countdown whose non-null reference keeps that button disabled.
 * doctorLogin validates the input before doPhoneNumLogin runs, and onDestroy stops the countdown
 * and unregisters the observer.
 */
package com.torrerix.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import base.library.baseioc.extend.AsyncTask_CanStop;
import base.library.baseioc.extend.SmsObserver;
import base.library.basetools.regextool.RegexCallBack;
import base.library.basetools.regextool.RegexText;

import baseconfig.tools.ToastUtil;

import com.torrerix.library.R;

import config.ui.AppFragment;

//通过获取手机验证码登录模块
public abstract class CommonPhoneNumLoginFragment extends AppFragment {

	private EditText			phoneNumET;
	private EditText			authCodeET;
	private TextView			authCodeBtn;
	private TextView			confirmBtn;
	private TextView			protocolTV;
	private TextView			accountTV_register;

	private SmsObserver         mSmsObserver;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.phone_num_login_layout, null);

		initView();
		//注册短信结果观察者 以自动设置验证码
		if (mSmsObserver != null) {
			mContext.getContentResolver().unregisterContentObserver(mSmsObserver);
		}
		mSmsObserver =  new SmsObserver(getActivity(), mHandler, authCodeET);
		mContext.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, mSmsObserver);
		return mView;
	}

	private void initView() {
		phoneNumET = (EditText) mView.findViewById(R.id.phoneNumET);
		authCodeET = (EditText) mView.findViewById(R.id.authCodeET);
		authCodeBtn = (TextView) mView.findViewById(R.id.authCodeBtn);
		confirmBtn = (TextView) mView.findViewById(R.id.confirmBtn);
		protocolTV = (TextView) mView.findViewById(R.id.protocolTV);
		accountTV_register = (TextView) mView.findViewById(R.id.accountTV_register);
		authCodeBtn.setText("获取验证码");
		authCodeBtn.setOnClickListener(mClicklistener);
		confirmBtn.setOnClickListener(mClicklistener);
		protocolTV.setOnClickListener(mClicklistener);
		accountTV_register.setOnClickListener(mClicklistener);
		// Runs once before the watchers are added, so both buttons start disabled while the fields
		// are empty.
		setBtnStatus();
		phoneNumET.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String temp = s.toString();
				// Anything not starting with 1 is wiped at once; typing 2 leaves an empty field.
				// Clearing fires this watcher again with empty text, which then reaches
				// setBtnStatus.
				if (!(TextUtils.isEmpty(temp)) && !"1".equals(temp) && !temp.startsWith("1")) {
					s.clear();
				} else {
					setBtnStatus();
				}
			}
		});
		authCodeET.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				setBtnStatus();
			}
		});
	}

	private void setBtnStatus() {
		String textPhone = phoneNumET.getText().toString();
		String textVerify = authCodeET.getText().toString();
		if (!TextUtils.isEmpty(textPhone) && textPhone.matches("1\\d{10}")) {
			// The code button is enabled only while no countdown runs, so typing during the
			// countdown does not re-enable it.
			if (verifyAsyncTask == null)
				authCodeBtn.setEnabled(true);
			// Six or more characters enable login; doctorLogin then checks the length again
			// through doRegexSize with 6 and 6.
			if (!TextUtils.isEmpty(textVerify) && textVerify.length() >= 6) {
				confirmBtn.setEnabled(true);
			} else {
				confirmBtn.setEnabled(false);
			}
		} else {
			authCodeBtn.setEnabled(false);
			confirmBtn.setEnabled(false);
		}
	}

	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// This handler is given to the SmsObserver, and a message with what 1 runs the same
			// checks as the login button.
			if(msg.what == 1){	
				doctorLogin();
			}
		}
	};
	private final View.OnClickListener mClicklistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.authCodeBtn) {//获取手机验证码
				boolean flag = RegexText.with(new RegexCallBack() {
					@Override
					public void errorRegex(TextView tv, String value,
							String errorInfo) {
						ToastUtil.makeShortToast(mContext, errorInfo);
					}
				}).doRegex(
						phoneNumET,
						"1\\d{10}",
						"请输入正确的手机号码",
						"请输入手机号码").builder();
				if (flag) {
					getPhoneVerifyCode(phoneNumET.getText().toString().trim());
					// getPhoneVerifyCode runs on every valid click, but a new countdown starts
					// only when none is running; the button stays disabled and greyed until the
					// countdown ends.
					if (verifyAsyncTask == null) {
						authCodeBtn.setEnabled(false);
						authCodeBtn.setTextColor(mContext.getResources().getColor(R.color.text_select_no_gray));
						verifyAsyncTask = new GetVerifyCodeTask();
						verifyAsyncTask.execute();
					}
				}
			} else if (v.getId() == R.id.confirmBtn)//登录按钮
			{
				doctorLogin();
			} 
			else if (v.getId() == R.id.protocolTV)//查看协议
			{
				showAppLicense();
			}
			else if (v.getId() == R.id.accountTV_register)//切换注册
			{
				gotoRegister();
			}
		}

	};

	private GetVerifyCodeTask verifyAsyncTask = null;//获取验证码 异步任务

	private void doctorLogin() 
	{
		boolean flag = RegexText.with(new RegexCallBack() {
			@Override
			public void errorRegex(TextView tv, String value, String errorInfo) {
				ToastUtil.makeShortToast(mContext, errorInfo);
			}
		}).doRegex(phoneNumET, "1\\d{10}", "请输入正确的手机号码", "请输入手机号码").builder();
		// The phone number is checked before the code, so only the first failing rule raises a
		// toast.
		if (flag) {
			boolean flag1 = RegexText.with(new RegexCallBack() {
				@Override
				public void errorRegex(TextView tv, String value, String errorInfo) {
					ToastUtil.makeShortToast(mContext, errorInfo);
				}
			}).doRegexSize(authCodeET, 6,6,
					"输入6位验证码",
					"请输入验证码")
					.builder();
			if (flag1) {
				ToastUtil.makeShortToast(mContext, "登录中。。。");
				doPhoneNumLogin(phoneNumET.getText().toString(), authCodeET.getText().toString());
			}
		}
	}

	private class GetVerifyCodeTask extends AsyncTask_CanStop<Void, Long, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			long requestTime = System.currentTimeMillis();
			while (true) {
				// Remaining milliseconds. The loop ends when the task is stopped, when 60 s have
				// passed and the value goes negative, or when the clock jumps back and the value
				// exceeds the timeout.
				long timevalue = (GET_VERIFY_TIMEOUT - (System.currentTimeMillis() - requestTime));
				if (this.isStopTask || timevalue < 0 || timevalue > GET_VERIFY_TIMEOUT) {
					return null;
				}
				publishProgress(timevalue);
				// Updates come about five times a second; after 12.3 s the value is 47,700 and the
				// button reads 47秒后可重发.
				SystemClock.sleep(200);
			}
		}

		@Override
		protected void onProgressUpdate(Long... values) {
			super.onProgressUpdate(values);
			// Integer division truncates, so 59,999 ms shows as 59, and %02d pads single digits (5
			// becomes 05).
			authCodeBtn.setText((String.format("%02d", values[0] / 1000)) + "秒后可重发");
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Clearing the reference first lets setBtnStatus re-enable the code button if the
			// phone number is still valid.
			verifyAsyncTask = null;
			authCodeBtn.setText("获取验证码");
			setBtnStatus();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (verifyAsyncTask != null) {
			// stopTask is called so that the countdown loop, which reads isStopTask on each pass,
			// can return.
			verifyAsyncTask.stopTask();
			verifyAsyncTask = null;
		}
		mContext.getContentResolver().unregisterContentObserver(mSmsObserver);   
	}
	

	//获取短信验证码  倒计时为一分钟 完毕 则可重新点击获取
	protected abstract void getPhoneVerifyCode(String phone);
	//使用手机号 + 验证码登录   由子类实现调用
	protected abstract void doPhoneNumLogin(String phone,String authCode);
	//显示用户协议
	protected abstract void showAppLicense();
	//切换到注册
	protected abstract void gotoRegister();
	
	/**
	 * Countdown length in milliseconds, which is 60 seconds.
	 */
	public final static long GET_VERIFY_TIMEOUT = 60000;
	
}
