/*
 * SlidingMenu calls this only when a finished slide lands on a different status.
 */
package base.view.slidingmenuview;

public interface SlidingMenuStatusChangeListener {

	/**
	 * oldstatus newstatus ==> 0=center,1=left,2=right,
	 */
	public void onSlidingMenuStatusChange(int oldStatus, int newStatus);
}
