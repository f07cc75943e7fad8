/*
 * Presents the four record categories for one family member and opens the operate screen with that
 * member and a record type code. The member comes out of mBundle through BaseUtil.serializableGet
 * in onCreate. One click listener maps each tile to its code: 0 blood pressure, 1 height and
 * weight, 2 check sheet, 3 blood glucose.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.menutopview.MenuTopListener;

import com.torrerix.common.resident.FamilyMemberBean;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;

import config.ui.BaseAppActivity;

/**
 * 健康自助_记录
 */
@InjectLayer(R.layout.health_self_record_activity_lay)
public class HealthSelfRecordActivity extends BaseAppActivity implements MenuTopListener {
    
    class Views {
        @InjectView(id = R.id.bloodpressureView)
        FrameLayout bloodpressureView;//血压记录
        @InjectView(id = R.id.heightandweightView)
        FrameLayout heightandweightView;//身高体重
        @InjectView(id = R.id.checkView)
        FrameLayout checkView;//检查记录单
        @InjectView(id = R.id.bloodglucoseView)
        FrameLayout bloodglucoseView;//血糖管理记录
    }
    
    @InjectAll
    Views views;
    
    private FamilyMemberBean memberBean;
    
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mymenutop.setCenterText("记录");
        // Kept until a tile is clicked and then forwarded as is; a null member makes the operate
        // screen finish itself.
        memberBean =(FamilyMemberBean) BaseUtil.serializableGet(mBundle, FamilyMemberBean.class);
        views.bloodpressureView.setOnClickListener(mClickListener);
        views.checkView.setOnClickListener(mClickListener);
        views.heightandweightView.setOnClickListener(mClickListener);
        views.bloodglucoseView.setOnClickListener(mClickListener);
    }
    
    @Override
    public void onMenuTopClick(View v, int vID) {
        if (vID == R.id.menutop_left) {
            finish();
        }
    }
    
    /**
     * Every tile builds the same intent with the member and differs only in the type code. The
     * check sheet tile sends 2 and the height-weight tile sends 1, matching the operate screen's
     * typeId branches.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=IntentFactory.getHealthSelfOperateActivity();
            intent.putExtra(HealthSelfOperateActivity.HEALTHSELF_MEMBER_ITEM_KEY, memberBean);
            if(v.getId() == R.id.bloodpressureView){//记录血压
                intent.putExtra(HealthSelfOperateActivity.HEALTHSELF_RECORD_TYPE_KEY, 0);
            }
            else if(v.getId() == R.id.checkView){//记录检查单
                intent.putExtra(HealthSelfOperateActivity.HEALTHSELF_RECORD_TYPE_KEY, 2);
            }
            else if(v.getId() == R.id.heightandweightView){//记录身高体重
                intent.putExtra(HealthSelfOperateActivity.HEALTHSELF_RECORD_TYPE_KEY, 1);
            }
            else if(v.getId() == R.id.bloodglucoseView){//记录血糖管理
                intent.putExtra(HealthSelfOperateActivity.HEALTHSELF_RECORD_TYPE_KEY, 3);
            }
            // Started without requesting a result, so nothing on this screen reacts when the
            // operate screen closes.
            startActivity(intent);
        }
    };
    
}
