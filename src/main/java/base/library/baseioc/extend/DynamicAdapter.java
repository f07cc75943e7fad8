/*
 * Lays variable-width items into rows no wider than viewWidth and exposes each row as one list
 * position. getRowStarts computes the row breaks lazily from calDynamicItemWidht and caches them
 * in rowStarts. getCount, getItem and getView all read that cache, and notifyDataSetChanged clears
 * it so the next read regroups. The data list is held by reference, so callers must call
 * notifyDataSetChanged after changing it.
 */
package base.library.baseioc.extend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.cylaza.R;

import java.util.ArrayList;

/**
 * 变宽项适配器: 按子类给出的宽度把各项依次排成若干行, 每行不超过 viewWidth (单项超宽时独占一行)
 * 列表的一个位置对应一行
 */
public abstract class DynamicAdapter<T> extends BaseAdapter {
	protected Context			mContext;
	protected LayoutInflater	mInflater;
	protected ArrayList<T>		listDatas;
	private final int			viewWidth;
	// 每行第一项的下标; null 表示需要重新分行
	private ArrayList<Integer>	rowStarts;

	public DynamicAdapter(Context mContext, int viewWidth, ArrayList<T> listDatas) {
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		this.viewWidth = viewWidth;
		this.listDatas = listDatas;
	}

	/**
	 * @return 第 index 项的宽度 (px)
	 */
	public abstract int calDynamicItemWidht(int index);

	/**
	 * @return 第 index 项的View
	 */
	public abstract View getDynamicItemView(int index);

	private ArrayList<Integer> getRowStarts() {
		if (rowStarts == null) {
			rowStarts = new ArrayList<Integer>();
			int used = 0;
			for (int i = 0; i < listDatas.size(); i++) {
				int width = calDynamicItemWidht(i);
				// Item 0 always opens a row, and a later item starts a new row when it would push
				// the row past viewWidth. For widths 40, 50, 30 with viewWidth 100: 40 + 50 fits,
				// but 90 + 30 exceeds, so rowStarts is [0, 2]. An item wider than viewWidth ends
				// up alone on its row.
				if (i == 0 || used + width > viewWidth) {
					rowStarts.add(i);
					used = 0;
				}
				used += width;
			}
		}
		return rowStarts;
	}

	private int getRowEnd(int row) {
		return row + 1 < getRowStarts().size() ? getRowStarts().get(row + 1) : listDatas.size();
	}

	@Override
	public void notifyDataSetChanged() {
		rowStarts = null;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return getRowStarts().size();
	}

	/**
	 * @return 该行的数据
	 */
	@Override
	public Object getItem(int position) {
		return new ArrayList<T>(listDatas.subList(getRowStarts().get(position), getRowEnd(position)));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.common_dynamicadapter_item, parent, false);
		}
		LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.dynamic_linearlayout);
		layout.removeAllViews();
		for (int i = getRowStarts().get(position); i < getRowEnd(position); i++) {
			layout.addView(getDynamicItemView(i), new LinearLayout.LayoutParams(calDynamicItemWidht(i),
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		return convertView;
	}
}
