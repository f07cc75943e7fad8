/*
 * Shows the resident's service orders as list rows, reusing rows through a ViewHolder kept in the
 * view tag. getView builds a title from the service name and its content items and loads the
 * service icon. It then sets a status label, and which of the comment, cancel and rating views are
 * visible, from the order's status and opinion. Both action buttons share one click listener and
 * carry the row position as their tag. The listener can use that position to find the order in the
 * list passed to the constructor.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.basetools.StringUtils;

import com.squareup.picasso.Picasso;
import com.torrerix.AppUtil;
import com.torrerix.common.service.OrderContentListBean;
import com.torrerix.common.service.OrderListItemBean;
import com.torrerix.resident.R;

import java.util.ArrayList;

public class ServiceListAdapter extends BaseAdapter {
	private final Context mContext;
	private final ArrayList<OrderListItemBean> orderList;
	/**
	 * Shared listener for the comment and cancel buttons of every row.
	 */
	private final View.OnClickListener myListener;
	/**
	 * Child views of one row, found once and cached on the row's tag.
	 */
	class ViewHolder {
		ImageView IV_logo;
		TextView TV_title; // 标题
		TextView TV_tip; // 标题提示
		TextView TV_serviceAddress; // 服务地点
		TextView TV_serviceTime; // 服务时间
		TextView TV_serviceObject; // 服务对象
		TextView totalPriceTv;
		TextView commonTip, commonBtn, cancelBtn;
        LinearLayout  commonView;
	}
	public ServiceListAdapter(Context context, ArrayList<OrderListItemBean> data, View.OnClickListener listener) {
		mContext = context;		
		orderList = data;
		myListener = listener;
	}
	@Override
	public int getCount() {
		// The order list must be non-null, since its size is read directly.
		return orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return orderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderListItemBean item = orderList.get(position);
		// A null entry yields no row view at all.
		if (item == null) {
			return null;
		}
		ViewHolder viewHolder;
		if (convertView == null) {
			// Inflated without a parent, so layout params declared on the XML root are not
			// applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.service_list_item_layout, null);
			viewHolder = new ViewHolder();
			viewHolder.IV_logo = (ImageView) convertView.findViewById(R.id.IV_logo);
			viewHolder.TV_title = (TextView) convertView.findViewById(R.id.TV_title);
			viewHolder.TV_tip = (TextView) convertView.findViewById(R.id.TV_tip);
			viewHolder.TV_serviceAddress = (TextView) convertView.findViewById(R.id.TV_serviceAddress);
			viewHolder.TV_serviceTime = (TextView) convertView.findViewById(R.id.TV_serviceTime);
			viewHolder.TV_serviceObject = (TextView) convertView.findViewById(R.id.TV_serviceObject);
			viewHolder.totalPriceTv = (TextView) convertView.findViewById(R.id.totalPriceTv);
			viewHolder.commonTip = (TextView) convertView.findViewById(R.id.commonTip);
			viewHolder.commonBtn = (TextView) convertView.findViewById(R.id.commonBtn);
			viewHolder.cancelBtn = (TextView) convertView.findViewById(R.id.cancelBtn);
			viewHolder.commonView = (LinearLayout) convertView.findViewById(R.id.commonView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Builds, for example, "Cleaning:Kitchen Window " from serviceName "Cleaning" and two
		// content items. Every content name is followed by a space, including the last.
		String title = item.serviceName+":";
		if (item.contentList!=null) {
			for (OrderContentListBean content : item.contentList) {
				title += (content.contentName+" ");
			}
		}
		viewHolder.TV_title.setText(title);
		// logo
		if(StringUtils.isAvailablePicassoUrl(item.serviceIcon)){
			// An icon URL that isAvailablePicassoUrl accepts is loaded at 120 by 120 with a round
			// placeholder; otherwise a fixed no-data drawable is shown.
			Picasso.with(mContext).load(item.serviceIcon).resize(120, 120)
                   .placeholder(R.drawable.default_service_round)
                   .into(viewHolder.IV_logo);
		}else{
			Picasso.with(mContext).load(R.drawable.default_nodata).into(viewHolder.IV_logo);
		}
		// Status 0 means pending, and only the cancel button is shown. INVISIBLE, unlike GONE,
		// keeps the space of the comment button and tip.
		if (item.status ==0) {
			viewHolder.TV_tip.setText("待完成");
			viewHolder.TV_tip.setTextColor(mContext.getResources().getColor(R.color.text_focus));
			viewHolder.commonView.setVisibility(View.VISIBLE);
			viewHolder.cancelBtn.setVisibility(View.VISIBLE);
			viewHolder.commonBtn.setVisibility(View.INVISIBLE);
			viewHolder.commonTip.setVisibility(View.INVISIBLE);
			
		}else if (item.status ==1) {
			// Status 1 means completed. An opinion of -1 means not yet rated and shows the comment
			// button. Any other opinion hides that button and shows the rating text: 0 for
			// dissatisfied, 1 for satisfied and every other value for very satisfied.
			viewHolder.TV_tip.setText("已完成");
			viewHolder.TV_tip.setTextColor(mContext.getResources().getColor(R.color.text_hint));
			viewHolder.commonView.setVisibility(View.VISIBLE);
			if (item.opinion == -1) {
				viewHolder.cancelBtn.setVisibility(View.GONE);
				viewHolder.commonBtn.setVisibility(View.VISIBLE);
				viewHolder.commonTip.setVisibility(View.INVISIBLE);
			}else{
				viewHolder.cancelBtn.setVisibility(View.GONE);
				viewHolder.commonBtn.setVisibility(View.INVISIBLE);
				viewHolder.commonTip.setVisibility(View.VISIBLE);
				if (item.opinion == 0) {
					viewHolder.commonTip.setText("已评价：不满意");
				}else if (item.opinion == 1) {
					viewHolder.commonTip.setText("已评价：满意");
				}else{
				    viewHolder.commonTip.setText("已评价：很满意");
				}
			}
		}else if (item.status ==2) {
			// Status 2 (cancelled) and status 3 (deleted) hide the whole action row.
			viewHolder.TV_tip.setText("已取消");
			viewHolder.TV_tip.setTextColor(mContext.getResources().getColor(R.color.text_hint));
			viewHolder.commonView.setVisibility(View.GONE);
		}else if (item.status ==3) {
			viewHolder.TV_tip.setText("已删除");
			viewHolder.TV_tip.setTextColor(mContext.getResources().getColor(R.color.text_hint));
			viewHolder.commonView.setVisibility(View.GONE);
		}
		
		viewHolder.TV_serviceAddress.setText("服务地点："+item.serviceAddress);
		viewHolder.TV_serviceTime.setText("服务时间："+item.reserveDate+" "+item.reserveTime);
		viewHolder.TV_serviceObject.setText("服务对象："+item.serviceObjectName);
		// When isDoor is 0 only servicePrice is shown; otherwise it is added to doorPrice through
		// AppUtil.addPrices and printed with toPlainString.
		if (item.isDoor == 0) {
			viewHolder.totalPriceTv.setText("￥"+item.servicePrice);
		}else {
			viewHolder.totalPriceTv.setText("￥"+AppUtil.addPrices(item.servicePrice, item.doorPrice).toPlainString());
		}
		// Tags and the listener are set on every bind, so a reused row always reports its current
		// position.
		viewHolder.commonBtn.setTag(position);
		viewHolder.commonBtn.setOnClickListener(myListener);
		viewHolder.cancelBtn.setTag(position);
		viewHolder.cancelBtn.setOnClickListener(myListener);
		return convertView;
	}
}
