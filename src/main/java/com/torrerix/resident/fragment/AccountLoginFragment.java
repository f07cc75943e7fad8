/*
 * Sends the account and the encoded password to the resident login service and handles the parsed
 * reply on its callback. A reply with ret == 1 logs the resident into the application state and
 * closes the host activity, and any other reply shows a failure toast.
 */
package com.torrerix.resident.fragment;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.resigter.ResidentLoginResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.fragment.CommonAccoutLoginFragment;

import config.http.HttpUtil;
import config.http.JsonHttpHandler;

public class AccountLoginFragment extends CommonAccoutLoginFragment {

	private final ConfigApplication app = ConfigApplication.getApplication();
	
	@Override
	protected void doAccountLogin(String account, String password) {
		
		showLoading();
		
		// The password is encoded before it leaves the app, and the reply is parsed as
		// ResidentLoginResult.
		YktHttp.residentLogin(account, HttpUtil.encodePassword(password)).doHttp(ResidentLoginResult.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject, String resultString,
					int status) {
				if(resultObject != null) {
					final ResidentLoginResult result = (ResidentLoginResult)resultObject;
					// Only ret == 1 counts as success, and any other value takes the failure path.
					if(result != null && result.ret == 1) {
						app.loginResident(result);
						ToastUtil.makeShortToast(mContext, "登录成功");
						// The fragment may already be detached when the callback arrives, so the
						// activity is checked before finishing.
						if(getActivity() != null) getActivity().finish();
					} else {
						ToastUtil.makeShortToast(mContext, "登录失败");
					}
				} else {
					ToastUtil.makeShortToast(mContext, "登录失败");	
				}
				// Runs on both success and failure, so the spinner shown before the request always
				// closes.
				dismissLoading();
			}
		});
		
	}

	
	
}
