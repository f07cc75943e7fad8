/*
 * Shows one family member's self-recorded health entries in a paged pull-to-refresh list, with a
 * grid panel that filters the list by record type. onCreate reads the member from the intent,
 * builds the type grid and list, then fetches the first page. Picking a type stores typeId and
 * reloads from the start; scrolling down fetches the next page after the last row's rowsId.
 * Tapping a row opens the editor for that record's type, and onActivityResult applies the returned
 * delete or update to the loaded list in place.
 */
package com.torrerix.resident.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.https.config.JsonHttpListener;
import base.view.xlistview.XListView;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.healthself.HealthListBean;
import com.torrerix.common.healthself.HealthSelfListResult;
import com.torrerix.common.healthself.HealthSelfTypeBean;
import com.torrerix.common.resident.FamilyMemberBean;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.HealthSelfItemListAdapter;
import com.torrerix.resident.adapter.HealthSelfRecordGridAdapter;

import config.ui.AppActivity;

import java.util.ArrayList;

public class HealthSelfAllRecordActivity extends AppActivity implements XListView.IXListViewListener{
	/**
	 * Result extra read in onActivityResult: 0 removes the record from the list, any other value
	 * copies the edited fields; a missing extra also reads as 0.
	 */
	public static final String HEALTHSELF_RECORD_ITEM_OPERATE_KEY = "HEALTHSELF_RECORD_ITEM_OPERATE_KEY";
	
	private LinearLayout backBtn;
	private LinearLayout typeOverView;
	private LinearLayout recordNameView;
	private TextView recordName;
	private ImageView arrowView;
	private XListView recordListView;
	private GridView typeGridView;
	
	private FamilyMemberBean memberBean;
	private HealthSelfRecordGridAdapter gridAdapter;
	private HealthSelfItemListAdapter mAdapter;
	/**
	 * Flipped by switchTypeListView; starting false means the first toggle shows the type panel.
	 */
	private boolean isTypeListShow = false;
	private final ArrayList<HealthListBean> listDatas = new ArrayList<HealthListBean>();
	private final ArrayList<HealthSelfTypeBean>  typeDatas = new ArrayList<HealthSelfTypeBean>();
	/**
	 * Parallel to recordTypeArrary and recordLogoArrary by index, so entry i of all three makes
	 * one grid item; index 0 pairs with typeId 4, the unfiltered entry.
	 */
	private final String []recordNameArrary = new String[] { "所有记录", "血糖", "血压", "身高体重","检查" };
	private final int []recordTypeArrary = new int[] { 4, 3, 0, 1,2 };
	private final int []recordLogoArrary = new int[] {R.drawable.records_allrecords,R.drawable.records_bloodglucose,R.drawable.records_bloodpressure,R.drawable.records_heightandweight,R.drawable.records_check};
	/**
	 * Null until a grid pick, empty for the all-records entry, otherwise the decimal typeId; sent
	 * as the type filter on every fetch.
	 */
	private String typeId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.healthself_allrecord_activity_lay);
		
		backBtn = (LinearLayout) findViewById(R.id.backBtn);
		typeOverView = (LinearLayout) findViewById(R.id.typeOverView);
		recordNameView = (LinearLayout) findViewById(R.id.recordNameView);
		recordName = (TextView) findViewById(R.id.recordName);
		arrowView = (ImageView) findViewById(R.id.arrowView);
		recordListView = (XListView) findViewById(R.id.recordListView);
		typeGridView = (GridView) findViewById(R.id.typeGridView);
		
		
		// Every fetch uses memberBean.memberId, so without a member the activity finishes and
		// returns before any adapter or listener is set up.
		memberBean = (FamilyMemberBean) getIntent().getSerializableExtra("HEALTHSELF_MEMBER_ITEM_KEY");
		if(memberBean == null)
		{
			finish();
			ToastUtil.makeShortToast(mContext, "数据异常");
			return;
		}
		
		initTypeData();
		gridAdapter = new HealthSelfRecordGridAdapter(mContext, typeDatas);
		typeGridView.setAdapter(gridAdapter);
		typeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				HealthSelfTypeBean typeBean = (HealthSelfTypeBean) typeGridView.getItemAtPosition(position);
				if(typeBean!=null)
				{
					recordName.setText(typeBean.name);
					// type 4 stands for all records, queried without a type filter
					if(typeBean.typeId!=4)
					{
						typeId = "" + typeBean.typeId;
					
					}
					else
						typeId = "";
					// An empty lastId asks for the first page under the new filter, which makes
					// the callback replace the list rather than append.
					doHttpGetHealthItem("");
					// Called from a pick in the shown panel, this toggle hides the panel again and
					// restores the down arrow.
					switchTypeListView();
				}
				
			}
		});
		mAdapter = new HealthSelfItemListAdapter(mContext, listDatas, true);
		recordListView.setAdapter(mAdapter);
		// Both gestures call back into this activity's onRefresh and onLoadMore through the
		// listener set below.
		recordListView.setPullLoadEnable(true);
		recordListView.setPullRefreshEnable(true);
		recordListView.setXListViewListener(this);
		
		recordNameView.setOnClickListener(mClickListener);
		backBtn.setOnClickListener(mClickListener);
		
	    recordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    	@Override
	    	public void onItemClick(AdapterView<?> parent, View view, int position,
	    			long id) {
	    		HealthListBean listBean = (HealthListBean) recordListView.getItemAtPosition(position);
	    		if(listBean!=null)
	    		{
	    			// Chooses the editor by typeId (0, 1, 2, or 3 with bloodSugarType 0 or 1); any
	    			// other combination opens nothing. All use request code 100, and
	    			// onActivityResult does not check it.
	    			if(listBean.typeId == 0)
    				{
    					Intent newIntent = IntentFactory.getHealthSelfBloodpressureActivity();
    					newIntent.putExtra("HEALTHSELF_RECORD_ITEM_KEY", listBean);
    					newIntent.putExtra("HEALTHSELF_MEMBER_ITEM_KEY", memberBean);
    					startActivityForResult(newIntent,100);
    				}
    				else if(listBean.typeId == 1)
    				{
    					Intent newIntent = IntentFactory.getHealthSelfHeightWeightActivity();
    					newIntent.putExtra("HEALTHSELF_RECORD_ITEM_KEY", listBean);
    					newIntent.putExtra("HEALTHSELF_MEMBER_ITEM_KEY", memberBean);
    					startActivityForResult(newIntent,100);
    				}
	    			else if(listBean.typeId == 2)
    				{
    					Intent newIntent = IntentFactory.getHealthSelfCheckRecordActivity();
    					newIntent.putExtra("HEALTHSELF_RECORD_ITEM_KEY", listBean);
    					newIntent.putExtra("HEALTHSELF_MEMBER_ITEM_KEY", memberBean);
    					startActivityForResult(newIntent,100);
    				}
    				else if(listBean.typeId == 3 && listBean.bloodSugarType == 0)
    				{
    					Intent newIntent = IntentFactory.getHealthSelfBloodglucoseActivity();
    					newIntent.putExtra("HEALTHSELF_RECORD_ITEM_KEY", listBean);
    					newIntent.putExtra("HEALTHSELF_MEMBER_ITEM_KEY", memberBean);
    					newIntent.putExtra("HEALTHSELF_BLOODGLUCOSE_TYPE_KEY", 0);
    					startActivityForResult(newIntent,100);
    				}
	    			else if(listBean.typeId == 3 && listBean.bloodSugarType == 1)
    				{
    					Intent newIntent = IntentFactory.getHealthSelfBloodglucoseActivity();
    					newIntent.putExtra("HEALTHSELF_RECORD_ITEM_KEY", listBean);
    					newIntent.putExtra("HEALTHSELF_BLOODGLUCOSE_TYPE_KEY", 1);
    					newIntent.putExtra("HEALTHSELF_MEMBER_ITEM_KEY", memberBean);
    					startActivityForResult(newIntent,100);
    				}
	    		}
			}
		});
	    
	    // First load: no cursor, and typeId still null, so no type filter is chosen yet.
	    doHttpGetHealthItem("");
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled; other results leave the list untouched.
		if(resultCode == Activity.RESULT_OK)
		{
			HealthListBean selectItem = (HealthListBean) data.getSerializableExtra("HEALTHSELF_RECORD_ITEM_KEY");
			int flag = data.getIntExtra(HEALTHSELF_RECORD_ITEM_OPERATE_KEY, 0);
			if(selectItem!=null)
			{
				// Removing inside the for-each is followed at once by break, so the iterator never
				// advances over the changed list.
				for(HealthListBean bean : listDatas)
				{
					// The returned record is a deserialized copy, so finding its row depends on
					// HealthListBean.equals, not on identity.
					if(selectItem.equals(bean))
					{
						//删除记录
						if(flag == 0)
							listDatas.remove(bean);
						else
						{
							//更新记录
							bean.bloodSugar = selectItem.bloodSugar;
							// Fields are copied into the existing bean so the row keeps its place;
							// typeId and rowsId are not copied.
							bean.diaStolic = selectItem.diaStolic;
							bean.syStolic = selectItem.syStolic;
							bean.height = selectItem.height;
							bean.weight = selectItem.weight;
							bean.picUrl = selectItem.picUrl;
							bean.recordDate = selectItem.recordDate;
							bean.remark = selectItem.remark;
						}
						mAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
	}


	private void initTypeData() {
		// Clearing first keeps a repeat call from adding the five entries twice.
		typeDatas.clear();
		for(int i=0 ;i< recordNameArrary.length;i++)
		{
			HealthSelfTypeBean type = new HealthSelfTypeBean();
			type.name = recordNameArrary[i];
			type.typeId = recordTypeArrary[i];
			type.iconId = recordLogoArrary[i];
			typeDatas.add(type);
		}
	}
	
	/**
	 * Keeps panel visibility and arrow direction in step with isTypeListShow: up when shown, down
	 * when hidden.
	 */
	private void switchTypeListView() {
		isTypeListShow = !isTypeListShow;
		if (isTypeListShow) {
			typeOverView.setVisibility(View.VISIBLE);
			arrowView.setImageResource(R.drawable.arrow_up_gray);
		} else {
			typeOverView.setVisibility(View.GONE);
			arrowView.setImageResource(R.drawable.arrow_down_gray);
		}
	}
	
	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Shared by the record-name header, which opens or closes the type panel, and the back
			// button.
			if(v.getId() == R.id.recordNameView)
			{
				switchTypeListView();
			}
			else if(v.getId() == R.id.backBtn)
			{
				finish();
			}
		}
	};
	
	
	private void doHttpGetHealthItem(final String lastId) {
		// Arguments are member id, an empty string, the type filter, the paging cursor and a page
		// size of "20"; the callback runs for both first pages and appended pages.
		YktHttp.healthGetHealthItem(memberBean.memberId, "", typeId, lastId,"20").doHttp(HealthSelfListResult.class,
				new JsonHttpListener() {

					@Override
					public void httpCallBack(Object resultObject, String resultString, int status) {
						HealthSelfListResult result = (HealthSelfListResult) resultObject;
						if (result != null && result.ret == 1) {
							if (result.healthList != null) {
								// An empty cursor means this response is a first page, so older
								// rows are dropped before adding; otherwise the rows are appended.
								if(TextUtils.isEmpty(lastId))
								{
									listDatas.clear();
								}
								listDatas.addAll(result.healthList);
								mAdapter.notifyDataSetChanged();
								// A full page of 20 rows keeps pull-to-load on, and anything
								// shorter turns it off.
								if(result.healthList.size()<20)
								{
									recordListView.setCanLoading(false);
								}
								else
									recordListView.setCanLoading(true);
								
							}
						}
						// Runs on failure, a non-1 ret or a null healthList too, so the pull
						// indicators never stay stuck.
						recordListView.stopRefreshAndLoading();
					}
					@Override
					public boolean httpCallBackFilter(String resultString,
							int status) {
						return false;
					}
				});
	}


	@Override
	public void onRefresh() {
		doHttpGetHealthItem("");
	}


	@Override
	public void onLoadMore() {
		// The cursor is the last loaded row's rowsId; with 20 rows it is taken from index 19. With
		// an empty list this falls back to a first-page fetch.
		if(listDatas!=null && listDatas.size()>0)
			doHttpGetHealthItem(""+listDatas.get(listDatas.size()-1).rowsId);
		else
			doHttpGetHealthItem("");
	}


}
