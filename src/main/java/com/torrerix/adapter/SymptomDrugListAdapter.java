/*
 * Lists drug entries, each with its name and an underlined usage and dosage line. When canEdit is
 * set, each row shows a delete button that removes its entry from the shared listDatas and
 * refreshes the list. No view is recycled: each getView call inflates a fresh row, so each delete
 * button's position tag matches the latest bind.
 */
package com.torrerix.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_T;

import com.torrerix.common.followup.SymptomDrugItem;
import com.torrerix.library.R;

import java.util.List;

public class SymptomDrugListAdapter extends BaseAdapter_T<SymptomDrugItem>
{

	/**
	 * Fixed at construction; it decides delete-button visibility for every row.
	 */
	private final boolean canEdit;

	public SymptomDrugListAdapter(Context mContext, List<SymptomDrugItem> listDatas, boolean canEdit)
	{
		super(mContext, listDatas);
		this.canEdit = canEdit;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{

		SymptomDrugItem item = listDatas.get(position);
		View layoutView = null;
		if (item != null)
		{
			layoutView = mInflater.inflate(R.layout.symptom_drug_item_lay, null);
			TextView title = (TextView) layoutView.findViewById(R.id.titleTv);
			TextView text = (TextView) layoutView.findViewById(R.id.textTv);
			ImageView deleteBtn = (ImageView) layoutView.findViewById(R.id.deleteBtn);

			title.setText(item.name);
			// One Html.fromHtml result is set, keeping the underline spans. For usage "3" and dosage "10"
			// the text reads "每日3,每次10mg".
			text.setText(Html.fromHtml("每日<u>" + item.usage + "</u>,每次<u>" + item.dosage + "</u>" + "mg"));

			if (canEdit == true)
			{
				deleteBtn.setVisibility(View.VISIBLE);
			}
			else
			{
				deleteBtn.setVisibility(View.GONE);
			}
			// Read back by mClickListener to know which entry to remove.
			deleteBtn.setTag(position);
			deleteBtn.setOnClickListener(mClickListener);
		}
		return layoutView;
	}

	/**
	 * One listener serves all rows. Removing by index shifts later entries up, and
	 * notifyDataSetChanged rebinds so the tags match again. For example, with three entries,
	 * deleting position 1 drops that entry and the old position-2 entry becomes position 1.
	 */
	private final View.OnClickListener mClickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			// Acts only on clicks from the delete button's id.
			if (v.getId() == R.id.deleteBtn)
			{
				int position = (Integer) v.getTag();
				listDatas.remove(position);
				SymptomDrugListAdapter.this.notifyDataSetChanged();
			}

		}
	};
}
