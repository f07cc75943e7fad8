package com.torrerix.resident.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import base.zxing.ui.ZxingCaptureActivity;

import baseconfig.tools.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.torrerix.common.ZxingEntry;
import com.torrerix.config.IntentFactory;

public class ZxingActivity extends ZxingCaptureActivity {

    @Override
    protected void doZxingUserAction(String resultString) {
        //二维码数据为空
        if (TextUtils.isEmpty(resultString)) {
            finish();
        } else {
            if (resultString.toLowerCase().startsWith("http://")
                    || resultString.toLowerCase().startsWith("https://")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(resultString);
                intent.setData(content_url);
                startActivity(intent);
            } else {
                ZxingEntry zxingEntry;
                try {
                    zxingEntry = JSON.parseObject(resultString, ZxingEntry.class);
                } catch (JSONException e) {
                    // Malformed JSON leaves the entry null, so the type dispatch below is skipped
                    // and only this toast is shown.
                    zxingEntry = null;
                    ToastUtil.makeShortToast(this, "信息获取异常");
                }
                if (zxingEntry != null) {
                    // Type "1" opens the doctor detail with detail type 0, and "0" opens the
                    // resident detail; any other value, including a missing type, shows the error
                    // toast.
                    if ("1".equals(zxingEntry.type)) {
                        Intent intent = IntentFactory.getDoctorDetailActivity();
                        intent.putExtra("DOCTOR_DETAIL_DOCTOR_ID_KEY", zxingEntry.userId);
                        intent.putExtra("DOCTOR_DETAIL_TYPE_KEY", 0);
                        startActivity(intent);
                    } else if ("0".equals(zxingEntry.type)) {
                        Intent intent = IntentFactory.getResidentDetailInfoActivity();
                        intent.putExtra("RESIDENT_ID_KEY", zxingEntry.userId);
                        startActivity(intent);
                    } else {
                        ToastUtil.makeShortToast(this, "信息获取异常");
                    }
                }
            }
            finish();
        }
    }
}
