/*
 * Shows the user's follow-up records in a pull-to-refresh, load-more list, loading 20 records per
 * request and using the last loaded item's rowsId as the paging cursor. onCreateView sets up the
 * list, loads the first page and registers with EventBus. An item click opens the detail screen
 * with the item serialized into the intent. When a FollowUpItemWriteEvent reports a change, the
 * matching row is marked as written and redrawn. onDestroy unregisters from EventBus.
 */
package com.torrerix.resident.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import base.library.baseioc.annotation.InjectFragment;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.xlistview.XListView;

import com.torrerix.YktHttp;
import com.torrerix.common.eventbus.FollowUpItemWriteEvent;
import com.torrerix.common.followup.FollowUpListItemBean;
import com.torrerix.common.followup.FollowUpListResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.ElectronFollowUpListAdapter;

import config.http.JsonHttpHandler;
import config.ui.AppFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

@InjectFragment(isRefresh=true)
public class ElectronFollowUpFragment extends AppFragment
        implements XListView.IXListViewListener {

    private final ConfigApplication app = ConfigApplication.getApplication();

    private XListView converList;
    private ElectronFollowUpListAdapter mAdapter;

    /**
     * Shared by the adapter and the paging logic. A refresh clears it, while load-more appends to
     * it.
     */
    private final ArrayList<FollowUpListItemBean> dataList =
            new ArrayList<FollowUpListItemBean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.xlist_common_lay_nodivider, null);

        converList = (XListView) mView.findViewById(R.id.converList);
        mAdapter = new ElectronFollowUpListAdapter(mContext,dataList);
        converList.setAdapter(mAdapter);
        converList.setPullLoadEnable(true);
        converList.setPullRefreshEnable(true);
        converList.setXListViewListener(this);

        converList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Looks the row up through the list view rather than dataList; a null item is
				// ignored.
				FollowUpListItemBean item = (FollowUpListItemBean) converList.getItemAtPosition(position);
				if(item != null) {
					Intent intent = IntentFactory.getElectronFollowUpDetailActivity();
					BaseUtil.serializablePut(intent, item);
					startActivity(intent);
				}
			}
		});
        
        doHttpFlupGetFollowupList("");

        // The check avoids registering twice when the view is created again on the same fragment
        // instance.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mView;
    }
    
	/**
	 * EventBus calls this on the main thread because of the method name. It marks only the first
	 * item whose flupId matches, setting writeStatus to 1, then stops scanning.
	 */
	public void onEventMainThread(FollowUpItemWriteEvent event) {
    	if(event!=null && event.isChanged){
    		for(FollowUpListItemBean item : dataList) {
    			if(event.flupId.equals(item.flupId)) {
    				item.writeStatus = 1;
    				mAdapter.notifyDataSetChanged();
    				break;
    			}
    		}
    	}
    }
    
    @Override
    public void onDestroy() {
    	 super.onDestroy();
    	 EventBus.getDefault().unregister(this);
    }

    /**
     * An empty lastId means first page, and the callback clears the list before adding results.
     * The page size "20" must match the size < 20 check below.
     */
    private void doHttpFlupGetFollowupList(final String lastId) {
        YktHttp.flupGetFollowupList(app.getUserID(), lastId, "20")
                .doHttp(FollowUpListResult.class,
                        new JsonHttpHandler() {

							@Override
							public void httpCallBack(Object resultObject,
									String resultString, int status) {
								FollowUpListResult result = (FollowUpListResult) resultObject;
								if(result!=null && result.ret == 1
										&& result.flupList != null) {
									if(TextUtils.isEmpty(lastId)) {
										dataList.clear();
									}
									dataList.addAll(result.flupList);
									mAdapter.notifyDataSetChanged();
									// A short page marks the end of the list. For example, 13
									// results disable further loading, while exactly 20 keep it
									// enabled.
									if(result.flupList.size() < 20) {
										converList.setCanLoading(false);
									} else {
										converList.setCanLoading(true);
									}
								}
								// Runs whether or not the request succeeded, so the refresh and
								// loading indicators never stay stuck.
								converList.stopRefreshAndLoading();
							}
                        });
    }

    public void onRefresh() {
        doHttpFlupGetFollowupList("");
    }

    /**
     * Continues from the last item's rowsId. With an empty list, it falls back to a first-page
     * load.
     */
    public void onLoadMore() {
        if(dataList.size() > 0) {
            doHttpFlupGetFollowupList(
                    dataList.get(dataList.size() - 1).rowsId);
        } else {
            doHttpFlupGetFollowupList("");
        }
    }
}
