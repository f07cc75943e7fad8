/*
 * Flags name and phone-number changes, both false by default. It may also carry a list of
 * AreaResultBean entries, which is null unless set.
 */
package com.torrerix.common.eventbusentry;

import com.torrerix.common.area.AreaResultBean;

import java.util.ArrayList;

/**
 * 文件描述：用户信息更新通知外层有些信息可能因为变化未及时更新，需要通过通知方式对外广播更新数据
 */

public class UserDataChangedEvent {

    public boolean isNameChanged = false;
    public boolean isPhoneNumchanged = false;
    /**存放通讯录选择的列表*/
    public ArrayList<AreaResultBean> listArea = null;
}
