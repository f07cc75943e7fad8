package com.torrerix.common.eventbus;

/**
 * 文件描述：修改头像、姓名等通知事件
 */

public class UserInfoChangeEvent {
    /**修改头像*/
    public boolean isUserLogoChanged = false;
    /**修改姓名*/
    public boolean isUserNameChanged = false;
    /**修改地区*/
    public boolean isUserAreaChanged = false;
    /**修改家庭成员*/
    public boolean isUserFamilyMemberChanged = false;
}
