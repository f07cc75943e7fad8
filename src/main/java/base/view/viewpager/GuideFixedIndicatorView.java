package base.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * FixedIndicatorView of the guide pages that also tells its ViewPagerEndListener when the user
 * swipes on past the last page.
 */
public class GuideFixedIndicatorView extends FixedIndicatorView {
	private ViewPagerEndListener viewPagerEndListener;
	private int lastState = ViewPager.SCROLL_STATE_IDLE;
	/** Whether the pages moved during the current drag. */
	private boolean moved = false;

	public GuideFixedIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPagerEndListener(ViewPagerEndListener viewPagerEndListener) {
		this.viewPagerEndListener = viewPagerEndListener;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		super.onPageScrolled(position, positionOffset, positionOffsetPixels);
		if (lastState == ViewPager.SCROLL_STATE_DRAGGING && (position != getCurrentItem() || positionOffset != 0)) {
			moved = true;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		super.onPageScrollStateChanged(state);
		// On the last page a drag towards a next page cannot move the pages, so the pager goes
		// from dragging straight back to idle.
		if (lastState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_IDLE && !moved
				&& getCurrentItem() == getChildCount() - 1 && viewPagerEndListener != null) {
			viewPagerEndListener.ViewPagerEnd();
		}
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			moved = false;
		}
		lastState = state;
	}
}
