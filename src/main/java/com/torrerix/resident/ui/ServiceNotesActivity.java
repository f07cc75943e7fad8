/*
 * Shows the service notes text passed in the SERVICE_NOTES_CONTENT_KEY string extra, under a fixed
 * title.
 */
package com.torrerix.resident.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.view.menutopview.MenuTopListener;

import com.torrerix.resident.R;

import config.ui.BaseAppActivity;

@InjectLayer(R.layout.service_notes_activity_lay)
public class ServiceNotesActivity extends BaseAppActivity implements MenuTopListener {

    public static final String SERVICE_NOTES_CONTENT_KEY = "SERVICE_NOTES_CONTENT_KEY";
    @InjectView(id = R.id.titleTv)
    TextView titleTv;

    @InjectView(id = R.id.textTv)
    TextView textTv;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mymenutop.setCenterText("服务须知");

        // A missing extra gives null, which TextView.setText shows as empty text.
        String serviceNotesContent = getIntent().getStringExtra(SERVICE_NOTES_CONTENT_KEY);
        textTv.setText(serviceNotesContent);
    }

    public void onMenuTopClick(View v, int vID) {
        if (vID == R.id.menutop_left) {
            finish();
        }
    }
}
