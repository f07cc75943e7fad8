/*
 * Holds the verification step, its type, an isExitPhone flag and a phone number.
 */
package com.torrerix.common.eventbusentry;

/**
 * 文件描述：用户认证成功保存的信息
 */

public class UserVerifyDoneEvent {

    public int verifyStep = 0;
    public String verifyType = "";
    public boolean isExitPhone = false;
    public String phoneNo;
}
