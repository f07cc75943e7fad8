/*
 * Shows the user's collected forum posts in a pull-to-refresh list that loads 20 at a time. The
 * collectId of the last loaded post is the cursor for the next page. Bus events switch the list
 * between browsing and check-box selection, and also trigger deletion; a successful delete reloads
 * from the first page. Tapping a post either opens its detail screen or toggles its check box,
 * depending on the adapter's edit flag. Each request sends the user id and user type from the
 * application object.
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
import base.view.xlistview.XListView;

import com.torrerix.CommonApplication;
import com.torrerix.CommonIntentFactory;
import com.torrerix.YktHttp;
import com.torrerix.adapter.CollectNewsTopicAdapter;
import com.torrerix.common.CommonResult;
import com.torrerix.common.eventbus.MyCollectDeleteEvent;
import com.torrerix.common.eventbus.MyCollectEvent;
import com.torrerix.common.forum.PostItemBean;
import com.torrerix.common.forum.PostListResult;
import com.torrerix.library.R;

import config.http.JsonHttpHandler;
import config.ui.AppFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 我的收藏--》新闻--》话题帖子
 */
public class MyCollectNewsTopicFragment extends AppFragment implements XListView.IXListViewListener {
	private CollectNewsTopicAdapter newsadapter;
	/**
	 * The adapter holds this same list by reference: a first-page load clears it and load-more
	 * appends to it.
	 */
	private final List<PostItemBean> newslist = new ArrayList<PostItemBean>();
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
		newsadapter = new CollectNewsTopicAdapter(mContext, newslist);

		views.converList.setAdapter(newsadapter);
		views.converList.setPullLoadEnable(true);
		views.converList.setPullRefreshEnable(true);
		views.converList.setXListViewListener(this);
		views.converList.setOnItemClickListener(newsItemClickListener);

		// 请求网络数据
		doHttpGetCollectPostList("");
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
		PostItemBean postItemBean = event.postItemBean;
		// The post's postId is the value passed on as the collectId argument.
		doHttpNewsDeleteCollects(postItemBean.postId);
	}

	/*
	 * 删除收藏
	 */
	private void doHttpNewsDeleteCollects(String collectId) {
		// The user type is sent as a decimal string.
		JsonAsyncHttp yktHttp = YktHttp.forumDeleteCollect(collectId, app.getUserID(), app.getUserType() + "");
		yktHttp.doHttp(CommonResult.class, new JsonHttpHandler() {

			@Override
			public void httpCallBack(Object resultObject, String resultString, int status) {
				CommonResult result = (CommonResult) resultObject;
				if (result != null) {
					if (result.ret == 1) {// 成功
						// On success the whole list is reloaded from page one rather than the post
						// being removed locally. On a null or failed result nothing changes.
						doHttpGetCollectPostList("");
					}
				}
			}
		});
	}

	/*
	 * 获取收藏帖子列表
	 */
	private  void doHttpGetCollectPostList(final String  collectId) {
		// Asks for up to 20 posts after the given collectId.
		JsonAsyncHttp yktHttp = YktHttp.forumGetCollectPostList(app.getUserID(), app.getUserType() + "", collectId, "20");
		yktHttp.doHttp(PostListResult.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject, String resultString, int status) {
				PostListResult result = (PostListResult) resultObject;
				if (result != null) {
					if (result.ret == 1) {// 成功
						if (result.postList != null) {
							if(TextUtils.isEmpty(collectId)){//如果是第一次进来则清除list
								newslist.clear();
								// A first-page load turns loading back on before the page size is
								// checked below.
								views.converList.setCanLoading(true);
							}
							
							// New posts are appended, and the loop then marks every post in the
							// list, including earlier pages, as collected.
							newslist.addAll(result.postList);
							for (int i = 0; i < newslist.size(); i++) {
								// 收藏列表中的帖子都标记为已收藏
								newslist.get(i).isCollect =  1;

							}
							// After the redraw, a short page turns loading off. For example, 20
							// posts leaves it on, and 7 posts turns it off.
							newsadapter.notifyDataSetChanged();
							// 不够一页
							if (result.postList.size() < 20) {
								views.converList.setCanLoading(false);
							}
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
		doHttpGetCollectPostList("");
	}

	@Override
	public void onLoadMore() {
		if (newslist.size() > 0) {
			// The last post's collectId is turned into a string to act as the cursor. With an
			// empty list it falls back to the first page.
			doHttpGetCollectPostList(newslist.get(newslist.size() - 1).collectId+"");
		} else {
			doHttpGetCollectPostList("");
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
			PostItemBean item = (PostItemBean) views.converList.getItemAtPosition(position);
			if (item != null) {
				// When the edit flag is true, a tap opens the post unless the adapter is in delete
				// status; otherwise it toggles the row's check box.
				if (newsadapter != null && newsadapter.isEditFlag()) {
					if (!newsadapter.isDeleteStatus()) {
						Intent intent = CommonIntentFactory.getForumPostDetailActivity(mContext);
						String postId = item.postId+"";
						// The post detail screen gets the postId as a string under the "tag_text"
						// extra.
						intent.putExtra("tag_text", postId);
						startActivity(intent);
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
