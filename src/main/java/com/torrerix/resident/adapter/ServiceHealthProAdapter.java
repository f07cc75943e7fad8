/*
 * Feeds an indicator view pager with one tab and one page per HealthProObject. Each tab is a text
 * label whose background depends on where it sits in the row of tabs. Each page is a
 * ServiceHealthContentFragment that receives its HealthProObject through the fragment arguments.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.library.baseioc.iocutil.BaseUtil;
import base.view.viewpager.IndicatorViewPager;

import com.torrerix.common.healthcontent.HealthProObject;
import com.torrerix.resident.R;
import com.torrerix.resident.fragment.ServiceHealthContentFragment;

import java.util.ArrayList;

/************************************************************************
 * 健康档案服务adapter
 ***********************************************************************/
public class ServiceHealthProAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

	private final LayoutInflater mInflater;
	private final ArrayList<HealthProObject> listDatas;

	private final Context mContext;

	public ServiceHealthProAdapter(Context mContext, FragmentManager fragmentManager, ArrayList<HealthProObject> listDatas) {
		super(fragmentManager);

		this.listDatas = listDatas;
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(this.mContext);
	}

	@Override
	public int getCount() {
		return listDatas == null ? 0 : listDatas.size();
	}

	@Override
	public View getViewForTab(int position, View convertView, ViewGroup container) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.service_tabletime_tab_view, container, false);
		}

		TextView textView = (TextView) convertView.findViewById(R.id.tab_text);
		// The first tab gets the left-edge background, the last the right-edge one and the rest
		// the center one. With a single tab the position 0 check wins, so it is drawn as the left
		// edge; with two tabs they get left and right.
		if (position == 0) {
			textView.setBackgroundResource(R.drawable.common_tab_left);
		} else if (position == getCount() - 1) {
			textView.setBackgroundResource(R.drawable.common_tab_right);
		} else {
			textView.setBackgroundResource(R.drawable.common_tab_center);
		}

		textView.setText(listDatas.get(position).objectTypeName);
		return convertView;
	}

	@Override
	public Fragment getFragmentForPage(int position) {
		Fragment mFragment;
		Bundle data = new Bundle();
		// The object at this position is serialized into the arguments bundle for the fragment to
		// read back.
		BaseUtil.serializablePut(data, listDatas.get(position));

		// All three branches build the same fragment type with the same arguments; only the object
		// placed in the bundle differs by position.
		if (position == 0) {
			mFragment = new ServiceHealthContentFragment();
			mFragment.setArguments(data);
		} else if (position == 1) {
			mFragment = new ServiceHealthContentFragment();
			mFragment.setArguments(data);
		} else {
			mFragment = new ServiceHealthContentFragment();
			mFragment.setArguments(data);
		}
		return mFragment;
	}

}
