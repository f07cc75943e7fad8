/*
 * Dialog whose content comes from a layout and whose views are wired by id after construction.
 * Views passed to setListener share itemClickListener: the subclass hook onItemClick runs, then
 * the BaseDialogClickListener gets the view and its tag, then the dialog closes if isAutoDismiss
 * is on. setListenerCancle views always close it, and setAutoDisMisss(int) views close it only
 * while auto-dismiss is on.
 */
package base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 按布局配置的对话框: setListener 的View点击后先交给 onItemClick, 再回调 BaseDialogClickListener(v, v的tag),
 * 自动关闭开启时(默认)随后关闭; setListenerCancle 的View点击只关闭对话框
 */
public abstract class BaseDialogUserConfig extends Dialog {

	protected Context mContext;
	private BaseDialogClickListener mBaseDialogClick;
	private boolean isAutoDismiss = true;

	public BaseDialogUserConfig(Context context, int layoutResID, int themeResId) {
		super(context, themeResId);
		mContext = context;
		// Set in the constructor so that findViewById works as soon as the subclass constructor
		// continues.
		setContentView(layoutResID);
	}

	public void setBaseDialogClick(BaseDialogClickListener baseDialogClick) {
		mBaseDialogClick = baseDialogClick;
	}

	/**
	 * 窗口宽高(px 或 LayoutParams.MATCH_PARENT/WRAP_CONTENT)
	 */
	public void setDialogLayoutParams(int width, int height) {
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = width;
		params.height = height;
		// The changed attributes must be written back to the window for the size to apply.
		window.setAttributes(params);
	}

	public void setGravity(int gravity) {
		getWindow().setGravity(gravity);
	}

	public void setText(int viewId, String text) {
		((TextView) findViewById(viewId)).setText(text);
	}

	public void setListener(int viewId) {
		findViewById(viewId).setOnClickListener(itemClickListener);
	}

	public void setListenerCancle(int viewId) {
		findViewById(viewId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * 点击 setListener 的View后是否自动关闭
	 */
	public void setAutoDisMisss(boolean isAutoDismiss) {
		this.isAutoDismiss = isAutoDismiss;
	}

	/**
	 * 点击 viewId 的View时, 自动关闭开启则关闭对话框
	 */
	public void setAutoDisMisss(int viewId) {
		findViewById(viewId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is read at click time, so a later setAutoDisMisss(false) also affects
				// this view.
				if (isAutoDismiss) {
					dismiss();
				}
			}
		});
	}

	/**
	 * 子类处理点击(如把结果放入 v 的tag), 在回调 BaseDialogClickListener 之前
	 */
	protected void onItemClick(View v, int vID) {
	}

	private final View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onItemClick(v, v.getId());
			if (mBaseDialogClick != null) {
				// With no listener set, the callback is simply skipped and the dismiss below still
				// follows.
				mBaseDialogClick.onDialogItemClick(v, v.getTag());
			}
			if (isAutoDismiss) {
				dismiss();
			}
		}
	};
}
