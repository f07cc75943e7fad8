/*
 * Handles calls from the web page's JS bridge. The payload's string form is parsed as JSON, and
 * its dataType picks the action: 0 returns RESULT_OK and closes the screen, 1 opens a share with
 * the htmlUrl parsed from the same payload, and 2 opens another health web screen carrying the
 * parsed JSOpenUrlInfo. "fail" is returned only when parsing yields null; any other dataType does
 * nothing and still returns "success".
 */
package com.torrerix.resident.ui;

import android.content.Intent;

import base.library.baseioc.iocutil.BaseUtil;

import baseconfig.tools.debug.MLog;

import com.alibaba.fastjson.JSON;
import com.torrerix.common.jsbridge.JSHealthTestShare;
import com.torrerix.common.jsbridge.JSOpenUrlInfo;
import com.torrerix.common.jsbridge.JSTypeResult;
import com.torrerix.config.IntentFactory;
import com.torrerix.library.umeng.UmengShare;
import com.torrerix.ui.Common_WebJSActivity;

/**
 * @description 自定义的 H5JS调用Native Activity
 **/
public class JSBridgeWebActivity extends Common_WebJSActivity {
	@Override
	public String JSWebCallBack(String handlerName, Object dataInfo) {
		String jsonString = dataInfo.toString();
		MLog.i(jsonString);
		JSTypeResult result = JSON.parseObject(jsonString, JSTypeResult.class);
		if (result == null) {
			return "fail";
		}
		if (result.dataType == 0) {
			// RESULT_OK lets a caller that started this page for a result react when the page asks
			// to close.
			setResult(RESULT_OK);
			finish();
		} else if (result.dataType == 1) {
			// 分享
			UmengShare.openShareAction(this, "国家健康促进智能网络平台", null, "居民掌上健康素养测试，测评分为11个模块，每个模块6道选择题，涵盖健康素养66条全部基本知识和理念、健康生活方式与行为、基本技能...", JSON.parseObject(
					jsonString, JSHealthTestShare.class).htmlUrl);
		} else if (result.dataType == 2) {
			JSOpenUrlInfo bean = JSON.parseObject(jsonString, JSOpenUrlInfo.class);
			Intent intent = IntentFactory.getCommHealthWebActivity();
			BaseUtil.serializablePut(intent, bean);
			startActivity(intent);
		}
		return "success";
	}

	@Override
	public boolean isLoadUserLayout() {
		return false;
	}
}
