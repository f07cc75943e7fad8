/*
 * Binds review rows from the base class's list to ask_reviews_list_item_lay, showing a masked
 * phone number, the formatted creation time, average score, review text and the related question.
 * Views are recycled through a ViewHolder kept in the view tag.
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
import base.library.basetools.TimeUtils;

import com.torrerix.common.service.OrderReviewsListItemBean;
import com.torrerix.resident.R;

import java.util.List;

public class AskReviewsListAdapter extends BaseAdapter_T<OrderReviewsListItemBean> {

    public AskReviewsListAdapter(Context context, List<OrderReviewsListItemBean> book) {
        super(context, book);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderReviewsListItemBean item = listDatas.get(position);
        // A null entry yields no view rather than an empty row.
        if (item == null) {
            return null;
        }
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ask_reviews_list_item_lay, null);
            viewHolder = new ViewHolder();
            BaseUtil.initInjectAll(viewHolder, ViewHolder.class, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Numbers that are null, empty or shorter than 8 characters are shown as they are.
        if (TextUtils.isEmpty(item.phoneNo) || item.phoneNo.length() < 8) {
            viewHolder.phoneNo.setText(item.phoneNo);
        } else {
            // Masks characters 3 to 6, so "13812345678" becomes "138****5678".
            char[] ch = item.phoneNo.toCharArray();
            // 替换字符
            ch[3] = '*';
            ch[4] = '*';
            ch[5] = '*';
            ch[6] = '*';
            viewHolder.phoneNo.setText(String.valueOf(ch));
        }
        // createTime is a numeric string parsed with Long.parseLong; a null or non-numeric value
        // throws NumberFormatException.
        viewHolder.timeTv.setText(TimeUtils.formatTime(Long.parseLong(item.createTime),
                                                       TimeUtils.NO_SEC_DATE_FORMAT));
        // Concatenating with "" turns the score into a string before it is set as text.
        viewHolder.askScoreTv.setText(item.askAvgNums + "");
        viewHolder.reviewTv.setText(item.content);
        viewHolder.askTv.setText("问题：" + item.askContent);
        return convertView;
    }

    class ViewHolder {

        @InjectView(id = R.id.phoneNo)
        TextView phoneNo;

        @InjectView(id = R.id.timeTv)
        TextView timeTv;

        @InjectView(id = R.id.askScoreTv)
        TextView askScoreTv;

        @InjectView(id = R.id.reviewTv)
        TextView reviewTv;

        @InjectView(id = R.id.askTv)
        TextView askTv;

    }
}
