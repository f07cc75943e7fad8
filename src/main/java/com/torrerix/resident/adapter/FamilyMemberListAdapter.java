/*
 * Turns a list of family members into list rows showing name, birthday and area, each row with
 * edit and delete controls whose clicks go to a listener the caller supplies. Rows are inflated
 * once and reused through a ViewHolder kept as the view's tag. Each bind tags both controls with
 * the row position, so the one shared listener can find the member that was tapped.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_App;

import com.torrerix.AppUtil;
import com.torrerix.common.resident.FamilyMemberBean;
import com.torrerix.resident.R;

import java.util.ArrayList;

/**
 * 家庭成员列表adapter
 * 
 */
public class FamilyMemberListAdapter extends BaseAdapter_App {
	
	/** 列表数据源 */
	private final ArrayList<FamilyMemberBean> memberData;
	/** item上控件点击监听事件 */
	private final View.OnClickListener mylistener;

	/**
	 * The list is kept by reference, so the rows follow whatever the caller later puts in it.
	 */
	public FamilyMemberListAdapter(Context mContext, ArrayList<FamilyMemberBean> data,View.OnClickListener clicklistener) {
		super(mContext);
		this.memberData = data;
		this.mylistener = clicklistener;
	}

	@Override
	public int getCount() {
		return memberData.size();
	}

	@Override
	public Object getItem(int position) {
		return memberData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// When the entry at this position is null, no row is built and the method returns null.
		FamilyMemberBean data = memberData.get(position);

		View view = null;
		if (data != null) {
			ViewHolder viewHolder;
			if (convertView == null) {
				// 初始化list item控件内容
				view = mInflater.inflate(R.layout.family_member_list_item_lay,null);
				viewHolder = new ViewHolder();
				viewHolder.memberName = (TextView) view.findViewById(R.id.memberName);
				viewHolder.memberBirthday = (TextView) view.findViewById(R.id.memberBirthday);
				viewHolder.memberAddress = (TextView) view.findViewById(R.id.memberAddress);
				viewHolder.editBtn = (TextView) view.findViewById(R.id.editBtn);
				viewHolder.deleteBtn = (TextView) view.findViewById(R.id.deleteBtn);
				view.setTag(viewHolder);
			} else {
				view = convertView;
				viewHolder = (ViewHolder) view.getTag();
			}

			// Empty values are set to "" on purpose, so that a reused row does not keep the
			// previous member's name or area.
			if (!TextUtils.isEmpty(data.name)) {
				viewHolder.memberName.setText(data.name);
			} else {
				viewHolder.memberName.setText("");
			}
			if (!TextUtils.isEmpty(data.areaName)) {
				viewHolder.memberAddress.setText(data.areaName);
			} else {
				viewHolder.memberAddress.setText("");
			}
			viewHolder.memberBirthday.setText(AppUtil.parseBirthday(data.birthday));

			// 设置item上控件点击监听
			viewHolder.editBtn.setTag(position);
			// Edit and delete share one listener and both carry the same position tag, so the
			// listener has to tell them apart by view id.
			viewHolder.editBtn.setOnClickListener(mylistener);
			viewHolder.deleteBtn.setTag(position);
			viewHolder.deleteBtn.setOnClickListener(mylistener);
		}
		return view;
	}

	/** 表单布局 */
	class ViewHolder {
		TextView memberName;
		TextView memberBirthday;
		TextView memberAddress;
		TextView editBtn;
		TextView deleteBtn;
	}

}
