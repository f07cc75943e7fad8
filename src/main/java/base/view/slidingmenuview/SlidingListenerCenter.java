package base.view.slidingmenuview;

/**
 * 中间层动画滚动的回调: 每一帧 onCenterScrollMove, 动画结束 onCenterScrollFinish.
 */
interface SlidingListenerCenter {

	public void onCenterScrollMove();

	public void onCenterScrollFinish();
}
