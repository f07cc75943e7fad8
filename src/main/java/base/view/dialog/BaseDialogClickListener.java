package base.view.dialog;

import android.view.View;

/**
 * 对话框/弹出菜单的点击回调
 */
public interface BaseDialogClickListener {
	/**
	 * @param v
	 *            被点击的View
	 * @param tag
	 *            该View的tag
	 */
	void onDialogItemClick(View v, Object tag);
}
