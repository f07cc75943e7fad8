/*
 * Shows two forum subject lists on one screen: a followed-subjects list nested in the header of a
 * pull-to-refresh XListView, and recommended subjects as that list's rows. onCreateView builds the
 * header, then requests the followed subjects (only for a logged-in user) and four random
 * subjects. Each HTTP callback stores its list in a field, stamps each item's type and sets a new
 * HealthForumMyCommunityAdapter. Follow and unfollow buttons share one click listener that reads
 * the row index from the button's tag, calls the server, then reloads the affected lists.
 * Pull-to-refresh, a posted-notice event and a login event all rerun the same loads.
 */
package com.torrerix.ui.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.library.baseioc.activity.BaseFragment;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.xlistview.XListView;

import baseconfig.tools.ToastUtil;

import com.torrerix.CommonApplication;
import com.torrerix.CommonIntentFactory;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.eventbus.UserLoginEvent;
import com.torrerix.common.forum.HealthSubjectResult;
import com.torrerix.common.forum.SubjectResultBean;
import com.torrerix.library.R;

import config.http.JsonHttpHandler;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class HealthForumCommunityFragment extends BaseFragment implements
		XListView.IXListViewListener {

	/**
	 * Application object that supplies the user id, user type and login checks for every request.
	 */
	private final CommonApplication app = CommonApplication.getApplication_2();

	private XListView healthListView;
	private ListView mattentionlistview;
	private ImageView health_exchange_image;
	private LinearLayout mhealthLayout;
	private LinearLayout health_myattention_layout;
	private View mHeaderView;
	/**
	 * Followed subjects from the last successful attention request; taps on the nested list and
	 * unfollow-button tags index into it.
	 */
	private ArrayList<SubjectResultBean> noticeSubjectList;
	/**
	 * Recommended subjects from the last successful random-subject request; taps on the main list
	 * and follow-button tags index into it.
	 */
	private ArrayList<SubjectResultBean> subjectList;
	/**
	 * Holds whichever adapter setAttentionDatas or setCommunityDatas built last; it is still null
	 * when initView first gives it to the list.
	 */
	private HealthForumMyCommunityAdapter mAdapter;
	/**
	 * Written into each bean's type field: 0 for followed subjects, 1 for recommended ones.
	 */
	private final int HEALTH_FOURUM_MYATTENTION_TYPE = 0;
	private final int HEALTH_FOURUM_COMMUNITY_TYPE = 1;
	private Animation operatingAnim;
	private LayoutInflater inflater;
	/**
	 * Together with view, set by the click listener just before a follow or unfollow request,
	 * which copies both into locals.
	 */
	private SubjectResultBean subjectResultBean;
	private XListView myXListView;
	View view;

	/**
	 * Chooses the source list by which list was tapped: the nested followed list maps position
	 * straight to noticeSubjectList, while positions in the main list include its header rows.
	 */
	private final AdapterView.OnItemClickListener MyOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			int viewId = parent.getId();
			if (viewId == R.id.attentionlistview) {
				// 我的社区
				showForumDetail(noticeSubjectList.get(position));
			} else if (viewId == R.id.healthListView) {
				// 推荐社区，减去列表的两个头部
				int index = position - 2;
				// With two header rows, position 2 is the first recommended subject at index 0;
				// header taps give negative indexes and are ignored, as are positions past the
				// end.
				if (subjectList != null && index >= 0 && index < subjectList.size()) {
					showForumDetail(subjectList.get(index));
				}
			}
		}
	};

	private final View.OnClickListener myOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int vID = v.getId();
			// Taps on the two header layouts do nothing, and the no-info layout only shows a
			// toast.
			if (vID == R.id.health_head_layout
					|| vID == R.id.health_community_layout) {
			} else if (vID == R.id.health_no_info) {
				ToastUtil.makeShortToast(mContext, "显示更多信息");
			} else if (vID == R.id.health_exchange) {
				// The rotation is loaded at the end of onCreateView, so it can still be null here;
				// the callback of dogetHealthForumCommunity clears it.
				if (operatingAnim != null) {
					health_exchange_image.startAnimation(operatingAnim);
				}
				// The text and the image both ask for a fresh set of four random subjects.
				dogetHealthForumCommunity(app.getUserID(),
						String.valueOf(app.getUserType()), "4");
			} else if (vID == R.id.health_exchange_image) {
				if (operatingAnim != null) {
					health_exchange_image.startAnimation(operatingAnim);
				}
				dogetHealthForumCommunity(app.getUserID(),
						String.valueOf(app.getUserType()), "4");
			} else if (vID == R.id.health_attention_Bt) {
				// Runs only for a logged-in user; the tag is the row index in subjectList, and the
				// bean and button are kept in fields for dosetHealthAttention to capture.
				if (app.isUserLogin(mContext)) {
					int position = (Integer) v.getTag();
					subjectResultBean = subjectList.get(position);
					view = v;
					dosetHealthAttention(subjectResultBean.subjectId + "",
							app.getUserID(), String.valueOf(app.getUserType()));
				}

			} else if (vID == R.id.health_cancel_attention) {
				if (app.isUserLogin(mContext)) {
					int position = (Integer) v.getTag();
					// Unfollow buttons belong to the followed list, so here the tag indexes
					// noticeSubjectList.
					subjectResultBean = noticeSubjectList.get(position);
					view = v;
					docancelHealthAttention(subjectResultBean.subjectId + "",
							app.getUserID(), String.valueOf(app.getUserType()));
				}

			}

		}

	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.health_forum_mycommunity_layout, null);
		// The isRegistered guard keeps a second onCreateView call from registering again before
		// onDestroy unregisters.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		this.inflater = inflater;
		// healthListView must be found before initView and addHeaderView, since both use it.
		healthListView = (XListView) mView.findViewById(R.id.healthListView);
		initView();
		addHeaderView();
		// 第一次启动或者登录的时候
		if (app.isUserLogin()) {
			// Followed subjects are fetched only for a logged-in user; recommended ones are
			// fetched either way.
			dogetHealthForumAttention(app.getUserID(),
					String.valueOf(app.getUserType()), "");
		}
		dogetHealthForumCommunity(app.getUserID(),
				String.valueOf(app.getUserType()), "4");

		operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.tip);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);

		return mView;
	}

	/**
	 * Wraps the header in a new vertical LinearLayout with list-item layout params and adds that
	 * wrapper as a header row of the main list.
	 */
	private void addHeaderView() {

		LinearLayout linearLayout = new LinearLayout(mContext);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

		// The header and its listeners are built once and reused if this method runs again.
		if (mHeaderView == null) {
			mHeaderView = inflater.inflate(
					R.layout.health_my_community_searchview, null);

			mattentionlistview = (ListView) mHeaderView
					.findViewById(R.id.attentionlistview);
			mhealthLayout = (LinearLayout) mHeaderView
					.findViewById(R.id.health_no_info);

			TextView mhealth_exchange = (TextView) mHeaderView
					.findViewById(R.id.health_exchange);
			health_exchange_image = (ImageView) mHeaderView
					.findViewById(R.id.health_exchange_image);
			LinearLayout mlayout = (LinearLayout) mHeaderView
					.findViewById(R.id.health_head_layout);
			RelativeLayout mRealayout = (RelativeLayout) mHeaderView
					.findViewById(R.id.health_community_layout);
			RelativeLayout searchTv = (RelativeLayout) mHeaderView
					.findViewById(R.id.searchEt);
			//我的社区
			health_myattention_layout = (LinearLayout) mHeaderView
					.findViewById(R.id.health_myattention_layout);

			mattentionlistview.setOnItemClickListener(MyOnItemClickListener);

			mlayout.setOnClickListener(myOnClickListener);
			mRealayout.setOnClickListener(myOnClickListener);

			mhealthLayout.setOnClickListener(myOnClickListener);
			mhealth_exchange.setOnClickListener(myOnClickListener);
			health_exchange_image.setOnClickListener(myOnClickListener);
			searchTv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = CommonIntentFactory
							.getHealthForumSearchActivity(mContext);
					startActivity(intent);
				}
			});
		}

		// A view can have only one parent, so the reused header is detached from any earlier
		// wrapper before it is added again.
		if (mHeaderView.getParent() != null) {
			((ViewGroup) mHeaderView.getParent()).removeView(mHeaderView);
		}
		linearLayout.addView(mHeaderView);
		healthListView.addHeaderView(linearLayout);
	}

	private void initView() {
		healthListView.setAdapter(mAdapter);
		healthListView.setPullLoadEnable(false);
		healthListView.setPullRefreshEnable(true);
		healthListView.setShowComplete(false);
		healthListView.setXListViewListener(this);
		healthListView.setOnItemClickListener(MyOnItemClickListener);

	}

	/**
	 * 设置ListView根据其item高度全部展开
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		HealthForumMyCommunityAdapter listAdapter = (HealthForumMyCommunityAdapter) listView
				.getAdapter();
		if (listAdapter == null) {
			return;
		}
		// Sums every row's height measured with an unspecified size, adds the dividers between
		// rows, and fixes the list to that total so all rows show inside the outer list's header.
		// For example, three 100-pixel rows with 2-pixel dividers give 300 + 2 × 2 = 304.
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			// Each row is built with a null convertView only to be measured and is never attached.
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度

		listView.setLayoutParams(params);
	}

	private void showForumDetail(SubjectResultBean item) {
		Intent intent = CommonIntentFactory.getForumDetailActivity(mContext);
		// The chosen bean travels to the detail screen inside the intent.
		BaseUtil.serializablePut(intent, item);
		startActivity(intent);
	}

	// 获取我的关注
	private void dogetHealthForumAttention(String userId, String userType,
			String lastDateTime) {
		// Success needs a non-null result, ret equal to 1 and a non-null list; anything else only
		// shows a toast and keeps the old list. lastDateTime is "" on start and refresh and "0"
		// after a follow change.
		YktHttp.forumGetAttentionSubjectList(userId, userType, lastDateTime)
				.doHttp(HealthSubjectResult.class,
						new JsonHttpHandler() {
							@Override
							public void httpCallBack(Object resultObject,
									String resultString, int status) {
								HealthSubjectResult result = (HealthSubjectResult) resultObject;
								if (result != null && result.ret == 1
										&& result.noticeSubjectList != null) {
									noticeSubjectList = result.noticeSubjectList;
									setAttentionDatas();
								} else {
									ToastUtil.makeShortToast(mContext, "查询失败");
								}
							}
						});
	}

	private void setAttentionDatas() {
		if (noticeSubjectList != null) {
			mAdapter = new HealthForumMyCommunityAdapter(mContext,
					noticeSubjectList, myOnClickListener);
			// The beans are stamped after the adapter is built; the adapter holds the same list,
			// so it sees the new values when the list reads them.
			for (int i = 0; i < noticeSubjectList.size(); i++) {
				noticeSubjectList.get(i).type = HEALTH_FOURUM_MYATTENTION_TYPE;
				noticeSubjectList.get(i).isNotice = 1;
			}

			mattentionlistview.setAdapter(mAdapter);
			// Must follow setAdapter, because the height is measured through the list's current
			// adapter.
			setListViewHeightBasedOnChildren(mattentionlistview);
			mhealthLayout.setVisibility(View.GONE);
			mattentionlistview.setVisibility(View.VISIBLE);
			health_myattention_layout.setVisibility(View.VISIBLE);

			// An empty list shows the no-info layout instead; the visible states are set first so
			// an earlier empty state is undone when items return.
			if (noticeSubjectList.size() == 0) {
				mhealthLayout.setVisibility(View.VISIBLE);
				mattentionlistview.setVisibility(View.GONE);
				health_myattention_layout.setVisibility(View.GONE);
			}

		}
		// Stops the pull-to-refresh indicator whether or not data arrived.
		healthListView.stopRefreshAndLoading();
	}

	// 获取社区
	private void dogetHealthForumCommunity(String userId, String userType,
			String pageSize) {
		YktHttp.forumGetRandomSubjectList(userId, userType, pageSize).doHttp(
				HealthSubjectResult.class, new JsonHttpHandler() {

					@Override
					public void httpCallBack(Object resultObject,
							String resultString, int status) {
						// The icon is stopped before the result is checked, so it also stops on
						// failure.
						health_exchange_image.clearAnimation();
						HealthSubjectResult result = (HealthSubjectResult) resultObject;
						if (result != null && result.ret == 1
								&& result.subjectList != null) {
							subjectList = result.subjectList;
							setCommunityDatas();
						} else {
							ToastUtil.makeShortToast(mContext, "查询失败");
							// setCommunityDatas is skipped on failure, so the refresh indicator is
							// stopped here.
							healthListView.stopRefreshAndLoading();
						}

					}
				});
	}

	private void setCommunityDatas() {
		if (subjectList != null) {
			mAdapter = new HealthForumMyCommunityAdapter(mContext,
					subjectList, myOnClickListener);
			for (int i = 0; i < subjectList.size(); i++) {
				subjectList.get(i).type = HEALTH_FOURUM_COMMUNITY_TYPE;
			}
			// Setting a new adapter keeps the header rows already added to the list.
			healthListView.setAdapter(mAdapter);
		} else {
			ToastUtil.makeShortToast(mContext, "获取推荐社区数据失败");
		}

		healthListView.stopRefreshAndLoading();
	}

	// 关注社区接口
	private void dosetHealthAttention(String subjectId, final String userId,
			final String userType) {
		final View clickedView = view;
		final SubjectResultBean clickedBean = subjectResultBean;
		// 关注
		YktHttp.forumNoticeSubject(subjectId, userId, userType).doHttp(
				CommonResult.class, new JsonHttpHandler() {

					@Override
					public void httpCallBack(Object resultObject,
							String resultString, int status) {

						CommonResult result = (CommonResult) resultObject;
						if (result != null && result.ret == 1) {
							// These locals hold the button and item captured when this request
							// was sent, so later clicks do not change them.
							if (clickedView != null && clickedBean != null) {
								// On success the button is greyed out and disabled, the bean is
								// marked followed, and the followed list reloads with "0" so the
								// new subject appears; the success toast shows even if a captured
								// value was null.
								clickedView.setBackgroundResource(R.drawable.btn_gray);
								clickedView.setClickable(false);
								clickedBean.isNotice = 1;
								dogetHealthForumAttention(userId, userType, "0");
							}
							ToastUtil.makeShortToast(mContext, "关注成功");
						} else {
							ToastUtil.makeShortToast(mContext, "关注失败");
						}

					}
				});
	}

	// 取消关注接口
	private void docancelHealthAttention(String subjectId, final String userId,
			final String userType) {
		final View clickedView = view;
		final SubjectResultBean clickedBean = subjectResultBean;
		// 取消关注
		YktHttp.forumCancelNoticeSubject(subjectId, userId, userType).doHttp(
				CommonResult.class, new JsonHttpHandler() {
					@Override
					public void httpCallBack(Object resultObject,
							String resultString, int status) {
						CommonResult result = (CommonResult) resultObject;
						if (result != null && result.ret == 1) {
							if (clickedView != null && clickedBean != null) {
								// Restores the normal button background, marks the bean unfollowed
								// and reloads both lists, so the recommended rows are rebuilt as
								// well.
								clickedView.setBackgroundResource(R.drawable.btn_normal_minicorner);

								clickedBean.isNotice = 0;
								dogetHealthForumAttention(userId, userType, "0");
								dogetHealthForumCommunity(userId, userType, "4");
								
							}
							ToastUtil.makeShortToast(mContext, "取消关注成功");
						} else {
							ToastUtil.makeShortToast(mContext, "取消关注失败");
						}

					}
				});
	}

	@Override
	public void onRefresh() {
		// Same loads as onCreateView; the callbacks of those loads stop the refresh indicator.
		if (app.isUserLogin()) {
			dogetHealthForumAttention(app.getUserID(),
					String.valueOf(app.getUserType()), "");
		}
		dogetHealthForumCommunity(app.getUserID(),
				String.valueOf(app.getUserType()), "4");
	}

	/**
	 * Left empty because initView turns pull-to-load off.
	 */
	@Override
	public void onLoadMore() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registration made in onCreateView.
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(ForumPostNoticeEvent event) {
		// A posted notice reloads both lists.
		onRefresh();
	}

	public void onEventMainThread(UserLoginEvent event) {
		// Login reloads both lists; logout only swaps the followed list for the no-info layout and
		// leaves the recommended list and stored data as they are.
		if (event.isActionLogin) {
			onRefresh();
		} else {
			mhealthLayout.setVisibility(View.VISIBLE);
			mattentionlistview.setVisibility(View.GONE);

		}
	}
}
