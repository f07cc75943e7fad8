/*
 * Displays one text page whose title and HTML body both arrive as string extras under the two
 * public keys.
 */
package com.torrerix.resident.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.view.menutopview.MenuTopListener;

import com.torrerix.resident.R;

import config.ui.BaseAppActivity;

/**
 * 文本内容显示页
 * 
 */
@InjectLayer(R.layout.content_display_activity_lay)
public class ContentDisplayActivity extends BaseAppActivity implements MenuTopListener {
	
	/**
	 * Callers put the title under this key and the HTML body under the next before starting the
	 * activity.
	 */
	public static final String ACTIVITY_TITLE_KEY = "ACTIVITY_TITLE_KEY"; 
	public static final String ACTIVITY_CONTENT_KEY = "ACTIVITY_CONTENT_KEY"; 
	
	@InjectView(id = R.id.textTv)
	TextView textTv;  //内容

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText(getIntent().getStringExtra(ACTIVITY_TITLE_KEY));
		String content = getIntent().getStringExtra(ACTIVITY_CONTENT_KEY);
		// A null or empty body leaves textTv with its layout text; otherwise the content is
		// rendered as HTML.
		if (!TextUtils.isEmpty(content)) {
			textTv.setText(Html.fromHtml(content));
		}
	}

	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) { // 点击左侧返回处理
			finish();
		}
	}



}
