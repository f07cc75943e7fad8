/*
 * Lets the user drill down through area levels fetched from the server, then returns the ids and
 * names of the chosen path to the caller as an activity result. listAllDatas is a stack of fetched
 * levels whose top is copied into listDatas for the list, and listSelect holds the items picked on
 * the levels below the top. A click on an item with children fetches and pushes the next level,
 * and back pops a level and trims the picks. Without AREA_ID_KEY, finishing also fetches the
 * children of the last pick and returns them under AREA_LIST_KEY; with it, a single pick ends the
 * screen.
 */
package com.torrerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import base.library.baseioc.extend.SingleStringAdapter;
import base.library.basetools.ListUtils;
import base.view.menutopview.MenuTopListener;

import com.torrerix.AppUtil;
import com.torrerix.YktHttp;
import com.torrerix.common.area.AreaResult;
import com.torrerix.common.area.AreaResultBean;
import com.torrerix.library.R;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import java.util.ArrayList;

public class Common_AreaSelect_Activity extends BaseAppActivity implements
		MenuTopListener {
	/**
	 * These keys are used both for the incoming extras and for the result data.
	 */
	public static final String AREA_ID_KEY = "AREA_ID_KEY";
	public static final String AREA_NAME_KEY = "AREA_NAME_KEY";
	public static final String AREA_LIST_KEY = "AREA_LIST_KEY";
	private String mAreaId;
	Views views = new Views();
	private long time_Click = 0;
	private SingleStringAdapter<AreaResultBean> areaAdapter;
	/**
	 * Stack of fetched levels, where the last entry is the level on screen.
	 */
	private final ArrayList<ArrayList<AreaResultBean>> listAllDatas = new ArrayList<ArrayList<AreaResultBean>>();
	private final ArrayList<AreaResultBean> listDatas = new ArrayList<AreaResultBean>();
	/**
	 * Picked items in level order; setListDatas keeps only the first size-1 of them, one per level
	 * below the top.
	 */
	private final ArrayList<AreaResultBean> listSelect = new ArrayList<AreaResultBean>();

	class Views {
		ListView commonListView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitContentView(R.layout.area_select_lay);
		mymenutop.setCenterText("地区选择");
		// A passed area id puts the screen in single-pick mode, so the click handler finishes on
		// the first pick.
		if (mBundle != null && mBundle.containsKey(AREA_ID_KEY)) {
			mAreaId = getIntent().getStringExtra(AREA_ID_KEY);
		}
		// This first setListDatas call runs with an empty stack, so the adapter is created and
		// attached before any data arrives.
		views.commonListView = (ListView) findViewById(R.id.commonListView);
		setListDatas();
		views.commonListView.setOnItemClickListener(myOnItemClickListener);

		// Without a preset id the top level is fetched. With one, a list handed in under
		// AREA_LIST_KEY is shown directly and the request is skipped.
		if (TextUtils.isEmpty(mAreaId)) {
			doHttpGetArea(mAreaId, "0");
		} else {
			if (mBundle != null && mBundle.containsKey(AREA_LIST_KEY)) {
				@SuppressWarnings("unchecked")
				ArrayList<AreaResultBean> listTemps = (ArrayList<AreaResultBean>) mBundle
						.getSerializable(AREA_LIST_KEY);
				listAllDatas.add(listTemps);
				setListDatas();
			} else {
				doHttpGetArea(mAreaId, "1");
			}
		}
	}

	private final AdapterView.OnItemClickListener myOnItemClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Each click records its item before deciding, so listSelect already holds the last
			// pick when finishActivityOk reads it.
			AreaResultBean result = ((AreaResultBean) ((Adapter) parent
					.getAdapter()).getItem(position));
			if (result != null) {
				listSelect.add(result);
			}
			if (TextUtils.isEmpty(mAreaId)) {
				// hasChild 1 fetches and pushes the next level and 0 ends the selection; any other
				// value only records the pick.
				if (result != null && result.getHasChild() == 1) {
					doHttpGetArea(result.getAreaId() + "", "0");
				}
				if (result != null && result.getHasChild() == 0) {
					finishActivityOk();
				}
			} else {
				finishActivityOk();
			}
		}
	};

	protected void setListDatas() {
		if (listAllDatas != null && listAllDatas.size() > 0) {
			// Shows only the top level of the stack; with an empty stack the list is just emptied.
			int index = listAllDatas.size() - 1;
			listDatas.clear();
			listDatas.addAll(listAllDatas.get(index));
		} else {
			listDatas.clear();
		}
		{// 当listAllDatas被删除的时候 listSelect也要删除
			// Example: after a province and a city are picked, three levels are stacked and
			// listSelect holds two picks; back pops to two levels and this block keeps only the
			// province.
			int size = listAllDatas.size();
			ArrayList<AreaResultBean> tempList = new ArrayList<AreaResultBean>();
			for (int i = 0; i < size - 1; i++) {
				tempList.add(listSelect.get(i));
			}
			listSelect.clear();
			listSelect.addAll(tempList);
			tempList = null;
		}
		// The adapter wraps listDatas itself, so later refills only need notifyDataSetChanged.
		if (areaAdapter == null) {
			areaAdapter = new SingleStringAdapter<AreaResultBean>(mContext,
					listDatas, R.layout.common_stringadapter_item,
					R.id.stringadapter_listitem_text,
					R.id.stringadapter_listitem_image);
			areaAdapter.setShowImgIcon(false);
			views.commonListView.setAdapter(areaAdapter);
		} else {
			areaAdapter.notifyDataSetChanged();
		}
	}

	private void doHttpGetArea(String areaID, String isCommunity) {
		showLoading();
		YktHttp.sysGetArea(areaID, "1").doHttp(AreaResult.class,
				new JsonHttpHandler() {

					@Override
					public void httpCallBack(Object resultObject,
							String resultString, int status) {
						AreaResult result = (AreaResult) resultObject;
						dismissLoading();
						// Only a reply with ret 1 changes state, and a non-empty list is copied
						// and pushed as a new level. In drill-down mode an empty list means the
						// last pick has no deeper level, so the screen finishes.
						if (result != null && result.getRet() == 1) {
							if (result.getAreaList() != null
									&& result.getAreaList().size() > 0) {
								ArrayList<AreaResultBean> tempList = new ArrayList<AreaResultBean>();
								tempList.addAll(result.getAreaList());
								listAllDatas.add(tempList);
								setListDatas();
							} else {
								if (TextUtils.isEmpty(mAreaId)) {
									finishActivityOk();
								}
							}
						}
					}
				});
	}

	private void doHttpGetCommunity(String areaID) {
		showLoading();
		YktHttp.sysGetArea(areaID, "1").doHttp(AreaResult.class,
				new JsonHttpHandler() {
					@Override
					public void httpCallBack(Object resultObject,
							String resultString, int status) {
						AreaResult result = (AreaResult) resultObject;
						dismissLoading();
						// A null reply still finishes the screen, just without a community list.
						if (result != null) {
							finishActivityOk(result.getAreaList());
						} else {
							finishActivityOk(null);
						}
					}
				});
	}

	private void finishActivityOk(ArrayList<AreaResultBean> listCommunitys) {
		Intent intent = new Intent();
		Bundle data = new Bundle();
		// AppUtil builds the id and name strings from all the picks, in order.
		data.putString(AREA_ID_KEY, AppUtil.getAreaIDFormList(listSelect));
		data.putString(AREA_NAME_KEY, AppUtil.getAreaNameFormList(listSelect));
		// The list is attached only when it is non-empty, so callers see AREA_LIST_KEY only when
		// children came back.
		if (!ListUtils.isEmpty(listCommunitys)) {
			data.putSerializable(AREA_LIST_KEY, listCommunitys);
		}
		intent.putExtras(data);
		setResult(RESULT_OK, intent);
		finish();
	}

	private void finishActivityOk() {
		// In drill-down mode the children of the last pick are fetched first and returned through
		// the overload. With nothing picked, or in single-pick mode, the result carries only ids
		// and names.
		if (TextUtils.isEmpty(mAreaId)) {// 没有选择地区
			if (ListUtils.getSize(listSelect) > 0) {
				String tempAreaId = listSelect.get(listSelect.size() - 1)
						.getAreaId();
				doHttpGetCommunity(tempAreaId);
			} else {
				finishActivityOk(null);
			}
		} else {
			finishActivityOk(null);
		}
	}

	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			// Back is acted on only when AppUtil.isTrueBackFragment accepts the previous click
			// time, which is then refreshed.
			if (AppUtil.isTrueBackFragment(time_Click)) {
				time_Click = System.currentTimeMillis();
				// At one level or none, the picks are dropped and the screen closes without
				// setting a result. At deeper levels, only the top level is popped.
				if (listAllDatas.size() <= 1) {
					listSelect.clear();
					finish();
				} else {
					int size = listAllDatas.size();
					listAllDatas.remove(size - 1);
					setListDatas();
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handled the same way as the top-bar back button. A rejected press is consumed with true,
		// and a popped level also returns true so the activity stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (AppUtil.isTrueBackFragment(time_Click)) {
				time_Click = System.currentTimeMillis();
				if (listAllDatas.size() <= 1) {
					listSelect.clear();
					return super.onKeyDown(keyCode, event);
				} else {
					int size = listAllDatas.size();
					listAllDatas.remove(size - 1);
					setListDatas();
					return true;
				}
			} else {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
