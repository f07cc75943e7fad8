/*
 * Binds question entries from a caller-owned list into rows and forwards taps on each row's delete
 * icon to a caller-supplied listener. A row shows a description with a colored body, a type icon
 * and label, a department and doctor line, the creation time, and a status label with a new-reply
 * marker. The delete icon is tagged with its row position, which is how the shared listener tells
 * which entry was tapped.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_App;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.SpanStringUtil;
import base.library.basetools.StringUtils;
import base.library.basetools.TimeUtils;

import com.torrerix.common.ask.AskListItemBean;
import com.torrerix.resident.R;

import java.util.ArrayList;

public class ResidentAskListAdapter extends BaseAdapter_App {

    /**
     * Stored as the caller's list itself, so count and items always reflect that list's current
     * contents.
     */
    final private ArrayList<AskListItemBean> dataList;
    final private View.OnClickListener mClickListener;

    public ResidentAskListAdapter(Context mContext,
                                  ArrayList<AskListItemBean> askList,
                                  View.OnClickListener listener) {
        super(mContext);
        this.dataList = askList;
        this.mClickListener = listener;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AskListItemBean item = dataList.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.resident_ask_list_item_layout, null);
            viewHolder = new ViewHolder();
            BaseUtil.initInjectAll(viewHolder, ViewHolder.class, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only the content span gets color c6, while the fixed prefix keeps the default text
        // color. An empty description still shows the prefix.
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append("病情描述：");
        SpannableString titleDesSpan = new SpannableString(StringUtils.nullStrToEmpty(item.content));
        SpanStringUtil.setForecolor(titleDesSpan, mContext.getResources().getColor(R.color.c6));
        span.append(titleDesSpan);
        viewHolder.LV_text.setText(span);

        // Any chunyuType other than 0 is shown as the quick consultation type.
        if (item.chunyuType == 0) {//社区问诊
            viewHolder.typeIcon.setImageResource(R.drawable.inquiry_doctor_small);
            viewHolder.typeName.setText("社区问诊");
        } else {//快速问诊
            viewHolder.typeIcon.setImageResource(R.drawable.inquiry_interrogation_small);
            viewHolder.typeName.setText("快速问诊");
        }

        // Joins department and doctor with '  |  ' only when both are present. Department A with
        // doctor B shows as 'A  |  B'. With one missing, only the other name appears, and with
        // both missing the line is cleared.
        if (TextUtils.isEmpty(item.departName) && TextUtils.isEmpty(item.doctorName)) {
            viewHolder.LV_doctor.setText("");
        } else if (TextUtils.isEmpty(item.departName) && !TextUtils.isEmpty(item.doctorName)) {
            viewHolder.LV_doctor.setText(item.doctorName);
        } else if (!TextUtils.isEmpty(item.departName) && TextUtils.isEmpty(item.doctorName)) {
            viewHolder.LV_doctor.setText(item.departName);
        } else {
            viewHolder.LV_doctor.setText(new StringBuilder(StringUtils.nullStrToEmpty(item.departName)).append("  |  ").append(StringUtils.nullStrToEmpty(item.doctorName)).toString());
        }

        viewHolder.LV_time.setText(TimeUtils.formatTime(item.createTime, TimeUtils.NO_SEC_DATE_FORMAT));

        // Status 0 and 1 both read as replied, but only 0 shows the new-reply marker. Unknown
        // codes clear the label and hide the marker, so recycled rows keep no stale state.
        if (item.status == 0) {
            viewHolder.statusTv.setText("已回复");
            viewHolder.newTip.setVisibility(View.VISIBLE);
        } else if (item.status == 1) {
            viewHolder.statusTv.setText("已回复");
            viewHolder.newTip.setVisibility(View.GONE);
        } else if (item.status == 2) {
            viewHolder.statusTv.setText("未回复");
            viewHolder.newTip.setVisibility(View.GONE);
        } else if (item.status == 3) {//待评价
            viewHolder.statusTv.setText("待评价");
            viewHolder.newTip.setVisibility(View.GONE);
        } else {
            viewHolder.statusTv.setText("");
            viewHolder.newTip.setVisibility(View.GONE);
        }

        // Only shutSign 1 shows the delete icon.
        if (item.shutSign == 1) {
            viewHolder.deleteBtn.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteBtn.setVisibility(View.GONE);
        }
        // Re-tagged on every bind because recycled views move between positions. The listener
        // reads this Integer to find the entry.
        viewHolder.deleteBtn.setTag(Integer.valueOf(position));
        viewHolder.deleteBtn.setOnClickListener(mClickListener);

        return convertView;
    }

    class ViewHolder {
        @InjectView(id = R.id.typeIcon)
        ImageView typeIcon;
        @InjectView(id = R.id.typeName)
        TextView typeName;

        @InjectView(id = R.id.statusTv)
        TextView statusTv;
        @InjectView(id = R.id.LV_text)
        TextView LV_text; //病情描述
        @InjectView(id = R.id.LV_doctor)
        TextView LV_doctor; //医生
        @InjectView(id = R.id.LV_time)
        TextView LV_time;
        @InjectView(id = R.id.newTip)
        ImageView newTip;
        @InjectView(id = R.id.deleteBtn)
        ImageView deleteBtn;
    }
}
