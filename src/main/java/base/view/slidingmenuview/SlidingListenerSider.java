package base.view.slidingmenuview;

/**
 * 侧边层跟随中间层滚动: centerScrollX 为中间层当前的 scrollX (左侧打开时为负, 右侧打开时为正).
 */
interface SlidingListenerSider {

	public void onSliderScrollMove(int centerScrollX);
}
