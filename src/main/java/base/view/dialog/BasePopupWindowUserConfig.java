/*
 * Popup menu built from a layout. The constructor inflates the layout and takes its size from the
 * subclass. Views registered with setListener report the clicked view and its tag to the listener,
 * then close the popup.
 */
package base.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 按布局配置的弹出菜单: setListener 的View点击后回调 BaseDialogClickListener(v, v的tag) 并关闭; 宽高由子类给出
 */
public abstract class BasePopupWindowUserConfig extends PopupWindow {

	protected Context popContext;
	private final BaseDialogClickListener mListener;

	public BasePopupWindowUserConfig(Context context, int layoutResID, BaseDialogClickListener listener) {
		super(context);
		popContext = context;
		mListener = listener;
		setContentView(LayoutInflater.from(context).inflate(layoutResID, null));
		// These abstract methods run inside the superclass constructor, before subclass fields are
		// assigned, so their results must not depend on those fields.
		setWidth(getLayoutParam_Width());
		setHeight(getLayoutParam_Height());
		// 点击外部关闭
		setFocusable(true);
		setOutsideTouchable(true);
		// Transparent, so only the content layout shows.
		setBackgroundDrawable(new ColorDrawable(0x00000000));
	}

	public abstract int getLayoutParam_Width();

	public abstract int getLayoutParam_Height();

	public void setListener(int viewId) {
		getContentView().findViewById(viewId).setOnClickListener(itemClickListener);
	}

	public void setText(int viewId, String text) {
		((TextView) getContentView().findViewById(viewId)).setText(text);
	}

	public void setImageResource(int viewId, int resId) {
		((ImageView) getContentView().findViewById(viewId)).setImageResource(resId);
	}

	private final View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mListener != null) {
				mListener.onDialogItemClick(v, v.getTag());
			}
			// Closes the popup even when no listener was given.
			dismiss();
		}
	};
}
