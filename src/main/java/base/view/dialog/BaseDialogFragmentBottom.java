package base.view.dialog;

import android.support.v4.app.DialogFragment;
import android.view.Gravity;

/**
 * 贴在屏幕底部的对话框; 子类在 onCreate 中 setStyle, 在 onCreateView 中给出内容
 */
public abstract class BaseDialogFragmentBottom extends DialogFragment {

	@Override
	public void onStart() {
		super.onStart();
		getDialog().getWindow().setGravity(Gravity.BOTTOM);
	}
}
