/*
 * Keeps a static stack of live activities. onCreate pushes each new activity, and onFinish removes
 * it wherever it sits, not only from the top.
 */
package base.library.baseioc.activity;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用Activity栈管理: BaseActivity/BaseFragmentActivity 创建时入栈, finish 时出栈
 */
public final class AppManager
{
	private static final Stack<Activity>	activityStack	= new Stack<Activity>();

	private AppManager()
	{
	}

	/**
	 * Activity创建时调用
	 */
	public static void onCreate(Activity activity)
	{
		activityStack.push(activity);
	}

	/**
	 * Activity finish时调用
	 */
	public static void onFinish(Activity activity)
	{
		activityStack.remove(activity);
	}
}
