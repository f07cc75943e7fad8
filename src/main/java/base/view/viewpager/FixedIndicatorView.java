/*
 * Keeps one child view per adapter item and tracks two positions. mSelectedTabIndex drives the
 * selected state and click reports; scrollPosition plus scrollOffset give where the pages are
 * during a swipe. ViewPager callbacks update the scroll pair and redraw. setCurrentItem moves the
 * selection, and moves the scroll pair too only while paging is idle. updateTransition gives each
 * tab a 0 to 1 weight from the scroll pair, and dispatchDraw draws the ScrollBar's view over the
 * tabs between the current tab and the next. An adapter change rebuilds every tab through the
 * DataSetObserver.
 */
package base.view.viewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Horizontal tab strip: one tab view per adapter item, sharing the strip's width equally (a
 * wrap_content strip keeps the tabs' own widths, as for page dots). The current tab is selected
 * (setSelected), a click on a tab is reported to the OnItemSelectedListener, and the ScrollBar
 * slides under the tabs as the pages scroll.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {
	private IndicatorAdapter mAdapter;
	private OnItemSelectedListener onItemSelectedListener;
	private OnTransitionListener onTransitionListener;
	private ScrollBar scrollBar;
	private int mSelectedTabIndex = 0;
	private int pageScrollState = ViewPager.SCROLL_STATE_IDLE;
	/** Where the pages are: page scrollPosition plus scrollOffset of the next one. */
	private int scrollPosition = 0;
	private float scrollOffset = 0;

	public FixedIndicatorView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public FixedIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	@Override
	public void setAdapter(IndicatorAdapter adapter) {
		// Unregistering from the previous adapter keeps its later changes from rebuilding these
		// tabs.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(dataSetObserver);
		}
		mAdapter = adapter;
		adapter.registerDataSetObserver(dataSetObserver);
		updateTabs();
	}

	private final DataSetObserver dataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			updateTabs();
		}
	};

	/** Rebuilds the tabs from the adapter, handing the old tab views back as convertViews. */
	private void updateTabs() {
		// The old tabs are collected before removal so the adapter can reuse them by position, as
		// convertView works in a list.
		ArrayList<View> oldTabs = new ArrayList<View>();
		for (int i = 0; i < getChildCount(); i++) {
			oldTabs.add(getChildAt(i));
		}
		removeAllViews();
		int count = mAdapter.getCount();
		// With no layout params yet, or any width other than wrap_content, the tabs share the
		// width equally.
		boolean equalWidth = getLayoutParams() == null || getLayoutParams().width != ViewGroup.LayoutParams.WRAP_CONTENT;
		for (int i = 0; i < count; i++) {
			View tab = mAdapter.getView(i, i < oldTabs.size() ? oldTabs.get(i) : null, this);
			LayoutParams lp;
			ViewGroup.LayoutParams tabParams = tab.getLayoutParams();
			// Tab params are converted to LinearLayout params, keeping weight when they already
			// are LinearLayout params and margins when they have them.
			if (tabParams instanceof LayoutParams) {
				lp = new LayoutParams((LayoutParams) tabParams);
			} else if (tabParams instanceof MarginLayoutParams) {
				lp = new LayoutParams((MarginLayoutParams) tabParams);
			} else if (tabParams != null) {
				lp = new LayoutParams(tabParams);
			} else {
				lp = generateDefaultLayoutParams();
			}
			// Zero width with weight 1 gives each of 4 tabs a quarter of the strip, at full
			// height.
			if (equalWidth) {
				lp.width = 0;
				lp.weight = 1;
				lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
			}
			tab.setOnClickListener(onTabClickListener);
			addView(tab, lp);
		}
		// When the adapter shrinks below the selection, the selection moves to the last tab, or to
		// 0 for an empty adapter.
		if (mSelectedTabIndex >= count) {
			mSelectedTabIndex = Math.max(0, count - 1);
		}
		// Resetting the scroll pair to the selection puts the slider under the selected tab after
		// a rebuild.
		scrollPosition = mSelectedTabIndex;
		scrollOffset = 0;
		updateSelected();
		updateTransition();
	}

	private final OnClickListener onTabClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int position = indexOfChild(v);
			// A listener gets the clicked index and the previous one and decides itself; without a
			// listener the tab is selected directly.
			if (onItemSelectedListener != null) {
				onItemSelectedListener.onItemSelected(v, position, mSelectedTabIndex);
			} else {
				setCurrentItem(position, true);
			}
		}
	};

	@Override
	public void setOnItemSelectListener(OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	public void setOnTransitionListener(OnTransitionListener listener) {
		onTransitionListener = listener;
		updateTransition();
	}

	public void setScrollBar(ScrollBar scrollBar) {
		this.scrollBar = scrollBar;
		invalidate();
	}

	@Override
	public void setCurrentItem(int item, boolean anim) {
		mSelectedTabIndex = item;
		updateSelected();
		// While the pages move, onPageScrolled places the slider and the colours.
		if (pageScrollState == ViewPager.SCROLL_STATE_IDLE) {
			scrollPosition = item;
			scrollOffset = 0;
			updateTransition();
			invalidate();
		}
	}

	@Override
	public int getCurrentItem() {
		return mSelectedTabIndex;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		scrollPosition = position;
		scrollOffset = positionOffset;
		updateTransition();
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// The stored state lets setCurrentItem decide whether to place the slider itself.
		pageScrollState = state;
	}

	private void updateSelected() {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == mSelectedTabIndex);
		}
	}

	private void updateTransition() {
		if (onTransitionListener == null) {
			return;
		}
		for (int i = 0; i < getChildCount(); i++) {
			float percent = 0;
			// Example: position 2 with offset 0.25 gives tab 2 a weight of 0.75, tab 3 a weight of
			// 0.25, and every other tab 0.
			if (i == scrollPosition) {
				percent = 1 - scrollOffset;
			} else if (i == scrollPosition + 1) {
				percent = scrollOffset;
			}
			onTransitionListener.onTransition(getChildAt(i), i, percent);
		}
	}

	/** Left edge of the slider's tab, in this view's coordinates, as the pages are now. */
	float getSlideLeft() {
		View tab = getChildAt(scrollPosition);
		View next = getChildAt(scrollPosition + 1);
		// Interpolates linearly toward the next tab: lefts of 0 and 100 at offset 0.25 give 25; on
		// the last tab it stays on that tab.
		return next == null ? tab.getLeft() : tab.getLeft() + (next.getLeft() - tab.getLeft()) * scrollOffset;
	}

	/** Width of the slider's tab as the pages are now. */
	float getSlideTabWidth() {
		View tab = getChildAt(scrollPosition);
		View next = getChildAt(scrollPosition + 1);
		// Widths of 100 and 140 at offset 0.5 give 120; on the last tab it is that tab's own
		// width.
		return next == null ? tab.getWidth() : tab.getWidth() + (next.getWidth() - tab.getWidth()) * scrollOffset;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Nothing is drawn with no bar, or with a scroll position outside the tabs, as with an
		// empty adapter.
		if (scrollBar == null || scrollPosition < 0 || scrollPosition >= getChildCount()) {
			return;
		}
		float tabWidth = getSlideTabWidth();
		// The bar sets its own size from the tab width and the strip height, and is centred on the
		// interpolated tab.
		int width = scrollBar.getWidth((int) tabWidth);
		int height = scrollBar.getHeight(getHeight());
		float left = getSlideLeft() + (tabWidth - width) / 2;
		float top = 0;
		// Only BOTTOM_FLOAT moves the bar down; any other gravity draws it from the top.
		switch (scrollBar.getGravity()) {
		case BOTTOM_FLOAT:
			top = getHeight() - height;
			break;
		}
		View slideView = scrollBar.getSlideView();
		// The slide view is not a child, so on each draw it is measured and laid out by hand at
		// the bar's exact size, then drawn after translating the canvas to its place.
		slideView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		slideView.layout(0, 0, width, height);
		canvas.save();
		canvas.translate(left, top);
		slideView.draw(canvas);
		canvas.restore();
	}
}
