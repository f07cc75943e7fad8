/*
 * Wraps a FixedIndicatorView in a horizontal scroll view and forwards every Indicator call to it,
 * adding only the scrolling. setCurrentItem centres the chosen tab once layout has run, while
 * onPageScrolled follows the slider position the inner view reports on every scroll frame.
 */
package base.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Scrollable tab strip: the tabs keep their own widths inside a FixedIndicatorView that scrolls
 * horizontally, keeping the current tab centred while the pages move.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
	private final FixedIndicatorView fixedIndicatorView;

	public ScrollIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Stretches the inner strip to at least this view's width when the tabs together are
		// narrower.
		setFillViewport(true);
		fixedIndicatorView = new FixedIndicatorView(context);
		addView(fixedIndicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setAdapter(IndicatorAdapter adapter) {
		fixedIndicatorView.setAdapter(adapter);
	}

	@Override
	public void setOnItemSelectListener(OnItemSelectedListener listener) {
		fixedIndicatorView.setOnItemSelectListener(listener);
	}

	public void setOnTransitionListener(OnTransitionListener listener) {
		fixedIndicatorView.setOnTransitionListener(listener);
	}

	public void setScrollBar(ScrollBar scrollBar) {
		fixedIndicatorView.setScrollBar(scrollBar);
	}

	@Override
	public void setCurrentItem(final int item, final boolean anim) {
		fixedIndicatorView.setCurrentItem(item, anim);
		// Posted, so new tabs are laid out before their position is read.
		post(new Runnable() {
			@Override
			public void run() {
				View tab = fixedIndicatorView.getChildAt(item);
				if (tab != null) {
					// Puts the tab's centre at this view's centre: a tab at left 300, width 100,
					// in a 400-wide view gives 300 + 50 - 200 = 150; HorizontalScrollView clamps
					// values beyond its scroll range.
					int x = tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2;
					if (anim) {
						smoothScrollTo(x, 0);
					} else {
						scrollTo(x, 0);
					}
				}
			}
		});
	}

	@Override
	public int getCurrentItem() {
		return fixedIndicatorView.getCurrentItem();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		fixedIndicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
		// Skips positions the strip has no tab for, such as pages beyond the tabs built so far.
		if (position < fixedIndicatorView.getChildCount()) {
			// The centre of the slider as the inner view has just placed it for this offset, so
			// the strip follows the slider frame by frame.
			float center = fixedIndicatorView.getSlideLeft() + fixedIndicatorView.getSlideTabWidth() / 2;
			scrollTo((int) (center - getWidth() / 2), 0);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		fixedIndicatorView.onPageScrollStateChanged(state);
	}
}
