/*
 * Main screen with four fragment tabs. It also starts push messaging, binds the push registration
 * id to the logged-in user on the server, and sends a heartbeat every ten minutes. It routes a
 * notification MessageItemBean, from the launch bundle or a later intent, to a detail screen, and
 * reacts to EventBus events for login, forced logout, tab switching and message counts. mHandler
 * is the shared timer: what 1 retries the bind, what 2 repeats the heartbeat, and onDestroy clears
 * both along with the EventBus registration.
 */
package com.torrerix.resident.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.library.baseioc.iocutil.BaseUtil;
import base.view.dialog.BaseDialogClickListener;
import base.view.viewpager.IndicatorViewPager;

import com.umeng.message.PushAgent;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.MessageItemBean;
import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.common.eventbus.HttpFilterEvent;
import com.torrerix.common.eventbus.UserLoginEvent;
import com.torrerix.common.eventbusentry.MessageClearAllEvent;
import com.torrerix.common.eventbusentry.MessageNumberEvent;
import com.torrerix.common.eventbusentry.SwitchFramentEvent;
import com.torrerix.common.groupask.GroupAskItem;
import com.torrerix.common.news.NewsListBean;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.dialog.Common_Dialog_Submit;
import com.torrerix.fragment.NewsTypeFragment;
import com.torrerix.resident.R;
import com.torrerix.resident.fragment.CommunityHospotalFragment;
import com.torrerix.resident.fragment.HealthForumResidentFragment;
import com.torrerix.resident.fragment.MessageLogFragment;
import com.torrerix.resident.fragment.PersonalCenterFragmentNew;
import com.torrerix.ui.Common_MainTabActivity;

import config.http.JsonHttpHandler;

import de.greenrobot.event.EventBus;

import org.android.agoo.client.BaseRegistrar;

/**
 * @description Resident居民端应用的MainTabActivity
 **/
public class MainTabActivity extends Common_MainTabActivity {
	ConfigApplication app = ConfigApplication.getApplication();
	// 判断Push是否绑定成功, 如果成功,就不再绑定;
	private boolean isPushBind = false;
	MyAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app.getNewUserInfo();
		PushAgent mPushAgent = PushAgent.getInstance(app);
		mPushAgent.setDebugMode(true);
		mPushAgent.enable();
		mPushAgent.onAppStart();
		mPushAgent.setMessageHandler(app.getUmengMessageHandler());

		// 开始绑定
		doBindCidUid();
		// 每隔10分钟更新心跳
		doHearBeat();
		initView();
		// Registered after initView, so event handlers that use indicatorViewPager run only after
		// its adapter has been set.
		EventBus.getDefault().register(this);
		// The launch bundle may carry a message from a notification; a null bean makes
		// startActivityByMessageItem return at once.
		MessageItemBean bean = BaseUtil.serializableGet(mBundle, MessageItemBean.class);
		startActivityByMessageItem(bean);
	}

	@Override
	protected void onDestroy() {
		// Removing both pending timer messages stops the bind-retry and heartbeat loops, which
		// would otherwise reschedule themselves after the screen is gone.
		mHandler.removeMessages(1);
		mHandler.removeMessages(2);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void initView() {
		// With four tabs, an offscreen limit of 4 keeps every page's fragment alive instead of
		// recreating it when it leaves the screen.
		tab_viewPager.setOffscreenPageLimit(4);
		mAdapter = new MyAdapter(getSupportFragmentManager());
		indicatorViewPager.setAdapter(mAdapter);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A message carried by a later intent to the running activity is routed the same way as
		// the one in the launch bundle.
		MessageItemBean bean = BaseUtil.serializableGet(intent, MessageItemBean.class);
		startActivityByMessageItem(bean);
	}

	private void startActivityByMessageItem(MessageItemBean bean) {
		if (bean == null) {
			return;
		}
		// Messages are routed only for a logged-in user, otherwise they are dropped. Types are
		// matched exactly, and an unmatched type does nothing.
		if (app.isUserLogin(mContext)) {
			if ("TYPE_ASK".equals(bean.type)) {
				Intent intent = IntentFactory.getAskDetailActivity();
				intent.putExtra("RRSIDENT_ASK_ID_KEY", bean.taskid);
				startActivity(intent);
			} else if ("TYPE_DOCTOR_NOTICE".equals(bean.type)) {
				Intent intent = IntentFactory.getDoctorNotifyInfoActivity();
				intent.putExtra("DOCTOR_NOTIFY_INFO_ID_KEY", bean.taskid);

				startActivity(intent);
			} else if ("TYPE_DOCTOR_RECOM".equals(bean.type)) {
				Intent intent = IntentFactory.getNewsInfoActivity();
				NewsListBean newsBean = new NewsListBean();
				// taskid must be a numeric string for this type, otherwise Long.parseLong throws
				// NumberFormatException.
				newsBean.newsId = Long.parseLong(bean.taskid);
				BaseUtil.serializablePut(intent, newsBean);
				intent.putExtra("tag_text", "");
				startActivity(intent);
			} else if ("TYPE_DOCTOR_REMIND".equals(bean.type)) {
				// A reminder without a content URL opens nothing.
				if (!TextUtils.isEmpty(bean.contentUrl)) {
					WebUrlInfo mUrlInfo = new WebUrlInfo();
					mUrlInfo.setUrl(bean.contentUrl);
					mUrlInfo.setTitle("公共卫生提醒");
					Intent intent = IntentFactory.getJSBridgeWebActivity();
					BaseUtil.serializablePut(intent, mUrlInfo);
					startActivity(intent);
				}
			} else if ("TYPE_FORUM".equals(bean.type)) {
				// 论坛消息不做跳转
			} else if ("TYPE_SIGN".equals(bean.type)) {
				// 跳转居民签约医生列表
				Intent intent = IntentFactory.getSignDoctorListActivity();
				startActivity(intent);
			} else if ("TYPE_CHUNYU".equals(bean.type)) {
				// 跳转居民快速问诊
				Intent intent = IntentFactory.getChunyuFastAskDetailActivity();
				intent.putExtra("RRSIDENT_CHUNYU_PROBLEM_ID_KEY", bean.taskid);
				mContext.startActivity(intent);
			} else if ("TYPE_GROUPASK".equals(bean.type)) {
				// 跳转群组问诊
				Intent intent = IntentFactory.getGroupChatDetailActivity();
				GroupAskItem item = new GroupAskItem();
				item.groupAskId = bean.taskid;
				BaseUtil.serializablePut(intent, item);
				mContext.startActivity(intent);
			} else if ("TYPE_SYS_REMIND".equals(bean.type)) {

				if (!TextUtils.isEmpty(bean.contentUrl)) {
					WebUrlInfo mUrlInfo = new WebUrlInfo();
					mUrlInfo.setUrl(bean.contentUrl);
					mUrlInfo.setTitle("公共卫生提醒");
					Intent intent = IntentFactory.getJSBridgeWebActivity();
					BaseUtil.serializablePut(intent, mUrlInfo);
					startActivity(intent);
				}
			}
		}
	}

	public void onEventMainThread(HttpFilterEvent mEvent) {
		// Only events with a non-empty userId act: FLAG_ACTIVITY_CLEAR_TOP brings this screen
		// forward and closes activities above it, then a notice dialog is shown whose click does
		// nothing further.
		if (!TextUtils.isEmpty(mEvent.userId)) {
			Intent intent = IntentFactory.getMainTabActivity();
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			Common_Dialog_Submit dialog_Submit = new Common_Dialog_Submit(mContext, "你的账户在其他地方登录，已经为你退出", new BaseDialogClickListener() {
				@Override
				public void onDialogItemClick(View paramView, Object paramObject) {

				}
			});
			dialog_Submit.show();
		}
	}

	public void onEventMainThread(UserLoginEvent mEvent) {
		// Resetting the flag makes doBindCidUid bind the newly logged-in user and restart its
		// 60-second retry; notifyDataSetChanged refreshes the tabs.
		isPushBind = false;
		doBindCidUid();
		indicatorViewPager.notifyDataSetChanged();
	}

	/**
	 * 切换到第二个Tab
	 */
	public void onEventMainThread(SwitchFramentEvent mEvent) {
		// 服务订单: 消息记录盖在各Tab上, 切到其服务页
		if (mEvent.isSwitchOrderList) {
			MessageLogFragment logFragment = new MessageLogFragment();
			// The message log is laid over the whole content view and put on the back stack, so
			// Back in onKeyDown pops it.
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, logFragment).addToBackStack(null).commit();
			// Commits the add at once, so the fragment is attached before the event is forwarded
			// to it.
			getSupportFragmentManager().executePendingTransactions();
			logFragment.onEventMainThread(mEvent);
			return;
		}
		// Any other switch event selects tab index 1 with no scroll animation.
		indicatorViewPager.setCurrentItem(1, false);
	}

	/**
	 * 顶部消息提示
	 */
	public void onEventMainThread(MessageNumberEvent mEvent) {
		setMessgeCenterNumber(mEvent.msgCountNum);
	}

	private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
		/**
		 * Text and icon arrays are index-aligned, and getCount uses the text array's length;
		 * getFragmentForPage creates fragments only for positions 0 to 3, so the three must change
		 * together.
		 */
		private final int inticatorText[] = { R.string.maintab_01, R.string.maintab_02, R.string.maintab_03, R.string.maintab_04 };
		private final int inticatorIcon[] = { R.drawable.maintab_01, R.drawable.maintab_02, R.drawable.maintab_03, R.drawable.maintab_04 };
		private final LayoutInflater inflater;

		public MyAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
			inflater = LayoutInflater.from(getApplicationContext());
		}

		@Override
		public int getCount() {
			return inticatorText.length;
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.tab_main, container, false);
			}
			TextView textView = (TextView) convertView.findViewById(R.id.tab_main_text);
			textView.setText(inticatorText[position]);
			textView.setCompoundDrawablesWithIntrinsicBounds(0, inticatorIcon[position], 0, 0);
			return convertView;
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			Fragment mFragment = null;
			// Every tab fragment gets a new empty arguments bundle.
			Bundle data = new Bundle();
			if (position == 0) {
				mFragment = new CommunityHospotalFragment();
			} else if (position == 1) {
				mFragment = new HealthForumResidentFragment();
			} else if (position == 2) {
				mFragment = new NewsTypeFragment();
			} else if (position == 3) {
				mFragment = new PersonalCenterFragmentNew();
			}
			mFragment.setArguments(data);
			return mFragment;
		}
	}

	private void doBindCidUid() {
		// 60秒后重试绑定;
		if (!isPushBind) {
			// The retry is scheduled before the attempt and cancelled only by a successful reply.
			// If the cid or userid is empty, or the call fails, the message fires after 60000 ms
			// and calls this again, repeating until the bind succeeds.
			mHandler.sendEmptyMessageDelayed(1, 60000);
		}
		if (!isPushBind) {
			String cid = BaseRegistrar.getRegistrationId(this);
			String userid = app.getUserID();
			if (!TextUtils.isEmpty(cid) && !TextUtils.isEmpty(userid)) {
				YktHttp.pushBind(userid, cid, "0", "0").doHttp(CommonResult.class, new JsonHttpHandler() {
					@Override
					public void httpCallBack(Object resultObject, String resultString, int status) {
						CommonResult result = (CommonResult) resultObject;
						if (result != null && result.ret == 1) {
							isPushBind = true;
							mHandler.removeMessages(1);
						}
					}
				});
			}
		}
	}

	private void doHearBeat() {
		// The heartbeat is sent only while logged in, but the next run is always scheduled, so the
		// loop keeps going until onDestroy removes message 2.
		if (app.isUserLogin()) {
			String userId = app.getUserID();
			String userType = app.getUserType() + "";
			String areaId = app.getAreaId();
			// 如果登录了,则发送心跳包;
			YktHttp.userHeartbeat(userId, userType, areaId).doHttp(CommonResult.class, new JsonHttpHandler() {
				@Override
				public void httpCallBack(Object resultObject, String resultString, int status) {

				}
			});
		}
		// 10 * 60 * 1000 = 600000 ms, that is ten minutes between heartbeats.
		mHandler.sendEmptyMessageDelayed(2, 10 * 60 * 1000);
	}

	@SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				doBindCidUid();
			} else if (msg.what == 2) {
				doHearBeat();
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Posted on every key press, not only Back.
		MessageClearAllEvent mEvent = new MessageClearAllEvent();
		EventBus.getDefault().post(mEvent);
		// 返回键先关闭盖在Tab上的消息记录
		if (keyCode == KeyEvent.KEYCODE_BACK && getSupportFragmentManager().popBackStackImmediate()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void gotoMessageCenter() {
		Intent Intent = IntentFactory.getMessageCenterActivity();
		startActivity(Intent);
		if (Integer.valueOf(Build.VERSION.SDK) >= 5) {
			overridePendingTransition(R.anim.fade, R.anim.hold);
		}
	}

	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			intent.getAction();
		}
	};

}
