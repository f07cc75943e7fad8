/*
 * Binds FollowUpListItemBean entries to rows with a title, content, a work time, a formatted
 * creation time, and a marker shown when writeStatus is 0. getView inflates a row and injects its
 * ViewHolder through BaseUtil.initInjectedView only when convertView is null, then reuses the
 * holder stored as the tag. The local view stays null unless the item is non-null, so a null entry
 * yields a null row.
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

import com.torrerix.common.followup.FollowUpListItemBean;
import com.torrerix.resident.R;

import java.util.List;

public class ElectronFollowUpListAdapter extends BaseAdapter_T<FollowUpListItemBean> {

    public ElectronFollowUpListAdapter(Context mContext, List<FollowUpListItemBean> listDatas) {
        super(mContext, listDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
       FollowUpListItemBean item = listDatas.get(position);
       if (item != null) {
           ViewHolder viewHolder;
           if (convertView == null) {
               convertView = mInflater.inflate(R.layout.electron_follow_up_item_lay, null);
               viewHolder = new ViewHolder();
               // The holder is injected before it is set as the tag, so later calls can cast the
               // tag straight back.
               BaseUtil.initInjectedView(viewHolder, ViewHolder.class, convertView);
               convertView.setTag(viewHolder);
           } else {
               viewHolder = (ViewHolder) convertView.getTag();
           }
           // writeStatus 0 shows redDog and any other value hides it, which also resets the marker
           // on a recycled row.
           if (item.writeStatus == 0) {
               viewHolder.redDog.setVisibility(View.VISIBLE);
           } else {
               viewHolder.redDog.setVisibility(View.GONE);
           }
           viewHolder.titleTv.setText(StringUtils.nullStrToEmpty(item.title));
           viewHolder.contentTv.setText(StringUtils.nullStrToEmpty(item.content));
           // workTime is shown as stored, while createTime below is formatted through TimeUtils
           // with NO_SEC_DATE_FORMAT.
           viewHolder.timeTv.setText(StringUtils.nullStrToEmpty(item.workTime));
           viewHolder.createTimeTv.setText(TimeUtils.formatTime(item.createTime, TimeUtils.NO_SEC_DATE_FORMAT));
           // Only a fully bound row is assigned here, so the method returns either a filled row or
           // null.
           view = convertView;
       }
       return view;
    }

    /**
     * The fields are resolved from their InjectView ids by BaseUtil.initInjectedView when a row is
     * first inflated.
     */
    class ViewHolder {
        @InjectView(id = R.id.titleTv)
        TextView titleTv;
        @InjectView(id = R.id.contentTv)
        TextView contentTv;
        @InjectView(id = R.id.timeTv)
        TextView timeTv;
        @InjectView(id = R.id.createTimeTv)
        TextView createTimeTv;
        @InjectView(id = R.id.redDog)
        ImageView redDog;
    }
}
