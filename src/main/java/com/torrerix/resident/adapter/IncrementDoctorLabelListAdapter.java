/*
 * Supplies a DynamicAdapter with doctor service tag labels. Each label gets a pixel width measured
 * from its text and a freshly inflated view showing the tag name.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import base.library.baseioc.extend.DynamicAdapter;
import base.library.basetools.DisplayUtil;

import com.torrerix.common.service.ServiceTagListItem;
import com.torrerix.resident.R;

import java.util.ArrayList;

public class IncrementDoctorLabelListAdapter extends DynamicAdapter<ServiceTagListItem> {
	/**
	 * Created on the first measurement and reused for every later tag.
	 */
	Paint paint_text;

	public IncrementDoctorLabelListAdapter(Context mContext,int viewWidth, ArrayList<ServiceTagListItem> listDatas) {
		super(mContext, viewWidth, listDatas);
	}

	public void resetDatas(ArrayList<ServiceTagListItem> data) {
		this.listDatas = data;
	}

	/**
	 * The width is the sum of the glyph widths of tagName at text size DisplayUtil.dipTopx(10),
	 * plus DisplayUtil.dipTopx(24). For example, a name measuring 40px where dipTopx(24) is 48
	 * gives 88, and a null item or empty name gives just dipTopx(24).
	 */
	@Override
	public int calDynamicItemWidht(int index) {
		if (paint_text == null) {
			paint_text = new Paint();
			paint_text.setAntiAlias(true);
			paint_text.setColor(Color.BLACK);
			paint_text.setTextSize(DisplayUtil.dipTopx(mContext, 10));
			paint_text.setStyle(Paint.Style.STROKE);
		}
		ServiceTagListItem item = listDatas.get(index);
		if (item != null && !TextUtils.isEmpty(item.tagName)) {
			float[] widths = new float[item.tagName.length()];
			paint_text.getTextWidths(item.tagName, widths);
			float widthFloat = 0;
			for (float temp : widths) {
				widthFloat += temp;
			}
			return((int) (DisplayUtil.dipTopx(mContext, 24) + widthFloat));
		}
		return((int) DisplayUtil.dipTopx(mContext, 24));
	}

	@Override
	public View getDynamicItemView(int index) {
		View view = mInflater.inflate(R.layout.incrment_doctor_label_item_lay,null);
		TextView lv_text_title = (TextView) view.findViewById(R.id.labelTv);
		lv_text_title.setText(listDatas.get(index).tagName);
		return view;
	}
}
