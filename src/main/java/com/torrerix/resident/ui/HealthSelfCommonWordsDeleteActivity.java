/*
 * Shows the common phrases passed in through the intent as a tappable list with every selection
 * cleared, and lets the user toggle phrases on and off. Selection is tracked twice, in each bean's
 * isSelected flag and in selectWordslist, and the click handler updates both together. The right
 * menu button removes the chosen phrases from the passed-in list, saves that list under a key
 * picked by the record type, and finishes with RESULT_OK. If nothing is chosen, it shows a toast
 * and saves nothing.
 */
package com.torrerix.resident.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.common.healthself.CommonWordsBean;
import com.torrerix.common.healthself.CommonWordsList;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.HealthSelfCommonWordsAdapter;

import config.ui.BaseAppActivity;

import java.util.ArrayList;

/**
 * 健康记录-删除常用语
 */
@InjectLayer(R.layout.common_listview_lay)
public class HealthSelfCommonWordsDeleteActivity extends BaseAppActivity implements MenuTopListener{
	
	@InjectView(id=R.id.listview)
	ListView listview;

	/**
	 * Holds the same bean objects as cashData.wordlist, so flipping isSelected on a tapped row
	 * also changes the bean inside cashData.
	 */
	private final ArrayList<CommonWordsBean> listData = new ArrayList<CommonWordsBean>();
	private int typeId;
	private CommonWordsList cashData;
	private final ArrayList<CommonWordsBean> selectWordslist = new ArrayList<CommonWordsBean>();
	private HealthSelfCommonWordsAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mymenutop.setCenterText("删除常用语");
		mymenutop.setRightText("删除");
		
		cashData = (CommonWordsList) getIntent().getSerializableExtra("HEALTHSELF_COMMONWORDS_DATA_KEY");
		if(cashData!= null && cashData.wordlist !=null){
			for (CommonWordsBean item : cashData.wordlist){
				// Clears any flag carried over in the serialized data so the list always opens
				// with nothing selected.
				item.isSelected = false;
				listData.add(item);
			}
				
			mAdapter = new HealthSelfCommonWordsAdapter(mContext, listData);
			listview.setAdapter(mAdapter);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(android.widget.AdapterView<?> parent,
						android.view.View view, int position, long id) {
					CommonWordsBean item = (CommonWordsBean) listview.getItemAtPosition(position);
					item.isSelected = !item.isSelected;
					updateSelectWordsList(item);
					
					mAdapter.notifyDataSetChanged();
				}
			});
		}
	
		// Defaults to 0 when the extra is missing, which saveData maps to the blood pressure key.
		typeId = getIntent().getIntExtra("HEALTHSELF_RECORD_TYPE_KEY", 0);
	}

	/**
	 * Toggles membership: an equal bean already in the list is removed and the method returns at
	 * once, before the loop continues over the changed list; otherwise the bean is appended.
	 * Tapping the same row twice leaves the list as it was.
	 */
	private void updateSelectWordsList(CommonWordsBean select) {
		
		for(CommonWordsBean item : selectWordslist){
			if(select.equals(item)){
				selectWordslist.remove(item);
				return;
			}
		}
		selectWordslist.add(select);
	}
	
	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		}else if(vID == R.id.menutop_right){
			if (selectWordslist.size() != 0) {
				for(CommonWordsBean item : selectWordslist){
					// contains and remove both match by equals, and each removes only the first
					// matching element.
					if(cashData.wordlist.contains(item))
						cashData.wordlist.remove(item);
				}
				
				saveData();
				
				setResult(Activity.RESULT_OK);
				finish();
			}else{
				ToastUtil.makeShortToast(mContext, "请选择要删除的常用语");
			}
		}
	}

	/**
	 * Stores the trimmed list under a key chosen by typeId: 0 for blood pressure, 1 for height and
	 * weight, 3 for blood glucose. Any other value stores nothing, but the caller still finishes
	 * with RESULT_OK.
	 */
	private void saveData() {
		if(typeId == 0){
			BaseUtil.saveBean(mContext, "healthself", "bloodpressure", cashData);
		}else if(typeId == 1){
			BaseUtil.saveBean(mContext, "healthself", "height_weight", cashData);
		}else if(typeId == 3){
			BaseUtil.saveBean(mContext, "healthself", "bloodglucose", cashData);
		}
	}

}
