/*
 * Binds an order review into a compact row with only the masked phone number, the formatted
 * creation time and the comment text. Views are reused through a ViewHolder stored as the row's
 * tag.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_T;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;

import com.torrerix.AppUtil;
import com.torrerix.common.service.OrderReviewsListItemBean;
import com.torrerix.resident.R;

import java.util.List;

public class OrderReviewsListSimpleAdapter extends BaseAdapter_T<OrderReviewsListItemBean> {

	public OrderReviewsListSimpleAdapter(Context mContext, List<OrderReviewsListItemBean> listDatas) {
		super(mContext, listDatas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		OrderReviewsListItemBean item = listDatas.get(position);
		if (item != null) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.order_reviews_list_simple_lay, null);
				viewHolder = new ViewHolder();
				BaseUtil.initInjectedView(viewHolder, ViewHolder.class, convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			

			// Uses the same masking as the detailed review row. Positions 3 to 6 become '*' when
			// there are at least 8 characters, so 13912345678 shows as 139****5678.
			if (!TextUtils.isEmpty(item.phoneNo) && item.phoneNo.length() >= 8) {
				char ch[] = item.phoneNo.toCharArray();
				ch[3] = '*';
				ch[4] = '*';
				ch[5] = '*';
				ch[6] = '*';
				viewHolder.userNum.setText(String.valueOf(ch));
			} else {
				viewHolder.userNum.setText(item.phoneNo);

			}
			
			viewHolder.createTime.setText(AppUtil.parseBirthday(item.createTime));

			// Sets an empty string rather than skipping the call, so a recycled row doesn't keep
			// the previous review's text. Unlike the detailed row, the view stays visible.
			if (TextUtils.isEmpty(item.content)) {
				viewHolder.content.setText("");
			} else {
				viewHolder.content.setText(item.content);
			}

			

			

			view = convertView;
		}
		return view;
	}

	class ViewHolder {
		@InjectView(id = R.id.content)
		TextView content;
		@InjectView(id = R.id.userNum)
		TextView userNum;
		@InjectView(id = R.id.createTime)
		TextView createTime;
	}


}
