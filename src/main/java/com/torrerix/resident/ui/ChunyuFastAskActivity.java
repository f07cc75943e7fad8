/*
 * Lets a resident post a quick question (age, sex, text and an optional picture) and lists their
 * earlier questions under the form. The form is inflated as a header of the XListView, and
 * doHttpAskGetAsk fills askList in pages of 20 on start, on pull-to-refresh, on load-more, on a
 * TYPE_ASK broadcast and on any SwitchFramentEvent. Submitting checks age and text, uploads only
 * the first chosen picture through UpYunTool if there is one, then creates the question; on
 * success it posts a SwitchFramentEvent, opens the new question's detail screen and finishes. The
 * receiver and EventBus are registered in onCreate and released in onDestroy.
 */
package com.torrerix.resident.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.ListUtils;
import base.library.basetools.TimeUtils;
import base.view.dialog.BaseDialogClickListener;
import base.view.menutopview.MenuTopListener;
import base.view.upimg.TakeAndGetPictureDialog;
import base.view.upimg.UpImgHelper;
import base.view.xlistview.XListView;

import baseconfig.tools.ToastUtil;

import com.torrerix.AppUtil;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.MessageItemBean;
import com.torrerix.common.ask.AddAskResult;
import com.torrerix.common.ask.AskListItemBean;
import com.torrerix.common.ask.AskListResult;
import com.torrerix.common.eventbus.AskItemStatusChangeEvent;
import com.torrerix.common.eventbusentry.SwitchFramentEvent;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.dialog.Common_Dialog_Submit;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.ResidentAskListAdapter;
import com.torrerix.resident.adapter.UpImgAdapter;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;
import config.upyuntools.UpYunResult;
import config.upyuntools.UpYunTool;
import config.upyuntools.UpyunFileListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;

@InjectLayer(R.layout.xlist_common_lay_nodivider)
public class ChunyuFastAskActivity extends BaseAppActivity implements
		MenuTopListener, XListView.IXListViewListener {

	/**
	 * Source of the resident profile used to prefill the form and of the user id sent with every
	 * request.
	 */
	private final ConfigApplication app = ConfigApplication.getApplication();

	private TextView menutop_right_btn;
	@InjectView(id = R.id.converList)
	XListView converList;
	private View mHeaderView;
	private LinearLayout memberContainer;
	private EditText ageET;
	private RadioButton RBSexman, RBSexwomen;
	private RadioGroup RGsex;
	private EditText contentET;
	private GridView upimg_noscrollgridview;
	UpImgAdapter upimgAdapter;
	/**
	 * Sent as its decimal string when the question is created; the RGsex listener keeps it in step
	 * with the checked button.
	 */
	private int gender = 0;//0男，1女
	private ResidentAskListAdapter mAdapter;
	/**
	 * Backing list shared with mAdapter; each change to it here is followed by
	 * notifyDataSetChanged.
	 */
	private final ArrayList<AskListItemBean> askList = new ArrayList<AskListItemBean>();
	/**
	 * Any broadcast with the TYPE_ASK action that carries a MessageItemBean reloads the first
	 * page; the bean's contents are not otherwise used.
	 */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (AppUtil.getMessageBroadCastString(
					"TYPE_ASK").equals(intent.getAction())) {
				MessageItemBean bean = BaseUtil.serializableGet(intent, MessageItemBean.class);
				if (bean != null) {
					doHttpAskGetAsk("");
				}
			}
		}
	};
	/**
	 * Shared by both adapters and told apart by view id; both branches cast the view's tag to
	 * Integer, so the adapters must tag these views with their index.
	 */
	private final View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.upimg_image) {
				int index = (Integer) v.getTag();
				// An index equal to the number of held pictures (0 when none are held) opens the
				// take-or-pick dialog; a smaller index opens the screen for that picture with
				// request code 100.
				if (index == UpImgHelper.getInstance().getSize()) {
					TakeAndGetPictureDialog dialog = new TakeAndGetPictureDialog(
							mContext);
					dialog.show();
				} else {
					Intent intent = IntentFactory
							.getAskPicOperateActivity();
					intent.putExtra("PIC_INDEX_KEY", index);
					startActivityForResult(intent, 100);
				}
			} else if (v.getId() == R.id.deleteBtn) {
				// The delete request is sent only when the dialog's submit button is pressed.
				final int position = (Integer) v.getTag();
				Dialog dialog = new Common_Dialog_Submit(mContext,
						"是否确认删除该问诊记录？", new BaseDialogClickListener() {

							@Override
							public void onDialogItemClick(View v, Object tag) {
								if (v.getId() == R.id.dialog_submit) {
									doHttpAskDeleteAsk(position);
								}
							}
						});
				dialog.show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The right view must be set before menutop_right_btn can be looked up inside it.
		mymenutop.setRightView(R.layout.common_menuright_btn);
		menutop_right_btn = (TextView) mymenutop.getViewRight().findViewById(
				R.id.menutop_right_btn);
		menutop_right_btn.setText("提问");
		mymenutop.setCenterText("快速提问");
		// Configured before initView builds UpImgAdapter and before any picture click asks the
		// helper for its size.
		UpImgHelper.getInstance().initalize(mContext, 1, 800);
		// Must run before initView, which uses the header's views and then calls setAdapter;
		// ListView on older Android rejects headers added after the adapter.
		addHeaderPictrue();
		initView();

		mContext.registerReceiver(
				mReceiver,
				new IntentFilter(AppUtil
						.getMessageBroadCastString("TYPE_ASK")));
		EventBus.getDefault().register(this);
	}

	private void addHeaderPictrue() {
		LinearLayout ll = new LinearLayout(mContext);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		// The header is inflated and its child views looked up only the first time.
		if (mHeaderView == null) {
			mHeaderView = LayoutInflater.from(mContext).inflate(
					R.layout.chunyu_fastask_act, null);
			mHeaderView.setTag("mHeaderView");

			mHeaderView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			memberContainer=(LinearLayout)mHeaderView.findViewById(R.id.memberContainer);
			ageET = ((EditText) mHeaderView.findViewById(R.id.memberAgeET));
			RBSexman=((RadioButton)mHeaderView.findViewById(R.id.RBSexman));
			RBSexwomen=((RadioButton)mHeaderView.findViewById(R.id.RBSexwomen));
			RGsex=(RadioGroup)mHeaderView.findViewById(R.id.RGsex);
			contentET = ((EditText) mHeaderView.findViewById(R.id.contentET));
			upimg_noscrollgridview = (GridView) mHeaderView
					.findViewById(R.id.upimg_noscrollgridview);
		}
		ll.addView(mHeaderView);
		converList.addHeaderView(ll);

		
	}

	private void initView() {
		upimgAdapter = new UpImgAdapter(mContext, mClickListener);
		upimg_noscrollgridview.setAdapter(upimgAdapter);
		// Prefills sex and age only when a resident profile is loaded.
		if(app.getResident()!=null&&app.getResident().result!=null){
			// A profile sex of "0" checks the female button and sets gender 1; any other value,
			// including null, checks the male button.
			if("0".equals(app.getResident().result.sex)){
				gender = 1;
				RBSexwomen.setChecked(true);
			}else{
				gender = 0;
				RBSexman.setChecked(true);
			}
			// The birthday is parsed as epoch milliseconds; a non-numeric value leaves the age
			// empty and only logs the stack trace.
			if(!TextUtils.isEmpty(app.getResident().result.birthday)){
				try{
					ageET.setText(new StringBuilder().append(TimeUtils.getAge(new Date(Long.parseLong(app.getResident().result.birthday)))).toString());	
				}catch(NumberFormatException e){
					e.printStackTrace();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		RGsex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == R.id.RBSexman){
					gender = 0;
				}else{
					gender = 1;
				}
			}
			
		});
		mAdapter = new ResidentAskListAdapter(mContext, askList,
				mClickListener);
		converList.setAdapter(mAdapter);
		converList.setPullLoadEnable(true);
		converList.setPullRefreshEnable(true);
		converList.setXListViewListener(this);
		converList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions count the header row, so the item comes from the list view rather than
				// askList; a tap on the header gives null and is ignored.
				AskListItemBean item = (AskListItemBean) converList
						.getItemAtPosition(position);
				if (item != null) {
					// Type 0 opens the regular question detail and type 1 the Chunyu detail; other
					// types open nothing but are still marked read below.
					if(item.chunyuType == 0){
						Intent intent = IntentFactory.getAskDetailActivity();
						intent.putExtra(
								"RRSIDENT_ASK_ID_KEY",
								item.askId);
						mContext.startActivity(intent);
					}else if(item.chunyuType == 1){
						Intent intent = IntentFactory.getChunyuFastAskDetailActivity();
						intent.putExtra(
								"RRSIDENT_CHUNYU_PROBLEM_ID_KEY",
								item.askId);
						mContext.startActivity(intent);
					}
					// Marks the item read locally only; no request is sent.
					if (item.status == 0) {
						item.status = 1;
						mAdapter.notifyDataSetChanged();
					}
				}
			}
		});
		doHttpAskGetAsk("");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed to UpImgHelper whatever its request code, and the picture grid is
		// then redrawn.
		UpImgHelper.getInstance().onUpImgActivityResult(mContext, requestCode,
				resultCode, data);
		upimgAdapter.notifyDataSetChanged();
	}

	@Override
	public void onMenuTopClick(View v, int vID) {
		switch (vID) {
		case R.id.menutop_left:
			finish();
			break;
		case R.id.menutop_right:
			// Age is checked before content, so only the first missing field is reported.
			if(TextUtils.isEmpty(ageET.getText().toString())){
				ToastUtil.makeShortToast(mContext, "请输入年龄");
			}else if(TextUtils.isEmpty(contentET.getText().toString())){
				ToastUtil.makeShortToast(mContext, "请输入咨询内容");
			}else{
				showLoading();
				// Without a picture the question is created with an empty image; otherwise the
				// first picture's compressed copy is uploaded first, and the loading view stays up
				// until the create callback, or is dismissed here if the upload fails.
				if(UpImgHelper.getInstance().getSize()==0){
					doHttpMedicineCreateQusitionN("");
				}else{
					String imgpath= UpImgHelper.getInstance().getImageCompressPath(UpImgHelper.getInstance().drr.get(0));
					new UpYunTool(mContext,imgpath,new UpyunFileListener() {
						
						@Override
						public void onUpyunFileBack(UpYunResult upResult) {
							if(upResult.isTrueUpYun){
								// Prefixes the returned upload path to form the image address sent
								// with the question.
								String img = "http://files.example/"+upResult.fileUrl;
								doHttpMedicineCreateQusitionN(img);
							}else{
								dismissLoading();
							}
						}
					}).doUpyunImage();
				}
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Any SwitchFramentEvent, including the one this screen posts after creating a question,
	 * reloads the first page.
	 */
	public void onEventMainThread(SwitchFramentEvent event) {
		this.onRefresh();
	};

	/**
	 * Copies the new status and shutSign onto the first item with the same askId; no match leaves
	 * the list unchanged.
	 */
	public void onEventMainThread(AskItemStatusChangeEvent event) {
		for (AskListItemBean itemBean : askList) {
			if (itemBean.askId.equals(event.askId)) {
				itemBean.status = event.status;
				itemBean.shutSign = event.shutSign;
				mAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	private void doHttpAskDeleteAsk(final int position) {
		// The item is captured before the request so the callback removes this object, not
		// whatever sits at the position once the response arrives.
		final AskListItemBean item = askList.get(position);
		String askId = item.askId;
		YktHttp.askDeleteAsk(askId, "0").doHttp(CommonResult.class,
				new JsonHttpHandler() {

					@Override
					public void httpCallBack(Object resultObject,
							String resultString, int status) {
						CommonResult result = (CommonResult) resultObject;
						// Only ret == 1 counts as deleted; anything else, including a null result,
						// keeps the item and shows a failure toast.
						if (result != null && result.ret == 1) {
							askList.remove(item);
							mAdapter.notifyDataSetChanged();
						} else {
							ToastUtil.makeShortToast(mContext, "删除失败");
						}
					}
				});
	}

	@Override
	protected void onDestroy() {
		// Undoes both registrations made in onCreate.
		EventBus.getDefault().unregister(this);
		mContext.unregisterReceiver(mReceiver);
		super.onDestroy();
	}

	private void doHttpMedicineCreateQusitionN(String talkImg) {
	YktHttp.medicineCreateQusetionN(app.getUserID(), "", contentET.getText().toString(), talkImg,
			new StringBuilder().append(gender).toString(),ageET.getText().toString())
			.doHttp(AddAskResult.class, new JsonHttpHandler() {

				@Override
				public void httpCallBack(Object resultObject,
						String resultString, int status) {
					// The loading view is dismissed for every response; a null result or an empty
					// askId leaves the user on the form with no message.
					dismissLoading();
				AddAskResult result=(AddAskResult) resultObject;
					if (result != null) {
						if(!TextUtils.isEmpty(result.askId)){
						SwitchFramentEvent event=new SwitchFramentEvent();
						event.isSwitchAskList=true;
						EventBus.getDefault().post(event);
						Intent intent = IntentFactory.getChunyuFastAskDetailActivity();
							intent.putExtra(
								"RRSIDENT_CHUNYU_PROBLEM_ID_KEY",
								result.askId);
							startActivity(intent);
							// Sets result code 1 for a caller that started this screen for a
							// result, right before closing.
							setResult(1);
						finish();
						}
							
					}
				}
			});
	}
	
	private void doHttpAskGetAsk(final String lastId) {
		// The page size "20" must match the threshold of 20 used below.
		YktHttp.askGetAsk(app.getUserID(), lastId, "20",
				"1")
				.doHttp(AskListResult.class, new JsonHttpHandler() {

					@Override
					public void httpCallBack(Object resultObject,
							String resultString, int status) {
						AskListResult result = (AskListResult) resultObject;
						if (result != null && result.askList != null) {
							// An empty lastId means a first-page load that replaces the list;
							// otherwise the page is appended.
							if (TextUtils.isEmpty(lastId)) {
								askList.clear();
							}
							askList.addAll(result.askList);
							// A short page ends paging: for example, 13 items disable load-more,
							// while exactly 20 keep it on.
							if (result.askList.size() < 20) {
								converList.setCanLoading(false);
							} else {
								converList.setCanLoading(true);
							}
						}
						// Stopped on every response, so the refresh and load indicators also stop
						// after a failed request.
						converList.stopRefreshAndLoading();
						mAdapter.notifyDataSetChanged();
					}
				});
	}

	@Override
	public void onRefresh() {
		doHttpAskGetAsk("");
	}

	@Override
	public void onLoadMore() {
		String lastId = "";
		if (askList.size() > 0) {
			// The paging key is the number of loaded items, for example "40" after two full pages,
			// and is empty when nothing is loaded yet.
			lastId = ListUtils.getSize(askList) + "";
		}
		doHttpAskGetAsk(lastId);
	}

}
