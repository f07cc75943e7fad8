package base.view.menutopview;

import android.view.View;

/**
 * 标题栏点击回调
 */
public interface MenuTopListener {
	/**
	 * @param v
	 *            被点击的区域
	 * @param vID
	 *            区域id: R.id.menutop_left / menutop_center / menutop_right
	 */
	void onMenuTopClick(View v, int vID);
}
