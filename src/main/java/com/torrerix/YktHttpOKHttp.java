package com.torrerix;

import base.library.baseioc.https.okhttp.JsonOKHttp;

import com.alibaba.fastjson.JSONObject;

import config.http.HttpUtil;

import java.util.HashMap;

/**
 * Every method here only assembles a request. It makes a fresh HashMap per call, resolves a path
 * through HttpUtil.getApiUrl, and returns the JsonOKHttp that HttpUtil.getHttpClient builds from
 * the two. Keys are the parameter names the server reads, and HashMap keys are case sensitive, so
 * a renamed or recased key becomes a different parameter. Two body shapes are used, and each must
 * match what its endpoint reads. One is flat keys, one per argument. The other is a single
 * "jsonStr" key holding a fastjson object serialized to text. Every value is a String, so numbers,
 * flags and dates are formatted by the caller.
 */
public class YktHttpOKHttp {
	
	/**
	 * 用户测速
	 * 
	 * @param userId
	 * 		用户Id
	 * @param userType
	 * 		用户类型
	 * @param areaId
	 * 		用户所在地区Id
	 */
	public static JsonOKHttp userHeartbeat(String userId,String userType,String areaId){
		
		// Flat keys only. Unlike login, this request adds no phone info.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/user/heartbeat.htm");
		
		hashMap.put("userId",userId);
		hashMap.put("userType",userType);
		hashMap.put("areaId",areaId);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/********************* 居民********************/
	
	/**
	 * app登录
	 * 
	 * @param account
	 * 		账户
	 * @param password
	 * 		密码（MD5）
	 */
	public static JsonOKHttp residentLogin(String account,String password){
		
		// The method comment expects password as MD5. No hashing happens here, so the server
		// receives the string exactly as passed.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/login.htm");
		hashMap.put("account",account);
		hashMap.put("password",password);
		//获取手机信息
		HttpUtil.putPhoneInfo(hashMap);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取居民用户信息
	 * 
	 * @param userId
	 * 		用户Id
	 */
	public static JsonOKHttp residentGetUserInfo(String userId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/getUserInfo.htm");
		hashMap.put("userId",userId);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * app验证该手机是否被使用
	 * 
	 * @param phoneNo
	 * 		手机号
	 */
	public static JsonOKHttp residentIsExistPhoneNo(String phoneNo){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/isExistPhoneNo.htm");
		hashMap.put("phoneNo",phoneNo);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取验证码
	 * 
	 * @param phoneNo
	 * 		手机号
	 * @param codeType
	 * 		验证码类型(register：注册、findPassword：找回密码、login：登录)
	 */
	public static JsonOKHttp residentGetVerifyCode(String phoneNo,String codeType){
		
		// Per the method comment, codeType is one of register, findPassword or login. Any other
		// value is sent unchecked.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/getVerifyCode.htm");
		hashMap.put("phoneNo",phoneNo);
		hashMap.put("codeType",codeType);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * app注册
	 * 
	 * @param jsonStr
	 * 		注册信息（Json）
	 */
	public static JsonOKHttp residentRegisterInfo(String jsonStr){
		
		// The caller builds the registration JSON text. Phone info is then added as flat keys
		// beside jsonStr, not merged into it.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/registerInfo.htm");
		hashMap.put("jsonStr",jsonStr);
		//获取手机信息
		HttpUtil.putPhoneInfo(hashMap);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 验证验证码是否正确
	 * 
	 * @param phoneNo
	 * 		手机号
	 * @param verifyCode
	 * 		验证码
	 */
	public static JsonOKHttp residentVerifyVerifyCode(String phoneNo,String verifyCode){
		
		// This sends the flat form of phoneNo and verifyCode plus phone info. The Login and Check
		// variants below wrap the same two values in jsonStr instead.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/verifyVerifyCode.htm");
		hashMap.put("phoneNo",phoneNo);
		hashMap.put("verifyCode",verifyCode);
		HttpUtil.putPhoneInfo(hashMap);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 通过短信登录
	 * 
	 * @param phoneNo
	 * 		手机号
	 * @param verifyCode
	 * 		验证码
	 */
	public static JsonOKHttp residentVerifyVerifyCodeLogin(String phoneNo,String verifyCode){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/verifyVerifyCodeLogin.htm");
		
		// From here the two arguments travel as one JSON text under "jsonStr".
		// residentVerifyVerifyCode sends the same two values as flat keys, but the endpoints
		// differ, so neither shape may be swapped for the other. Example: "p1" and "123456" become
		// {"phoneNo":"p1","verifyCode":"123456"}. fastjson drops null values by default, so a null
		// verifyCode gives {"phoneNo":"p1"} with the key missing, not set to null. Key order in
		// the text follows fastjson's internal map, not the order of the puts.
		JSONObject job=new JSONObject();
		job.put("phoneNo", phoneNo);
		job.put("verifyCode", verifyCode);
		
		String jsonStr=job.toJSONString();
		
		//加入数据
		hashMap.put("jsonStr",jsonStr);
		//获取手机信息
		HttpUtil.putPhoneInfo(hashMap);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 通过短信验证是否已经注册
	 * 
	 * @param phoneNo
	 * 		手机号
	 * @param verifyCode
	 * 		验证码
	 */
	public static JsonOKHttp residentVerifyVerifyCodeCheck(String phoneNo,String verifyCode){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/verifyVerifyCodeCheck.htm");
		
		// The body matches residentVerifyVerifyCodeLogin key for key. Only the path differs, and
		// phone info again sits outside the JSON.
		JSONObject job=new JSONObject();
		job.put("phoneNo", phoneNo);
		job.put("verifyCode", verifyCode);
		
		String jsonStr=job.toJSONString();
		
		//加入数据
		hashMap.put("jsonStr",jsonStr);
		//获取手机信息
		HttpUtil.putPhoneInfo(hashMap);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 设置密码
	 * 
	 * @param phoneNo
	 * 		手机号
	 * @param password
	 * 		密码（MD5）
	 */
	public static JsonOKHttp residentSetPwd(String phoneNo,String password){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/setPwd.htm");

		// This is wrapped as JSON like the verify-code calls, but no phone info is added. password
		// is expected as MD5 and is not hashed here.
		JSONObject job=new JSONObject();
		job.put("phoneNo", phoneNo);
		job.put("password", password);
		
		String jsonStr=job.toJSONString();
		
		//加入数据
		hashMap.put("jsonStr",jsonStr);
		
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 修改密码
	 * 
	 * @param userId
	 * 		用户Id
	 * @param oldPassword
	 * 		旧密码
	 * @param password
	 * 		新密码
	 */
	public static JsonOKHttp residentModifyPwd(String userId,String oldPassword,String password){
		
		// Both passwords are sent as given. Nothing here hashes them or compares old with new.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/modifyPwd.htm");
		hashMap.put("userId",userId);
		hashMap.put("oldPassword",oldPassword);
		hashMap.put("password",password);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 完善个人信息
	 * 
	 * @param userId
	 * 		用户Id
	 * @param key
	 * 		关键字
	 * @param keyValue
	 * 		关键字值
	 */
	public static JsonOKHttp residentModifyInfo(String userId,String key,String keyValue){
		
		// key names the profile field and keyValue its new value, so one call changes one field.
		// key is not checked against any list here.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/modifyInfo.htm");
		hashMap.put("userId",userId);
		hashMap.put("key",key);
		hashMap.put("keyValue",keyValue);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 修改地区
	 * 
	 * @param userId
	 * 		用户Id
	 * @param areaId
	 * 		地区Id
	 * @param areaName
	 * 		地区名字
	 */
	public static JsonOKHttp residentModifyArea(String userId,String areaId,String areaName){
		
		// The id and name are sent side by side. Nothing here keeps them consistent with each
		// other.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/modifyArea.htm");
		hashMap.put("userId",userId);
		hashMap.put("areaId",areaId);
		hashMap.put("areaName",areaName);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 更新居民标签
	 * 
	 * @param userId
	 * 		用户Id
	 * @param tagIds
	 * 		用户标签Id
	 * @param tagNames
	 * 		用户标签名称
	 */
	public static JsonOKHttp residentModifyTags(String userId,String tagIds,String tagNames){
		
		// tagIds and tagNames go out in whatever joined form the caller built. Keeping the two
		// lists paired is the caller's job.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/modifyTags.htm");
		hashMap.put("userId",userId);
		hashMap.put("tagIds",tagIds);
		hashMap.put("tagNames",tagNames);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取用户日记列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp residentGetNotes(String userId,String lastId,String pageSize){
		
		// This is cursor paging. lastId is the Id of the last note already held, and pageSize is a
		// count written as a string, such as "20".
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/getNotes.htm");
		hashMap.put("userId",userId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取日记详情
	 * 
	 * @param notesId
	 * 		日记Id
	 */
	public static JsonOKHttp residentGetNotesInfo(String notesId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/getNotesInfo.htm");
		hashMap.put("notesId",notesId);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 添加日记
	 * 
	 * @param userId
	 * 		用户Id
	 * @param describe
	 * 		描述
	 */
	public static JsonOKHttp residentAddNotes(String userId,String describe){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/addNotes.htm");
		hashMap.put("userId",userId);
		hashMap.put("describe",describe);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取图片类型
	 */
	public static JsonOKHttp residentGetPicType(){
		
		// There are no arguments, but an empty map is still built because getHttpClient takes one.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/getPicType.htm");
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取居民所有图片列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param typeId
	 * 		类型Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp residentGetPic(String userId,String typeId,String lastId,String pageSize){
		
		// Paging uses lastId and pageSize as in residentGetNotes, and typeId narrows the list.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/getPic.htm");
		hashMap.put("userId",userId);
		hashMap.put("typeId",typeId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取图片详情
	 * 
	 * @param picId
	 * 		日记图片
	 */
	public static JsonOKHttp residentGetPicInfo(String picId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/getPicInfo.htm");
		hashMap.put("picId",picId);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 上传图片
	 * 
	 * @param infoHashMap
	 * 		userId 用户Id
	 * 		typeId 类型Id
	 * 		typeName 类型名字
	 * 		describe 描述
	 * 		picUrl 图片链接
	 * 		thumUrl 缩略图链接
	 * 		tagIds 标签
	 */
	public static JsonOKHttp residentAddPic(HashMap<String, String> infoHashMap){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/addPic.htm");
		// A null map and an empty map both end as an empty parameter map, with no exception here.
		// The entries are copied, so changes the caller makes to infoHashMap after this call do
		// not reach the request. No key is required or checked at this level. The names in the
		// method comment are what the endpoint reads, and keys outside that list are passed on
		// unchanged.
		if (infoHashMap != null && infoHashMap.size()>0) {
			hashMap.putAll(infoHashMap);
		}
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取家庭成员
	 * 
	 * @param userId
	 * 		用户Id
	 */
	public static JsonOKHttp residentGetFamilyMember(String userId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/getFamilyMember.htm");
		hashMap.put("userId",userId);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取家庭成员详情
	 * 
	 * @param memberId
	 * 		成员Id
	 */
	public static JsonOKHttp residentGetFamilyMemberInfo(String memberId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/getFamilyMemberInfo.htm");
		// This endpoint names the member memberId. The delete and modify calls name the same
		// member residentId.
		hashMap.put("memberId",memberId);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 添加家庭成员
	 * 
	 * @param infoHashMap
	 * 		userId 用户Id
	 * 		name 名称
	 * 		gender  性别
	 * 		age 年龄
	 * 		relationship 关系
	 * 		headUrl 头像
	 */
	public static JsonOKHttp residentAddFamilyMember(HashMap<String, String> infoHashMap){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/addFamilyMember.htm");
		// The copy rule is the same as residentAddPic. Here userId names the owning resident.
		if (infoHashMap != null && infoHashMap.size()>0) {
			hashMap.putAll(infoHashMap);
		}
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 修改家庭成员
	 * 
	 * @param infoHashMap
	 * 		residentId 家庭成员Id
	 * 		name 名称
	 * 		gender  性别
	 * 		age 年龄
	 * 		relationship 关系
	 * 		headUrl 头像
	 */
	public static JsonOKHttp residentModifyFamilyMember(HashMap<String, String> infoHashMap){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/modifyFamilyMember.htm");
		// The copy rule is the same as residentAddPic. Per the method comment, the member is
		// identified by the key residentId, not memberId.
		if (infoHashMap != null && infoHashMap.size()>0) {
			hashMap.putAll(infoHashMap);
		}
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 删除家庭成员
	 * 
	 * @param residentId
	 * 		家庭成员Id
	 */
	public static JsonOKHttp residentDeleteFamilyMember(String residentId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/deleteFamilyMember.htm");
		// residentId identifies the family member here, not the logged-in resident.
		hashMap.put("residentId",residentId);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 修改头像
	 * 
	 * @param residentId
	 * 		家庭成员Id
	 * @param headUrl
	 * 		头像链接
	 */
	public static JsonOKHttp residentModifyHeadUrl(String residentId,String headUrl){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/modifyHeadUrl.htm");
		// Per the method comment, residentId is the family member whose avatar changes. The doctor
		// version keys it as userId.
		hashMap.put("residentId",residentId);
		hashMap.put("headUrl",headUrl);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 修改用户信息
	 * 
	 * @param account
	 * 		手机号
	 * @param userId
	 * 		用户Id
	 * @param password
	 * 		新密码MD5密文
	 */
	public static JsonOKHttp residentModifyAccountPassword(String account,String userId,String password){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/modifyAccountPassword.htm");
		// account, userId and password are sent together. password is expected as the MD5 cipher
		// and is not hashed here.
		hashMap.put("account",account);
		hashMap.put("userId",userId);
		hashMap.put("password",password);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 判断用户账号是否存在
	 * 
	 * @param account
	 * 		账号
	 */
	public static JsonOKHttp residentIsExistAccount(String account){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/isExistAccount.htm");
		hashMap.put("account",account);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取家庭医生
	 * 
	 * @param userId
	 * 		用户Id
	 */
	public static JsonOKHttp residentGetFamilyDoctor(String userId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/getFamilyDoctor.htm");
		hashMap.put("userId",userId);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 注销
	 * 
	 * @param userId
	 * 		用户Id
	 */
	public static JsonOKHttp residentLogout(String userId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/logout.htm");
		// Logout adds phone info after userId, just as login does.
		hashMap.put("userId",userId);
		//获取手机信息
		HttpUtil.putPhoneInfo(hashMap);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 附近三甲医院
	 * 
	 * @param areaId
	 * 		区域Id
	 * @param countRecord
	 * 		显示代码 
	 */
	public static JsonOKHttp residentGetCommunityHospital(String areaId,String countRecord){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/getCommunityHospital.htm");
		// countRecord is passed through as given. Its meaning is defined by the endpoint.
		hashMap.put("areaId",areaId);
		hashMap.put("countRecord",countRecord);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取积分
	 * 
	 * @param userId
	 * 		用户Id
	 */
	public static JsonOKHttp residentGetPointNum(String userId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/resident/getPointNum.htm");
		hashMap.put("userId",userId);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	
	/*************************系统设置**************************/
	
	/**
	 * 获取系统设置区域
	 * 
	 * @param areaId
	 * 		当下Id
	 * @param isCommunity
	 * 		是否社区 
	 */
	public static JsonOKHttp sysGetArea(String areaId,String isCommunity){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sys/getArea.htm");
		// isCommunity is a flag written as a string. Its accepted values are not checked here.
		hashMap.put("areaId",areaId);
		hashMap.put("isCommunity",isCommunity);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取地区官网地址
	 * 
	 * @param areaId
	 * 		区域Id
	 */
	public static JsonOKHttp sysGetAreaUrl(String areaId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sys/getAreaUrl.htm");
		hashMap.put("areaId",areaId);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取区域网站信息
	 * 
	 * @param areaId
	 * 		区域Id
	 */
	public static JsonOKHttp sysGetAreaSiteContent(String areaId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sys/getAreaSiteContent.htm");
		hashMap.put("areaId",areaId);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取所有网站信息(一级列表)
	 * 
	 * @param areaId
	 * 		区域Id
	 * @param userId
	 * 		用户Id
	 * @param countRecord
	 * 		记录条数
	 */
	public static JsonOKHttp sysGetAreaSiteFirst(String areaId,String userId,String countRecord){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sys/getAreaSiteFirst.htm");
		
		JSONObject job=new JSONObject();
		job.put("areaId", areaId);
		job.put("userId", userId);
		job.put("countRecord", countRecord);
		
		// All JSON values are strings because every parameter is a String. A countRecord of "10"
		// serializes as "countRecord":"10", never as the number 10.
		String jsonStr=job.toJSONString();
		
		//加入数据
		hashMap.put("jsonStr",jsonStr);

		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取网站信息（二级列表）
	 * 
	 * @param areaId
	 * 		区域Id
	 */
	public static JsonOKHttp sysGetAreaSiteSecond(String areaId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sys/getAreaSiteSecond.htm");
		// A single-key JSON body, e.g. {"areaId":"a1"}. A null areaId gives "{}", because fastjson
		// omits null values.
		JSONObject job=new JSONObject();
		job.put("areaId", areaId);
		String jsonStr=job.toJSONString();
		//加入数据
		hashMap.put("jsonStr",jsonStr);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/********************************** 资讯***************************************/
	
	/**
	 * 获取用户频道
	 * 
	 * @param userId
	 * 		用户Id
	 */
	public static JsonOKHttp newsGetNewsChannel(String userId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/news/getNewsChannel.htm");
		// Flat single key; the channel list is per user.
		hashMap.put("userId",userId);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 更新用户频道
	 * 
	 * @param userId
	 * 		用户Id
	 * @param subscribed
	 * 		订阅用户
	 */
	public static JsonOKHttp newsAddNewsChannel(String userId,String subscribed){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/news/addNewsChannel.htm");
		hashMap.put("userId",userId);
		hashMap.put("subscribed",subscribed);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 事件获取资讯
	 * 
	 * @param typeId
	 * 		类型ID
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 * @param flag
	 * 		加载标志
	 */
	public static JsonOKHttp newsGetNews(String typeId,String lastId,String pageSize,String flag){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// flag is sent as given beside the paging pair. Its values are not checked here.
		String url=HttpUtil.getApiUrl("/news/getNews.htm");
		hashMap.put("typeId",typeId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		hashMap.put("flag",flag);

		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取专题资讯
	 * 
	 * @param typeId
	 * 		类型Id
	 * @param topicId
	 * 		专题Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp newsGetNewsTopic(String typeId,String topicId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/news/getNewsTopic.htm");
		hashMap.put("typeId",typeId);
		hashMap.put("topicId",topicId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取搜索关键字相关资讯
	 * 
	 * @param typeId
	 * 		类型Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 * @param keyWords
	 * 		关键字
	 */
	public static JsonOKHttp newsSearchNewsTopic(String typeId,String lastId,String pageSize,String keyWords){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/news/searchNewsTopic.htm");
		
		// keyWords is free text. fastjson escapes quotes and backslashes when serializing, so any
		// input still yields valid JSON.
		JSONObject job=new JSONObject();
		job.put("typeId", typeId);
		job.put("lastId", lastId);
		job.put("pageSize", pageSize);
		job.put("keyWords", keyWords);
		
		String jsonStr=job.toJSONString();
		
		//加入数据
		hashMap.put("jsonStr",jsonStr);
		
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取资讯首页资讯列表
	 * 
	 * @param countRecord
	 * 		未读条数显示
	 */
	public static JsonOKHttp newsGetNewsHome(String countRecord){
		
		// countRecord is the only key. No user or area is sent.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/news/getNewsHome.htm");
		hashMap.put("countRecord",countRecord);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取健康头条焦点图片
	 * 
	 * @param areaId
	 * 		地区Id
	 * @param countRecord
	 * 		图片焦点标志
	 */
	public static JsonOKHttp newsGetHomePagePic(String areaId,String countRecord){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/news/getHomePagePic.htm");
		hashMap.put("areaId",areaId);
		hashMap.put("countRecord",countRecord);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取资讯详情
	 * 
	 * @param newsId
	 * 		资讯Id
	 * @param userType
	 * 		用户类型
	 * @param userId
	 * 		用户Id
	 */
	public static JsonOKHttp newsGetNewsInfo(String newsId,String userType,String userId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/news/getNewsInfo.htm");
		hashMap.put("newsId",newsId);
		hashMap.put("userType",userType);
		hashMap.put("userId",userId);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 资讯点赞
	 * 
	 * @param newsId
	 * 		资讯Id
	 * @param userId
	 * 		用户Id
	 * @param praiseType
	 * 		赞标志
	 */
	public static JsonOKHttp newsPraiseNews(String newsId,String userId,String praiseType){
		
		// praiseType is passed unchecked. The endpoint decides its meaning.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/news/praiseNews.htm");
		hashMap.put("newsId",newsId);
		hashMap.put("userId",userId);
		hashMap.put("praiseType",praiseType);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取资讯的评论列表
	 * 
	 * @param newsId
	 * 		资讯Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp newsGetNewsComments(String newsId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/news/getNewsComments.htm");
		hashMap.put("newsId",newsId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 评论资讯
	 * 
	 * @param infoHashMap
	 * 		newsId 资讯Id
	 * 	    userId 用户Id
	 *      comment 评论String
	 */
	public static JsonOKHttp newsCommentNews(HashMap<String, String> infoHashMap){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/news/commentNews.htm");
		// The copy rule is the same as residentAddPic. Per the method comment it expects newsId,
		// userId and comment.
		if (infoHashMap != null && infoHashMap.size()>0) {
			hashMap.putAll(infoHashMap);
		}
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 回复评论
	 * 
	 * @param infoHashMap
	 * 		newsId 资讯ID
	 * 		commentId 评论Id
	 * 		userId 用户Id
	 * 		beRevertId 被回复用户Id
	 * 		beRevertName 被回复用户名称
	 * 		revert 回复String
	 */
	public static JsonOKHttp newsRevertNews(HashMap<String, String> infoHashMap){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/news/revertNews.htm");
		// The copy rule is the same as residentAddPic. beRevertId and beRevertName identify the
		// user being replied to.
		if (infoHashMap != null && infoHashMap.size()>0) {
			hashMap.putAll(infoHashMap);
		}
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 添加收藏
	 * 
	 * @param messageId
	 * 		信息Id
	 * @param userId
	 * 		用户Id
	 * @param type
	 * 		收藏类型
	 */
	public static JsonOKHttp serveAddCollects(String messageId,String userId,String type){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Adding and deleting favourites use the "/serve/" prefix, while the list is read from
		// "/news/getCollects.htm".
		String url=HttpUtil.getApiUrl("/serve/addCollects.htm");
		hashMap.put("messageId",messageId);
		hashMap.put("userId",userId);
		hashMap.put("type",type);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 删除收藏
	 * 
	 * @param messageId
	 * 		信息Id
	 * @param userId
	 * 		用户Id
	 * @param type
	 * 		收藏类型
	 */
	public static JsonOKHttp serveDeleteCollects(String messageId,String userId,String type){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// The three keys must match those used when the favourite was added, including type.
		String url=HttpUtil.getApiUrl("/serve/deleteCollects.htm");
		hashMap.put("messageId",messageId);
		hashMap.put("userId",userId);
		hashMap.put("type",type);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取用户收藏列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 * @param type
	 * 		类型
	 */
	public static JsonOKHttp newsGetCollects(String userId,String lastId,String pageSize,String type){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// The list path sits under "/news/" although add and delete sit under "/serve/".
		String url=HttpUtil.getApiUrl("/news/getCollects.htm");
		hashMap.put("userId",userId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		hashMap.put("type",type);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 发布推荐
	 * 
	 * @param userId
	 * 		用户Id
	 * @param title
	 * 		标题
	 * @param newsId
	 * 		资讯Id
	 * @param sendObject
	 * 		推送家庭医生id
	 * @param sendObjectNames
	 * 		推送家庭医生名字
	 */
	public static JsonOKHttp newsRecomNews(String userId,String title,String newsId,String sendObject,String sendObjectNames){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// sendObject and sendObjectNames are parallel lists, ids and names, joined by the caller.
		String url=HttpUtil.getApiUrl("/news/recomNews.htm");
		hashMap.put("userId",userId);
		hashMap.put("title",title);
		hashMap.put("newsId",newsId);
		hashMap.put("sendObject",sendObject);
		hashMap.put("sendObjectNames",sendObjectNames);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取推荐列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp newsGetRecomNewsList(String userId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// recomType is not sent; see the four-argument overload.
		String url=HttpUtil.getApiUrl("/news/getRecomNewsList.htm");
		hashMap.put("userId",userId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取推荐列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 * @param recomType
	 * 		0个人 1分组
	 */
	public static JsonOKHttp newsGetRecomNewsList(String userId,String lastId,String pageSize,String recomType){
		
		// This overload hits the same endpoint as the three-argument one. That version leaves
		// recomType out of the map entirely, so the server sees no key rather than an empty value.
		// Per the method comment, 0 selects personal and 1 group recommendations.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/news/getRecomNewsList.htm");
		hashMap.put("userId",userId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		hashMap.put("recomType",recomType);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取版本信息
	 * 
	 * @param appType
	 * 		App类型：0:IOS，1：安卓
	 * @param versionsCode
	 * 		版本号
	 * @param versionsName
	 * 		版本名称
	 */
	public static JsonOKHttp appGetVersion(String appType,String versionsCode,String versionsName){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/app/getVersion.htm");
		// Here appType is the platform: 0 for iOS, 1 for Android. In pushBind the same key name
		// means the app edition (0, 1 or 2), and the platform goes in deviceType instead.
		hashMap.put("appType",appType);
		hashMap.put("versionsCode",versionsCode);
		hashMap.put("versionsName",versionsName);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/*********************************签约***************************************/
	
	/**
	 * 获取用户提问列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp signGetAsk(String userId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// The resident-side question list. The doctor-side list lives under "/sign/doctor/".
		String url=HttpUtil.getApiUrl("/sign/getAsk.htm");
		hashMap.put("userId",userId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取用户提问详情
	 * 
	 * @param askId
	 * 		提问Id
	 */
	public static JsonOKHttp signGetAskInfo(String askId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/getAskInfo.htm");
		hashMap.put("askId",askId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	
	/**
	 * 获取用户提问收件列表
	 * 
	 * @param askId
	 * 		提问Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp signGetAskReceive(String askId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/getAskReceive.htm");
		hashMap.put("askId",askId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取用户提问详情列表
	 * 
	 * @param askId
	 * 		提问Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp signGetAskInfoList(String askId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/getAskInfoList.htm");
		hashMap.put("askId",askId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 用户对提问评价
	 * 
	 * @param askId
	 *      问题Id
	 * @param userId
	 *      用户Id
	 * @param judge
	 * 		满意【are】 一般【normal】 不满意【not】
	 */
	public static JsonOKHttp signAskJudge(String askId,String userId,String judge){

		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/askJudge.htm");

		// Per the method comment, judge takes the strings are, normal or not. Other values are not
		// rejected here.
		hashMap.put("askId",askId);
		hashMap.put("userId",userId);
		hashMap.put("judge",judge);

		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 添加提问
	 * 
	 * @param infoHashMap
	 *      用户Id
	 *      title 标题
	 *      content 内容
	 *      chooseDocId 选择医生
	 *      
	 */
	public static JsonOKHttp signAddAsk(HashMap<String, String> infoHashMap){


		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/addAsk.htm");

		// The copy rule is the same as residentAddPic. chooseDocId picks the doctor.
		if (infoHashMap != null && infoHashMap.size()>0) {
			hashMap.putAll(infoHashMap);
		}
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 居民追加一次提问
	 * 
	 * @param infoHashMap
	 *      askId 问题Id
	 *      askUserId 提问人
	 *      askUserName 提问人姓名
	 *      askUserType 提问用户类型
	 *      content 内容
	 *      picUrl 图片
	 *      videoUrl
	 *      audioTime
	 *      audioUrl
	 *      type  类型
	 */
	public static JsonOKHttp signAddAsked(HashMap<String, String> infoHashMap){


		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/addAsked.htm");

		// The copy rule is the same as residentAddPic. askId must name an existing question, but
		// this is not checked here.
		if (infoHashMap != null && infoHashMap.size()>0) {
			hashMap.putAll(infoHashMap);
		}
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取服务网点
	 * 
	 * @param areaId
	 * 		地区Id
	 */
	public static JsonOKHttp signGetDoctor(String areaId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Despite the path name, the method comment describes this as fetching service points for
		// an area.
		String url=HttpUtil.getApiUrl("/sign/getDoctor.htm");
		hashMap.put("areaId",areaId);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取医生推荐列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp signGetDoctorRecom(String userId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/getDoctorRecom.htm");
		hashMap.put("userId",userId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取医生推荐详情
	 * 
	 * @param userId
	 * 		用户Id
	 * @param recomId
	 * 		推荐Id
	 */
	public static JsonOKHttp signGetDoctorRecomInfo(String userId,String recomId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/getDoctorRecomInfo.htm");
		hashMap.put("userId",userId);
		hashMap.put("recomId",recomId);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取医生通知列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp signGetDoctorNotify(String userId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/getDoctorNotify.htm");
		hashMap.put("userId",userId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取医生通知详情列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param notifyId
	 * 		通知Id
	 */
	public static JsonOKHttp signGetDoctorNotifyInfo(String userId,String notifyId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/getDoctorNotifyInfo.htm");
		hashMap.put("userId",userId);
		hashMap.put("notifyId",notifyId);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 申请签约(第一次)
	 * 
	 * @param userId
	 * 		用户Id
	 * @param doctorId
	 * 		医生Id
	 * @param houseNum
	 * 		门牌号
	 */
	public static JsonOKHttp signRequestSign(String userId,String doctorId,String houseNum){
		
		// Per the method comment, this is the first sign-up request. houseNum is sent as given.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/requestSign.htm");
		hashMap.put("userId",userId);
		hashMap.put("doctorId",doctorId);
		hashMap.put("houseNum",houseNum);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 家庭签约介绍
	 * 
	 * @param areaId
	 * 		区域Id
	 */
	public static JsonOKHttp signSignIntroduction(String areaId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/signIntroduction.htm");
		hashMap.put("areaId",areaId);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取用户签约状态（APP）
	 * 
	 * @param userId
	 * 		用户Id
	 */
	public static JsonOKHttp signSignStatus(String userId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/signStatus.htm");
		hashMap.put("userId",userId);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 取消签约请求
	 * 
	 * @param signId
	 * 		签约Id
	 * @param userId
	 * 		用户Id
	 */
	public static JsonOKHttp signCancelRequestSign(String signId,String userId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Both signId and userId are sent, so the server can match the request to its owner.
		String url=HttpUtil.getApiUrl("/sign/cancelRequestSign.htm");
		hashMap.put("signId",signId);
		hashMap.put("userId",userId);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取医生信息
	 * 
	 * @param type
	 * 		类型0：签约，未签约 1：预约，未签约
	 * @param userId
	 * 		用户Id
	 */
	public static JsonOKHttp signGetDoctorInfo(String type,String userId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Per the method comment, type 0 means signed-up and 1 means booked without sign-up.
		String url=HttpUtil.getApiUrl("/sign/getDoctorInfo.htm");
		hashMap.put("type",type);
		hashMap.put("userId",userId);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 给医生点赞
	 * 
	 * @param userId
	 * 		用户Id(医生Id)
	 */
	public static JsonOKHttp signDoctorPraise(String userId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Per the method comment, userId holds the doctor's Id here, not the resident's.
		String url=HttpUtil.getApiUrl("/sign/doctorPraise.htm");
		hashMap.put("userId",userId);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取医生提醒列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp signGetDoctorRemind(String userId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/getDoctorRemind.htm");
		hashMap.put("userId",userId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 更改提醒状态
	 * 
	 * @param remindId
	 * 		提醒Id
	 * @param userId
	 * 		用户Id
	 * @param status
	 * 		状态
	 */
	public static JsonOKHttp signModifyDoctorRemind(String remindId,String userId,String status){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/modifyDoctorRemind.htm");
		// status is passed through unchecked.
		hashMap.put("remindId",remindId);
		hashMap.put("userId",userId);
		hashMap.put("status",status);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/**
	 * 获取提醒详情
	 * 
	 * @param remindId
	 * 		提醒Id
	 */
	public static JsonOKHttp signGetDoctorRemindInfo(String remindId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/getDoctorRemindInfo.htm");
		hashMap.put("remindId",remindId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**********************************医生APP**********************************/
	
	/**
	 * app登录
	 * 
	 * @param account
	 * 		账户
	 * @param password
	 * 		密码（MD5）
	 */
	public static JsonOKHttp doctorLogin(String account,String password){
		
		// The doctor login has the same shape as residentLogin. password is MD5 from the caller,
		// and phone info is added last.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/doctor/login.htm");
		hashMap.put("account",account);
		hashMap.put("password",password);
		//获取手机信息
		HttpUtil.putPhoneInfo(hashMap);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 验证验证码是否正确
	 * 
	 * @param phoneNo
	 * 		手机号
	 * @param verifyCode
	 * 		验证码
	 */
	public static JsonOKHttp doctorVerifyVerifyCode(String phoneNo,String verifyCode){
		
		// Flat keys plus phone info, like the resident version.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/doctor/verifyVerifyCode.htm");
		hashMap.put("phoneNo",phoneNo);
		hashMap.put("verifyCode",verifyCode);
		HttpUtil.putPhoneInfo(hashMap);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 修改密码
	 * 
	 * @param doctorId
	 * 		用户Id
	 * @param oldPassword
	 * 		旧密码
	 * @param password
	 * 		新密码
	 */
	public static JsonOKHttp doctorModifyPwd(String doctorId,String oldPassword,String password){
		
		// The doctor side names the user doctorId here, while residentModifyPwd uses userId.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/doctor/modifyPwd.htm");
		hashMap.put("doctorId",doctorId);
		hashMap.put("oldPassword",oldPassword);
		hashMap.put("password",password);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 完善个人信息
	 * 
	 * @param userId
	 * 		用户Id
	 * @param key
	 * 		关键字
	 * @param keyValue
	 * 		关键字值
	 */
	public static JsonOKHttp doctorModifyInfo(String userId,String key,String keyValue){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/doctor/modifyInfo.htm");
		hashMap.put("userId",userId);
		hashMap.put("key",key);
		hashMap.put("keyValue",keyValue);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 验证该手机是否被使用
	 * 
	 * @param phoneNo
	 * 		手机号
	 */
	public static JsonOKHttp doctorIsExistPhoneNo(String phoneNo){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/doctor/isExistPhoneNo.htm");
		hashMap.put("phoneNo",phoneNo);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取验证码
	 * 
	 * @param phoneNo
	 * 		手机号
	 */
	public static JsonOKHttp doctorGetVerifyCode(String phoneNo){
		
		// Unlike residentGetVerifyCode, no codeType is sent.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/doctor/getVerifyCode.htm");
		hashMap.put("phoneNo",phoneNo);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 修改头像
	 * 
	 * @param userId
	 * 		用户Id
	 * @param headUrl
	 * 		头像链接
	 */
	public static JsonOKHttp doctorModifyHeadUrl(String userId,String headUrl){
		
		// The doctor version keys the owner as userId. The resident version uses residentId.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/doctor/modifyHeadUrl.htm");
		hashMap.put("userId",userId);
		hashMap.put("headUrl",headUrl);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取医生职称
	 */
	public static JsonOKHttp doctorGetDoctorProTitle(){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// No arguments; an empty map is passed.
		String url=HttpUtil.getApiUrl("/doctor/getDoctorProTitle.htm");
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取医生所在地区对应服务科室
	 * 
	 * @param areaId
	 * 		地区Id
	 */
	public static JsonOKHttp doctorGetHospitalDepart(String areaId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/doctor/getHospitalDepart.htm");
		hashMap.put("areaId",areaId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 修改用户信息
	 * 
	 * @param account
	 * 		手机号
	 * @param userId
	 * 		用户Id
	 * @param password
	 * 		新密码MD5密文
	 */
	public static JsonOKHttp doctorModifyAccountPassword(String account,String userId,String password){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Same keys as the resident version under the doctor path. password is the MD5 cipher.
		String url=HttpUtil.getApiUrl("/doctor/modifyAccountPassword.htm");
		hashMap.put("account",account);
		hashMap.put("userId",userId);
		hashMap.put("password",password);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 判断用户账号是否存在
	 * 
	 * @param account
	 * 		账号
	 */
	public static JsonOKHttp doctorIsExistAccount(String account){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/doctor/isExistAccount.htm");
		hashMap.put("account",account);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取用户信息
	 * 
	 * @param userId
	 * 		用户Id
	 */
	public static JsonOKHttp doctorGetUserInfo(String userId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/doctor/getUserInfo.htm");
		hashMap.put("userId",userId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 开启预约服务
	 * 
	 * @param userId
	 * 		用户Id
	 * @param jsonStrCon
	 * 		内容
	 */
	public static JsonOKHttp doctorAddOperationDoctor(String userId,String jsonStrCon){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// jsonStrCon is a flat key beside userId, not the "jsonStr" wrapper, so its name must stay
		// as written.
		String url=HttpUtil.getApiUrl("/doctor/addOperationDoctor.htm");
		hashMap.put("userId",userId);
		hashMap.put("jsonStrCon",jsonStrCon);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 查找网签医生
	 * 
	 * @param userId
	 * 		用户Id
	 */
	public static JsonOKHttp doctorGetCustomizationDoctor(String userId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/doctor/getCustomizationDoctor.htm");
		hashMap.put("userId",userId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 条件查找网签医生
	 * 
	 * @param serviceTypeId
	 * 		部门分类Id
	 * @param doctorName
	 * 		医生名称
	 * @param lastId
	 * 		最后Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp doctorGetDoctorByIncree(String serviceTypeId,String doctorName,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// A paged search. serviceTypeId and doctorName filter, and lastId with pageSize page.
		String url=HttpUtil.getApiUrl("/doctor/getDoctorByIncree.htm");
		hashMap.put("serviceTypeId",serviceTypeId);
		hashMap.put("doctorName",doctorName);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 注销
	 * 
	 * @param userId
	 * 		用户Id
	 */
	public static JsonOKHttp doctorLogout(String userId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Phone info is added after userId, as in doctorLogin.
		String url=HttpUtil.getApiUrl("/doctor/logout.htm");
		hashMap.put("userId",userId);
		//获取手机信息
		HttpUtil.putPhoneInfo(hashMap);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/********************管理************************/
	
	/**
	 * 获取管理居民列表（分类列表）
	 * 
	 * @param userId
	 * 		用户Id
	 * @param lastDateTime
	 * 		最后加载时间
	 */
	public static JsonOKHttp doctorManageGetManageResidentList(String userId,String lastDateTime){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/doctor/manage/getManageResidentList.htm");
		
		// Paging is by time here. lastDateTime goes inside the JSON, not beside it.
		JSONObject job=new JSONObject();
		job.put("userId", userId);
		job.put("lastDateTime", lastDateTime);
		
		String jsonStr=job.toJSONString();
		
		//加入数据
		hashMap.put("jsonStr",jsonStr);
		
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取管理居民详情
	 * 
	 * @param userId
	 * 		用户Id
	 * 
	 */
	public static JsonOKHttp doctorManageGetManageResidentInfo(String userId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/doctor/manage/getManageResidentInfo.htm");
		// Wrapped as JSON although it carries a single key.
		JSONObject job=new JSONObject();
		job.put("userId", userId);
		String jsonStr=job.toJSONString();
		//加入数据
		hashMap.put("jsonStr",jsonStr);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/************************************签约***************************************/
	
	/**
	 * 获取用户提问列表
	 * 
	 * @param userId
	 * 		医生Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp signDoctorgetAsk(String userId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// The doctor-side question calls share the "/sign/doctor/" prefix. The resident ones use
		// "/sign/".
		String url=HttpUtil.getApiUrl("/sign/doctor/getAsk.htm");
		hashMap.put("userId",userId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取用户提问详情
	 * 
	 * @param askId
	 * 		提问Id
	 */
	public static JsonOKHttp signDoctorgetAskInfo(String askId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/doctor/getAskInfo.htm");
		hashMap.put("askId",askId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	
	/**
	 * 获取用户提问收件列表（提问列表）
	 * 
	 * @param askId
	 * 		提问Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp signDoctorgetAskReceive(String askId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/doctor/getAskReceive.htm");
		hashMap.put("askId",askId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取用户提问详情列表（提问详情列表）
	 * 
	 * @param askId
	 * 		提问Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp signDoctorgetAskInfoList(String askId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/doctor/getAskInfoList.htm");
		hashMap.put("askId",askId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 关闭提问
	 * 
	 * @param askId
	 * 		提问Id
	 * @param userId
	 * 		用户Id
	 */
	public static JsonOKHttp signDoctoraskShut(String askId,String userId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Flat askId and userId. The same action under "/ask/doctor/" is a separate endpoint.
		String url=HttpUtil.getApiUrl("/sign/doctor/askShut.htm");
		hashMap.put("askId",askId);
		hashMap.put("userId",userId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 接收提问
	 * 
	 * @param infoHashMap
	 *      askId 提问Id
	 *      receiveUserId 接收人
	 *      receiveUserName 接收人姓名
	 *      receiveUserType 接收人类型
	 *      receiveUserHead 接收人头像
	 */
	public static JsonOKHttp signDoctorreceiveAsk(HashMap<String, String> infoHashMap){


		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/doctor/receiveAsk.htm");

		// The copy rule is the same as residentAddPic. The receiveUser keys describe the receiving
		// doctor.
		if (infoHashMap != null && infoHashMap.size()>0) {
			hashMap.putAll(infoHashMap);
		}
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 添加医生推荐
	 * 
	 * @param userId
	 * 		用户Id
	 * @param title
	 * 		标题
	 * @param Content
	 * 		内容
	 * @param picUrl
	 * 		图片链接
	 * @param picTip
	 * 		图片信息
	 * @param sendObject
	 * 		发送对象
	 * @param sendObjectNames
	 * 		发送对象名称
	 */
	public static JsonOKHttp signDoctoraddDoctorRecom(String userId,String title,String Content,String picUrl,String picTip,String sendObject,String sendObjectNames){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/doctor/addDoctorRecom.htm");
		hashMap.put("userId",userId);
		hashMap.put("title",title);
		// The key is "Content" with a capital C, unlike the lowercase "content" used by
		// signDoctoraddDoctorNotify. That exact spelling is what goes out.
		hashMap.put("Content",Content);
		hashMap.put("picUrl",picUrl);
		hashMap.put("picTip",picTip);
		hashMap.put("sendObject",sendObject);
		hashMap.put("sendObjectNames",sendObjectNames);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取医生推荐列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp signDoctorgetDoctorRecom(String userId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/doctor/getDoctorRecom.htm");
		hashMap.put("userId",userId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取医生推荐详情
	 * 
	 * @param userId
	 * 		用户Id
	 * @param recomId
	 * 		推荐Id
	 */
	public static JsonOKHttp signDoctorgetDoctorRecomInfo(String userId,String recomId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/doctor/getDoctorRecomInfo.htm");
		hashMap.put("userId",userId);
		hashMap.put("recomId",recomId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 添加医生通知
	 * 
	 * @param userId
	 * 		用户Id
	 * @param title
	 * 		标题
	 * @param content
	 * 		内容
	 * @param notifySource
	 * 		通知来源
	 * @param sendObject
	 * 		发送对象
	 * @param sendObjectNames
	 * 		发送对象名称
	 */
	public static JsonOKHttp signDoctoraddDoctorNotify(String userId,String title,String content,String notifySource,String sendObject,String sendObjectNames){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// content is lowercase here, unlike the "Content" key in signDoctoraddDoctorRecom.
		String url=HttpUtil.getApiUrl("/sign/doctor/addDoctorNotify.htm");
		hashMap.put("userId",userId);
		hashMap.put("title",title);
		hashMap.put("content",content);
		hashMap.put("notifySource",notifySource);
		hashMap.put("sendObject",sendObject);
		hashMap.put("sendObjectNames",sendObjectNames);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取医生通知列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp signDoctorgetDoctorNotify(String userId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/doctor/getDoctorNotify.htm");
		hashMap.put("userId",userId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取医生通知详情列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param notifyId
	 * 		通知Id
	 */
	public static JsonOKHttp signDoctorgetDoctorNotifyInfo(String userId,String notifyId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/doctor/getDoctorNotifyInfo.htm");
		hashMap.put("userId",userId);
		hashMap.put("notifyId",notifyId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取申请签约居民列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp signGetRequestSignResident(String userId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// This path is "/sign/", not "/sign/doctor/", though it serves the doctor side.
		String url=HttpUtil.getApiUrl("/sign/getRequestSignResident.htm");
		hashMap.put("userId",userId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取签约列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param lastDateTime
	 * 		最后加载时间
	 */
	public static JsonOKHttp signGetSignResident(String userId,String lastDateTime){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Same time cursor as doctorManageGetManageResidentList, but sent as a flat key instead of
		// inside jsonStr.
		String url=HttpUtil.getApiUrl("/sign/getSignResident.htm");
		hashMap.put("userId",userId);
		hashMap.put("lastDateTime",lastDateTime);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取服务提醒列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp signDoctorgetDoctorRemind(String userId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/doctor/getDoctorRemind.htm");
		hashMap.put("userId",userId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 医生推送信息
	 * 
	 * @param remindId
	 * 		提醒Id
	 * @param userId
	 * 		用户Id
	 * @param title
	 * 		标题
	 * @param content
	 * 		内容
	 */
	public static JsonOKHttp signDoctorpushDoctorRemind(String remindId,String userId,String title,String content){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// remindId ties the pushed title and content to an existing reminder.
		String url=HttpUtil.getApiUrl("/sign/doctor/pushDoctorRemind.htm");
		hashMap.put("remindId",remindId);
		hashMap.put("userId",userId);
		hashMap.put("title",title);
		hashMap.put("content",content);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 更改提醒状态
	 * 
	 * @param remindId
	 * 		提醒Id
	 * @param userId
	 * 		用户Id
	 */
	public static JsonOKHttp signDoctormodifyDoctorRemind(String remindId,String userId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Unlike the resident-side signModifyDoctorRemind, no status key is sent.
		String url=HttpUtil.getApiUrl("/sign/doctor/modifyDoctorRemind.htm");
		hashMap.put("remindId",remindId);
		hashMap.put("userId",userId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/************************地址簿*****************************/
	
	/**
	 * 获取分组
	 * 
	 * @param userId
	 * 		用户Id
	 * @param lastTime
	 * 		最后时间
	 */
	public static JsonOKHttp addressGetGroup(String userId,String lastTime){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Paging is by time; lastTime is sent as given.
		String url=HttpUtil.getApiUrl("/address/getGroup.htm");
		hashMap.put("userId",userId);
		hashMap.put("lastTime",lastTime);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 添加群组
	 * 
	 * @param userId
	 * 		用户Id
	 * @param groupName
	 * 		群组名称
	 * @param groupType
	 * 		分组类型：0：分组， 1：群组
	 * @param groupDescribe
	 * 		描述
	 */
	public static JsonOKHttp addressAddGroup(String userId,String groupName,String groupType,String groupDescribe){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Per the method comment, groupType 0 is a group and 1 is a team.
		String url=HttpUtil.getApiUrl("/address/addGroup.htm");
		hashMap.put("userId",userId);
		hashMap.put("groupName",groupName);
		hashMap.put("groupType",groupType);
		hashMap.put("groupDescribe",groupDescribe);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 更改群组信息
	 * 
	 * @param userId
	 * 		用户Id
	 * @param groupId
	 * 		群组Id
	 * @param groupType
	 * 		分组类型：0：分组， 1：群组
	 * @param groupName
	 * 		群组名称
	 * @param groupDescribe
	 * 		描述
	 */
	public static JsonOKHttp addressUpdateGroup(String userId,String groupId,String groupType,String groupName,String groupDescribe){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// The same groupType coding as addressAddGroup. All five keys are sent on every update.
		String url=HttpUtil.getApiUrl("/address/updateGroup.htm");
		hashMap.put("userId",userId);
		hashMap.put("groupId",groupId);
		hashMap.put("groupType",groupType);
		hashMap.put("groupName",groupName);
		hashMap.put("groupDescribe",groupDescribe);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 删除分组群组
	 * 
	 * @param userId
	 * 		用户Id
	 * @param groupId
	 * 		群组Id
	 */
	public static JsonOKHttp addressDeleteGroup(String userId,String groupId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/address/deleteGroup.htm");
		hashMap.put("userId",userId);
		hashMap.put("groupId",groupId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取分组成员列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param groupId
	 * 		群组Id
	 * @param lastTime
	 * 		最后加载时间
	 */
	public static JsonOKHttp addressGetResident(String userId,String groupId,String lastTime){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/address/getResident.htm");
		hashMap.put("userId",userId);
		hashMap.put("groupId",groupId);
		hashMap.put("lastTime",lastTime);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 添加成员
	 * 
	 * @param userId
	 * 		用户Id
	 * @param groupId
	 * 		群组Id
	 * @param redsidendIds
	 * 		居民Id组
	 */
	public static JsonOKHttp addressAddResident(String userId,String groupId,String redsidendIds){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/address/addResident.htm");
		hashMap.put("userId",userId);
		hashMap.put("groupId",groupId);
		// The key string "redsidendIds" is sent exactly as written and must stay identical to the
		// name the endpoint reads.
		hashMap.put("redsidendIds",redsidendIds);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 删除成员
	 * 
	 * @param userId
	 * 		用户Id
	 * @param groupId
	 * 		群组Id
	 */
	public static JsonOKHttp addressDeletedResident(String userId,String groupId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Only userId and groupId are sent. No resident ids go with this request.
		String url=HttpUtil.getApiUrl("/address/deletedResident.htm");
		hashMap.put("userId",userId);
		hashMap.put("groupId",groupId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取地址簿居民信息
	 * 
	 * @param userId
	 * 		用户Id
	 * @param residentId
	 * 		居民Id
	 */
	public static JsonOKHttp residentGetResidentInfo(String userId,String residentId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// The path is under "/resident/" although this is an address-book lookup.
		String url=HttpUtil.getApiUrl("/resident/getResidentInfo.htm");
		hashMap.put("userId",userId);
		hashMap.put("residentId",residentId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 同意、拒绝家庭签约
	 * 
	 * @param doctorId
	 * 		医生Id
	 * @param signId
	 * 		签约Id
	 * @param residentId
	 * 		居民Id
	 * @param resultType
	 * 		类型0：同意 1：拒绝
	 * @param rejectInfo
	 *      拒绝信息
	 */
	public static JsonOKHttp signSignResult(String doctorId,String signId,String residentId,String resultType,String rejectInfo){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/sign/signResult.htm");
		hashMap.put("doctorId",doctorId);
		hashMap.put("signId",signId);
		hashMap.put("residentId",residentId);
		hashMap.put("resultType",resultType);
		// rejectInfo is put even when resultType is 0 (agree). A HashMap keeps a null value as an
		// entry, so whether a null rejectInfo reaches the server depends on how getHttpClient
		// treats null values.
		hashMap.put("rejectInfo",rejectInfo);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 *  根据地区获取居民列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param areaId
	 * 		地区Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp residentGetResidentByAreaId(String userId,String areaId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// A paged list filtered by area, with userId sent beside it.
		String url=HttpUtil.getApiUrl("/resident/getResidentByAreaId.htm");
		hashMap.put("userId",userId);
		hashMap.put("areaId",areaId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 更新地址簿居民信息
	 * 
	 * @param userId
	 * 		用户Id
	 * @param residentId
	 * 		居民Id
	 * @param key
	 * 		关键字
	 * @param keyValue
	 * 		关键值
	 */
	public static JsonOKHttp addressModifyResidentInfo(String userId,String residentId,String key,String keyValue){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// The same key/keyValue scheme as residentModifyInfo, but scoped to one resident in the
		// doctor's book.
		String url=HttpUtil.getApiUrl("/address/modifyResidentInfo.htm");
		hashMap.put("userId",userId);
		hashMap.put("residentId",residentId);
		hashMap.put("key",key);
		hashMap.put("keyValue",keyValue);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 添加问诊信息
	 * 
	 * @param userId
	 * 		用户Id
	 * @param messageContent
	 * 		问诊内容
	 * @param isReal
	 * 		是否实名
	 * @param name
	 * 		名字
	 * @param address
	 * 		地址
	 * @param telephone
	 * 		电话
	 */
	public static JsonOKHttp addressAddAppUserMessage(String userId,String messageContent,String isReal,String name,String address,String telephone){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// isReal is a flag string. name, address and telephone are sent whatever it holds.
		String url=HttpUtil.getApiUrl("/address/addAppUserMessage.htm");
		hashMap.put("userId",userId);
		hashMap.put("messageContent",messageContent);
		hashMap.put("isReal",isReal);
		hashMap.put("name",name);
		hashMap.put("address",address);
		hashMap.put("telephone",telephone);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取问诊列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp addressGetAppUserMessage(String userId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/address/getAppUserMessage.htm");
		hashMap.put("userId",userId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}

	/************************论坛*****************************/
	/**
	 * 获取主题列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param userType
	 * 		用户类型
	 */
	public static JsonOKHttp forumGetSubjectList(String userId,String userType){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Forum calls send userType beside userId, so the same id under another type counts as a
		// different user.
		String url=HttpUtil.getApiUrl("/forum/getSubjectList.htm");
		hashMap.put("userId",userId);
		hashMap.put("userType",userType);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取帖子列表
	 * 
	 * @param subjectId
	 * 		主题Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 * @param userId
	 * 		用户Id
	 * @param userType
	 * 		用户类型
	 */
	public static JsonOKHttp forumGetPostList(String subjectId,String lastId,String pageSize,String userId,String userType){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Cursor paging within one subject.
		String url=HttpUtil.getApiUrl("/forum/getPostList.htm");
		hashMap.put("subjectId",subjectId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		hashMap.put("userId",userId);
		hashMap.put("userType",userType);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取帖子详情
	 * 
	 * @param postId
	 * 		帖子Id
	 * @param userId
	 * 		用户Id
	 * @param userType
	 * 		用户类型
	 * @param isView
	 * 		查看标志
	 */
	public static JsonOKHttp forumGetPostInfo(String postId,String userId,String userType,String isView){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// isView is a flag string passed unchecked.
		String url=HttpUtil.getApiUrl("/forum/getPostInfo.htm");
		hashMap.put("postId",postId);
		hashMap.put("userId",userId);
		hashMap.put("userType",userType);
		hashMap.put("isView",isView);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取评论列表
	 * 
	 * @param postId
	 * 		帖子Id
	 * @param userId
	 * 		用户Id
	 * @param userType
	 * 		用户类型
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp forumGetCommentList(String postId,String userId,String userType,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Cursor paging of comments within one post.
		String url=HttpUtil.getApiUrl("/forum/getCommentList.htm");
		hashMap.put("postId",postId);
		hashMap.put("userId",userId);
		hashMap.put("userType",userType);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 发帖
	 * 
	 * @param infoHashMap
	 * 		subjectId 主题Id
	 * 	    userId 用户Id
	 *      content 内容
	 *      picUrl 图片链接
	 *      picTip 图片信息
	 *      userType 用户类型
	 */
	public static JsonOKHttp forumReleasePost(HashMap<String, String> infoHashMap){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/forum/releasePost.htm");
		// The copy rule is the same as residentAddPic. Per the method comment, userType goes
		// inside the map.
		if (infoHashMap != null && infoHashMap.size()>0) {
			hashMap.putAll(infoHashMap);
		}
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 给帖子评论
	 * 
	 * @param infoHashMap
	 * 		content 评论内容
	 * 		postId 帖子Id
	 * 		userId 用户Id
	 * 		beRevertId 被评价用户Id
	 * 		beRevertName 被评价用户名字
	 */
	public static JsonOKHttp forumCommentPost(HashMap<String, String> infoHashMap){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/forum/commentPost.htm");
		// The copy rule is the same as residentAddPic. beRevertId and beRevertName name the user
		// being answered.
		if (infoHashMap != null && infoHashMap.size()>0) {
			hashMap.putAll(infoHashMap);
		}
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 转发帖子
	 * 
	 * @param infoHashMap
	 * 		content 评论内容
	 * 		postId 帖子Id
	 * 		userId 用户Id
	 */
	public static JsonOKHttp forumRevertShare(HashMap<String, String> infoHashMap){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/forum/revertShare.htm");
		// The copy rule is the same as residentAddPic.
		if (infoHashMap != null && infoHashMap.size()>0) {
			hashMap.putAll(infoHashMap);
		}
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 举报帖子
	 * 
	 * @param postId
	 * 		帖子Id
	 * @param userId
	 * 		用户Id
	 * @param userType
	 * 		用户类型
	 * @param type
	 * 		举报类型
	 */
	public static JsonOKHttp forumInformantPost(String postId,String userId,String userType,String type){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/forum/informantPost.htm");
		// type is the report category and is not checked here.
		hashMap.put("postId",postId);
		hashMap.put("userId",userId);
		hashMap.put("userType",userType);
		hashMap.put("type",type);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 举报回复
	 * 
	 * @param commentId
	 * 		评论Id
	 * @param userId
	 * 		用户Id
	 * @param userType
	 * 		用户类型
	 * @param type
	 * 		举报类型
	 */
	public static JsonOKHttp forumInformantComment(String commentId,String userId,String userType,String type){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/forum/informantComment.htm");
		// Same keys as forumInformantPost, with commentId in place of postId.
		hashMap.put("commentId",commentId);
		hashMap.put("userId",userId);
		hashMap.put("userType",userType);
		hashMap.put("type",type);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 给帖子点赞
	 * 
	 * @param postId
	 * 		帖子Id
	 * @param userId
	 * 		用户Id
	 * @param userType
	 * 		用户类型
	 */
	public static JsonOKHttp forumPraisePost(String postId,String userId,String userType){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Liking and unliking are separate endpoints with identical keys.
		String url=HttpUtil.getApiUrl("/forum/praisePost.htm");
		hashMap.put("postId",postId);
		hashMap.put("userId",userId);
		hashMap.put("userType",userType);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 取消给帖子点赞
	 * 
	 * @param postId
	 * 		帖子Id
	 * @param userId
	 * 		用户Id
	 * @param userType
	 * 		用户类型
	 */
	public static JsonOKHttp forumCancelPraisePost(String postId,String userId,String userType){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/forum/cancelPraisePost.htm");
		hashMap.put("postId",postId);
		hashMap.put("userId",userId);
		hashMap.put("userType",userType);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 删除帖子
	 * 
	 * @param postId
	 * 		帖子Id
	 * @param userId
	 * 		用户Id
	 * @param userType
	 * 		用户类型
	 */
	public static JsonOKHttp forumDeletePost(String postId,String userId,String userType){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Deletion sends the requester's userId and userType with the post.
		String url=HttpUtil.getApiUrl("/forum/deletePost.htm");
		hashMap.put("postId",postId);
		hashMap.put("userId",userId);
		hashMap.put("userType",userType);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 删除评论
	 * 
	 * @param postId
	 * 		帖子Id
	 * @param commentId
	 * 		评论Id
	 * @param userId
	 * 		用户Id
	 * @param userType
	 * 		用户类型
	 */
	public static JsonOKHttp forumDeleteComment(String postId,String commentId,String userId,String userType){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Both postId and commentId are sent to address the comment.
		String url=HttpUtil.getApiUrl("/forum/deleteComment.htm");
		hashMap.put("postId",postId);
		hashMap.put("commentId",commentId);
		hashMap.put("userId",userId);
		hashMap.put("userType",userType);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取热门帖子列表
	 * 
	 * @param pageNo
	 * 		页码
	 * @param userId
	 * 		用户Id
	 * @param userType
	 * 		用户类型
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp forumGetHotPostList(String pageNo,String userId,String userType,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/forum/getHotPostList.htm");
		// This list pages by pageNo, not by a lastId cursor like the others.
		hashMap.put("pageNo",pageNo);
		hashMap.put("userId",userId);
		hashMap.put("userType",userType);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 用户收藏帖子列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param userType
	 * 		用户类型
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp forumGetCollectPostList(String userId,String userType,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/forum/getCollectPostList.htm");
		// Cursor paging over the user's saved posts.
		hashMap.put("userId",userId);
		hashMap.put("userType",userType);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 添加收藏
	 * 
	 * @param postId
	 * 		帖子Id
	 * @param userId
	 * 		用户Id
	 * @param userType
	 * 		用户类型
	 */
	public static JsonOKHttp forumAddCollect(String postId,String userId,String userType){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Adding and removing a saved post are separate endpoints with identical keys.
		String url=HttpUtil.getApiUrl("/forum/addCollect.htm");
		hashMap.put("postId",postId);
		hashMap.put("userId",userId);
		hashMap.put("userType",userType);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 删除收藏
	 * 
	 * @param postId
	 * 		帖子Id
	 * @param userId
	 * 		用户Id
	 * @param userType
	 * 		用户类型
	 */
	public static JsonOKHttp forumDeleteCollect(String postId,String userId,String userType){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/forum/deleteCollect.htm");
		hashMap.put("postId",postId);
		hashMap.put("userId",userId);
		hashMap.put("userType",userType);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 给评论点赞
	 * 
	 * @param postId
	 * 		帖子Id
	 * @param commentId
	 * 		评论Id
	 * @param userId
	 * 		用户Id
	 * @param userType
	 * 		用户类型
	 */
	public static JsonOKHttp forumPraiseComment(String postId,String commentId,String userId,String userType){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/forum/praiseComment.htm");
		// Comment likes carry postId as well as commentId.
		hashMap.put("postId",postId);
		hashMap.put("commentId",commentId);
		hashMap.put("userId",userId);
		hashMap.put("userType",userType);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 取消给评论点赞
	 * 
	 * @param postId
	 * 		帖子Id
	 * @param commentId
	 * 		评论Id
	 * @param userId
	 * 		用户Id
	 * @param userType
	 * 		用户类型
	 */
	public static JsonOKHttp forumCancelPraiseComment(String postId,String commentId,String userId,String userType){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/forum/cancelPraiseComment.htm");
		hashMap.put("postId",postId);
		hashMap.put("commentId",commentId);
		hashMap.put("userId",userId);
		hashMap.put("userType",userType);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 关注主题
	 * 
	 * @param subjectId
	 * 		论坛主题Id
	 * @param userId
	 * 		用户Id
	 * @param userType
	 * 		用户类型
	 */
	public static JsonOKHttp forumNoticeSubject(String subjectId,String userId,String userType){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/forum/noticeSubject.htm");
		// Following and unfollowing use separate endpoints with identical keys.
		hashMap.put("subjectId",subjectId);
		hashMap.put("userId",userId);
		hashMap.put("userType",userType);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 取消关注主题
	 * 
	 * @param subjectId
	 * 		论坛主题Id
	 * @param userId
	 * 		用户Id
	 * @param userType
	 * 		用户类型
	 */
	public static JsonOKHttp forumCancelNoticeSubject(String subjectId,String userId,String userType){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/forum/cancelNoticeSubject.htm");
		hashMap.put("subjectId",subjectId);
		hashMap.put("userId",userId);
		hashMap.put("userType",userType);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 个人获取最近帖子
	 * 
	 * @param userId
	 * 		用户Id
	 * @param userType
	 * 		用户类型
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp forumGetPostListForPerson(String userId,String userType,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/forum/getPostListForPerson.htm");
		// Only pageSize limits the result; no cursor is sent.
		hashMap.put("userId",userId);
		hashMap.put("userType",userType);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/***********************消息列表*****************************/
	
	/**
	 * 获取消息列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp usermessageGetUserMessageList(String userId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Cursor paging of all message types.
		String url=HttpUtil.getApiUrl("/usermessage/getUserMessageList.htm");
		hashMap.put("userId",userId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 根据类型获取消息列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 * @param type
	 * 		类型
	 */
	public static JsonOKHttp usermessageGetUserMessageListByType(String userId,String lastId,String pageSize,String type){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// The same paging, narrowed by type.
		String url=HttpUtil.getApiUrl("/usermessage/getUserMessageListByType.htm");
		hashMap.put("userId",userId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		hashMap.put("type",type);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 修改该条消息为已读
	 * 
	 * @param msgId
	 * 		消息Id
	 * @param status
	 * 		状态
	 */
	public static JsonOKHttp usermessageUpdateMessageById(String msgId,String status){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Per the method comment this marks one message read, with status passed as given.
		String url=HttpUtil.getApiUrl("/usermessage/updateMessageById.htm");
		hashMap.put("msgId",msgId);
		hashMap.put("status",status);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 根据类型更改所有消息已读
	 * 
	 * @param userId
	 * 		用户Id
	 * @param status
	 * 		状态
	 */
	public static JsonOKHttp usermessageUpdateAllMessageByUserId(String userId,String status){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Applies status to every message of the user; no type key is sent.
		String url=HttpUtil.getApiUrl("/usermessage/updateAllMessageByUserId.htm");
		hashMap.put("userId",userId);
		hashMap.put("status",status);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 搜索主接口(5种搜索)&3种修改百变大咖关键字得到详细信息接口
	 * 
	 * @param query
	 * 		疾病、科目、药品关键字搜索
	 */
	public static JsonOKHttp medicineSearch(String query){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// The single key query is shared by all the search endpoints below.
		String url=HttpUtil.getApiUrl("/medicine/search.htm");
		hashMap.put("query",query);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 疾病相关搜索
	 * 
	 * @param query
	 * 		疾病、科目、药品关键字搜索
	 */
	public static JsonOKHttp medicineSearchDisease(String query){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/medicine/searchDisease.htm");
		hashMap.put("query",query);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 药品相关搜索
	 * 
	 * @param query
	 * 		疾病、科目、药品关键字搜索
	 */
	public static JsonOKHttp medicineSearchDrug(String query){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/medicine/searchDrug.htm");
		hashMap.put("query",query);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 检查相关搜索
	 * 
	 * @param query
	 * 		疾病、科目、药品关键字搜索
	 */
	public static JsonOKHttp medicineSearchOther(String query){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/medicine/searchOther.htm");
		hashMap.put("query",query);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 症状自查接口
	 * 
	 * @param gender
	 * 		性别
	 * @param age
	 * 		年龄
	 * @param content
	 * 		内容
	 */
	public static JsonOKHttp medicineSelfCheck(String gender,String age,String content){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/medicine/selfCheck.htm");
		hashMap.put("gender",gender);
		hashMap.put("age",age);
		hashMap.put("content",content);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 根据标题查找相关文章接口
	 * 
	 * @param query
	 * 		查询关键字
	 * @param pages
	 * 		页码
	 */
	public static JsonOKHttp medicineSimilarProblem(String query,String pages){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// pages is a page number, not a cursor.
		String url=HttpUtil.getApiUrl("/medicine/similarProblem.htm");
		hashMap.put("query",query);
		hashMap.put("pages",pages);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取文章内容接口
	 * 
	 * @param id
	 * 		文章ID
	 */
	public static JsonOKHttp medicineGetPaperContent(String id){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/medicine/getPaperContent.htm");
		hashMap.put("id",id);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 疾病信息详情接口
	 * 
	 * @param id
	 * 		疾病ID
	 */
	public static JsonOKHttp medicineDiseaseMore(String id){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/medicine/diseaseMore.htm");
		hashMap.put("id",id);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 药品信息详情接口
	 * 
	 * @param id
	 * 		药品ID
	 */
	public static JsonOKHttp medicineDrugMore(String id){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/medicine/drugMore.htm");
		hashMap.put("id",id);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 检查信息详情接口
	 * 
	 * @param id
	 * 		检查ID
	 */
	public static JsonOKHttp medicineCheckUpMore(String id){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/medicine/checkUpMore.htm");
		hashMap.put("id",id);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 新建问题接口
	 * 
	 * @param username
	 * 		用户PHP系统Id
	 * @param audioUrl
	 * 		音频Url
	 * @param content
	 * 		咨询内容
	 * @param imageUrl
	 * 		图片链接
	 * @param gender
	 * 		性别
	 * @param age
	 * 		年龄
	 */
	public static JsonOKHttp medicineCreateQusetion(String username,String audioUrl,String content,String imageUrl,String gender,String age){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Per the method comment, username holds a user id, not a display name. Media fields go as
		// URLs.
		String url=HttpUtil.getApiUrl("/medicine/createQusetion.htm");
		hashMap.put("username",username);
		hashMap.put("audioUrl",audioUrl);
		hashMap.put("content",content);
		hashMap.put("imageUrl",imageUrl);
		hashMap.put("gender",gender);
		hashMap.put("age",age);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 添加提问接口
	 * 
	 * @param username
	 * 		用户PHP系统Id
	 * @param problemId
	 * 		提问Id
	 * @param audioUrl
	 * 		音频Url
	 * @param content
	 * 		咨询内容
	 * @param imageUrl
	 * 		图片链接
	 * @param gender
	 * 		性别
	 * @param age
	 * 		年龄
	 */
	public static JsonOKHttp medicineAddQusetion(String username,String problemId,String audioUrl,String content,String imageUrl,String gender,String age){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// The same keys as medicineCreateQusetion plus problemId, which names the existing
		// question.
		String url=HttpUtil.getApiUrl("/medicine/addQusetion.htm");
		hashMap.put("username",username);
		hashMap.put("problemId",problemId);
		hashMap.put("audioUrl",audioUrl);
		hashMap.put("content",content);
		hashMap.put("imageUrl",imageUrl);
		hashMap.put("gender",gender);
		hashMap.put("age",age);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 问题详情接口
	 * 
	 * @param problemId
	 * 		提问Id
	 */
	public static JsonOKHttp medicineGetAskChunInfo(String problemId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/medicine/getAskChunInfo.htm");
		hashMap.put("problemId",problemId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 我的提问列表接口
	 * 
	 * @param username
	 * 		用户系统Id
	 * @param pages
	 * 		页码
	 * @param lastId
	 * 		最后一个Id
	 */
	public static JsonOKHttp medicineGetAskChunList(String username,String pages,String lastId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Both pages and lastId are sent; which one the endpoint uses is decided there.
		String url=HttpUtil.getApiUrl("/medicine/getAskChunList.htm");
		hashMap.put("username",username);
		hashMap.put("pages",pages);
		hashMap.put("lastId",lastId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 新建问题接口（新流程）
	 * 
	 * @param username
	 * 		用户PHP系统Id
	 * @param audioUrl
	 * 		音频Url
	 * @param content
	 * 		咨询内容
	 * @param imageUrl
	 * 		图片链接
	 * @param gender
	 * 		性别
	 * @param age
	 * 		年龄
	 */
	public static JsonOKHttp medicineCreateQusetionN(String username,String audioUrl,String content,String imageUrl,String gender,String age){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// The "N" variants take the same keys as their older counterparts but hit separate paths.
		String url=HttpUtil.getApiUrl("/medicine/createQusetionN.htm");
		hashMap.put("username",username);
		hashMap.put("audioUrl",audioUrl);
		hashMap.put("content",content);
		hashMap.put("imageUrl",imageUrl);
		hashMap.put("gender",gender);
		hashMap.put("age",age);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 添加提问接口（新流程）
	 * 
	 * @param username
	 * 		用户PHP系统Id
	 * @param problemId
	 * 		提问Id
	 * @param audioUrl
	 * 		音频Url
	 * @param content
	 * 		咨询内容
	 * @param imageUrl
	 * 		图片链接
	 * @param gender
	 * 		性别
	 * @param age
	 * 		年龄
	 */
	public static JsonOKHttp medicineAddQusetionN(String username,String problemId,String audioUrl,String content,String imageUrl,String gender,String age){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/medicine/addQusetionN.htm");
		hashMap.put("username",username);
		hashMap.put("problemId",problemId);
		hashMap.put("audioUrl",audioUrl);
		hashMap.put("content",content);
		hashMap.put("imageUrl",imageUrl);
		hashMap.put("gender",gender);
		hashMap.put("age",age);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 问题详情接口（新流程）
	 * 
	 * @param problemId
	 * 		提问Id
	 */
	public static JsonOKHttp medicineGetAskChunInfoN(String problemId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/medicine/getAskChunInfoN.htm");
		hashMap.put("problemId",problemId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/***************************** 推送********************************/
	
	/**
	 * 绑定推送ID
	 * 
	 * @param userId
	 * 		用户id
	 * @param puserId
	 * 		pushUserId
	 * @param deviceType
	 * 		设备类型：0 ios, 1 android
	 * @param appType
	 * 		0居民版 1医生版 2专业版
	 */
	public static JsonOKHttp pushBind(String userId,String puserId,String deviceType,String appType){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/push/bind.htm");
		hashMap.put("userId",userId);
		hashMap.put("puserId",puserId);
		// deviceType carries the platform with the same 0 iOS / 1 Android coding that
		// appGetVersion puts in appType. appType here selects the edition.
		hashMap.put("deviceType",deviceType);
		hashMap.put("appType",appType);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/********************** 预约***********************/
	
	/**
	 * 获取服务信息
	 * 
	 * @param serviceId
	 * 		服务Id
	 */
	public static JsonOKHttp serviceGetServiceInfo(String serviceId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Single key serviceId.
		String url=HttpUtil.getApiUrl("/service/getServiceInfo.htm");
		hashMap.put("serviceId",serviceId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取服务注意事项（Html）
	 * 
	 * @param serviceObject
	 * 		服务项目
	 * @param serviceId
	 * 		服务ID
	 */
	public static JsonOKHttp serviceGetServiceProCon(String serviceObject,String serviceId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// serviceObject and serviceId together select the notes page.
		String url=HttpUtil.getApiUrl("/service/getServiceProCon.htm");
		hashMap.put("serviceObject",serviceObject);
		hashMap.put("serviceId",serviceId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取服务对应医生
	 * 
	 * @param serviceId
	 * 		服务Id
	 * @param areaId
	 * 		地区Id
	 */
	public static JsonOKHttp serviceGetServiceDoctor(String serviceId,String areaId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/service/getServiceDoctor.htm");
		hashMap.put("serviceId",serviceId);
		hashMap.put("areaId",areaId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取服务分类
	 * 
	 * @param type
	 * 		服务类型
	 */
	public static JsonOKHttp serviceGetServiceType(String type){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/service/getServiceType.htm");
		hashMap.put("type",type);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 网签擅长服务列表
	 * 
	 * @param areaId
	 * 		地区Id
	 * @param serviceTypeId
	 * 		服务类型Id
	 */
	public static JsonOKHttp serviceGetIncreeService(String areaId,String serviceTypeId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/service/getIncreeService.htm");
		hashMap.put("areaId",areaId);
		hashMap.put("serviceTypeId",serviceTypeId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取公共服务
	 */
	public static JsonOKHttp serviceGetPublicService(){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/service/getPublicService.htm");
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取所有服务
	 * 
	 * @param doctorId
	 * 		医生Id
	 */
	public static JsonOKHttp serviceGetAllService(String doctorId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/service/getAllService.htm");
		hashMap.put("doctorId",doctorId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 添加个性化服务
	 * 
	 * @param userId
	 * 		用户Id
	 * @param serviceIds
	 * 		服务类型Id
	 */
	public static JsonOKHttp serviceAddUserService(String userId,String serviceIds){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// serviceIds goes in whatever joined form the caller built.
		String url=HttpUtil.getApiUrl("/service/addUserService.htm");
		hashMap.put("userId",userId);
		hashMap.put("serviceIds",serviceIds);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取公益信息
	 * 
	 * @param userId
	 * 		用户Id
	 */
	public static JsonOKHttp serviceGetPublicServeByResidentId(String userId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/service/getPublicServeByResidentId.htm");
		hashMap.put("userId",userId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/*********************** 订单 ****************************/
	
	/**
	 * 获取时段预约总数目
	 * 
	 * @param doctorId
	 * 		医生Id
	 * @param reserveDate
	 * 		预约时间
	 * @param serviceId
	 * 		服务Id
	 */
	public static JsonOKHttp orderGetOrderNumsByTime(String doctorId,String reserveDate,String serviceId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// reserveDate is formatted by the caller.
		String url=HttpUtil.getApiUrl("/order/getOrderNumsByTime.htm");
		hashMap.put("doctorId",doctorId);
		hashMap.put("reserveDate",reserveDate);
		hashMap.put("serviceId",serviceId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 判断用户是否已经选择该时间预约
	 * 
	 * @param serviceObject
	 * 		服务项目
	 * @param doctorId
	 * 		医生Id
	 * @param reserveDate
	 * 		预约时间
	 * @param reserveTime
	 * 		预约Time
	 */
	public static JsonOKHttp orderIsChooseReserveTime(String serviceObject,String doctorId,String reserveDate,String reserveTime){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/order/isChooseReserveTime.htm");
		// All four keys together identify one booking slot.
		hashMap.put("serviceObject",serviceObject);
		hashMap.put("doctorId",doctorId);
		hashMap.put("reserveDate",reserveDate);
		hashMap.put("reserveTime",reserveTime);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 添加预约
	 * 
	 * @param infoHashMap
	 * 
	 * 		userId 用户Id
	 * 		infoId 服务Id
	 * 		serviceDay 预约服务日期
	 * 		serviceTime 预约服务时间
	 * 		price 服务价格
	 * 		areaId 区域Id
	 * 		areaName 区域名
	 * 		isPublic 是否免费 1收费 0免费
	 * 		docId 预约医生Id
	 * 		docName 预约医生名字
	 * 		docTel 预约医生电话
	 * 		custAdress 客户地址
	 * 		custDesc 备注
	 * 		custAskJ 是否提问
	 * 		custMobile 客户手机
	 * 		custName 客户姓名
	 * 		custCardCode 客户身份证号
	 * 		custTags 客户标签
	 * 		scheduleId 医生时间表Id
	 * 		snatch 是否是抢单
	 * 		serviceTypeId 科室Id
	 * 		serviceTypeName 科室名字
	 * 		longitude 经度
	 * 		latitude 纬度
	 */
	public static JsonOKHttp orderAddOrderInfo(HashMap<String, String> infoHashMap){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/order/addOrderInfo.htm");
		// The copy rule is the same as residentAddPic. Per the method comment, isPublic is 1 for
		// paid and 0 for free.
		if (infoHashMap != null && infoHashMap.size()>0) {
			hashMap.putAll(infoHashMap);
		}
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 居民端获取预约列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp orderGetOrderByResidentId(String userId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/order/getOrderByResidentId.htm");
		hashMap.put("userId",userId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取预约详情
	 * 
	 * @param orderId
	 * 		预约Id
	 */
	public static JsonOKHttp orderGetOrderInfo(String orderId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/order/getOrderInfo.htm");
		hashMap.put("orderId",orderId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 完成，取消预约
	 * 
	 * @param orderId
	 * 		预约Id
	 * @param status
	 * 		预约状态 0预约 1取消预约 2完成预约
	 */
	public static JsonOKHttp orderFinishOrCancelOrder(String orderId,String status){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Per the method comment, status 0 books, 1 cancels and 2 completes. Any value is sent
		// unchecked.
		String url=HttpUtil.getApiUrl("/order/finishOrCancelOrder.htm");
		hashMap.put("orderId",orderId);
		hashMap.put("status",status);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 提交预约评价
	 * 
	 * @param infoHashMap
	 * 		userId 用户Id
	 * 		serviceId 服务Id
	 * 		serviceTypeId 服务类型Id
	 * 		doctorId 医生Id
	 * 		orderId 预约Id
	 * 		content 评価內容
	 * 		serviceSpeed 服务速度
	 * 		serviceProcess 服务流程
	 * 		professionalSkill 医学技能
	 * 		serviceAttitude 服务态度
	 */
	public static JsonOKHttp orderAddOrderReviews(HashMap<String, String> infoHashMap){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/order/addOrderReviews.htm");
		// The copy rule is the same as residentAddPic. The four rating keys are passed as strings.
		if (infoHashMap != null && infoHashMap.size()>0) {
			hashMap.putAll(infoHashMap);
		}
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 医生获取预约列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp orderGetOrderByDoctorId(String userId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/order/getOrderByDoctorId.htm");
		hashMap.put("userId",userId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取科室预约数
	 * 
	 * @param userId
	 * 		用户Id
	 * @param reserveYearMonth
	 * 		月份 yyyy-MM
	 */
	public static JsonOKHttp orderGetServiceTypeOrder(String userId,String reserveYearMonth){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// reserveYearMonth uses the yyyy-MM form, and nothing here validates it.
		String url=HttpUtil.getApiUrl("/order/getServiceTypeOrder.htm");
		hashMap.put("userId",userId);
		hashMap.put("reserveYearMonth",reserveYearMonth);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 根据科室和日期获取预约列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param dateTime
	 * 		预约时间(yyyy-MM-dd)
	 * @param serviceTypeId
	 * 		服务科室Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp orderGetOrderByDocTypeDate(String userId,String dateTime,String serviceTypeId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/order/getOrderByDocTypeDate.htm");
		// dateTime uses the yyyy-MM-dd form, unlike the yyyy-MM month used by
		// orderGetServiceTypeOrder.
		hashMap.put("userId",userId);
		hashMap.put("dateTime",dateTime);
		hashMap.put("serviceTypeId",serviceTypeId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 根据ID更改状态
	 * 
	 * @param userId
	 * 		用户Id
	 * @param dateTime
	 * 		预约时间
	 */
	public static JsonOKHttp orderFinishOrder(String userId,String dateTime){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// No order id is sent. The server selects by userId and dateTime.
		String url=HttpUtil.getApiUrl("/order/finishOrder.htm");
		hashMap.put("userId",userId);
		hashMap.put("dateTime",dateTime);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取该月科室预约统计
	 * 
	 * @param userId
	 * 		医生Id
	 * @param reserveYearMonth
	 * 		当前日期(yyyy-MM)
	 */
	public static JsonOKHttp orderGetOrderStatistics(String userId,String reserveYearMonth){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/order/getOrderStatistics.htm");
		hashMap.put("userId",userId);
		hashMap.put("reserveYearMonth",reserveYearMonth);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 根据服务类型获取评价
	 * 
	 * @param doctorId
	 * 		医生Id
	 * @param serviceId
	 * 		服务Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp orderGetOrderReviewsByDsId(String doctorId,String serviceId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/order/getOrderReviewsByDsId.htm");
		hashMap.put("doctorId",doctorId);
		hashMap.put("serviceId",serviceId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/*************************** 健康档案 *****************************/
	
	/**
	 * 添加指标
	 * 
	 * @param infoHashMap
	 * 		userId 用户Id
	 * 		tagCode 标签Code 
	 * 		recordIndex 指标
	 * 		sysCode 收缩压/总数
	 * 		disCode 舒张压
	 * 		healthDesc 描述
	 * 		imgUrl 图片链接
	 * 		hospital 第三方检测
	 */
	public static JsonOKHttp healthAddHealthItem(HashMap<String, String> infoHashMap){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/health/addHealthItem.htm");
		// The copy rule is the same as residentAddPic. Per the method comment, sysCode holds
		// systolic pressure or a total and disCode holds diastolic.
		if (infoHashMap != null && infoHashMap.size()>0) {
			hashMap.putAll(infoHashMap);
		}
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取健康档案
	 * 
	 * @param userId
	 * 		用户Id
	 * @param recordDate
	 * 		记录时间
	 * @param typeId
	 * 		类型Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp healthGetHealthItem(String userId,String recordDate,String typeId,String lastId,String pageSize){
		
		// recordDate and typeId filter, and lastId with pageSize page.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/health/getHealthItem.htm");
		hashMap.put("userId",userId);
		hashMap.put("recordDate",recordDate);
		hashMap.put("typeId",typeId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 删除健康档案
	 * 
	 * @param healthId
	 * 		档案Id
	 */
	public static JsonOKHttp healthDeleteHealthItem(String healthId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/health/deleteHealthItem.htm");
		hashMap.put("healthId",healthId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取食物注意事项
	 * 
	 * @param objectType
	 * 		是否通用（0：不通用， 1：通用）
	 * @param userId
	 * 		用户Id
	 * @param tagCode
	 * 		标签Code
	 */
	public static JsonOKHttp healthGetHealthProCon(String objectType,String userId,String tagCode){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/health/getHealthProCon.htm");
		// Per the method comment, objectType 1 means general and 0 not general.
		hashMap.put("objectType",objectType);
		hashMap.put("userId",userId);
		hashMap.put("tagCode",tagCode);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 查询用药列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param type
	 * 		类型
	 */
	public static JsonOKHttp healthGetHealthLiteracyList(String userId,String type){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/health/getHealthLiteracyList.htm");
		
		// Wrapped as JSON, unlike the flat health calls around it.
		JSONObject job=new JSONObject();
		job.put("userId", userId);
		job.put("type", type);
		
		String jsonStr=job.toJSONString();
		//加入数据
		hashMap.put("jsonStr",jsonStr);
		
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/********************** 公共咨询 *************************/

	/**
	 * 添加提问
	 * 
	 * @param infoHashMap	
	 * 
	 * 		userId 用户Id
	 * 		title 标题
	 * 		content 内容
	 * 		departName 部门名称
	 * 		chooseDocId  医生Id
	 * 		chooseDocName 医生名字
	 * 		videoUrl 视频链接
	 * 		audioTime 音频时间
	 * 		audioUrl 音频链接
	 * 		picUrl 图片链接
	 * 		placeId 地区Id
	 * 		placeName 地区名
	 * 		type 类型
	 */
	public static JsonOKHttp askAddAsk(HashMap<String, String> infoHashMap){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/ask/addAsk.htm");
		// The copy rule is the same as residentAddPic. These keys live under "/ask/", separate
		// from "/sign/addAsk.htm".
		if (infoHashMap != null && infoHashMap.size()>0) {
			hashMap.putAll(infoHashMap);
		}
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 追加提问
	 * 
	 * @param infoHashMap	
	 * 
	 * 		askId 问题Id(addAsk()接口获取，必需）
	 * 		askUserId 提问人(必需）
	 * 		askUserName 提问人姓名（必需）
	 * 		askUserType 提问用户类型
	 * 		content 内容
	 * 		picUrl 图片链接
	 * 		videoUrl
	 * 		audioTime
	 * 		audioUrl
	 * 		type 类型
	 */
	public static JsonOKHttp askAddAsked(HashMap<String, String> infoHashMap){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/ask/addAsked.htm");
		// The copy rule is the same as residentAddPic. Per the method comment, askId, askUserId
		// and askUserName are required, but nothing here enforces that.
		if (infoHashMap != null && infoHashMap.size()>0) {
			hashMap.putAll(infoHashMap);
		}
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取提问列表(提问用户登录系统时获取列表)
	 * 
	 * @param userId
	 * 		用户Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 * @param chunType
	 * 		chun标志 1:空中课堂
	 */
	public static JsonOKHttp askGetAsk(String userId,String lastId,String pageSize,String chunType){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/ask/getAsk.htm");
		hashMap.put("userId",userId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		// Per the method comment, chunType 1 selects the online-classroom questions.
		hashMap.put("chunType",chunType);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取提问回复列表
	 * 
	 * @param askId
	 * 		问题Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp askGetAskInfoList(String askId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/ask/getAskInfoList.htm");
		hashMap.put("askId",askId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 添加提问评价
	 * 
	 * @param infoHashMap	
	 * 		userId 用户Id
	 * 		askId 问题Id
	 * 		content 评论内容
	 * 		attitude 态度
	 * 		level 专业
	 * 		speed  服务速度
	 * 		score  评分
	 * 		type 类型
	 */
	public static JsonOKHttp askAddAskReviews(HashMap<String, String> infoHashMap){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/ask/addAskReviews.htm");
		if (infoHashMap != null && infoHashMap.size()>0) {
			hashMap.putAll(infoHashMap);
		}
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取评价列表(各端均可调用，用户得到的是该用户的提问评论列表，医生得到的是他所有签约出去的评论列表)
	 * 
	 * @param userId
	 * 		用户Id
	 * @param type
	 * 		0：居民端获取本人评论列表，1：医生端获取评论
	 * @param serviceId
	 * 		服务Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp askGetReviews(String userId,String type,String serviceId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/ask/getReviews.htm");
		hashMap.put("userId",userId);
		// Per the method comment, type 0 is the resident's own reviews and 1 the doctor's.
		hashMap.put("type",type);
		hashMap.put("serviceId",serviceId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	
	/**
	 * 获取科室
	 * 
	 * @param areaId
	 * 		地区Id
	 */
	public static JsonOKHttp askGetHospitalDepart(String areaId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/ask/getHospitalDepart.htm");
		hashMap.put("areaId",areaId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取指定服务医生
	 * 
	 * @param areaId
	 * 		地区Id
	 * @param departId
	 * 		科室Id
	 */
	public static JsonOKHttp askGetDoctor(String areaId,String departId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/ask/getDoctor.htm");
		hashMap.put("areaId",areaId);
		hashMap.put("departId",departId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	
	/**
	 * 删除提问
	 * 
	 * @param askId
	 * 		问题Id
	 * @param type
	 * 		类型
	 */
	public static JsonOKHttp askDeleteAsk(String askId,String type){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/ask/deleteAsk.htm");
		// type is passed unchecked beside askId.
		hashMap.put("askId",askId);
		hashMap.put("type",type);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	
	/**
	 * 更改接收信息播放状态
	 * 
	 * @param receiveId
	 * 		播放Id
	 */
	public static JsonOKHttp askModifyPlayStatus(String receiveId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/ask/modifyPlayStatus.htm");
		// Flat and keyed by receiveId alone. The groupAsk version also sends userId and wraps both
		// in jsonStr.
		hashMap.put("receiveId",receiveId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/********　医生端　提问　　********/
	
	/**
	 * 接受问题(选择医生)
	 * 
	 * @param infoHashMap	
	 * 		askId 问题Id
	 * 		receiveUserId 接受用户Id
	 * 		receiveUserName 接受用户名字
	 * 		receiveUserType 接受用户类型
	 * 		receiveUserHead 接受用户头像
	 */
	public static JsonOKHttp askDoctorReceiveAsk(HashMap<String, String> infoHashMap){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/ask/doctor/receiveAsk.htm");
		// The copy rule is the same as residentAddPic.
		if (infoHashMap != null && infoHashMap.size()>0) {
			hashMap.putAll(infoHashMap);
		}
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 关闭问题(医生端)
	 * 
	 * @param askId
	 * 		提问Id
	 * @param userId
	 * 		用户Id
	 */
	public static JsonOKHttp askDoctorAskShut(String askId,String userId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/ask/doctor/askShut.htm");
		hashMap.put("askId",askId);
		hashMap.put("userId",userId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取提问列表（医生端）
	 * 
	 * @param userId
	 * 		用户Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp askDoctorGetAsk(String userId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/ask/doctor/getAsk.htm");
		hashMap.put("userId",userId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取提问回复列表（医生端）
	 * 
	 * @param askId
	 * 		问题Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp askDoctorGetAskInfoList(String askId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/ask/doctor/getAskInfoList.htm");
		hashMap.put("askId",askId);
		hashMap.put("lastId",lastId);
		hashMap.put("pageSize",pageSize);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取提问的评价（医生端）
	 * 
	 * @param userId
	 * 		用户Id
	 * @param askId
	 * 		问题Id
	 */
	public static JsonOKHttp askDoctorGetAskReviews(String userId,String askId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/ask/doctor/getAskReviews.htm");
		hashMap.put("userId",userId);
		hashMap.put("askId",askId);
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	
	/********************************空中课堂**************************/
	
	/**
	 * 实时课程列表
	 * 
	 * @param areaId
	 * 		地区Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp trainGetTrainList(String areaId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/train/getTrainList.htm");
		
		// Wrapped as JSON; the paging pair travels inside the text.
		JSONObject job=new JSONObject();
		job.put("areaId", areaId);
		job.put("lastId", lastId);
		job.put("pageSize", pageSize);
		
		String jsonStr=job.toJSONString();
		//加入数据
		hashMap.put("jsonStr",jsonStr);
		
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	
	/*******************问诊*********************/
	
	/**
	 * 问诊列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp groupAskGetGroupAskList(String userId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/groupAsk/getGroupAskList.htm");
		
		// Every groupAsk call except addGroupAsked wraps its keys in jsonStr.
		JSONObject job=new JSONObject();
		job.put("userId", userId);
		job.put("lastId", lastId);
		job.put("pageSize", pageSize);
		
		String jsonStr=job.toJSONString();
		//加入数据
		hashMap.put("jsonStr",jsonStr);
		
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 获取问诊详情列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param groupAskId
	 * 		问诊Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp groupAskGetGroupAskInfoList(String userId,String groupAskId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/groupAsk/getGroupAskInfoList.htm");
		
		JSONObject job=new JSONObject();
		job.put("userId", userId);
		job.put("groupAskId", groupAskId);
		job.put("lastId", lastId);
		job.put("pageSize", pageSize);
		
		String jsonStr=job.toJSONString();
		//加入数据
		hashMap.put("jsonStr",jsonStr);
		
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 添加问诊
	 * 
	 * @param userId
	 * 		用户Id
	 * @param content
	 * 		内容
	 * @param sendObject
	 * 		发送对象
	 */
	public static JsonOKHttp groupAskAddGroupAsk(String userId,String content,String sendObject){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/groupAsk/addGroupAsk.htm");
		
		// sendObject goes in whatever joined form the caller built.
		JSONObject job=new JSONObject();
		job.put("userId", userId);
		job.put("content", content);
		job.put("sendObject", sendObject);
		
		String jsonStr=job.toJSONString();
		//加入数据
		hashMap.put("jsonStr",jsonStr);
		
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 回复问诊
	 * 
	 * @param infoHashMap
	 * 		userId 用户Id
	 * 		userName 用户名字
	 * 		revertRole 回复对方角色
	 * 		content 回复内容
	 * 		type  类型
	 * 		askId 问诊Id
	 */
	public static JsonOKHttp groupAskAddGroupAsked(HashMap<String, String> infoHashMap){
		
		// Unlike the other map-taking methods, this one takes its parameter map from
		// HttpUtil.getRealHashMapJSON instead of a null-checked copy. The body shape and the
		// handling of a null infoHashMap are decided in that helper, not here.
		HashMap<String, String> hashMap = HttpUtil.getRealHashMapJSON(infoHashMap);
		String url=HttpUtil.getApiUrl("/groupAsk/addGroupAsked.htm");
		
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 更改接收信息播放状态
	 * 
	 * @param receiveId
	 * 		播放Id
	 * @param userId
	 * 		用户Id
	 */
	public static JsonOKHttp groupAskModifyPlayStatus(String receiveId,String userId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/groupAsk/modifyPlayStatus.htm");
		
		// Both keys go inside jsonStr, unlike askModifyPlayStatus, which sends a flat receiveId.
		JSONObject job=new JSONObject();
		job.put("receiveId", receiveId);
		job.put("userId", userId);
		
		String jsonStr=job.toJSONString();
		//加入数据
		hashMap.put("jsonStr",jsonStr);
		
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**********************************患者关怀*************************/
	
	/**
	 * 随访列表
	 * 
	 * @param userId
	 * 		用户Id
	 * @param lastId
	 * 		最后一个Id
	 * @param pageSize
	 * 		加载条数
	 */
	public static JsonOKHttp flupGetFollowupList(String userId,String lastId,String pageSize){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/flup/getFollowupList.htm");
		
		// Wrapped as JSON, like the other follow-up calls.
		JSONObject job=new JSONObject();
		job.put("userId", userId);
		job.put("lastId", lastId);
		job.put("pageSize", pageSize);
		
		String jsonStr=job.toJSONString();
		//加入数据
		hashMap.put("jsonStr",jsonStr);
		
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 添加随访
	 * 
	 * @param jsonStr
	 * 		Json传入infoHashMap
	 */
	public static JsonOKHttp flupAddFollowup(String jsonStr){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// The caller passes jsonStr as already serialized JSON, and nothing here parses or checks
		// it. Putting it into the map before resolving the path changes nothing, because the two
		// steps are independent.
		hashMap.put("jsonStr",jsonStr);
		String url=HttpUtil.getApiUrl("/flup/addFollowup.htm");
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	/**
	 * 随访详情
	 * 
	 * @param flupId
	 * 		随访Id
	 * @param userId
	 * 		用户Id
	 */
	public static JsonOKHttp flupGetFollowupInfo(String flupId,String userId){
		
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String url=HttpUtil.getApiUrl("/flup/getFollowupInfo.htm");
		
		// flupId and userId go inside jsonStr.
		JSONObject job=new JSONObject();
		job.put("flupId", flupId);
		job.put("userId", userId);
		
		String jsonStr=job.toJSONString();
		//加入数据
		hashMap.put("jsonStr",jsonStr);
		
		return HttpUtil.getHttpClient(url,hashMap);
	}
	
	
}
