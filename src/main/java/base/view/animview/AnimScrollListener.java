package base.view.animview;

/**
 * AnimLinearLayout 的滚动回调: x, y 为新的滚动位置, isFling 为 true 表示由弹跳动画引起.
 */
public interface AnimScrollListener {

	public void onAnimScroll(int x, int y, boolean isFling);
}
