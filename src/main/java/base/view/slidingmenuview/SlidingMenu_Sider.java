package base.view.slidingmenuview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 左/右侧边层, 位于中间层之下. 中间层滑开时侧边内容随之错位滑入: 关闭时内容向中间错开
 * slidingWidth 的 1/3, 完全打开 (中间层到 maxScroll) 时回到原位.
 */
class SlidingMenu_Sider extends FrameLayout implements SlidingListenerSider {

	// 关闭状态下内容错开的宽度比例
	private static final float	OFFSET_PERCENT	= 1 / 3f;

	/**
	 * 该侧完全打开时中间层的 scrollX: 左侧为负, 右侧为正.
	 */
	private int					maxScroll;
	private int					slidingWidth;

	public SlidingMenu_Sider(Context context) {
		super(context);
	}

	public void setMax_scroll(int maxScroll, int slidingWidth) {
		this.maxScroll = maxScroll;
		this.slidingWidth = slidingWidth;
	}

	@Override
	public void onSliderScrollMove(int centerScrollX) {
		if (maxScroll == 0) {
			return;
		}
		// 打开比例: 0 关闭, 1 完全打开; 中间层滑向另一侧时按关闭处理
		float percent = centerScrollX / (float) maxScroll;
		if (percent < 0) {
			percent = 0;
		}
		else if (percent > 1) {
			percent = 1;
		}
		final int offset = (int) ((1 - percent) * slidingWidth * OFFSET_PERCENT);
		// 左侧内容向左错开 (scrollX 为正), 右侧内容向右错开 (scrollX 为负)
		scrollTo(maxScroll < 0 ? offset : -offset, 0);
	}
}
