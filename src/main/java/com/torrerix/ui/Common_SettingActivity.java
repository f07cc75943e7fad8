/*
 * Builds the settings screen: an account row, app update, cache clearing and navigation rows whose
 * targets a subclass supplies through abstract methods. The app version check requests the latest
 * version, and checkUpAppVersion compares it with the installed version code. It then installs an
 * already-downloaded APK or queues a download whose progress and done broadcasts come back to
 * updateAppReceiver. The receiver feeds setCheckUpdateStatus, which keeps UpdataStatus in step;
 * goToCheckUpdate reads that value to decide between a new check and an offer to cancel. The cache
 * path list is built once and shared by the size and delete steps, both of which run on worker
 * threads and post their results to the UI thread.
 */
package com.torrerix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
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
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.CommonApplication;
import com.torrerix.PublicKeys;
import com.torrerix.YktHttp;
import com.torrerix.common.AppVersion;
import com.torrerix.common.GetVersionResult;
import com.torrerix.dialog.Common_AppVersion_Dialog;
import com.torrerix.dialog.Common_Dialog_Submit;
import com.torrerix.library.R;
import com.torrerix.util.ClearCacheUtil;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;

/***
 * @说明 设置页面
 */
public abstract class Common_SettingActivity extends BaseAppActivity implements MenuTopListener {
    /**
     * Setting rows; every one of them is wired to mCLickListener, which tells them apart by view
     * id.
     */
    private View aboutView, accountSetView, passwordSetView, shareView, checkUpdate, evaluationView, exitView, clearCashView;

    private TextView accountTV, checkUpdate_status;
    /**
     * Built lazily on the first size or delete request and reused after that.
     */
    private ArrayList<String> listCachePaths = null;

    /**
     * Update state mirrored from download events: 0 means idle or failed, 100 means downloading,
     * 200 means downloaded.
     */
    private int UpdataStatus = 0;
    /**
     * Sent with the version request and tested by getAppVersionFileName; onCreate sets it from the
     * package name.
     */
    private String appType = "10";

    /**
     * Application object that persists the AppVersion bean through getBean, setBean and delBean.
     */
    CommonApplication commonApp = CommonApplication.getApplication_2();
    /**
     * Taken from the first download broadcast that carries an event; the cancel dialog passes it
     * to removeDownLoadTask.
     */
    protected DownLoadValue appDownloadValue;

    /**
     * Cached version info, loaded in onCreate and replaced by each successful server reply; its
     * isConstraint flag decides whether a running download may be cancelled.
     */
    protected AppVersion appVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cached AppVersion is read before any click can happen, so goToCheckUpdate can read
        // isConstraint even before a new check completes.
        setInitContentView(R.layout.setting_activity_layout);
        // 先初始化应用更新检查信息
        appVersion = commonApp.getBean(null, AppVersion.class);

        mymenutop.setCenterText("设置");
        accountSetView = findViewById(R.id.accountSetView);
        passwordSetView = findViewById(R.id.passwordSetView);
        accountTV = (TextView) findViewById(R.id.accountTV);
        shareView = findViewById(R.id.shareView);
        checkUpdate = findViewById(R.id.checkUpdate);
        checkUpdate_status = (TextView) findViewById(R.id.checkUpdate_status);
        evaluationView = findViewById(R.id.evaluationView);
        aboutView = findViewById(R.id.aboutView);
        exitView = findViewById(R.id.exitView);
        clearCashView = findViewById(R.id.clearCashView);

        // When the literal "com.torrerix.doctor" ends with this app's package name, appType
        // becomes "11" and only the account row is shown. Otherwise appType becomes "10" and only
        // the password row is shown.
        if ("com.torrerix.doctor".endsWith(TelePhoneUtil.getPackageName(mContext))) {
            appType = "11";
            accountSetView.setVisibility(View.VISIBLE);
            passwordSetView.setVisibility(View.GONE);
        } else {
            appType = "10";
            accountSetView.setVisibility(View.GONE);
            passwordSetView.setVisibility(View.VISIBLE);
        }

        accountSetView.setOnClickListener(mCLickListener);
        passwordSetView.setOnClickListener(mCLickListener);
        shareView.setOnClickListener(mCLickListener);
        checkUpdate.setOnClickListener(mCLickListener);
        evaluationView.setOnClickListener(mCLickListener);
        aboutView.setOnClickListener(mCLickListener);
        exitView.setOnClickListener(mCLickListener);
        clearCashView.setOnClickListener(mCLickListener);

        // Starts with the account text filled in, the update status hidden and UpdataStatus at 0.
        setAccount();
        setCheckUpdateStatus(null);

        IntentFilter filter_syncdata = new IntentFilter();
        // These two actions equal the tagProgress and tagEnd values given to queued downloads, so
        // this receiver gets both the progress events and the done events. The permission argument
        // limits delivery to senders that hold the permission DownLoadTaskUtil returns.
        filter_syncdata.addAction(PublicKeys.UpdateAppVersion_Action + TelePhoneUtil.getPackageName(mContext) + "OnSetting");
        filter_syncdata.addAction(PublicKeys.UpdateAppVersion_Action + TelePhoneUtil.getPackageName(mContext));
        mContext.registerReceiver(updateAppReceiver, filter_syncdata, DownLoadTaskUtil.getEventPermission(mContext), null);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        mContext.unregisterReceiver(updateAppReceiver);
    }

    /***
     * 设置账号
     */
    public void setAccount() {
        // A null or empty account shows the "not set" text.
        if (TextUtils.isEmpty(getAccount())) {
            accountTV.setText("未设置");
        } else {
            accountTV.setText(getAccount());
        }
    }

    /***
     * 获取账号
     */
    protected abstract String getAccount();

    /***
     * 设置检测更新显示的状态
     */
    protected void setCheckUpdateStatus(DownLoadEvent downEvent) {
        // A null event hides the status text and resets the state to 0, so the next tap starts a
        // new version check.
        if (downEvent == null) {
            checkUpdate_status.setVisibility(View.INVISIBLE);
            UpdataStatus = 0;
        } else {
            checkUpdate_status.setVisibility(View.VISIBLE);
            // NumberFormat's percent instance multiplies by 100, and setMinimumFractionDigits(2)
            // keeps two decimals, so a valueProgress of 0.4567 shows as 45.67%.
            if (downEvent.downloadStatus == 100) {
                // 更新中
                NumberFormat nt = NumberFormat.getPercentInstance();
                // 设置百分数精确度2即保留两位小数
                nt.setMinimumFractionDigits(2);
                String perString = nt.format(downEvent.valueProgress);
                checkUpdate_status.setText("更新进度" + perString);
                UpdataStatus = 100;
            } else if (downEvent.downloadStatus == 200) {
                // 更新完成
                checkUpdate_status.setText("下载完成，准备安装");
                // At 200 neither branch of goToCheckUpdate matches, so tapping the row does
                // nothing.
                UpdataStatus = 200;
            } else if (downEvent.downloadStatus == 400) {
                // 更新失败
                checkUpdate_status.setText("下载失败");
                // A failure resets the state to 0 so the user can check again. Any other status
                // code leaves both the text and the state unchanged.
                UpdataStatus = 0;
            }
        }
    }

    protected int getCheckUpdataStatus() {
        return UpdataStatus;
    }

    /***
     * 检测应用更新
     */
    protected void goToCheckUpdate() {
        // At 0, the server is asked for the latest version. While downloading (100) a cancel
        // prompt appears, but only when cached version info exists and the update is not forced.
        if (getCheckUpdataStatus() == 0) {
            // The installed version code is sent as a string together with the version name; the
            // callback casts the result and leaves null handling to checkUpAppVersion.
            YktHttp.appGetVersion(appType, TelePhoneUtil.getPackageVersionCode(mContext) + "", TelePhoneUtil.getPackageVersionName(mContext)).doHttp(GetVersionResult.class, new JsonHttpHandler() {
                @Override
                public void httpCallBack(Object result, String hintMessage,
                                         int requesetCode) {
                    GetVersionResult ret = (GetVersionResult) result;
                    checkUpAppVersion(ret);
                }
            });
        } else if (getCheckUpdataStatus() == 100 && appVersion != null && appVersion.isConstraint == 0) {
            // 当更新状态是下载中，且不是强制更新
            Common_Dialog_Submit dSubmit = new Common_Dialog_Submit(mContext, "正在更新，是否取消更新？", new BaseDialogClickListener() {
                @Override
                public void onDialogItemClick(View v, Object tag) {
                    // appDownloadValue is set only by updateAppReceiver, from the first broadcast
                    // that carries an event.
                    DownLoadTaskUtil.removeDownLoadTask(mContext, appDownloadValue);
                }
            });
            dSubmit.show();

        }
    }

    /**
     * Receives download progress and done events for the app APK and turns them into the status
     * line and UpdataStatus.
     */
    private final BroadcastReceiver updateAppReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 应用版本下载进度展示
            DownLoadEvent downEvent = BaseUtil.serializableGet(intent, DownLoadEvent.class);
            // Only the first non-null event's DownLoadValue is kept; later events do not replace
            // it.
            if (appDownloadValue == null && downEvent != null) {
                appDownloadValue = downEvent.mDownLoadValue;
            }
            setCheckUpdateStatus(downEvent);
            if (downEvent != null) {
                int downloadStatus = downEvent.downloadStatus;
            }
        }
    };

    /**
     * 处理获取到的版本信息，检测是否需要更新
     */
    public void checkUpAppVersion(GetVersionResult ret) {
        // 获取应用版本，检测是否更新
        if (ret != null && ret.ret == 1 && ret.result != null) {
            // Overwrites the cached field even when the server version is not newer.
            appVersion = ret.result;
            // For example, a server versionsCode of 25 against an installed code of 24 offers the
            // update, while 24 or less falls to the up-to-date branch.
            if (appVersion.versionsCode > TelePhoneUtil
                    .getPackageVersionCode(mContext)) {
                // The newer version is saved before the dialog appears, so onCreate reloads it on
                // a later visit.
                commonApp.setBean(null, appVersion);
                // An empty storage path stops the flow with a toast before any dialog is shown.
                if (TextUtils.isEmpty(getAppVersionFileName(appVersion))) {
                    ToastUtil.makeShortToast(mContext, "没有存储卡，不能更新应用");
                    return;
                }
                // 有新版本
                Common_AppVersion_Dialog common_AppVersion_Dialog = new Common_AppVersion_Dialog(mContext, new BaseDialogClickListener() {

                    @Override
                    public void onDialogItemClick(View v, Object tag) {
                        int vID = v.getId();
                        // In forced mode, submit updates and the other button ends the app. In
                        // optional mode, the other button only postpones.
                        if (appVersion.isConstraint == 1) {// 强制更新
                            if (vID == R.id.dialog_submit) {
                                // 更新
                                // 下载

                                String apkPath = getAppVersionFileName(appVersion);
                                File file = new File(apkPath);
                                // An existing non-empty file is trusted as complete and installed
                                // directly; the process is then killed.
                                if (file != null && file.exists() && file.isFile() && file.length() > 0) {
                                    // 如果sdcard中存在该文件，则相信这个文件是完整的
                                    PackageUtils.installNormal(mContext, apkPath);
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                } else {
                                    // 添加下载任务
                                    DownLoadValue downLoadValue = new DownLoadValue(appVersion.appUrl, getAppVersionFileName(appVersion));
                                    // Both event flags are on, and the tags match the receiver's
                                    // filter in onCreate, so this screen tracks the download it
                                    // queues.
                                    downLoadValue.isSendDoneEvent = true;
                                    downLoadValue.isSendProgressEvent = true;
                                    downLoadValue.tagProgress = PublicKeys.UpdateAppVersion_Action + TelePhoneUtil.getPackageName(mContext) + "OnSetting";
                                    downLoadValue.tagEnd = PublicKeys.UpdateAppVersion_Action + TelePhoneUtil.getPackageName(mContext);
                                    DownLoadTaskUtil.addDownLoadTaskCurrentQueue(mContext, downLoadValue);
                                }
                            } else {
                                // 退出应用
                                System.exit(0);
                                // The exit button ends the app instead of postponing.
                                finish();
                            }
                        } else {
                            if (vID == R.id.dialog_submit) {
                                // 更新
                                // 文件已下载则直接安装，否则下载
                                String apkPath = getAppVersionFileName(appVersion);
                                File file = new File(apkPath);
                                if (file != null && file.exists() && file.isFile() && file.length() > 0) {
                                    // 如果sdcard中存在该文件，则相信这个文件是完整的
                                    PackageUtils.installNormal(mContext, apkPath);
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                } else {
                                    // 添加下载任务
                                    DownLoadValue downLoadValue = new DownLoadValue(appVersion.appUrl, getAppVersionFileName(appVersion));
                                    downLoadValue.isSendDoneEvent = true;
                                    downLoadValue.isSendProgressEvent = true;
                                    downLoadValue.tagProgress = PublicKeys.UpdateAppVersion_Action + TelePhoneUtil.getPackageName(mContext) + "OnSetting";
                                    downLoadValue.tagEnd = PublicKeys.UpdateAppVersion_Action + TelePhoneUtil.getPackageName(mContext);
                                    DownLoadTaskUtil.addDownLoadTaskCurrentQueue(mContext, downLoadValue);
                                }
                            } else {
                                // 暂不更新，记录时间
                                appVersion.updateTime = TimeUtils.getCurrentTime();
                                // The time the user chose "not now" is stored in the cached bean.
                                commonApp.setBean(null, appVersion);
                            }
                        }
                    }
                });
                // A forced update dialog cannot be cancelled, labels its cancel button as exit,
                // and converts HTML in the description to plain text. An optional update dialog
                // can be cancelled and prefixes the raw description. An empty description shows a
                // "none" note in both cases.
                if (appVersion.isConstraint == 1) {// 强制更新
                    common_AppVersion_Dialog.setCancelable(false);
                    common_AppVersion_Dialog.setDialogTitle("应用有新的版本，必须进行更新!");
                    common_AppVersion_Dialog.setDialogCancleBtnText("退出应用");
                    if (TextUtils.isEmpty(appVersion.describe)) {
                        common_AppVersion_Dialog.setDialogTextDes("更新说明:无");
                    } else {
                        common_AppVersion_Dialog.setDialogTextDes(Html.fromHtml(
                                appVersion.describe).toString());
                    }
                } else {
                    common_AppVersion_Dialog.setCancelable(true);
                    common_AppVersion_Dialog.setDialogTitle("应用有新的版本，是否升级?");
                    common_AppVersion_Dialog.setDialogCancleBtnText("暂不更新");
                    if (TextUtils.isEmpty(appVersion.describe)) {
                        common_AppVersion_Dialog.setDialogTextDes("更新说明:无");
                    } else {
                        common_AppVersion_Dialog.setDialogTextDes("更新说明:"
                                + appVersion.describe);
                    }
                }
                common_AppVersion_Dialog.show();
            } else {
                // 删除保存的版本信息
                commonApp.delBean(null, AppVersion.class);
                // When the server version is not newer, the cached bean is deleted so no stale
                // update info remains.
                ToastUtil.makeShortToast(mContext, "已经是最新版本");
            }
        } else if (ret != null && ret.ret == 1) {
            // A successful reply with no result body is also treated as up to date.
            ToastUtil.makeShortToast(mContext, "已经是最新版本");
        } else {
            // A null reply or a ret value other than 1 reports a failed check.
            ToastUtil.makeShortToast(mContext, "检测更新失败");
        }
    }

    /**
     * 返回应用安装包在外部存储中的保存路径，版本信息为空时返回空字符串
     */

    public String getAppVersionFileName(AppVersion myAppVersion) {
        // The path is built from the field appVersion's versionsName: "2.1.0" gives
        // yktResident_2.1.0.apk in the external files folder.
        if (myAppVersion != null) {
            if ("10".equals(appType)) {
                return FileUtils
                        .getPathExternalStorage(PublicKeys.StoreExternal_Files
                                + File.separator + "yktResident_"
                                + appVersion.versionsName + ".apk");
            } else {
                return FileUtils
                        .getPathExternalStorage(PublicKeys.StoreExternal_Files
                                + File.separator + "yktResident_"
                                + appVersion.versionsName + ".apk");
            }
        } else {
            // A null argument yields "", which checkUpAppVersion treats as no storage card.
            return "";
        }
    }

    @Override
    public void onMenuTopClick(View v, int vID) {
        if (vID == R.id.menutop_left) {
            // 点击返回按钮
            finish();
        }
    }

    /***
     * 跳转之设置帐号和密码
     */
    protected abstract void goToSetAccountAndPassword();

    /***
     * 跳转之修改密码
     */
    protected abstract void goToReSetPassword();

    /***
     * 跳转之关于应用
     */
    protected abstract void goToAboutAppActivity();

    /***
     * 跳转之分享应用
     */
    protected abstract void goToShareApp();

    /***
     * 跳转之评价应用
     */
    protected abstract void goToEvaluationApp();

    /***
     * 跳转退出登录
     */
    protected abstract void goToExitAccount();

    /**
     * Dispatches each row to its action by view id; an id with no matching branch is ignored.
     */
    private final View.OnClickListener mCLickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int vId = v.getId();
            if (vId == R.id.accountSetView) {
                // 设置帐号和密码
                goToSetAccountAndPassword();
            } else if (vId == R.id.shareView) {
                // 分享应用
                goToShareApp();
            } else if (vId == R.id.checkUpdate) {
                // 检测更新应用
                goToCheckUpdate();
            } else if (vId == R.id.evaluationView) {
                // 评价应用
                goToEvaluationApp();
            } else if (vId == R.id.aboutView) {
                // 关于应用
                goToAboutAppActivity();
            } else if (vId == R.id.exitView) {
                // 退出当前APP
                goToExitAccount();
            } else if (vId == R.id.clearCashView) {
                // 清除缓存
                gotoClearCash();
            } else if (vId == R.id.passwordSetView) {
                // 修改密码
                goToReSetPassword();
            }
        }
    };

    /**
     * 清除缓存
     */
    protected void gotoClearCash() {
        // 先计算缓存大小
        showLoading("正在计算缓存大小");
        // The path list is built on the UI thread; only the size calculation moves to the worker
        // thread.
        if (listCachePaths == null) {
            listCachePaths = ClearCacheUtil.listClearPath(mContext);
        }
        // The size is computed off the UI thread, and the dialog is posted back with runOnUiThread
        // because it touches views.
        new Thread() {

            @Override
            public void run() {
                final double size = ClearCacheUtil.getCacheSize(listCachePaths);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // 展示缓存大小的dialog
                        showClearCacheDialog(size);
                    }
                });
            }

        }.start();
    }

    private void showClearCacheDialog(double size) {
        dismissLoading();
        // The size is rounded to two decimals, so 12.3456 is shown as "12.35 M".
        String titleInfo = "缓存大小为  " + String.format("%.2f", size) + " M \n你确定要清理缓存吗？";
        Common_Dialog_Submit dialog_Submit = new Common_Dialog_Submit(mContext, titleInfo, new BaseDialogClickListener() {
            @Override
            public void onDialogItemClick(View v, Object tag) {
                // Only the submit button deletes; any other button just closes the prompt.
                if (v.getId() == R.id.dialog_submit) {
                    // 点击确定
                    delCacheFiles();
                }
            }
        });
        dialog_Submit.show();

    }

    private void delCacheFiles() {
        showLoading("正在清理缓存");
        // Rebuilds the list if the size step has not built it yet, so deletion also works when
        // called first.
        if (listCachePaths == null) {
            listCachePaths = ClearCacheUtil.listClearPath(mContext);
        }
        new Thread() {

            @Override
            public void run() {
                // Deletion runs on the worker thread; the loading indicator is dismissed and the
                // toast shown back on the UI thread.
                ClearCacheUtil.clearCache(listCachePaths);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // 提示缓存已清除
                        showClearCacheSucess();
                    }
                });
            }

        }.start();
    }

    private void showClearCacheSucess() {
        dismissLoading();
        ToastUtil.makeShortToast(mContext, "缓存已清除");
    }

}
