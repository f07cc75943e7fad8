/*
 * Shows health symptoms as rows, each with a check image that follows the item's isSelect flag and
 * the symptom name. The adapter only displays selection; changing isSelect and refreshing the list
 * are left to the caller. Rows reuse a ViewHolder kept in the view's tag.
 */
package com.torrerix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_T;
import base.library.basetools.StringUtils;

import com.torrerix.common.followup.HealthSymptom;
import com.torrerix.library.R;

import java.util.List;

public class SymptomItemAdapter extends BaseAdapter_T<HealthSymptom>
{
	public SymptomItemAdapter(Context mContext, List<HealthSymptom> listDatas)
	{
		super(mContext, listDatas);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		HealthSymptom item = listDatas.get(position);
		if (item != null)
		{
			ViewHolder viewHolder = null;
			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.symptom_item_lay, null);
				viewHolder = new ViewHolder();
				viewHolder.checkBox = (ImageView) convertView.findViewById(R.id.checkBox);
				viewHolder.titleTv = (TextView) convertView.findViewById(R.id.titleTv);
				convertView.setTag(viewHolder);
			}
			else
			{
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// The image is set in both branches because a recycled row may still show the previous
			// item's state.
			if (item.isSelect)
			{
				viewHolder.checkBox.setImageResource(R.drawable.sqyy_follow_selected);
			}
			else
			{
				viewHolder.checkBox.setImageResource(R.drawable.sqyy_follow_normal);
			}
			// The name passes through StringUtils.nullStrToEmpty before display.
			viewHolder.titleTv.setText(StringUtils.nullStrToEmpty(item.symptomName));
			return convertView;
		}
		else
		{
			return null;
		}

	}

	class ViewHolder
	{
		TextView titleTv;
		ImageView checkBox;
	}

}
