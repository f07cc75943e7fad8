/*
 * Shows the user's collected news articles in a pull-to-refresh list that loads 20 at a time. The
 * collectId of the last loaded item is the cursor for the next page. Bus events switch the list
 * between browsing and check-box selection, and also trigger deletion; a successful delete reloads
 * from the first page. Tapping an item either opens the article or toggles its check box,
 * depending on the adapter's edit flag. The adapter and this fragment share newslist, so changes
 * show once notifyDataSetChanged is called.
 */
package com.torrerix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.library.baseioc.https.asynchttp.JsonAsyncHttp;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.xlistview.XListView;

import com.torrerix.CommonApplication;
import com.torrerix.CommonIntentFactory;
import com.torrerix.YktHttp;
import com.torrerix.adapter.CollectNewsListAdapter;
import com.torrerix.common.CommonResult;
import com.torrerix.common.eventbus.MyCollectDeleteEvent;
import com.torrerix.common.eventbus.MyCollectEvent;
import com.torrerix.common.news.CollectNewsBean;
import com.torrerix.common.news.GetCollectNewsResult;
import com.torrerix.common.news.NewsListBean;
import com.torrerix.library.R;

import config.http.JsonHttpHandler;
import config.ui.AppFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 我的收藏--》新闻--》文章
 */
public class MyCollectNewsArticleFragment extends AppFragment implements XListView.IXListViewListener {
	private CollectNewsListAdapter newsadapter;
	/**
	 * The adapter holds this same list by reference: a first-page load clears it and load-more
	 * appends to it.
	 */
	private final List<CollectNewsBean> newslist = new ArrayList<CollectNewsBean>();
	CommonApplication app = CommonApplication.getApplication_2();
	private final Views views = new Views();
	/**
	 * Check boxes ticked by tapping, keyed by the raw list position, which counts the header row.
	 */
	private Map<Integer, CheckBox> ischeckBoxMap = new HashMap<Integer, CheckBox>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.xlist_common_lay, null);
		views.converList = (XListView) mView.findViewById(R.id.converList);
		views.mycollect_edit_re = (RelativeLayout) mView.findViewById(R.id.mycollect_edit_re);
		views.mycollect_mesDelete = (TextView) mView.findViewById(R.id.mycollect_mesDelete);
		newsadapter = new CollectNewsListAdapter(mContext, newslist);

		views.converList.setAdapter(newsadapter);
		views.converList.setPullLoadEnable(true);
		views.converList.setPullRefreshEnable(true);
		views.converList.setXListViewListener(this);
		views.converList.setOnItemClickListener(newsItemClickListener);

		// 请求网络数据
		doHttpNewsgGetCollects("");
		return mView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so the default bus stops delivering
		// events once the fragment is destroyed.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus calls this on the main thread, so views can be changed directly. With editFlag true
	 * the action bar hides, selections are cleared and pulling is re-enabled. With false the bar
	 * shows and pulling is disabled, so the list stays still while rows are ticked.
	 */
	public void onEventMainThread(MyCollectEvent event) {
		boolean editFlag = event.editFlag;
		if (editFlag) {
			views.mycollect_edit_re.setVisibility(View.GONE);
			newsadapter.setEditFlag(editFlag);
			newsadapter.notifyDataSetChanged();
			newsadapter.clearCheck();
			views.converList.setPullLoadEnable(true);
			views.converList.setPullRefreshEnable(true);
		} else {
			views.mycollect_edit_re.setVisibility(View.VISIBLE);
			newsadapter.setEditFlag(editFlag);
			newsadapter.notifyDataSetChanged();
			views.converList.setPullLoadEnable(false);
			views.converList.setPullRefreshEnable(false);
		}
		boolean checkAllFlag = event.checkAllFlag;
		// Select-all ticks each check box held in the adapter's map.
		if (checkAllFlag) {
			Map<Integer, CheckBox> map = newsadapter.getMapCheckBox();
			for (Map.Entry<Integer, CheckBox> entry : map.entrySet()) {
				CheckBox value = entry.getValue();
				value.setChecked(true);
			}
		}
	}

	public void onEventMainThread(MyCollectDeleteEvent event) {
		CollectNewsBean collectNewsBean = event.collectNewsBean;
		// The bean's messageId, sent as a decimal string, names the entry to delete.
		doHttpNewsDeleteCollects(collectNewsBean.messageId);
	}

	/*
	 * 删除收藏
	 */
	private void doHttpNewsDeleteCollects(long messageId) {
		JsonAsyncHttp yktHttp = YktHttp.serveDeleteCollects(messageId + "", app.getUserID(), "0");
		yktHttp.doHttp(CommonResult.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject, String resultString, int status) {
				CommonResult result = (CommonResult) resultObject;
				if (result != null) {
					if (result.ret == 1) {// 成功
						// On success the whole list is reloaded from page one rather than the item
						// being removed locally. On a null or failed result nothing changes.
						doHttpNewsgGetCollects("");
					}
				}
			}
		});
	}

	/*
	 * 获取用户新闻文章/报告收藏
	 */
	private void doHttpNewsgGetCollects(final String lastId) {
		// Asks for up to 20 items after lastId.
		JsonAsyncHttp yktHttp = YktHttp.newsGetCollects(app.getUserID(), lastId, "20", "0");
		yktHttp.doHttp(GetCollectNewsResult.class, new JsonHttpHandler() {

			@Override
			public void httpCallBack(Object resultObject, String resultString, int status) {
				GetCollectNewsResult result = (GetCollectNewsResult) resultObject;
				if (result != null) {
					if (result.ret == 1) {// 成功
						if (result.collectsList != null) {
							// A first-page load replaces the list contents, while a cursor load
							// appends to them.
							if (TextUtils.isEmpty(lastId)) {
								newslist.clear();
							}

							newslist.addAll(result.collectsList);
							// Loading more then stays enabled only if a full page came back. For
							// example, 20 items keeps it on, and 7 items turns it off.
							newsadapter.notifyDataSetChanged();
							// 不够一页
							views.converList.setCanLoading(result.collectsList.size() >= 20);
						}
					}
				}
				// Runs on every response, including null or failed ones, so the refresh header and
				// load footer always stop.
				views.converList.stopRefreshAndLoading();
			}

		});
	}

	@Override
	public void onRefresh() {
		// Refresh drops the cursor and reloads page one.
		doHttpNewsgGetCollects("");
	}

	@Override
	public void onLoadMore() {
		// Uses the last loaded item's collectId as the cursor. With an empty list it falls back to
		// the first page.
		if (newslist.size() > 0) {
			doHttpNewsgGetCollects(newslist.get(newslist.size() - 1).collectId);
		} else {
			doHttpNewsgGetCollects("");
		}
	}

	/**
	 * Holds the views looked up in onCreateView.
	 */
	class Views {
		XListView converList;
		RelativeLayout mycollect_edit_re;
		TextView mycollect_mesDelete;
	}

	private final AdapterView.OnItemClickListener newsItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Asks the list itself, whose positions count the header, so the item matches the
			// tapped row.
			CollectNewsBean item = (CollectNewsBean) views.converList.getItemAtPosition(position);
			if (item != null) {
				// When the edit flag is true, a tap opens the article unless the adapter is in
				// delete status; otherwise it toggles the row's check box.
				if (newsadapter != null && newsadapter.isEditFlag()) {
					if (!newsadapter.isDeleteStatus()) {
						// Only type 0 items open the news detail; other types do nothing on tap.
						if (item.type == 0) {
							Intent intent = CommonIntentFactory.getNewsInfoActivity(mContext);
							// Passes a NewsListBean marked as collected, with newsId taken from
							// the collected messageId.
							NewsListBean result = new NewsListBean();
							result.newsId = item.messageId;
							result.isCollect = 1;
							BaseUtil.serializablePut(intent, result);
							intent.putExtra("tag_text", "");
							startActivity(intent);
						}
					}
				} else {
					Map<Integer, CheckBox> map = newsadapter.getMapCheckBox();
					if (map != null && !map.isEmpty()) {
						// For example, a tap at list position 3 reads the box stored under key 2.
						CheckBox checkBox = map.get(position - 1);// 第一个是允许下拉
						if (checkBox.isChecked()) {
							checkBox.setChecked(false);
							// ischeckBoxMap uses the raw position as its key, while the adapter
							// map was read with position minus one.
							ischeckBoxMap.remove(position);
						} else {
							checkBox.setChecked(true);
							ischeckBoxMap.put(position, checkBox);
						}
					}
				}
			}
		}
	};

}
