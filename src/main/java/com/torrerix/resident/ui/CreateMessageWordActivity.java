/*
 * Lets a resident post a message, either anonymously or under real-name details that are prefilled
 * from the application's resident record. The switch text toggles trueNameFlag, which decides both
 * whether the name panel shows and which request variant is sent. Submitting from the top bar
 * checks the content first, then the request callback finishes the activity with RESULT_OK only on
 * success.
 */
package com.torrerix.resident.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.https.config.JsonHttpListener;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.resident.R;

import config.ui.BaseAppActivity;

/**
 * 社区签约：我要留言
 *
 */
@InjectLayer(R.layout.create_message_word_activity_lay)
public class CreateMessageWordActivity extends BaseAppActivity implements MenuTopListener{
	
	@InjectAll
	Views views;  //控件
	
	private final ConfigApplication app=ConfigApplication.getApplication(); //全局配置
	
	/**
	 * Starts false, which matches the name panel hidden in onCreate; the two must stay in step,
	 * since submission reads only the flag.
	 */
	private boolean trueNameFlag=false;//实名标识
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mymenutop.setCenterText("我要留言");
		mymenutop.setRightText("提交");
		
		// Prefilled so real-name mode needs no typing, but these values are sent only when the
		// flag is true.
		views.nameEt.setText(app.getUserName());
		views.phoneEt.setText(app.getResident().result.phoneNo);
		views.addressEt.setText(app.getResident().result.communityName);
		
		views.nameEditView.setVisibility(View.GONE);
		views.switchTv.setOnClickListener(mClickListener);
	}

	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) { // 点击左侧返回处理
			finish();
		} else if(vID == R.id.menutop_right) { //提交
			// Content is checked first in both modes; an empty box only shows a toast and sends
			// nothing.
			if(TextUtils.isEmpty(views.contentEt.getText().toString())){
				ToastUtil.makeShortToast(mContext, "请输入内容");
			} else {
				doHttpAddressAddAppUserMessage();
			}
		}
	}

	private final View.OnClickListener mClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.switchTv){  //实名切换
				// Each tap flips the mode, and the label then names the mode that is currently
				// selected.
				trueNameFlag = !trueNameFlag;
				if(trueNameFlag){
					views.switchTv.setText("选择实名留言");
					views.nameEditView.setVisibility(View.VISIBLE);
				}else{
					views.switchTv.setText("选择匿名留言");
					views.nameEditView.setVisibility(View.GONE);
				}
			}
			
		}
	};
	
	/**
	 * 请求数据
	 * @return void
	 */
	private void doHttpAddressAddAppUserMessage() {
		// Real-name mode checks name, then address, then phone, and stops at the first empty field
		// with its own toast.
		if(trueNameFlag){
			if(TextUtils.isEmpty(views.nameEt.getText().toString())){
				ToastUtil.makeShortToast(mContext, "请输入真实姓名");
			}else if(TextUtils.isEmpty(views.addressEt.getText().toString())){
				ToastUtil.makeShortToast(mContext, "请输入真实地址");
			}else if(TextUtils.isEmpty(views.phoneEt.getText().toString())){
				ToastUtil.makeShortToast(mContext, "请输入真实联系电话");
			}else{
				// Sends "1" together with the three real-name fields; the anonymous branch below
				// sends "0" and three empty strings.
				YktHttp.addressAddAppUserMessage(app.getUserID(), 
                        views.contentEt.getText().toString(),
                        "1",
                        views.nameEt.getText().toString(),
                        views.addressEt.getText().toString(),
                        views.phoneEt.getText().toString())
				.doHttp(CommonResult.class, new JsonHttpListener() {

					@Override
					public boolean httpCallBackFilter(String resultString, int status) {
						// Both listeners return false here and then run the same success check in
						// httpCallBack.
						return false;
					}
				
					@Override
					public void httpCallBack(Object resultObject, String resultString, int status) {
						CommonResult result = (CommonResult)resultObject;
						// On ret 1 the caller gets RESULT_OK and the page closes; any other
						// outcome leaves it open with the typed text intact.
						if (result != null && result.ret == 1) {
						    CreateMessageWordActivity.this.setResult(Activity.RESULT_OK);
						    finish();
						}
					}
				});
			}
		}else{
			// Anonymous mode ignores whatever is in the name, address and phone boxes.
			YktHttp.addressAddAppUserMessage(app.getUserID(), 
                    views.contentEt.getText().toString(), 
                    "0",
                    "","", "").
            doHttp(CommonResult.class, new JsonHttpListener() {

                @Override
                public boolean httpCallBackFilter(String resultString, int status) {
                    return false;
                }
            
                @Override
                public void httpCallBack(Object resultObject, String resultString, int status) {
                    CommonResult result = (CommonResult)resultObject;
                    if (result != null && result.ret == 1) {
                        CreateMessageWordActivity.this.setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
            });
		}
		
		
		
	}
	
	/**
	 * Widgets filled from the layout ids; nameEditView wraps the real-name fields that the switch
	 * shows or hides.
	 */
	class Views{
		@InjectView(id = R.id.switchTv)  //切换实名留言
		TextView switchTv;
		
		@InjectView(id = R.id.contentEt)
		EditText contentEt;
		@InjectView(id = R.id.nameEt)
		EditText nameEt;
		@InjectView(id = R.id.addressEt)
		EditText addressEt;
		@InjectView(id = R.id.phoneEt)
		EditText phoneEt;
		@InjectView(id = R.id.nameEditView)
        LinearLayout nameEditView;
		
	}


	

}
