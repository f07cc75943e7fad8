/*
 * Builds a base fragment that inflates a shared pull-to-refresh list layout and keeps the inflater
 * and the list for subclasses. It then hands control to a subclass hook to fill that list.
 */
package com.torrerix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import base.view.xlistview.XListView;

import com.torrerix.library.R;

import config.ui.AppFragment;

/**
 * 基础加载布局
 */
public abstract class Common_XlistView_Fragment extends AppFragment {

	protected LayoutInflater inflater;
	protected XListView mXListView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.xlist_common_lay, null);
		this.inflater = inflater;
		mXListView = (XListView) mView.findViewById(R.id.converList);
		
		// This is called only after inflater and mXListView are assigned, so the subclass hook can
		// already use both.
		initOnCreateView(inflater, container, savedInstanceState);
		
		return mView;
	}
	
	public abstract void initOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
	
	/**
	 * Works only after onCreateView has run, since before that inflater and mXListView are null.
	 * The header spans the list's width and takes its content's height.
	 */
	public void addHeaderView(int layoutResID){
		final View mHeaderView = inflater.inflate(layoutResID, null);
		mHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		mXListView.addHeaderView(mHeaderView);
	}
}
