package base.service.downloadservice;

import java.io.Serializable;

/**
 * 下载广播携带的事件 (BaseUtil.serializablePut 放入 Intent)
 */
public class DownLoadEvent implements Serializable {

	private static final long serialVersionUID = 4718520317769302455L;

	static final int STATUS_LOADING = 100;
	static final int STATUS_DONE = 200;
	static final int STATUS_FAIL = 400;

	/** 100: 下载中; 200: 下载完成; 400: 下载失败 */
	public int downloadStatus;
	/** 下载进度 0~1 (总长度未知时为 0) */
	public double valueProgress;
	/** 所属的下载任务; 完成时 fileSucess 为文件路径 */
	public DownLoadValue mDownLoadValue;

}
