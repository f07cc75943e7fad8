/*
 * Shows one news item as a two-page pager, with the article body on page 0 and its comments on
 * page 1, plus a bottom bar that switches between a page toggle (layout_normal) and a comment
 * input (layout_focus). onCreate reads the list entry from the bundle and requests the detail. The
 * request callback stores mNewsInfoBean and builds both fragments, and the comment, reply and
 * collect requests all need that bean. The submit button's selected state marks non-empty input,
 * and its tag holds the comment being replied to. Subclasses supply the option menu and can call
 * doHttpSetCollects from it.
 */
package com.torrerix.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.adapter.PagerAdapter_Fragment_Static;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.StringUtils;
import base.view.menutopview.MenuTopListener;

import baseconfig.http.JsonCacheGetHandler;
import baseconfig.http.JsonCacheSaveHandler;
import baseconfig.tools.ToastUtil;

import com.torrerix.CommonApplication;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.common.eventbus.NewsContentEvent;
import com.torrerix.common.news.NewsCommentBean;
import com.torrerix.common.news.NewsCommentResult;
import com.torrerix.common.news.NewsInfoBean;
import com.torrerix.common.news.NewsInfoResult;
import com.torrerix.common.news.NewsListBean;
import com.torrerix.fragment.NewsCommentFragment;
import com.torrerix.fragment.NewsContentFragment;
import com.torrerix.library.R;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class Common_NewsInfoActivity extends BaseAppActivity implements MenuTopListener {
	protected final CommonApplication app = CommonApplication.getApplication_2();
	/**
	 * Null until the detail request succeeds; while null, the option menu does not open, the
	 * comment count shows "0" and comment submits stop with a network toast.
	 */
	protected NewsInfoBean mNewsInfoBean;// 当前数据
	protected PagerAdapter_Fragment_Static pagerAdapter_Fragment_Static;
	/**
	 * Filled once in the detail callback in a fixed order: content fragment at index 0, comment
	 * fragment at index 1. The comment callbacks rely on that order when they cast index 1.
	 */
	protected final ArrayList<Fragment> listFrg = new ArrayList<Fragment>();
	protected Views views = new Views();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitContentView(R.layout.newsinfo_act);
		views.myviewpager = (ViewPager) findViewById(R.id.myviewpager);
		views.text_submit = (TextView) findViewById(R.id.text_submit);
		views.text_click = (TextView) findViewById(R.id.text_click);
		views.text_content = (TextView) findViewById(R.id.text_content);
		views.text_comment = (TextView) findViewById(R.id.text_comment);
		views.layout_selector = (LinearLayout) findViewById(R.id.layout_selector);
		views.layout_focus = (LinearLayout) findViewById(R.id.layout_focus);
		views.layout_normal = (LinearLayout) findViewById(R.id.layout_normal);
		views.edt_content = (EditText) findViewById(R.id.edt_content);
		// Registered here and unregistered in onDestroy, so NewsContentEvent reaches
		// onEventMainThread for the whole life of the activity.
		EventBus.getDefault().register(this);
		final NewsListBean newsListBean = BaseUtil.serializableGet(mBundle, NewsListBean.class);
		final String newsTypeName = mBundle.getString("tag_text");
		// 标题设置
		if (!TextUtils.isEmpty(newsTypeName)) {
			mymenutop.setCenterText(newsTypeName);
		} else {
			mymenutop.setCenterText("健康资讯");
		}

		mymenutop.setRightImage(R.drawable.operatemenu_list_white);
		// The page toggle shows first; the input bar appears only through showImmput.
		views.layout_focus.setVisibility(View.GONE);
		views.text_click.setOnClickListener(myOnClickListener);
		views.layout_selector.setOnClickListener(myOnClickListener);
		views.text_submit.setOnClickListener(myOnClickListener);
		views.myviewpager.setOnPageChangeListener(myOnPageChangeListener);
		// Index 0 is the content page, so the comment count is shown until the detail loads and
		// replaces "0" with the real count.
		setTextBtnStatus(0);
		doHttpGetNewsInfo(newsListBean);

		views.edt_content.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String content = s.toString();
				if (TextUtils.isEmpty(content)) {
					if (views.text_submit.isSelected()) {
						views.text_submit.setTextColor(mContext.getResources().getColor(R.color.text_sub));
						views.text_submit.setSelected(false);
					}
				} else {
					if (!views.text_submit.isSelected()) {
						views.text_submit.setTextColor(mContext.getResources().getColor(R.color.text_focus));
						views.text_submit.setSelected(true);
					}
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onMenuTopClick(View v, int vID) {
		// The back button hides the keyboard first so it does not stay open over the previous
		// screen.
		if (vID == R.id.menutop_left) {
			hideImmput();
			finish();
		} else if (vID == R.id.menutop_right) {
			if (!app.isUserLogin(mContext))
				return;
			// The menu acts on the loaded item, so it stays closed until the detail request has
			// set mNewsInfoBean.
			if (mNewsInfoBean != null)
				showOptionMenu();
		}
	}

	public abstract void showOptionMenu();

	/**
	 * With greenrobot EventBus this handler runs on the main thread. A shown event may carry a
	 * comment, and that comment becomes the reply target through showImmput.
	 */
	public void onEventMainThread(NewsContentEvent event) {
		if (event.isHidden) {
			hideImmput();
		} else {
			showImmput(event.commentBean);
		}
	}

	private final ViewPager.OnPageChangeListener myOnPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int index) {
			// Any page change closes the input bar, which drops the pending reply target stored in
			// the submit tag.
			hideImmput();
			setTextBtnStatus(index);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};
	private final View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int vID = v.getId();
			// The selector flips between the two pages and updates the labels at once, without
			// waiting for the page listener.
			if (vID == R.id.layout_selector) {
				if (views.myviewpager.getCurrentItem() == 0) {
					views.myviewpager.setCurrentItem(1);
					setTextBtnStatus(1);
				} else {
					views.myviewpager.setCurrentItem(0);
					setTextBtnStatus(0);
				}
			} else if (vID == R.id.text_click) {
				if (!app.isUserLogin(mContext))
					return;
				// A null reply target makes the next submit a top-level comment rather than a
				// reply.
				showImmput(null);
			} else if (vID == R.id.text_submit) {
				// Selected means the input holds text (see afterTextChanged), so taps on an empty
				// input do nothing.
				if (v.isSelected()) {
					if (!app.isUserLogin(mContext))
						return;
					doHttpCommentNews();
				}
			}
		}
	};

	/**
	 * Shows the label for the page the user is not on: on page 0 it shows the formatted comment
	 * count, and on page 1 it shows text_content. For example, index 1 hides text_comment and
	 * shows text_content.
	 */
	private void setTextBtnStatus(int index) {
		if (mNewsInfoBean != null) {
			String textNumber = StringUtils.getNumberStringByKB(mNewsInfoBean.comments);
			views.text_comment.setText(textNumber);
		} else {
			views.text_comment.setText("0");
		}
		if (index == 0) {
			views.text_content.setVisibility(View.GONE);
			views.text_comment.setVisibility(View.VISIBLE);
		} else {
			views.text_content.setVisibility(View.VISIBLE);
			views.text_comment.setVisibility(View.GONE);
		}
	}

	private void doHttpGetNewsInfo(final NewsListBean newsListBean) {
		showLoading();
		YktHttp
				.newsGetNewsInfo(new StringBuilder().append(newsListBean.newsId).toString(),
						new StringBuilder().append(app.getUserType()).toString(),
						new StringBuilder().append(app.getUserID()).toString())
				.setCacheSaveListener(new JsonCacheSaveHandler())
				.setCacheGetListener(new JsonCacheGetHandler(300)).doHttp(NewsInfoResult.class, new JsonHttpHandler() {
					@Override
					public void httpCallBack(Object resultObject, String resultString, int status) {
						dismissLoading();
						NewsInfoResult info = (NewsInfoResult) resultObject;
						if (info != null && info.ret == 1 && info.result != null) {
							mNewsInfoBean = info.result;
							// The favourite flag is taken from the list entry that opened this
							// screen, not from the detail response.
							mNewsInfoBean.isCollect = newsListBean.isCollect;
							setTextBtnStatus(0);

							// The content page gets the article title and the detail's content
							// field as its web URL.
							final WebUrlInfo webUrlInfo = new WebUrlInfo().setTitle(info.result.title).setUrl(info.result.content);
							final Bundle data = new Bundle();
							BaseUtil.serializablePut(data, webUrlInfo);
							NewsContentFragment webInfo_Fragment = new NewsContentFragment();
							webInfo_Fragment.setArguments(data);

							NewsCommentFragment commitFragment = new NewsCommentFragment();
							Bundle datacommit = new Bundle();
							// The comment page gets the whole detail bean, so it has the news id
							// and the comment count.
							BaseUtil.serializablePut(datacommit, mNewsInfoBean);
							commitFragment.setArguments(datacommit);

							listFrg.add(webInfo_Fragment);
							listFrg.add(commitFragment);
							pagerAdapter_Fragment_Static = new PagerAdapter_Fragment_Static(mFManager, listFrg);
							views.myviewpager.setAdapter(pagerAdapter_Fragment_Static);
						}
					}
				});
	}

	// 评论--回复
	private void showImmput(NewsCommentBean commentBean) {
		views.layout_normal.setVisibility(View.GONE);
		views.layout_focus.setVisibility(View.VISIBLE);
		views.edt_content.requestFocus();
		// The tag carries the reply target to doHttpCommentNews; null means a new comment.
		views.text_submit.setTag(commentBean);
		InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(views.edt_content, InputMethodManager.SHOW_FORCED);
	}

	private void hideImmput() {
		views.layout_normal.setVisibility(View.VISIBLE);
		views.layout_focus.setVisibility(View.GONE);
		InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(views.edt_content.getWindowToken(), 0);
		// The visibility is set again after the keyboard is hidden; the tag is cleared to "" so a
		// later open starts with no reply target.
		views.layout_focus.setVisibility(View.GONE);
		views.layout_normal.setVisibility(View.VISIBLE);
		views.text_submit.setTag("");
	}

	// 提交评论
	public void doHttpCommentNews() {
		final String words = views.edt_content.getText().toString();
		if (TextUtils.isEmpty(words)) {
			ToastUtil.makeFailToastThr(mContext, "请输入评论内容");
			return;
		}
		if (!app.isUserLogin()) {
			ToastUtil.makeFailToastThr(mContext, "请登录后发布评论");
			return;
		}
		String text = views.edt_content.getText().toString();
		views.edt_content.setText(null);
		NewsCommentBean commentBean = (NewsCommentBean) views.text_submit.getTag();
		doHttpCommentNews(text, commentBean);
	}

	public void doHttpCommentNews(final String words, final NewsCommentBean commentBean) {
		// Without the loaded detail there is no news id to post against.
		if (mNewsInfoBean == null) {
			ToastUtil.makeFailToastThr(mContext, mContext.getResources().getString(R.string.network_not_connected));
			return;
		}
		final long newsId = mNewsInfoBean.newsId;
		final int userType = app.getUserType();
		final String userId = app.getUserID();
		// Falls back to a fixed anonymous name when the user has no name.
		final String nickname = TextUtils.isEmpty(app.getUserName()) ? "匿名用户" : app.getUserName();
		final String userPics = app.getUserHeadUrl();
		showLoading();
		// A null target posts a new comment through newsCommentNews. Otherwise newsRevertNews is
		// called with the same fields plus rcommentId.
		if (commentBean == null) {
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("newsId", new StringBuilder().append(newsId).toString());
			hashMap.put("userType", new StringBuilder().append(userType).toString());
			hashMap.put("userId", userId);
			hashMap.put("nickname", nickname);
			hashMap.put("userPics", userPics);
			hashMap.put("words", words);
			hashMap.put("picUrl", "");
			hashMap.put("picTip", "");
			YktHttp.newsCommentNews(hashMap).doHttp(NewsCommentResult.class, new JsonHttpHandler() {
				@Override
				public void httpCallBack(Object resultObject, String resultString, int status) {
					NewsCommentResult result = (NewsCommentResult) resultObject;
					dismissLoading();
					if (result != null && result.ret == 1) {
						// Builds a local comment from the server's id, time and floor plus the
						// current user's data, so the list can show it without reloading.
						NewsCommentBean comment = new NewsCommentBean();
						comment.commentId = result.result.commentId;
						comment.createTime = result.result.createTime;
						comment.floor = result.result.floor;
						comment.residentName = app.getUserName();
						comment.userType = userType;
						comment.residentId = app.getUserID();
						comment.userPics = userPics;
						comment.status = 1;
						comment.words = words;
						// The size check skips the list update when the detail never loaded and
						// the pager has no fragments.
						if (listFrg.size() == 2) {
							NewsCommentFragment commentFragment = (NewsCommentFragment) listFrg.get(1);
							commentFragment.addNewsComment(comment);
						}
						// The count is read again from mNewsInfoBean.comments; this code does not
						// change that field itself.
						String textNumber = StringUtils.getNumberStringByKB(mNewsInfoBean.comments);
						views.text_comment.setText(textNumber);
						// After a new top-level comment the pager moves to the comment page so the
						// user sees the result.
						if (views.myviewpager.getCurrentItem() == 0) {
							views.myviewpager.setCurrentItem(1);
							setTextBtnStatus(1);
						}
						ToastUtil.makeShortToast(mContext, "评论成功");
					} else {
						ToastUtil.makeShortToast(mContext, "评论失败");
					}
				}
			});
		} else {
			final String rcommentid = commentBean.commentId;
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("newsId", new StringBuilder().append(newsId).toString());
			hashMap.put("userType", new StringBuilder().append(userType).toString());
			hashMap.put("userId", userId);
			hashMap.put("nickname", nickname);
			hashMap.put("userPics", userPics);
			hashMap.put("words", words);
			hashMap.put("picUrl", "");
			hashMap.put("picTip", "");
			hashMap.put("rcommentId", rcommentid);

			YktHttp.newsRevertNews(hashMap).doHttp(NewsCommentResult.class, new JsonHttpHandler() {
				@Override
				public void httpCallBack(Object resultObject, String resultString, int status) {
					NewsCommentResult result = (NewsCommentResult) resultObject;
					dismissLoading();
					if (result != null && result.ret == 1) {
						NewsCommentBean comment = new NewsCommentBean();
						comment.commentId = result.result.commentId;
						comment.createTime = result.result.createTime;
						comment.floor = result.result.floor;
						comment.residentName = app.getUserName();
						comment.userType = userType;
						comment.residentId = app.getUserID();
						comment.userPics = userPics;
						comment.status = 1;
						comment.words = words;
						// The r-prefixed fields copy the comment being answered, so the reply can
						// show what it quotes.
						comment.ruserType = commentBean.userType;
						comment.reResidentName = commentBean.residentName;
						comment.reResidentId = commentBean.residentId;
						comment.ruserPics = commentBean.userPics;
						comment.rwords = commentBean.words;
						comment.rstatus = commentBean.status;
						comment.rfloor = commentBean.floor;
						comment.rcommentId = commentBean.commentId;

						if (listFrg.size() == 2) {
							NewsCommentFragment commentFragment = (NewsCommentFragment) listFrg.get(1);
							commentFragment.addNewsComment(comment);
						}
						String textNumber = StringUtils.getNumberStringByKB(mNewsInfoBean.comments);
						views.text_comment.setText(textNumber);
						ToastUtil.makeShortToast(mContext, "评论回复成功");
					} else {
						ToastUtil.makeShortToast(mContext, "评论回复失败");
					}
				}
			});
		}
	}

	/**
	 * Toggles the favourite state of the loaded item: if isCollect is 0 it adds a favourite,
	 * otherwise it deletes one, with type "0" in both cases. The local flag only changes when the
	 * server returns ret 1. Nothing happens if the detail has not loaded yet.
	 */
	protected void doHttpSetCollects() {
		if (mNewsInfoBean != null) {
			final String mesageId = new StringBuilder().append(mNewsInfoBean.newsId).toString();
			final String userId = app.getUserID();
			final String type = "0";
			if (mNewsInfoBean.isCollect == 0) {
				YktHttp.serveAddCollects(mesageId, userId, type).doHttp(CommonResult.class, new JsonHttpHandler() {
					@Override
					public void httpCallBack(Object resultObject, String resultString, int status) {
						CommonResult result = (CommonResult) resultObject;
						if (result != null && result.ret == 1) {
							mNewsInfoBean.isCollect = 1;
							ToastUtil.makeShortToast(mContext, "收藏成功");
						} else {
							ToastUtil.makeShortToast(mContext, "收藏失败");
						}
					}
				});
			} else {
				YktHttp.serveDeleteCollects(mesageId, userId, type).doHttp(CommonResult.class, new JsonHttpHandler() {
					@Override
					public void httpCallBack(Object resultObject, String resultString, int status) {
						CommonResult result = (CommonResult) resultObject;
						if (result != null && result.ret == 1) {
							mNewsInfoBean.isCollect = 0;
							ToastUtil.makeShortToast(mContext, "取消收藏成功");
						} else {
							ToastUtil.makeShortToast(mContext, "取消收藏失败");
						}
					}
				});
			}
		}
	}

	/**
	 * Holds the views found in onCreate; it is filled before any listener is attached.
	 */
	class Views {
		ViewPager myviewpager;
		TextView text_content;
		TextView text_comment;
		LinearLayout layout_normal;
		LinearLayout layout_selector;
		TextView text_click;
		LinearLayout layout_focus;
		TextView text_submit;
		EditText edt_content;
	}
}
