package base.view.viewpager;

import android.view.View;

/**
 * Slider an Indicator draws under its current tab, moving with the pages.
 */
public interface ScrollBar {

	enum Gravity {
		/** At the bottom of the tabs, drawn over them. */
		BOTTOM_FLOAT
	}

	View getSlideView();

	Gravity getGravity();

	/** Height of the slider for a tab strip this high. */
	int getHeight(int tabHeight);

	/** Width of the slider under a tab this wide. */
	int getWidth(int tabWidth);
}
