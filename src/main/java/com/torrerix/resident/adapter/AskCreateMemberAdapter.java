/*
 * Builds one row per family member for choosing who a question is about, looking each view up by
 * id on every call instead of keeping a holder.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_T;

import com.torrerix.AppUtil;
import com.torrerix.common.resident.FamilyMemberBean;
import com.torrerix.resident.R;

import java.util.ArrayList;

/**
 * 提问时选择咨询对象: 本人和家庭成员, 每行显示性别、姓名(关系)和年龄. 行 id 即位置.
 */
public class AskCreateMemberAdapter extends BaseAdapter_T<FamilyMemberBean> {

	public AskCreateMemberAdapter(Context context, ArrayList<FamilyMemberBean> listDatas) {
		super(context, listDatas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ask_create_member_item, null);
		}
		// A name with a relation shows it in full-width parentheses, for example 张三（父亲）. The age
		// comes from the birthday through AppUtil. Only sex "1" gets the male icon; any other
		// value, null included, gets the female one.
		FamilyMemberBean item = listDatas.get(position);
		TextView memberName = (TextView) convertView.findViewById(R.id.memberName);
		// 本人的关系为空
		memberName.setText(TextUtils.isEmpty(item.relation) ? item.name : item.name + "（" + item.relation + "）");
		((TextView) convertView.findViewById(R.id.memberAge)).setText(AppUtil.parseUserAge(item.birthday));
		((ImageView) convertView.findViewById(R.id.memberSexImage))
				.setImageResource("1".equals(item.sex) ? R.drawable.inquiry_man : R.drawable.inquiry_woman);
		return convertView;
	}
}
