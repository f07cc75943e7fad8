package config.ui;

import android.app.Dialog;

import base.library.baseioc.activity.BaseFragmentActivity;

import com.torrerix.library.R;

/**
 * 不带标题栏的Activity基类 (欢迎、引导、登录、主界面...); 子类自己 setContentView
 */
public abstract class AppActivity extends BaseFragmentActivity {

	private Dialog mLoadingDialog;

	public void showLoading() {
		if (mLoadingDialog == null) {
			mLoadingDialog = new Dialog(mContext, R.style.dialogStyle_floating);
			mLoadingDialog.setContentView(R.layout.common_dialog_loading);
			mLoadingDialog.setCanceledOnTouchOutside(false);
		}
		mLoadingDialog.show();
	}

	public void dismissLoading() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}
}
