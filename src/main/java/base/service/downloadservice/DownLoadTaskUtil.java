/*
 * Client side of the download service: each call starts DownLoadService with an intent that
 * carries an operation code and the DownLoadValue, and the service's onStartCommand acts on them.
 */
package base.service.downloadservice;

import android.content.Context;
import android.content.Intent;

/**
 * 向下载服务 DownLoadService 添加/移除下载任务
 */
public final class DownLoadTaskUtil {

	static final String KEY_VALUE = "DownLoadValue";
	/**
	 * These must match the codes the service compares against, and the service uses value.url as
	 * the task key.
	 */
	static final int OPT_ADD = 1;
	static final int OPT_REMOVE = 2;

	private DownLoadTaskUtil() {
	}

	/**
	 * 进度/结果广播的权限(签名级, 本应用声明并持有): 服务带此权限发送, 接收者以此权限注册, 别的应用发不进来
	 */
	public static String getEventPermission(Context context) {
		// For a package com.example.app this gives com.example.app.permission.DOWNLOAD_EVENT.
		return context.getPackageName() + ".permission.DOWNLOAD_EVENT";
	}

	/**
	 * 加入下载队列 (同一地址正在下载或排队时忽略)
	 */
	public static void addDownLoadTaskCurrentQueue(Context context, DownLoadValue value) {
		startService(context, OPT_ADD, value);
	}

	/**
	 * 取消下载: 删除未完成的文件, 之后不再发送该任务的广播
	 */
	public static void removeDownLoadTask(Context context, DownLoadValue value) {
		startService(context, OPT_REMOVE, value);
	}

	private static void startService(Context context, int opt, DownLoadValue value) {
		Intent intent = new Intent(context, DownLoadService.class);
		intent.putExtra("appserviceopt", opt);
		intent.putExtra(KEY_VALUE, value);
		context.startService(intent);
	}

}
