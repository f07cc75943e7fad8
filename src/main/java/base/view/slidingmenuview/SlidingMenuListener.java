/*
 * Centre tap callbacks; returning true from the long-click one stops SlidingMenu also sending a
 * click.
 */
package base.view.slidingmenuview;

import android.view.View;

public interface SlidingMenuListener {

	public boolean onSlidingCenterLongClcik(View view, int currenttag, int x, int y);

	public void onSlidingCenterClcik(View view, int currenttag, int x, int y);
}
