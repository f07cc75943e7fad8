/*
 * Lays out the last child as a surface shifted sideways by surfaceOffset, and the first child
 * beside or under it. The offset runs between 0 (closed) and the bottom child's width (open).
 * Touch events pass through startTouch and checkStartDrag, then move the surface via
 * setSurfaceOffset while dragging. On release, release picks a target and settleTo steps a
 * Scroller toward it through the same setter. Every offset change re-lays the children and calls
 * onUpdate; dispatchStatus fires onOpen/onClose only when the resting state in isOpen flips. A tap
 * that never became a drag closes an open layout, or else is replayed as an item click on the
 * enclosing AdapterView.
 */
package base.view.swiplayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.cylaza.R;

import java.util.ArrayList;

/**
 * 横向滑动露出按钮的列表项: 第一个子 View 为底层 (按钮), 最后一个子 View 为表层 (内容).
 * drag_edge 为底层所在的边 (left/right, 默认 right); show_mode 为 lay_down (底层不动, 表层滑开)
 * 或 pull_out (底层随表层一起拉出, 默认). 松手时按速度或是否过半决定打开/关闭.
 * 在列表中不滑动的点击照常作为列表的 item 点击.
 */
public class SwipeLayout extends FrameLayout {

	public interface SwipeListener {

		/** 表层位置变化: leftOffset, topOffset 为表层的 left/top */
		public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

		/** 完全打开 */
		public void onOpen(SwipeLayout layout);

		/** 拖动后松手, xvel/yvel 为松手时的速度 (px/s) */
		public void onHandRelease(SwipeLayout layout, float xvel, float yvel);

		/** 从打开状态完全关闭 */
		public void onClose(SwipeLayout layout);
	}

	/**
	 * drag_edge 0 means left and any other value the right side; show_mode 0 means lay_down and
	 * any other value pull_out.
	 */
	private static final int					DRAG_EDGE_LEFT	= 0;
	private static final int					SHOW_LAY_DOWN	= 0;
	// 动画每帧间隔 (ms)
	private static final int					FRAME_TIME		= 16;
	/**
	 * Every open or close animation takes this many ms, however far the surface has to travel.
	 */
	private static final int					SETTLE_DURATION	= 250;

	private final int							dragEdge;
	private final int							showMode;
	private final int							touchSlop;
	private final int							minFlingVelocity;
	private final Scroller						mScroller;
	private final ArrayList<SwipeListener>		swipeListeners	= new ArrayList<SwipeListener>();
	private VelocityTracker						mVelocityTracker;

	/** 表层当前的横向偏移: 0 关闭; 底层在右时打开为负, 在左时为正 */
	private int									surfaceOffset	= 0;
	/** 最近一次回调给监听的状态 */
	private boolean								isOpen			= false;
	/**
	 * True from the move that passes the slop test until release or the end of the gesture; while
	 * true, onInterceptTouchEvent takes the gesture away from children.
	 */
	private boolean								isDragging		= false;
	private float								downX;
	private float								downY;
	/**
	 * X of the previously applied move; each move adds only the difference since then.
	 */
	private float								lastX;

	public SwipeLayout(Context context) {
		this(context, null);
	}

	public SwipeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeLayout);
		// Defaults of 1 select the right edge and pull_out when the attributes are absent.
		dragEdge = a.getInt(R.styleable.SwipeLayout_drag_edge, 1);
		showMode = a.getInt(R.styleable.SwipeLayout_show_mode, 1);
		a.recycle();
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		mScroller = new Scroller(context);
	}

	public void addSwipeListener(SwipeListener listener) {
		swipeListeners.add(listener);
	}

	/** 动画打开 */
	public void open() {
		settleTo(getOpenOffset());
	}

	/** 动画关闭 */
	public void close() {
		settleTo(0);
	}

	private View getSurfaceView() {
		return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
	}

	private View getBottomView() {
		return getChildCount() > 1 ? getChildAt(0) : null;
	}

	private int getOpenOffset() {
		View bottom = getBottomView();
		if (bottom == null) {
			return 0;
		}
		// Example: a right-edge bottom view 180 px wide opens at -180, so the surface moves left;
		// on the left edge it opens at +180. With fewer than two children the open offset is 0.
		return dragEdge == DRAG_EDGE_LEFT ? bottom.getMeasuredWidth() : -bottom.getMeasuredWidth();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		layoutByOffset();
	}

	/** 按 surfaceOffset 摆放表层和底层 */
	private void layoutByOffset() {
		View surface = getSurfaceView();
		if (surface == null) {
			return;
		}
		// The surface keeps its measured size and only moves; at offset -180 with no padding its
		// left edge is at -180.
		final int l = getPaddingLeft() + surfaceOffset;
		final int t = getPaddingTop();
		surface.layout(l, t, l + surface.getMeasuredWidth(), t + surface.getMeasuredHeight());
		View bottomView = getBottomView();
		if (bottomView != null) {
			final int bw = bottomView.getMeasuredWidth();
			final int bl;
			if (dragEdge == DRAG_EDGE_LEFT) {
				// lay_down pins the bottom view to the padded edge, where the moving surface
				// uncovers it; pull_out attaches it to the surface's left side so both move
				// together.
				bl = showMode == SHOW_LAY_DOWN ? getPaddingLeft() : l - bw;
			}
			else {
				// Same choice for the right edge: pinned to the right padding, or attached to the
				// surface's right side.
				bl = showMode == SHOW_LAY_DOWN ? getWidth() - getPaddingRight() - bw : l + surface.getMeasuredWidth();
			}
			bottomView.layout(bl, t, bl + bw, t + bottomView.getMeasuredHeight());
		}
	}

	private void setSurfaceOffset(int offset) {
		// The early return keeps onUpdate from firing for moves that clamp to the same value.
		if (offset == surfaceOffset) {
			return;
		}
		surfaceOffset = offset;
		layoutByOffset();
		invalidate();
		View surface = getSurfaceView();
		for (SwipeListener listener : swipeListeners) {
			listener.onUpdate(this, surface.getLeft(), surface.getTop());
		}
	}

	/** 拖动范围限制在 关闭 与 打开 之间 */
	private int clampOffset(int offset) {
		final int open = getOpenOffset();
		// Clamps between 0 and open whatever its sign: with open -180, 20 becomes 0 and -250
		// becomes -180; with open 180 the range is 0 to 180.
		return Math.max(Math.min(offset, Math.max(0, open)), Math.min(0, open));
	}

	private void settleTo(int target) {
		// Cancelling the pending step and the Scroller lets a new target replace a running
		// animation; if the surface is already at the target, no animation runs but the state is
		// still reported.
		removeCallbacks(settleStep);
		mScroller.abortAnimation();
		if (target == surfaceOffset) {
			dispatchStatus();
			return;
		}
		mScroller.startScroll(surfaceOffset, 0, target - surfaceOffset, 0, SETTLE_DURATION);
		post(settleStep);
	}

	private final Runnable settleStep = new Runnable() {

		@Override
		public void run() {
			if (!mScroller.computeScrollOffset()) {
				return;
			}
			setSurfaceOffset(mScroller.getCurrX());
			if (mScroller.isFinished()) {
				dispatchStatus();
			}
			else {
				postDelayed(this, FRAME_TIME);
			}
		}
	};

	/** 停在打开或关闭位置时, 状态有变化才回调 onOpen / onClose */
	private void dispatchStatus() {
		final int open = getOpenOffset();
		// The open != 0 test keeps a layout without a bottom view from reporting open, since its
		// closed and open offsets are both 0.
		if (open != 0 && surfaceOffset == open && !isOpen) {
			isOpen = true;
			for (SwipeListener listener : swipeListeners) {
				listener.onOpen(this);
			}
		}
		else if (surfaceOffset == 0 && isOpen) {
			isOpen = false;
			for (SwipeListener listener : swipeListeners) {
				listener.onClose(this);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// DOWN records the start but is not intercepted, so children still receive it; once a move
		// passes checkStartDrag the return becomes true and the rest of the gesture comes to
		// onTouchEvent.
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startTouch(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				trackVelocity(ev);
				checkStartDrag(ev);
				break;
			default:
				isDragging = false;
				break;
		}
		return isDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startTouch(ev);
				// Consuming DOWN makes the later events of a gesture that no child claimed arrive
				// here.
				return true;
			case MotionEvent.ACTION_MOVE:
				trackVelocity(ev);
				if (!isDragging) {
					checkStartDrag(ev);
				}
				if (isDragging) {
					// Example: at offset -50, a finger moving from x 300 to 280 gives clamp(-70).
					setSurfaceOffset(clampOffset(surfaceOffset + (int) (ev.getX() - lastX)));
					lastX = ev.getX();
				}
				return true;
			case MotionEvent.ACTION_UP:
				trackVelocity(ev);
				if (isDragging) {
					release();
				}
				else if (isOpen) {
					// 打开状态下点一下表层即关闭
					close();
				}
				else {
					// This view consumed the touch, so the list would not see the tap; the click
					// is replayed on it.
					performListItemClick();
				}
				endTouch();
				return true;
			// Cancel and every other action end the gesture here; a drag in progress settles as on
			// release.
			default:
				if (isDragging) {
					release();
				}
				endTouch();
				return true;
		}
	}

	private void startTouch(MotionEvent ev) {
		downX = lastX = ev.getX();
		downY = ev.getY();
		isDragging = false;
		// The tracker is obtained on DOWN and recycled in endTouch, so it lives only as long as
		// one gesture.
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		else {
			mVelocityTracker.clear();
		}
		mVelocityTracker.addMovement(ev);
	}

	private void trackVelocity(MotionEvent ev) {
		if (mVelocityTracker != null) {
			mVelocityTracker.addMovement(ev);
		}
	}

	/** 横向移动超过 touchSlop 且大于纵向移动时开始拖动, 并不再让父 View (列表) 拦截 */
	private void checkStartDrag(MotionEvent ev) {
		final float dx = Math.abs(ev.getX() - downX);
		final float dy = Math.abs(ev.getY() - downY);
		// The drag starts only once, on the first move that is both past the slop and more
		// horizontal than vertical.
		if (!isDragging && dx > touchSlop && dx > dy) {
			isDragging = true;
			lastX = ev.getX();
			// 拖动接管正在进行的打开/关闭动画
			removeCallbacks(settleStep);
			mScroller.abortAnimation();
			ViewParent parent = getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
		}
	}

	/** 松手: 先按速度 (或过半) 决定打开/关闭, 再回调 onHandRelease, 监听里的 open()/close() 优先 */
	private void release() {
		isDragging = false;
		float xvel = 0;
		float yvel = 0;
		if (mVelocityTracker != null) {
			// Units of 1000 give velocities in px/s, the unit of minFlingVelocity.
			mVelocityTracker.computeCurrentVelocity(1000);
			xvel = mVelocityTracker.getXVelocity();
			yvel = mVelocityTracker.getYVelocity();
		}
		final int open = getOpenOffset();
		// 朝打开方向的速度为正
		final float openVel = open < 0 ? -xvel : xvel;
		// A fling faster than the system minimum decides the direction. Otherwise the surface
		// opens when more than half is uncovered: with open -180, an offset of -91 opens and -90
		// closes.
		if (openVel > minFlingVelocity) {
			open();
		}
		else if (openVel < -minFlingVelocity) {
			close();
		}
		else if (Math.abs(surfaceOffset) * 2 > Math.abs(open)) {
			open();
		}
		else {
			close();
		}
		for (SwipeListener listener : swipeListeners) {
			listener.onHandRelease(this, xvel, yvel);
		}
	}

	private void endTouch() {
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	/** 本 View 拿走了按下事件, 列表收不到点击, 这里替列表执行 item 点击 */
	private void performListItemClick() {
		View child = this;
		ViewParent parent = getParent();
		// Climbs to the ancestor directly inside the AdapterView, the row view that
		// getPositionForView can place; the climb stops at a parent that is not a View.
		while (parent instanceof View && !(parent instanceof AdapterView)) {
			child = (View) parent;
			parent = parent.getParent();
		}
		if (parent instanceof AdapterView) {
			AdapterView<?> adapterView = (AdapterView<?>) parent;
			final int position = adapterView.getPositionForView(child);
			// A row the list cannot place yields INVALID_POSITION, and no click is performed.
			if (position != AdapterView.INVALID_POSITION) {
				adapterView.performItemClick(child, position, adapterView.getItemIdAtPosition(position));
			}
		}
	}
}
