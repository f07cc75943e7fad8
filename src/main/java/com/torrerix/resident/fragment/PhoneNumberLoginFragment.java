/*
 * Fills in the resident side of the shared phone-number login fragment. It supplies the license
 * page, the verification-code request and the code login, and both server calls pass type "0". A
 * successful login stores the result in the application, sends new users to account setup and
 * finishes the hosting activity.
 */
package com.torrerix.resident.fragment;

import android.content.Intent;

import base.library.baseioc.iocutil.BaseUtil;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.common.resigter.ResidentLoginResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.fragment.CommonPhoneNumLoginFragment;

import config.http.JsonHttpHandler;

public class PhoneNumberLoginFragment extends CommonPhoneNumLoginFragment {
	
	private final ConfigApplication app=ConfigApplication.getApplication();
	
	@Override
	protected void showAppLicense() {
		// The license is a local HTML asset, shown through the common web screen and passed in as
		// a serialized WebUrlInfo.
		Intent intent=IntentFactory.getCommon_WebInfoActivity();
		WebUrlInfo mWebUrlInfo=new WebUrlInfo()
		.setTitle("软件许可及服务协议")
		.setUrl("file:///android_asset/ykt_app_software_licence.html");
		BaseUtil.serializablePut(intent, mWebUrlInfo);
		startActivity(intent);
	}
	
	@Override
	protected void gotoRegister() {
	}
	
	@Override
	protected void getPhoneVerifyCode(String phone) {
		YktHttp.residentGetVerifyCode(phone, "0")
		.doHttp(CommonResult.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject, String resultString,int status) {
				CommonResult result=(CommonResult) resultObject;
				if(result!=null&&(result.ret==1)){
					// When ret is 1, a result of "1" means the phone number does not exist, and
					// any other value is reported as the code being sent.
					if("1".equals(result.result)){
						ToastUtil.makeShortToast(mContext, "手机号码不存在");
					}else{
						ToastUtil.makeShortToast(mContext, "验证号码已发送");
					}
				}else{
					ToastUtil.makeShortToast(mContext, "验证码发送失败");
				}
			}
		});
	}
	
	@Override
	protected void doPhoneNumLogin(String phone, String code) {
		// The loading indicator is dismissed at the end of the callback on both success and
		// failure.
		showLoading();
		YktHttp.residentVerifyVerifyCode(phone, code, "0")
		.doHttp(ResidentLoginResult.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject, String resultString,int status) {
				ResidentLoginResult result=(ResidentLoginResult) resultObject;
				if(result!=null&&(result.ret==1)){
					app.loginResident(result);
					ToastUtil.makeShortToast(mContext, "登录成功");
					// If the activity is gone when the response arrives, the login is still saved
					// but no navigation happens.
					if(getActivity() != null){
						// When isNewUser is 1, account setup opens before the login activity
						// finishes.
						if(result.result!=null&&result.result.isNewUser==1){
							startActivity(IntentFactory.getSettingAccountActivity());
						}
						getActivity().finish();
					}
				}else{
					ToastUtil.makeShortToast(mContext, "登录失败");
				}
				dismissLoading();
			}
		});
	}
}
