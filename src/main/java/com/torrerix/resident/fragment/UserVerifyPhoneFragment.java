/*
 * Handles phone-number and SMS-code entry for several host activities. The host's type picks the
 * button label, whether the licence link shows, and the verifyType code sent to the server. Text
 * watchers copy each field into the UserVefityModel and re-evaluate the submit button and the
 * code-request label. Requesting a code stamps verifyTime, which drives a 60-second countdown that
 * a background task keeps redrawing. Submitting verifies the code, then asks whether the phone
 * exists, and posts a step-1 UserVerifyDoneEvent; the login host posts that event without either
 * server check.
 */
package com.torrerix.resident.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.extend.AsyncTask_CanStop;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.TimeUtils;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.common.eventbusentry.UserVerifyDoneEvent;
import com.torrerix.common.model.UserVefityModel;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.ui.UserFindPasswordActivity;
import com.torrerix.resident.ui.UserModifyPhoneActivity;
import com.torrerix.resident.ui.UserRegisterActivity;
import com.torrerix.resident.ui.UserVerifyLoginActivity;

import config.http.JsonHttpHandler;
import config.ui.AppFragment;

import de.greenrobot.event.EventBus;

public class UserVerifyPhoneFragment extends AppFragment {

	@InjectAll
	Views views;

	// 获取验证码的异步任务
	private GetVerifyCodeTask verifyAsyncTask = null;
	private UserVefityModel mVerifyModel;

	// 是否处于获取验证码的状态中
	private boolean isOnVerify = false;

	/**
	 * Application object, used to tell whether a user is logged in and to read the stored phone
	 * number in the logged-in find-password case.
	 */
	ConfigApplication app = ConfigApplication.getApplication();

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		mView = inflater.inflate(R.layout.uservefityphone_layout, null);
		BaseUtil.initInjectAll(this, mView);

		// --- 获取数据 ---- begin
		mVerifyModel = BaseUtil.serializableGet(mBundle, UserVefityModel.class);
		// --- 获取数据 ---- end

		if (getActivity() instanceof UserVerifyLoginActivity) {
			// Each host sets its own verifyType ("0" login, "1" register, "2" or "3" find password
			// when logged out or in, "4" modify phone), and that value is sent with both the code
			// request and the code check. Any other host keeps whatever verifyType the bundled
			// model already held.
			views.accountContainer_protocol.setVisibility(View.VISIBLE);
			views.accountBTN_submit.setText("登录");
			mVerifyModel.verifyType = "0";
		} else if (getActivity() instanceof UserRegisterActivity) {
			views.accountContainer_protocol.setVisibility(View.GONE);
			views.accountBTN_submit.setText("下一步");
			mVerifyModel.verifyType = "1";
		} else if (getActivity() instanceof UserFindPasswordActivity) {
			views.accountContainer_protocol.setVisibility(View.GONE);
			views.accountBTN_submit.setText("下一步");
			if (app.isUserLogin()) {
				mVerifyModel.verifyType = "3";
				// For a logged-in user the phone field is filled from the stored account and
				// disabled, so it cannot be edited.
				mVerifyModel.phoneNo = new String(app.getResident().result.phoneNo);
				views.accountET_userName.setEnabled(false);
			} else {
				mVerifyModel.verifyType = "2";
			}
		} else if (getActivity() instanceof UserModifyPhoneActivity) {
			views.accountContainer_protocol.setVisibility(View.GONE);
			views.accountBTN_submit.setText("确定");
			mVerifyModel.verifyType = "4";
		}

		views.accountET_userName.addTextChangedListener(phoneNameTextWatcher);
		views.accountET_verifyCode.addTextChangedListener(verifyCodeTextWatcher);

		// Order matters: setPreData fills the fields, which fires the watchers attached above and
		// so updates the model. The two status calls then render the starting state, and
		// setVeriftyStatus starts the countdown task if the bundled verifyTime is less than a
		// minute old.
		setPreData();
		setVeriftyStatus();
		setBtnStatus();

		views.accountBTN_submit.setOnClickListener(myOnClickListener);
		views.accountTV_verifyStatus.setOnClickListener(myOnClickListener);
		views.accountTV_protocol.setOnClickListener(myOnClickListener);
		return mView;
	}

	@Override
	public void onDestroy() {
		// Stops the polling loop so it no longer drives label updates after the fragment is
		// destroyed.
		super.onDestroy();
		if (verifyAsyncTask != null) {
			verifyAsyncTask.stopTask();
			verifyAsyncTask = null;
		}
	}

	class Views {
		@InjectView(id = R.id.accountET_userName)
		EditText accountET_userName;
		@InjectView(id = R.id.accountET_verifyCode)
		EditText accountET_verifyCode;
		@InjectView(id = R.id.accountTV_verifyStatus)
		TextView accountTV_verifyStatus;
		@InjectView(id = R.id.accountBTN_submit)
		Button accountBTN_submit;
		@InjectView(id = R.id.accountContainer_protocol)
		LinearLayout accountContainer_protocol;
		@InjectView(id = R.id.accountTV_protocol)
		TextView accountTV_protocol;
	}

	private void setPreData() {

		// Only non-empty values are written, so an empty model value leaves its field untouched
		// and does not trigger that field's watcher.
		if (!TextUtils.isEmpty(mVerifyModel.phoneNo)) {
			views.accountET_userName.setText(mVerifyModel.phoneNo);
		}
		if (!TextUtils.isEmpty(mVerifyModel.verifyCode)) {
			views.accountET_verifyCode.setText(mVerifyModel.verifyCode);
		}
	}

	private final TextWatcher phoneNameTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The model is updated before both status refreshes because they read phoneNo from the
			// model, not from the view.
			mVerifyModel.phoneNo = views.accountET_userName.getText().toString();
			setBtnStatus();
			setVeriftyStatus();

			// Any text not starting with 1 is wiped, so typing 2 into an empty field clears it at
			// once. The clear() call re-enters this watcher with empty text, which returns early.
			String temp = s.toString();
			if (TextUtils.isEmpty(temp) || "1".equals(temp) || temp.startsWith("1")) {
				return;
			}
			s.clear();
		}
	};

	private final TextWatcher verifyCodeTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			mVerifyModel.verifyCode = views.accountET_verifyCode.getText().toString();
			setBtnStatus();
		}
	};

	private final View.OnClickListener myOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int vID = v.getId();
			if (vID == R.id.accountBTN_submit) {
				// The login host skips both server checks and posts step 1 directly; every other
				// host verifies the code first.
				if (!(getActivity() instanceof UserVerifyLoginActivity)) {
					doHttpVerifyVerifyCodeCheck();
				} else {
					UserVerifyDoneEvent mUserVerifyDoneEvent = new UserVerifyDoneEvent();
					mUserVerifyDoneEvent.verifyStep = 1;
					EventBus.getDefault().post(mUserVerifyDoneEvent);
				}
			} else if (vID == R.id.accountTV_verifyStatus) {
				// The label is selected only when no countdown or request is in progress and the
				// phone is 1 followed by ten digits. Taps in any other state do nothing.
				if (views.accountTV_verifyStatus.isSelected() && !TextUtils.isEmpty(mVerifyModel.phoneNo)
						&& mVerifyModel.phoneNo.matches("1\\d{10}")) {
					doHttpGetVerifyCode();
				}
			} else if (vID == R.id.accountTV_protocol) {
				Intent intent = IntentFactory.getCommon_WebInfoActivity();
				WebUrlInfo mWebUrlInfo = new WebUrlInfo().setTitle("软件许可及服务协议").setUrl(
						"file:///android_asset/ykt_app_software_licence.html");
				BaseUtil.serializablePut(intent, mWebUrlInfo);
				startActivity(intent);
			}
		}
	};

	/**
	 * 获取验证码等待时间的倒计时
	 * 
	 */
	private class GetVerifyCodeTask extends AsyncTask_CanStop<Void, Long, Void> {

		/**
		 * Polls every 200 ms while the remaining time is between 0 and 60000 ms, publishing empty
		 * progress so the label is redrawn on the UI thread. The loop ends when stopped or when
		 * the window passes; for example, 60.1 s after verifyTime the remaining time is -100 and
		 * it breaks.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			while (true) {
				long timevalue = 60 * 1000 - (TimeUtils.getCurrentTime() - mVerifyModel.verifyTime);
				if (isStopTask || timevalue < 0 || timevalue > 60 * 1000) {
					break;
				}
				publishProgress();
				SystemClock.sleep(200);
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Long... values) {
			super.onProgressUpdate(values);
			setVeriftyStatus();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The field is cleared before the final redraw, so the redraw can start a new task if
			// the window is still open; otherwise it shows the idle label.
			verifyAsyncTask = null;
			setVeriftyStatus();
		}

	}

	/**
	 * 验证码的显示状态
	 * 
	 */
	private void setVeriftyStatus() {

		// Remaining wait in ms. With verifyTime 15.3 s ago, 60000 - 15300 = 44700, shown as
		// 请稍等(44). A verifyTime of 0 gives a large negative value, so the idle branch runs.
		long cuttentTimeMillis = TimeUtils.getCurrentTime();
		long timevalue = 60 * 1000 - (cuttentTimeMillis - mVerifyModel.verifyTime);

		// <0表示验证码已经可以显示点击。>60*1000表示时间设置错误
		if (timevalue < 0 || timevalue > 60 * 1000) {

			if (!TextUtils.isEmpty(mVerifyModel.phoneNo) && mVerifyModel.phoneNo.matches("1\\d{10}")) {
				// While a request is pending the label is deselected so a second tap cannot send
				// another request.
				if (isOnVerify) {
					views.accountTV_verifyStatus.setSelected(false);
				} else {
					views.accountTV_verifyStatus.setSelected(true);
				}
			} else {
				views.accountTV_verifyStatus.setSelected(false);
			}

			// 状态文字
			if (isOnVerify) {
				views.accountTV_verifyStatus.setText("获取验证码中……");
			} else if (mVerifyModel.verifyTime == 0) {
				views.accountTV_verifyStatus.setText("获取验证码");
			} else {
				views.accountTV_verifyStatus.setText("重获验证码");
			}
		} else {
			views.accountTV_verifyStatus.setSelected(false);
			views.accountTV_verifyStatus.setText("请稍等(" + String.format("%02d", timevalue / 1000) + ")");

			// Only one countdown task runs at a time; later calls during the window only redraw
			// the label.
			if (verifyAsyncTask == null) {
				verifyAsyncTask = new GetVerifyCodeTask();
				verifyAsyncTask.execute();
			}
		}

	}

	private void setBtnStatus() {
		// Submit is enabled only for a phone of 1 plus ten digits and a code of exactly six
		// characters.
		if (TextUtils.isEmpty(mVerifyModel.phoneNo) || TextUtils.isEmpty(mVerifyModel.verifyCode)
				|| !mVerifyModel.phoneNo.matches("1\\d{10}") || mVerifyModel.verifyCode.length() != 6) {
			views.accountBTN_submit.setEnabled(false);
		} else {
			views.accountBTN_submit.setEnabled(true);
		}
	}

	/**
	 * 验证验证码
	 */
	private void doHttpVerifyVerifyCodeCheck() {

		showLoading();

		String phoneNo = new String(mVerifyModel.phoneNo);
		String verifyCode = new String(mVerifyModel.verifyCode);

		YktHttp.residentVerifyVerifyCode(phoneNo, verifyCode, mVerifyModel.verifyType).doHttp(CommonResult.class,
				new JsonHttpHandler() {

					@Override
					public void httpCallBack(Object resultObject, String resultString, int status) {
						dismissLoading();
						CommonResult result = (CommonResult) resultObject;
						// A ret of 1 moves on to the existence check. Any other non-null result
						// means the code was rejected, and a null result is reported as no
						// network.
						if (result != null && result.ret == 1) {
							doHttpIsExitPhone();
						} else if (result != null) {
							ToastUtil.makeShortToast(mContext, "验证码和手机号不匹配");
						} else {
							ToastUtil.makeShortToast(mContext, R.string.network_not_connected);
						}
					}
				});
	}

	/**
	 * 验证手机号是否存在
	 */
	private void doHttpIsExitPhone() {

		showLoading();

		final String phoneNum = new String(mVerifyModel.phoneNo);

		YktHttp.residentIsExistPhoneNo(phoneNum).doHttp(CommonResult.class, new JsonHttpHandler() {

			@Override
			public void httpCallBack(Object resultObject, String resultString, int status) {
				dismissLoading();
				CommonResult result = (CommonResult) resultObject;
				if (result != null && result.ret == 1) {
					UserVerifyDoneEvent mUserVerifyDoneEvent = new UserVerifyDoneEvent();
					mUserVerifyDoneEvent.verifyStep = 1;
					mUserVerifyDoneEvent.verifyType = new String(mVerifyModel.verifyType);
					mUserVerifyDoneEvent.phoneNo = new String(phoneNum);
					// A result of "1" sets isExitPhone to false; any other value, including null,
					// marks the phone as existing.
					if ("1".equals(result.result)) {
						mUserVerifyDoneEvent.isExitPhone = false;
					} else {
						mUserVerifyDoneEvent.isExitPhone = true;
					}
					EventBus.getDefault().post(mUserVerifyDoneEvent);
				} else {
					ToastUtil.makeShortToast(mContext, R.string.network_not_connected);
				}
			}
		});
	}

	/**
	 * 获取验证码
	 */
	private void doHttpGetVerifyCode() {
		// Marking the request pending before the call deselects the label and shows the waiting
		// text until the callback runs.
		isOnVerify = true;
		setVeriftyStatus();

		final String phoneNum = mVerifyModel.phoneNo;
		YktHttp.residentGetVerifyCode(phoneNum, mVerifyModel.verifyType).doHttp(CommonResult.class,
				new JsonHttpHandler() {

					@Override
					public void httpCallBack(Object resultObject, String resultString, int status) {
						CommonResult result = (CommonResult) resultObject;
						isOnVerify = false;
						if (result != null && result.ret == 1) {
							if ("1".equals(result.result)) {
								// Backdating verifyTime by two minutes makes the remaining time
								// 60000 - 120000 = -60000, so the label can be tapped again at
								// once instead of counting down.
								mVerifyModel.verifyTime = TimeUtils.getCurrentTime() - 2 * 60 * 1000;
								ToastUtil.makeShortToast(mContext, "手机号码不存在");
							} else {
								// A fresh timestamp opens the 60-second window, and the
								// setVeriftyStatus call below starts the countdown task.
								mVerifyModel.verifyTime = TimeUtils.getCurrentTime();
								ToastUtil.makeShortToast(mContext, "验证号码已发送");
							}
						} else {
							mVerifyModel.verifyTime = TimeUtils.getCurrentTime() - 2 * 60 * 1000;

							if (result != null && !TextUtils.isEmpty(result.msg)) {
								ToastUtil.makeShortToast(mContext, result.msg);
							} else {
								ToastUtil.makeShortToast(mContext, "验证码发送失败");
							}
						}
						setVeriftyStatus();
					}
				});
	}
}
