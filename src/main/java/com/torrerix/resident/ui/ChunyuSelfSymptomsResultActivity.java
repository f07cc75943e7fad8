/*
 * Shows a symptom self-check result screen. It reads the age, sex and search text passed in the
 * Intent and sends them in one request. It then fills two optional list sections from the
 * response: possible diseases and similar questions. The response is stored in `result`, which
 * both `reflashView` and the similar-question click listener read. Tapping a similar question
 * opens the question detail screen and passes it that item.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.chunyu.ChunYuTypeResultBean;
import com.torrerix.common.chunyu.SelfSymptomsSearchResult;
import com.torrerix.common.chunyu.SelfSymptomsSearchResultBean;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.ChunyuOtherSimilarAskListAdapter;
import com.torrerix.resident.adapter.ChunyuProgressBarListAdapter;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

@InjectLayer(R.layout.chunyu_selfsymptoms_result_activity_lay)
public class ChunyuSelfSymptomsResultActivity extends BaseAppActivity implements
		MenuTopListener{
	@InjectAll
	Views views;
	/**
	 * Intent extra keys that callers use for the person's age and sex; the search text uses the
	 * literal key "SEARCH_VALUE".
	 */
	public static final String PERSON_AGE = "PERSON_AGE";
	public static final String PERSON_SEX = "PERSON_SEX";
	private String age;
	private String sex;
	private String searchValue;
	private SelfSymptomsSearchResultBean result;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("症状自诊结果");
		// Any of these extras may be absent and come back null; `loadData` still sends them.
		age = getIntent().getStringExtra(PERSON_AGE);
		sex = getIntent().getStringExtra(PERSON_SEX);
		searchValue = getIntent().getStringExtra("SEARCH_VALUE");
		loadData();
	}

	private void loadData() {
		// Appending "" turns each value into a String, so a null extra is sent as the text "null"
		// rather than failing.
		YktHttp.medicineSelfCheck(sex + "",age+"",searchValue+"")
				.doHttp(SelfSymptomsSearchResult.class, new JsonHttpHandler() {
					@Override
					public void httpCallBack(Object resultObject,
							String resultString, int status) {
						SelfSymptomsSearchResult tempresult = (SelfSymptomsSearchResult) resultObject;
						// Both the parsed response and its `chunyu` part must be non-null;
						// otherwise only a toast is shown and no list is filled.
						if (tempresult != null&&tempresult.getChunyu()!=null) {
							// Saved in the field because the similar-question click listener reads
							// the same list again when a row is tapped.
							result = tempresult.getChunyu();
							reflashView();
						}else{
							ToastUtil.makeShortToast(mContext, "暂无数据");
						}
					}
				});
	}

	private void reflashView() {
		// A null or empty disease list hides the whole section instead of showing an empty list.
		if (result.getPossible_diseases()!=null && result.getPossible_diseases().size()>0) {
			views.possibleInfoView.setVisibility(View.VISIBLE);
			ChunyuProgressBarListAdapter progressAdpter= new ChunyuProgressBarListAdapter(this, result.getPossible_diseases());
			views.possibleInfoListView.setAdapter(progressAdpter);
			views.possibleInfoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
				}
			});
		} else {
			views.possibleInfoView.setVisibility(View.GONE);
		}
		
		// When the similar-question list is null or empty, this block leaves the section's
		// visibility unchanged.
		if (result.getSimilar_problems()!=null && result.getSimilar_problems().size()>0) {
			views.problemsInfoView.setVisibility(View.VISIBLE);
			ChunyuOtherSimilarAskListAdapter AskListAdapter= new ChunyuOtherSimilarAskListAdapter(this, result.getSimilar_problems());
			views.problemsInfoListView.setAdapter(AskListAdapter);
			views.problemsInfoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The row position is used as an index into the same list the adapter was
					// built from.
					ChunYuTypeResultBean temp= result.getSimilar_problems().get(position);
					Intent intent= IntentFactory.getChunyuSimilarProblemDetailActivity();
					// The item travels as a Serializable extra under the detail screen's key,
					// which is where that screen reads it back from.
					intent.putExtra(ChunyuSimilarProblemDetailActivity.ASK_INFO, temp);
					startActivity(intent);
				}
			});
		}
	}
	
	@Override
	public void onMenuTopClick(View v, int vID) {
		// Only the top bar's left button is handled, and it closes the screen.
		if (vID == R.id.menutop_left) {
			finish();
		}
	}
	
	class Views{
		@InjectView(id=R.id.possibleInfoView)
		View possibleInfoView;
		@InjectView(id=R.id.problemsInfoView)
		View problemsInfoView;
		@InjectView(id=R.id.possibleInfoListView)
		ListView possibleInfoListView;
		@InjectView(id=R.id.problemsInfoListView)
		ListView problemsInfoListView;
		@InjectView(id=R.id.MoreDetailInfo)
		View MoreDetailInfo;
		
	}
	
}
