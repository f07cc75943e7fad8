/*
 * Shows one disease's detail: name, departments, description, and four collapsible sections for
 * symptoms, checkups, cure and prevention. The title and disease id come from Intent extras.
 * loadData fetches the detail with the id, stores it in result and then calls reflashView to fill
 * the views. An empty id or an empty response shows a toast and closes the screen. Each section
 * header shares one click listener, which toggles that section's text and swaps its arrow icon.
 */
package com.torrerix.resident.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.chunyu.ChunyuDiseaseResult;
import com.torrerix.common.chunyu.ChunyuDiseaseResultBean;
import com.torrerix.resident.R;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

@InjectLayer(R.layout.chunyu_diease_detail_activity_lay)
public class ChunyuDiseaseDetailInfoActivity extends BaseAppActivity implements MenuTopListener {

    /**
     * Intent extra keys: DISEASE_NAME is shown as the title, and DISEASE_ID selects which disease
     * to fetch.
     */
    public static final String DISEASE_NAME = "DISEASE_NAME";
    public static final String DISEASE_ID = "DISEASE_ID";

    /**
     * All Views fields are injected together by the InjectAll mechanism before onCreate runs.
     */
    @InjectAll
    Views view;

    /**
     * Each section is a header view, an arrow icon and a text view; the header toggles the other
     * two.
     */
    class Views {
        @InjectView(id = R.id.nameTV)
        TextView nameTV;
        @InjectView(id = R.id.departmentTV)
        TextView departmentTV;
        @InjectView(id = R.id.descriptionTV)
        TextView descriptionTV;

        @InjectView(id = R.id.symptomsView)
        View symptomsView;
        @InjectView(id = R.id.symptomsIcon)
        ImageView symptomsIcon;
        @InjectView(id = R.id.symptomsTV)
        TextView symptomsTV;

        @InjectView(id = R.id.checkupsView)
        View checkupsView;
        @InjectView(id = R.id.checkupsIcon)
        ImageView checkupsIcon;
        @InjectView(id = R.id.checkupsTV)
        TextView checkupsTV;

        @InjectView(id = R.id.cureView)
        View cureView;
        @InjectView(id = R.id.cureIcon)
        ImageView cureIcon;
        @InjectView(id = R.id.cureTV)
        TextView cureTV;

        @InjectView(id = R.id.preventionView)
        View preventionView;
        @InjectView(id = R.id.preventionIcon)
        ImageView preventionIcon;
        @InjectView(id = R.id.preventionTV)
        TextView preventionTV;


    }

    private String diseaseId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mymenutop.setCenterText(getIntent().getStringExtra(DISEASE_NAME));
        diseaseId = getIntent().getStringExtra(DISEASE_ID);

        // The same listener serves all four headers and dispatches on the clicked view's id.
        view.symptomsView.setOnClickListener(mClickListener);
        view.checkupsView.setOnClickListener(mClickListener);
        view.cureView.setOnClickListener(mClickListener);
        view.preventionView.setOnClickListener(mClickListener);

        loadData();

    }

    private void loadData() {
        // The id check runs here rather than before listener setup, so the views are wired even
        // when the screen is about to close.
        if (TextUtils.isEmpty(diseaseId)) {
            ToastUtil.makeShortToast(mContext, "数据异常");
            finish();
        } else {
            YktHttp
                    .medicineDiseaseMore(diseaseId)
                    .doHttp(ChunyuDiseaseResult.class, new JsonHttpHandler() {
                        @Override
                        public void httpCallBack(Object resultObject, String resultString, int resultCode) {
                            ChunyuDiseaseResult tempResult = (ChunyuDiseaseResult) resultObject;
                            // A response object without its chunyu payload counts as no data, and
                            // the screen closes.
                            if (tempResult != null && tempResult.getChunyu() != null) {
                                result = tempResult.getChunyu();
                                reflashView();
                            } else {
                                ToastUtil.makeShortToast(mContext, "暂无数据");
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * Set only by the loadData callback; reflashView reads it, so it must not be called before a
     * successful load.
     */
    private ChunyuDiseaseResultBean result;

    private void reflashView() {
        view.nameTV.setText(result.getName());
        // A null or empty department list hides the line instead of showing a blank one.
        if (result.getDepartment() != null && result.getDepartment().size() > 0) {
            StringBuffer temp = new StringBuffer();
            // Each department is followed by "\r", including the last: ["A","B"] becomes "A\rB\r".
            for (int i = 0; i < result.getDepartment().size(); i++) {
                temp.append(result.getDepartment().get(i));
                temp.append("\r");
            }
            view.departmentTV.setText(temp.toString());
            view.departmentTV.setVisibility(View.VISIBLE);
        } else {
            view.departmentTV.setVisibility(View.GONE);
        }
        view.descriptionTV.setText(result.getDescription());
        view.symptomsTV.setText(result.getSymptoms());
        view.checkupsTV.setText(result.getCheckups());
        view.cureTV.setText(result.getCure());
        view.preventionTV.setText(result.getPrevention());
    }

    /**
     * Toggles by the current visibility: visible text is hidden with a down arrow, and hidden text
     * is shown with an up arrow. GONE and INVISIBLE are both treated as hidden.
     */
    private void expendTextView(ImageView icon, TextView text) {
        if (text.getVisibility() == View.VISIBLE) {
            text.setVisibility(View.GONE);
            icon.setImageResource(R.drawable.arrow_down_gray);
        } else {
            text.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.arrow_up_gray);
        }
    }

    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ids not listed here are ignored.
            switch (v.getId()) {

                case R.id.symptomsView:
                    expendTextView(view.symptomsIcon, view.symptomsTV);
                    break;

                case R.id.checkupsView:
                    expendTextView(view.checkupsIcon, view.checkupsTV);
                    break;

                case R.id.cureView:
                    expendTextView(view.cureIcon, view.cureTV);
                    break;


                case R.id.preventionView:
                    expendTextView(view.preventionIcon, view.preventionTV);
                    break;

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
