/*
 * Shows a searchable, paged list of doctors for the service type passed in the launch intent,
 * fetched 20 rows at a time. The first load, every change to the search text, the keyboard search
 * action and pull-to-refresh all request the first page with an empty lastId, and its rows replace
 * the list. Load-more sends the last row's rowsId and appends the next page. requestSeq is shared
 * by every request, so only the newest response updates the list. Tapping a doctor opens a
 * follow-up screen for a result, and RESULT_OK from it closes this list too.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.https.config.JsonHttpListener;
import base.view.xlistview.XListView;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.areasite.IncreServiceBean;
import com.torrerix.common.service.DoctorListItemBean;
import com.torrerix.common.service.GetDoctorByIncreeResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.IncrementDoctorListAdapter;

import config.ui.BaseAppActivity;

import java.util.ArrayList;

/**
 * @description 增值服务 医生列表页面
 **/
@InjectLayer(R.layout.increment_service_doctor_activity_lay)
public class IncrementServiceDoctorListActivity extends BaseAppActivity implements XListView.IXListViewListener {
	/**
	 * Intent extra key under which the caller must put a serializable IncreServiceBean; without it
	 * onCreate shows a toast and finishes.
	 */
	public static final String INCREMENT_SERVICE_TYPE_ITEM_KEY = "INCREMENT_SERVICE_TYPE_ITEM_KEY";
	private IncrementDoctorListAdapter mAdapter;
	private final ConfigApplication app = ConfigApplication.getApplication();
	private IncreServiceBean serviceTypeItem;
	/**
	 * Backing list shared with mAdapter: first-page responses clear it, later pages append to it,
	 * and the adapter is notified after each change.
	 */
	private final ArrayList<DoctorListItemBean> doctorList = new ArrayList<DoctorListItemBean>();
	/**
	 * Incremented before every request; each callback compares the number it captured with this
	 * field, so a response to an older request that arrives after a newer one was sent is ignored.
	 */
	private int requestSeq;

	@InjectAll
	Views views;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setVisibility(View.GONE);

		serviceTypeItem = (IncreServiceBean) getIntent().getSerializableExtra(INCREMENT_SERVICE_TYPE_ITEM_KEY);

		// Without the item there is no serviceTypeId to request with, so the screen closes before
		// any view setup or network call.
		if (serviceTypeItem == null) {
			ToastUtil.makeShortToast(mContext, "数据异常");
			finish();
			return;
		}

		mAdapter = new IncrementDoctorListAdapter(mContext, doctorList);
		views.doctorList.setAdapter(mAdapter);
		views.doctorList.setXListViewListener(this);
		views.doctorList.setPullLoadEnable(true);
		views.doctorList.setPullRefreshEnable(true);

		views.doctorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DoctorListItemBean item = (DoctorListItemBean) views.doctorList.getItemAtPosition(position);
				if (item == null) {
					return;
				}
				Intent Intent = IntentFactory.getIncrementServicePreActivity();
				Intent.putExtra("INCREMENT_SERVICE_DOCTOR_ITEM_KEY", item);
				// Request code 100 is matched in onActivityResult, where a RESULT_OK answer closes
				// this list as well.
				startActivityForResult(Intent, 100);
			}
		});

		views.backBtn.setOnClickListener(mClickListener);
		views.searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

		// Each text change fires a first-page search with the untrimmed text; requestSeq keeps
		// slower earlier responses from overwriting the results for the latest text.
		views.searchEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				doHttpDoctorGetDoctorByIncree(s.toString(), "");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Returning true consumes the search action; any other action falls through to default
		// handling.
		views.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					doHttpDoctorGetDoctorByIncree(v.getText().toString(), "");
					return true;
				} else {
					return false;
				}
			}
		});
		// Initial load: an empty name and an empty lastId fetch the first page of all doctors for
		// the service type.
		doHttpDoctorGetDoctorByIncree("", "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 100 && resultCode == RESULT_OK) {
			finish();
		}
	}

	/**
	 * An empty lastId means first page (the list is replaced); otherwise the page after that
	 * rowsId is appended. The page size "20" must match the 20 used for the last-page check below.
	 */
	private void doHttpDoctorGetDoctorByIncree(final String doctorName, final String lastId) {
		final int seq = ++requestSeq;
		YktHttp.doctorGetDoctorByIncree(serviceTypeItem.serviceTypeId, doctorName, lastId, "20").doHttp(
				GetDoctorByIncreeResult.class, new JsonHttpListener() {
					@Override
					public boolean httpCallBackFilter(String resultString, int status) {
						return false;
					}

					@Override
					public void httpCallBack(Object resultObject, String resultString, int status) {
						// Example: typing "a" then "ab" sends seq 1 then seq 2; if the reply to
						// seq 1 arrives after seq 2 was sent, 1 != 2 and it is dropped, leaving
						// both the list and the indicators to seq 2's reply.
						if (seq != requestSeq) {
							return;
						}
						GetDoctorByIncreeResult result = (GetDoctorByIncreeResult) resultObject;
						if (result != null && result.ret == 1) {
							if (result.doctorList != null) {
								if (TextUtils.isEmpty(lastId)) {
									doctorList.clear();
								}
								doctorList.addAll(result.doctorList);
								// A page with fewer than 20 rows is taken as the last one and
								// turns pull-to-load off; a full page turns it back on.
								if (result.doctorList.size() < 20) {
									views.doctorList.setCanLoading(false);
								} else {
									views.doctorList.setCanLoading(true);
								}
								mAdapter.notifyDataSetChanged();
							}
						}
						// Runs on every current response, including failures and null results, so
						// the refresh and load indicators are always stopped.
						views.doctorList.stopRefreshAndLoading();
					}
				});
	}

	class Views {
		@InjectView(id = R.id.backBtn)
		ImageView backBtn;
		@InjectView(id = R.id.searchEt)
		EditText searchEt;
		@InjectView(id = R.id.doctorList)
		XListView doctorList;
	}

	@Override
	public void onRefresh() {
		// Refresh starts again from the first page with the trimmed search text, so its rows
		// replace the list.
		doHttpDoctorGetDoctorByIncree(views.searchEt.getText().toString().trim(), "");
	}

	@Override
	public void onLoadMore() {
		// With an empty list there is no last rowsId to page from, so load-more only stops the
		// indicator.
		if (doctorList.size() > 0) {
			// Example: if the last row has rowsId 57, lastId "57" is sent and the response is
			// appended after it.
			doHttpDoctorGetDoctorByIncree(views.searchEt.getText().toString().trim(), doctorList.get(doctorList.size() - 1).rowsId + "");
		} else {
			views.doctorList.stopRefreshAndLoading();
		}
	}

	private final View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int ViewId = view.getId();
			if (ViewId == R.id.backBtn) {
				finish();
			}
		};
	};
}
