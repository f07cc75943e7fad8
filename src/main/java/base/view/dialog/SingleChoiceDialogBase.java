/*
 * Single-choice list dialog. After construction, setListViewLayout binds the data list to a
 * ListView; each row shows String.valueOf of its item, and the row at the last chosen position
 * shows the check icon. A tap records the position, closes the dialog and reports the choice.
 */
package base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cylaza.R;

import java.util.List;

/**
 * 单选列表对话框: 每项显示 toString(), 上次选中项显示图标; 点选后关闭并回调 SingleChoiceDialogListener
 */
public abstract class SingleChoiceDialogBase<T> extends Dialog {

	private final List<T> mData;
	private final SingleChoiceDialogListener mListener;
	/**
	 * -1 means nothing has been chosen yet, so no row shows the icon.
	 */
	private int checkedPosition = -1;

	public SingleChoiceDialogBase(Context context, int layoutResID, List<T> data,
			SingleChoiceDialogListener listener) {
		super(context, R.style.dialogStyle_floating_bgdark);
		mData = data;
		mListener = listener;
		setContentView(layoutResID);
	}

	/**
	 * @param listViewId
	 *            布局中 ListView 的id
	 * @param itemLayoutId
	 *            列表项布局
	 * @param itemTextId
	 *            列表项中 TextView 的id
	 * @param itemImageId
	 *            列表项中选中图标的id
	 */
	public void setListViewLayout(int listViewId, final int itemLayoutId, final int itemTextId,
			final int itemImageId) {
		ListView listView = (ListView) findViewById(listViewId);
		listView.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return mData.size();
			}

			@Override
			public Object getItem(int position) {
				return mData.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					// Rows are reused, but the text and icon are set again on every call, so a
					// reused row does not keep another item's state.
					convertView = LayoutInflater.from(getContext()).inflate(itemLayoutId, parent, false);
				}
				((TextView) convertView.findViewById(itemTextId)).setText(String.valueOf(mData.get(position)));
				convertView.findViewById(itemImageId).setVisibility(
						position == checkedPosition ? View.VISIBLE : View.INVISIBLE);
				return convertView;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Kept so that the icon marks this row if the same dialog is shown again.
				checkedPosition = position;
				dismiss();
				// The listener is called without a null check and after the dismiss.
				mListener.onSingleChoice(position, mData.get(position));
			}
		});
	}
}
