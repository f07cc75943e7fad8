/*
 * Touch thresholds for SlidingMenu, measured against raw pixel offsets and VelocityTracker speeds
 * in pixels per second.
 */
package base.view.slidingmenuview;

class SlidingMenu_Config {

	/**
	 * Starting value for the stored touch coordinates before any down event.
	 */
	public static final float	RawXYRest_Value					= -1000;

	public static final int		StartScroll_MinDistance			= 50;
	public static final int		StartScroll_MaxDistance			= 80;

	public static final int		StartScroll_MinVelocity			= 800;
	public static final int		StartScroll_MaxVelocity			= 1600;

	public static final int		Click_MaxDistance				= 25;
	public static final int		Click_MaxVelocity				= 200;

	public static final float	Scroll_OffsetPercent			= 0.3f;

}
