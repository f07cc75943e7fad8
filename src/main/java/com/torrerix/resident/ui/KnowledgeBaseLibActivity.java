/*
 * Knowledge-base menu screen: each of the three injected views opens its own screen built by
 * IntentFactory. The top menu's left button closes the page.
 */
package com.torrerix.resident.ui;

import android.os.Bundle;
import android.view.View;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.view.menutopview.MenuTopListener;

import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;

import config.ui.BaseAppActivity;

/**
 * 知识库页面
 **/
@InjectLayer(R.layout.knowledge_baselib_activity_lay)
public class KnowledgeBaseLibActivity extends BaseAppActivity implements MenuTopListener {
	@InjectView(id = R.id.zizhengView)
	View zizhengView;
	@InjectView(id = R.id.jibingkuView)
	View jibingkuView;
	@InjectView(id = R.id.yaopingkuView)
	View yaopingkuView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("知识库");
		zizhengView.setOnClickListener(myClickListener);
		jibingkuView.setOnClickListener(myClickListener);
		yaopingkuView.setOnClickListener(myClickListener);
	}

	/**
	 * One listener serves all three views and dispatches on the view id; an id that matches none
	 * of them does nothing.
	 */
	private final View.OnClickListener myClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int ViewId = v.getId();
			if (ViewId == R.id.zizhengView) {
				startActivity(IntentFactory.getChunyuSelfSymptomActivity());
			} else if (ViewId == R.id.jibingkuView) {
				startActivity(IntentFactory.getChunyuDiseaseLibActivity());
			} else if (ViewId == R.id.yaopingkuView) {
				startActivity(IntentFactory.getChunyuDrugLibActivity());
			}
		}
	};

	/**
	 * Only menutop_left is handled; any other top-menu id is ignored.
	 */
	@Override
	public void onMenuTopClick(View v, int id) {
		if (id == R.id.menutop_left) {
			finish();
		}
	}
}
