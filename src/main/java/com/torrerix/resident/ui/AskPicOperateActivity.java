/*
 * Shows the shared UpImgHelper drr picture list as a full-screen pager and lets the user delete
 * pictures from it. onCreate builds the pager on the page index passed in the Intent and keeps a
 * "current/total" counter in the top bar. The adapter reads drr on every call, so a delete in
 * onMenuTopClick changes what other screens using the same UpImgHelper instance see. The right
 * menu button removes the page on screen and refreshes both the pager and the counter.
 */
package com.torrerix.resident.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.library.basetools.StringUtils;
import base.library.basetools.picasso.CropSquareTransformation;
import base.view.menutopview.MenuTopListener;
import base.view.upimg.UpImgHelper;
import base.view.viewpager.GuideFixedIndicatorView;
import base.view.viewpager.IndicatorViewPager;

import com.squareup.picasso.Picasso;
import com.torrerix.resident.R;

import config.ui.BaseAppActivity;

@InjectLayer(R.layout.guide_act)
public class AskPicOperateActivity extends BaseAppActivity implements MenuTopListener {
    @InjectView(id = R.id.guide_viewPager)
    ViewPager guide_viewPager;
    @InjectView(id = R.id.guide_indicator)
    GuideFixedIndicatorView guide_indicator;
    private IndicatorViewPager indicatorViewPager;
    private int index = 0;
    /**
     * Intent extra key for the zero-based position of the picture to open first.
     */
    public static final String PIC_INDEX_KEY = "PIC_INDEX_KEY";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mymenutop.setRightText("删除");
        // When the extra is missing, the pager opens at position 1, not 0.
        index = getIntent().getIntExtra(PIC_INDEX_KEY, 1);
        // The counter is one-based: index 0 with three pictures shows "1/3".
        mymenutop.setCenterText((index + 1) + "/" + UpImgHelper.getInstance().drr.size());
        indicatorViewPager = new IndicatorViewPager(guide_indicator, guide_viewPager);
        ImageViewPagerAdapter mAdapter = new ImageViewPagerAdapter();
        mAdapter.setRefreshOnChange(true);
        indicatorViewPager.setAdapter(mAdapter);
        // The tab strip is hidden; the counter in the top bar is the only position display.
        guide_indicator.setVisibility(View.GONE);
        indicatorViewPager.setCurrentItem(index, false);
        // Keeps the counter in step with swipes, using the same one-based format as onCreate.
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                mymenutop.setCenterText((currentItem + 1) + "/" + UpImgHelper.getInstance().drr.size());
            }
        });
    }

    @Override
    public void onMenuTopClick(View v, int vID) {
        // Any top-bar click other than the left button is taken as a delete.
        if (vID == R.id.menutop_left) {
            finish();
        } else {
            // Removes by position from the shared list, so every later picture moves down one
            // index.
            UpImgHelper.getInstance().drr.remove(indicatorViewPager.getCurrentItem());
            // Deleting the last picture leaves nothing to show, so the screen closes.
            if (UpImgHelper.getInstance().drr.size() == 0) {
                finish();
            }
            indicatorViewPager.getAdapter().notifyDataSetChanged();
            mymenutop.setCenterText((indicatorViewPager.getCurrentItem() + 1) + "/" + UpImgHelper.getInstance().drr.size());
        }
    }

    /**
     * Page count and content come straight from drr, so the pager reflects the list as it is at
     * each call.
     */
    private class ImageViewPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
        @Override
        public int getCount() {
            return UpImgHelper.getInstance().drr.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Tab views are inflated but not filled, because the indicator stays hidden.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.tab_guide, container, false);
            }
            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ask_pic_viewpager_item, container, false);
            }
            ImageView item = (ImageView) convertView.findViewById(R.id.imageView);
            // drr entries are turned into a Picasso-loadable address before loading; the
            // placeholder shows until the image arrives.
            String imageUrl = StringUtils.getPicassoUrl(UpImgHelper.getInstance().drr.get(position));
            Picasso.with(mContext).load(imageUrl)
                    .placeholder(R.drawable.default_photo)
                    .transform(new CropSquareTransformation(600, 800, false))
                    .into(item);
            return convertView;
        }
    }
}
