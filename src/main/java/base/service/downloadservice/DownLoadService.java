/*
 * Runs file downloads in the background and reports them by broadcast. onStartCommand adds or
 * cancels a DownLoadTask keyed by its URL, and tasks run one at a time, in arrival order, on the
 * single executor thread. Each task streams the response into filePath + ".tmp", sends progress
 * and done/fail events through sendEvent, then posts back to the main thread to drop its map
 * entry. The service stops itself whenever the task map is empty, and onDestroy cancels whatever
 * is left.
 */
package base.service.downloadservice;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import base.library.baseioc.extend.BaseService;
import base.library.baseioc.iocutil.BaseUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载服务: 任务按加入顺序在一个后台线程中逐个下载, 进度和结果以广播 (DownLoadEvent) 通知;
 * 没有任务时停止
 */
public class DownLoadService extends BaseService {

	/**
	 * One worker thread, so downloads never overlap and a queued task waits for the one before it.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Lets the worker thread hand map updates back to the main thread, where onStartCommand also
	 * reads and writes tasks.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/** 排队中和下载中的任务, 以下载地址为键; 只在主线程访问 */
	private final HashMap<String, DownLoadTask> tasks = new HashMap<String, DownLoadTask>();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DownLoadValue value = null;
		if (intent != null) {
			value = (DownLoadValue) intent.getSerializableExtra(DownLoadTaskUtil.KEY_VALUE);
		}
		if (value != null) {
			int opt = getOptValue(intent);
			if (opt == DownLoadTaskUtil.OPT_ADD) {
				// A URL that is already queued or downloading is ignored, so adding the same URL
				// twice starts one download.
				if (!tasks.containsKey(value.url)) {
					DownLoadTask task = new DownLoadTask(value);
					tasks.put(value.url, task);
					executor.execute(task);
				}
			} else if (opt == DownLoadTaskUtil.OPT_REMOVE) {
				DownLoadTask task = tasks.remove(value.url);
				if (task != null) {
					// The task is only flagged: a queued one skips download(), and a running one
					// stops at its next chunk and deletes its temp file; the isCancel checks
					// before each sendEvent hold back later broadcasts.
					task.isCancel = true;
				}
			}
		}
		// Also reached for a null intent or an unknown opt, so a start with nothing pending stops
		// the service at once.
		if (tasks.isEmpty()) {
			stopSelf();
		}
		// Not sticky: if the process is killed, the system does not restart the service with a
		// null intent.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		for (DownLoadTask task : tasks.values()) {
			task.isCancel = true;
		}
		tasks.clear();
		// shutdownNow interrupts the running download and drops queued tasks, so their cleanup
		// posts never run.
		executor.shutdownNow();
		super.onDestroy();
	}

	private void sendEvent(String action, int status, double progress, DownLoadValue value) {
		DownLoadEvent event = new DownLoadEvent();
		event.downloadStatus = status;
		event.valueProgress = progress;
		event.mDownLoadValue = value;
		Intent intent = new Intent(action);
		// Limiting the broadcast to this package and requiring the permission means only this
		// app's receivers that hold it get the event.
		intent.setPackage(getPackageName());
		BaseUtil.serializablePut(intent, event);
		sendBroadcast(intent, DownLoadTaskUtil.getEventPermission(this));
	}

	private class DownLoadTask implements Runnable {
		private final DownLoadValue value;
		volatile boolean isCancel = false;

		DownLoadTask(DownLoadValue value) {
			this.value = value;
		}

		@Override
		public void run() {
			if (!isCancel) {
				download();
			}
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// The entry is removed only if it still belongs to this task, because after a
					// remove and re-add of the same URL the map holds a newer task that must stay.
					if (tasks.get(value.url) == DownLoadTask.this) {
						tasks.remove(value.url);
					}
					// Checked after every task, cancelled ones included, so the service stops when
					// the last one ends.
					if (tasks.isEmpty()) {
						stopSelf();
					}
				}
			});
		}

		private void download() {
			File file = new File(value.filePath);
			// Data goes to a temporary file that is renamed only after the whole stream was read,
			// so filePath is written only by that final rename.
			File tempFile = new File(value.filePath + ".tmp");
			// The last reported progress, reused as the progress of a failure event.
			double progress = 0;
			HttpURLConnection conn = null;
			InputStream in = null;
			OutputStream out = null;
			try {
				File parent = file.getParentFile();
				if (parent != null && !parent.exists()) {
					parent.mkdirs();
				}
				conn = (HttpURLConnection) new URL(value.url).openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(30000);
				int code = conn.getResponseCode();
				if (code != HttpURLConnection.HTTP_OK) {
					// Any status but 200 takes the failure path below.
					throw new IOException("HTTP " + code);
				}
				// -1 when the server sends no length, which makes every percent 0.
				long total = conn.getContentLength();
				in = conn.getInputStream();
				out = new FileOutputStream(tempFile);
				byte[] buffer = new byte[8192];
				long loaded = 0;
				int lastPercent = -1;
				int len;
				while ((len = in.read(buffer)) != -1) {
					// Checked once per chunk, so a cancel takes effect after at most one more
					// read.
					if (isCancel) {
						break;
					}
					out.write(buffer, 0, len);
					loaded += len;
					// 每变化 1% 发送一次进度; 总长度未知时只发一次 0
					int percent = total > 0 ? (int) (loaded * 100 / total) : 0;
					// Example: with total 100000, a first read of 8192 bytes gives percent 8 and
					// progress 0.08192; later reads that stay within 8% send nothing.
					if (percent != lastPercent) {
						lastPercent = percent;
						progress = total > 0 ? (double) loaded / total : 0;
						if (value.isSendProgressEvent && !isCancel) {
							sendEvent(value.tagProgress, DownLoadEvent.STATUS_LOADING, progress, value);
						}
					}
				}
				// Closed before the rename so that all bytes are written, then nulled so the
				// finally block does not close it a second time.
				out.close();
				out = null;
				if (isCancel) {
					tempFile.delete();
					return;
				}
				// The old file is removed first so the finished download can take its name.
				if (file.exists()) {
					file.delete();
				}
				if (!tempFile.renameTo(file)) {
					throw new IOException("rename failed: " + file);
				}
				// fileSucess is set only after a successful rename, and it travels in the done
				// event.
				value.fileSucess = file.getPath();
				if (value.isSendDoneEvent && !isCancel) {
					sendEvent(value.tagEnd, DownLoadEvent.STATUS_DONE, 1, value);
				}
			} catch (IOException e) {
				// Any I/O failure, including a rejected status or a failed rename, drops the
				// partial temp file.
				tempFile.delete();
				if (value.isSendDoneEvent && !isCancel) {
					sendEvent(value.tagEnd, DownLoadEvent.STATUS_FAIL, progress, value);
				}
			} finally {
				closeQuietly(out);
				closeQuietly(in);
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	}

	/**
	 * Errors on close are ignored, because by then the download result has already been decided.
	 */
	private static void closeQuietly(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
			}
		}
	}

}
