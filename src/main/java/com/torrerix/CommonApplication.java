package com.torrerix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import base.library.baseioc.application.BaseApplication;
import base.library.basetools.FileUtils;
import base.library.basetools.TelePhoneUtil;

import baseconfig.tools.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.torrerix.common.apivalue.ApiValue;

import java.io.File;

public abstract class CommonApplication extends BaseApplication {
	private static CommonApplication app;

	public static BaseApplication getApplication() {
		return getApplication_2();
	}

	public static CommonApplication getApplication_2() {
		return app;
	}

	public abstract void doHttpFilterAction();
	
	public abstract String getUserID();

	public abstract int getUserType();

	public abstract String getUserHeadUrl();

	public abstract String getUserName();

	public abstract String getNickName();

	public abstract String getAreaId();

	public abstract void logoffUser();

	public abstract boolean isUserLogin();

	public abstract Object getLoginUser();
	
	public abstract boolean isUserLogin(Context context);
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		app = this;
		setApiValue();
	}

	


	/**
	 * 用于指定当前应用的Api地址 操作步骤：1.安装《Api版本管理器》手机软件2.上传ApiValue_App定义好的文件到指定位置
	 */
	@SuppressLint("DefaultLocale")
	private void setApiValue() {
		boolean isDebuggable = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		boolean isInstallSelect = isDebuggable && TelePhoneUtil.isInstallPackage(app, "com.wanruome.apimanager");//apk包名
		if (isInstallSelect) {
			//已安装apk管理器
			ToastUtil.makeShortToast(app, "安装了Api版本管理器");
			ApiValue mApiValue = null;
			try {
				String filePath = "torrerix" + File.separator + "apivalue_app.config";//存储路径
				File apiFile = FileUtils.createFileInExternalStorage(app, filePath);
				if (apiFile != null) {
					String jsonString = FileUtils.readFile(apiFile.getPath(), "UTF-8");
					if (TextUtils.isEmpty(jsonString)) {
					} else {
						mApiValue = JSON.parseObject(jsonString, ApiValue.class);
					}
				}
			} catch (Exception e) {}
			if (mApiValue == null || TextUtils.isEmpty(mApiValue.url) || !(mApiValue.url.toLowerCase().startsWith("http:") || mApiValue.url.toLowerCase().startsWith("https:"))) {
				PublicKeys.API_BASEURL = "https://api.health-app.example:8888/api";
				ToastUtil.makeLongToast(app,"API接口为：" + "正式版本Api接口");
			} else {
				PublicKeys.API_BASEURL = mApiValue.url;
				ToastUtil.makeLongToast(app, "API接口为：" + mApiValue.name);
			}
		} else {
		}
	}
}
