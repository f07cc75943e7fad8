/*
 * Shows one news item's header (title, source, like and dislike counts, comment count) above a
 * paged list of its comments, and handles liking, disliking and comment taps. onCreateView
 * inflates the layout and runs initOnCreateView, which reads the news item from mBundle and wires
 * the adapter and header; only then does it request the first page. Paging uses the commentId of
 * the last loaded item as a cursor, and an empty cursor replaces the list. The network callbacks
 * change listCommitBeans and mNewsInfoBean and then redraw through the adapter or setHeadView.
 * Scrolling and comment-image taps post a NewsContentEvent on the default EventBus.
 */
package com.torrerix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.ListUtils;
import base.library.basetools.StringUtils;
import base.view.xlistview.XListView;

import baseconfig.tools.ToastUtil;

import com.torrerix.CommonApplication;
import com.torrerix.YktHttp;
import com.torrerix.adapter.NewsCommentAdapter;
import com.torrerix.common.CommonResult;
import com.torrerix.common.eventbus.NewsContentEvent;
import com.torrerix.common.news.NewsCommentBean;
import com.torrerix.common.news.NewsCommentListResult;
import com.torrerix.common.news.NewsInfoBean;
import com.torrerix.library.R;

import config.http.JsonHttpHandler;
import config.ui.AppFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 评论和点赞
 * 
 */
public class NewsCommentFragment extends AppFragment implements
		XListView.IXListViewListener {
	/**
	 * Supplies the user id sent with votes and the login check done before any click is handled.
	 */
	CommonApplication app = CommonApplication.getApplication_2();

	NewsCommentAdapter mCommitAdapter;
	/**
	 * This same list is passed to the adapter in initOnCreateView; the code changes it in place
	 * and then calls notifyDataSetChanged.
	 */
	ArrayList<NewsCommentBean> listCommitBeans = new ArrayList<NewsCommentBean>();
	/**
	 * Also the end-of-data test: a successful page with fewer than 20 comments turns off loading
	 * more.
	 */
	private final int pagesize = 20;// 每次拉去的评论数
	/**
	 * Stays null until addHeaderView first runs; setHeadView and addNewsComment dereference it, so
	 * they need the header to exist.
	 */
	private HeaderViews headerViews;
	NewsInfoBean mNewsInfoBean;

	private final Views views = new Views();

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.newscomment_frg, null);
		views.mXListView = (XListView) mView.findViewById(R.id.mXListView);

		// Must run before the request below, because the request reads mNewsInfoBean.newsId, which
		// is only set here.
		initOnCreateView(inflater);

		// An empty cursor asks for the first page, and the callback clears the list before filling
		// it.
		doHttpGetNewsComments("");

		return mView;

	}

	/** 子类内部处理的初始化和赋值操作 */
	public void initOnCreateView(LayoutInflater inflater) {
		// Every later method reads newsId, the counters and currpn from this bean and changes it
		// in place.
		mNewsInfoBean = BaseUtil.serializableGet(mBundle, NewsInfoBean.class);
		mCommitAdapter = new NewsCommentAdapter(mContext, listCommitBeans,
				myOnClickListener);
		views.mXListView.setAdapter(mCommitAdapter);
		views.mXListView.setXListViewListener(this);
		addHeaderView(inflater);

		// Returns false so the list still gets the event and scrolls; each ACTION_MOVE posts a
		// hide event with isHidden set to true.
		views.mXListView.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					// 滑动时关闭
					NewsContentEvent immStatusEvent = new NewsContentEvent();
					immStatusEvent.isHidden = true;
					EventBus.getDefault().post(immStatusEvent);
				}
				return false;
			}
		});
	}

	/** 顶部的标题和点赞控件 */
	@SuppressLint("InflateParams")
	public void addHeaderView(LayoutInflater inflater) {
		// The guard keeps repeated calls from adding a second header; on later calls only
		// setHeadView runs again.
		if (headerViews == null) {
			View mHeaderView = inflater.inflate(
					R.layout.newscomment_frg_header, null);
			// The view was inflated with a null parent, so it has no layout params of its own; a
			// list header needs AbsListView params.
			mHeaderView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			views.mXListView.addHeaderView(mHeaderView);

			headerViews = new HeaderViews();

			headerViews.newsHeader_TV_title = (TextView) mHeaderView
					.findViewById(R.id.newsHeader_TV_title);
			headerViews.newsHeader_TV_des = (TextView) mHeaderView
					.findViewById(R.id.newsHeader_TV_des);

			headerViews.newsHeader_LeftView = (LinearLayout) mHeaderView
					.findViewById(R.id.newsHeader_LeftView);

			headerViews.newsHeader_IV_Like = (ImageView) mHeaderView
					.findViewById(R.id.newsHeader_IV_Like);
			headerViews.newsHeader_TV_Like = (TextView) mHeaderView
					.findViewById(R.id.newsHeader_TV_Like);

			headerViews.newsHeader_RightView = (LinearLayout) mHeaderView
					.findViewById(R.id.newsHeader_RightView);

			headerViews.newsHeader_IV_LikeNo = (ImageView) mHeaderView
					.findViewById(R.id.newsHeader_IV_LikeNo);
			headerViews.newsHeader_TV_LikeNo = (TextView) mHeaderView
					.findViewById(R.id.newsHeader_TV_LikeNo);

			headerViews.newsHeader_TV_commentnum = (TextView) mHeaderView
					.findViewById(R.id.newsHeader_TV_commentnum);

			// Both halves share myOnClickListener, which tells them apart by view id.
			headerViews.newsHeader_LeftView.setOnClickListener(myOnClickListener);
			headerViews.newsHeader_RightView.setOnClickListener(myOnClickListener);
		}

		setHeadView();
	}

	/** 设置话题的点赞和踩的个数 */
	public void setHeadView() {
		headerViews.newsHeader_TV_title.setText(mNewsInfoBean.title);

		headerViews.newsHeader_TV_des.setText("来源：" + mNewsInfoBean.source);

		String textPraise = StringUtils.getNumberStringByKB(mNewsInfoBean.praise);
		String textNegative = StringUtils.getNumberStringByKB(mNewsInfoBean.negative);

		headerViews.newsHeader_TV_Like.setText(textPraise);
		headerViews.newsHeader_TV_LikeNo.setText(textNegative);

		// currpn 0 marks a dislike already cast and highlights the right half, 1 marks a like and
		// highlights the left half, and any other value highlights neither.
		if (mNewsInfoBean.currpn == 0) {
			headerViews.newsHeader_IV_Like.setSelected(false);
			headerViews.newsHeader_TV_Like.setSelected(false);
			headerViews.newsHeader_IV_LikeNo.setSelected(true);
			headerViews.newsHeader_TV_LikeNo.setSelected(true);
		} else if (mNewsInfoBean.currpn == 1) {
			headerViews.newsHeader_IV_Like.setSelected(true);
			headerViews.newsHeader_TV_Like.setSelected(true);
			headerViews.newsHeader_IV_LikeNo.setSelected(false);
			headerViews.newsHeader_TV_LikeNo.setSelected(false);
		} else {
			headerViews.newsHeader_IV_Like.setSelected(false);
			headerViews.newsHeader_TV_Like.setSelected(false);
			headerViews.newsHeader_IV_LikeNo.setSelected(false);
			headerViews.newsHeader_TV_LikeNo.setSelected(false);

		}

		String commentsNum = StringUtils.getNumberStringByKB(mNewsInfoBean.comments);
		headerViews.newsHeader_TV_commentnum.setText("最新评论数（"
				+ commentsNum + "）");
	}

	/** 请求评论列表 */
	private void doHttpGetNewsComments(final String lastId) {

		// All arguments are sent as strings; for example newsId 42 on a first load sends "42", ""
		// and "20".
		YktHttp.newsGetNewsComments(mNewsInfoBean.newsId + "", lastId,
				pagesize + "").doHttp(NewsCommentListResult.class,
				new JsonHttpHandler() {

					@Override
					public void httpCallBack(Object resultObject,
							String resultString, int status) {
						NewsCommentListResult result = (NewsCommentListResult) resultObject;
						// A null result or a ret other than 1 leaves the list untouched.
						if (result != null && result.ret == 1) {
							if (TextUtils.isEmpty(lastId)) {
								listCommitBeans.clear();
							}
							listCommitBeans.addAll(result.commentsList);

						}
						// Loading more is turned off only when a successful page is short; for
						// example 7 comments turns it off, while a full page of 20 or a failed
						// request leaves it on.
						if (result != null && result.ret == 1
								&& ListUtils.getSize(result.commentsList) < pagesize) {
							views.mXListView.setCanLoading(false);
						} else {
							views.mXListView.setCanLoading(true);
						}
						// Runs on every outcome, so the refresh and loading indicators end even
						// after a failure.
						views.mXListView.stopRefreshAndLoading();
						mCommitAdapter.notifyDataSetChanged();
					}
				});
	}

	/** 点赞 */
	private void doHttpPraiseNews() {
		String newsId = mNewsInfoBean.newsId + "";
		String userId = app.getUserID();
		// The same endpoint takes "1" for a like and "0" for a dislike.
		String praiseType = "1";

		// A request goes out only while currpn is neither 0 nor 1, so after either vote both
		// buttons only show a toast.
		if (mNewsInfoBean.currpn == 0) {
			ToastUtil.makeShortToast(mContext, "已经踩过了");
		} else if (mNewsInfoBean.currpn == 1) {
			ToastUtil.makeShortToast(mContext, "已经点过赞了");
		} else {
			YktHttp.newsPraiseNews(newsId, userId, praiseType).doHttp(
					CommonResult.class, new JsonHttpHandler() {

						@Override
						public void httpCallBack(Object resultObject,
								String resultString, int status) {
							CommonResult result = (CommonResult) resultObject;
							if (result != null && result.ret == 1) {
								// The counter and state are updated locally, with no refetch; for
								// example praise 9 becomes 10 and the left half is highlighted.
								mNewsInfoBean.praise++;
								mNewsInfoBean.currpn = 1;
								setHeadView();
							}
						}
					});
		}
	}

	/** 踩 */
	private void doHttpDisPraiseNews() {
		String newsId = mNewsInfoBean.newsId + "";
		String userId = app.getUserID();
		String praiseType = "0";

		if (mNewsInfoBean.currpn == 0) {
			ToastUtil.makeShortToast(mContext, "已经踩过了");
		} else if (mNewsInfoBean.currpn == 1) {
			ToastUtil.makeShortToast(mContext, "已经点过赞了");
		} else {
			YktHttp.newsPraiseNews(newsId, userId, praiseType).doHttp(
					CommonResult.class, new JsonHttpHandler() {

						@Override
						public void httpCallBack(Object resultObject,
								String resultString, int status) {
							CommonResult result = (CommonResult) resultObject;
							if (result != null && result.ret == 1) {
								// Mirrors the like path: negative goes up by one and currpn 0
								// highlights the dislike half.
								mNewsInfoBean.negative++;
								mNewsInfoBean.currpn = 0;
								setHeadView();
							}
						}
					});
		}
	}

	@Override
	public void onRefresh() {
		// Pulling to refresh reloads from the first page with an empty cursor, which replaces the
		// list.
		doHttpGetNewsComments("");
	}

	@Override
	public void onLoadMore() {
		// If nothing is loaded yet the cursor stays "", so loading more then acts like a refresh.
		String lastId = "";
		if (listCommitBeans.size() > 0) {
			int index = listCommitBeans.size() - 1;
			lastId = listCommitBeans.get(index).commentId;
		}
		doHttpGetNewsComments(lastId);
	}

	/** 添加评论后处理页面数据 */
	public void addNewsComment(NewsCommentBean comment) {
		// The comment count is raised locally and the header is redrawn; the new comment then goes
		// to index 0, the top of the list.
		mNewsInfoBean.comments++;
		setHeadView();

		String commentsNum = StringUtils.getNumberStringByKB(mNewsInfoBean.comments);
		headerViews.newsHeader_TV_commentnum.setText("最新评论数（"
				+ commentsNum + "）");

		listCommitBeans.add(0, comment);
		mCommitAdapter.notifyDataSetChanged();
	}

	/** 点击事件在这里处理 */
	private final View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final int vID = v.getId();
			// A user who is not logged in gets no action from any of the three targets.
			if (!app.isUserLogin(mContext)) {
				return;
			}
			if (vID == R.id.lv_image_commit) {
				// The view's tag is cast to Integer and used as an index into listCommitBeans.
				int index = (Integer) v.getTag();
				NewsCommentBean newsCommentBean = listCommitBeans.get(index);
				NewsContentEvent event = new NewsContentEvent();
				// isHidden false together with the tapped comment tells EventBus subscribers which
				// comment was chosen.
				event.isHidden = false;
				event.commentBean = newsCommentBean;
				EventBus.getDefault().post(event);
			}else if(vID == R.id.newsHeader_LeftView){
				doHttpPraiseNews();
			}else if(vID == R.id.newsHeader_RightView){
				doHttpDisPraiseNews();
			}

		}
	};

	/**
	 * Holds the list view looked up in onCreateView.
	 */
	static class Views {
		XListView mXListView;
	}
	
	/** 头部的说明文字和点赞信息 */
	class HeaderViews {
		TextView newsHeader_TV_title;
		TextView newsHeader_TV_des;
		LinearLayout newsHeader_LeftView;
		ImageView newsHeader_IV_Like;
		TextView newsHeader_TV_Like;
		LinearLayout newsHeader_RightView;
		ImageView newsHeader_IV_LikeNo;
		TextView newsHeader_TV_LikeNo;
		TextView newsHeader_TV_commentnum;
	}

}
