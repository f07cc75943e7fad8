package base.view.viewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * ScrollBar drawn from a layout: its height comes from the layout, its width is the tab's width
 * less the horizontal padding on each side.
 */
public class LayoutBar implements ScrollBar {
	protected View slideView;
	protected Gravity gravity;
	protected int paddingHorizontal = 0;

	public LayoutBar(Context context, int layoutId, Gravity gravity) {
		// Inflated against a parent so the layout's own layout_height is kept.
		slideView = LayoutInflater.from(context).inflate(layoutId, new LinearLayout(context), false);
		this.gravity = gravity;
	}

	/** Padding in pixels left and right of the slider, inside its tab. */
	public LayoutBar setPaddingHorizontal(int paddingHorizontal) {
		this.paddingHorizontal = paddingHorizontal;
		return this;
	}

	@Override
	public View getSlideView() {
		return slideView;
	}

	@Override
	public Gravity getGravity() {
		return gravity;
	}

	@Override
	public int getHeight(int tabHeight) {
		int height = slideView.getLayoutParams().height;
		if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
			return tabHeight;
		}
		if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
			slideView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(tabHeight, View.MeasureSpec.AT_MOST));
			return slideView.getMeasuredHeight();
		}
		return height;
	}

	@Override
	public int getWidth(int tabWidth) {
		return Math.max(0, tabWidth - 2 * paddingHorizontal);
	}
}
