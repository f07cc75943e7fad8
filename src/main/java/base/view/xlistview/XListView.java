/*
 * Builds pull gestures on top of ListView's own touch handling. onTouchEvent tracks raw Y deltas
 * and, at the top, grows the header's layout height, or at the bottom the footer content's bottom
 * margin, each by the finger distance divided by OFFSET_RADIO. On release the distance drawn out
 * decides whether refresh or load-more starts, and a Scroller stepped by a posted Runnable
 * animates the header or footer back. The refreshing and loading flags stay set until
 * stopRefreshAndLoading, which callers run when their data arrives; every touch event still goes
 * on to ListView.
 */
package base.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.cylaza.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新、上拉加载更多的 ListView.
 * <p>
 * 头部 (xlistview_header) 是第 0 行: 在顶部下拉超过头部内容高度后松手回调 onRefresh.
 * 尾部 (xlistview_footer) 在 setAdapter 时加在最后: 滚动停在底部、在底部上拉超过
 * PULL_LOAD_MORE_DELTA 后松手, 或点击尾部时回调 onLoadMore.
 * <p>
 * setPullRefreshEnable / setPullLoadEnable 决定有没有头部/尾部; setCanRefreshing / setCanLoading
 * 决定当前能否刷新/加载 (不能加载即没有更多数据, 尾部改为显示 "没有更多数据", 可用
 * setShowComplete / show/hideFooterCompleteView 关掉). 数据回来后调 stopRefreshAndLoading.
 */
public class XListView extends ListView {

	public interface IXListViewListener {

		public void onRefresh();

		public void onLoadMore();
	}

	/**
	 * Header and footer states: NORMAL shows the pull hint, READY the release hint with the arrow
	 * turned 180 degrees, LOADING the progress bar.
	 */
	private static final int			STATE_NORMAL			= 0;
	private static final int			STATE_READY				= 1;
	private static final int			STATE_LOADING			= 2;

	/**
	 * Tells the shared scroll-back animation which of the two it is driving; a new startScrollBack
	 * overrides it.
	 */
	private static final int			SCROLLBACK_HEADER		= 0;
	private static final int			SCROLLBACK_FOOTER		= 1;
	// 回弹动画时长与每帧间隔 (ms)
	private static final int			SCROLL_DURATION			= 400;
	/**
	 * 16ms is about one frame at 60 frames per second.
	 */
	private static final int			FRAME_TIME				= 16;
	// 上拉超过该距离 (dp) 松手加载更多
	private static final int			PULL_LOAD_MORE_DELTA	= 50;
	// 手指移动距离与头部/尾部拉出距离之比
	private static final float			OFFSET_RADIO			= 1.8f;

	private final SimpleDateFormat		timeFormat				= new SimpleDateFormat("MM-dd HH:mm");
	private final Scroller				mScroller;
	/**
	 * Written before each startScrollBack and read by scrollBackStep on every frame.
	 */
	private int							mScrollBack;
	/**
	 * PULL_LOAD_MORE_DELTA in pixels, rounded: at density 2 that is 100px.
	 */
	private final int					pullLoadMoreDelta;
	/**
	 * -1 means no touch is being followed; onTouchEvent then takes the next event's position as
	 * its starting point.
	 */
	private float						mLastY					= -1;
	private IXListViewListener			mListViewListener;

	// 头部
	private final View					mHeaderView;
	private final View					mHeaderContent;
	private final ImageView				mHeaderArrow;
	private final ProgressBar			mHeaderProgressBar;
	private final TextView				mHeaderHint;
	private final TextView				mHeaderTime;
	private int							mHeaderState			= STATE_NORMAL;

	// 尾部
	private final View					mFooterView;
	private final View					mFooterContent;
	private final ImageView				mFooterArrow;
	private final ProgressBar			mFooterProgressBar;
	private final TextView				mFooterHint;
	private final View					mCompleteView;
	private int							mFooterState			= STATE_NORMAL;
	/**
	 * Set once the footer is added, so repeated setAdapter calls do not add it again.
	 */
	private boolean						mIsFooterReady			= false;

	private boolean						mEnablePullRefresh		= true;
	private boolean						mCanRefreshing			= true;
	/**
	 * mPullRefreshing and mPullLoading hold from the callback until stopRefreshAndLoading,
	 * blocking a second refresh or load in the meantime.
	 */
	private boolean						mPullRefreshing			= false;
	private boolean						mEnablePullLoad			= true;
	private boolean						mCanLoading				= true;
	private boolean						mPullLoading			= false;
	private boolean						mShowComplete			= true;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mScroller = new Scroller(context);
		pullLoadMoreDelta = (int) (PULL_LOAD_MORE_DELTA * context.getResources().getDisplayMetrics().density + 0.5f);
		LayoutInflater inflater = LayoutInflater.from(context);

		// 头部: 外层高度从 0 开始, 随下拉变化
		mHeaderView = inflater.inflate(R.layout.xlistview_header, null);
		// Height 0 hides the header until a pull grows it; header height is read and written only
		// through these layout params.
		mHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		mHeaderContent = mHeaderView.findViewById(R.id.xlistview_header_content);
		mHeaderArrow = (ImageView) mHeaderView.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgressBar = (ProgressBar) mHeaderView.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
		// Not selectable, so selection and item clicks skip the header row.
		addHeaderView(mHeaderView, null, false);

		// 尾部: 内容的 bottomMargin 随上拉变化
		mFooterView = inflater.inflate(R.layout.xlistview_footer, null);
		mFooterView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterArrow = (ImageView) mFooterView.findViewById(R.id.xlistview_footer_arrow);
		mFooterProgressBar = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mCompleteView = mFooterView.findViewById(R.id.completeTV);
		// A tap on the footer content asks for more data, still subject to canPullLoad.
		mFooterContent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// Sets the footer's first visibility from the default flags: content shown, complete view
		// hidden.
		updateFooterView();

		// Starts load-more when scrolling comes to rest at the bottom; ListView keeps a single
		// scroll listener, so a later setOnScrollListener replaces this one.
		super.setOnScrollListener(mOnScrollListener);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 尾部只加一次, 保证在最后
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			// Added before the adapter is handed to ListView, so the list's wrapped adapter
			// includes the footer.
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListViewListener = listener;
	}

	/** 是否有下拉刷新的头部 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
		if (!enable) {
			// Collapses a header that was partly pulled out.
			setHeaderHeight(0);
		}
	}

	/** 当前能否下拉刷新 */
	public void setCanRefreshing(boolean canRefreshing) {
		mCanRefreshing = canRefreshing;
	}

	/** 是否有加载更多的尾部 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		updateFooterView();
	}

	/** 当前能否加载更多; false 即没有更多数据, 到底部也不再触发 onLoadMore */
	public void setCanLoading(boolean canLoading) {
		mCanLoading = canLoading;
		updateFooterView();
	}

	/** 没有更多数据时尾部是否显示 "没有更多数据" */
	public void setShowComplete(boolean showComplete) {
		mShowComplete = showComplete;
		updateFooterView();
	}

	public void showFooterCompleteView() {
		setShowComplete(true);
	}

	public void hideFooterCompleteView() {
		setShowComplete(false);
	}

	/** 数据已全部加载: 结束刷新/加载, 不能再加载更多 */
	public void setDataLoadComplete() {
		mCanLoading = false;
		stopRefreshAndLoading();
	}

	/** 结束刷新和加载: 头部收回并记下更新时间, 尾部回到普通状态 */
	public void stopRefreshAndLoading() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			// Time stamp taken at the moment the refresh ends.
			mHeaderTime.setText(getResources().getString(R.string.xlistview_header_last_time) + timeFormat.format(new Date()));
			mHeaderTime.setVisibility(View.VISIBLE);
			// With mPullRefreshing already false, resetHeaderHeight animates the header down to 0.
			resetHeaderHeight();
		}
		// Even when no refresh was running, the header hint and arrow go back to normal.
		setHeaderState(STATE_NORMAL);
		mPullLoading = false;
		setFooterState(STATE_NORMAL);
		// Reapplies footer visibility, for example showing the complete view after
		// setDataLoadComplete has cleared mCanLoading.
		updateFooterView();
	}

	private boolean canPullRefresh() {
		return mEnablePullRefresh && mCanRefreshing && !mPullRefreshing;
	}

	private boolean canPullLoad() {
		// Load-more also waits while a refresh is running.
		return mEnablePullLoad && mCanLoading && !mPullLoading && !mPullRefreshing;
	}

	private void startRefresh() {
		// Set before the callback, so a listener that finishes at once through
		// stopRefreshAndLoading finds the flag set and clears it.
		mPullRefreshing = true;
		setHeaderState(STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!canPullLoad()) {
			return;
		}
		mPullLoading = true;
		setFooterState(STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	/** 尾部内容: 能加载时显示加载提示, 没有更多数据时显示 completeTV (若允许), 否则都不显示 */
	private void updateFooterView() {
		// Content and complete view are never shown together: showContent needs mCanLoading,
		// showComplete needs its negation.
		final boolean showContent = mEnablePullLoad && mCanLoading;
		final boolean showComplete = mEnablePullLoad && !mCanLoading && mShowComplete;
		mFooterContent.setVisibility(showContent ? View.VISIBLE : View.GONE);
		mCompleteView.setVisibility(showComplete ? View.VISIBLE : View.GONE);
	}

	private boolean isAtTop() {
		if (getFirstVisiblePosition() != 0) {
			return false;
		}
		View first = getChildAt(0);
		// With no children the list counts as at the top; otherwise the first child must not be
		// scrolled above the top padding.
		return first == null || first.getTop() >= getListPaddingTop();
	}

	private boolean isAtBottom() {
		// The footer is the last position, so this holds once the footer row is at least partly
		// visible.
		return getLastVisiblePosition() == getCount() - 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// First event after a release or of a new touch: starting from its own position makes
		// deltaY 0 instead of a jump.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				final float deltaY = ev.getRawY() - mLastY;
				mLastY = ev.getRawY();
				// Once the header is drawn out, upward moves shrink it too; with it at 0, only a
				// downward move starts a pull.
				if (canPullRefresh() && isAtTop() && (getHeaderHeight() > 0 || deltaY > 0)) {
					// 顶部下拉: 拉出头部
					setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RADIO));
					// READY once the header is taller than its content, the same test used on
					// release.
					setHeaderState(getHeaderHeight() > mHeaderContent.getHeight() ? STATE_READY : STATE_NORMAL);
					// Keeps the list pinned at its first row while the header grows.
					setSelection(0);
				}
				else if (canPullLoad() && isAtBottom() && (getFooterBottomMargin() > 0 || deltaY < 0)) {
					// 底部上拉: 拉高尾部
					setFooterBottomMargin((int) (getFooterBottomMargin() - deltaY / OFFSET_RADIO));
					setFooterState(getFooterBottomMargin() > pullLoadMoreDelta ? STATE_READY : STATE_NORMAL);
				}
				break;
			default:
				// 抬起或取消
				mLastY = -1;
				// Reached for UP, CANCEL and every other action not handled above, all of which
				// end the pull.
				if (getHeaderHeight() > 0) {
					// canPullRefresh also keeps a running refresh from being started a second
					// time.
					if (canPullRefresh() && getHeaderHeight() > mHeaderContent.getHeight()) {
						startRefresh();
					}
					// Runs after startRefresh, so with mPullRefreshing set the header settles at
					// its content height instead of closing.
					resetHeaderHeight();
				}
				if (getFooterBottomMargin() > 0) {
					if (getFooterBottomMargin() > pullLoadMoreDelta) {
						// startLoadMore makes its own canPullLoad check.
						startLoadMore();
					}
					resetFooterHeight();
				}
				break;
		}
		// ListView still scrolls the list with every event.
		return super.onTouchEvent(ev);
	}

	/** 滚动停在底部时加载更多 (列表内容超出一屏时) */
	private final OnScrollListener mOnScrollListener = new OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// getFirstVisiblePosition > 0 means the list has scrolled past its first row, so a
			// list that fits on one screen does not load on its own.
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && getFirstVisiblePosition() > 0 && isAtBottom()) {
				startLoadMore();
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
	};

	// ---------------- 头部 ----------------

	private int getHeaderHeight() {
		return mHeaderView.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		// Never below 0, so pushing up past the top leaves the header collapsed.
		if (height < 0) {
			height = 0;
		}
		AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeaderView.getLayoutParams();
		// Only a real change calls setLayoutParams, which requests a new layout.
		if (lp.height != height) {
			lp.height = height;
			mHeaderView.setLayoutParams(lp);
		}
	}

	/** 松手后头部回弹: 正在刷新时停在内容高度, 否则收起 */
	private void resetHeaderHeight() {
		final int height = getHeaderHeight();
		if (height == 0) {
			return;
		}
		final int contentHeight = mHeaderContent.getHeight();
		// 正在刷新且头部未超出内容高度时保持不动
		if (mPullRefreshing && height <= contentHeight) {
			return;
		}
		// When refreshing, a header pulled beyond its content shrinks back to the content height;
		// otherwise it closes to 0.
		final int finalHeight = mPullRefreshing ? contentHeight : 0;
		mScrollBack = SCROLLBACK_HEADER;
		startScrollBack(height, finalHeight);
	}

	private void setHeaderState(int state) {
		// Repeated states are skipped, so the calls made on every move event stay cheap.
		if (state == mHeaderState) {
			return;
		}
		if (state == STATE_LOADING) {
			mHeaderArrow.setVisibility(View.INVISIBLE);
			mHeaderProgressBar.setVisibility(View.VISIBLE);
			mHeaderHint.setText(R.string.xlistview_header_hint_loading);
		}
		else {
			mHeaderArrow.setVisibility(View.VISIBLE);
			mHeaderProgressBar.setVisibility(View.INVISIBLE);
			// 松手可刷新时箭头朝上
			mHeaderArrow.setRotation(state == STATE_READY ? 180 : 0);
			mHeaderHint.setText(state == STATE_READY ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
		}
		mHeaderState = state;
	}

	// ---------------- 尾部 ----------------

	private int getFooterBottomMargin() {
		// The cast holds only while the footer content's parent in the footer layout is a
		// LinearLayout.
		return ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
	}

	private void setFooterBottomMargin(int margin) {
		if (margin < 0) {
			margin = 0;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
		if (lp.bottomMargin != margin) {
			lp.bottomMargin = margin;
			mFooterContent.setLayoutParams(lp);
		}
	}

	private void resetFooterHeight() {
		mScrollBack = SCROLLBACK_FOOTER;
		// Always animates to 0, so the footer does not stay drawn out while loading, unlike the
		// header.
		startScrollBack(getFooterBottomMargin(), 0);
	}

	private void setFooterState(int state) {
		if (state == mFooterState) {
			return;
		}
		if (state == STATE_LOADING) {
			mFooterArrow.setVisibility(View.GONE);
			mFooterHint.setVisibility(View.INVISIBLE);
			mFooterProgressBar.setVisibility(View.VISIBLE);
		}
		else {
			mFooterArrow.setVisibility(View.VISIBLE);
			mFooterHint.setVisibility(View.VISIBLE);
			mFooterProgressBar.setVisibility(View.GONE);
			// 松手可加载时箭头朝下
			mFooterArrow.setRotation(state == STATE_READY ? 180 : 0);
			mFooterHint.setText(state == STATE_READY ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
		}
		mFooterState = state;
	}

	// ---------------- 回弹动画 ----------------

	private void startScrollBack(int from, int to) {
		// Drops a running animation's pending step, so only one Runnable drives the shared
		// Scroller.
		removeCallbacks(scrollBackStep);
		// The Scroller's y value carries the height or margin: from 120 to 0 it starts at 120 and
		// falls to 0 over 400ms.
		mScroller.startScroll(0, from, 0, to - from, SCROLL_DURATION);
		post(scrollBackStep);
	}

	private final Runnable scrollBackStep = new Runnable() {

		@Override
		public void run() {
			// computeScrollOffset returns false once the animation is already over, which ends the
			// loop.
			if (!mScroller.computeScrollOffset()) {
				return;
			}
			if (mScrollBack == SCROLLBACK_HEADER) {
				setHeaderHeight(mScroller.getCurrY());
			}
			else {
				setFooterBottomMargin(mScroller.getCurrY());
			}
			if (!mScroller.isFinished()) {
				// Repeats about once a frame until the Scroller reports it is finished.
				postDelayed(this, FRAME_TIME);
			}
		}
	};
}
