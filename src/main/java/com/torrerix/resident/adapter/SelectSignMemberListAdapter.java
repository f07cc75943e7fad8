/*
 * Builds each row of a list of family members that can be chosen for signing: a title line of name
 * plus birthday and a line with the member's community. Rows are recycled through a HolderView
 * kept in the view's tag and filled by BaseUtil.initInjectedView. The caller's click listener is
 * shared by the row container and the check image. Both are tagged with the row position so the
 * listener can find the item in the list.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_T;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.SpanStringUtil;

import com.torrerix.AppUtil;
import com.torrerix.common.resident.FamilyMemberBean;
import com.torrerix.resident.R;

import java.util.List;

/*****************************************************************************
 * (特约选择)签约个人列表adapter
 ****************************************************************************/
public class SelectSignMemberListAdapter extends BaseAdapter_T<FamilyMemberBean> {

	private final View.OnClickListener listClickListener;

	public SelectSignMemberListAdapter(Context mContext, List<FamilyMemberBean> listDatas, View.OnClickListener listClickListener) {
		super(mContext, listDatas);

		this.listClickListener = listClickListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.select_sign_member_list_item_lay, null);
			holderView = new HolderView();

			BaseUtil.initInjectedView(holderView, HolderView.class, convertView);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}

		final FamilyMemberBean item = listDatas.get(position);

		// 设置姓名和生日信息
		SpannableStringBuilder span = new SpannableStringBuilder();
		// An empty name is replaced by a placeholder; either way two full-width spaces follow to
		// set it apart from the birthday.
		if (TextUtils.isEmpty(item.name)) {
			span.append("未设置姓名　　");
		} else {
			span.append(item.name + "　　");
		}

		// Unlike the name, the birthday part is always appended, in whatever form
		// AppUtil.parseBirthday returns, and at the smaller f4 text size.
		SpannableString titleDesSpan = new SpannableString(AppUtil.parseBirthday(item.birthday));
		SpanStringUtil.setTextsize(titleDesSpan, mContext.getResources().getDimensionPixelSize(R.dimen.f4));
		span.append(titleDesSpan);
		holderView.lv_text_title.setText(span);

		// 设置所在社区
		SpannableStringBuilder spanDes = new SpannableStringBuilder();
		// A member without a community shows a placeholder rather than an empty line.
		if (TextUtils.isEmpty(item.areaName)) {
			spanDes.append("未设置所在社区");
		} else {
			spanDes.append(item.areaName);
		}

		holderView.lv_text_des.setText(spanDes);

		// 设置tag为position，供点击时获取条目
		holderView.lv_container_click.setTag(position);
		// Reset on every bind since a recycled row still holds the previous position; the shared
		// listener relies on these tags.
		holderView.lv_checkBox.setTag(position);
		holderView.lv_container_click.setOnClickListener(listClickListener);
		holderView.lv_checkBox.setOnClickListener(listClickListener);
		return convertView;
	}

	class HolderView {
		@InjectView(id = R.id.lv_container_click)
		LinearLayout lv_container_click;
		@InjectView(id = R.id.lv_image_title)
		ImageView lv_image_title;
		@InjectView(id = R.id.lv_text_des)
		TextView lv_text_des;
		@InjectView(id = R.id.lv_text_title)
		TextView lv_text_title;
		@InjectView(id = R.id.lv_image_checkbox)
		ImageView lv_checkBox;
	}
}
