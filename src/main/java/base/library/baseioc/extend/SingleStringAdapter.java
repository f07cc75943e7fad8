/*
 * List adapter that shows one line of text per item, in a caller-supplied layout whose text and
 * icon views are found by id. The text comes from getUIStringValue for StringValueOnUIShow items
 * and from String.valueOf for others. showImgIcon shows or hides the icon on every row together.
 */
package base.library.baseioc.extend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 单行文字列表适配器: 每项一行文字 + 可选图标
 * 文字取 StringValueOnUIShow.getUIStringValue(), 其它对象取 toString()
 */
public class SingleStringAdapter<T> extends BaseAdapter {
	private final LayoutInflater	mInflater;
	private final ArrayList<T>		listDatas;
	private final int				layoutId;
	private final int				textId;
	private final int				iconId;
	private boolean					showImgIcon	= true;

	public SingleStringAdapter(Context mContext, ArrayList<T> listDatas, int layoutId, int textId, int iconId) {
		mInflater = LayoutInflater.from(mContext);
		this.listDatas = listDatas;
		this.layoutId = layoutId;
		this.textId = textId;
		this.iconId = iconId;
	}

	/**
	 * 是否显示每行的图标, 默认显示
	 */
	public void setShowImgIcon(boolean showImgIcon) {
		this.showImgIcon = showImgIcon;
		// Refreshing here rebinds the rows already on screen, so the new icon visibility applies
		// at once.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return listDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(layoutId, parent, false);
		}
		T item = listDatas.get(position);
		TextView textView = (TextView) convertView.findViewById(textId);
		if (item instanceof StringValueOnUIShow) {
			textView.setText(((StringValueOnUIShow) item).getUIStringValue());
		} else {
			// String.valueOf turns a null item into the text "null" instead of throwing.
			textView.setText(String.valueOf(item));
		}
		// Visibility is set on every bind because a recycled row keeps whatever setting it had
		// before.
		convertView.findViewById(iconId).setVisibility(showImgIcon ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
