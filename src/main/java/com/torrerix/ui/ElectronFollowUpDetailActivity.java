/*
 * Shows one electronic follow-up form for hypertension or diabetes, filled from a server record
 * and editable and submittable only while still unwritten. onCreate reads the list item from the
 * launch bundle, decides editability from its writeStatus, builds the symptom grid for its
 * flupType and then requests the full record; the HTTP callback stores followUpInfo and calls
 * reflashView to fill the fields. symptomList and drugList back the two adapters and are changed
 * in place by clicks, the drug dialog and reflashView. doHttpFlupAddFllowup validates the fields,
 * posts them as JSON and, on success, broadcasts a FollowUpItemWriteEvent before closing.
 */
package com.torrerix.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.ListUtils;
import base.library.basetools.StringUtils;
import base.library.basetools.TimeUtils;
import base.view.dialog.BaseDialogClickListener;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.torrerix.CommonApplication;
import com.torrerix.YktHttp;
import com.torrerix.adapter.SymptomDrugListAdapter;
import com.torrerix.adapter.SymptomItemAdapter;
import com.torrerix.common.CommonResult;
import com.torrerix.common.eventbus.FollowUpItemWriteEvent;
import com.torrerix.common.followup.FollowUpListItemBean;
import com.torrerix.common.followup.FollowupInfoResult;
import com.torrerix.common.followup.HealthSymptom;
import com.torrerix.common.followup.SymptomDrugItem;
import com.torrerix.dialog.DrugAddDialolg;
import com.torrerix.library.R;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ElectronFollowUpDetailActivity extends BaseAppActivity implements MenuTopListener{
	/**
	 * Supplies the user ID sent with the record request.
	 */
	private final CommonApplication app = CommonApplication.getApplication_2();
	/**
	 * Comma-separated symptom names for hypertension forms (flupType 4), split into symptomList
	 * entries by initView and matched by exact name against the saved symptom string.
	 */
	private final String hypertensionSymptom = "无症状,头痛头晕,恶心呕吐,眼花耳鸣,呼吸困难,心悸胸闷,鼻出血不止,四肢麻木,下肢水肿";
	/**
	 * Same for diabetes forms (flupType 5).
	 */
	private final String diabetesSymptom = "无症状,多饮,多食,多尿,视力模糊,感染,手脚麻木,下肢水肿";
	
	/**
	 * One HealthSymptom per grid cell; isSelect is the checked state the grid shows and the submit
	 * step reads.
	 */
	private final ArrayList<HealthSymptom> symptomList = new ArrayList<HealthSymptom>();
	private SymptomItemAdapter mSymptomAdapter;
	private SymptomDrugListAdapter mDrugAdapter;
	/**
	 * Set false when the item's writeStatus is non-zero; gates symptom toggling, editing drugs on
	 * tap, the add-drug button and which time is shown.
	 */
	private boolean canEdit = true;
	/**
	 * Medications shown and submitted; the final list is only cleared, refilled or appended to,
	 * with notifyDataSetChanged after each change.
	 */
	private final ArrayList<SymptomDrugItem> drugList = new ArrayList<SymptomDrugItem>();
	
	/**
	 * Holder for the form's widgets, filled by initView from the layout.
	 */
	class Views{
		TextView nameTv;
		ImageView sexImg;
		TextView sexTv;
		TextView ageTv;
		TextView areaTv;
		
		TextView timeTv;
		TextView typeName;
		LinearLayout xueyaView;
		EditText lowXueya;
		EditText highXueya;
		LinearLayout xuetangView;
		EditText xuetangET;
		EditText tanghuaET;
		EditText weightET;
		
		ImageView addDrugBtn;
		
		GridView gridView;
		ListView drugList;
		EditText beizhuET;
	}
	@InjectAll
	Views views;
	
	/**
	 * Item passed in the launch bundle; supplies flupId, flupType and writeStatus.
	 */
	private FollowUpListItemBean followUpItem;
	/**
	 * Null until the fetch callback runs; the callback stores whatever it receives, so resident or
	 * result can still be null.
	 */
	private FollowupInfoResult followUpInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitContentView(R.layout.electron_followup_detail_activity_lay);
		followUpItem = (FollowUpListItemBean) BaseUtil.serializableGet(mBundle,FollowUpListItemBean.class);
		// Without the item there is no flupId or flupType to work with, so the screen closes at
		// once.
		if(followUpItem == null){
			ToastUtil.makeShortToast(mContext, "数据异常");
			finish();
			return;
		}
		
		// writeStatus 0 means not yet written; only then is a 提交 button put in the top bar's right
		// slot.
		if(followUpItem.writeStatus == 0){
			canEdit = true;
			
			mymenutop.setRightView(R.layout.common_menuright_btn);
			menutop_right_btn = (TextView) mymenutop.getViewRight().findViewById(R.id.menutop_right_btn);
			menutop_right_btn.setText("提交");
		}else{
			canEdit = false;
		}
		
		mymenutop.setCenterText("电子随访表");
		
		// Must run before the adapters are made, since it fills symptomList and finds the views
		// they attach to.
		initView();
		
		views.addDrugBtn.setOnClickListener(mClickListener);
		
		mSymptomAdapter = new SymptomItemAdapter(mContext, symptomList);
        views.gridView.setAdapter(mSymptomAdapter);
        views.gridView.setOnItemClickListener(mSymptomItemClickListener);
        
        // canEdit is already settled here and handed to the drug adapter.
        mDrugAdapter = new SymptomDrugListAdapter(mContext, drugList, canEdit);
        views.drugList.setAdapter(mDrugAdapter);
        views.drugList.setOnItemClickListener(mDrugItemClickListener);
        
		// Started last so the callback's reflashView finds both adapters ready.
		doHttpFlupGetFollowupInfo();
	}
	
	/**
	 * Looks up each widget, then for flupType 4 or 5 sets the title, shows the matching
	 * measurement block and fills symptomList with unselected entries; any other type leaves the
	 * list empty and both blocks as the layout sets them.
	 */
	private void initView() {
		views = new Views();
		views.nameTv = (TextView) findViewById(R.id.nameTv);
		views.sexImg = (ImageView) findViewById(R.id.sexImg);
		views.sexTv = (TextView) findViewById(R.id.sexTv);
		views.ageTv = (TextView) findViewById(R.id.ageTv);
		views.areaTv = (TextView) findViewById(R.id.areaTv);
		views.timeTv = (TextView) findViewById(R.id.timeTv);
		views.typeName = (TextView) findViewById(R.id.typeName);
		views.xueyaView = (LinearLayout) findViewById(R.id.xueyaView);
		views.lowXueya = (EditText) findViewById(R.id.lowXueya);
		views.highXueya = (EditText) findViewById(R.id.highXueya);
		views.xuetangView = (LinearLayout) findViewById(R.id.xuetangView);
		views.xuetangET = (EditText) findViewById(R.id.xuetangET);
		views.tanghuaET = (EditText) findViewById(R.id.tanghuaET);
		views.weightET = (EditText) findViewById(R.id.weightET);
		
		views.addDrugBtn = (ImageView) findViewById(R.id.addDrugBtn);
		
		views.gridView = (GridView) findViewById(R.id.gridView);
		views.drugList = (ListView) findViewById(R.id.drugList);
		views.beizhuET = (EditText) findViewById(R.id.beizhuET);
		
		if(followUpItem.flupType == 4){
			views.typeName.setText("随访（高血压）");
			views.xueyaView.setVisibility(View.VISIBLE);
			views.xuetangView.setVisibility(View.GONE);
			
			ArrayList<String> data =  StringUtils.getListString(hypertensionSymptom, ",");
			for(String symptom : data){
				HealthSymptom item = new HealthSymptom();
				item.isSelect = false;
				item.symptomName = symptom;
				symptomList.add(item);
			}
		}else if(followUpItem.flupType == 5){
			views.typeName.setText("随访（糖尿病）");
			views.xueyaView.setVisibility(View.GONE);
			views.xuetangView.setVisibility(View.VISIBLE);

			ArrayList<String> data =  StringUtils.getListString(diabetesSymptom, ",");
			for(String symptom : data){
				HealthSymptom item = new HealthSymptom();
				item.isSelect = false;
				item.symptomName = symptom;
				symptomList.add(item);
			}
		}
	}
	
	private TextView menutop_right_btn;

	/**
	 * Left closes the screen; right starts submission.
	 */
	@Override
	public void onMenuTopClick(View v, int vID) {
		if(R.id.menutop_left==vID){
			finish();
		}else if(vID == R.id.menutop_right) {
			doHttpFlupAddFllowup();
		}
	}
	
	/**
	 * Copies the fetched record into the form. Sex 0 shows female, any other value male. Editable
	 * forms show the current time, read-only ones the stored writeTime.
	 */
	private void reflashView(){
		views.nameTv.setText(StringUtils.nullStrToEmpty(followUpInfo.resident.name));
		if(followUpInfo.resident.sex == 0){
			views.sexImg.setImageResource(R.drawable.inquiry_woman);
			views.sexTv.setText("女");
		}else{
			views.sexImg.setImageResource(R.drawable.inquiry_man);
			views.sexTv.setText("男");
		}
		views.ageTv.setText(StringUtils.nullStrToEmpty(followUpInfo.resident.age) + "岁");
		views.areaTv.setText(StringUtils.nullStrToEmpty(followUpInfo.resident.communityName));
		if(canEdit == true){
			views.timeTv.setText(TimeUtils.formatTime(System.currentTimeMillis(), TimeUtils.NO_SEC_DATE_FORMAT));
			views.addDrugBtn.setVisibility(View.VISIBLE);
		}else{
			views.timeTv.setText(TimeUtils.formatTime(followUpInfo.result.writeTime, TimeUtils.NO_SEC_DATE_FORMAT));
			views.addDrugBtn.setVisibility(View.GONE);
		}
		views.lowXueya.setText(StringUtils.nullStrToEmpty(followUpInfo.result.diaStolic));
		views.highXueya.setText(StringUtils.nullStrToEmpty(followUpInfo.result.syStolic));
		views.xuetangET.setText(StringUtils.nullStrToEmpty(followUpInfo.result.bloodSugar));
		views.tanghuaET.setText(StringUtils.nullStrToEmpty(followUpInfo.result.corpuscular));
		views.weightET.setText(StringUtils.nullStrToEmpty(followUpInfo.result.weight));
		views.beizhuET.setText(StringUtils.nullStrToEmpty(followUpInfo.result.describe));
		
		// Each saved name is matched exactly to a grid entry; e.g. "多饮,下肢水肿" on a diabetes form
		// selects those two cells, while a name not in the list is skipped.
		if(!TextUtils.isEmpty(followUpInfo.result.symptom)){
			ArrayList<String> data =  StringUtils.getListString(followUpInfo.result.symptom, ",");
			for(String sym : data){
				for(HealthSymptom item : symptomList){
					if(sym.equals(item.symptomName)){
						item.isSelect = true;
						break;
					}
				}
			}
			mSymptomAdapter.notifyDataSetChanged();
		}
		
		// An empty or missing medication list leaves drugList as it was.
		if(ListUtils.isEmpty(followUpInfo.result.medicationList) == false){
			drugList.clear();
			drugList.addAll(followUpInfo.result.medicationList);
			mDrugAdapter.notifyDataSetChanged();
		}
	}

	//http调用
    private void doHttpFlupGetFollowupInfo(){
		// The screen is filled only if the record, its resident and its result are all present;
		// otherwise the fields stay blank.
		YktHttp.flupGetFollowupInfo(followUpItem.flupId,app.getUserID()).doHttp(FollowupInfoResult.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject, String resultString, int status) {
				followUpInfo = (FollowupInfoResult) resultObject;
				if(followUpInfo!=null 
						&& followUpInfo.resident != null
						&& followUpInfo.result != null){
					reflashView();
				}
			}
		});
	 }
    
    /**
     * Checks required inputs, builds the request body from the widgets and submits it.
     */
    private void doHttpFlupAddFllowup(){
    	// the follow-up data has not been loaded (yet)
    	if(followUpInfo == null || followUpInfo.resident == null || followUpInfo.result == null){
    		return;
    	}
    	// The check uses the fetched record's flupType: type 4 needs both blood pressures, type 5
    	// fasting sugar and the HbA1c ratio, and every type needs weight. The first missing field
    	// shows a toast and stops submission.
    	if(followUpInfo.result.flupType == 4){
    		if(TextUtils.isEmpty(views.highXueya.getText().toString().trim())){
        		ToastUtil.makeShortToast(mContext, "请填写收缩压");
        		return;
        	}
        	if(TextUtils.isEmpty(views.lowXueya.getText().toString().trim())){
        		ToastUtil.makeShortToast(mContext, "请填写舒张压");
        		return;
        	}
    	}else if(followUpInfo.result.flupType == 5){
    		if(TextUtils.isEmpty(views.xuetangET.getText().toString().trim())){
        		ToastUtil.makeShortToast(mContext, "请填写空腹血糖值");
        		return;
        	}
        	if(TextUtils.isEmpty(views.tanghuaET.getText().toString().trim())){
        		ToastUtil.makeShortToast(mContext, "请填写糖化血红蛋白比例");
        		return;
        	}
    	}
    	if(TextUtils.isEmpty(views.weightET.getText().toString().trim())){
    		ToastUtil.makeShortToast(mContext, "请填写体重");
    		return;
    	}
    	
    	// All measurement fields are sent whatever the type; those in the hidden block carry what
    	// reflashView put there, often empty.
    	JSONObject jsonObject = new JSONObject();
    	jsonObject.put("flupId", followUpItem.flupId);
    	jsonObject.put("userId", followUpInfo.resident.userId);
    	jsonObject.put("syStolic", views.highXueya.getText().toString().trim());
    	jsonObject.put("diaStolic", views.lowXueya.getText().toString().trim());
    	jsonObject.put("bloodSugar", views.xuetangET.getText().toString().trim());
    	jsonObject.put("corpuscular", views.tanghuaET.getText().toString().trim());
    	jsonObject.put("weight", views.weightET.getText().toString().trim());
    	// Only selected symptoms are passed on, joined with commas.
    	ArrayList<HealthSymptom> temp = new ArrayList<HealthSymptom>();
    	for(HealthSymptom item:symptomList){
    		if(item.isSelect){
    			temp.add(item);
    		}
    	}
    	jsonObject.put("symptom", StringUtils.appendString(temp, ","));
    	// The drug list goes in as objects; fastjson turns it into JSON when toJSONString runs.
    	jsonObject.put("medicationList", drugList);
    	jsonObject.put("describe", views.beizhuET.getText().toString().trim());
    	
    	showLoading();
		YktHttp.flupAddFollowup(jsonObject.toJSONString()).doHttp(CommonResult.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject, String resultString, int status) {
				// The loading indicator from before the request is dismissed in either outcome.
				dismissLoading();
				CommonResult result = (CommonResult) resultObject;
				// ret 1 means success; the event carrying this flupId with isChanged true goes to
				// subscribers on the default EventBus before the screen closes.
				if(result!=null && result.ret == 1){
					ToastUtil.makeShortToast(mContext, "提交成功");
					FollowUpItemWriteEvent event = new FollowUpItemWriteEvent();
					event.isChanged = true;
					event.flupId = followUpItem.flupId;
					EventBus.getDefault().post(event);
					
					finish();
				}else{
					ToastUtil.makeShortToast(mContext, "提交失败");
				}
			}
		});
	 }
    
    /**
     * Taps toggle a symptom only in editable mode; read-only forms keep the fetched selection.
     */
    private final AdapterView.OnItemClickListener mSymptomItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			HealthSymptom item = (HealthSymptom) views.gridView.getItemAtPosition(position);
			if(item != null){
				if(canEdit){
					item.isSelect = !item.isSelect;
					mSymptomAdapter.notifyDataSetChanged();
				}
			}
		}
	};
	
	/**
	 * In editable mode a tap opens the drug dialog prefilled with that item's name, usage and
	 * dosage; the result comes back through dialogClickListener.
	 */
	private final AdapterView.OnItemClickListener mDrugItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			SymptomDrugItem item = (SymptomDrugItem) views.drugList.getItemAtPosition(position);
			if(item != null){
				if(canEdit){
					DrugAddDialolg dialog = new DrugAddDialolg(mContext, dialogClickListener);
					dialog.setDialogData(item.name, item.usage, item.dosage);
					dialog.show();
				}
			}
		}
	};
	
	/**
	 * Receives the saved drug as the tag of the clicked view. If an entry in drugList is equal to
	 * it, as SymptomDrugItem.equals decides, that entry takes its name, usage and dosage;
	 * otherwise the drug is appended.
	 */
	private final BaseDialogClickListener dialogClickListener = new BaseDialogClickListener() {
		
		@Override
		public void onDialogItemClick(View v, Object tag) {
			SymptomDrugItem drugItem = (SymptomDrugItem) v.getTag();
			if(drugItem != null){
				boolean isNew = true;
				for(SymptomDrugItem item:drugList){
					if(item.equals(drugItem)){
						item.name = drugItem.name;
						item.usage = drugItem.usage;
						item.dosage = drugItem.dosage;
						isNew = false;
						break;
					}
				}
				if(isNew == true){
					drugList.add(drugItem);
				}
				mDrugAdapter.notifyDataSetChanged();
			}
		}
	};
	
	/**
	 * Opens an empty drug dialog; the button is hidden on read-only forms.
	 */
	private final View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.addDrugBtn){
				DrugAddDialolg dialog = new DrugAddDialolg(mContext, dialogClickListener);
				dialog.show();
			}
		}
	};
}
