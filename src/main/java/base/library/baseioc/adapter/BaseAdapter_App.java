package base.library.baseioc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

/**
 * 基本Adapter类<br>
 * 该类基于application中的ctx对话框 主要针对显示的对象未指明的 AbsListView<BR>
 * 实现了基本Adapter的接口<br>
 * 对子类而言实现了<br>
 * 强制要求子类实现一个构造函数（无论view自身是否带有构造函数都将被忽略）
 */
public abstract class BaseAdapter_App extends BaseAdapter
{
	/**
	 * application context对象<br>
	 * 这个context一旦用户错误使用可能带来严重的泄露问题 谨慎使用<br>
	 * 现限制必须在子类中可使用
	 */
	protected final Context				mContext;
	/**
	 * View填充封装对象
	 */
	protected final LayoutInflater	mInflater;

	/**
	 * adapter的构造函数
	 * 
	 * @param context
	 *            活动对象
	 */
	public BaseAdapter_App(Context context)
	{
		// Both fields are final, so the context and inflater stay fixed for the adapter's whole
		// life.
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}
}
