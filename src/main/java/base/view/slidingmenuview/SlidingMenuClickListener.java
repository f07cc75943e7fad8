/*
 * Callback that receives a clicked view and an integer tag.
 */
package base.view.slidingmenuview;

import android.view.View;

public interface SlidingMenuClickListener {

	public void onSlidingMenuClick(View view, int currenttag);
}
