/*
 * Lists doctor reminders from RemindListBean entries. Each row shows a title, content, a
 * department and doctor line, a formatted creation time, and an indicator image for status 0.
 * getView reads the BaseAdapter_T list by position and returns null for a null entry. It inflates
 * and injects a ViewHolder only when convertView is null, and otherwise reuses the holder kept as
 * the tag.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_T;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.StringUtils;
import base.library.basetools.TimeUtils;

import com.torrerix.common.remind.RemindListBean;
import com.torrerix.resident.R;

import java.util.List;

/**
 * 医生提醒列表 adapter
 */
public class DoctorRemindListAdapter extends BaseAdapter_T<RemindListBean> {

    public DoctorRemindListAdapter(Context mContext, List<RemindListBean> listDatas) {
        super(mContext, listDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RemindListBean item = listDatas.get(position);
        if (item == null) {
            return null;
        }
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.doctor_remind_item_lay, null);
            viewHolder = new ViewHolder();
            BaseUtil.initInjectAll(viewHolder, ViewHolder.class, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.titleTV.setText(StringUtils.nullStrToEmpty(item.title));
        viewHolder.contentTv.setText(StringUtils.nullStrToEmpty(item.content));
        // Department and doctor name are joined with a spaced vertical bar, so departName A and
        // doctorName B show as "A  |  B".
        viewHolder.doctorTv.setText(StringUtils.nullStrToEmpty(item.departName) + "  |  " + StringUtils.nullStrToEmpty(item.doctorName));
        // createTime goes through TimeUtils with its NO_SEC_DATE_FORMAT pattern rather than being
        // shown raw.
        viewHolder.timeTV.setText(TimeUtils.formatTime(item.createTime, TimeUtils.NO_SEC_DATE_FORMAT));
        // Status 0 shows the indicator and any other value hides it. Setting GONE explicitly stops
        // a recycled row from keeping the VISIBLE state of an earlier item.
        if (item.status == 0) {
            viewHolder.tipImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tipImage.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * The fields are injected from their InjectView ids by BaseUtil.initInjectAll when a row is
     * first inflated.
     */
    class ViewHolder {
        @InjectView(id = R.id.titleTV)
        TextView titleTV;
        @InjectView(id = R.id.contentTv)
        TextView contentTv;
        @InjectView(id = R.id.doctorTv)
        TextView doctorTv;
        @InjectView(id = R.id.timeTv)
        TextView timeTV;
        @InjectView(id = R.id.tipImage)
        ImageView tipImage;
    }
}
