/*
 * Holds the edit-mode and select-all flags and the collectId used for collection deletion.
 */
package com.torrerix.common.eventbus;

/**
 * 文件描述：这里面记录收藏的信息(主要用于删除的操作!)
 */
public class MyCollectEvent {

    public boolean editFlag;
    public boolean checkAllFlag;
    public String collectId;
}
