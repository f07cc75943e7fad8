package base.view.flowview;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter of FlowGridView: besides the views it gives each item's height, and the grid lays the
 * items out by those heights.
 */
public abstract class FlowAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> listDatas;

	public FlowAdapter(Context mContext, List<T> listDatas) {
		this.mContext = mContext;
		this.listDatas = listDatas;
	}

	/** Height in px of the item at index. */
	public abstract int getItemHeight(int index);

	/** The height the grid gives the view of the item at index. */
	public int getViewHeight(int index) {
		return getItemHeight(index);
	}

	@Override
	public int getCount() {
		return listDatas == null ? 0 : listDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return listDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
