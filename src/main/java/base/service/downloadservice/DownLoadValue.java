package base.service.downloadservice;

import java.io.Serializable;

/**
 * 一个下载任务: 下载地址, 保存路径, 进度/完成广播的 action, 完成后的文件路径
 */
public class DownLoadValue implements Serializable {

	private static final long serialVersionUID = -2279431466205874930L;

	/** 下载地址 */
	public String url;
	/** 保存路径 */
	public String filePath;
	/** 是否发送进度广播 (action tagProgress) */
	public boolean isSendProgressEvent;
	/** 是否发送完成/失败广播 (action tagEnd) */
	public boolean isSendDoneEvent;
	public String tagProgress;
	public String tagEnd;
	/** 下载成功后的文件路径 */
	public String fileSucess;

	public DownLoadValue(String url, String filePath) {
		this.url = url;
		this.filePath = filePath;
	}

}
