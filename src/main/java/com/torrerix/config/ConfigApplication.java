/*
 * Application subclass that owns the resident login state and incoming push handling. onCreate
 * restores an AppLogin record (logintype) and, when that type is 0, a ResidentLoginResult from
 * storage. Every user getter derives its value from residentLoginResult, and loginResident and
 * logoffUser change both fields together, persist them with setBean and post a UserLoginEvent on
 * EventBus. Custom push messages are parsed as JSON on the main looper. They are then broadcast
 * while the app is in the foreground and shown as a throttled, hour-limited notification
 * otherwise.
 */
package com.torrerix.config;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.StringUtils;
import base.library.basetools.TelePhoneUtil;

import baseconfig.tools.debug.MLog;

import com.alibaba.fastjson.JSON;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.torrerix.AppUtil;
import com.torrerix.CommonApplication;
import com.torrerix.YktHttp;
import com.torrerix.common.AppLogin;
import com.torrerix.common.MessageItemBean;
import com.torrerix.common.eventbus.UserLoginEvent;
import com.torrerix.common.resigter.ResidentLoginResult;
import com.torrerix.library.umeng.UmengShare;
import com.torrerix.resident.R;
import com.torrerix.resident.dialog.LoginDialog;
import com.torrerix.resident.ui.MainTabActivity;

import config.http.JsonHttpHandler;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

/**
 * 自定义Application类
 */
public class ConfigApplication extends CommonApplication
{
	/**
	 * logintype is 0 after loginResident and 2 after logoffUser or when nothing usable was stored.
	 * onCreate must run first, since getUserType, loginResident and logoffUser dereference it.
	 */
	private AppLogin appLogin;

	/**
	 * Null means logged out; each getter checks isUserLogin before reading result.
	 */
	private ResidentLoginResult residentLoginResult;

	public static CommonApplication getApplication_2()
	{
		return CommonApplication.getApplication_2();
	}

	/**
	 * Casts the shared instance, so a ClassCastException follows if the running application is not
	 * a ConfigApplication.
	 */
	public static ConfigApplication getApplication()
	{
		return (ConfigApplication) getApplication_2();
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		if (appLogin == null)
		{
			// Reads the stored record under a null key, the same key setBean uses below.
			appLogin = getBean(null, AppLogin.class);
			if (appLogin == null)
			{
				appLogin = new AppLogin();
				// With nothing stored, the user starts as type 2, the same value logoffUser sets.
				appLogin.logintype = 2;
			}
			// Type 0 with no stored result would leave the two fields inconsistent, so the type is
			// downgraded to 2 and saved back. Any other type leaves residentLoginResult null.
			if (appLogin.logintype == 0)
			{
				residentLoginResult = getBean(null, ResidentLoginResult.class);
				if (residentLoginResult == null)
				{
					appLogin.logintype = 2;
					setBean(null, appLogin);
				}
			}
			// The share config and push message handler are set up once, inside the same
			// first-creation block.
			UmengShare.setPlatformConfigResident();
			PushAgent mPushAgent = PushAgent.getInstance(this);
			mPushAgent.setMessageHandler(getUmengMessageHandler());
		}
	}


	@Override
	public String getAreaId()
	{
		// Logged-out users and residents with no area yet get an empty string.
		return isUserLogin() && residentLoginResult.result.areaId != null ? residentLoginResult.result.areaId : "";
	}


	@Override
	public boolean isUserLogin()
	{
		// Login state depends only on the stored result; appLogin.logintype is not consulted here.
		return residentLoginResult != null && residentLoginResult.result != null;
	}


	/**
	 * 判断用户是否登录，没有登录，弹出登录框对话框
	 */
	@Override
	public boolean isUserLogin(Context mContext)
	{
		// Shows the LoginDialog but still returns false immediately, so callers must stop their
		// action themselves.
		boolean isUserLogin = isUserLogin();
		if (!isUserLogin)
		{
			LoginDialog mLoginDialog = new LoginDialog(mContext);
			mLoginDialog.show();
		}
		return isUserLogin;
	}

	@Override
	public int getUserType()
	{
		return appLogin.logintype;
	}

	/**
	 * 获取默认的居民头像
	 *
	 * @param age 年龄，-1表示未知
	 * @param gender "0"为女
	 */
	public int getDefaultLogoImage(int age, String gender)
	{
		// Examples: age -1 with gender "0" gives the woman icon; age 30 with gender "1" gives the
		// man icon; age 3 gives the baby icon whatever the gender. Any other negative age, such as
		// -5, also reaches the baby branch.
		int logoRes = R.drawable.ykt_man_small;
		if (age == -1 || age > 6)
		{
			if ("0".equals(gender))
			{
				logoRes = R.drawable.ykt_woman_small;
			}
		}
		else
		{
			if (age <= 6)
			{
				logoRes = R.drawable.ykt_baby_small;
			}
		}
		return logoRes;
	}

	@Override
	public String getUserID()
	{
		// The id and name are returned as stored, while headUrl and nickname below pass through
		// StringUtils.nullStrToEmpty.
		return isUserLogin() ? residentLoginResult.result.residentId : "";
	}

	@Override
	public String getUserName()
	{
		return isUserLogin() ? residentLoginResult.result.name : "";
	}

	@Override
	public String getUserHeadUrl()
	{
		return isUserLogin() ? StringUtils.nullStrToEmpty(residentLoginResult.result.headUrl) : "";
	}

	@Override
	public String getNickName()
	{
		return isUserLogin() ? StringUtils.nullStrToEmpty(residentLoginResult.result.nickname) : "";
	}


	public void getNewUserInfo()
	{
		// Skips the request when no user id is known. A ret of 1 replaces the stored result
		// through loginResident(result, false), so no login event is posted on refresh.
		if (!TextUtils.isEmpty(getUserID()))
		{
			YktHttp.residentGetUserInfo(getUserID()).doHttp(ResidentLoginResult.class, new JsonHttpHandler()
			{
				@Override
				public void httpCallBack(Object resultObject, String resultString, int status)
				{
					final ResidentLoginResult result = (ResidentLoginResult) resultObject;
					if (result != null && result.ret == 1)
					{
						loginResident(result, false);
					}
				}
			});
		}
	}

	/**
	 * A null argument is ignored. Otherwise the result and type 0 are set and both are persisted
	 * before the optional event, so listeners already see the new state.
	 */
	public void loginResident(ResidentLoginResult mresidentLoginResult, boolean isSendEventBus)
	{
		if (mresidentLoginResult != null)
		{
			residentLoginResult = mresidentLoginResult;
			appLogin.logintype = 0;
			setBean(null, residentLoginResult);
			setBean(null, appLogin);
			if (isSendEventBus)
			{
				UserLoginEvent event = new UserLoginEvent();
				event.isActionLogin = true;
				EventBus.getDefault().post(event);
			}
		}
	}

	public void loginResident(ResidentLoginResult mresidentLoginResult)
	{
		// Posts the login event by default.
		loginResident(mresidentLoginResult, true);
	}


	@Override
	public void logoffUser()
	{
		// Only appLogin is saved; the stored ResidentLoginResult remains, but onCreate ignores it
		// because the type is now 2. The logout event is always posted.
		appLogin.logintype = 2;
		residentLoginResult = null;
		setBean(null, appLogin);
		UserLoginEvent event = new UserLoginEvent();
		event.isActionLogin = false;
		EventBus.getDefault().post(event);
	}

	@Override
	public void doHttpFilterAction()
	{
		logoffUser();
	}

	@Override
	public Object getLoginUser()
	{
		// Returns the inner result object, or null when logged out.
		return isUserLogin() ? residentLoginResult.result : null;
	}

	public ResidentLoginResult getResident()
	{
		return residentLoginResult;
	}

	/**
	 * Custom push messages are handled on the main looper via a new Handler, so broadcasts and
	 * notifications are issued from the UI thread.
	 */
	UmengMessageHandler messageHandler = new UmengMessageHandler()
	{

		@Override
		public void dealWithCustomMessage(final Context context, final UMessage msg)
		{
			Handler handler = new Handler(getMainLooper());
			handler.post(new Runnable()
			{

				@Override
				public void run()
				{
					if (msg != null)
					{
						MLog.i(msg.custom);
					}
					try
					{
						MessageItemBean message = null;
						// JSON parse errors land in the catch below and are only logged with the
						// raw payload.
						message = JSON.parseObject(msg.custom, MessageItemBean.class);  //自定义消息的内容
						if (message != null)
						{
							// In the foreground the message goes out as a broadcast whose action
							// is derived from message.type; otherwise it becomes a system
							// notification.
							if (!TelePhoneUtil.isApplicationBroughtToBackground(context))
							{
								Intent intentbd = new Intent(AppUtil.getMessageBroadCastString(message.type));
								BaseUtil.serializablePut(intentbd, message);
								context.sendBroadcast(intentbd);
							}
							else
							{
								sendNotify(context, message);
							}
						}
					}
					catch (Exception e1)
					{
						Log.i("TuisongSdk_json解析出错了", msg.custom);
					}
				}

			});
		}
	};


	/**
	 * Shared throttle timestamp; starting at 0 lets the first notification through.
	 */
	public long lastNotifyTime = 0;

	public void sendNotify(Context context, MessageItemBean message)
	{
		//距上次通知不足30秒时不再通知
		if (Math.abs(System.currentTimeMillis() - lastNotifyTime) < 30000)
		{
			return;
		}
		// The timestamp is updated before the hour check, so a message dropped for being outside
		// hours still starts a new 30-second window. Math.abs also keeps a clock moved backwards
		// from blocking notifications for long.
		lastNotifyTime = System.currentTimeMillis();
		//当时间在8:00-22:00之间时才发出消息通知
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		if (hour >= 8 && hour < 22)
		{
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			Intent notifyIntent;
			// The two branches differ only in CLEAR_TASK versus CLEAR_TOP, because
			// FLAG_ACTIVITY_CLEAR_TASK only exists from API level 11.
			if (TelePhoneUtil.getAndroidSDKVersion() >= 11)
			{
				notifyIntent = new Intent(context, MainTabActivity.class);
				notifyIntent.setAction(Intent.ACTION_MAIN);
				notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				BaseUtil.serializablePut(notifyIntent, message);
			}
			else
			{
				notifyIntent = new Intent(context, MainTabActivity.class);
				notifyIntent.setAction(Intent.ACTION_MAIN);
				notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				BaseUtil.serializablePut(notifyIntent, message);
			}
			// Request code 0 with FLAG_UPDATE_CURRENT makes each new message replace the extras of
			// the existing pending intent.
			PendingIntent appIntent = PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			Notification myNoti = new Notification();
			myNoti.flags = Notification.FLAG_AUTO_CANCEL;
			myNoti.icon = com.cylaza.R.drawable.ic_launcher;
			myNoti.defaults = Notification.DEFAULT_ALL;
			String temp;
			// Each listed type uses message.content as the title; unknown types get a fixed title
			// and are the only case that sets tickerText.
			if ("TYPE_ASK".equals(message.type))
			{
				temp = message.content;
			}
			else if ("TYPE_DOCTOR_NOTICE".equals(message.type))
			{
				temp = message.content;
			}
			else if ("TYPE_DOCTOR_RECOM".equals(message.type))
			{
				temp = message.content;
			}
			else if ("TYPE_FORUM".equals(message.type))
			{
				temp = message.content;
			}
			else if ("TYPE_SIGN".equals(message.type))
			{
				temp = message.content;
			}
			else if ("TYPE_CHUNYU".equals(message.type))
			{
				temp = message.content;
			}
			else if ("TYPE_ORDER".equals(message.type))
			{
				temp = message.content;
			}
			else if ("TYPE_DOCTOR_REMIND".equals(message.type))
			{
				temp = message.content;
			}
			else if ("TYPE_GROUPASK".equals(message.type))
			{
				temp = message.content;
			}
			else
			{
				myNoti.tickerText = "新消息";
				temp = "新消息";
			}

			myNoti.setLatestEventInfo(context, temp,
									  "点击进入查看详情", appIntent);
			// The fixed id 0 makes every notification replace the previous one.
			notificationManager.notify(0, myNoti);
		}
	}

	/**
	 * 获取消息处理
	 */
	public UmengMessageHandler getUmengMessageHandler()
	{
		return messageHandler;
	}
}
