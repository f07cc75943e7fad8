/*
 * Supplies the guide screen's pages to an indicator view pager. Each page is the fragment at the
 * same index in the caller's list, and every tab indicator is the same inflated layout. The count
 * is the list size, or 0 when the list is null.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.view.viewpager.IndicatorViewPager;

import com.torrerix.resident.R;

import java.util.ArrayList;

/**
 * 引导页ViewPager的适配器
 **/
public class GuideFragmnetPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter{
    
	private final Context mContext;
	private final ArrayList<Fragment> listFragments;
    private final LayoutInflater mInflater;
    
    public GuideFragmnetPagerAdapter(final FragmentManager fragmentManager, Context mContext, ArrayList<Fragment> listFragments) {
        super(fragmentManager);
        this.mContext = mContext;
        mInflater = LayoutInflater.from(this.mContext);
        this.listFragments = listFragments;
    }
    
    @Override
    public int getCount() {
        return listFragments == null ? 0 : listFragments.size();
    }
    
    @Override
    public View getViewForTab(final int position, View convertView, ViewGroup container) {
        // Inflated against the container without attaching to it, so it gets the container's
        // layout params. A reused view is returned unchanged, because the tabs carry nothing
        // specific to their position.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.newsinfo_tab_guide, container, false);
        }
        return convertView;
    }
    
    @Override
    public Fragment getFragmentForPage(final int position) {
        // The position must lie within the list; the pager only asks for positions below getCount.
        return listFragments.get(position);
    }
       
}
