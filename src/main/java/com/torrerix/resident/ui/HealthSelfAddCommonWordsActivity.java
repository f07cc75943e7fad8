/*
 * Adds one user-written phrase to the health-record phrase list passed in the intent, then saves
 * the whole list. The list is stored under a key chosen by the record type, and RESULT_OK is
 * returned to the caller. If the intent has no list, the screen shows an error and closes.
 */
package com.torrerix.resident.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.common.healthself.CommonWordsBean;
import com.torrerix.common.healthself.CommonWordsList;
import com.torrerix.resident.R;

import config.ui.BaseAppActivity;

import java.util.ArrayList;

/** 新增自定义常用语 */
@InjectLayer(R.layout.healthself_add_commonwords_activity_lay)
public class HealthSelfAddCommonWordsActivity extends BaseAppActivity implements MenuTopListener{
	
	@InjectView(id = R.id.commonWordET) EditText commonWordET;
	
	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		}else if(vID == R.id.menutop_right){
			// Text that is only whitespace counts as empty. Text that is kept is trimmed, and
			// duplicates are not checked.
			if (TextUtils.isEmpty(commonWordET.getText().toString().trim())) {
				ToastUtil.makeShortToast(mContext, "请输入内容");
			}else{
				//不为空保存数据
				if (cashData.wordlist ==null) {
					// The list from the intent may carry a null word list, so one is created
					// before the first add.
					cashData.wordlist = new ArrayList<CommonWordsBean>();
				}
				CommonWordsBean mCommonWordsBean = new CommonWordsBean();
				mCommonWordsBean.content = commonWordET.getText().toString().trim();
				cashData.wordlist.add(mCommonWordsBean);
				saveData();
				// RESULT_OK is set only after saving, so the caller can reload its phrases.
				setResult(RESULT_OK);
				finish();
			}
		}
	}
	private int typeId ;
	private CommonWordsList cashData ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("自定义常用语");
		mymenutop.setRightText("添加");
		
		// If the list is missing, finish() is called, but onCreate still returns normally.
		cashData = (CommonWordsList) getIntent().getSerializableExtra("HEALTHSELF_COMMONWORDS_DATA_KEY");
		if (cashData == null) {
			ToastUtil.makeShortToast(mContext, "数据异常") ;
			finish();
		}else{
			//读取数据保存类型
			typeId = getIntent().getIntExtra("HEALTHSELF_RECORD_TYPE_KEY", 0) ;
		}
	}
	
	/**
	 * Type 0 writes to "bloodpressure", 1 to "height_weight" and 3 to "bloodglucose". Any other
	 * type, 2 included, writes nothing, though the screen still returns RESULT_OK.
	 */
	private void saveData(){
		//根据数据保存类型 保存数据（0:血压 1:身高体重 3:血糖）
		if (typeId == 0) {
			BaseUtil.saveBean(mContext, "healthself", "bloodpressure", cashData);
		}else if(typeId == 1){
			BaseUtil.saveBean(mContext, "healthself", "height_weight", cashData);
		}else if(typeId == 3){
			BaseUtil.saveBean(mContext, "healthself", "bloodglucose", cashData);
		}
	}

}
