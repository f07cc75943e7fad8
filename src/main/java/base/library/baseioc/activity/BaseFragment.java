/*
 * Base fragment that stores the host activity as mContext from onAttach onward, so subclasses can
 * use it once attached; mView holds the root view they build.
 */
package base.library.baseioc.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 针对Fragment所做的基类; 子类在 onCreateView 中设置 mView
 */
public abstract class BaseFragment extends Fragment
{
	/**
	 * 所在activity的context引用, onAttach 后可用
	 */
	protected Context	mContext;
	/**
	 * 当前fragment的根View
	 */
	protected View		mView;

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		mContext = activity;
	}
}
