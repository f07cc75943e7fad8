/*
 * Base activity that reports each instance to AppManager on creation and on finish, caches the
 * context and launch extras for subclasses, and runs BaseUtil injection up the class hierarchy
 * each time a content view is set.
 */
package base.library.baseioc.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import base.library.baseioc.iocutil.BaseUtil;

/**
 * 针对Activity所做的基类 ,具备以下特点 : 代替系统Activity; 依赖FragmentActivity
 */
public abstract class BaseActivity extends Activity
{
	/**
	 * activity的context引用
	 */
	protected Context	mContext;
	/**
	 * activity打开附带的参数
	 */
	protected Bundle	mBundle;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AppManager.onCreate(this);
		mContext = this;
		// getExtras() returns null when the launching intent carried no extras, so subclasses must
		// null-check mBundle.
		mBundle = this.getIntent().getExtras();
	}

	@Override
	public void finish()
	{
		AppManager.onFinish(this);
		super.finish();
	}

	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
		initInjectAll();
	}

	@Override
	public void setContentView(View view)
	{
		super.setContentView(view);
		initInjectAll();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params)
	{
		super.setContentView(view, params);
		initInjectAll();
	}

	// 从当前类向上逐级注入，直到到达基类为止
	private void initInjectAll()
	{
		// For MyActivity extends BaseActivity, the do-while injects MyActivity, then steps to
		// BaseActivity and stops, so BaseActivity's own level is never passed to BaseUtil.
		Class<?> subCls = this.getClass();
		Class<?> supCls = null;
		do
		{
			BaseUtil.initInjectAll(this, subCls);
			supCls = subCls;
			subCls = supCls.getSuperclass();
		} while (!(subCls.getName()
				        .equals(BaseActivity.class.getName()) ||

				subCls.getName()
						.equals(Activity.class.getName()) ||

				subCls.getName()
						.equals(FragmentActivity.class.getName())));
	}
}
