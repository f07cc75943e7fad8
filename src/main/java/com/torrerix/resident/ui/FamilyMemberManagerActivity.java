/*
 * Lists the current user's family members, lets the user add, edit or delete them, and keeps the
 * rest of the app in step. memberList is the single list backing the adapter: initData refills it
 * from the server, and the delete path removes one entry after a confirmed server delete. After
 * either change the cached resident's familyNum is set to the new size and a UserInfoChangeEvent
 * is posted on the default EventBus. Add and edit open the member operate screen with request code
 * 101, and a RESULT_OK reply reloads the list; leaving via the menu or back key reports RESULT_OK
 * to the caller.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.dialog.BaseDialogClickListener;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.eventbus.UserInfoChangeEvent;
import com.torrerix.common.resident.FamilyMemberBean;
import com.torrerix.common.resident.GetFamilyMemberResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.dialog.Common_Dialog_Submit;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.FamilyMemberListAdapter;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 
 * @Description: 家庭成员管理
 */
@InjectLayer(R.layout.family_member_manage_activity_lay)
public class FamilyMemberManagerActivity extends BaseAppActivity implements MenuTopListener {

	class Views {
		@InjectView(id = R.id.listView)
		ListView listView;
		@InjectView(id = R.id.addBtn)
		Button addBtn;
	}

	@InjectAll
	Views views;

	/**
	 * Application singleton supplying the user id and the cached resident record whose familyNum
	 * is kept in step here.
	 */
	ConfigApplication app = ConfigApplication.getApplication();
	
	/**
	 * The same final instance is handed to the adapter, so it is cleared and refilled in place;
	 * the adapter keeps showing this list after each notifyDataSetChanged.
	 */
	private final ArrayList<FamilyMemberBean> memberList = new ArrayList<FamilyMemberBean>();

	private FamilyMemberListAdapter mAdapter;
	/**
	 * Row index taken from the tapped button's tag; the delete dialog's confirm handler reads it
	 * later, so it holds the index from the last edit or delete tap.
	 */
	private int clickPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("家庭成员管理");
		// This listener serves the add button and, through the adapter, the rows' edit and delete
		// buttons, whose tags it expects to hold the row index as an Integer.
		mAdapter = new FamilyMemberListAdapter(mContext, memberList, myClickListener);
		views.listView.setAdapter(mAdapter);
		
		views.addBtn.setOnClickListener(myClickListener);
		
		initData();
	}

	private void initData() {
		showLoading();
		YktHttp.residentGetFamilyMember(app.getUserID()).doHttp(GetFamilyMemberResult.class,
				new JsonHttpHandler() {

					@Override
					public void httpCallBack(Object resultObject, String resultString, int status) {
						GetFamilyMemberResult result = (GetFamilyMemberResult) resultObject;
						dismissLoading();
						// On a failed call or a null list the current entries are left as they
						// were; the loading indicator is dismissed in either case.
						if (result != null && result.ret == 1 && result.familyList != null) {
							memberList.clear();
							memberList.addAll(result.familyList);
							//更新个人信息有缓存的表示 －家庭成员数
							if(app.getResident() != null && app.getResident().result != null){
								// Keeps the cached member count equal to the list size, e.g. 3
								// returned members set familyNum to 3.
								app.getResident().result.familyNum = memberList.size();
							}
							//通知其他界面家庭成员已变化
							UserInfoChangeEvent event = new UserInfoChangeEvent();
							event.isUserFamilyMemberChanged = true;
							EventBus.getDefault().post(event);
							mAdapter.notifyDataSetChanged();
						}
					}
				});
	}

	private final View.OnClickListener myClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int vId = v.getId();
			if (vId == R.id.addBtn) {
				// Add passes no member to the operate screen; the edit branch below puts the
				// selected bean into the Intent.
				startActivityForResult(IntentFactory.getFamilyMemberOperateActivity(), 101);
			} else if (vId == R.id.editBtn) {
				clickPosition = (Integer) v.getTag();
				// A tag index at or past the list size is ignored.
				if (clickPosition < memberList.size()) {
					FamilyMemberBean item = memberList.get(clickPosition);
					Intent intent = IntentFactory.getFamilyMemberOperateActivity();
					BaseUtil.serializablePut(intent, item);
					startActivityForResult(intent, 101);
				}
			} else if (vId == R.id.deleteBtn) {
				clickPosition = (Integer) v.getTag();
				showDeleteFamilyMemberDialog();
			}
		}
	};

	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			// RESULT_OK is set on every exit through the menu, whether or not members changed.
			setResult(RESULT_OK); // 修改数据后
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b ;
		// The back key also sets RESULT_OK before the default key handling; other keys go straight
		// to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK); // 修改数据后
			b = super.onKeyDown(keyCode, event);
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only replies from the operate screen that report RESULT_OK trigger a reload from the
		// server.
		if (requestCode == 101 && RESULT_OK == resultCode) {
			// 编辑成功后更新数据
			initData();
		}
	}

	private void showDeleteFamilyMemberDialog() {
		Common_Dialog_Submit dialog_Delete = new Common_Dialog_Submit(mContext,
				new BaseDialogClickListener() {

					@Override
					public void onDialogItemClick(View v, Object tag) {
						if (v.getId() == R.id.dialog_submit) {
							// The member is captured from clickPosition at confirm time, and on
							// success that object, not the index, is removed from the list.
							final FamilyMemberBean deleteItem = memberList.get(clickPosition);
							YktHttp.residentDeleteFamilyMember(
									deleteItem.memberId + "").doHttp(
									CommonResult.class, new JsonHttpHandler() {
										@Override
										public void httpCallBack(Object resultObject,
												String resultString, int status) {
											CommonResult result = (CommonResult) resultObject;
											// Success needs ret of 1 and a result string of "0";
											// anything else, including a null response, shows the
											// failure toast and leaves the list unchanged.
											if (result != null && result.ret == 1
													&& "0".equals(result.result)) {
												memberList.remove(deleteItem);
												mAdapter.notifyDataSetChanged();
												//更新个人信息有缓存的表示 －家庭成员数
												if(app.getResident() != null && app.getResident().result != null){
													app.getResident().result.familyNum = memberList.size();
												}
												//通知其他界面家庭成员已变化
												UserInfoChangeEvent event = new UserInfoChangeEvent();
												event.isUserFamilyMemberChanged = true;
												EventBus.getDefault().post(event);
												mAdapter.notifyDataSetChanged();
												ToastUtil.makeShortToast(mContext, "删除成功");
											} else {
												ToastUtil.makeShortToast(mContext, "删除失败");
											}
										}
									});
						}
					}
				});
		dialog_Delete.setText(R.id.dialog_title, "确定要删除该家庭成员？");
		dialog_Delete.setText(R.id.dialog_submit, "确定");
		dialog_Delete.setText(R.id.dialog_cancle, "取消");
		dialog_Delete.show();
	}
}
