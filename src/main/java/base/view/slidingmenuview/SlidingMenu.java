/*
 * Implements a three-pane sliding menu: a centre pane is dragged or animated horizontally over a
 * left and a right side pane. Touches on the centre go through CenterOnTouchListener, which tells
 * taps, long presses, vertical gestures and horizontal drags apart, moves the centre with scrollTo
 * while dragging, and on release picks a target offset from fling speed or from how far it was
 * dragged. SlidingTask then animates to that offset, updates status_view and notifies listeners,
 * while the side panes follow each offset through tabListeners. Negative offsets reveal the left
 * pane and positive ones the right.
 */
package base.view.slidingmenuview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;

import base.library.basetools.DisplayUtil;

import com.cylaza.R;

import java.util.ArrayList;

@SuppressLint("RtlHardcoded")
public class SlidingMenu extends FrameLayout {

	private final Context							mContext;
	/**
	 * Reads only android:layout_width, so the constructor can take the declared width as the first
	 * sliding width.
	 */
	private static final int[]						ATTRS						= new int[] { android.R.attr.layout_width };
	private SlidingMenu_Center						view_center;
	private SlidingMenu_Sider						view_left;
	private SlidingMenu_Sider						view_right;
	private View									clickViewLeft;
	private View									clickViewRight;
	private FrameLayout								container_center;
	private FrameLayout								container_intrupt;

	/**
	 * Width that all offsets are scaled by: the declared layout width at first, the display width
	 * when full screen, and later the measured width.
	 */
	private int										slidingWidth				= 0 ;

	float											slidingPercentLeft;
	float											slidingPercentRight;
	int												sliding_leftSize;
	int												sliding_rightSize;
	private int										clickSizeWidht				= 0 ;
	private int										clickSizeHeight				= 0 ;

	/**
	 * 0 means only the left side opens, 1 only the right, 2 both, and any other value, including
	 * the default 3, neither; see initSetScrollType.
	 */
	private int										slidingType					= 3 ;

	/**
	 * Offsets the centre rests at when a side is open: maxScroll_left is negative and
	 * maxScroll_right positive, both set by initSetScollAttribute.
	 */
	private int										maxScroll_left;
	private int										maxScroll_right;

	private boolean									canScroll_left				= false ;
	private boolean									canScroll_right				= false ;

	private int										shaderSize					= 0 ;
	private int										shaderImageResID			= 0 ;

	// 状态
	public static final int							Status_Center				= 0 ;
	public static final int							Status_Left					= 1 ;
	public static final int							Status_Right				= 2 ;

	// 滚屏时间
	public static final int							Scroll_Durationtime			= 1000;
	/**
	 * Raw screen coordinates of the last reference point; reset to a new origin when a horizontal
	 * drag starts and moved forward on every drag step.
	 */
	private float									xdown						= SlidingMenu_Config.RawXYRest_Value;
	private float									ydown						= SlidingMenu_Config.RawXYRest_Value;
	private boolean									isScroll_X					= false ;
	/**
	 * Set false once a gesture has been judged vertical, after which move events are ignored until
	 * the next down.
	 */
	private boolean									isTrueEvevt					= false ;
	private boolean									isCenterClick				= false ;
	private long									timeCenterClcik				= 0 ;
	private boolean									isOnScrolling				= false ;
	/**
	 * Gesture-enable value asked for while a touch was in progress; applied and cleared when that
	 * gesture ends.
	 */
	private Boolean									finishIsGestureEnable		= null ;
	private boolean									isGestureEnable				= true ;
	private boolean									isClickEnableLeft			= true ;
	private boolean									isClickEnableRight			= true ;
	private VelocityTracker							mVelocityTracker;
	
	private boolean									isFullScreen				= true ;

	private SlidingMenuStatusChangeListener			statusChangeListener;
	private View.OnClickListener					slidingSideClickListener;
	private SlidingMenuListener						slidingMenuListener;

	// 状态
	private int										status_view					= 0 ;
	private final CenterOnTouchListener				centerOnTouchListener;
	/**
	 * Side panes that receive every centre offset; only sides that may open are kept, with no
	 * duplicates.
	 */
	private final ArrayList<SlidingListenerSider>	tabListeners;

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;

		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SlidingMenu);
		isGestureEnable = array.getBoolean(R.styleable.SlidingMenu_sliding_isGestureEnable, isGestureEnable);

		slidingType = array.getInt(R.styleable.SlidingMenu_sliding_type, slidingType);
		slidingPercentLeft = array.getFloat(R.styleable.SlidingMenu_sliding_leftPercent, 1.0f);
		slidingPercentRight = array.getFloat(R.styleable.SlidingMenu_sliding_rightPercent, 1.0f);
		sliding_leftSize = array.getDimensionPixelSize(R.styleable.SlidingMenu_sliding_leftSize, 0);
		sliding_rightSize = array.getDimensionPixelSize(R.styleable.SlidingMenu_sliding_rightSize, 0);

		clickSizeHeight = array.getDimensionPixelSize(R.styleable.SlidingMenu_sliding_clickHeight, 0);
		clickSizeWidht = array.getDimensionPixelSize(R.styleable.SlidingMenu_sliding_clickWidth, 0);
		shaderSize = array.getDimensionPixelSize(R.styleable.SlidingMenu_sliding_shaderSize, 0);
		shaderImageResID = array.getResourceId(R.styleable.SlidingMenu_sliding_shaderImage, 0);
		
		isFullScreen = array.getBoolean(R.styleable.SlidingMenu_sliding_isFullScreen, true);
		array.recycle();

		array = context.obtainStyledAttributes(attrs, SlidingMenu.ATTRS);
		// Gives -1 when layout_width is absent, and MATCH_PARENT and WRAP_CONTENT are also not
		// positive, so in those cases the max offsets wait for onSizeChanged.
		slidingWidth = array.getLayoutDimension(0, -1);
		array.recycle();
		
		if (isFullScreen) {
			
			slidingWidth =DisplayUtil.getDispalyWidth(mContext);
		}
		// Negative sizes or resource ids are treated as no shadow.
		if (shaderSize <= 0) {
			shaderSize = 0;
		}
		if (shaderImageResID <= 0) {
			shaderImageResID = 0;
		}

		status_view = Status_Center;
		centerOnTouchListener = new CenterOnTouchListener();
		tabListeners = new ArrayList<SlidingListenerSider>();
		// initSetScrollType must run before setChildViewListeners, which registers siders by
		// canScroll_left/right, and setChildViews must create the siders before
		// initSetScollAttribute hands them their limits.
		initSetScrollType();
		setChildViews();
		if (slidingWidth > 0) {
			initSetScollAttribute();
		}
		setChildViewListeners();
		container_center.setOnTouchListener(centerOnTouchListener);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Runs once the real width is known or changes; the centre snaps back to offset 0 because
		// the old offsets were worked out for another width.
		if (w > 0 && slidingWidth != w) {
			slidingWidth = w;
			initSetScollAttribute();
			scrollToStatus(Status_Center);
			if (shaderSize > 0 && shaderImageResID > 0) {
				// With CENTER_HORIZONTAL the wider centre overhangs the parent by shaderSize on
				// each side, so the shadow padding sits just outside the visible area.
				FrameLayout.LayoutParams view_center_lp = new FrameLayout.LayoutParams(slidingWidth + (shaderSize * 2), LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
				view_center.setLayoutParams(view_center_lp);
				view_center.requestLayout();
			}
		}
	}

	private void initSetScrollType() {

		if (slidingType == 0) {// 向左滚屏
			canScroll_left = true;
			canScroll_right = false;
		}
		else if (slidingType == 1) {// 向右滚屏
			canScroll_left = false;
			canScroll_right = true;
		}
		else if (slidingType == 2) {// 左右都可以滚屏
			canScroll_left = true;
			canScroll_right = true;
		}
		else {// 不可以滚屏
			canScroll_left = false;
			canScroll_right = false;
		}
	}

	/**
	 * A fixed size wins over a percentage: width 1080 with sliding_leftSize 200 gives
	 * maxScroll_left -880, leaving 200 px of the centre on screen; with no size and leftPercent
	 * 0.8 it gives -864. A limit within 5 dp of the full width snaps to the full width, e.g. -1070
	 * becomes -1080 when 5 dp is 15 px.
	 */
	private void initSetScollAttribute() {
		final int tagSize = DisplayUtil.dipTopx(mContext, 5);
		if (sliding_leftSize > 0) {
			maxScroll_left = sliding_leftSize - slidingWidth;
		}
		else {
			maxScroll_left = -(int) (slidingWidth * slidingPercentLeft);
		}
		if (sliding_rightSize > 0) {
			maxScroll_right = slidingWidth - sliding_rightSize;
		}
		else {
			maxScroll_right = (int) (slidingWidth * slidingPercentRight);
		}
		if (maxScroll_left < tagSize - slidingWidth) {
			maxScroll_left = -slidingWidth;
		}
		if (maxScroll_right > slidingWidth - tagSize) {
			maxScroll_right = +slidingWidth;
		}
		if (view_left != null) {
			view_left.setMax_scroll(maxScroll_left, slidingWidth);
		}
		if (view_right != null) {
			view_right.setMax_scroll(maxScroll_right, slidingWidth);
		}
	}

	/**
	 * The centre is added last so it draws over the siders; inside it, container_center holds the
	 * content and container_intrupt lies above it for the edge click strips and for catching
	 * touches while a side is open.
	 */
	private void setChildViews() {

		view_left = new SlidingMenu_Sider(mContext);
		view_right = new SlidingMenu_Sider(mContext);
		view_center = new SlidingMenu_Center(mContext);

		view_left.setLayoutParams(getChildViewLayoutParams());
		view_right.setLayoutParams(getChildViewLayoutParams());
		if (slidingWidth > 0) {
			if (shaderSize > 0 && shaderImageResID > 0) {
				FrameLayout.LayoutParams view_center_lp = new FrameLayout.LayoutParams(slidingWidth + (shaderSize * 2), LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
				view_center.setLayoutParams(view_center_lp);
			}
			else {
				view_center.setLayoutParams(getChildViewLayoutParams());
			}
		}
		else {
			view_center.setLayoutParams(getChildViewLayoutParams());
		}
		addView(view_left);
		addView(view_right);
		addView(view_center);

		container_center = new FrameLayout(mContext);
		container_intrupt = new FrameLayout(mContext);
		container_center.setLayoutParams(getChildViewLayoutParams());
		container_intrupt.setLayoutParams(getChildViewLayoutParams());

		if (shaderSize > 0 && shaderImageResID > 0) {
			container_center.setBackgroundResource(shaderImageResID);
			container_center.setPadding(shaderSize, 0, shaderSize, 0);
			container_intrupt.setPadding(shaderSize, 0, shaderSize, 0);
		}

		view_center.addView(container_center);
		view_center.addView(container_intrupt);

		view_left.setId(R.id.slidingmenu_left);
		view_right.setId(R.id.slidingmenu_right);
		container_center.setId(R.id.slidingmenu_center);
		// The edge strips exist only when both click dimensions are set; otherwise
		// clickViewLeft/Right stay null.
		if (clickSizeHeight > 0 && clickSizeWidht > 0) {
			clickViewLeft = new View(mContext);
			clickViewLeft.setLayoutParams(getClickViewLayoutParams(0));
			container_intrupt.addView(clickViewLeft);
			clickViewRight = new View(mContext);
			clickViewRight.setLayoutParams(getClickViewLayoutParams(1));
			container_intrupt.addView(clickViewRight);

			clickViewLeft.setId(R.id.slidingmenu_clickleft);
			clickViewRight.setId(R.id.slidingmenu_clickright);

			setClickEnableLeft(isClickEnableLeft);
			setClickEnableRight(isClickEnableRight);

		}
	}

	private LayoutParams getChildViewLayoutParams() {
		LayoutParams childLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		return childLayoutParams;
	}

	/**
	 * Position 0 puts the strip at the left edge, any other value at the right.
	 */
	private LayoutParams getClickViewLayoutParams(int positon) {
		LayoutParams childLayoutParams = new FrameLayout.LayoutParams(clickSizeWidht, clickSizeHeight);
		if (positon != 0) {
			childLayoutParams.gravity = Gravity.RIGHT;
		}
		else {
			childLayoutParams.gravity = Gravity.LEFT;
		}
		return childLayoutParams;
	}

	/**
	 * Turning a side off also closes whichever side is open, and the left strip is checked again
	 * because whether it is clickable depends on canScroll_left.
	 */
	public void enaleScrollLeft(boolean canScroll) {
		canScroll_left = canScroll;
		if (canScroll_left == false) {
			scrollToStatus(Status_Center);
		}
		setClickEnableLeft(isClickEnableLeft);
	}

	public void enaleScrollRight(boolean canScroll) {
		canScroll_right = canScroll;
		if (canScroll_right == false) {
			scrollToStatus(Status_Center);
		}
		setClickEnableRight(isClickEnableRight);
	}

	// 设置框架监听属性
	private void setChildViewListeners() {
		// Syncs tabListeners with the canScroll flags; this also runs on each finished centre
		// scroll, so a changed flag reaches the siders at that point.
		if (canScroll_left) {
			if (!tabListeners.contains(view_left)) tabListeners.add(view_left);
		}
		else {
			tabListeners.remove(view_left);
		}
		if (canScroll_right) {
			if (!tabListeners.contains(view_right)) tabListeners.add(view_right);
		}
		else {
			tabListeners.remove(view_right);
		}
		view_center.setSlidingListenerCenter(mySlidingListenerCenter);
	}

	// 滚动事件回调
	private final SlidingListenerCenter	mySlidingListenerCenter	= new SlidingListenerCenter() {

																	// This anonymous listener comes from a field
																	// initializer, which runs before the constructor
																	// body, so it already exists when the constructor
																	// hands it to the centre; it passes the centre's
																	// current offset to the siders.
																	@Override
																	public void onCenterScrollMove() {
																		doSiderScrollMove(view_center.getScrollX());
																	}

																	@Override
																	public void onCenterScrollFinish() {
																		setChildViewListeners();
																	}
																};

	private void doSiderScrollMove(int ex) {
		for (final SlidingListenerSider listener : tabListeners) {
			listener.onSliderScrollMove(ex);
		}
	}

	// ---------------------------------------中间布局的滚动动作处理---------------------------------------------------
	class CenterOnTouchListener implements android.view.View.OnTouchListener {

		@Override
		@SuppressLint("ClickableViewAccessibility")
		public boolean onTouch(View v, MotionEvent event) {
			// With gestures off the event is still consumed, so views below never see it.
			if (isGestureEnable) {
				final int taction = event.getAction();
				// Every event goes to the tracker before handling, so TaskOfActionFinish always
				// finds a tracker to read.
				createVelocityTracker(event);
				if (taction == MotionEvent.ACTION_DOWN) {
					TaskOfActionStart(event);
				}
				else if (taction == MotionEvent.ACTION_MOVE) {
					TaskOfActionMove(event);
				}
				else if (taction == MotionEvent.ACTION_UP) {
					TaskOfActionFinish(event);
				}
				else {
					// Cancel and any other action end the gesture the same way as up.
					TaskOfActionFinish(event);
				}
			}
			return true;
		}
	}

	private void createVelocityTracker(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
	}

	private void recycleVelocityTracker() {
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	/**
	 * Starts a gesture as a possible click, timed for long press, with its direction not yet
	 * decided.
	 */
	private void TaskOfActionStart(MotionEvent event) {
		isOnScrolling = true;
		isTrueEvevt = true;
		isCenterClick = true;
		timeCenterClcik = System.currentTimeMillis();
		isScroll_X = false;
		xdown = event.getRawX();
		ydown = event.getRawY();
	}

	private void TaskOfActionMove(MotionEvent event) {
		if (!isTrueEvevt) {
			return;
		}
		// Direction is decided once: moving past 25 px on either axis rules out a click; more than
		// 80 px across while under 50 px down starts a drag and resets the origin so the menu does
		// not jump; 50 px or more down drops the gesture. For example dx 90, dy 20 starts a drag,
		// while dx 40, dy 60 drops it.
		if (!isScroll_X) {
			int tempx = (int) Math.abs(event.getRawX() - xdown);
			int tempy = (int) Math.abs(event.getRawY() - ydown);
			if (tempx > SlidingMenu_Config.Click_MaxDistance || tempy > SlidingMenu_Config.Click_MaxDistance) {
				isCenterClick = false;
				timeCenterClcik = 0;
			}
			if (tempx > SlidingMenu_Config.StartScroll_MaxDistance && tempy < SlidingMenu_Config.StartScroll_MinDistance) {
				isScroll_X = true;
				xdown = event.getRawX();
				ydown = event.getRawY();
			}
			else if (tempy >= SlidingMenu_Config.StartScroll_MinDistance) {
				isTrueEvevt = false;
			}

		}

		if (isScroll_X) {
			isCenterClick = false;
			timeCenterClcik = 0;
			// Adds the finger's step to the current offset: moving the finger 10 px right lowers
			// the offset by 10, revealing more of the left pane.
			int x = (int) (xdown - event.getRawX()) + view_center.getScrollX();
			xdown = event.getRawX();
			// A step that would leave either side's open range or land exactly on 0 is dropped,
			// and since xdown has already moved on, that distance is not made up later; sider
			// visibility still switches even when that side cannot scroll.
			if (x > maxScroll_left && x < 0) {
				setChildViewStatus(view_center.getScrollX(), x);
				if (canScroll_left) {
					view_center.scrollTo(x, 0);
					doSiderScrollMove(x);
				}
			}
			else if (x > 0 && x < maxScroll_right) {
				setChildViewStatus(view_center.getScrollX(), x);
				if (canScroll_right) {
					view_center.scrollTo(x, 0);
					doSiderScrollMove(x);
				}
			}
		}

	}

	private void TaskOfActionFinish(MotionEvent event) {
		// A unit of 1000 gives speeds in pixels per second.
		mVelocityTracker.computeCurrentVelocity(1000);
		final float velocityX = mVelocityTracker.getXVelocity();
		final float velocityY = mVelocityTracker.getYVelocity();
		recycleVelocityTracker();

		// A tap never moved past the click distance and ends under 200 px/s on both axes; if held
		// longer than Scroll_Durationtime (1000 ms) it is offered as a long click first, and a
		// false result falls back to a plain click.
		if (isCenterClick && Math.abs(velocityX) < SlidingMenu_Config.Click_MaxVelocity && Math.abs(velocityY) < SlidingMenu_Config.Click_MaxVelocity) {
			if (slidingMenuListener != null) {
				if (System.currentTimeMillis() - timeCenterClcik > Scroll_Durationtime) {
					boolean isConsumeEvent = slidingMenuListener.onSlidingCenterLongClcik(view_center, status_view, (int) event.getX(), (int) event.getY());
					if (!isConsumeEvent) {
						slidingMenuListener.onSlidingCenterClcik(view_center, status_view, (int) event.getX(), (int) event.getY());
					}
				}
				else {
					slidingMenuListener.onSlidingCenterClcik(view_center, status_view, (int) event.getX(), (int) event.getY());
				}
			}
		}
		else {
			// Any other gesture settles the centre: a fling decides first, and when none is found
			// the offset reached decides.
			ScrollAttrs scrollAttrs = calScrollType(velocityX, velocityY);
			if (scrollAttrs == null) {
				scrollAttrs = calScrollType();
			}
			SlidingTask(scrollAttrs);
		}
		// Only now may a deferred setGestureEnable value take effect, so a gesture is never cut
		// off midway.
		isOnScrolling = false;
		if (finishIsGestureEnable != null) {
			isGestureEnable = finishIsGestureEnable;
			finishIsGestureEnable = null;
		}
	}

	/**
	 * Returns a target only for a clear fling with vertical speed under 800 px/s: from an open
	 * side, a fling back towards the centre closes it; from centre, a fling goes on towards the
	 * side already partly shown (sx < 0 opens left, sx > 0 opens right). Otherwise it returns
	 * null.
	 */
	private ScrollAttrs calScrollType(float velocityX, float velocityY) {
		final int sx = view_center.getScrollX();

		if (status_view == Status_Left) {
			if (Math.abs(velocityY) < SlidingMenu_Config.StartScroll_MinVelocity && velocityX < -SlidingMenu_Config.StartScroll_MaxDistance) {
				ScrollAttrs attrs = new ScrollAttrs();
				attrs.sx = sx;
				attrs.ex = Status_Center;
				return attrs;
			}
		}
		else if (status_view == Status_Right) {
			if (Math.abs(velocityY) < SlidingMenu_Config.StartScroll_MinVelocity && velocityX > SlidingMenu_Config.StartScroll_MaxDistance) {
				ScrollAttrs attrs = new ScrollAttrs();
				attrs.sx = sx;
				attrs.ex = Status_Center;
				return attrs;
			}
		}
		else if (status_view == Status_Center) {
			if (Math.abs(velocityY) < SlidingMenu_Config.StartScroll_MinVelocity) {
				if (velocityX > SlidingMenu_Config.StartScroll_MaxDistance && sx < 0) {
					ScrollAttrs attrs = new ScrollAttrs();
					attrs.sx = sx;
					attrs.ex = maxScroll_left;
					return attrs;
				}
				else if (velocityX < -SlidingMenu_Config.StartScroll_MaxDistance && sx > 0) {
					ScrollAttrs attrs = new ScrollAttrs();
					attrs.sx = sx;
					attrs.ex = maxScroll_right;
					return attrs;
				}
			}
		}
		return null;
	}

	/**
	 * Chooses a target by position, using Status_Center as offset 0. An open left side stays open
	 * only while sx is past 70% of maxScroll_left (with -880, below -616); from centre a side
	 * opens once the drag passes 30% of the width, 324 px at width 1080.
	 */
	private ScrollAttrs calScrollType() {
		final int sx = view_center.getScrollX();
		int endx = Status_Center;

		if (status_view == Status_Left) {
			if (sx < maxScroll_left * 0.7f) {
				endx = maxScroll_left;
			}
			else {
				endx = Status_Center;
			}
		}
		else if (status_view == Status_Right) {
			if (sx > maxScroll_right * 0.7f) {
				endx = maxScroll_right;
			}
			else {
				endx = Status_Center;
			}
		}
		else if (status_view == Status_Center) {
			if (sx < -slidingWidth * SlidingMenu_Config.Scroll_OffsetPercent) {
				endx = maxScroll_left;
			}
			else if (sx > slidingWidth * SlidingMenu_Config.Scroll_OffsetPercent) {
				endx = maxScroll_right;
			}
			else {
				endx = Status_Center;
			}
		}

		ScrollAttrs scrollAttrs = new ScrollAttrs();
		scrollAttrs.sx = sx;
		scrollAttrs.ex = endx;
		return scrollAttrs;
	}

	/**
	 * Animation time grows with distance, 1000 ms for a full width: 880 px at width 1080 takes 814
	 * ms. The status listener is told only when status_view actually changes.
	 */
	private void SlidingTask(ScrollAttrs scrollAttrs) {
		if (scrollAttrs != null) {
			int preStatus = status_view;
			final int sx = scrollAttrs.sx;
			final int ex = scrollAttrs.ex;
			setChildViewStatus(sx, ex);
			if (sx != ex) {
				final int durationtime = Math.abs(ex - sx) * Scroll_Durationtime / slidingWidth;
				view_center.startBounceAnim(sx, ex, durationtime);
			}

			// The ex != Status_Center checks stop a zero limit from being read as an open side; a
			// target matching no case leaves status_view as it was.
			if (ex == maxScroll_left && ex != Status_Center) {
				status_view = Status_Left;
			}
			else if (ex == maxScroll_right && ex != Status_Center) {
				status_view = Status_Right;
			}
			else if (ex == Status_Center) {
				status_view = Status_Center;
			}

			// While a side is open, container_intrupt, which lies above the content, takes the
			// touch listener so touches on the visible centre go to the gesture handling rather
			// than the content; at centre the listener is cleared.
			if (status_view == Status_Center) {
				container_intrupt.setOnTouchListener(null);
			}
			else {
				container_intrupt.setOnTouchListener(centerOnTouchListener);
			}
			// 状态改变的监听
			if (status_view != preStatus) {
				if (statusChangeListener != null) {
					statusChangeListener.onSlidingMenuStatusChange(preStatus, status_view);
				}
			}
		}
	}

	/**
	 * Start and end offsets of one settle animation.
	 */
	class ScrollAttrs {
		int	sx;
		int	ex;
	}

	/**
	 * Shows only the sider on the side being moved into when the target crosses over; staying on
	 * one side, or a target of exactly 0, leaves visibility as it is.
	 */
	private void setChildViewStatus(int x_src, int x_des) {
		if ((x_src > 0 && x_des > 0) || (x_src < 0 && x_des < 0)) {
			// same side as before: visibility stays unchanged
		}
		else if (x_des < 0) {
			view_right.setVisibility(View.GONE);
			view_left.setVisibility(View.VISIBLE);
		}
		else if (x_des > 0) {
			view_right.setVisibility(View.VISIBLE);
			view_left.setVisibility(View.GONE);
		}
	}

	// 设置监听属性
	public void setListenerSlidingMenu(SlidingMenuListener slidingMenuListener) {
		this.slidingMenuListener = slidingMenuListener;
	}

	public void setListenerStatusChange(SlidingMenuStatusChangeListener statusChangeListener) {
		this.statusChangeListener = statusChangeListener;
	}

	/**
	 * Both strips are set again because each takes the listener only at the moment it is enabled.
	 */
	public void setListenerClick(View.OnClickListener slidingMenuOnClickListener) {
		this.slidingSideClickListener = slidingMenuOnClickListener;
		setClickEnableLeft(isClickEnableLeft);
		setClickEnableRight(isClickEnableRight);
	}

	/**
	 * A strip is clickable only while both its flag and its side's scroll permission are true; the
	 * flag is stored even when the strip does not exist.
	 */
	public void setClickEnableLeft(boolean isClickEnableLeft) {

		this.isClickEnableLeft = isClickEnableLeft;
		if (this.isClickEnableLeft && canScroll_left) {
			if (clickViewLeft != null) {
				clickViewLeft.setOnClickListener(slidingSideClickListener);
				clickViewLeft.setClickable(true);
			}
		}
		else {
			if (clickViewLeft != null) {
				clickViewLeft.setOnClickListener(null);
				clickViewLeft.setClickable(false);
			}
		}
	}

	public void setClickEnableRight(boolean isClickEnableRight) {
		this.isClickEnableRight = isClickEnableRight;
		if (this.isClickEnableRight && canScroll_right) {
			if (clickViewRight != null) {
				clickViewRight.setOnClickListener(slidingSideClickListener);
				clickViewRight.setClickable(true);
			}
		}
		else {
			if (clickViewLeft != null) {
				clickViewRight.setOnClickListener(null);
				clickViewRight.setClickable(false);
			}
		}
	}

	/**
	 * Content goes into container_center, beneath container_intrupt, not straight into the centre
	 * pane.
	 */
	public void addViewCenter(View v) {
		container_center.addView(v);
	}

	public void addViewLeft(View v) {

		view_left.addView(v);
	}

	public void addViewRight(View v) {
		view_right.addView(v);
	}

	// 获取滚动的状态
	public int getSlidingStatus() {
		return status_view;
	}

	// 滚动到对应的状态
	public void scrollToStatus(int mstatus) {
		// Requests act as toggles: asking for the side already open closes it. Left opens only
		// from centre, right opens from any other status when allowed, and a refused or unknown
		// request ends at offset 0.
		int endx = Status_Center;
		final int sx = view_center.getScrollX();
		if (mstatus == Status_Center) {
			endx = Status_Center;
		}
		else if (mstatus == Status_Left) {
			if (status_view == Status_Left) {
				endx = Status_Center;
			}
			else if (status_view == Status_Center && canScroll_left) {
				endx = maxScroll_left;
			}
		}
		else if (mstatus == Status_Right) {
			if (status_view == Status_Right) {
				endx = Status_Center;
			}
			else if (canScroll_right) {
				endx = maxScroll_right;
			}
		}
		ScrollAttrs scrollAttrs = new ScrollAttrs();
		scrollAttrs.ex = endx;
		scrollAttrs.sx = sx;
		SlidingTask(scrollAttrs);
	}

	/**
	 * True from touch down until the gesture ends, not during the settle animation.
	 */
	public boolean isOnScrolling() {
		return isOnScrolling;
	}

	public boolean isGestureEnable() {
		return isGestureEnable;
	}

	/**
	 * During a gesture the new value is held in finishIsGestureEnable and applied when that
	 * gesture ends.
	 */
	public void setGestureEnable(boolean isGestureEnable) {
		if (isOnScrolling == false) {
			this.isGestureEnable = isGestureEnable;
		}
		else {
			finishIsGestureEnable = isGestureEnable;
		}
	}
}
