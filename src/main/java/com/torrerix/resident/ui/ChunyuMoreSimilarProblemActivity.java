package com.torrerix.resident.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import base.library.baseioc.annotation.InjectLayer;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.resident.R;

import config.ui.BaseAppActivity;

/**
 * 更多相似问题
 */
@InjectLayer(R.layout.xlist_common_lay)
public class ChunyuMoreSimilarProblemActivity extends BaseAppActivity implements
		MenuTopListener {

	public static final String MORE_SIMILAR_PROBLEM_VALUE = "MORE_SIMILAR_PROBLEM_VALUE";

	private int pageId;
	private String query;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("更多相似问题");

		// A search text is required. If it is missing or empty, the page toasts and closes.
		query = getIntent().getStringExtra(MORE_SIMILAR_PROBLEM_VALUE);
		if (TextUtils.isEmpty(query)) {
			ToastUtil.makeShortToast(mContext, "数据异常");
			finish();
		} else {
			// Page numbers start at 1.
			loadData(1);
		}
	}

	private void loadData(int pageId) {

	}

	public void onMenuTopClick(View v, int id) {
		if (id == R.id.menutop_left) {
			finish();
		}
	}

}
