/*
 * Lets the user move news channels between a "current" grid and a "more" grid, and posts an event
 * with the new channel order when the screen closes. onCreate copies two serialized lists from
 * mBundle into the activity's own lists. setDataSoure then records the starting order string and
 * binds each grid to its adapter and click listener. Both click handlers change these shared lists
 * and then refresh both adapters. onDestroy rebuilds the order string and compares it with the
 * recorded one.
 */
package com.torrerix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import base.view.menutopview.MenuTopListener;

import com.torrerix.adapter.NewsChanelCurrentAdapter;
import com.torrerix.adapter.NewsChanelMoreAdapter;
import com.torrerix.common.eventbus.NewsTypeSortEvent;
import com.torrerix.common.news.NewsChanneleBean;
import com.torrerix.library.R;

import config.ui.BaseAppActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

//频道排序
public class NewsChannelSortActivity extends BaseAppActivity implements MenuTopListener{
	
	class Views {
		GridView gridview_current;
		GridView gridview_more;
	}
	
	/**
	 * Both lists are final and are handed to the adapters, so the click handlers change the very
	 * lists the grids display.
	 */
	private final Views views = new Views();
	private final ArrayList<NewsChanneleBean> listNewsChannelCurrent = new ArrayList<NewsChanneleBean>();
	private final ArrayList<NewsChanneleBean> listNewsChannelNoSort = new ArrayList<NewsChanneleBean>();
	private NewsChanelCurrentAdapter mCurrentAdapter;
	private NewsChanelMoreAdapter mMoreAdapter;
	/**
	 * Comma-joined channel ids captured at setup; onDestroy compares against it to decide whether
	 * anything changed.
	 */
	private String currentSortString;

	@Override
	public void onMenuTopClick(View v ,int vID) {
		if(vID==R.id.menutop_left){
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Example: starting ids "3,7,1"; tapping channel 7 leaves "3,1", which differs, so an
		// event carrying "3,1" is posted.
		String value = this.getCurrentSortString();
		if(!this.currentSortString.equals(value)){// 排序有变化时发送事件通知
			NewsTypeSortEvent sortEvent = new NewsTypeSortEvent();
			sortEvent.sortData = value;
			EventBus.getDefault().post(sortEvent);
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		mymenutop.setCenterText("内容定制");
		this.setInitContentView(R.layout.newstypesetting_act);
		views.gridview_current = (GridView)findViewById(R.id.gridview_current);
		views.gridview_more = (GridView)findViewById(R.id.gridview_more);
		
		// Both extras are expected to be present, because addAll is called on what getSerializable
		// returns.
		ArrayList<NewsChanneleBean> listTemp = (ArrayList<NewsChanneleBean>) mBundle.getSerializable(NewsChanneleBean.TAG_listCurrent);
		listNewsChannelCurrent.addAll(listTemp);
		ArrayList<NewsChanneleBean> listTempnosort = (ArrayList<NewsChanneleBean>) mBundle.getSerializable(NewsChanneleBean.TAG_listNoSort);
		listNewsChannelNoSort.addAll(listTempnosort);
		setDataSoure();
	}

	private void setDataSoure() {
		// Runs after both lists are filled in onCreate, so the snapshot reflects the incoming
		// order rather than an empty string.
		currentSortString = getCurrentSortString();
		
		mCurrentAdapter = new NewsChanelCurrentAdapter(mContext, listNewsChannelCurrent);
		views.gridview_current.setAdapter(mCurrentAdapter);
		views.gridview_current.setOnItemClickListener(currentFItemClickListener);
		
		mMoreAdapter = new NewsChanelMoreAdapter(mContext, listNewsChannelNoSort);
		views.gridview_more.setAdapter(mMoreAdapter);
		views.gridview_more.setOnItemClickListener(moreItemClickListener);
	}
	private final AdapterView.OnItemClickListener currentFItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Every channel but a status 2 one (不能订阅) may leave the current list.
			NewsChanneleBean item = listNewsChannelCurrent.get(position);
			//从我的频道里添加到其他频道里
			if (item.status != 2){
				// Removed by object, then inserted at index 0 so the channel shows first in the
				// "more" grid; both lists changed, so both adapters are notified.
				listNewsChannelCurrent.remove(item);
				listNewsChannelNoSort.add(0, item);
				mMoreAdapter.notifyDataSetChanged();
				mCurrentAdapter.notifyDataSetChanged();
			}
		}
	};
	private final AdapterView.OnItemClickListener moreItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The current list is capped at 16 channels; taps on the "more" grid are ignored once
			// it is full.
			if(listNewsChannelCurrent.size() < 16){
				// position indexes the "more" list, because this listener is attached to the grid
				// bound to mMoreAdapter.
				NewsChanneleBean item = listNewsChannelNoSort.get(position);
				listNewsChannelCurrent.add(item);
				listNewsChannelNoSort.remove(item);
				mMoreAdapter.notifyDataSetChanged();
				mCurrentAdapter.notifyDataSetChanged();
			}
		}
	};
	
	private String getCurrentSortString(){
		StringBuilder buf = new StringBuilder();
		// Separators go only between items, so [5, 9] gives "5,9"; an empty list gives "".
		if(this.listNewsChannelCurrent != null && this.listNewsChannelCurrent.size() != 0){
			for(int i = 0 ; i < listNewsChannelCurrent.size() ; i++){
				NewsChanneleBean item = listNewsChannelCurrent.get(i);
				buf.append(item.channelId);
				if(i < listNewsChannelCurrent.size() - 1)
					buf.append(",");
			}
		}else{
			buf.append("");
		}
		String value = buf.toString();
		return value;
	}
}
