/*
 * Shows one quick-consultation conversation, chosen by a problem ID in the intent, as a
 * pull-to-refresh list, and lets the user add text, image or voice follow-ups. onCreate checks the
 * ID, adds the list footer, registers a broadcast receiver and requests the detail. Each detail
 * response goes through setListViewData, which replaces reciverDataList, fills the doctor header,
 * creates the adapter on the first call and then updates the footer through reflashFooterViewLay.
 * Sent follow-ups go through doHttpMedicineAddQusitionN, which appends the returned message
 * locally instead of reloading.
 */
package com.torrerix.resident.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.StringUtils;
import base.library.basetools.picasso.PicassoUtil;
import base.library.basetools.picasso.RoundedTransformationBuilder;
import base.view.menutopview.MenuTopListener;
import base.view.pulltorefresh.library.PullToRefreshBase;
import base.view.pulltorefresh.library.PullToRefreshListView;

import baseconfig.tools.ToastUtil;

import com.squareup.picasso.Picasso;
import com.torrerix.AppUtil;
import com.torrerix.PublicKeys;
import com.torrerix.YktHttp;
import com.torrerix.common.MessageItemBean;
import com.torrerix.common.ask.AddAskedResult;
import com.torrerix.common.ask.AskInfoListResult;
import com.torrerix.common.ask.AskReceiveListItemBean;
import com.torrerix.config.ConfigApplication;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.AskDetailListAdapter;
import com.torrerix.ui.Common_ChatActivity;

import config.http.JsonHttpHandler;
import config.upyuntools.UpYunResult;
import config.upyuntools.UpYunTool;
import config.upyuntools.UpyunFileListener;

import java.util.ArrayList;

/**
 * 快速问诊详情页面
 */
public class ChunyuFastAskDetailActivity extends Common_ChatActivity implements MenuTopListener {

	/** 问题ID **/
	public static final String RRSIDENT_CHUNYU_PROBLEM_ID_KEY = "RRSIDENT_CHUNYU_PROBLEM_ID_KEY";

	@InjectAll
	Views views;
	private final ConfigApplication app = ConfigApplication.getApplication();
	/**
	 * 问题ID
	 */
	private String problemId = "";

	/** 问题列表尾部提示View **/
	private View askFooterLay = null;

	/**
	 * Its text is chosen by reflashFooterViewLay from the conversation's state.
	 */
	private TextView footerTextView;

	/**
	 * The adapter is built over this same instance, so it is only changed in place:
	 * setListViewData replaces its contents on a successful load, and doHttpMedicineAddQusitionN
	 * appends a sent message.
	 */
	private final ArrayList<AskReceiveListItemBean> reciverDataList = new ArrayList<AskReceiveListItemBean>();

	/**
	 * Null until the first detail response arrives. doHttpMedicineGetAskChunInfoN uses null to
	 * decide whether to show the loading dialog, and the mp3 callbacks use the adapter without a
	 * null check.
	 */
	private AskDetailListAdapter mAdapter;

	/** 广播接收器是否已注册 **/
	private boolean isReceiverRegistered = false;

	/**
	 * 列表刷新监听器
	 */
	private final PullToRefreshBase.OnRefreshListener2<ListView> listOnRefreshListener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		// Both directions reload the whole conversation rather than a page. onCreate sets
		// PULL_FROM_END, so only the pull-up gesture reaches these callbacks.
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			doHttpMedicineGetAskChunInfoN();
		}

		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			doHttpMedicineGetAskChunInfoN();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitContentView(R.layout.ask_detail_activity_layout);
		mymenutop.setCenterText("快速问诊");

		problemId = getIntent().getStringExtra(
				RRSIDENT_CHUNYU_PROBLEM_ID_KEY);
		// A missing or empty ID closes the screen before the receiver is registered, which is why
		// onDestroy checks isReceiverRegistered.
		if (TextUtils.isEmpty(problemId)) {
			ToastUtil.makeShortToast(mContext, "数据异常");
			finish();
		} else {
			// The footer is inflated only once and kept, because reflashFooterViewLay changes its
			// text and visibility later.
			if (askFooterLay == null) {
				askFooterLay = LayoutInflater.from(mContext).inflate(
						R.layout.ask_list_item_footer_lay, null);
				footerTextView = (TextView) askFooterLay
						.findViewById(R.id.footerTv);
			}

			// Pull only from the end, where the newest messages are placed.
			views.refreshListView
					.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			views.refreshListView.getRefreshableView().addFooterView(
					askFooterLay);

			views.refreshListView.setOnRefreshListener(listOnRefreshListener2);
			views.refreshListView.setShowComplete(false);
			// The flag is set right after registering, so onDestroy unregisters only a receiver
			// that was actually registered.
			registerReceiver(mReceiver, new IntentFilter(AppUtil
					.getMessageBroadCastString("TYPE_CHUNYU")));
			isReceiverRegistered = true;
			doHttpMedicineGetAskChunInfoN();
		}
	}

	/**
	 * Does nothing for a failed result. isReply is true if any loaded message has type 0. With
	 * shutSign 0, the footer shows the waiting text when there is no such message and the
	 * disclaimer when there is; communitBtn is hidden in both cases. Any other shutSign hides the
	 * footer and the chat input and shows communitBtn with the closed image. Nothing here makes
	 * the footer visible again.
	 */
	private void reflashFooterViewLay(AskInfoListResult result) {
		if (result != null && result.ret == 1) {
			boolean isReply = false;
			for (AskReceiveListItemBean item : reciverDataList)
				if (item.type == 0) {
					isReply = true;
					break;
				}
			if (result.shutSign == 0) {
				if (!isReply) {
					footerTextView.setText("正在为您智能分配医生，请耐心等待");
					views.communitBtn.setVisibility(View.GONE);
				} else {
					footerTextView.setText("在线咨询不能代替面诊，医生的建议仅供参考！");
					views.communitBtn.setVisibility(View.GONE);
				}
			} else {
				askFooterLay.setVisibility(View.GONE);
				views.communitBtn.setVisibility(View.VISIBLE);
				views.communitBtn.setImageResource(R.drawable.inquiry_close_ok);
				mChatInputView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Reloads only when the message is of type TYPE_CHUNYU and its taskid matches this screen's
	 * problemId. Calling problemId.equals also handles a null taskid without an exception.
	 */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			MessageItemBean item = BaseUtil.serializableGet(intent,
					MessageItemBean.class);
			if (item != null && "TYPE_CHUNYU".equals(item.type)) {
				if (problemId.equals(item.taskid)) {
					doHttpMedicineGetAskChunInfoN();
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that was never
		// registered, which happens when onCreate finished early.
		if (isReceiverRegistered) {
			unregisterReceiver(mReceiver);
		}
		super.onDestroy();
	}

	/**
	 * 医生追问
	 */
	private void doHttpMedicineAddQusitionN(String textContent,
			String imageContent, String soundContent) {
		// The callers pass exactly one of text, image or sound and leave the other two null. The
		// two trailing arguments are always empty strings.
		showLoading();
		YktHttp.medicineAddQusetionN(app.getUserID(), problemId,
				soundContent, textContent, imageContent, "", "")
				.doHttp(AddAskedResult.class,
						new JsonHttpHandler() {
							@Override
							public void httpCallBack(Object resultObject,
									String resultString, int rawCode) {
								dismissLoading();
								AddAskedResult result = (AddAskedResult) resultObject;
								// On failure nothing is appended, but the refresh still completes
								// and the list is still notified.
								if (result != null && result.result != null)
									reciverDataList.add(result.result);
								views.refreshListView.onRefreshComplete();
								mAdapter.notifyDataSetChanged();
								// Moves the list toward the end so the newly appended message is
								// visible.
								views.refreshListView
										.getRefreshableView()
										.setSelection(
												views.refreshListView
														.getRefreshableView()
														.getBottom());
							}
						});
	}

	/**
	 * 问题详情
	 */
	private void doHttpMedicineGetAskChunInfoN() {
		// The loading dialog appears only before the first response. Later reloads, from the pull
		// gesture or the broadcast, rely on the list's own refresh indicator.
		if (mAdapter == null)
			showLoading();
		YktHttp.medicineGetAskChunInfoN(
				problemId).doHttp(
				AskInfoListResult.class, new JsonHttpHandler() {
					@Override
					public void httpCallBack(Object resultObject,
							String resultString, int rawCode) {
						dismissLoading();
						AskInfoListResult result = (AskInfoListResult) resultObject;
						setListViewData(result, resultString);
					}
				});
	}

	private void setListViewData(AskInfoListResult result, String resultString) {
		// Only a successful result with a non-null receiveList replaces the messages. A failure
		// keeps what is already shown.
		if (result != null && result.ret == 1 && result.receiveList != null) {
			reciverDataList.clear();
			reciverDataList.addAll(result.receiveList);
			if (TextUtils.isEmpty(result.doctorName))
				views.doctorInfoView.setVisibility(View.GONE);
			else {
				// The header is filled only while it is not shown, so repeated refreshes do not
				// reload the avatar or reset the text.
				if (!views.doctorInfoView.isShown()) {
					views.doctorInfoView.setVisibility(View.VISIBLE);
					// The round transform is used only for a usable URL. Otherwise the local
					// placeholder drawable is loaded as it is.
					if (PicassoUtil
							.isAvailablePicassoUrl(result.doctorHeadUrl)) {
						Picasso.with(mContext).load(result.doctorHeadUrl)
								.placeholder(R.drawable.ykt_doctor_small)
								.transform(new RoundedTransformationBuilder().oval(true).build())
								.into(views.doctor_logo);
					} else {
						Picasso.with(mContext).load(R.drawable.ykt_doctor_small)
								.into(views.doctor_logo);
					}
					views.doctorName.setText(StringUtils
							.nullStrToEmpty(result.doctorName));
					views.doctorTitle.setText(StringUtils
							.nullStrToEmpty(result.doctorTitle));
					views.doctorDepart.setText(StringUtils
							.nullStrToEmpty(result.doctorDepartName));
					views.doctorArea.setText(StringUtils
							.nullStrToEmpty(result.doctorAreaName));
				}
			}
		}
		// Runs for every response, success or failure, so the pull indicator never stays stuck.
		views.refreshListView.onRefreshComplete();
		// The adapter is created on the first response even if that response failed, so the list
		// always gets an adapter. Later responses notify it only on success.
		if (mAdapter == null) {
			mAdapter = new AskDetailListAdapter(mContext,
					reciverDataList, true, true);
			views.refreshListView.setAdapter(mAdapter);
		} else {
			if (result != null && result.ret == 1)
				mAdapter.notifyDataSetChanged();
		}
		// The footer and the scroll to the bottom change only for a successful response.
		if (result != null && result.ret == 1) {
			reflashFooterViewLay(result);
			views.refreshListView.getRefreshableView().setSelection(
					views.refreshListView.getRefreshableView().getBottom());
		}
	}

	/**
	 * Only the left navigation button acts; it closes the screen.
	 */
	public void onMenuTopClick(View v, int id) {
		switch (id) {
		case R.id.menutop_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void sendMsgVoice(String voiceFilePath, long length) {
		// The recording is uploaded first. A follow-up is sent only if the upload reports success,
		// using API_BASEURL plus the returned fileUrl as the sound address.
		new UpYunTool(this.mContext, voiceFilePath, new UpyunFileListener() {

			@Override
			public void onUpyunFileBack(UpYunResult result) {
				if (result.isTrueUpYun) {
					doHttpMedicineAddQusitionN(null, null, PublicKeys.API_BASEURL + result.fileUrl);
				}
			}
		}).doUpyunSound();
	}

	@Override
	public void sendMsgText(String text) {
		doHttpMedicineAddQusitionN(text, null, null);
	}

	@Override
	public void sendMsgImage(String mimagePath, String filePath) {
		// Uploads filePath, not mimagePath. As with voice, only a successful upload sends the
		// follow-up, carrying the prefixed URL as the image.
		new UpYunTool(this.mContext, filePath, new UpyunFileListener() {
			@Override
			public void onUpyunFileBack(UpYunResult result) {
				if (result.isTrueUpYun) {
					doHttpMedicineAddQusitionN(null, PublicKeys.API_BASEURL + result.fileUrl, null);
				}
			}
		}).doUpyunImage();
	}

	@Override
	public void onMp3PalyStart(String url) {
		// Tells the adapter which URL is playing. onMp3PlayStop clears it with an empty string.
		mAdapter.setPlayUrl(url);
	}

	@Override
	public void onMp3PlayStop() {
		mAdapter.setPlayUrl("");
	}

	/**
	 * View注入实体
	 */
	class Views {
		@InjectView(id = R.id.refreshListView)
		PullToRefreshListView refreshListView;
		@InjectView(id = R.id.communitBtn)
		ImageView communitBtn;
		@InjectView(id = R.id.doctorInfoView)
		LinearLayout doctorInfoView;
		@InjectView(id = R.id.doctor_logo)
		ImageView doctor_logo;
		@InjectView(id = R.id.doctorName)
		TextView doctorName;
		@InjectView(id = R.id.doctorTitle)
		TextView doctorTitle;
		@InjectView(id = R.id.doctorDepart)
		TextView doctorDepart;
		@InjectView(id = R.id.doctorArea)
		TextView doctorArea;
	}
}
