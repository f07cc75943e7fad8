/*
 * Shows a welcome image, then after a short pause opens either a guide screen or the main screen,
 * and closes itself. The choice depends on whether the stored version name differs from the
 * installed one, which isNewVersion checks and updates once in onCreate. The disk string cache is
 * initialized before anything else, and the image and both destinations are supplied by the
 * subclass.
 */
package com.torrerix.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.ImageView;

import base.library.basetools.TelePhoneUtil;

import baseconfig.http.StringDidkLruCache;

import com.torrerix.CommonApplication;
import com.torrerix.library.R;

import config.ui.AppActivity;

/**
 * 描述:欢迎、引导页面
 */
public abstract class Common_WelcomeActivity extends AppActivity {
    /**
     * Computed once in onCreate before the loading thread starts, and read later on the UI thread
     * to pick the destination.
     */
    boolean isNewVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_act);
        // 初始化缓存数据
        StringDidkLruCache.initialize(mContext.getApplicationContext());
        // 设置显示的图片
        setWelcomeImage((ImageView) findViewById(R.id.welcome_image_view));
        // 判断是不是第一次加载这个版本
        isNewVersion = isNewVersion();
        // 开始加载线程,完毕后跳至引导页或者首页
        doLoadingThread();
    }


    /**
     * doLoadingThread
     *
     * @Title: doLoadingThread
     * @Description: 加载线程, 当这个线程休眠完之后, 根据isNewVersion判断进入引导页还是主界面
     */
    public void doLoadingThread() {
        // Sleeps on a background thread so the UI thread is not blocked, then switches back to the
        // UI thread to start the next activity and finish.
        Thread loadingThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // 停顿300ms
                SystemClock.sleep(300);
                // 跳至下一页
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 根据版本, 跳至不同页面(欢迎向导页 / 正常首页)
                        if (isNewVersion) {
                            // 跳至向导页
                            goToGuideActivity();
                            // 结束欢迎页
                            finish();
                        } else {
                            // 跳至主界面
                            goToMainActivity();
                            // 结束欢迎页
                            finish();
                        }
                    }
                });
            }
        };
        // 开启线程
        loadingThread.start();
    }


    /**
     * isNewVersion
     *
     * @return boolean 返回结果
     * @Title: isNewVersion
     * @Description: 判断app版本号, 是否为新的版本
     */
    public boolean isNewVersion() {
        // Starts as true, so a first install with no stored version counts as new.
        boolean result = true;
        CommonApplication app = CommonApplication.getApplication_2();
        String APP_VERSION_KEY = "appversion";
        // Compares the stored version name with the installed package's version name.
        String appVersion = app.getData(APP_VERSION_KEY);
        String versionReal = TelePhoneUtil.getPackageVersionName(mContext);
        // Each new result also stores the current version, for example stored 1.0 with installed
        // 1.1 saves 1.1 and returns true. A second call for the same install then returns false,
        // so this should run only once per launch.
        if (TextUtils.isEmpty(appVersion)) {
            // 如果本地版本号为空, 则存入传过来的版本号,并且为新版本
            app.setData(APP_VERSION_KEY, versionReal);
        } else {
            // 如果不为空
            if (appVersion.equals(versionReal)) {
                // 如果版本号相同,则不是新版本
                result = false;
            } else {
                // 如果版本号不同,则是新版本
                app.setData(APP_VERSION_KEY, versionReal);
            }
        }
        return result;
    }


    /**
     * 跳至程序向导页
     *
     * @Title: goToGuideActivity
     */
    public abstract void goToGuideActivity();

    /**
     * 跳入主页
     *
     * @Title: goToMainActivity
     */
    public abstract void goToMainActivity();

    /**
     * 设置欢迎页的图片
     *
     * @param imageView
     * @Title: setWelcomeImage
     */
    public abstract void setWelcomeImage(ImageView imageView);
}
