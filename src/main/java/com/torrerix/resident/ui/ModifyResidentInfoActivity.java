/*
 * Edits one field of the signed-in resident's profile. The launching intent picks the field
 * through a tag and supplies the key sent to the server. When the base edit screen reports input
 * done, the trimmed text is submitted. A reply with ret 1 updates the cached resident record for
 * the matching tag, posts a UserDataChangedEvent on the default EventBus and closes the screen;
 * any other reply only shows a failure toast.
 */
package com.torrerix.resident.ui;

import android.os.Bundle;
import android.widget.EditText;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.eventbusentry.UserDataChangedEvent;
import com.torrerix.config.ConfigApplication;
import com.torrerix.ui.Common_EditInput_Activity;

import config.http.JsonHttpHandler;

import de.greenrobot.event.EventBus;

/**修改居民个人信息页面*/
public class ModifyResidentInfoActivity extends Common_EditInput_Activity {
	
	/**
	 * Intent extra key for the tag, MODIFY_USER_NAME or MODIFY_PHONE_NUM, that decides which
	 * cached field is updated on success.
	 */
	public static final String MODIFY_INFO_TAG_KEY = "MODIFY_INFO_TAG_KEY";
	public static final String MODIFY_INFO_KEY = "MODIFY_INFO_KEY";
	
	/**修改姓名*/
	public final static int MODIFY_USER_NAME = 0;
	/**修改电话号码*/
	public final static int MODIFY_PHONE_NUM = 1;
	/**修改标记*/
	private int modify_tag;
	/**键*/
	private String modify_key;
	
	private final ConfigApplication app = ConfigApplication.getApplication();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A missing tag defaults to MODIFY_USER_NAME, so a launch without it updates the cached
		// name.
		modify_tag = getIntent().getIntExtra(MODIFY_INFO_TAG_KEY, MODIFY_USER_NAME);
		// Sent unchanged as the field identifier in the request; it is null if the extra is
		// absent.
		modify_key = getIntent().getStringExtra(MODIFY_INFO_KEY);
	}
	
	/**居民修改个人信息*/
	private void modifyUserInfo(EditText editText){
		
		// Declared final so the callback can write this same trimmed value into the cache.
		final String valueString = editText.getText().toString().trim();
		
		YktHttp.residentModifyInfo(app.getUserID(), modify_key, valueString)
          .doHttp(CommonResult.class, new JsonHttpHandler() {
			
			@Override
			public void httpCallBack(Object obj, String jsonStrr, int responseCode) {
				
				CommonResult mInfo = (CommonResult) obj;
				
				// A null result covers a failed parse or no response; only ret 1 counts as
				// success.
				if (mInfo == null || mInfo.ret != 1) {
					ToastUtil.makeShortToast(mContext, "修改失败");
					return;
				}
				
				// A tag matching neither constant still closes the screen but updates no cache and
				// posts no event.
				if (modify_tag == MODIFY_USER_NAME) {
					 app.getResident().result.name = valueString;
					 UserDataChangedEvent mChangedEvent = new UserDataChangedEvent();
					 mChangedEvent.isNameChanged = true;
					 EventBus.getDefault().post(mChangedEvent);
				}else if (modify_tag == MODIFY_PHONE_NUM) {
					 app.getResident().result.phoneNo = valueString;
					 UserDataChangedEvent mChangedEvent = new UserDataChangedEvent();
					 mChangedEvent.isPhoneNumchanged = true;
					 EventBus.getDefault().post(mChangedEvent);
				}
				
				finish();
			}
		});
	}

	@Override
	protected void doEditInputDone(EditText editText) {
		modifyUserInfo(editText);
	}

}
