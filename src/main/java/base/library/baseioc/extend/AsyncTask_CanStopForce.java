/*
 * Adds two independent volatile flags to AsyncTask, a graceful stop and a forced stop, each
 * settable from any thread. Nothing here acts on either flag; they only take effect where subclass
 * code reads them through the getters.
 */
package base.library.baseioc.extend;

import android.os.AsyncTask;

/**
 * 系统AsyncTask 增加isStopTask 与 isForceStopTask 用来处理外界控制是否停止异步执行
 */
public abstract class AsyncTask_CanStopForce<Params, Progress, Result> extends
		AsyncTask<Params, Progress, Result> {
	// 当前的线程是否要关闭了,等待当前任务结束后关闭,否则强制关闭
	private volatile boolean isStopTask = false;
	/**
	 * Kept apart from isStopTask, so either flag can be set or cleared without touching the other.
	 */
	private volatile boolean isForceStopTask = false;

	public boolean isStopTask() {
		return this.isStopTask;
	}

	public boolean isForceStopTask() {
		return this.isForceStopTask;
	}

	public void stopTask() {
		this.isStopTask = true;
	}

	public void stopTask(boolean stopTask) {
		this.isStopTask = stopTask;
	}

	public void forceStopTask() {
		this.isForceStopTask = true;
	}

	public void forceStopTask(boolean forceStopTask) {
		this.isForceStopTask = forceStopTask;
	}

}
