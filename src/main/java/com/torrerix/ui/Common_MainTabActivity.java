/*
 * Abstract base for a tabbed main screen that sets the top bar title and message-bell visibility
 * for each tab and runs an in-app update flow. onCreate wires the pager to its indicator, loads
 * any stored AppVersion, registers updateAppReceiver for download broadcasts and then calls
 * goToCheckUpdate. The server's answer goes to checkUpAppVersion, which may show an update dialog
 * and queue a download. Progress and completion broadcasts return through updateAppReceiver into
 * setCheckUpdateStatus, which moves UpdataStatus and drives the progress dialog. Subclasses
 * implement gotoMessageCenter and can push unread counts through setMessgeCenterNumber.
 */
package com.torrerix.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.FileUtils;
import base.library.basetools.PackageUtils;
import base.library.basetools.TelePhoneUtil;
import base.library.basetools.TimeUtils;
import base.service.downloadservice.DownLoadEvent;
import base.service.downloadservice.DownLoadTaskUtil;
import base.service.downloadservice.DownLoadValue;
import base.view.dialog.BaseDialogClickListener;
import base.view.menutopview.MenuTopView;
import base.view.viewpager.FixedIndicatorView;
import base.view.viewpager.IndicatorViewPager;

import baseconfig.http.StringDidkLruCache;
import baseconfig.tools.ToastUtil;

import com.torrerix.AppUtil;
import com.torrerix.CommonApplication;
import com.torrerix.PublicKeys;
import com.torrerix.YktHttp;
import com.torrerix.common.AppVersion;
import com.torrerix.common.GetVersionResult;
import com.torrerix.dialog.Common_AppVersion_Dialog;
import com.torrerix.dialog.Common_AppViewProgress_Dialog;
import com.torrerix.dialog.Common_Dialog_Submit;
import com.torrerix.library.R;

import config.http.JsonHttpHandler;
import config.ui.AppActivity;

import java.io.File;
import java.text.NumberFormat;

public abstract class Common_MainTabActivity extends AppActivity {
	protected ViewPager tab_viewPager;
	protected FixedIndicatorView tab_indicator;
	protected IndicatorViewPager indicatorViewPager;
	protected MenuTopView mymenutop;

	protected TextView bell_text;
	protected LinearLayout bell_container;
	/**
	 * Read once in onCreate; 10 selects the four-tab title layout and the update query's app type,
	 * any other value the five-tab layout.
	 */
	private int appType;
	/**
	 * Last version info from the server or the application's bean store; its updateTime holds when
	 * the user last postponed an optional update.
	 */
	protected AppVersion appVersion;
	/**
	 * Captured from the first download broadcast; the progress dialog's submit button hands it to
	 * removeDownLoadTask.
	 */
	protected DownLoadValue appDownloadValue;
	/**
	 * Built on the first in-progress event and set back to null whenever dismissed, so a later
	 * in-progress event builds a fresh dialog.
	 */
	protected Common_AppViewProgress_Dialog progress_Dialog;
	// 0: 未更新; 100: 下载中; 200: 下载完成
	private int UpdataStatus = 0;

	CommonApplication commonApp = CommonApplication.getApplication_2();

	protected boolean isUpdateByAuto = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maintab_layout);
		StringDidkLruCache.initialize(CommonApplication.getApplication_2());

		mymenutop = (MenuTopView) findViewById(R.id.mymenutop);
		bell_text = (TextView) findViewById(R.id.common_bell_text);
		bell_container = (LinearLayout) findViewById(R.id.common_bell_container);

		tab_viewPager = (ViewPager) findViewById(R.id.common_viewPager);
		tab_indicator = (FixedIndicatorView) findViewById(R.id.common_indicator);
		indicatorViewPager = new IndicatorViewPager(tab_indicator, tab_viewPager);

		// appType must be set before goToCheckUpdate and setTitleByIndex read it;
		// setCheckUpdateStatus(null) puts the status at 0 so the check at the end of onCreate
		// actually queries.
		appType = AppUtil.getAppType(mContext);
		appVersion = commonApp.getBean(null, AppVersion.class);
		setCheckUpdateStatus(null);

		indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
			@Override
			public void onIndicatorPageChange(int preItem, int currentItem) {
				setTitleByIndex(currentItem);
			}
		});
		// The page-change listener fires only on changes, so the first tab's title and a hidden
		// badge are set here by hand.
		setTitleByIndex(0);
		setMessgeCenterNumber(0);

		IntentFilter intentFilter = new IntentFilter();
		// Queued update downloads tag their progress and end events with this same action plus
		// package name, which is how their broadcasts reach this receiver; senders must hold the
		// permission from DownLoadTaskUtil.
		intentFilter.addAction(PublicKeys.UpdateAppVersion_Action+ TelePhoneUtil.getPackageName(mContext));
		mContext.registerReceiver(updateAppReceiver, intentFilter, DownLoadTaskUtil.getEventPermission(mContext), null);

		goToCheckUpdate();

		bell_container.setOnClickListener(myOnclickListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the registration made in onCreate so that download broadcasts stop reaching a
		// destroyed activity.
		mContext.unregisterReceiver(updateAppReceiver);
	}

	@SuppressLint("ResourceAsColor")
	protected void setTitleByIndex(int currentItem) {
		if (appType == 10) {
			if (currentItem == 0) {
				mymenutop.setVisibility(View.VISIBLE);
				setMessCenterIsShow(true);
				mymenutop.setCenterText("社区医院");
				mymenutop.setCenterTextColor(Color.WHITE);
			} else if (currentItem == 1) {
				mymenutop.setVisibility(View.VISIBLE);
				setMessCenterIsShow(true);
				mymenutop.setCenterText("健康圈");
				mymenutop.setCenterTextColor(Color.WHITE);
			} else if (currentItem == 2) {
				mymenutop.setVisibility(View.GONE);
				setMessCenterIsShow(false);
				mymenutop.setCenterText("健康知识");
			} else if (currentItem == 3) {
				mymenutop.setVisibility(View.VISIBLE);
				setMessCenterIsShow(true);
				mymenutop.setCenterText("我的");
				mymenutop.setCenterTextColor(Color.WHITE);
			}
		} else {
			if (currentItem == 0) {
				mymenutop.setVisibility(View.VISIBLE);
				setMessCenterIsShow(true);
				mymenutop.setCenterText("业务中心");
				mymenutop.setCenterTextColor(Color.WHITE);
			} else if (currentItem == 1) {
				mymenutop.setVisibility(View.VISIBLE);
				setMessCenterIsShow(true);
				mymenutop.setCenterText("健康圈");
				mymenutop.setCenterTextColor(Color.WHITE);
			} else if (currentItem == 2) {
				mymenutop.setVisibility(View.GONE);
				setMessCenterIsShow(false);
				mymenutop.setCenterText("居民管理");
			} else if (currentItem == 3) {
				mymenutop.setVisibility(View.GONE);
				setMessCenterIsShow(false);
				mymenutop.setCenterText("健康知识");
			} else if (currentItem == 4) {
				mymenutop.setVisibility(View.VISIBLE);
				setMessCenterIsShow(true);
				mymenutop.setCenterText("我的");
				mymenutop.setCenterTextColor(Color.WHITE);
			}
		}
	}

	protected void setMessCenterIsShow(boolean isShow) {
		if (isShow) {
			bell_container.setVisibility(View.VISIBLE);
		} else {
			bell_container.setVisibility(View.GONE);
		}
	}

	// 显示未读消息数，超过99时显示99
	protected void setMessgeCenterNumber(int number) {
		if (number > 0 && number <= 99) {
			bell_text.setVisibility(View.VISIBLE);
			bell_text.setText(number + "");
		} else if (number > 99) {
			bell_text.setVisibility(View.VISIBLE);
			bell_text.setText("99");
		} else {
			// Zero and negative counts land here; INVISIBLE keeps the badge's space in the layout,
			// unlike GONE. A count of 150 takes the branch above and shows "99".
			bell_text.setVisibility(View.INVISIBLE);
			bell_text.setText(0 + "");
		}
	}

	private final View.OnClickListener myOnclickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			gotoMessageCenter();
		}
	};

	public abstract void gotoMessageCenter();

	protected long lastKeyBackTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed here, so the activity never closes directly on back;
		// only the dialog's confirm click calls finish.
		boolean returnV = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The previous accepted press time is passed in before being replaced, so the check
			// sees the gap between presses.
			if (AppUtil.isTrueKeyBack(lastKeyBackTime)) {
				lastKeyBackTime = System.currentTimeMillis();
				String title = "";
				// The package name decides whether the prompt names the resident or the doctor
				// app.
				if (TelePhoneUtil.getPackageName(mContext).equals("com.torrerix.resident")) {
					title = "是否退出安心医居民端";
				} else {
					title = "是否退出安心医医生端";
				}
				Common_Dialog_Submit dialog_Submit = new Common_Dialog_Submit(mContext, title,new BaseDialogClickListener() {
						@Override
						public void onDialogItemClick(View v, Object tag) {
							finish();
						}
				});
				dialog_Submit.show();
			}
		} else {
			returnV = super.onKeyDown(keyCode, event);
		}
		return returnV;
	}

	
	/**
	 * 根据下载事件更新升级状态和进度对话框
	 */
	protected void setCheckUpdateStatus(DownLoadEvent downLoadEvent) {
		// A null event means no download is running; onCreate, failures and receivers that cannot
		// read an event all come here.
		if (downLoadEvent == null) {
			UpdataStatus = 0;
		} else {
			// Only statuses 100, 200 and 400 are handled; any other value leaves the status and
			// dialog as they are.
			if (downLoadEvent.downloadStatus == 100) {// 下载中
				NumberFormat nt = NumberFormat.getPercentInstance();
				nt.setMinimumFractionDigits(2);
				nt.format(downLoadEvent.valueProgress);
				UpdataStatus = 100;
				if (progress_Dialog == null) {
					// Cancel sends the user to the home screen while the download keeps going;
					// submit removes the download task, drops the dialog and, for a forced update,
					// finishes the activity.
					progress_Dialog = new Common_AppViewProgress_Dialog(mContext,new BaseDialogClickListener() {
							@Override
							public void onDialogItemClick(View v, Object tag) {
								int vID = v.getId();
								if (vID == R.id.dialog_cancle) {
									Intent intent = new Intent(Intent.ACTION_MAIN);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									intent.addCategory(Intent.CATEGORY_HOME);
									startActivity(intent);
								} else if (vID == R.id.dialog_submit) {
									DownLoadTaskUtil.removeDownLoadTask(mContext, appDownloadValue);
									progress_Dialog.dismiss();
									progress_Dialog = null;
									if (appVersion != null && appVersion.isConstraint == 1) {
										finish();
									}
								}
							}
					});
					progress_Dialog.show();
				} else {
					// Later progress events only update the dialog already on screen.
					progress_Dialog.setUpdateProgress(downLoadEvent.valueProgress);
				}
			} else if (downLoadEvent.downloadStatus == 200) {// 下载完成
				UpdataStatus = 200;
				// Deleting the stored version also drops its postpone time, so the next check
				// starts without it.
				commonApp.delBean(null, AppVersion.class);
				if (progress_Dialog != null) {
					progress_Dialog.dismiss();
					progress_Dialog = null;
				}
			} else if (downLoadEvent.downloadStatus == 400) {// 下载失败
				UpdataStatus = 0;
				commonApp.delBean(null, AppVersion.class);
				// A forced update keeps its dialog, whose buttons leave the app.
				if (progress_Dialog != null && (appVersion == null || appVersion.isConstraint != 1)) {
					progress_Dialog.dismiss();
					progress_Dialog = null;
				}
				setCheckUpdateStatus(null);
			}
		}
	}
	protected int getCheckUpdataStatus() {
		return UpdataStatus;
	}

	// 未在下载时向服务器查询新版本
	protected void goToCheckUpdate() {
		// No query is sent while a download is in progress (100) or finished (200).
		if (getCheckUpdataStatus() == 0) {
			YktHttp.appGetVersion(appType + "",
					TelePhoneUtil.getPackageVersionCode(mContext) + "", TelePhoneUtil.getPackageVersionName(mContext))
					.doHttp(GetVersionResult.class, new JsonHttpHandler() {
						@Override
						public void httpCallBack(Object resultObject,String resultString,int status){
							GetVersionResult result = (GetVersionResult) resultObject;
							// checkUpAppVersion ignores a null result or one whose ret is not 1.
							checkUpAppVersion(result);
						}
					});
		}
	}

	public void checkUpAppVersion(GetVersionResult result) {
		if (result != null && result.ret == 1 && result.result != null) {
			AppVersion tempAppVersion = result.result;
			// 非强制更新
			if (tempAppVersion.isConstraint == 0) {
				long timeCurrent = TimeUtils.getCurrentTime();
				long timeLastTime = 0;
				if (appVersion != null) {
					timeLastTime = appVersion.updateTime;
				}
				if (Math.abs(timeCurrent - timeLastTime) < 1 * 24 * 60 * 60 * 1000) {// 有效期是1天

					appVersion = tempAppVersion;
					appVersion.updateTime = timeLastTime;
					commonApp.setBean(null, appVersion);
					return;
				}
			}
			// Forced updates and expired postponements reach here and always replace the stored
			// version.
			appVersion = result.result;
			// Only a strictly higher versionsCode leads to a dialog; an equal or lower code
			// removes the stored version instead.
			if (appVersion.versionsCode > TelePhoneUtil.getPackageVersionCode(mContext)) {
				commonApp.setBean(null, appVersion);
				String appFileName = getAppVersionFileName(appVersion);
				// An empty path ends the flow with a toast and no dialog.
				if (TextUtils.isEmpty(appFileName)) {
					ToastUtil.makeShortToast(mContext, "没有存储卡，不能更新应用");
					return;
				}
				Common_AppVersion_Dialog common_AppVersion_Dialog = new Common_AppVersion_Dialog(mContext,new BaseDialogClickListener() {
						@Override
						public void onDialogItemClick(View v, Object tag) {
							int vID = v.getId();
							// Both branches install or download the same way; they differ on the
							// cancel button, which exits for a forced update and records a
							// postponement for an optional one.
							if (appVersion.isConstraint == 1) { // 强制更新
								if (vID == R.id.dialog_submit) {
									String apkPath = getAppVersionFileName(appVersion);
									File apkFile = new File(apkPath);
									// A non-empty file already at the target path is installed and
									// the process killed so the installer can replace the app;
									// otherwise a download is queued whose progress and done
									// events carry the receiver's action.
									if (apkFile != null && apkFile.exists() && apkFile.isFile()&& apkFile.length() > 0) {
										PackageUtils.installNormal(mContext, apkPath);
										android.os.Process.killProcess(android.os.Process.myPid());
									} else {
										// 安装包不存在时下载
										DownLoadValue downLoadValue = new DownLoadValue(appVersion.appUrl,getAppVersionFileName(appVersion));
										downLoadValue.isSendDoneEvent = true;
										downLoadValue.isSendProgressEvent = true;
										downLoadValue.tagProgress = PublicKeys.UpdateAppVersion_Action+ TelePhoneUtil.getPackageName(mContext);
										downLoadValue.tagEnd = PublicKeys.UpdateAppVersion_Action+ TelePhoneUtil.getPackageName(mContext);
										DownLoadTaskUtil.addDownLoadTaskCurrentQueue(mContext, downLoadValue);

									}
								} else {
									finish();
								}
							} else {
								if (vID == R.id.dialog_submit) {
									String apkPath = getAppVersionFileName(appVersion);
									File apkFile = new File(apkPath);
									if (apkFile != null && apkFile.exists() && apkFile.isFile()
											&& apkFile.length() > 0) {
										PackageUtils.installNormal(mContext, apkPath);
										android.os.Process.killProcess(android.os.Process.myPid());
									} else {
										// 安装包不存在时下载
										DownLoadValue downLoadValue = new DownLoadValue(appVersion.appUrl,getAppVersionFileName(appVersion));
										downLoadValue.isSendDoneEvent = true;
										downLoadValue.isSendProgressEvent = true;
										downLoadValue.tagProgress = PublicKeys.UpdateAppVersion_Action+ TelePhoneUtil.getPackageName(mContext);
										downLoadValue.tagEnd = PublicKeys.UpdateAppVersion_Action+ TelePhoneUtil.getPackageName(mContext);
										DownLoadTaskUtil.addDownLoadTaskCurrentQueue(mContext, downLoadValue);
									}
								} else { // 暂不更新：记录时间，一天内不再提示
									// This time is what the one-day check in checkUpAppVersion
									// compares against on the next launch.
									appVersion.updateTime = TimeUtils.getCurrentTime();
									commonApp.setBean(null, appVersion);
								}
							}
						}
					});

				// A forced dialog cannot be dismissed by back or outside touch, so the user must
				// either update or exit.
				if (appVersion.isConstraint == 1) {
					common_AppVersion_Dialog.setCancelable(false);
					common_AppVersion_Dialog.setDialogTitle("应用有新的版本，必须进行更新!");
					common_AppVersion_Dialog.setDialogCancleBtnText("退出应用");
					if (TextUtils.isEmpty(appVersion.describe)) {
						common_AppVersion_Dialog.setDialogTextDes("更新说明:无");
					} else {
						common_AppVersion_Dialog.setDialogTextDes("更新说明:" + appVersion.describe);
					}
				} else {
					common_AppVersion_Dialog.setCancelable(true);
					common_AppVersion_Dialog.setDialogTitle("应用有新的版本，是否升级?");
					common_AppVersion_Dialog.setDialogCancleBtnText("暂不更新");
					if (TextUtils.isEmpty(appVersion.describe)) {
						common_AppVersion_Dialog.setDialogTextDes("更新说明:无");
					} else {
						common_AppVersion_Dialog.setDialogTextDes("更新说明:" + appVersion.describe);
					}
				}
				common_AppVersion_Dialog.show();
			}else{
				commonApp.delBean(null, AppVersion.class);
			}
		}
		
	}

	/**
	 * A null argument gives an empty string, which checkUpAppVersion treats as no storage and
	 * reports with a toast.
	 */
	public String getAppVersionFileName(AppVersion myAppVersion) {
		if (myAppVersion != null) {
			if(appType==10){
				return FileUtils.getPathExternalStorage(PublicKeys.StoreExternal_Files + File.separator
						+ "yktResident_" + appVersion.versionsName + ".apk");
			}else{
				return FileUtils.getPathExternalStorage(PublicKeys.StoreExternal_Files + File.separator
						+ "yktResident_" + appVersion.versionsName + ".apk");
			}
		} else {
			return "";
		}
	}

	private final BroadcastReceiver updateAppReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			DownLoadEvent downLoadEvent = BaseUtil.serializableGet(intent,
					DownLoadEvent.class);
			// Only the first event's download value is kept; the progress dialog later uses it to
			// cancel the task.
			if (appDownloadValue == null && downLoadEvent != null) {
				appDownloadValue = downLoadEvent.mDownLoadValue;
			}
			// A null event still goes through and resets the status to 0.
			setCheckUpdateStatus(downLoadEvent);
			// On completion the downloaded file is installed and the process killed; any exception
			// on the way leaves the app running with status 200, so goToCheckUpdate stops
			// querying.
			if (downLoadEvent != null&& downLoadEvent.downloadStatus ==  200) {
				try {
					String apkPath = downLoadEvent.mDownLoadValue.fileSucess;
					PackageUtils.installNormal(mContext, apkPath);
					android.os.Process.killProcess(android.os.Process.myPid());
				} catch (Exception e) {
				}
			}
		}
	};

}
