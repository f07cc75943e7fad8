/*
 * Lets a resident rate a finished service order. It reads an OrderListItemBean from the launching
 * Intent, shows the doctor, the service and the booked time, and collects one of three
 * satisfaction levels, optional tag flags and free text. Each tap handler keeps a view's selected
 * state and the matching 0/1 field on orderItem in step, and choosing a level also clears the tags
 * that do not belong to it. The right menu button requires a level, copies the text into orderItem
 * and posts every field. When the reply's ret is 1, it posts a ServiceOrderEvaluateEvent carrying
 * the same orderItem over EventBus and closes.
 */
package com.torrerix.resident.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.eventbusentry.ServiceOrderEvaluateEvent;
import com.torrerix.common.service.OrderListItemBean;
import com.torrerix.config.ConfigApplication;
import com.torrerix.resident.R;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

@InjectLayer(R.layout.service_evaluate_activity_lay)
public class ServiceEvaluateActivity extends BaseAppActivity implements MenuTopListener {
	ConfigApplication app = ConfigApplication.getApplication();
	@InjectAll
	Views views;

	/**
	 * Shared state for the whole screen: the tap handlers write the opinion and tag flags here,
	 * and doAddCommHttp reads them back to build the request.
	 */
	private OrderListItemBean orderItem;

	/**
	 * Extra name a caller must use to pass the order; the value must be a Serializable
	 * OrderListItemBean, or the cast in onCreate throws.
	 */
	public static final String SERVICE_EVALUATE_ITEM_KEY = "SERVICE_EVALUATE_ITEM_KEY";

	/**
	 * View holder filled by the InjectAll injection. bumanyiView and henmanyiView are the tag
	 * panels that the level taps show and hide.
	 */
	class Views {
		@InjectView(id = R.id.ServiceName)
		TextView ServiceName;
		@InjectView(id = R.id.contentET)
		EditText contentET;
		@InjectView(id = R.id.attitudeBad)
		TextView attitudeBad;
		@InjectView(id = R.id.attitudeGood)
		TextView attitudeGood;
		@InjectView(id = R.id.doctorName)
		TextView doctorName;
		@InjectView(id = R.id.doctorLogo)
		ImageView doctorLogo;
		@InjectView(id = R.id.bumanyiTextView)
		TextView bumanyiTextView;
		@InjectView(id = R.id.bumanyiView)
		LinearLayout bumanyiView;
		@InjectView(id = R.id.henmanyiTextView)
		TextView henmanyiTextView;
		@InjectView(id = R.id.henmanyiView)
		LinearLayout henmanyiView;
		@InjectView(id = R.id.ServieTime)
		TextView ServieTime;
		@InjectView(id = R.id.manyiTextView)
		TextView manyiTextView;
		@InjectView(id = R.id.silkBanner)
		TextView silkBanner;
		@InjectView(id = R.id.skillGood)
		TextView skillGood;
		@InjectView(id = R.id.unEnjoy)
		TextView unEnjoy;
		@InjectView(id = R.id.unSeasonal)
		TextView unSeasonal;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("评价");
		mymenutop.setRightText("提交");

		orderItem = (OrderListItemBean) getIntent().getSerializableExtra(SERVICE_EVALUATE_ITEM_KEY);
		// A missing extra gives null here. The activity closes, and the else branch keeps the rest
		// of the setup from running.
		if (orderItem == null) {
			ToastUtil.makeShortToast(mContext, "数据异常");
			ServiceEvaluateActivity.this.finish();
		} else {
			views.henmanyiTextView.setOnClickListener(myClickListener);
			views.bumanyiTextView.setOnClickListener(myClickListener);
			views.manyiTextView.setOnClickListener(myClickListener);
			views.attitudeGood.setOnClickListener(myClickListener);
			views.attitudeBad.setOnClickListener(myClickListener);
			views.silkBanner.setOnClickListener(myClickListener);
			views.skillGood.setOnClickListener(myClickListener);
			views.unEnjoy.setOnClickListener(myClickListener);
			views.unSeasonal.setOnClickListener(myClickListener);

			views.doctorName.setText("社区医生：" + orderItem.doctorName);
			views.ServiceName.setText("服务内容：" + orderItem.serviceName);

			views.ServieTime.setText("服务时间：" + orderItem.reserveDate + " " + orderItem.reserveTime);

			// Starts all six flags at 0, so values carried in from the caller are not submitted,
			// and the first tap on any tag toggles it from 0 to 1.
			orderItem.skillGood = orderItem.silkBanner = orderItem.attitudeBad = orderItem.unSeasonal = orderItem.unEnjoy = orderItem.attitudeGood = 0;

			// No level is preselected, so submitting stays blocked until a level tap has also set
			// orderItem.opinion.
			views.henmanyiTextView.setSelected(false);
			views.manyiTextView.setSelected(false);
			views.bumanyiTextView.setSelected(false);
		}
	}

	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		} else if (vID == R.id.menutop_right) {
			// Checks view selection rather than opinion. This works because each level tap sets
			// both together, so a selected level means opinion was set on this screen.
			if (!(views.bumanyiTextView.isSelected() || views.manyiTextView.isSelected() || views.henmanyiTextView.isSelected())) {
				ToastUtil.makeShortToast(mContext, "请选择满意度");
				return;
			}
			// getText().toString() gives an empty string for an empty box, so content is sent as
			// "" rather than null.
			orderItem.content = views.contentET.getText().toString();
			doAddCommHttp();
		}
	}

	private final View.OnClickListener myClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			int vID = v.getId();

			// Very satisfied: shows the positive panel, hides the negative one and clears the
			// three negative tags. Positive tags already picked survive, so attitudeGood = 1 stays
			// 1 after this tap.
			if (vID == R.id.henmanyiTextView) {
				views.henmanyiTextView.setSelected(true);
				views.manyiTextView.setSelected(false);
				views.bumanyiTextView.setSelected(false);
				orderItem.opinion = 2;

				views.henmanyiView.setVisibility(View.VISIBLE);
				views.bumanyiView.setVisibility(View.GONE);

				views.attitudeBad.setSelected(false);
				orderItem.attitudeBad = 0;
				views.unSeasonal.setSelected(false);
				orderItem.unSeasonal = 0;
				views.unEnjoy.setSelected(false);
				orderItem.unEnjoy = 0;
			} else if (vID == R.id.manyiTextView) {
				views.henmanyiTextView.setSelected(false);
				views.manyiTextView.setSelected(true);
				views.bumanyiTextView.setSelected(false);
				orderItem.opinion = 1;

				views.henmanyiView.setVisibility(View.GONE);
				views.bumanyiView.setVisibility(View.GONE);

				views.attitudeGood.setSelected(false);
				views.skillGood.setSelected(false);
				views.silkBanner.setSelected(false);
				views.attitudeBad.setSelected(false);
				views.unSeasonal.setSelected(false);
				views.unEnjoy.setSelected(false);
				orderItem.skillGood = orderItem.silkBanner = orderItem.attitudeBad = orderItem.unSeasonal = orderItem.unEnjoy = orderItem.attitudeGood = 0;
			} else if (vID == R.id.bumanyiTextView) {
				views.henmanyiTextView.setSelected(false);
				views.manyiTextView.setSelected(false);
				views.bumanyiTextView.setSelected(true);
				orderItem.opinion = 0;

				views.henmanyiView.setVisibility(View.GONE);
				views.bumanyiView.setVisibility(View.VISIBLE);

				views.attitudeGood.setSelected(false);
				orderItem.attitudeGood = 0;
				views.skillGood.setSelected(false);
				orderItem.skillGood = 0;
				views.silkBanner.setSelected(false);
				orderItem.silkBanner = 0;
			} else if (vID == R.id.attitudeGood) {// 态度好
				// Each tag uses the same toggle: a flag of 0 selects the view and stores 1, and
				// anything else deselects it and stores 0. Two taps bring it back to 0.
				if (orderItem.attitudeGood == 0) {
					views.attitudeGood.setSelected(true);
					orderItem.attitudeGood = 1;
				} else {
					views.attitudeGood.setSelected(false);
					orderItem.attitudeGood = 0;
				}
			} else if (vID == R.id.skillGood) {// 技术到位
				if (orderItem.skillGood == 0) {
					views.skillGood.setSelected(true);
					orderItem.skillGood = 1;
				} else {
					views.skillGood.setSelected(false);
					orderItem.skillGood = 0;
				}
			} else if (vID == R.id.silkBanner) {// 锦旗
				if (orderItem.silkBanner == 0) {
					views.silkBanner.setSelected(true);
					orderItem.silkBanner = 1;
				} else {
					views.silkBanner.setSelected(false);
					orderItem.silkBanner = 0;
				}
			} else if (vID == R.id.attitudeBad) {// 态度恶劣
				if (orderItem.attitudeBad == 0) {
					views.attitudeBad.setSelected(true);
					orderItem.attitudeBad = 1;
				} else {
					views.attitudeBad.setSelected(false);
					orderItem.attitudeBad = 0;
				}
			} else if (vID == R.id.unSeasonal) {// 草草了事
				if (orderItem.unSeasonal == 0) {
					views.unSeasonal.setSelected(true);
					orderItem.unSeasonal = 1;
				} else {
					views.unSeasonal.setSelected(false);
					orderItem.unSeasonal = 0;
				}
			} else if (vID == R.id.unEnjoy) {// 不好享受
				if (orderItem.unEnjoy == 0) {
					views.unEnjoy.setSelected(true);
					orderItem.unEnjoy = 1;
				} else {
					views.unEnjoy.setSelected(false);
					orderItem.unEnjoy = 0;
				}
			}

		}
	};

	/** 注意： 评论状态：（0 不满意、1 满意、2 很满意） */
	private void doAddCommHttp() {
		// Every value goes out as a string; int fields are concatenated with "", so an opinion of
		// 2 is sent as "2".
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", orderItem.serviceObject);
		map.put("userName", orderItem.serviceObjectName);
		map.put("orderId", orderItem.orderId + "");
		map.put("opinion", orderItem.opinion + "");
		map.put("attitudeGood", orderItem.attitudeGood + "");
		map.put("skillGood", orderItem.skillGood + "");
		map.put("silkBanner", orderItem.silkBanner + "");
		map.put("attitudeBad", orderItem.attitudeBad + "");
		map.put("unSeasonal", orderItem.unSeasonal + "");
		map.put("unEnjoy", orderItem.unEnjoy + "");
		map.put("content", orderItem.content);

		// The handler casts resultObject to CommonResult. A null result and any ret other than 1
		// both take the failure branch.
		YktHttp.orderAddOrderReviews(map).doHttp(CommonResult.class, new JsonHttpHandler() {
			public void httpCallBack(Object resultObject, String resultString, int resultState) {
				CommonResult result = (CommonResult) resultObject;
				if (result != null && result.ret == 1) {
					ServiceOrderEvaluateEvent event = new ServiceOrderEvaluateEvent();
					// The event carries the same orderItem object with this screen's opinion,
					// flags and content, so subscribers see the submitted values.
					event.item = orderItem;
					event.isOrderEvaluateFinish = true;
					EventBus.getDefault().post(event);
					// Closes only on success. On failure the user stays on the screen with their
					// choices intact and can submit again.
					ServiceEvaluateActivity.this.finish();
				} else {
					ToastUtil.makeShortToast(mContext, "评论提交失败");
				}
			};
		});
	}

}
