package config.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.activity.BaseFragmentActivity;
import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.menutopview.MenuTopListener;
import base.view.menutopview.MenuTopView;

import com.torrerix.library.R;

/**
 * 带标题栏的Activity基类: 标题栏 mymenutop 在上, 内容容器 container_baseact 在下.
 * 内容布局取自 @InjectLayer, 或由子类在 onCreate 中 setInitContentView 放入; 实现 MenuTopListener 的子类收到标题栏点击.
 */
public abstract class BaseAppActivity extends BaseFragmentActivity {

	/**
	 * 标题栏
	 */
	protected MenuTopView mymenutop;
	/**
	 * 内容容器
	 */
	protected FrameLayout container_baseact;
	private Dialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);

		mymenutop = new MenuTopView(this);
		mymenutop.setId(R.id.mymenutop);
		mymenutop.setLeftImage(R.drawable.arrow_leftbig_normal);
		root.addView(mymenutop, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelSize(R.dimen.menutop_height)));

		container_baseact = new FrameLayout(this);
		container_baseact.setId(R.id.container_baseact);
		root.addView(container_baseact, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		InjectLayer injectLayer = getClass().getAnnotation(InjectLayer.class);
		if (injectLayer != null) {
			LayoutInflater.from(this).inflate(injectLayer.value(), container_baseact);
		}
		if (this instanceof MenuTopListener) {
			mymenutop.setMenuClickListener((MenuTopListener) this);
		}
		// setContentView 注入各级类的字段
		setContentView(root);
	}

	/**
	 * 把布局放入内容容器并重新注入; 用于没有 @InjectLayer 的子类
	 */
	protected void setInitContentView(int layoutResID) {
		LayoutInflater.from(mContext).inflate(layoutResID, container_baseact);
		for (Class<?> cls = getClass(); cls != BaseAppActivity.class; cls = cls.getSuperclass()) {
			BaseUtil.initInjectAll(this, cls);
		}
	}

	public void hideTitleBar() {
		mymenutop.setVisibility(View.GONE);
	}

	public void showLoading() {
		showLoading(getString(R.string.loading_waiting_text));
	}

	public void showLoading(String text) {
		if (mLoadingDialog == null) {
			mLoadingDialog = new Dialog(mContext, R.style.dialogStyle_floating);
			mLoadingDialog.setContentView(R.layout.common_dialog_loading);
			mLoadingDialog.setCanceledOnTouchOutside(false);
		}
		((TextView) mLoadingDialog.findViewById(R.id.dialogloading_text)).setText(text);
		mLoadingDialog.show();
	}

	public void dismissLoading() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}
}
