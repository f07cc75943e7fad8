/*
 * Scrolls its content vertically with a bounce. startBounceAnimY starts a Scroller, and animStep
 * posts itself frame by frame, with each frame calling scrollTo. onScrollChanged then tells the
 * listener about every scroll change.
 */
package base.view.animview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 可用弹跳动画纵向滚动内容的 LinearLayout; 每次滚动位置变化都回调 AnimScrollListener.
 */
public class AnimLinearLayout extends LinearLayout {

	// 动画每帧间隔 (ms)
	private static final int FRAME_TIME = 16;

	private final Scroller mScroller;
	private AnimScrollListener mAnimScrollListener;
	// 正在由动画滚动 (回调的 isFling)
	private boolean isAnimScroll = false;

	public AnimLinearLayout(Context context) {
		this(context, null);
	}

	public AnimLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context, new BounceInterpolator());
	}

	public void setAnimScrollListener(AnimScrollListener listener) {
		this.mAnimScrollListener = listener;
	}

	/**
	 * 内容的 scrollY 从 startY 弹跳滚到 endY, 用时 duration 毫秒.
	 */
	public void startBounceAnimY(int startY, int endY, int duration) {
		// Drops a pending frame so that starting a new animation does not leave two frame loops
		// running.
		removeCallbacks(animStep);
		// x stays where it is, and dy is the distance to travel; for example, 0 to 300 gives 300.
		mScroller.startScroll(getScrollX(), startY, 0, endY - startY, duration);
		post(animStep);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mAnimScrollListener != null) {
			mAnimScrollListener.onAnimScroll(l, t, isAnimScroll);
		}
	}

	private final Runnable animStep = new Runnable() {

		@Override
		public void run() {
			// Returns false once the animation is over, which ends the loop.
			if (!mScroller.computeScrollOffset()) {
				return;
			}
			// scrollTo calls onScrollChanged synchronously, so the listener sees isFling true only
			// for these animation frames.
			isAnimScroll = true;
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			isAnimScroll = false;
			if (!mScroller.isFinished()) {
				postDelayed(this, FRAME_TIME);
			}
		}
	};
}
