/*
 * Shows the common phrases for one record type, lets the user toggle them, and returns the
 * selection as a string under `HEALTHSELF_COMMONWORDS_STRING_KEY`. `getListData` first reads a
 * saved `CommonWordsList` for the type. If none exists, `loadData` parses the type's asset JSON on
 * a worker thread, then saves and shows it on the UI thread. The add and delete screens receive
 * the current `cashData`, and any OK result from them reloads the saved copy. Only type ids 0, 1
 * and 3 map to data; any other id leaves the list empty.
 */
package com.torrerix.resident.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.AssetsUtil;
import base.library.basetools.StringUtils;
import base.view.menutopview.MenuTopListener;

import com.alibaba.fastjson.JSON;
import com.torrerix.common.healthself.CommonWordsBean;
import com.torrerix.common.healthself.CommonWordsList;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.HealthSelfCommonWordsAdapter;

import config.ui.BaseAppActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * 常用语列表
 * 
 */
@InjectLayer(R.layout.healthself_common_words_activity_lay)
public class HealthSelfCommonWordsActivity extends BaseAppActivity implements MenuTopListener {

	public static final String HEALTHSELF_COMMONWORDS_DATA_KEY = "HEALTHSELF_COMMONWORDS_DATA_KEY";
	public static final String HEALTHSELF_COMMONWORDS_STRING_KEY = "HEALTHSELF_COMMONWORDS_STRING_KEY";

	@InjectAll
	Views views;

	private HealthSelfCommonWordsAdapter mAdapter;
	/**
	 * Whole phrase list for the current type; it is passed to the add and delete screens and may
	 * still be null when they are opened.
	 */
	private CommonWordsList cashData = null;
	private final ArrayList<CommonWordsBean> wordslist = new ArrayList<CommonWordsBean>();
	/**
	 * Mirrors the items whose `isSelected` flag is true, in the order they were toggled.
	 */
	private final ArrayList<CommonWordsBean> selectWordslist = new ArrayList<CommonWordsBean>();
	
	private int typeId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mymenutop.setCenterText("常用语");
		mymenutop.setRightText("确定");
		
		typeId = getIntent().getIntExtra("HEALTHSELF_RECORD_TYPE_KEY", 0);

		mAdapter = new HealthSelfCommonWordsAdapter(mContext, wordslist);
		views.listView.setAdapter(mAdapter);
		getListData();

		views.addWordView.setOnClickListener(mClickListener);
		views.deleteWordView.setOnClickListener(mClickListener);
		views.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The bean's flag is flipped in place, so the adapter shows the change, and
				// `updateSelectWordsList` keeps the selection list in step.
				CommonWordsBean item = (CommonWordsBean) views.listView.getItemAtPosition(position);
				item.isSelected = !item.isSelected;
				updateSelectWordsList(item);
				mAdapter.notifyDataSetChanged();
			}
		});
		
		// Runs after `getListData`. When the saved copy was found, the selections just rebuilt
		// from saved flags are discarded here. On the asset path, the list is filled later on the
		// UI thread, after this line.
		selectWordslist.clear();
	}

	/**
	 * Toggles membership by `equals`. Returning right after `remove` stops the for-each loop
	 * before it can continue over the modified list.
	 */
	private void updateSelectWordsList(CommonWordsBean select) {
		for (CommonWordsBean item : selectWordslist) {
			if (select.equals(item)) {
				selectWordslist.remove(item);
				return;
			}
		}
		selectWordslist.add(select);
	}
	
	private String getSelectWords(){
		return StringUtils.appendString(selectWordslist, ",");
	}

	// typeId: 0 血压, 1 身高体重, 3 血糖
	private void getListData() {
		// For a type id other than 0, 1 or 3, `cashData` stays null and `loadData` runs. That
		// reads no asset, saves nothing and leaves the list as it was.
		if(typeId == 0){
			cashData = BaseUtil.getBean(mContext, "healthself", "bloodpressure", CommonWordsList.class);
		}else if(typeId == 1){
			cashData = BaseUtil.getBean(mContext, "healthself", "height_weight", CommonWordsList.class);
		}else if(typeId == 3){
			cashData = BaseUtil.getBean(mContext, "healthself", "bloodglucose", CommonWordsList.class);
		}
		
		// The saved copy takes priority, so the asset file is read only when nothing has been
		// saved for this type.
		if (cashData == null) {
			loadData();
		} else {
			reflashListView();
		}
	}

	private void reflashListView() {
		// If nothing loaded, the current list and selection are left untouched.
		if (cashData != null && cashData.wordlist != null) {
			wordslist.clear();
			wordslist.addAll(cashData.wordlist);
			selectWordslist.clear();
			for (CommonWordsBean item : wordslist) {
				if (item.isSelected) {
					selectWordslist.add(item);
				}
			}
			mAdapter.notifyDataSetChanged();
		}
	}

	private void saveData() {
		if(typeId == 0){
			BaseUtil.saveBean(mContext, "healthself", "bloodpressure", cashData);
		}else if(typeId == 1){
			BaseUtil.saveBean(mContext, "healthself", "height_weight", cashData);
		}else if(typeId == 3){
			BaseUtil.saveBean(mContext, "healthself", "bloodglucose", cashData);
		}
	}

	private void loadData() {
		// The asset is read off the UI thread. `cashData` is assigned on the worker and then used
		// on the UI thread through `runOnUiThread`.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String wordsString = null;
					if(typeId == 0){
						wordsString = AssetsUtil.getString(mContext, "commonwords" + File.separator + "bloodpressure.json");
					}else if(typeId == 1){
						wordsString = AssetsUtil.getString(mContext, "commonwords" + File.separator + "height_weight.json");
					}else if(typeId == 3){
						wordsString = AssetsUtil.getString(mContext, "commonwords" + File.separator + "bloodglucose.json");
					}
					
					if (!TextUtils.isEmpty(wordsString)) {
						cashData = JSON.parseObject(wordsString, CommonWordsList.class);
					}
				} catch (Exception e) {
					// A read or parse error leaves `cashData` null, and `saveData` is still called
					// with that null.
					cashData = null;
				}

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Saving before refreshing means the next `getListData` finds the saved
						// copy and skips the asset read.
						saveData();
						reflashListView();
					}
				});
			}
		}).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result reloads the list, whichever of the two request codes it came from.
		if (resultCode == Activity.RESULT_OK) {
			getListData();
		}
	}

	private final View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.addWordView) {
				Intent intent = IntentFactory.getHealthSelfAddCommonWordsActivity();
				intent.putExtra(HEALTHSELF_COMMONWORDS_DATA_KEY, cashData);
				intent.putExtra("HEALTHSELF_RECORD_TYPE_KEY", typeId);
				startActivityForResult(intent, 100);
			} else if (v.getId() == R.id.deleteWordView) {
				Intent intent = IntentFactory.getHealthSelfCommonWordsDeleteActivity();
				intent.putExtra(HEALTHSELF_COMMONWORDS_DATA_KEY, cashData);
				intent.putExtra("HEALTHSELF_RECORD_TYPE_KEY", typeId);
				startActivityForResult(intent, 101);
			}
		}
	};

	// ---------------------内部类
	class Views {

		@InjectView(id = R.id.listView)
		ListView listView;
		@InjectView(id = R.id.addWordView)
		LinearLayout addWordView;
		@InjectView(id = R.id.deleteWordView)
		LinearLayout deleteWordView;
	}

	@Override
	public void onMenuTopClick(View MenuView, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		} else if (vID == R.id.menutop_right) {
			// The confirm button always returns `RESULT_OK` with the current selection string,
			// even when nothing is selected.
			Intent intent = new Intent();
			intent.putExtra(HEALTHSELF_COMMONWORDS_STRING_KEY, getSelectWords());
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}
}
