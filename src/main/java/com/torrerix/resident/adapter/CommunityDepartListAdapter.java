/*
 * Shows department rows, each a name and an icon, from the HospitalDepartListBean list held by
 * BaseAdapter_T. Rows are recycled. The first call for a row inflates the layout,
 * BaseUtil.initInjectAll fills the holder's annotated fields from it, and the holder is stored as
 * the view's tag for later calls. Null entries are drawn as a row with both views hidden.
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

import com.squareup.picasso.Picasso;
import com.torrerix.common.areasite.HospitalDepartListBean;
import com.torrerix.resident.R;

import java.util.List;

public class CommunityDepartListAdapter extends BaseAdapter_T<HospitalDepartListBean> {

    public CommunityDepartListAdapter(Context mContext, List<HospitalDepartListBean> listDatas) {
        super(mContext, listDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        // The tag is set only here, so a non-null convertView is taken to be a row from this
        // adapter carrying a HolderView.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.community_depart_list_item_lay, null);
            holderView = new HolderView();
            BaseUtil.initInjectAll(holderView, HolderView.class, convertView);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        HospitalDepartListBean item = (HospitalDepartListBean) getItem(position);
        // Visibility is set back to VISIBLE because a recycled row may have been hidden by the
        // null branch below.
        if (item != null) {
            holderView.departName.setVisibility(View.VISIBLE);
            holderView.lv_image_title.setVisibility(View.VISIBLE);

            holderView.departName.setText(item.departName);
            // Placeholder and error both use the no-data drawable, so a slow or failed load looks
            // the same as a missing URL.
            if (StringUtils.isAvailablePicassoUrl(item.departIcon)) {
                Picasso.with(mContext).load(item.departIcon).placeholder(R.drawable.default_nodata).error(R.drawable.default_nodata).into(holderView.lv_image_title);
            } else {
                Picasso.with(mContext).load(R.drawable.default_nodata).into(holderView.lv_image_title);
            }
        } else {
            holderView.departName.setVisibility(View.GONE);
            holderView.lv_image_title.setVisibility(View.GONE);

            // Text and image are reset even though hidden, so the row carries no earlier content.
            // Loading into the view also makes Picasso drop any request still pending for it.
            holderView.departName.setText(null);
            Picasso.with(mContext).load(R.drawable.default_nodata).into(holderView.lv_image_title);
        }
        return convertView;
    }

    /**
     * The fields are resolved from their InjectView ids when getView first inflates a row.
     */
    class HolderView {
        @InjectView(id = R.id.lv_text_name)
        TextView departName;
        @InjectView(id = R.id.lv_image_title)
        ImageView lv_image_title;
    }
}
