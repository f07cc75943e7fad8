/*
 * Adds a volatile stop flag to AsyncTask that any thread can set and task code can poll. Setting
 * it does not cancel the task. The boolean overload can also clear the flag.
 */
package base.library.baseioc.extend;

import android.os.AsyncTask;

/**
 * 系统AsyncTask 增加isStopTask 用来处理外界控制是否停止异步执行
 */
public abstract class AsyncTask_CanStop<Params, Progress, Result> extends
		AsyncTask<Params, Progress, Result> {
	/**
	 * 当前的线程是否要关闭了
	 */
	protected volatile boolean isStopTask = false;

	public boolean isStopTask() {
		return this.isStopTask;
	}

	public void stopTask() {
		this.isStopTask = true;
	}

	public void stopTask(boolean stopTask) {
		this.isStopTask = stopTask;
	}

}
