/*
 * Lists the resident's family doctors in a ListView whose adapter reads the shared familyDoctors
 * list, which the two network callbacks refill or shrink in place. onCreate sets up the adapter
 * and row clicks, which open a detail screen for the tapped doctor. It also wires the new-signing
 * button and then starts the first load. One click listener serves both the new-signing button and
 * the per-row cancel buttons that the adapter receives; a cancel runs only after a confirm dialog.
 * Coming back with RESULT_OK from the screen started with request code 100 reloads the list.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.view.dialog.BaseDialogClickListener;
import base.view.menutopview.MenuTopListener;

import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.sign.FamilyDoctorListBean;
import com.torrerix.common.sign.FamilyDoctorListResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.dialog.Common_Dialog_Submit;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.SignDoctorListAdapter;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import java.util.ArrayList;

/**
 * 家庭医生列表
 */
@InjectLayer(R.layout.sign_doctor_list_activity_lay)
public class SignDoctorListActivity extends BaseAppActivity implements MenuTopListener {

    @InjectAll
    private Views views;

    private final ConfigApplication app = ConfigApplication.getApplication();

    /**
     * The one list instance shared with the adapter; it is never reassigned, only cleared,
     * refilled or shrunk, so notifyDataSetChanged is enough for the adapter to see changes.
     */
    private final ArrayList<FamilyDoctorListBean> familyDoctors = new ArrayList<FamilyDoctorListBean>();

    private SignDoctorListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mymenutop.setCenterText("\u5bb6\u5ead\u533b\u751f");
        // mClickListener is a field initializer, so it is already set here; handing it to the
        // adapter is how the row cancel buttons reach onClick.
        mAdapter = new SignDoctorListAdapter(mContext, familyDoctors, mClickListener);
        views.doctorList.setAdapter(mAdapter);
        views.doctorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position maps straight to the adapter item; a null item opens nothing.
                FamilyDoctorListBean item = (FamilyDoctorListBean) mAdapter.getItem(position);
                if (item != null) {
                    Intent intent = IntentFactory.getDoctorDetailActivity();
                    // The detail screen gets the doctor's id and a fixed type value of 2 as
                    // extras.
                    intent.putExtra("DOCTOR_DETAIL_DOCTOR_ID_KEY", item.doctorId);
                    intent.putExtra("DOCTOR_DETAIL_TYPE_KEY", 2);
                    startActivity(intent);
                }
            }
        });
        views.NewSignDoctor.setOnClickListener(mClickListener);
        // The list stays empty until this request's callback succeeds.
        loadData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 matches the request code used for the new-signing screen in mClickListener; other
        // codes and non-OK results are ignored.
        if (requestCode == 100) {
            if (RESULT_OK == resultCode) {
                loadData();
            }
        }
    }

    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.NewSignDoctor) {//签约新医生
                startActivityForResult(IntentFactory.getNewSignActivity(), 100);
            } else if (v.getId() == R.id.cancleSignBtn) {//取消签约
                // The cast requires the adapter to have tagged each cancel button with its row
                // position as an Integer.
                final int position = (Integer) v.getTag();
                Common_Dialog_Submit dialog = new Common_Dialog_Submit(mContext, "\u786e\u5b9a\u53d6\u6d88\u7b7e\u7ea6\uff1f",
                        new BaseDialogClickListener() {

                            @Override
                            public void onDialogItemClick(View v, Object tag) {
                                // The item is looked up by the captured position only when the
                                // dialog is confirmed.
                                doHttpSignCancelRequestSign(familyDoctors.get(position));
                            }
                        });
                dialog.show();
            }
        }
    };

    private void loadData() {
        YktHttp.residentGetFamilyDoctor(app.getUserID()).doHttp(FamilyDoctorListResult.class, new JsonHttpHandler() {

            @Override
            public void httpCallBack(Object resultObject, String resultString, int status) {
                FamilyDoctorListResult result = (FamilyDoctorListResult) resultObject;
                // Only ret == 1 counts as success; any other result leaves the current list as it
                // is and shows nothing.
                if (result != null && result.ret == 1) {
                    // A null doctor list also keeps the old rows; otherwise the contents are
                    // replaced in place, for example three old rows become the two returned.
                    if (result.familyDoctorList != null) {
                        familyDoctors.clear();
                        familyDoctors.addAll(result.familyDoctorList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void doHttpSignCancelRequestSign(final FamilyDoctorListBean item) {
        // The cancel request identifies the signing by the item's signId and residentId.
        YktHttp.signCancelRequestSign(item.signId, item.residentId).doHttp(CommonResult.class, new JsonHttpHandler() {

            @Override
            public void httpCallBack(Object resultObject, String resultString, int status) {
                CommonResult result = (CommonResult) resultObject;
                if (result != null && result.ret == 1) {
                    // When the cancelled signing belongs to the logged-in user, the cached
                    // resident's signStatus is set back to 0.
                    if (app.getUserID().equals(item.residentId)) {
                        if (app.getResident() != null && app.getResident().result != null) {
                            app.getResident().result.signStatus = 0;
                        }
                    }
                    // Removes by object, not by position, so the row disappears even if positions
                    // shifted while the request ran.
                    familyDoctors.remove(item);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    class Views {
        @InjectView(id = R.id.NewSignDoctor)
        Button NewSignDoctor;
        @InjectView(id = R.id.doctorList)
        ListView doctorList;
    }

    @Override
    public void onMenuTopClick(View v, int vID) {
        // Only the left top-bar button is handled, and it closes the screen.
        if (vID == R.id.menutop_left) {
            finish();
        }
    }
}
