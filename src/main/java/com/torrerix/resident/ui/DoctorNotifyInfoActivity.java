/*
 * Shows one doctor notification in a WebView. onCreate reads the notification id from the Intent,
 * and loadData requests it for the current user. When a result arrives, its title, source,
 * creation time and content are filled into a bundled HTML asset template and the page is loaded;
 * otherwise the WebView is hidden.
 */
package com.torrerix.resident.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.view.menutopview.MenuTopListener;

import com.torrerix.AppUtil;
import com.torrerix.YktHttp;
import com.torrerix.common.message.DoctorNotifyInfoResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.resident.R;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;

@InjectLayer(R.layout.common_webview)
public class DoctorNotifyInfoActivity extends BaseAppActivity implements MenuTopListener{
	public static final String DOCTOR_NOTIFY_INFO_ID_KEY = "DOCTOR_NOTIFY_INFO_ID_KEY";
	@InjectView(id=R.id.common_webview) WebView common_webview;
	
	private String id;
	
	private final ConfigApplication app = ConfigApplication.getApplication();
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("医生通知");
		id = getIntent().getStringExtra(DOCTOR_NOTIFY_INFO_ID_KEY);
		loadData();
	}
	
	private void loadData() {
		// createTime arrives as a string and is parsed to a long before it is passed on as the
		// publish time.
		YktHttp.signGetDoctorNotifyInfo(app.getUserID(), id).doHttp(DoctorNotifyInfoResult.class, new JsonHttpHandler() {
			@Override public void httpCallBack(Object t, String jsonObject, int code) {
				DoctorNotifyInfoResult res = (DoctorNotifyInfoResult) t;
				if(res != null && res.getResult() != null) {
					common_webview.setVisibility(View.VISIBLE);
					replaceAndLoadHtml(res.getResult().getTitle(), res.getResult().getNotifySource(), Long.parseLong(res.getResult().getCreateTime()), res.getResult().getContent());
				} else {
					common_webview.setVisibility(View.GONE);
				}
			}
		});
	}
	
	/** 通过网页模板替换内容数据 */
	private void replaceAndLoadHtml(String title, String userName, long time, String content) {
		// Stays empty if the asset cannot be read, so the WebView then loads an empty page.
		String content_html = "";
		InputStream is = null;
		try {
			is = getAssets().open("content_template_temp.html");
			ByteArrayBuffer baf = new ByteArrayBuffer(500);
			// Reads the asset one byte at a time into a growable buffer and decodes it as UTF-8
			// once at the end, so multi-byte characters are never split.
			for(int i; (i=is.read())!=-1; ) {
				baf.append(i);
			}
			content_html = EncodingUtils.getString(baf.toByteArray(), "utf-8");
			// Title and source are HTML-escaped, while content goes in unescaped so its markup
			// renders; null or empty values become empty text.
			content_html = content_html.replace("{Title}", TextUtils.isEmpty(title)?"":TextUtils.htmlEncode(title));
			// The time in milliseconds is rendered as text by AppUtil.getSubTimeFromCruent.
			content_html = content_html.replace("{PublishDate}", AppUtil.getSubTimeFromCruent(time));
			content_html = content_html.replace("{Originate}", TextUtils.isEmpty(userName)?"":TextUtils.htmlEncode(userName));
			content_html = content_html.replace("{Content}", TextUtils.isEmpty(content)?"":content);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		common_webview.loadDataWithBaseURL("", content_html, "text/html", "utf-8", "");
	}
	
	
	@Override public void onMenuTopClick(View v, int vID) {
		if(vID == R.id.menutop_left) finish();
	}

}
