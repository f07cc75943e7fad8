/*
 * Switches between a news list and a topic list for one column using two tab TextViews, showing
 * one fragment at a time in a shared container. Both fragments live in the child fragment manager
 * under fixed tags. Each is created on its first selection and afterwards only hidden or shown, so
 * it keeps its list state. The tabs' selected flags record which page is current.
 */
package com.torrerix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectFragment;

import com.torrerix.library.R;

import config.ui.AppFragment;

@InjectFragment(isRefresh = true)
public class NewsParentLiteFragment extends AppFragment {
	Views views = new Views();
	private long newsTypeId;
	private String newsTypeName;
	Fragment infoFragment, subjectFragment;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.newsparentlite_layout, null);
		views.text_tab01 = (TextView) mView.findViewById(R.id.newsparent_tab01);
		views.text_tab02 = (TextView) mView.findViewById(R.id.newsparent_tab02);
		views.fragContainer = (FrameLayout) mView.findViewById(R.id.newsparent_container);
		initView();
		return mView;
	}

	private void initView() {
		newsTypeId = mBundle.getLong("tag_number", 0L);
		newsTypeName = mBundle.getString("tag_text");
		views.text_tab01.setOnClickListener(myOnClickListener);
		views.text_tab02.setOnClickListener(myOnClickListener);
		// Picks up fragments the child manager already holds under these tags, so a rebuilt view
		// reuses them instead of adding duplicates.
		if(infoFragment == null){
			infoFragment = mFManager_Child.findFragmentByTag("newsparent_info");
		}
		if(subjectFragment == null){
			subjectFragment = mFManager_Child.findFragmentByTag("newsparent_subject");
		}
		// Both tabs start unselected, so this call always builds or shows the news list.
		LoadFragment(0);
	}

	private final View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int vID = v.getId();
			if (vID == R.id.newsparent_tab01) {
				LoadFragment(0);
			} else if (vID == R.id.newsparent_tab02) {
				LoadFragment(1);
			}
		}
	};
	
	private void LoadFragment(int page){
		// The selected check makes a tap on the current tab do nothing; any non-zero page selects
		// the topic tab.
		if(page==0 && !views.text_tab01.isSelected()){
			views.text_tab01.setSelected(true);
			views.text_tab02.setSelected(false);
			// Hides the other page first, then either adds the target once or shows it again, each
			// step in its own commit.
			if(subjectFragment != null){
				mFManager_Child.beginTransaction().hide(subjectFragment).commit();
			}
			if(infoFragment == null){
				infoFragment = new NewsListFragment();
				Bundle data = new Bundle();
				data.putLong("tag_number", newsTypeId);
				data.putString("tag_text", newsTypeName);
				infoFragment.setArguments(data);
				mFManager_Child.beginTransaction().add(R.id.newsparent_container, infoFragment, "newsparent_info").commit();
			}else{
				mFManager_Child.beginTransaction().show(infoFragment).commit();
			}
		}else if(page != 0 && !views.text_tab02.isSelected()){
			views.text_tab01.setSelected(false);
			views.text_tab02.setSelected(true);
			if(infoFragment != null){
				mFManager_Child.beginTransaction().hide(infoFragment).commit();
			}
			if(subjectFragment == null){
				subjectFragment = new NewsTopicFragment();
				Bundle data = new Bundle();
				data.putLong("tag_number", newsTypeId);
				data.putString("tag_text", newsTypeName);
				subjectFragment.setArguments(data);
				mFManager_Child.beginTransaction().add(R.id.newsparent_container, subjectFragment, "newsparent_subject").commit();
			}else{
				mFManager_Child.beginTransaction().show(subjectFragment).commit();
			}
		}
	}
	
	class Views {
		TextView text_tab01, text_tab02;
		FrameLayout fragContainer;
	}
}
