/*
 * Reads a search term and a search type from the launching Intent, titles the screen by the type
 * and sends one of three HTTP searches, each parsed into a ChunYuSearchResult. The JSON listener
 * stores the parsed reply in searchResult and then calls relfashView. relfashView walks the
 * reply's sections and, by each section's type string, fills and shows one block of the injected
 * layout. It also wires that block's clicks to detail screens or to a new instance of this
 * activity. onCreate must run initView before loadData, because loadData switches on the
 * searchType that initView reads from the Intent.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.https.config.JsonHttpListener;
import base.library.basetools.Handler_Json;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.chunyu.ChunYuSearchResult;
import com.torrerix.common.chunyu.ChunYuSearchResultBean;
import com.torrerix.common.chunyu.ChunYuTypeResultBean;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.ChunyuOneTextListAdapter;
import com.torrerix.resident.adapter.ChunyuOtherSimilarAskListAdapter;
import com.torrerix.resident.adapter.ChunyuProgressBarListAdapter;
import com.torrerix.resident.adapter.ChunyuTwoTextListAdapter;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import java.util.ArrayList;

@InjectLayer(R.layout.chunyu_search_result_activity_lay)
public class ChunyuSearchResultActivity extends BaseAppActivity implements
		MenuTopListener {
	/**
	 * Intent extra keys read in initView; the DISEASE_PREDICT click handler below uses them again
	 * to relaunch this activity, and ChunyuSelfSymptomActivity uses SEARCH_VALUE.
	 */
	public static final String SEARCH_VALUE = "SEARCH_VALUE";
	public static final String SEARCH_TYPE = "SEARCH_TYPE";
	/**
	 * Search type values; initView falls back to COMMON_SEARCH when the extra is absent, while any
	 * other value gets the generic title and makes loadData send no request.
	 */
	public static final int COMMON_SEARCH = 0;
	public static final int DRUG_SEARCH = 2;
	public static final int DISEASE_SEARCH = 3;

	private String searchValue;
	private int searchType;
	/**
	 * Set only in the HTTP callback, and stays null until a non-empty reply has been parsed.
	 */
	private ChunYuSearchResult searchResult;

	/**
	 * Holder whose fields are set by the injection framework from the InjectView ids; initView
	 * reads searchET right after super.onCreate, so the fields are expected to be set by then.
	 */
	@InjectAll
	Views views;

	class Views {
		@InjectView(id = R.id.InfoDes)
		TextView InfoDes;
		@InjectView(id = R.id.InfoLogo)
		ImageView InfoLogo;
		@InjectView(id = R.id.InfoTV)
		TextView InfoTV;
		@InjectView(id = R.id.InfoView)
		View InfoView;
		@InjectView(id = R.id.MoreDetailInfoTV)
		TextView MoreDetailInfoTV;
		@InjectView(id = R.id.diseaseTv)
		TextView diseaseTv;
		@InjectView(id = R.id.headerView)
		View headerView;
		@InjectView(id = R.id.infoMore)
		View infoMore;
		@InjectView(id = R.id.infoMoreTV)
		TextView infoMoreTV;
		@InjectView(id = R.id.otherDrugInfoListView)
		ListView otherDrugInfoListView;
		@InjectView(id = R.id.pediasInfoListView)
		ListView pediasInfoListView;
		@InjectView(id = R.id.pediasInfoLogo)
		ImageView pediasInfoLogo;
		@InjectView(id = R.id.pediasInfoTV)
		TextView pediasInfoTV;
		@InjectView(id = R.id.pediasInfoView)
		View pediasInfoView;
		@InjectView(id = R.id.possibleInfoListView)
		ListView possibleInfoListView;
		@InjectView(id = R.id.possibleInfoLogo)
		ImageView possibleInfoLogo;
		@InjectView(id = R.id.possibleInfoTV)
		TextView possibleInfoTV;
		@InjectView(id = R.id.possibleInfoView)
		View possibleInfoView;
		@InjectView(id = R.id.problemsInfoListView)
		ListView problemsInfoListView;
		@InjectView(id = R.id.problemsInfoLogo)
		ImageView problemsInfoLogo;
		@InjectView(id = R.id.problemsInfoMore)
		View problemsInfoMore;
		@InjectView(id = R.id.problemsInfoTV)
		TextView problemsInfoTV;
		@InjectView(id = R.id.problemsInfoView)
		View problemsInfoView;
		@InjectView(id = R.id.problemsinfoMoreTV)
		TextView problemsinfoMoreTV;
		@InjectView(id = R.id.searchET)
		EditText searchET;
		@InjectView(id = R.id.searchIV)
		ImageView searchIV;
		@InjectView(id = R.id.searchView)
		View searchView;
		@InjectView(id = R.id.similarDrugInfoLogo)
		ImageView similarDrugInfoLogo;
		@InjectView(id = R.id.similarDrugInfoTV)
		TextView similarDrugInfoTV;
		@InjectView(id = R.id.similarDrugInfoView)
		View similarDrugInfoView;
		@InjectView(id = R.id.treatInfoListView)
		ListView treatInfoListView;
		@InjectView(id = R.id.treatInfoLogo)
		ImageView treatInfoLogo;
		@InjectView(id = R.id.treatInfoTV)
		TextView treatInfoTV;
		@InjectView(id = R.id.treatInfoView)
		View treatInfoView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must come first: it sets searchValue and searchType, which loadData uses to
		// pick and fill the request.
		initView();
		loadData();
	}

	private void initView() {
		// Null when the extra is missing, and passed on unchanged to the search field and the
		// request.
		searchValue = getIntent().getStringExtra(SEARCH_VALUE);
		searchType = getIntent().getIntExtra(SEARCH_TYPE, COMMON_SEARCH);
		// Example: SEARCH_TYPE 3 gives the disease title, 2 the drug title, and 0, 1 or an absent
		// extra the generic one.
		if (searchType == DRUG_SEARCH) {
			mymenutop.setCenterText("搜索药品结果");
		} else if (searchType == DISEASE_SEARCH) {
			mymenutop.setCenterText("搜索疾病结果");
		} else {
			mymenutop.setCenterText("搜索结果");
		}
		views.searchET.setText(searchValue);
	}

	private void loadData() {
		// Each case calls a different search endpoint with the same term, result class and
		// listener; the reply arrives later through httpCallBack, not from this method.
		switch (searchType) {
		case COMMON_SEARCH:
			YktHttp.medicineSearch(searchValue).doHttp(
					ChunYuSearchResult.class, mHttpListener);
			break;
		case DRUG_SEARCH:
			YktHttp.medicineSearchDrug(searchValue).doHttp(
					ChunYuSearchResult.class, mHttpListener);
			break;
		case DISEASE_SEARCH:
			YktHttp.medicineSearchDisease(searchValue).doHttp(
					ChunYuSearchResult.class, mHttpListener);
			break;

		default:
			break;
		}
	}

	private void relfashView() {
		// With no parsed reply or no section list, nothing is shown and every block keeps its
		// visibility from the layout.
		if (searchResult == null || searchResult.getChunyu() == null) {
			return;
		}
		// Each element is one section; sections that share a block write to the same views, so a
		// later one overwrites an earlier one's text and listeners.
		ArrayList<ChunYuSearchResultBean> datalist = searchResult.getChunyu();
		for (final ChunYuSearchResultBean item : datalist) {
			// a null entry ends the processing of the result list
			if (item == null) {
				return;
			}
			// DISEASE_DESC and DRUG_DESC fill the same info block and header text, so whichever
			// comes later in the list is the one left on screen.
			if (item.getType().equals("DISEASE_DESC")) {
				views.diseaseTv.setVisibility(View.VISIBLE);
				views.diseaseTv.setText(item.getName());
				views.InfoView.setVisibility(View.VISIBLE);
				views.InfoTV.setText(item.getName());
				views.InfoLogo.setImageResource(R.drawable.searchresult_disease_desc_icon);
				views.InfoDes.setText(item.getDesc());
				views.infoMoreTV.setText("查看更多疾病信息");
				// The listener captures this section's final item, so the click sends its own name
				// and id rather than those of a later section.
				views.infoMore.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = IntentFactory
								.getChunyuDiseaseDetailInfoActivity();
						intent.putExtra("DISEASE_NAME", item.getName());
						intent.putExtra("DISEASE_ID", item.getId());
						startActivity(intent);
					}
				});
			} else if (item.getType().equals("NEARBY_DOC")) {
				// nearby doctors are not shown on this screen
			} else if (item.getType().equals("TREAT_INFO")) {
				// Rows come from item.getResult(), and the click handler indexes that same list by
				// position, so the two stay aligned.
				ChunyuTwoTextListAdapter adapter = new ChunyuTwoTextListAdapter(
						this, item.getResult());
				views.treatInfoView.setVisibility(View.VISIBLE);
				views.treatInfoListView.setAdapter(adapter);
				views.treatInfoListView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								ChunYuTypeResultBean temp = item.getResult()
										.get(position);
								Intent intent = IntentFactory
										.getChunyuDrugDetailActivity();
								// Only "drug" rows navigate, with setClass pointing the Intent at
								// ChunyuDrugDetailActivity; "checkup" rows show a toast and rows
								// of any other type do nothing.
								if ("drug".equals(temp.getType())) {
									intent.putExtra("DRUG_NAME",
											temp.getName());
									intent.putExtra("DRUG_ID",
											temp.getId());
									intent.setClass(mContext,
											ChunyuDrugDetailActivity.class);
									startActivity(intent);
								} else if ("checkup".equals(temp.getType())) {
									ToastUtil.makeShortToast(mContext, "暂无数据");
								}
							}

						});
			} else if (item.getType().equals("PEDIA_INFO")) {
				ChunyuOneTextListAdapter adapter = new ChunyuOneTextListAdapter(
						this, item.getResult());
				views.pediasInfoView.setVisibility(View.VISIBLE);
				views.pediasInfoListView.setAdapter(adapter);
				views.pediasInfoListView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// Every row in this block shows the same short toast and opens
								// nothing.
								ToastUtil.makeShortToast(mContext, "暂无数据");
							}
						});
			} else if (item.getType().equals("SIMILAR_PRO")) {
				ChunyuOtherSimilarAskListAdapter adapter = new ChunyuOtherSimilarAskListAdapter(
						this, item.getResult());
				views.problemsInfoView.setVisibility(View.VISIBLE);
				views.problemsInfoListView.setAdapter(adapter);
				views.problemsInfoListView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								ChunYuTypeResultBean temp=item.getResult()
										.get(position);
								Intent intent=IntentFactory.getChunyuSimilarProblemDetailActivity();
								// The whole row bean goes in as an extra, so its type must fit one
								// of putExtra's Serializable or Parcelable overloads.
								intent.putExtra("ASK_INFO", temp);
								startActivity(intent);
							}

						});
				views.problemsInfoMore.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = IntentFactory
								.getChunyuMoreSimilarProblemActivity();
						// The "more" link sends the original search term, not a row's data.
						intent.putExtra(
								"MORE_SIMILAR_PROBLEM_VALUE",
								searchValue);
						startActivity(intent);
					}
				});
			} else if (item.getType().equals("DRUG_DESC")) {
				// Same steps as DISEASE_DESC, but with the drug icon and link text, and the link
				// opens the drug detail screen with DRUG_NAME and DRUG_ID.
				views.diseaseTv.setVisibility(View.VISIBLE);
				views.diseaseTv.setText(item.getName());
				views.InfoView.setVisibility(View.VISIBLE);
				views.InfoTV.setText(item.getName());
				views.InfoLogo
						.setImageResource(R.drawable.searchresult_drugs_icon);
				views.InfoDes.setText(item.getDesc());
				views.infoMoreTV.setText("查看更多药品信息");
				views.infoMore.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = IntentFactory
								.getChunyuDrugDetailActivity();
						intent.putExtra("DRUG_NAME", item.getName());
						intent.putExtra("DRUG_ID", item.getId());
						startActivity(intent);
					}
				});
			} else if (item.getType().equals("DISEASE_PREDICT")) {
				views.possibleInfoView.setVisibility(View.VISIBLE);
				ChunyuProgressBarListAdapter adapter = new ChunyuProgressBarListAdapter(
						this, item.getResult());
				views.possibleInfoListView.setAdapter(adapter);
				views.possibleInfoListView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// Tapping a predicted disease starts a new instance of this
								// activity as a DISEASE_SEARCH on that disease's name, so these
								// screens can stack on each other.
								ChunYuTypeResultBean temp = item.getResult()
										.get(position);
								Intent intent = IntentFactory
										.getChunyuSearchResultActivity();
								intent.putExtra(SEARCH_VALUE, temp.getName());
								intent.putExtra(SEARCH_TYPE, DISEASE_SEARCH);
								startActivity(intent);
							}
						});
			} else if (item.getType().equals("TERM_LINK")) {
				views.similarDrugInfoView.setVisibility(View.VISIBLE);
				ChunyuOneTextListAdapter adapter = new ChunyuOneTextListAdapter(
						this, item.getResult());
				// This block's heading is the section's own name, not a fixed string.
				views.similarDrugInfoTV.setText(item.getName());
				views.otherDrugInfoListView.setAdapter(adapter);
				views.otherDrugInfoListView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								ChunYuTypeResultBean temp = item.getResult()
										.get(position);
								// Dispatch by row type: "drug" opens drug detail, "disease" opens
								// disease detail, and any other type is ignored.
								if ("drug".equals(temp.getType())) {
									Intent intent = IntentFactory
											.getChunyuDrugDetailActivity();
									intent.putExtra("DRUG_NAME",
											temp.getName());
									intent.putExtra("DRUG_ID",
											temp.getId());
									startActivity(intent);
								} else if ("disease".equals(temp.getType())) {
									Intent intent = IntentFactory
											.getChunyuDiseaseDetailInfoActivity();
									intent.putExtra("DISEASE_NAME",
											temp.getName());
									intent.putExtra("DISEASE_ID",
											temp.getId());
									startActivity(intent);
								}
							}
						});
			}
		}
	}

	/**
	 * Only non-empty text is parsed; on an empty reply searchResult keeps its previous value (null
	 * on the first call), and relfashView then returns at once. resultObject and resultCode are
	 * not read.
	 */
	private final JsonHttpListener mHttpListener = new JsonHttpHandler() {
		@Override
		public void httpCallBack(Object resultObject, String resultString,
				int resultCode) {
			if (!TextUtils.isEmpty(resultString)) {
				searchResult = (ChunYuSearchResult) Handler_Json.JsonToBean(
						ChunYuSearchResult.class, resultString);
			}
			relfashView();
		}
	};

	@Override
	public void onMenuTopClick(View v, int vID) {
		// Only the left button is handled, and it closes the screen.
		switch (vID) {
		case R.id.menutop_left:
			finish();
			break;

		}
	}
}
