/*
 * Generic list adapter that holds a caller-supplied list by reference, reports its size as the
 * item count, and lets callers swap the list and refresh in one call; subclasses supply getView.
 */
package base.library.baseioc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 基本Adapter类<br>
 * 该类针对显示的对象未指明的 AbsListView<BR>
 * 实现了基本Adapter的接口<br>
 * 对子类而言实现了<br>
 * 强制要求子类实现一个构造函数（无论view自身是否带有构造函数都将被忽略）
 */
public abstract class BaseAdapter_T<T> extends BaseAdapter {
	/**
	 * 活动的context对象<br>
	 * 现限制必须在子类中可使用
	 */
	protected Context mContext;
	/**
	 * View填充封装对象
	 */
	protected LayoutInflater mInflater;
	/**
	 * 保存数据的对象
	 */
	protected List<T> listDatas;

	/**
	 * adapter的构造函数
	 * 
	 * @param context
	 *            活动对象
	 */
	public BaseAdapter_T(Context context, List<T> listDatas) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.listDatas = listDatas;
	}

	@Override
	public int getCount() {
		return listDatas == null ? 0 : listDatas.size();
	}

	@Override
	public Object getItem(int id) {
		T temp = null;
		// Out-of-range positions and a null list yield null instead of throwing; with 3 items,
		// getItem(3) returns null.
		int count = listDatas == null ? 0 : listDatas.size();
		if (id < count && listDatas != null) {
			temp = listDatas.get(id);
		}
		return temp;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	/**
	 * 刷新列表内容
	 * 
	 * @param list
	 *            刷新源集合
	 */
	public void notifyDataSetChanged(List<T> list) {
		// The new list replaces the old reference; passing null makes getCount() return 0.
		listDatas = list;
		super.notifyDataSetChanged();
	}
}
