/*
 * Lists a doctor's user reviews in a pull-to-refresh, load-more list and opens the related
 * question when a review is tapped. onCreate reads the doctor id from the Intent and closes the
 * screen with a toast if it is empty. Otherwise it wires the list and asks for the first page.
 * doHttpAskGetReviews is the single loader. An empty lastid means "first page" and replaces the
 * list; a review id means "page after that review" and appends. onRefresh and onLoadMore only
 * choose which lastid to pass.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.https.config.JsonHttpListener;
import base.view.menutopview.MenuTopListener;
import base.view.xlistview.XListView;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.community.AskReviewsResult;
import com.torrerix.common.service.OrderReviewsListItemBean;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.AskReviewsListAdapter;

import config.ui.BaseAppActivity;

import java.util.ArrayList;

@InjectLayer(R.layout.xlist_common_lay_nodivider)
public class AskReviewsListActivity extends BaseAppActivity implements MenuTopListener, XListView.IXListViewListener {

    @InjectView(id = R.id.converList)
    XListView converList;
    private AskReviewsListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; it is changed only in the HTTP callback, followed by
     * notifyDataSetChanged.
     */
    private final ArrayList<OrderReviewsListItemBean> reviewsList = new ArrayList<OrderReviewsListItemBean>();
    private String doctorId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mymenutop.setCenterText("用户评价");

        // Without this id no request can be built, so an empty value ends the screen before any
        // list setup.
        doctorId = getIntent().getStringExtra("DOCTOR_DETAIL_DOCTOR_ID_KEY");
        if (TextUtils.isEmpty(doctorId)) {
            ToastUtil.makeShortToast(mContext, "数据异常");
            finish();
        } else {
            mAdapter = new AskReviewsListAdapter(mContext, reviewsList);
            converList.setAdapter(mAdapter);
            converList.setPullLoadEnable(true);
            converList.setPullRefreshEnable(true);
            converList.setXListViewListener(this);
            converList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // getItemAtPosition is used instead of indexing reviewsList, which leaves
                    // position mapping to the XListView.
                    final OrderReviewsListItemBean gItem = (OrderReviewsListItemBean) converList.getItemAtPosition(position);
                    if (gItem != null) {
                        Intent intent = IntentFactory.getAskDetailActivity();
                        intent.putExtra("RRSIDENT_ASK_ID_KEY", gItem.askId);
                        // Opens the question detail with the image part turned off.
                        intent.putExtra("IS_SHOW_IMG", false);
                        startActivity(intent);
                    }
                }
            });
            // The first load uses an empty cursor, so it starts from the newest page.
            doHttpAskGetReviews("");
        }
    }

    @Override
    public void onMenuTopClick(View v, int vID) {
        if (vID == R.id.menutop_left) {
            finish();
        }
    }

    /**
     * Requests up to 20 reviews for doctorId after the review whose id is lastid. The fixed
     * arguments "1" and "" are sent unchanged on every call.
     */
    private void doHttpAskGetReviews(final String lastid) {
        YktHttp
                .askGetReviews(doctorId, "1", "", lastid, "20")
                .doHttp(AskReviewsResult.class, new JsonHttpListener() {

                    @Override
                    public boolean httpCallBackFilter(String resultString, int status) {
                        // Returns false for every result and status.
                        return false;
                    }

                    @Override
                    public void httpCallBack(Object resultObject, String resultString, int resultCode) {
                        AskReviewsResult result = (AskReviewsResult) resultObject;
                        if (result != null && result.reviewsList != null) {
                            // An empty cursor marks a first-page load, so old rows are dropped
                            // instead of duplicated.
                            if (TextUtils.isEmpty(lastid)) {
                                reviewsList.clear();
                            }
                            reviewsList.addAll(result.reviewsList);
                            mAdapter.notifyDataSetChanged();
                            // A short page means the server has nothing more. For example, 13 rows
                            // turns load-more off, while exactly 20 leaves it on.
                            if (result.reviewsList.size() < 20) {
                                converList.setCanLoading(false);
                            } else {
                                converList.setCanLoading(true);
                            }
                        }
                        // Runs even when the result or its list is null, so the refresh or load
                        // spinner always stops.
                        converList.stopRefreshAndLoading();
                    }
                });
    }

    @Override
    public void onRefresh() {
        doHttpAskGetReviews("");
    }

    @Override
    public void onLoadMore() {
        // The last loaded review's reviewId is the cursor for the next page. With an empty list,
        // it falls back to a first-page load.
        if (reviewsList.size() > 0) {
            doHttpAskGetReviews(reviewsList.get(reviewsList.size() - 1).reviewId);
        } else {
            doHttpAskGetReviews("");
        }
    }
}
