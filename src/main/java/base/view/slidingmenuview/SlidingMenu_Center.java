/*
 * A FrameLayout whose horizontal scroll is set from outside while the user drags, and is animated
 * by a Scroller with a bounce interpolator after release. startBounceAnim arms the Scroller and
 * posts animStep. animStep re-posts itself every FRAME_TIME ms and applies each frame with
 * scrollTo. It reports every frame, and then the end, through the SlidingListenerCenter if one is
 * set.
 */
package base.view.slidingmenuview;

import android.content.Context;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 中间层: 由 SlidingMenu 直接 scrollTo 拖动, 松手后 startBounceAnim 用 Scroller 滚到目标位置.
 */
class SlidingMenu_Center extends FrameLayout {

	// 动画每帧间隔 (ms)
	private static final int		FRAME_TIME	= 16;

	private final Scroller			mScroller;
	private SlidingListenerCenter	slidingListenerCenter;

	public SlidingMenu_Center(Context context) {
		super(context);
		// The bounce interpolator makes the position bounce against endX as the animation runs
		// out.
		mScroller = new Scroller(context, new BounceInterpolator());
	}

	public void setSlidingListenerCenter(SlidingListenerCenter slidingListenerCenter) {
		this.slidingListenerCenter = slidingListenerCenter;
	}

	/**
	 * 从 startX 滚到 endX, 用时 duration 毫秒; 正在进行的动画被新的动画取代.
	 */
	public void startBounceAnim(int startX, int endX, int duration) {
		// Removing any pending step first keeps two step chains from running at once, so a new
		// animation replaces the running one.
		removeCallbacks(animStep);
		mScroller.startScroll(startX, 0, endX - startX, 0, duration);
		post(animStep);
	}

	private final Runnable animStep = new Runnable() {

		@Override
		public void run() {
			// computeScrollOffset returns false once the Scroller is finished, so a stale post
			// does nothing.
			if (!mScroller.computeScrollOffset()) {
				return;
			}
			scrollTo(mScroller.getCurrX(), 0);
			if (slidingListenerCenter != null) {
				slidingListenerCenter.onCenterScrollMove();
			}
			// The finish callback fires once, on the frame where the Scroller reaches its end;
			// otherwise the next frame is scheduled.
			if (mScroller.isFinished()) {
				if (slidingListenerCenter != null) {
					slidingListenerCenter.onCenterScrollFinish();
				}
			}
			else {
				postDelayed(this, FRAME_TIME);
			}
		}
	};
}
