/*
 * Lists the reviews for one doctor's service, paged 20 at a time and keyed by the
 * DoctorListItemBean from the launching intent. Without that extra, the screen shows a toast and
 * closes before any list setup or request. The first load and pull-to-refresh send an empty
 * offset, which clears the list before adding. Load-more sends the reviewId of the last loaded
 * review.
 */
package com.torrerix.resident.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.https.config.JsonHttpListener;
import base.view.menutopview.MenuTopListener;
import base.view.xlistview.XListView;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.service.DoctorListItemBean;
import com.torrerix.common.service.GetOrderReviewsByDsIdResult;
import com.torrerix.common.service.OrderReviewsListItemBean;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.OrderReviewsListDetailAdapter;

import config.ui.BaseAppActivity;

import java.util.ArrayList;

/**
 * 订单评价列表
 */
@InjectLayer(R.layout.xlist_common_lay)
public class OrderReviewsDetailListActivity extends BaseAppActivity implements MenuTopListener,
		XListView.IXListViewListener {
	@InjectView(id = R.id.converList)
	XListView converList;

	private OrderReviewsListDetailAdapter mAdapter;
	private final ArrayList<OrderReviewsListItemBean> orderReviewsList = new ArrayList<OrderReviewsListItemBean>();

	private DoctorListItemBean doctorItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mymenutop.setCenterText("评价");

		// The caller must put the doctor item under this key. Both doctorId and serviceId are read
		// from it on every request.
		doctorItem = (DoctorListItemBean) getIntent().getSerializableExtra("INCREMENT_SERVICE_DOCTOR_ITEM_KEY");

		// Returning here matters: the request method dereferences doctorItem, and the adapter is
		// never created on this path.
		if (doctorItem == null) {
			ToastUtil.makeShortToast(mContext, "数据异常");
			finish();
			return;
		}

		mAdapter = new OrderReviewsListDetailAdapter(mContext, orderReviewsList);
		converList.setAdapter(mAdapter);
		converList.setPullLoadEnable(true);
		converList.setPullRefreshEnable(true);
		converList.setXListViewListener(this);

		doHttpOrderGetOrderReviewsByDsId("");
	}

	private void doHttpOrderGetOrderReviewsByDsId(final String offset) {
		// The offset is a review id cursor, and "20" is the page size that the short-page check
		// below relies on.
		YktHttp.orderGetOrderReviewsByDsId(doctorItem.doctorId, doctorItem.serviceId, offset, "20")
				.doHttp(GetOrderReviewsByDsIdResult.class, new JsonHttpListener() {
					@Override
					public boolean httpCallBackFilter(String resultString, int status) {
						return false;
					}

					@Override
					public void httpCallBack(Object resultObject, String resultString, int status) {
						GetOrderReviewsByDsIdResult result = (GetOrderReviewsByDsIdResult) resultObject;
						// The indicator is stopped before the result is checked, so a failed or
						// null response also ends the spinner and leaves the previous rows in
						// place.
						converList.stopRefreshAndLoading();
						if (result != null && result.ret == 1) {
							if (result.orderReviewsList != null) {
								// An empty offset means the first page, so existing reviews are
								// dropped before the new ones are added.
								if (TextUtils.isEmpty(offset)) {
									orderReviewsList.clear();
								}
								orderReviewsList.addAll(result.orderReviewsList);
								// A page shorter than 20, for example 12 reviews, is treated as
								// the last page. The footer shows its completed state and
								// load-more is switched off.
								if (result.orderReviewsList.size() < 20) {
									converList.hideFooterCompleteView();
									converList.setCanLoading(false);
								} else {
									converList.setCanLoading(true);
								}
								converList.stopRefreshAndLoading();
								mAdapter.notifyDataSetChanged();
							}
						}
					}
				});
	}

	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		}
	}

	@Override
	public void onRefresh() {
		doHttpOrderGetOrderReviewsByDsId("");
	}

	@Override
	public void onLoadMore() {
		// With an empty list there is no cursor, so load-more asks for the first page.
		if (orderReviewsList.size() > 0) {
			// The reviewId of the last shown review becomes the offset for the next page.
			doHttpOrderGetOrderReviewsByDsId(orderReviewsList.get(orderReviewsList.size() - 1).reviewId);
		} else {
			doHttpOrderGetOrderReviewsByDsId("");
		}
	}
}
