/*
 * Runs the last step of a phone-verified password reset. It reads the phone number from the
 * verification model passed in the fragment bundle and checks the two password fields when submit
 * is tapped. It then sends the encoded password for that phone and, on a success result, posts a
 * step-2 UserVerifyDoneEvent on the default EventBus for whatever host listens. Every failure only
 * shows a toast.
 */
package com.torrerix.resident.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.eventbusentry.UserVerifyDoneEvent;
import com.torrerix.common.model.UserVefityModel;
import com.torrerix.resident.R;

import config.http.HttpUtil;
import config.http.JsonHttpHandler;
import config.ui.AppFragment;

import de.greenrobot.event.EventBus;

public class UserSetPasswordFragment extends AppFragment {

	@InjectAll
	Views views;

	private UserVefityModel mVerifyModel;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		mView = inflater.inflate(R.layout.usersetpassword_layout, null);
		// Injection must run after inflation so the Views fields are bound before the submit
		// listener is attached below.
		BaseUtil.initInjectAll(this, mView);

		// --- 获取数据 ---- begin
		mVerifyModel = BaseUtil.serializableGet(mBundle, UserVefityModel.class);
		// --- 获取数据 ---- end

		views.accountBTN_submit.setOnClickListener(myOnClickListener);
		return mView;
	}

	class Views {
		@InjectView(id = R.id.accountBTN_submit)
		Button accountBTN_submit;
		@InjectView(id = R.id.accountET_passWord)
		EditText accountET_passWord;
		@InjectView(id = R.id.accountET_passWord_confirm)
		EditText accountET_passWord_confirm;
	}

	private final View.OnClickListener myOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int vID = v.getId();
			if (vID == R.id.accountBTN_submit) {
				doHttpResetPwd();
			}
		}
	};

	/**
	 * Checks run in order and stop at the first failure: empty, then a length outside 6 to 20
	 * inclusive (5 characters fail, 6 pass), then a mismatch. The value checked and sent is read
	 * from the confirm field; because both fields must be equal to get past the checks, it is the
	 * same text as the first field.
	 */
	private void doHttpResetPwd() {

		// --- 核对数据 ---- begin
		String password = views.accountET_passWord_confirm.getText().toString();
		String password_confirm = views.accountET_passWord.getText().toString();
		if (TextUtils.isEmpty(password)) {
			ToastUtil.makeShortToast(mContext, "密码不能为空");
			return;
		} else if (!(password.length() >= 6 && password.length() <= 20)) {
			ToastUtil.makeShortToast(mContext, "密码必须6-20位");
			return;
		} else if (!password.equals(password_confirm)) {
			ToastUtil.makeShortToast(mContext, "两次密码不一致");
			return;
		}
		// --- 核对数据 ---- end

		// --- 更新数据 ---- begin
		String phoneNo = mVerifyModel.phoneNo;
		String passwordEncode = HttpUtil.encodePassword(password);
		// --- 更新数据 ---- end

		YktHttp.residentSetPwd(phoneNo, passwordEncode).doHttp(
				CommonResult.class, new JsonHttpHandler() {

					@Override
					public void httpCallBack(Object resultObject,
							String resultString, int status) {
						CommonResult result = (CommonResult) resultObject;
						// A null result, meaning no parsed response, and any ret other than 1 are
						// both reported as failure, and no event is posted.
						if (result != null && result.ret == 1) {
							ToastUtil.makeShortToast(mContext, "密码修改成功");
							UserVerifyDoneEvent mUserVerifyDoneEvent = new UserVerifyDoneEvent();
							mUserVerifyDoneEvent.verifyStep = 2;
							EventBus.getDefault().post(mUserVerifyDoneEvent);
						} else {
							ToastUtil.makeShortToast(mContext, "密码修改失败");
						}
					}
				});
	}
}
