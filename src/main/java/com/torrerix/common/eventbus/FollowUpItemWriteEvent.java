package com.torrerix.common.eventbus;

import java.io.Serializable;

/**
 * 文件描述：随访列表点击进去编写事件的状态改变通知
 */

public class FollowUpItemWriteEvent implements Serializable {

	/**用户随访id*/
	public String flupId;
	/**是否修改过*/
	public boolean isChanged;
}
