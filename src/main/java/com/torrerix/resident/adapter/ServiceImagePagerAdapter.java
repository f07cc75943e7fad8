/*
 * Supplies an indicator pager with one image page and one tab view per ServiceImageUrlBean. Tab
 * views are inflated from a fixed layout and carry no data. Each page view is created once, with a
 * HolderView bound through @InjectView annotations, and reused through the view tag. Each bind
 * either loads the item's URL with Picasso or clears the image.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.StringUtils;
import base.library.basetools.picasso.CropSquareTransformation;
import base.view.viewpager.IndicatorViewPager;

import com.squareup.picasso.Picasso;
import com.torrerix.common.service.ServiceImageUrlBean;
import com.torrerix.resident.R;

import java.util.ArrayList;

public class ServiceImagePagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
    private final LayoutInflater       inflater;
    private final Context              mContext;
    private final ArrayList<ServiceImageUrlBean> piclist;

    public ServiceImagePagerAdapter(Context context, ArrayList<ServiceImageUrlBean> list) {
        mContext = context;
        piclist = list;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return piclist == null ? 0 : piclist.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.newsinfo_tab_guide, container, false);
        }
        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            final Class<HolderView> c = HolderView.class;
            convertView = inflater.inflate(R.layout.services_image_item, container, false);
            // Fills the holder's ImageView and TextView from convertView, using the ids in their
            // @InjectView annotations.
            BaseUtil.initInjectedView(holderView, c, convertView);
            // The title text is hidden once, when the page view is made, so pages show only the
            // image.
            holderView.lv_text_title.setVisibility(View.GONE);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // Only URLs that StringUtils.isAvailablePicassoUrl accepts are loaded. They are cropped
        // through CropSquareTransformation with the arguments 480, 225 and true.
        if (StringUtils.isAvailablePicassoUrl(piclist.get(position).imgUrl)) {
            // Any exception thrown while setting up the load is caught, so the page view is still
            // returned.
            try {
				Picasso.with(mContext)
						.load(piclist.get(position).imgUrl)
						.transform(new CropSquareTransformation(480, 225, true))
						.into(holderView.lv_image_title);
            } catch (Exception e) {
                e.getStackTrace();
            }
        } else {
            // For an unusable URL, any pending load into this reused ImageView is cancelled first,
            // so a late result cannot overwrite the cleared image.
            Picasso.with(mContext).cancelRequest(holderView.lv_image_title);
            holderView.lv_image_title.setImageDrawable(null);
        }
        return convertView;
    }

    /**
     * Holds the two child views of a page, cached on the page view's tag.
     */
    class HolderView {
        @InjectView(id = R.id.lv_image_title)
        ImageView lv_image_title;

        @InjectView(id = R.id.lv_text_title)
        TextView  lv_text_title;
    }
}
