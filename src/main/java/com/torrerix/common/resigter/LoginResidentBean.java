/*
 * Flat record of a logged-in resident's profile, sign-up state, counters and emergency contact,
 * carried as the result of ResidentLoginResult. The counters notifyNum, recomNum, askNum,
 * healthDiaNum, serviceTicNum and medicalRecNum are Strings, while familyNum is an int.
 */
package com.torrerix.common.resigter;

/**  
* 居民登录实体 
*/

public class LoginResidentBean {
      public String address;
      public String areaId;
      public String areaName;
      public String email;
      public String headUrl;
      public String idCard;
      public String name;
      public String nickname;
      public String phoneNo;
      public String residentId;
      public String linkPhone;
      public int status;
      public String birthday;
      public String sex;
      public int familyNum; //新增字段家庭成员数量
      public String houseNum; //门牌号
      public String communityId;	//小区Id
      public String communityName;	//小区名称
      
      public int signStatus; //签约状态 1：已签约，2：未签约，3：已解约
      
      public String account; //账号
      public int accountType;
      /**
       * This is a boxed Long, so it may be null; unboxing a null value into a long throws
       * NullPointerException, while toString simply prints null.
       */
      public Long signTime; //签约时间
      public String emergencyConcern; //紧急关注
      
      public String notifyNum; //通知数量
      public String recomNum; //可领取推荐数量
     public String askNum; //我的好友数量(当前已申请的数量)
      
      public int isNewUser;  //新增字段 0:不是新用户 1:是新用户(第一次登录帐号，且此时没有申请任何服务包，电子医嘱等 的新用户引导需要显示)
      public int isTwoChild; //是否有二胎 0 ：否, 1：是
      public int childbearStatus; //育龄状态0：未育龄人群，1：育龄人群 
      public String pregnantTime; //预产期(怀孕时间)
      
      public String healthDiaNum; //服务申请数量
      public String serviceTicNum; //服务申请数量  根据类型来判断 
      //新增字段
      public String emergencyLinkman; //紧急联系人
      public String emergencyLinkphone; //紧急联系电话
      public String medicalRecNum;//医疗记录数量
	/**
	 * Leaves out linkPhone, familyNum, houseNum, the community and account fields, isNewUser, the
	 * pregnancy fields, healthDiaNum, serviceTicNum and medicalRecNum.
	 */
	@Override
	public String toString() {
		return "LoginResidentBean [address=" + address + ", areaId=" + areaId
				+ ", areaName=" + areaName + ", email=" + email + ", headUrl="
				+ headUrl + ", idCard=" + idCard + ", name=" + name
				+ ", nickname=" + nickname + ", phoneNo=" + phoneNo
				+ ", residentId=" + residentId + ", status=" + status
				+ ", birthday=" + birthday + ", sex=" + sex + ", signStatus="
				+ signStatus + ", signTime=" + signTime
				+ ", emergencyLinkman=" + emergencyLinkman
				+ ", emergencyLinkphone=" + emergencyLinkphone
				+ ", emergencyConcern=" + emergencyConcern + ", notifyNum="
				+ notifyNum + ", recomNum=" + recomNum + ", askNum=" + askNum + "]";
	}
}
