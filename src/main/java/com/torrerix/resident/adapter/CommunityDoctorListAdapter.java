/*
 * Binds GetDoctorInfo entries to doctor rows showing a round photo, name, title, score, area and a
 * specialty line. getView reads the BaseAdapter_T list directly by position. It reuses convertView
 * only when its tag is a ViewHolder; otherwise it inflates the layout and fills a new holder
 * through BaseUtil.initInjectAll. Photos load asynchronously through Picasso, with a bundled
 * doctor drawable as the fallback.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_T;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.StringUtils;
import base.library.basetools.picasso.RoundedTransformationBuilder;

import com.squareup.picasso.Picasso;
import com.torrerix.common.sign.GetDoctorInfo;
import com.torrerix.resident.R;

import java.util.List;

public class CommunityDoctorListAdapter extends BaseAdapter_T<GetDoctorInfo> {

    public CommunityDoctorListAdapter(Context mContext, List<GetDoctorInfo> listDatas) {
        super(mContext, listDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null item returns an empty view before any view is inflated or bound.
        GetDoctorInfo item = listDatas.get(position);
        if (item == null) {
            return new View(mContext);
        }
        ViewHolder viewHolder;
        // Checking the tag type as well as null means a view without a ViewHolder tag, such as the
        // bare View returned for a null item, is never cast and is replaced with a freshly
        // inflated row.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = mInflater.inflate(R.layout.community_doctor_list_item_lay, null);
            viewHolder = new ViewHolder();
            BaseUtil.initInjectAll(viewHolder, ViewHolder.class, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null or empty headUrl shows the bundled doctor drawable. Otherwise the URL is loaded
        // at 160 by 160 and drawn as an oval, with the same drawable as the placeholder.
        if (TextUtils.isEmpty(item.headUrl)) {
            Picasso.with(mContext).load(R.drawable.ykt_doctor_small).into(viewHolder.doctorLogo);
        } else {
            Picasso.with(mContext).load(item.headUrl).placeholder(R.drawable.ykt_doctor_small).resize(160, 160).transform(new RoundedTransformationBuilder().oval(true).build()).into(viewHolder.doctorLogo);
        }
        viewHolder.doctorName.setText(StringUtils.nullStrToEmpty(item.name));
        viewHolder.doctorTitle.setText(StringUtils.nullStrToEmpty(item.title));
        // The score is formatted to one decimal with the default locale, so 3.96 shows as 4.0, and
        // some locales print a comma as the separator.
        viewHolder.doctorScore.setText(String.format("%.1f", item.avgNums));
        viewHolder.doctorArea.setText(StringUtils.nullStrToEmpty(item.areaName));
        // The specialty text follows a fixed label prefix.
        viewHolder.doctorBegood.setText("擅长：" + StringUtils.nullStrToEmpty(item.beGood));
        return convertView;
    }

    /**
     * Every field is resolved from its InjectView id by BaseUtil.initInjectAll when a row is first
     * inflated.
     */
    class ViewHolder {
        @InjectView(id = R.id.doctorLogo)
        ImageView doctorLogo;
        @InjectView(id = R.id.doctorName)
        TextView doctorName;
        @InjectView(id = R.id.doctorTitle)
        TextView doctorTitle;
        @InjectView(id = R.id.doctorDepart)
        TextView doctorDepart;
        @InjectView(id = R.id.doctorArea)
        TextView doctorArea;
        @InjectView(id = R.id.doctorScore)
        TextView doctorScore;
        @InjectView(id = R.id.doctorBegood)
        TextView doctorBegood;
    }
}
