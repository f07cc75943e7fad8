/*
 * Lets the user choose between service at the clinic and service at home, shows the doctor and the
 * in-door price, and returns the choice with the house number. The order details come in as a
 * serialized ServiceIndoorSetBean. The two option images act as a radio pair through their
 * selected state, which the confirm handler reads back. The house number is edited on a separate
 * screen, whose result updates the bean and the label.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.common.service.ServiceIndoorSetBean;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;

import config.ui.BaseAppActivity;

/**
 *  服务方式选择界面
 */
@InjectLayer(R.layout.service_way_activity_lay)
public class ServiceWayActivity extends BaseAppActivity implements MenuTopListener {
    public static final String SERVICE_WAY_SELECT_KEY = "SERVICE_WAY_SELECT_KEY";// 返回的是否上门,1为上门,0不上门
    /**
     * Result extra carrying the bean's house number, which is sent whatever option was chosen and
     * may be empty.
     */
    public static final String SERVICE_WAY_SELECT_HOUSENUM_KEY = "SERVICE_WAY_SELECT_HOUSENUM_KEY";
    public static final String SERVICE_ORDER_INFO_KEY = "SERVICE_ORDER_INFO_KEY";

    /**
     * Input bean; onActivityResult updates its houseNum field, and that field is returned on
     * confirm.
     */
    ServiceIndoorSetBean infoItem;

    class Views {

        @InjectView(id = R.id.unIndoorImg)
        ImageView unIndoorImg;
        @InjectView(id = R.id.IndoorImg)
        ImageView IndoorImg;
        @InjectView(id = R.id.unIndoorView)
        LinearLayout unIndoorView;
        @InjectView(id = R.id.IndoorView)
        LinearLayout IndoorView;
        @InjectView(id = R.id.doctorName)
        TextView doctorName;
        @InjectView(id = R.id.houseNumView)
        LinearLayout houseNumView;
        @InjectView(id = R.id.houseNumTv)
        TextView houseNumTv;
        @InjectView(id = R.id.doorPrice)
        TextView doorPrice;
    }

    @InjectAll
    Views views;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mymenutop.setCenterText("服务方式");
        mymenutop.setRightText("确定");
        infoItem = (ServiceIndoorSetBean) getIntent().getSerializableExtra(SERVICE_ORDER_INFO_KEY);
        if (infoItem == null) {
            ToastUtil.makeShortToast(mContext, "数据异常");
            this.finish();
            return;
        } else {
            // In-door service is preselected only when a house number is already known.
            if (TextUtils.isEmpty(infoItem.houseNum)) {
                views.unIndoorImg.setSelected(true);
                views.IndoorImg.setSelected(false);

            } else {
                views.unIndoorImg.setSelected(false);
                views.IndoorImg.setSelected(true);
                views.houseNumTv.setText(infoItem.houseNum);
            }

            views.doctorName.setText(infoItem.doctorName + "-" + infoItem.doctorTitle);
            views.doorPrice.setText("￥ " + infoItem.inDoorPrice);
            views.houseNumView.setOnClickListener(myClickListener);
            views.IndoorView.setOnClickListener(myClickListener);
            views.unIndoorView.setOnClickListener(myClickListener);
        }
    }

    private final View.OnClickListener myClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each branch sets both images, so exactly one option stays selected.
            if (v.getId() == R.id.unIndoorView) {
                views.unIndoorImg.setSelected(true);
                views.IndoorImg.setSelected(false);

            } else if (v.getId() == R.id.IndoorView) {
                views.unIndoorImg.setSelected(false);
                views.IndoorImg.setSelected(true);

            } else if (v.getId() == R.id.houseNumView) {
                Intent intent = IntentFactory.getModifyDoorplateActivity();
                intent.putExtra("RESIDENT_ID_KEY", infoItem.memberId);
                intent.putExtra("RESIDENT_AREA_KEY", infoItem.areaName);
                intent.putExtra("RESIDENT_HOUSENUM_KEY", infoItem.houseNum);
                // Request code 14 ties this launch to the check in onActivityResult.
                startActivityForResult(intent, 14);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 14 && resultCode == RESULT_OK) {
            String houseNum = null;
            if (data != null) {
                // The editing screen returns the new value under "tag_text"; a missing or empty
                // value becomes "" so that the label and the returned extra are never null.
                houseNum = data.getExtras().getString("tag_text");
            }
            if (TextUtils.isEmpty(houseNum)) {
                infoItem.houseNum = "";
            } else {
                infoItem.houseNum = houseNum;
            }
            views.houseNumTv.setText(infoItem.houseNum);
        }
    }

    @Override
    public void onMenuTopClick(View v, int vID) {
        if (vID == R.id.menutop_left) {
            this.finish();

        } else if (vID == R.id.menutop_right) {
            // In-door service needs a house number; the label mirrors infoItem.houseNum, so this
            // blocks confirm until one is set.
            if (views.IndoorImg.isSelected() && TextUtils.isEmpty(views.houseNumTv.getText().toString())) {
                ToastUtil.makeShortToast(mContext, "请输入门牌地址");
                return;
            }
            Intent intent = new Intent();
            if (views.unIndoorImg.isSelected()) {
                // The result is 0 for clinic service and 1 for in-door service, matching the
                // comment on SERVICE_WAY_SELECT_KEY.
                intent.putExtra(SERVICE_WAY_SELECT_KEY, 0);
            } else {
                intent.putExtra(SERVICE_WAY_SELECT_KEY, 1);
            }
            intent.putExtra(SERVICE_WAY_SELECT_HOUSENUM_KEY, infoItem.houseNum);
            setResult(RESULT_OK, intent);
            this.finish();
        }
    }

}
