/*
 * Touches reach onInterceptTouchEvent first, which takes the gesture from the child once
 * checkStartDrag sees a vertical pull in a direction that is allowed and ready. onTouchEvent then
 * turns finger travel into scrollY through pullEvent and moves through the STATE_ values with
 * setState. setState updates the header or the footer, chosen by mPullFromStart. On refreshing or
 * reset, it also animates scrollY with a Scroller that a posted runnable steps. Subclasses supply
 * the wrapped view and the two at-edge checks.
 */
package base.view.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.cylaza.R;

/**
 * 下拉/上拉刷新的容器: 竖排 [头部][可刷新的 View][尾部], 头部与尾部用负的上下内边距藏在可见区外.
 * 可刷新的 View 到顶时下拉 (Mode 含 PULL_FROM_START), 或到底时上拉 (Mode 含 PULL_FROM_END),
 * 拉出超过头部/尾部高度后松手进入刷新, 回调 OnRefreshListener2; 完成后调 onRefreshComplete 收回.
 * 布局属性: ptrMode, ptrHeaderBackground, ptrHeaderTextColor.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** 可刷新的方向 */
	public static enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean canPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean canPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public static interface OnRefreshListener2<V extends View> {

		/** 从顶部下拉后松手 */
		public void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		/** 从底部上拉后松手 */
		public void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final int		STATE_RESET					= 0;
	private static final int		STATE_PULL_TO_REFRESH		= 1;
	private static final int		STATE_RELEASE_TO_REFRESH	= 2;
	private static final int		STATE_REFRESHING			= 3;

	// 手指移动距离与拉出距离之比
	private static final float		FRICTION					= 2.0f;
	private static final int		SCROLL_DURATION				= 200;
	// 动画每帧间隔 (ms)
	private static final int		FRAME_TIME					= 16;

	private final T					mRefreshableView;
	private final LoadingLayout		mHeaderLayout;
	private final LoadingLayout		mFooterLayout;
	private final int				mTouchSlop;
	private final Scroller			mScroller;

	private Mode					mMode;
	private int						mState						= STATE_RESET;
	private boolean					mPullFromStart				= true;
	private boolean					mIsBeingDragged				= false;
	private float					mInitialMotionY;
	private float					mLastMotionX;
	private float					mLastMotionY;
	private OnRefreshListener2<T>	mOnRefreshListener;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mScroller = new Scroller(context, new DecelerateInterpolator());

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		// ptrMode is read as an ordinal of Mode: 0 DISABLED, 1 PULL_FROM_START, 2 PULL_FROM_END, 3
		// BOTH; the default is PULL_FROM_START.
		mMode = Mode.values()[a.getInt(R.styleable.PullToRefresh_ptrMode, Mode.PULL_FROM_START.ordinal())];

		mHeaderLayout = new LoadingLayout(this, R.string.pull_to_refresh_form_top_pull_label,
				R.string.pull_to_refresh_form_top_release_label, R.string.pull_to_refresh_form_top_refreshing_label, false);
		// Passing true gives the footer a base arrow rotation of 180.
		mFooterLayout = new LoadingLayout(this, R.string.pull_to_refresh_from_bottom_pull_label,
				R.string.pull_to_refresh_from_bottom_release_label, R.string.pull_to_refresh_from_bottom_refreshing_label, true);
		if (a.hasValue(R.styleable.PullToRefresh_ptrHeaderBackground)) {
			mHeaderLayout.view.setBackgroundDrawable(a.getDrawable(R.styleable.PullToRefresh_ptrHeaderBackground));
			mFooterLayout.view.setBackgroundDrawable(a.getDrawable(R.styleable.PullToRefresh_ptrHeaderBackground));
		}
		if (a.hasValue(R.styleable.PullToRefresh_ptrHeaderTextColor)) {
			mHeaderLayout.text.setTextColor(a.getColorStateList(R.styleable.PullToRefresh_ptrHeaderTextColor));
			mFooterLayout.text.setTextColor(a.getColorStateList(R.styleable.PullToRefresh_ptrHeaderTextColor));
		}
		a.recycle();

		// This runs inside the base constructor, so a subclass's own fields are not set yet when
		// createRefreshableView is called; an override may rely only on its arguments.
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mHeaderLayout.view);
		// Height 0 with weight 1 lets the wrapped view fill whatever space the header and footer
		// leave; with the negative padding below, that is the whole visible height.
		addView(mRefreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		addView(mFooterLayout.view);
		// 头部在上边界之外, 尾部在下边界之外
		setPadding(0, -mHeaderLayout.height, 0, -mFooterLayout.height);
	}

	/** 创建被包裹的可刷新 View */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 可刷新的 View 已在顶部, 可以下拉 */
	protected abstract boolean isReadyForPullStart();

	/** 可刷新的 View 已在底部, 可以上拉 */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	final Mode getMode() {
		return mMode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener = listener;
	}

	/** 刷新结束: 头部/尾部收回 */
	public final void onRefreshComplete() {
		// Only a refresh in progress can be completed; calls in any other state do nothing.
		if (mState == STATE_REFRESHING) {
			setState(STATE_RESET);
		}
	}

	private boolean isReadyForPull() {
		return (mMode.canPullFromStart() && isReadyForPullStart()) || (mMode.canPullFromEnd() && isReadyForPullEnd());
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		// While a refresh runs, touches are not intercepted, so the child keeps getting them.
		if (mMode == Mode.DISABLED || mState == STATE_REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startTouch(event);
				break;
			case MotionEvent.ACTION_MOVE:
				if (!mIsBeingDragged) {
					checkStartDrag(event);
				}
				break;
			// UP, CANCEL and any other action end a drag, so the next gesture starts fresh from
			// ACTION_DOWN.
			default:
				mIsBeingDragged = false;
				break;
		}
		// Returning true takes the rest of the gesture to onTouchEvent, and the child receives
		// ACTION_CANCEL.
		return mIsBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (mMode == Mode.DISABLED) {
			return false;
		}
		// 刷新中不响应拉动
		if (mState == STATE_REFRESHING) {
			return true;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A DOWN that no child consumed is claimed only when the content sits at an
				// allowed edge; otherwise returning false gives up the gesture.
				if (isReadyForPull()) {
					startTouch(event);
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (!mIsBeingDragged) {
					checkStartDrag(event);
				}
				if (mIsBeingDragged) {
					// pullEvent measures from mInitialMotionY, the DOWN point, so the pull
					// includes the distance moved before the touch slop was passed.
					mLastMotionY = event.getY();
					pullEvent();
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// 抬起或取消
				if (mIsBeingDragged) {
					mIsBeingDragged = false;
					// Releasing past the threshold starts refreshing; releasing earlier goes to
					// STATE_RESET, which scrolls back.
					setState(mState == STATE_RELEASE_TO_REFRESH ? STATE_REFRESHING : STATE_RESET);
					return true;
				}
				break;
		}
		return false;
	}

	private void startTouch(MotionEvent event) {
		mLastMotionY = mInitialMotionY = event.getY();
		mLastMotionX = event.getX();
		mIsBeingDragged = false;
	}

	/** 纵向移动超过 touchSlop 且大于横向移动, 并且该方向可拉时开始拉 */
	private void checkStartDrag(MotionEvent event) {
		final float y = event.getY();
		final float diff = y - mLastMotionY;
		final float absDiff = Math.abs(diff);
		// Example with a touch slop of 8: moving 10 px down and 3 px sideways starts a pull from
		// the start if the content is at its top, while 10 down and 12 sideways does not.
		// mLastMotionY stays at the DOWN point until dragging begins.
		if (absDiff > mTouchSlop && absDiff > Math.abs(event.getX() - mLastMotionX)) {
			if (diff > 0 && mMode.canPullFromStart() && isReadyForPullStart()) {
				mLastMotionY = y;
				mIsBeingDragged = true;
				mPullFromStart = true;
			}
			else if (diff < 0 && mMode.canPullFromEnd() && isReadyForPullEnd()) {
				mLastMotionY = y;
				mIsBeingDragged = true;
				mPullFromStart = false;
			}
		}
	}

	/** 按手指位置拉出头部或尾部, 超过其高度即为松手可刷新 */
	private void pullEvent() {
		final int scrollValue;
		final int itemHeight;
		if (mPullFromStart) {
			// Pulling down gives a negative scrollY, which reveals the header above. Example: a
			// finger 120 px below the DOWN point gives min(−120, 0) / 2 = −60, and a 50 px header
			// makes that release-to-refresh. Moving above the DOWN point clamps to 0.
			scrollValue = Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
			itemHeight = mHeaderLayout.height;
		}
		else {
			// Pulling up gives a positive scrollY, which reveals the footer; moving below the DOWN
			// point clamps to 0.
			scrollValue = Math.round(Math.max(mInitialMotionY - mLastMotionY, 0) / FRICTION);
			itemHeight = mFooterLayout.height;
		}
		setHeaderScroll(scrollValue);
		if (scrollValue != 0) {
			// A pull equal to the height still counts as pull-to-refresh; it must go strictly past
			// the height to become release-to-refresh.
			if (itemHeight >= Math.abs(scrollValue)) {
				setState(STATE_PULL_TO_REFRESH);
			}
			else {
				setState(STATE_RELEASE_TO_REFRESH);
			}
		}
	}

	private void setHeaderScroll(int value) {
		// 最多拉出可见高度的一半 (未布局时为头部/尾部高度的两倍)
		final int max = Math.max(getHeight() / 2, Math.max(mHeaderLayout.height, mFooterLayout.height) * 2);
		value = Math.max(-max, Math.min(max, value));
		scrollTo(0, value);
	}

	private void setState(int state) {
		// Repeated calls with the same state are ignored, so labels and animations change only on
		// a real transition.
		if (mState == state) {
			return;
		}
		mState = state;
		final LoadingLayout layout = mPullFromStart ? mHeaderLayout : mFooterLayout;
		switch (state) {
			case STATE_PULL_TO_REFRESH:
				layout.pullToRefresh();
				break;
			case STATE_RELEASE_TO_REFRESH:
				layout.releaseToRefresh();
				break;
			case STATE_REFRESHING:
				layout.refreshing();
				// 停在刚好露出头部/尾部的位置
				smoothScrollTo(mPullFromStart ? -mHeaderLayout.height : mFooterLayout.height);
				// The listener is called as soon as the settle animation starts, not when it ends.
				if (mOnRefreshListener != null) {
					if (mPullFromStart) {
						mOnRefreshListener.onPullDownToRefresh(this);
					}
					else {
						mOnRefreshListener.onPullUpToRefresh(this);
					}
				}
				break;
			default:
				// Reached only with STATE_RESET here; it resets both header and footer whichever
				// side was pulled.
				smoothScrollTo(0);
				mHeaderLayout.reset();
				mFooterLayout.reset();
				break;
		}
	}

	private void smoothScrollTo(int y) {
		// Cancelling the posted step and the running scroll first lets a new target replace an
		// animation already in progress.
		removeCallbacks(scrollStep);
		mScroller.abortAnimation();
		mScroller.startScroll(0, getScrollY(), 0, y - getScrollY(), SCROLL_DURATION);
		post(scrollStep);
	}

	/**
	 * Runs on the UI thread every FRAME_TIME ms, applying the Scroller's interpolated Y until the
	 * Scroller reports it has finished.
	 */
	private final Runnable scrollStep = new Runnable() {

		@Override
		public void run() {
			if (!mScroller.computeScrollOffset()) {
				return;
			}
			scrollTo(0, mScroller.getCurrY());
			if (!mScroller.isFinished()) {
				postDelayed(this, FRAME_TIME);
			}
		}
	};

	/**
	 * 头部/尾部 (pull_to_refresh_header_vertical): 箭头、进度和提示文字.
	 */
	private static class LoadingLayout {

		final View			view;
		final int			height;
		final ImageView		image;
		final ProgressBar	progress;
		final TextView		text;
		final int			pullLabel;
		final int			releaseLabel;
		final int			refreshingLabel;
		// 尾部箭头朝上
		final float			baseRotation;

		LoadingLayout(ViewGroup parent, int pullLabel, int releaseLabel, int refreshingLabel, boolean fromEnd) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pull_to_refresh_header_vertical, parent, false);
			// Read from the inflated layout's layout_height, so that must be an exact dimension;
			// MATCH_PARENT or WRAP_CONTENT would give a negative constant here.
			height = view.getLayoutParams().height;
			image = (ImageView) view.findViewById(R.id.pull_to_refresh_image);
			progress = (ProgressBar) view.findViewById(R.id.pull_to_refresh_progress);
			text = (TextView) view.findViewById(R.id.pull_to_refresh_text);
			this.pullLabel = pullLabel;
			this.releaseLabel = releaseLabel;
			this.refreshingLabel = refreshingLabel;
			baseRotation = fromEnd ? 180 : 0;
			reset();
		}

		void pullToRefresh() {
			image.setRotation(baseRotation);
			text.setText(pullLabel);
		}

		void releaseToRefresh() {
			// The arrow turns 180 degrees from its pull-state angle to signal that releasing will
			// refresh.
			image.setRotation(baseRotation + 180);
			text.setText(releaseLabel);
		}

		void refreshing() {
			image.setVisibility(View.INVISIBLE);
			progress.setVisibility(View.VISIBLE);
			text.setText(refreshingLabel);
		}

		void reset() {
			image.setVisibility(View.VISIBLE);
			image.setRotation(baseRotation);
			progress.setVisibility(View.INVISIBLE);
			text.setText(pullLabel);
		}
	}
}
