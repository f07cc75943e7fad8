/*
 * Supplies the pages and tab indicators for an IndicatorViewPager banner of recommended pictures.
 * Each page shows a picture resized to a fixed 320x170 and an optional title. Tabs are inflated
 * guide views that carry no per-position data. Page views reuse a HolderView kept in the view's
 * tag.
 */
package com.torrerix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.basetools.picasso.PicassoUtil;
import base.view.viewpager.IndicatorViewPager;

import com.squareup.picasso.Picasso;
import com.torrerix.common.news.PicRecomListBean;
import com.torrerix.library.R;

import java.util.List;

public class NewsHeaderPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter
{
    /**
     * Target size passed to Picasso resize, so every banner bitmap is decoded at 320x170 whatever
     * the source size.
     */
    public static final int PICASSO_IMAGE_WIDTH = 320;
    public static final int PICASSO_IMAGE_HEIGHT = 170;
    private final List<PicRecomListBean> piclist;
    private final Context mContext;
    private final LayoutInflater inflater;

    public NewsHeaderPagerAdapter(Context mContext, List<PicRecomListBean> _piclist)
    {
        this.mContext = mContext;
        piclist = _piclist;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount()
    {
        // A null list yields zero pages.
        return (piclist == null) ? 0 : piclist.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container)
    {
        // The tab view shows nothing tied to a position, so a recycled view is returned unchanged.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.newsinfo_tab_guide, container, false);
        }
        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container)
    {
        HolderView holderView;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.newsinfo_header_banner_item, container, false);
            holderView = new HolderView();
            holderView.lv_image_title = (ImageView) convertView.findViewById(R.id.lv_image_title);
            holderView.lv_text_title = (TextView) convertView.findViewById(R.id.lv_text_title);
            convertView.setTag(holderView);
        }
        else
        {
            holderView = (HolderView) convertView.getTag();
        }
        PicRecomListBean item = piclist.get(position);
        // An empty title hides the text view, and setText still runs, so a recycled page does not
        // keep the older title.
        if (TextUtils.isEmpty(item.title))
        {
            holderView.lv_text_title.setVisibility(View.GONE);
            holderView.lv_text_title.setText(item.title);
        }
        else
        {
            holderView.lv_text_title.setVisibility(View.VISIBLE);
            holderView.lv_text_title.setText(item.title);
        }
        if (PicassoUtil.isAvailablePicassoUrl(item.picUrl))
        {
            // Any exception thrown while setting up the load is swallowed, and the image view
            // keeps whatever it showed before.
            try
            {
                Picasso.with(mContext).load(item.picUrl).placeholder(R.drawable.news_defaul_max).error(R.drawable.news_defaul_max).resize(PICASSO_IMAGE_WIDTH,PICASSO_IMAGE_HEIGHT).into(holderView.lv_image_title);
            }
            catch (Exception e)
            {
                // do nothing
            }
        }
        else
        {
            // The default drawable gets the same resize, so pages without a valid URL keep the
            // banner's size.
            Picasso.with(mContext).load(R.drawable.news_defaul_max).resize(PICASSO_IMAGE_WIDTH,PICASSO_IMAGE_HEIGHT).into(holderView.lv_image_title);
        }
        return convertView;
    }

    class HolderView
    {
        ImageView lv_image_title;
        TextView lv_text_title;
    }

}
