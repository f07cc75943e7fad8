/*
 * Shows the "characteristic service" types as a flowing grid and opens the doctor list for a
 * tapped type. onCreate binds the grid to listServiceTypeIncres through ServiceHomeAdapter and
 * starts one request. The request for service type "0" can be answered from a saved JSON cache,
 * and fresh results are saved back. A tap only navigates when the application reports a logged-in
 * user, and it passes the tapped IncreServiceBean to the next screen.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.view.flowview.FlowGridView;
import base.view.menutopview.MenuTopListener;

import baseconfig.http.JsonCacheGetHandler;
import baseconfig.http.JsonCacheSaveHandler;

import com.torrerix.YktHttp;
import com.torrerix.common.areasite.IncreServiceBean;
import com.torrerix.common.service.GetServiceTypeResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.ServiceHomeAdapter;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import java.util.ArrayList;

/**
 * @Description: 特色服务页面
 */
@InjectLayer(R.layout.characteristic_service_activity_lay)
public class CharacteristicSrviceActivity extends BaseAppActivity
        implements MenuTopListener {
    /**
     * Application singleton, kept to check login state on each grid tap.
     */
    private final ConfigApplication app = ConfigApplication
            .getApplication();
    @InjectView(id = R.id.flowgridview)
    FlowGridView flowGridView;

    private ServiceHomeAdapter incresAdapter;

    /**
     * Backing list shared with incresAdapter; it is replaced wholesale when a successful response
     * arrives.
     */
    private final ArrayList<IncreServiceBean> listServiceTypeIncres = new ArrayList<IncreServiceBean>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mymenutop.setCenterText("特色服务");
        mymenutop.setBottomLineShowEnable(false);
        // 特色服务
        incresAdapter = new ServiceHomeAdapter(mContext, listServiceTypeIncres, null);
        flowGridView.setAdapter(incresAdapter);

        flowGridView.setOnItemClickListener(listOnItemClickListener);
        doHttpGetServiceTypeIncre();
    }


    /**
     * Shows the loading indicator, then fetches service types with a cache read handler built with
     * 600L and a cache save handler.
     */
    private void doHttpGetServiceTypeIncre() {
        showLoading();
        YktHttp
                .serviceGetServiceType("0")
                .setCacheGetListener(new JsonCacheGetHandler(600L))
                .setCacheSaveListener(new JsonCacheSaveHandler())
                .doHttp(GetServiceTypeResult.class,
                        new JsonHttpHandler() {

                            @Override
                            public void httpCallBack(Object resultObject, String resultString, int resultCode) {
                                GetServiceTypeResult result = (GetServiceTypeResult) resultObject;
                                // The loading indicator is dismissed before the result is checked,
                                // so it also closes on a null or failed response.
                                dismissLoading();
                                // Only ret == 1 replaces the list; any other value leaves the grid
                                // showing what it had.
                                if (result != null && result.ret == 1) {
                                    // 特色服务
                                    listServiceTypeIncres.clear();
                                    listServiceTypeIncres.addAll(result.serviceTypeList);
                                    incresAdapter.notifyDataSetChanged();
                                }
                            }
                        });
    }

    /**
     * 特色服务点击事件
     */
    private final AdapterView.OnItemClickListener listOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // When isUserLogin returns false, this listener does nothing further.
            if (app.isUserLogin(mContext)) {
                IncreServiceBean itemBean = (IncreServiceBean) parent.getItemAtPosition(position);
                if (itemBean != null) {
                    Intent nextIntent = IntentFactory
                            .getIncrementServiceDoctorListActivity();
                    // The whole bean is sent under INCREMENT_SERVICE_TYPE_ITEM_KEY, so the
                    // receiving screen reads it from that key.
                    nextIntent
                            .putExtra(
                                    "INCREMENT_SERVICE_TYPE_ITEM_KEY",
                                    itemBean);
                    CharacteristicSrviceActivity.this.startActivity(nextIntent);
                }
            }
        }
    };

    @Override
    public void onMenuTopClick(View v, int vID) {
        if (vID == R.id.menutop_left) {
            finish();
        }
    }
}
