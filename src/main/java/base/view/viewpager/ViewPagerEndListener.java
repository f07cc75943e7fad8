package base.view.viewpager;

/**
 * Called by GuideFixedIndicatorView when the user swipes on past the last page.
 */
public interface ViewPagerEndListener {
	void ViewPagerEnd();
}
