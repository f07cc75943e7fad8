/*
 * Shows one resident's details on a screen. onCreate reads the resident id from the launching
 * intent and starts two separate HTTP requests. One request fills the service text view from the
 * resident's public services. The other stores the resident record and copies its fields into the
 * name, birthday, area, house, phone and avatar views. Each callback changes views only when the
 * response is non-null, has ret equal to 1 and carries a non-null payload, and the two callbacks
 * write to different views.
 */
package com.torrerix.resident.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.basetools.StringUtils;
import base.view.menutopview.MenuTopListener;

import com.squareup.picasso.Picasso;
import com.torrerix.AppUtil;
import com.torrerix.YktHttp;
import com.torrerix.common.resigter.LoginResidentBean;
import com.torrerix.common.resigter.ResidentLoginResult;
import com.torrerix.common.service.GetPublicServiceResult;
import com.torrerix.resident.R;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

@InjectLayer(R.layout.resident_detail_info_activity_lay)
public class ResidentDetailInfoActivity extends BaseAppActivity implements MenuTopListener {

    /**
     * Intent extra key under which the caller must pass the resident id as a string.
     */
    public static final String RESIDENT_ID_KEY = "RESIDENT_ID_KEY";

    /**
     * 居民id
     */
    private String residentId = "";
    /**
     * Assigned only in the successful resident-info callback, just before reflashView reads it.
     */
    private LoginResidentBean residentInfo;

    @InjectAll
    Views views;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before both requests, which build their queries from residentId; a missing
        // extra makes it null instead of the empty default.
        residentId = getIntent().getStringExtra(RESIDENT_ID_KEY);
        mymenutop.setCenterText("居民信息");

        //获取该居民已申请的公共服务
        doHttpGetPublicServeByResidentId();
        //获取居民信息
        doHttpGetResidentInfo();
    }

    /**
     * Called only after residentInfo is assigned, so it is non-null here.
     */
    private void reflashView() {
        views.nameTv.setText(residentInfo.name);
        views.birthdayTv.setText(AppUtil.parseBirthday(residentInfo.birthday));    //居民出生日期
        views.areaTv.setText(residentInfo.areaName);
        views.houseNumTv.setText(residentInfo.houseNum);
        views.phoneNumTv.setText(residentInfo.phoneNo);

        // Picasso loads only URLs that StringUtils accepts; any other value gets the default
        // avatar directly, and the same drawable is shown while a load is pending.
        if (StringUtils.isAvailablePicassoUrl(residentInfo.headUrl)) {
            Picasso.with(mContext).load(residentInfo.headUrl)
                    .placeholder(R.drawable.ykt_man_small)
                    .into(views.logoIV);
        } else {
            views.logoIV.setImageResource(R.drawable.ykt_man_small);
        }

    }

    /**
     * 获取居民信息
     */
    private void doHttpGetResidentInfo() {
        YktHttp.residentGetUserInfo(residentId).doHttp(ResidentLoginResult.class, new JsonHttpHandler() {
            @Override
            public void httpCallBack(Object resultObject, String resultString, int rltCode) {
                ResidentLoginResult result = ((ResidentLoginResult) resultObject);
                // On a failed or empty response nothing is assigned, so the views keep their
                // layout content.
                if (result != null && result.ret == 1 && result.result != null) {
                    residentInfo = result.result;
                    reflashView();
                }
            }
        });
    }

    /**
     * 获取该居民已申请的公共服务
     */
    private void doHttpGetPublicServeByResidentId() {
        YktHttp.serviceGetPublicServeByResidentId(residentId).doHttp(GetPublicServiceResult.class, new JsonHttpHandler() {
            @Override
            public void httpCallBack(Object resultObject, String resultString, int rltCode) {
                GetPublicServiceResult result = ((GetPublicServiceResult) resultObject);
                if (result != null && result.ret == 1 && result.publicServiceList != null) {
                    // Passes the service list, a comma separator and the field name serviceName to
                    // StringUtils.appendString and shows the returned text.
                    views.serviceTv.setText(StringUtils.appendString(result.publicServiceList, ",", "serviceName"));
                }
            }
        });
    }


    @Override
    public void onMenuTopClick(View view, int tag) {
        // Only the left top-menu button is handled, and it closes the screen; other tags are
        // ignored.
        switch (tag) {
            case R.id.menutop_left:
                finish();
                break;
        }
    }

    class Views {
        @InjectView(id = R.id.nameTv)
        TextView nameTv;

        @InjectView(id = R.id.ageTv)
        TextView ageTv;

        @InjectView(id = R.id.birthdayTv)
        TextView birthdayTv;

        @InjectView(id = R.id.areaTv)
        TextView areaTv;

        @InjectView(id = R.id.houseNumTv)
        TextView houseNumTv;

        @InjectView(id = R.id.phoneNumTv)
        TextView phoneNumTv;
        @InjectView(id = R.id.serviceTv)
        TextView serviceTv;

        @InjectView(id = R.id.logoIV)
        ImageView logoIV;
    }


}
