/*
 * Carries the new ordering as a single sortData string.
 */
package com.torrerix.common.eventbus;

/**
 * 文件描述：更新顺序
 */

public class NewsTypeSortEvent {

    public String sortData;
}
