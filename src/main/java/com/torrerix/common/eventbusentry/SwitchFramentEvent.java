/*
 * Two flags, both false by default, choose which list to switch to.
 */
package com.torrerix.common.eventbusentry;

/**
 * 文件描述：切换去服务说明界面
 */

public class SwitchFramentEvent {

    public boolean isSwitchAskList = false;
    public boolean isSwitchOrderList = false;
}
