/*
 * Lists the logged-in resident and their family members so one can be chosen. The resident is
 * always placed first and is built from the stored login data; family members from the server
 * follow. The FOR_SELECCT_MEMBER_ASK_KEY extra picks the mode: in ask mode, a chosen member goes
 * to the doctor list, otherwise the member is returned as the activity result. Tapping a row opens
 * the editor for that member. Request code 1021 reloads the whole list; code 100 patches only the
 * resident's row. A SwitchFramentEvent closes the screen.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.eventbusentry.SwitchFramentEvent;
import com.torrerix.common.resident.FamilyMemberBean;
import com.torrerix.common.resident.GetFamilyMemberResult;
import com.torrerix.common.resigter.LoginResidentBean;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.SelectSignMemberListAdapter;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

@InjectLayer(R.layout.select_sign_member_activity_lay)
public class ServiceMemberSelectActivity extends BaseAppActivity implements MenuTopListener {

    @InjectView(id = R.id.listview)
    ListView listview;

    @InjectView(id = R.id.confirmBtn)
    Button confirmBtn;

    private boolean isForAsk;
    private String doctorId;

    private final ConfigApplication app = ConfigApplication.getApplication();

    private final ArrayList<FamilyMemberBean> listDatas = new ArrayList<FamilyMemberBean>();

    /**
     * Boolean intent extra; when true, the screen is titled and behaves as the pick for who a
     * question is for.
     */
    public static final String FOR_SELECCT_MEMBER_ASK_KEY = "FOR_SELECCT_MEMBER_ASK_KEY";
    private SelectSignMemberListAdapter mAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.isForAsk = this.getIntent().getBooleanExtra(FOR_SELECCT_MEMBER_ASK_KEY, false);
        if (this.isForAsk) {
            mymenutop.setCenterText("为谁提问");
        } else {
            mymenutop.setCenterText("服务对象");
        }

        confirmBtn.setOnClickListener(mClickListener);

        mAdapter = new SelectSignMemberListAdapter(mContext, listDatas, listClickListener);
        listview.setAdapter(mAdapter);

        doHttpGetMemberList();

        // register RegisterOnEventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {

        EventBus.getDefault().unregister(this);// unregister RegisterOnEventBus
        super.onDestroy();
    }

    public void onEventMainThread(SwitchFramentEvent event) {
        finish();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1021 && resultCode == RESULT_OK) {
            doHttpGetMemberList();
        } else if (requestCode == 100) {// 本人
            LoginResidentBean residentBean = app.getResident().result;
            if (this.listDatas.size() > 0 && this.listDatas.get(0) != null && residentBean != null) {
                FamilyMemberBean item = this.listDatas.get(0);
                item.areaId = residentBean.areaId;
                item.areaName = residentBean.areaName;
                item.birthday = residentBean.birthday;
                item.headUrl = residentBean.headUrl;
                item.memberId = residentBean.residentId;
                item.name = residentBean.name;
                item.linkPhone = residentBean.linkPhone;
                item.relation = "";
                item.sex = residentBean.sex;
                item.signStatus = residentBean.signStatus;
                item.houseNum = residentBean.houseNum;
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private final View.OnClickListener mClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            final int vID = v.getId();
            if (vID == R.id.confirmBtn) {
                // 添加成员
                // 本人/家人
                Intent intent = IntentFactory.getFamilyMemberOperateActivity();
                startActivityForResult(intent, 1021);// Need to flush...
            }
        }
    };

    private final View.OnClickListener listClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            final int vID = v.getId();
            // The row position is read from the tapped view's tag and cast to Integer, then used
            // to index listDatas.
            int position = (Integer) v.getTag();
            FamilyMemberBean memberBean = listDatas.get(position);
            if (memberBean != null) {
                if (vID == R.id.lv_image_checkbox) {//点击事件发生
                    // A member can be chosen only if name, areaName and birthday are all
                    // non-empty; otherwise a toast asks the user to complete the profile.
                    if (!TextUtils.isEmpty(memberBean.name) && !TextUtils.isEmpty(memberBean.areaName) && !TextUtils.isEmpty(memberBean.birthday)) {
                        if (isForAsk) {
                            Intent intent = IntentFactory.getCommunityDoctorListActivity();
                            BaseUtil.serializablePut(intent, memberBean);
                            startActivity(intent);
                            ServiceMemberSelectActivity.this.finish();
                        } else {
                            Intent data = new Intent();
                            BaseUtil.serializablePut(data, memberBean);
                            ServiceMemberSelectActivity.this.setResult(RESULT_OK, data);
                            //返回上一界面
                        }
                        ServiceMemberSelectActivity.this.finish();
                    } else {
                        ToastUtil.makeShortToast(mContext, "个人信息不完整，请完善个人信息");
                    }
                } else if (vID == R.id.lv_container_click) {
                    // The resident's own row opens the personal center (code 100); any other
                    // member opens the family-member editor with that member serialized in (code
                    // 1021).
                    if (app.getUserID().equals(memberBean.memberId)) {
                        startActivityForResult(IntentFactory.getPersonalCenterActivity(), 100);
                    } else {
                        Intent intent = IntentFactory.getFamilyMemberOperateActivity();
                        BaseUtil.serializablePut(intent, memberBean);
                        startActivityForResult(intent, 1021);
                    }
                }
            }
        }
    };

    public void onMenuTopClick(View v, int vID) {
        if (vID == R.id.menutop_left) {
            finish();
        }
    }

    private void doHttpGetMemberList() {
        final ConfigApplication app = ConfigApplication.getApplication();
        String userId = app.getUserID();
        YktHttp.residentGetFamilyMember(userId).doHttp(GetFamilyMemberResult.class, new JsonHttpHandler() {

            public void httpCallBack(Object resultObject, String resultString, int status) {
                GetFamilyMemberResult result = (GetFamilyMemberResult) resultObject;
                // On a null result or a ret other than 1, the current list is kept unchanged
                // rather than cleared.
                if (result != null && result.ret == 1) {
                    listDatas.clear();
                    // The resident's entry is rebuilt from the login data with an empty relation
                    // and inserted before the server's family list, so it takes index 0.
                    LoginResidentBean residentBean = app.getResident().result;
                    if (residentBean != null) {
                        FamilyMemberBean item = new FamilyMemberBean();
                        item.areaId = residentBean.areaId;
                        item.areaName = residentBean.areaName;
                        item.birthday = residentBean.birthday;
                        item.headUrl = residentBean.headUrl;
                        item.memberId = residentBean.residentId;
                        item.name = residentBean.name;
                        item.linkPhone = residentBean.linkPhone;
                        item.relation = "";
                        item.sex = residentBean.sex;
                        item.signStatus = residentBean.signStatus;
                        item.houseNum = residentBean.houseNum;
                        listDatas.add(item);
                    }
                    if (result.familyList != null) {
                        listDatas.addAll(result.familyList);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
