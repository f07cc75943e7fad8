/*
 * Edits a resident's house number: the area, the current house number and the resident id come
 * from the launching intent and are shown. On confirm the new text is sent to the server as the
 * "houseNum" field. On success it updates the cached profile when the resident is the signed-in
 * user, then returns the text under "tag_text" with RESULT_OK.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.resident.R;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

@InjectLayer(R.layout.modify_doorplate_activity_lay)
public class ModifyDoorplateActivity extends BaseAppActivity implements MenuTopListener{
	
	@InjectView(id = R.id.addressTv) TextView addressTv;
	@InjectView(id = R.id.doorplateTv) EditText doorplateTv;
	ConfigApplication app = ConfigApplication.getApplication();
	/**
	 * Intent keys callers pass in; a resident id is required.
	 */
	public static final String RESIDENT_HOUSENUM_KEY = "RESIDENT_HOUSENUM_KEY";
	public static final String RESIDENT_ID_KEY = "RESIDENT_ID_KEY";
	public static final String RESIDENT_AREA_KEY = "RESIDENT_AREA_KEY";
	private String houseNum;
	private String residentId;
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		mymenutop.setCenterText("门牌地址");
		mymenutop.setRightText("确定");
		addressTv.setText(getIntent().getStringExtra(RESIDENT_AREA_KEY));
		houseNum = getIntent().getStringExtra(RESIDENT_HOUSENUM_KEY);
		residentId = getIntent().getStringExtra(RESIDENT_ID_KEY);
		// Without an id the screen closes at once, and the return skips the rest of setup.
		if(TextUtils.isEmpty(residentId)){
			ToastUtil.makeShortToast(mContext,"数据异常");
			finish();
			return;
		}
		doorplateTv.setText(TextUtils.isEmpty(houseNum)?"":houseNum);
		// A "tag_text" value in mBundle overrides the prefilled house number and puts the cursor
		// at its end.
		if(mBundle != null && mBundle.containsKey("tag_text"))
		{
			String text = mBundle.getString("tag_text");
			if(!TextUtils.isEmpty(text)) {
				doorplateTv.setText(text);
				doorplateTv.setSelection(text.length());
			}
		}
	}
	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) finish();
		else if(vID == R.id.menutop_right) {
			doHttpResidentModifyInfo();
		}
	}
	private void doHttpResidentModifyInfo()
	{
		this.showLoading();
		YktHttp.residentModifyInfo(residentId, "houseNum", doorplateTv.getText().toString()).doHttp(CommonResult.class, new JsonHttpHandler () {
			@Override
			public void httpCallBack(Object resultObject, String resultString, int status) {
				
				CommonResult result = (CommonResult)resultObject;
				if(result != null && result.ret == 1) {
					String text = doorplateTv.getText().toString();
					// Only edits to the signed-in user's own record update the cached profile.
					if(app.getUserID().equals(residentId)){
						app.getResident().result.houseNum = doorplateTv.getText().toString();
					}
					Intent data = new Intent();
					// The result always carries "tag_text", an empty string when the field is
					// blank.
					if(!TextUtils.isEmpty(text))
						data.putExtra("tag_text",text);
					else data.putExtra("tag_text","");
					setResult(RESULT_OK,data);
					finish();
				}
				else ToastUtil.makeShortToast(mContext,"保存失败");
				// Runs on both outcomes; after a failure the screen stays open so the user can
				// retry.
				ModifyDoorplateActivity.this.dismissLoading();
			}
		});
	}
}
