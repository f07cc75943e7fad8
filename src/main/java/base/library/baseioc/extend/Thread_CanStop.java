/*
 * Thread with a volatile stop flag. Setting it neither interrupts nor ends the thread. It matters
 * only where the running code checks isStopTask.
 */
package base.library.baseioc.extend;

/**
 * 系统Thread 增加isStopTask 用来处理外界控制是否停止异步执行
 */
public class Thread_CanStop extends Thread {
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
