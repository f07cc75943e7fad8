/*
 * Builds the request objects for the backend's JSON endpoints, mostly one static factory per
 * endpoint, grouped by path prefix such as /resident, /doctor, /sign, /news, /forum, /order, /ask
 * and /groupAsk. Every call creates its own HashMap, resolves a relative path through
 * HttpUtil.getApiUrl, fills the map and passes both to HttpUtil.getHttpClientAsync, returning the
 * JsonAsyncHttp it gives back. The class has no fields of its own and enforces no call order.
 * Parameters go in as flat string entries, are copied from a caller-supplied map, or are
 * serialised by fastjson into a single jsonStr entry; groupAskAddGroupAsked instead hands its map
 * to HttpUtil.getRealHashMapJSON. Some login, logout, registration and code-check calls also pass
 * the map through HttpUtil.putPhoneInfo before the request is built.
 */
package com.torrerix;

import base.library.baseioc.https.asynchttp.JsonAsyncHttp;

import com.alibaba.fastjson.JSONObject;

import config.http.HttpUtil;

import java.util.HashMap;

/**
 * 
 * @Description: 自己业务请求--后台接口
 *
 */
public class YktHttp {

    /**
     * 用户心跳存储在线用户以及时间
     * 
     * @param userId
     *            用户id
     * @param userType
     *            用户类别:1、居民；2、医生； 3、家庭医生客户经理（没有家医无此用户类别）；4、厂商；5、网仓医生；
     * @param areaId
     *            用户所在地区段域名
     */
    public static JsonAsyncHttp userHeartbeat(String userId, String userType, String areaId) {
        // Each call builds a fresh map, so no entries carry over between requests. HashMap accepts
        // null values, so a null argument still produces its key with a null value instead of
        // being skipped.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // The class holds only relative paths like this one. Each is passed to HttpUtil.getApiUrl,
        // and the string it returns is what the request uses; every method here follows this step.
        String url = HttpUtil.getApiUrl("/user/heartbeat.htm");
        hashMap.put("userId", userId);
        // userType is a code in text form, for example "2" for a doctor in the Javadoc list.
        // Nothing here checks it against the five listed values, so an unknown code still goes
        // into the map.
        hashMap.put("userType", userType);
        hashMap.put("areaId", areaId);
        // The JsonAsyncHttp that HttpUtil.getHttpClientAsync builds from the URL and map is
        // returned unchanged. No handler is attached here, so reacting to the reply is the
        // caller's job.
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 登录: 居民用户登录系统
     * 
     * @param account
     *            手机号码或身份证号码
     * @param password
     *            密码
     */
    public static JsonAsyncHttp residentLogin(String account, String password) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/login.htm");
        hashMap.put("account", account);
        // The credentials go in as two plain entries. This layer does no hashing or trimming, so
        // the password text reaches HttpUtil exactly as the caller passed it.
        hashMap.put("password", password);
        // putPhoneInfo runs after both credentials are in the map, so any device key sharing one
        // of their names would replace it, because a HashMap keeps only the last value for each
        // key.
        HttpUtil.putPhoneInfo(hashMap);// 添加手机设备信息
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 得到用户信息: 获取用户信息，包括头像\姓名\地段
     * 
     * @param userId
     *            用户id
     */
    public static JsonAsyncHttp residentGetUserInfo(String userId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getUserInfo.htm");
        // The lookup carries a single userId entry. An empty string is carried as is, because
        // nothing here drops blank values.
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 前台校验手机号码是否已存在
     * 
     * @param phoneNo
     *            手机号码
     */
    public static JsonAsyncHttp residentIsExistPhoneNo(String phoneNo) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/isExistPhoneNo.htm");
        // The number is not trimmed or format-checked. Spaces or a prefix typed by the user end up
        // in the phoneNo entry unchanged.
        hashMap.put("phoneNo", phoneNo);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 页面信息填写完成后，点击下一步，获取验证码;
     * 该接口包括发送语音验证码;
     * 如果不成功的话，返回提示：网络异常，获取验证码失败;
     * 
     * @param phoneNo
     *            手机号码
     * @param codeType
     *            验证码类型：0、注册1、忘记密码
     */
    public static JsonAsyncHttp residentGetVerifyCode(String phoneNo, String codeType) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getVerifyCode.htm");
        hashMap.put("phoneNo", phoneNo);
        // codeType must be the text form of the code, "0" or "1" here. The doctor variant uses a
        // different code table in which "1" means registration, so the same text means different
        // things on the two paths.
        hashMap.put("codeType", codeType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 注册用户: 注册用户信息
     * 
     * @param jsonStr
     *            注册信息：注册注册用户信息：phoneNo:手机号码verifyCode：验证码sex：性别idCard：身份证号areaId：所属地段areaName：所属地段名称
     */
    public static JsonAsyncHttp residentRegisterInfo(String jsonStr) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/registerInfo.htm");
        // The caller builds the JSON, and it is stored untouched under jsonStr. Escaping and field
        // names are the caller's job, unlike residentSetPwd, which builds its JSON in this class.
        hashMap.put("jsonStr", jsonStr);
        HttpUtil.putPhoneInfo(hashMap);// 添加手机设备信息
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 验证验证码是否正确:
     * 该接口验证页面填写的验证码是否与发出的验证码一致
     * 如果不一致的话，返回提示：错误的验证码
     * 
     * @param phoneNo
     *            手机号码
     * @param verifyCode
     *            填写的验证码
     * @param codeType
     *            验证码类型：0、注册1、忘记密码
     */
    public static JsonAsyncHttp residentVerifyVerifyCode(String phoneNo, String verifyCode, String codeType) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/verifyVerifyCode.htm");
        hashMap.put("phoneNo", phoneNo);
        hashMap.put("verifyCode", verifyCode);
        hashMap.put("codeType", codeType);
        // Device entries are added to the code check but not to residentGetVerifyCode, so only the
        // checking step of the flow carries them.
        HttpUtil.putPhoneInfo(hashMap);// 添加手机设备信息
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 设置登陆密码:
     * 该接口，设置用户登陆密码，保存信息到后台
     * 
     * @param phoneNo
     *            手机号码
     * @param password
     *            密码
     */
    public static JsonAsyncHttp residentSetPwd(String phoneNo, String password) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/setPwd.htm");

        // phoneNo and password are nested in a fastjson object instead of being flat entries, so
        // this endpoint receives one field rather than two.
        JSONObject json = new JSONObject();
        json.put("phoneNo", phoneNo);
        json.put("password", password);
        // Worked example: phoneNo "a" and password "b" give {"phoneNo":"a","password":"b"}. A
        // default JSONObject is hash-backed, so key order in the text is not guaranteed, and
        // fastjson's default output leaves out keys whose value is null.
        String jsonStr = json.toJSONString();

        // jsonStr is the only entry in the map. No device info is added, in contrast to the login
        // and registration calls.
        hashMap.put("jsonStr", jsonStr);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 修改密码:
     * 该接口，页面有原密码，新密码，重复新密码
     * 点击提交时，判定原密码是否正确，然后判定两次新密码是否一致，然后保存至后台，如果保存至后台失败，提示：网络异常
     * 另外，如果原密码、新密码重复密码有一个为空，提示：密码需填写完整
     * 
     * @param userId
     *            用户id
     * @param oldPassword
     *            原密码
     * @param password
     *            新密码
     */
    public static JsonAsyncHttp residentModifyPwd(String userId, String oldPassword, String password) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/modifyPwd.htm");
        // These go flat and keyed by userId, unlike residentSetPwd. Only one copy of the new
        // password is carried, so checking the repeated entry and blank fields is left to the
        // caller.
        hashMap.put("userId", userId);
        hashMap.put("oldPassword", oldPassword);
        hashMap.put("password", password);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 用户信息修改:
     * 单条修改某个参数（性别、身份证号、头像、地段、手机），
     * 不要直接取变量名，变量名修改时，该接口会中断错误
     * 
     * @param userId
     *            用户id
     * @param key
     *            修改的key:userName、idCard、sex、areaId、areaName、password
     * @param keyValue
     *            修改参数值
     */
    public static JsonAsyncHttp residentModifyInfo(String userId, String key, String keyValue) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/modifyInfo.htm");
        hashMap.put("userId", userId);
        // key names the field and keyValue holds its new value, so one call changes one field. For
        // example, key "userName" with keyValue set to the new name renames the user; changing two
        // fields takes two calls.
        hashMap.put("key", key);
        hashMap.put("keyValue", keyValue);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 修改所在地段:
     * 
     * @param userId
     *            用户id
     * @param areaId
     *            修改的所属行政区域
     * @param areaName
     *            修改的所属行政区域名称
     */
    public static JsonAsyncHttp residentModifyArea(String userId, String areaId, String areaName) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/modifyArea.htm");
        hashMap.put("userId", userId);
        // areaId and areaName are separate entries and nothing links them here. The caller must
        // pass a matching pair, or the request will carry an id and a name that do not match.
        hashMap.put("areaId", areaId);
        hashMap.put("areaName", areaName);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 修改选择的签约标签：
     * 判定是否点击确定。如果点击确定，判定是否选择一个以上标签，没有就提示请选择签约标签。有，就提示网络异常
     * 
     * @param userId
     *            用户id
     * @param tagIds
     *            修改的标签id：多个用逗号（,）分隔开
     * @param tagNames
     *            修改的标签名称：多个用逗号（,）分隔开
     */
    public static JsonAsyncHttp residentModifyTags(String userId, String tagIds, String tagNames) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/modifyTags.htm");
        hashMap.put("userId", userId);
        // Both lists arrive already joined by commas, and nothing splits or counts them. For
        // tagIds "3,7", tagNames should list the name of tag 3 first and tag 7 second.
        hashMap.put("tagIds", tagIds);
        hashMap.put("tagNames", tagNames);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据用户id，获取患者病历本:
     * 
     * @param userId
     *            用户id
     * @param lastId
     *            最后的id
     * @param pageSize
     *            页的记录数
     */
    public static JsonAsyncHttp residentGetNotes(String userId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getNotes.htm");
        hashMap.put("userId", userId);
        // lastId and pageSize are strings passed without parsing. A page size of "20" is carried
        // as the text "20", and a non-numeric value is not caught here.
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 查看病历单个详细内容:
     * 
     * @param notesId
     *            病历id
     */
    public static JsonAsyncHttp residentGetNotesInfo(String notesId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getNotesInfo.htm");
        // The note is looked up by notesId alone; no userId is sent with it.
        hashMap.put("notesId", notesId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加病历:
     * 
     * @param userId
     *            用户id
     * @param describe
     *            描述
     */
    public static JsonAsyncHttp residentAddNotes(String userId, String describe) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/addNotes.htm");
        hashMap.put("userId", userId);
        // describe is free text with no length or content check at this layer. An empty
        // description is carried as an empty entry.
        hashMap.put("describe", describe);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取体验图片类别:
     */
    public static JsonAsyncHttp residentGetPicType() {
        // The call takes no arguments, yet an empty map is still built so it keeps the same shape
        // as every other request in the class.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getPicType.htm");
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据用户id,获取体验图片列表
     * 
     * @param userId
     *            用户id
     * @param typeId
     *            类别id
     * @param lastId
     *            最后的id
     * @param pageSize
     *            页的记录数
     */
    public static JsonAsyncHttp residentGetPic(String userId, String typeId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getPic.htm");
        hashMap.put("userId", userId);
        // Four flat entries: typeId selects the picture category, and lastId with pageSize set the
        // page. All are strings carried verbatim.
        hashMap.put("typeId", typeId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取图片详细信息
     * 
     * @param picId
     *            图片id
     */
    public static JsonAsyncHttp residentGetPicInfo(String picId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getPicInfo.htm");
        // A single picId entry identifies the picture; no user key is sent with it.
        hashMap.put("picId", picId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加体验图片:
     * 
     * @param infoHashMap
     *            userId:用户id bigPicUrl:大图地址 smallPicUrl:缩略图地址 picTip:图片描述 areaId:地区id
     */
    public static JsonAsyncHttp residentAddPic(HashMap<String, String> infoHashMap) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/addPic.htm");
        // Entries are copied only from a non-null, non-empty map. HashMap.putAll(null) would throw
        // NullPointerException, so a null argument instead yields a request with no parameters.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            // putAll copies the entries into the fresh map, so the caller's map is left unchanged
            // and later edits to it do not reach this request. Keys are not checked against the
            // documented list, so extra or misspelled keys go out too.
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取家庭成员
     * 
     * @param userId
     *            用户id
     */
    public static JsonAsyncHttp residentGetFamilyMember(String userId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getFamilyMember.htm");
        // userId names the owner whose family list is requested.
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取家庭成员 详细信息
     * 
     * @param memberId
     *            家庭成员id
     */
    public static JsonAsyncHttp residentGetFamilyMemberInfo(String memberId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getFamilyMemberInfo.htm");
        // A member is named by memberId here, while residentDeleteFamilyMember sends the same kind
        // of id as residentId. Each key string must match its own endpoint.
        hashMap.put("memberId", memberId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加家庭成员:
     * 
     * @param infoHashMap
     *            userId:用户id phoneNo:手机号码（当useType=1 该参数必传）
     *            identity:身份证（当useType=2 该参数必传） areaId:地区ID（当useType=2
     *            该参数必传） areaName:地区名称（当useType=2 该参数必传）
     *            userName:用户名称（当useType=2 该参数必传） useType:添加类型：1 手机号码添加 2
     *            身份证添加
     */
    public static JsonAsyncHttp residentAddFamilyMember(HashMap<String, String> infoHashMap) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/addFamilyMember.htm");
        // The useType rules in the Javadoc are not enforced. A map with useType "1" but no phoneNo
        // is still sent, and a null or empty map becomes a request with no entries.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 修改家庭成员:
     * 
     * @param infoHashMap
     *            userId:用户id phoneNo:手机号码（当useType=1 该参数必传）
     *            identity:身份证（当useType=2 该参数必传） areaId:地区ID（当useType=2
     *            该参数必传） areaName:地区名称（当useType=2 该参数必传）
     *            userName:用户名称（当useType=2 该参数必传） useType:添加类型：1 手机号码添加 2
     *            身份证添加
     */
    public static JsonAsyncHttp residentModifyFamilyMember(HashMap<String, String> infoHashMap) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/modifyFamilyMember.htm");
        // Same pass-through as residentAddFamilyMember, but with a different path. The two share
        // the documented key set, so only the method chosen separates adding from modifying.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 删除家庭成员:
     * 
     * @param residentId
     *            家庭成员id
     */
    public static JsonAsyncHttp residentDeleteFamilyMember(String residentId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/deleteFamilyMember.htm");
        // residentId holds the member's id; residentGetFamilyMemberInfo carries that same kind of
        // id under memberId.
        hashMap.put("residentId", residentId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 修改头像:
     * 
     * @param residentId
     *            用户id
     * @param headUrl
     *            头像地址
     */
    public static JsonAsyncHttp residentModifyHeadUrl(String residentId, String headUrl) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/modifyHeadUrl.htm");
        // The user is keyed as residentId here, not userId as in most resident calls. Only an
        // address string is carried, so the image must already be stored before this call.
        hashMap.put("residentId", residentId);
        hashMap.put("headUrl", headUrl);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据系统帐号,修改密码:
     * 
     * @param account
     *            系统账号/手机号码
     * @param userId
     *            用户id
     * @param password
     *            修改密码
     */
    public static JsonAsyncHttp residentModifyAccountPassword(String account, String userId, String password) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/modifyAccountPassword.htm");
        // account and userId both go into the request; neither is derived from the other here. The
        // new password is plain text, like in the other password calls.
        hashMap.put("account", account);
        hashMap.put("userId", userId);
        hashMap.put("password", password);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 前端校验账号是否存在
     * 
     * @param account
     *            系统账号
     */
    public static JsonAsyncHttp residentIsExistAccount(String account) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/isExistAccount.htm");
        // Checks an account name rather than a phone number; residentIsExistPhoneNo does the
        // phone-number check under the phoneNo key.
        hashMap.put("account", account);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取家庭医生:
     * 
     * @param userId
     *            用户id
     */
    public static JsonAsyncHttp residentGetFamilyDoctor(String userId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getFamilyDoctor.htm");
        // One userId entry selects the resident whose family doctor is requested.
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 退出登录:
     * 
     * @param userId
     *            用户Id
     */
    public static JsonAsyncHttp residentLogout(String userId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/logout.htm");
        // userId goes in first and device entries are added by the next line, so logout carries
        // the same kind of device data as residentLogin.
        hashMap.put("userId", userId);
        HttpUtil.putPhoneInfo(hashMap);// 添加手机设备信息
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据地区,获取社区卫生服务中心列表:
     * 
     * @param areaId
     *            地区id
     * @param countRecord
     *            是否统计数量
     */
    public static JsonAsyncHttp residentGetCommunityHospital(String areaId, String countRecord) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getCommunityHospital.htm");
        hashMap.put("areaId", areaId);
        // countRecord is a flag in text form. No code here reads it, so any value is forwarded.
        hashMap.put("countRecord", countRecord);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取积分总数:
     * 
     * @param userId
     *            用户id
     */
    public static JsonAsyncHttp residentGetPointNum(String userId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getPointNum.htm");
        // A single userId entry identifies whose point total is requested.
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取地区
     */
    public static JsonAsyncHttp sysGetArea(String areaId, String isCommunity) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sys/getArea.htm");
        hashMap.put("areaId", areaId);
        // isCommunity is carried as a text flag, and nothing here limits its values.
        hashMap.put("isCommunity", isCommunity);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取系统或地区图标跳转地址
     */
    public static JsonAsyncHttp sysGetAreaUrl(String areaId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sys/getAreaUrl.htm");
        // areaId is the only key; sysGetAreaSiteContent sends the same key to a different path.
        hashMap.put("areaId", areaId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据要展示的内容，获取对应的详细地址，然在客户端用webview展示
     */
    public static JsonAsyncHttp sysGetAreaSiteContent(String areaId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sys/getAreaSiteContent.htm");
        // Same single areaId entry as sysGetAreaUrl. The two differ only in path, so calling the
        // wrong method sends the same data to a different endpoint without any error here.
        hashMap.put("areaId", areaId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取对应的网络排号程序地址,然在客户端用webview展示
     */
    public static JsonAsyncHttp sysGetAreaSiteFirst(String areaId, String userId, String countRecord) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sys/getAreaSiteFirst.htm");

        // Unlike sysGetAreaUrl and sysGetAreaSiteContent, the values are wrapped into one jsonStr
        // entry, so the request carries a single field rather than three.
        JSONObject json = new JSONObject();
        json.put("areaId", areaId);
        json.put("userId", userId);
        json.put("countRecord", countRecord);
        String jsonStr = json.toJSONString();

        // Worked example: areaId "12", userId "u" and countRecord "1" produce one jsonStr entry
        // holding those three keys as JSON text. The map has no separate areaId entry.
        hashMap.put("jsonStr", jsonStr);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取医院导诊的跳转地址
     */
    public static JsonAsyncHttp sysGetAreaSiteSecond(String areaId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sys/getAreaSiteSecond.htm");

        // Even a lone areaId goes inside jsonStr, so "12" becomes {"areaId":"12"} and the map has
        // no flat areaId key.
        JSONObject json = new JSONObject();
        json.put("areaId", areaId);
        String jsonStr = json.toJSONString();

        hashMap.put("jsonStr", jsonStr);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 请求后台新闻频道列表
     * 
     * @param userId
     *            用户id
     */
    public static JsonAsyncHttp newsGetNewsChannel(String userId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/getNewsChannel.htm");
        // userId selects whose channel list is requested.
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 请求后台修改新闻频道内容
     * 
     * @param userId
     *            用户id
     * @param subscribed
     *            新闻频道列表：typeId:类别id：Order:排序：
     *            typeId-Order;typeId-Order（说明：多个以英文的分号（;）分隔开）
     */
    public static JsonAsyncHttp newsAddNewsChannel(String userId, String subscribed) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/addNewsChannel.htm");
        hashMap.put("userId", userId);
        // subscribed is one preformatted string. Two channels with type ids 5 and 9, in first and
        // second place, would read "5-1;9-2" in the documented form; nothing here builds or checks
        // it.
        hashMap.put("subscribed", subscribed);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 请求后台新闻列表或图片列表
     * 
     * @param typeId
     *            栏目id
     * @param lastId
     *            最后新闻id
     * @param pageSize
     *            页的记录数
     * @param flag
     *            当前处在什么状态：1翻页, 2下拉刷新
     */
    public static JsonAsyncHttp newsGetNews(String typeId, String lastId, String pageSize, String flag) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/getNews.htm");
        hashMap.put("typeId", typeId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        // flag is carried verbatim, so values other than the two documented codes are not caught
        // here. It is sent together with lastId, which marks where the loaded list ends.
        hashMap.put("flag", flag);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据一个新闻专题id,获取新闻专题列表
     * 
     * @param typeId
     *            栏目id
     * @param topicId
     *            专题id
     * @param lastId
     *            最后新闻id
     * @param pageSize
     *            页的记录数
     */
    public static JsonAsyncHttp newsGetNewsTopic(String typeId, String topicId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/getNewsTopic.htm");
        hashMap.put("typeId", typeId);
        // topicId narrows the list to one topic within typeId. All four values go flat here, while
        // newsSearchNewsTopic wraps similar values into JSON.
        hashMap.put("topicId", topicId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 按关键字，查询栏目下的专题
     * 
     * @param typeId
     *            栏目id
     * @param lastId
     *            最后的id
     * @param pageSize
     *            页的记录数
     * @param keyWords
     *            关键字
     */
    public static JsonAsyncHttp newsSearchNewsTopic(String typeId, String lastId, String pageSize, String keyWords) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/searchNewsTopic.htm");

        // Paging and keyword values are wrapped into jsonStr, unlike newsGetNewsTopic. A null
        // keyWords is left out of the JSON text by fastjson's default output instead of being
        // written as null.
        JSONObject json = new JSONObject();
        json.put("typeId", typeId);
        json.put("lastId", lastId);
        json.put("pageSize", pageSize);
        json.put("keyWords", keyWords);
        String jsonStr = json.toJSONString();

        // Four inputs end up as this one map entry.
        hashMap.put("jsonStr", jsonStr);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 请求后台获取首页信息
     * 
     * @param countRecord
     *            是否统计数量
     */
    public static JsonAsyncHttp newsGetNewsHome(String countRecord) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/getNewsHome.htm");
        // countRecord is the only entry, a text flag forwarded whatever its value.
        hashMap.put("countRecord", countRecord);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据区域获取首页的轮播图
     * 
     * @param areaId
     *            地区id
     * @param countRecord
     *            是否统计数量
     */
    public static JsonAsyncHttp newsGetHomePagePic(String areaId, String countRecord) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/getHomePagePic.htm");
        hashMap.put("areaId", areaId);
        // areaId picks the region and countRecord is carried as a flag; neither is checked.
        hashMap.put("countRecord", countRecord);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取单条新闻详细内容:
     * 
     * @param newsId
     *            新闻id
     * @param userType
     *            用户类别
     * @param userId
     *            用户id
     */
    public static JsonAsyncHttp newsGetNewsInfo(String newsId, String userType, String userId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/getNewsInfo.htm");
        hashMap.put("newsId", newsId);
        // The viewer's userType and userId go with the article id, so the request identifies who
        // is reading as well as what.
        hashMap.put("userType", userType);
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 新闻点赞:
     * 
     * @param newsId
     *            新闻id
     * @param userId
     *            用户id
     * @param praiseType
     *            点赞类型
     */
    public static JsonAsyncHttp newsPraiseNews(String newsId, String userId, String praiseType) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/praiseNews.htm");
        hashMap.put("newsId", newsId);
        hashMap.put("userId", userId);
        // praiseType is forwarded as text, and nothing here limits its values.
        hashMap.put("praiseType", praiseType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取新闻评论列表:
     * 
     * @param newsId
     *            新闻id
     * @param lastId
     *            最后的id
     * @param pageSize
     *            页的记录数
     */
    public static JsonAsyncHttp newsGetNewsComments(String newsId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/getNewsComments.htm");
        hashMap.put("newsId", newsId);
        hashMap.put("lastId", lastId);
        // Comments are paged with lastId and pageSize, the same pattern as the other list calls,
        // scoped to one newsId.
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 新闻评论:
     * 
     * @param infoHashMap
     *            newsId:新闻id,( head:用户头像 ) userId(用户id) content:评论内容
     */
    public static JsonAsyncHttp newsCommentNews(HashMap<String, String> infoHashMap) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/commentNews.htm");
        // Null or empty input yields an empty request. Otherwise the caller's newsId, userId,
        // content and optional head keys are copied without checks.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 评论回复:
     * 
     * @param infoHashMap
     *            newsId:新闻id,( head:用户头像 ) userId(用户id) content:评论内容
     */
    public static JsonAsyncHttp newsRevertNews(HashMap<String, String> infoHashMap) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // Same documented keys as newsCommentNews but a different path. Only the method called
        // decides whether the map is posted as a comment or a reply.
        String url = HttpUtil.getApiUrl("/news/revertNews.htm");
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 新闻收藏:
     * 
     * @param messageId
     *            要收藏的消息id
     * @param userId
     *            用户id
     * @param type
     *            收藏类型
     */
    public static JsonAsyncHttp serveAddCollects(String messageId, String userId, String type) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // The path prefix is /serve, while listing favourites goes to /news/getCollects, so adding
        // and listing live under different groups.
        String url = HttpUtil.getApiUrl("/serve/addCollects.htm");
        hashMap.put("messageId", messageId);
        hashMap.put("userId", userId);
        hashMap.put("type", type);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 取消新闻收藏:
     * 
     * @param messageId
     *            收藏的消息id
     * @param userId
     *            用户id
     * @param type
     *            收藏类型
     */
    public static JsonAsyncHttp serveDeleteCollects(String messageId, String userId, String type) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/serve/deleteCollects.htm");
        // Carries the same three keys as serveAddCollects, so only the path separates removing
        // from adding. Swapping the two method calls reverses the action.
        hashMap.put("messageId", messageId);
        hashMap.put("userId", userId);
        hashMap.put("type", type);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取我的收藏:
     * 
     * @param userId
     *            用户id
     * @param lastId
     *            最后id
     * @param pageSize
     *            页的记录数
     * @param type
     *            收藏类型：1新闻、2专题、3自己发的，4回答
     */
    public static JsonAsyncHttp newsGetCollects(String userId, String lastId, String pageSize, String type) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/getCollects.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        // type filters by the documented favourite kind and is passed as a string such as "1", not
        // an int.
        hashMap.put("type", type);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 新闻或专题推荐给好友
     * 
     * @param userId
     *            用户id
     * @param title
     *            标题
     * @param newsId
     *            新闻id
     * @param sendObject
     *            发送对象：userId-userType;userId-userType;userId-userType
     * @param sendObjectNames
     *            发送对象姓名：userName1,userName2...
     */
    public static JsonAsyncHttp newsRecomNews(String userId, String title, String newsId, String sendObject,
            String sendObjectNames) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/recomNews.htm");
        hashMap.put("userId", userId);
        hashMap.put("title", title);
        hashMap.put("newsId", newsId);
        // sendObject packs recipients as userId-userType pairs separated by semicolons, while
        // sendObjectNames uses commas, for example "a-1;b-2" with "A,B". Both strings should list
        // the recipients in the same order.
        hashMap.put("sendObject", sendObject);
        hashMap.put("sendObjectNames", sendObjectNames);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 新闻或专题推荐列表
     * 
     * @param userId
     *            用户id
     * @param lastId
     *            最后的id
     * @param pageSize
     *            页的记录数
     */
    public static JsonAsyncHttp newsGetRecomNewsList(String userId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // Shares its path with the four-argument overload. This form leaves recomType out of the
        // map entirely instead of sending it as null.
        String url = HttpUtil.getApiUrl("/news/getRecomNewsList.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 新闻或专题推荐列表
     * 
     * @param userId
     *            用户id
     * @param lastId
     *            最后的id
     * @param pageSize
     *            页的记录数
     * @param recomType
     *            图文推荐类型
     */
    public static JsonAsyncHttp newsGetRecomNewsList(String userId, String lastId, String pageSize, String recomType) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/getRecomNewsList.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        // recomType is the only entry not present in the three-argument overload.
        hashMap.put("recomType", recomType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取更新版本:
     * 
     * @param appType
     *            应用类型 1 居民 2医生
     * @param versionsCode
     *            版本编号
     * @param versionsName
     *            版本名称
     */
    public static JsonAsyncHttp appGetVersion(String appType, String versionsCode, String versionsName) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/app/getVersion.htm");
        hashMap.put("appType", appType);
        // versionsCode and versionsName are both carried as text. No comparison with the installed
        // version happens here.
        hashMap.put("versionsCode", versionsCode);
        hashMap.put("versionsName", versionsName);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据一个用户id,获取用户签约咨询列表
     * 
     * @param userId
     *            用户id
     * @param lastId
     *            最后的id
     * @param pageSize
     *            页的记录数
     */
    public static JsonAsyncHttp signGetAsk(String userId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getAsk.htm");
        hashMap.put("userId", userId);
        // lastId and pageSize page through this resident's signing questions, keyed by userId.
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 签约咨询详细：
     * 
     * @param askId
     *            签约咨询id
     */
    public static JsonAsyncHttp signGetAskInfo(String askId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getAskInfo.htm");
        // askId alone identifies the question.
        hashMap.put("askId", askId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据签约咨询ID,获取签约信息接收情况:
     * 
     * @param askId
     *            签约咨询id
     * @param lastId
     *            最后的id
     * @param pageSize
     *            页的记录数
     */
    public static JsonAsyncHttp signGetAskReceive(String askId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getAskReceive.htm");
        hashMap.put("askId", askId);
        // Receipts for one question, paged by lastId and pageSize.
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据一个签约咨询id,获取咨询交流列表
     * 
     * @param askId
     *            签约咨询id
     * @param lastId
     *            最后id
     * @param pageSize
     *            页的记录数
     */
    public static JsonAsyncHttp signGetAskInfoList(String askId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getAskInfoList.htm");
        hashMap.put("askId", askId);
        // The message list for one question has the same three-key paging shape as
        // signGetAskReceive but a different path.
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 签约咨询评价:
     * 
     * @param askId
     *            签约咨询id
     * @param userId
     *            用户id
     * @param judge
     *            评价:1不满意、2一般、3满意、4很满意、5非常满意
     */
    public static JsonAsyncHttp signAskJudge(String askId, String userId, String judge) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/askJudge.htm");
        hashMap.put("askId", askId);
        hashMap.put("userId", userId);
        // judge is a rating code in text form, "1" to "5" according to the Javadoc. Nothing here
        // rejects "0" or "6".
        hashMap.put("judge", judge);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加签约咨询:
     * 
     * @param infoHashMap
     *            userId:用户id type:类型：1、技术咨询 2、客服咨询 ( 该项不用填写 ) content:内容
     *            accessory:附件地址 picUrl:图片地址
     */
    public static JsonAsyncHttp signAddAsk(HashMap<String, String> infoHashMap) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/addAsk.htm");
        // Entries are copied as given. The Javadoc marks type as not to be filled in, but nothing
        // here removes it if the caller includes it.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加签约咨询追问:
     * 
     * @param infoHashMap
     *            userId:用户id askId:签约咨询id content:内容 picUrl:图片地址
     */
    public static JsonAsyncHttp signAddAsked(HashMap<String, String> infoHashMap) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/addAsked.htm");
        // Follow-up entries, including askId, are copied unchecked, so a map without askId is
        // still sent.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据地区,获取家庭医生列表:
     * 
     * @param areaId
     *            地区id
     */
    public static JsonAsyncHttp signGetDoctor(String areaId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getDoctor.htm");
        // The doctor list is requested by areaId alone.
        hashMap.put("areaId", areaId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取健康推荐列表:
     * 
     * @param userId
     *            用户id
     * @param lastId
     *            最后id
     * @param pageSize
     *            页的记录数
     */
    public static JsonAsyncHttp signGetDoctorRecom(String userId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getDoctorRecom.htm");
        hashMap.put("userId", userId);
        // Same three-key paging shape as the other list calls, keyed by the resident's userId.
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取单条健康推荐详细内容:
     * 
     * @param userId
     *            用户id
     * @param recomId
     *            健康推荐id
     */
    public static JsonAsyncHttp signGetDoctorRecomInfo(String userId, String recomId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getDoctorRecomInfo.htm");
        hashMap.put("userId", userId);
        // Both userId and recomId are carried, so the request ties the item to its viewer.
        hashMap.put("recomId", recomId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取健康告知列表:
     * 
     * @param userId
     *            用户id
     * @param lastId
     *            最后id
     * @param pageSize
     *            页的记录数
     */
    public static JsonAsyncHttp signGetDoctorNotify(String userId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getDoctorNotify.htm");
        hashMap.put("userId", userId);
        // Same paging shape as signGetDoctorRecom; the notify and recommendation lists differ only
        // in path.
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取健康告知详细信息:
     * 
     * @param userId
     *            用户id
     * @param notifyId
     *            告知id
     */
    public static JsonAsyncHttp signGetDoctorNotifyInfo(String userId, String notifyId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getDoctorNotifyInfo.htm");
        hashMap.put("userId", userId);
        // notifyId selects the item and userId identifies the viewer.
        hashMap.put("notifyId", notifyId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 居民申请签约:
     * 
     * @param userId
     *            用户id
     * @param doctorId
     *            医生id
     * @param houseNum
     *            门牌号
     */
    public static JsonAsyncHttp signRequestSign(String userId, String doctorId, String houseNum) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/requestSign.htm");
        hashMap.put("userId", userId);
        // houseNum is free text. All three entries are carried unchecked.
        hashMap.put("doctorId", doctorId);
        hashMap.put("houseNum", houseNum);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 签约简介:
     * 
     * @param areaId
     *            所属地区id
     */
    public static JsonAsyncHttp signSignIntroduction(String areaId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/signIntroduction.htm");
        // Only areaId is sent, so the introduction is chosen by region rather than by user.
        hashMap.put("areaId", areaId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 查看签约状态
     *
     * @param userId
     *            用户id
     */
    public static JsonAsyncHttp signSignStatus(String userId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/signStatus.htm");
        // The status is requested by userId only.
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 取消签约申请
     * 
     * @param signId
     *            签约id
     * @param userId
     *            操作者id
     */
    public static JsonAsyncHttp signCancelRequestSign(String signId, String userId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/cancelRequestSign.htm");
        // signId names the application and userId the person cancelling it.
        hashMap.put("signId", signId);
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取医生详细信息
     * 
     * @param type
     *            1、医生id 2、用户id
     * @param userId
     *            用户id / 医生id
     */
    public static JsonAsyncHttp signGetDoctorInfo(String type, String userId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getDoctorInfo.htm");
        // type decides which kind of id the userId entry holds, so a mismatched pair asks about a
        // different person.
        hashMap.put("type", type);
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 医生点赞
     * 
     * @param userId
     *            用户id
     */
    public static JsonAsyncHttp signDoctorPraise(String userId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctorPraise.htm");
        // Only userId goes in; the caller decides whose id it is.
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取服药提示:
     * 
     * @param userId
     *            用户id
     * @param lastId
     *            最后id
     * @param pageSize
     *            页的记录数
     */
    public static JsonAsyncHttp signGetDoctorRemind(String userId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getDoctorRemind.htm");
        hashMap.put("userId", userId);
        // Resident-side reminder list. The doctor-side list is signDoctorgetDoctorRemind on a
        // /sign/doctor path.
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 是否启用：
     * 
     * @param remindId
     *            服药提示id
     * @param userId
     *            用户id
     * @param status
     *            状态：0、否 1、是
     */
    public static JsonAsyncHttp signModifyDoctorRemind(String remindId, String userId, String status) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/modifyDoctorRemind.htm");
        hashMap.put("remindId", remindId);
        hashMap.put("userId", userId);
        // status is "0" or "1" as text; any other value passes through unchecked.
        hashMap.put("status", status);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取服药提示详细内容:
     * 
     * @param remindId
     *            服药提示id
     */
    public static JsonAsyncHttp signGetDoctorRemindInfo(String remindId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getDoctorRemindInfo.htm");
        // remindId alone selects the reminder.
        hashMap.put("remindId", remindId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 医生登陆:
     * 
     * @param account
     *            手机号码或身份证号码
     * @param password
     *            密码
     */
    public static JsonAsyncHttp doctorLogin(String account, String password) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/login.htm");
        hashMap.put("account", account);
        hashMap.put("password", password);
        // Device data is added after the credentials, as in residentLogin, but on the /doctor
        // path.
        HttpUtil.putPhoneInfo(hashMap);// 添加手机设备信息
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 验证验证码是否正确:
     * 该接口验证页面填写的验证码是否与发出的验证码一致
     * 如果不一致的话，返回提示:错误的验证码
     * 
     * @param phoneNo
     *            手机号码
     * @param verifyCode
     *            填写的验证码
     * @param codeType
     *            验证码类型：1、注册 2、忘记密码 3、高级审核通过，未创建账号，创建新帐号（运营权限）4、修改帐号密码
     */
    public static JsonAsyncHttp doctorVerifyVerifyCode(String phoneNo, String verifyCode, String codeType) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/verifyVerifyCode.htm");
        hashMap.put("phoneNo", phoneNo);
        hashMap.put("verifyCode", verifyCode);
        hashMap.put("codeType", codeType);
        // As in the resident variant, device entries go with the code check but not with
        // doctorGetVerifyCode.
        HttpUtil.putPhoneInfo(hashMap);// 添加手机设备信息
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 修改密码:
     * 修改密码:原密码，新密码，重复新密码
     * 
     * @param doctorId
     *            医生id
     * @param oldPassword
     *            原密码
     * @param password
     *            修改新密码
     */
    public static JsonAsyncHttp doctorModifyPwd(String doctorId, String oldPassword, String password) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/modifyPwd.htm");
        // The account key here is doctorId, while residentModifyPwd uses userId. The two names are
        // not interchangeable in the request.
        hashMap.put("doctorId", doctorId);
        hashMap.put("oldPassword", oldPassword);
        hashMap.put("password", password);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 用户信息修改:
     * 单条修改某个参数（性别、身份证号、头像、地段、手机），
     * （注：要提示用户，修改成功，重新登陆）
     * 
     * @param userId
     *            用户id
     * @param key
     *            修改的key: headUrl:头像图片连接地址 userName:用户名称 phoneNo:手机号码(暂时不用)
     *            userCardNo:身份证 areaId:地区id areaName:地区名称
     *            departId:所属科室departName:科室名称 title:医生职称 workPlace:工作地点
     *            canDoAsk:可咨询数量 doAsked:已咨询数量 platformType 平台类型 1 安卓 2 ios
     *            platformModel 平台机型
     * @param keyValue
     *            修改参数值
     */
    public static JsonAsyncHttp doctorModifyInfo(String userId, String key, String keyValue) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/modifyInfo.htm");
        hashMap.put("userId", userId);
        // One field per call, named by key. platformType and platformModel can also be set this
        // way, whereas doctorRegister takes them as parameters.
        hashMap.put("key", key);
        hashMap.put("keyValue", keyValue);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 前台校验手机号码是否已存在
     * 
     * @param phoneNo
     *            手机号码
     */
    public static JsonAsyncHttp doctorIsExistPhoneNo(String phoneNo) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/isExistPhoneNo.htm");
        // Same check as residentIsExistPhoneNo, on the /doctor path.
        hashMap.put("phoneNo", phoneNo);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 页面信息填写完成后，点击下一步，获取验证码;
     * 该接口包括发送语音验证码;
     * 如果不成功的话，返回提示:网络异常，获取验证码失败;
     * 
     * @param phoneNo
     *            手机号码
     * @param codeType
     *            验证码类型：1、注册 2、忘记密码 3、高级审核通过，未创建账号，创建新帐号（运营权限）4、修改帐号密码
     */
    public static JsonAsyncHttp doctorGetVerifyCode(String phoneNo, String codeType) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/getVerifyCode.htm");
        hashMap.put("phoneNo", phoneNo);
        // The code table differs from the resident one: "1" means registration here but forgotten
        // password in residentGetVerifyCode, so the same text requests a different code.
        hashMap.put("codeType", codeType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 修改头像:
     * 
     * @param userId
     *            用户id
     * @param headUrl
     *            头像地址
     */
    public static JsonAsyncHttp doctorModifyHeadUrl(String userId, String headUrl) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/modifyHeadUrl.htm");
        // Keyed as userId, where residentModifyHeadUrl uses residentId.
        hashMap.put("userId", userId);
        hashMap.put("headUrl", headUrl);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取医生职称:
     */
    public static JsonAsyncHttp doctorGetDoctorProTitle() {
        // No input; the empty map keeps the usual call shape.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/getDoctorProTitle.htm");
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取医院科室:
     * 
     * @param areaId
     *            所属地区id
     */
    public static JsonAsyncHttp doctorGetHospitalDepart(String areaId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/getHospitalDepart.htm");
        // Same areaId key as askGetHospitalDepart but on the /doctor path.
        hashMap.put("areaId", areaId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据系统帐号,修改密码:
     * 
     * @param account
     *            系统账号/手机号码
     * @param userId
     *            用户id
     * @param password
     *            修改密码
     */
    public static JsonAsyncHttp doctorModifyAccountPassword(String account, String userId, String password) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/modifyAccountPassword.htm");
        hashMap.put("account", account);
        // Mirrors residentModifyAccountPassword on the /doctor path, with the same three keys.
        hashMap.put("userId", userId);
        hashMap.put("password", password);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 前端校验账号是否存在
     * 
     * @param account
     *            系统账号
     */
    public static JsonAsyncHttp doctorIsExistAccount(String account) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/isExistAccount.htm");
        // Mirrors residentIsExistAccount on the /doctor path.
        hashMap.put("account", account);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 得到医生用户信息:
     * 
     * @param userId
     *            用户id
     */
    public static JsonAsyncHttp doctorGetUserInfo(String userId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/getUserInfo.htm");
        // Mirrors residentGetUserInfo on the /doctor path.
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加运营用户:
     * 
     * @param userId
     *            用户id
     * @param jsonStrCon
     *            运营用户信息
     */
    public static JsonAsyncHttp doctorAddOperationDoctor(String userId, String jsonStrCon) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/addOperationDoctor.htm");
        hashMap.put("userId", userId);
        // The payload key is jsonStrCon, not the jsonStr used elsewhere, and the caller supplies
        // text that is already built.
        hashMap.put("jsonStrCon", jsonStrCon);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取用户定制列表:
     * 
     * @param userId
     *            用户id
     */
    public static JsonAsyncHttp doctorGetCustomizationDoctor(String userId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/getCustomizationDoctor.htm");
        // A single userId entry selects whose customised list is requested.
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 增值服务:
     * 
     * @param serviceTypeId
     *            增值服务类别(1-4)
     * @param doctorName
     *            搜索的内容
     * @param lastId
     *            最后id
     * @param pageSize
     *            页的记录数
     */
    public static JsonAsyncHttp doctorGetDoctorByIncree(String serviceTypeId, String doctorName, String lastId,
            String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/getDoctorByIncree.htm");
        hashMap.put("serviceTypeId", serviceTypeId);
        // doctorName holds the search text; an empty value is carried as is rather than dropped.
        hashMap.put("doctorName", doctorName);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 退出登录:
     * 
     * @param userId
     *            用户Id
     */
    public static JsonAsyncHttp doctorLogout(String userId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/logout.htm");
        // Device entries are added after userId by the next line, as in residentLogout.
        hashMap.put("userId", userId);
        HttpUtil.putPhoneInfo(hashMap);// 添加手机设备信息
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 居民管理:
     * 
     * @param userId
     *            医生用户id
     * @param lastDateTime
     *            上次最后编辑的时间，时间戳
     */
    public static JsonAsyncHttp doctorManageGetManageResidentList(String userId, String lastDateTime) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/manage/getManageResidentList.htm");
        hashMap.put("userId", userId);
        // Paging here uses lastDateTime, a timestamp, instead of lastId, so the caller passes the
        // time of the last edit it has.
        hashMap.put("lastDateTime", lastDateTime);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据用户的管理用户ID,查询管理信息:
     * 
     * @param userId
     *            用户id
     */
    public static JsonAsyncHttp doctorManageGetManageResidentInfo(String userId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/manage/getManageResidentInfo.htm");
        // userId is the managed user's id; no doctor id is sent with it.
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 用户管理状态修改:
     * 
     * @param residentId
     *            患者用户id
     * @param doctorId
     *            医生id
     * @param status
     *            1、家 2、普 3、慢 4、儿 5、妇
     */
    public static JsonAsyncHttp doctorManagesetDoctorManageResident(String residentId, String doctorId, String status) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/manage/setDoctorManageResident.htm");
        hashMap.put("residentId", residentId);
        hashMap.put("doctorId", doctorId);
        // status is one of the documented category codes in text form; nothing here maps or checks
        // it.
        hashMap.put("status", status);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 医生注册:
     * 
     * @param phoneNo
     *            手机号码
     * @param verifyCode
     *            验证码
     * @param name
     *            姓名
     * @param sex
     *            性别
     * @param idCard
     *            身份证
     * @param birthday
     *            出生日期
     * @param areaId
     *            所属地区id
     * @param areaName
     *            所属地区名称
     * @param departId
     *            科室id
     * @param departName
     *            科室名称
     * @param title
     *            职称
     * @param titleUrl
     *            职称照片地址
     * @param platformType
     *            平台类型 1 安卓 2 ios
     * @param platformModel
     *            平台机型
     * @param osVersion
     *            操作系统版本
     */
    public static JsonAsyncHttp doctorRegister(String phoneNo, String verifyCode, String name, String sex,
            String idCard, String birthday, String areaId, String areaName, String departId, String departName,
            String title, String titleUrl, String platformType, String platformModel, String osVersion) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/register.htm");
        // The fifteen string parameters map one-to-one onto keys of the same names. Because all
        // are String, swapping two arguments at a call site still compiles and puts the values
        // under the wrong keys.
        hashMap.put("phoneNo", phoneNo);
        hashMap.put("verifyCode", verifyCode);
        hashMap.put("name", name);
        hashMap.put("sex", sex);
        hashMap.put("idCard", idCard);
        hashMap.put("birthday", birthday);
        hashMap.put("areaId", areaId);
        hashMap.put("areaName", areaName);
        hashMap.put("departId", departId);
        hashMap.put("departName", departName);
        hashMap.put("title", title);
        hashMap.put("titleUrl", titleUrl);
        // Platform fields are taken as arguments here rather than added by HttpUtil.putPhoneInfo,
        // which this method does not call.
        hashMap.put("platformType", platformType);
        hashMap.put("platformModel", platformModel);
        hashMap.put("osVersion", osVersion);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据一个用户id,获取咨询列表
     * 
     * @param userId
     *            用户id
     * @param lastId
     *            最后的id
     * @param pageSize
     *            页的记录数
     */
    public static JsonAsyncHttp signDoctorgetAsk(String userId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/getAsk.htm");
        // Doctor-side counterpart of signGetAsk under /sign/doctor, with the same three keys.
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 咨询详细：
     * 
     * @param askId
     *            签约咨询id
     */
    public static JsonAsyncHttp signDoctorgetAskInfo(String askId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/getAskInfo.htm");
        // Doctor-side counterpart of signGetAskInfo.
        hashMap.put("askId", askId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据咨询ID,获取咨询接收情况:
     * 
     * @param askId
     *            签约咨询id
     * @param lastId
     *            最后的id
     * @param pageSize
     *            页的记录数
     */
    public static JsonAsyncHttp signDoctorgetAskReceive(String askId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/getAskReceive.htm");
        // Doctor-side counterpart of signGetAskReceive.
        hashMap.put("askId", askId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据一个咨询id,获取咨询交流列表
     * 
     * @param askId
     *            签约咨询id
     * @param lastId
     *            最后id
     * @param pageSize
     *            页的记录数
     */
    public static JsonAsyncHttp signDoctorgetAskInfoList(String askId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/getAskInfoList.htm");
        // Doctor-side counterpart of signGetAskInfoList.
        hashMap.put("askId", askId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 关闭咨询:
     * 
     * @param askId
     *            咨询id
     * @param userId
     *            用户id
     */
    public static JsonAsyncHttp signDoctoraskShut(String askId, String userId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/askShut.htm");
        // askId names the question to close and userId the person closing it.
        hashMap.put("askId", askId);
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加咨询接收:
     * 
     * @param infoHashMap
     *            userId:用户id askId:签约咨询id content:内容 picUrl:图片地址 ( 该项不用填写 )
     *            voiceUrl:音频地址 videoUrl:视频地址
     */
    public static JsonAsyncHttp signDoctorreceiveAsk(HashMap<String, String> infoHashMap) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/receiveAsk.htm");
        // Reply entries such as voiceUrl and videoUrl are copied unchecked. Null or empty input
        // gives an empty request.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 新增健康百科推荐:
     * 
     * @param userId
     *            用户id
     * @param title
     *            标题
     * @param Content
     *            内容
     * @param picUrl
     *            图片地址
     * @param picTip
     *            图片描述
     * @param sendObject
     *            发送对象：userId-userType;userId-userType;userId-userType
     * @param sendObjectNames
     *            发送对象姓名：userName1,userName2...
     */
    public static JsonAsyncHttp signDoctoraddDoctorRecom(String userId, String title, String Content, String picUrl,
            String picTip, String sendObject, String sendObjectNames) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/addDoctorRecom.htm");
        hashMap.put("userId", userId);
        hashMap.put("title", title);
        // The key is the capitalised "Content", unlike the lowercase "content" in
        // signDoctoraddDoctorNotify. The string literal, not the parameter name, sets the key that
        // is sent.
        hashMap.put("Content", Content);
        hashMap.put("picUrl", picUrl);
        hashMap.put("picTip", picTip);
        // sendObject uses semicolon-separated userId-userType pairs and sendObjectNames
        // comma-separated names, as in newsRecomNews.
        hashMap.put("sendObject", sendObject);
        hashMap.put("sendObjectNames", sendObjectNames);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取我推荐的健康百科列表
     * 
     * @param userId
     *            用户id
     * @param lastId
     *            最后id
     * @param pageSize
     *            页的记录数
     */
    public static JsonAsyncHttp signDoctorgetDoctorRecom(String userId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/getDoctorRecom.htm");
        // The doctor's own recommendations, paged by lastId and pageSize.
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取单条健康推荐详细内容
     * 
     * @param userId
     *            用户id
     * @param recomId
     *            健康推荐id
     */
    public static JsonAsyncHttp signDoctorgetDoctorRecomInfo(String userId, String recomId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/getDoctorRecomInfo.htm");
        // Same two keys as the resident-side signGetDoctorRecomInfo, on a /sign/doctor path.
        hashMap.put("userId", userId);
        hashMap.put("recomId", recomId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 新增健康告知:
     * 
     * @param userId
     *            用户id
     * @param title
     *            告知标题
     * @param content
     *            告知内容
     * @param notifySource
     *            告知来源
     * @param sendObject
     *            接收对象：userId-userType;userId-userType;userId-userType
     * @param sendObjectNames
     *            发送对象姓名：userName1,userName2...
     */
    public static JsonAsyncHttp signDoctoraddDoctorNotify(String userId, String title, String content,
            String notifySource, String sendObject, String sendObjectNames) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/addDoctorNotify.htm");
        hashMap.put("userId", userId);
        hashMap.put("title", title);
        hashMap.put("content", content);
        // notifySource is free text carried alongside the recipient strings.
        hashMap.put("notifySource", notifySource);
        hashMap.put("sendObject", sendObject);
        hashMap.put("sendObjectNames", sendObjectNames);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取健康告知列表
     * 
     * @param userId
     *            用户id
     * @param lastId
     *            最后id
     * @param pageSize
     *            页的记录数
     */
    public static JsonAsyncHttp signDoctorgetDoctorNotify(String userId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/getDoctorNotify.htm");
        // Doctor-side notify list, with the same paging keys.
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取健康告知详细信息:
     * 
     * @param userId
     *            用户id
     * @param notifyId
     *            告知id
     */
    public static JsonAsyncHttp signDoctorgetDoctorNotifyInfo(String userId, String notifyId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/getDoctorNotifyInfo.htm");
        // Doctor-side notify detail, keyed by userId and notifyId.
        hashMap.put("userId", userId);
        hashMap.put("notifyId", notifyId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取申请签约居民:
     * 
     * @param userId
     *            医生id
     * @param lastId
     *            最后id
     * @param pageSize
     *            页的记录数
     */
    public static JsonAsyncHttp signGetRequestSignResident(String userId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getRequestSignResident.htm");
        // userId holds the doctor's id here, even though the path sits under /sign rather than
        // /sign/doctor.
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取签约居民列表:
     * 
     * @param userId
     *            用户id
     * @param lastDateTime
     *            最后编辑的时间，时间戳
     */
    public static JsonAsyncHttp signGetSignResident(String userId, String lastDateTime) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getSignResident.htm");
        hashMap.put("userId", userId);
        // Uses a lastDateTime timestamp instead of lastId, as doctorManageGetManageResidentList
        // does.
        hashMap.put("lastDateTime", lastDateTime);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取服药提示列表:
     * 
     * @param userId
     *            用户id
     * @param lastId
     *            最后id
     * @param pageSize
     *            页的记录数
     */
    public static JsonAsyncHttp signDoctorgetDoctorRemind(String userId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/getDoctorRemind.htm");
        // Doctor-side reminder list.
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加服药提示推送:
     * 
     * @param remindId
     *            服药通知id
     * @param userId
     *            用户id
     * @param title
     *            标题
     * @param content
     *            内容
     */
    public static JsonAsyncHttp signDoctorpushDoctorRemind(String remindId, String userId, String title, String content) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/pushDoctorRemind.htm");
        hashMap.put("remindId", remindId);
        hashMap.put("userId", userId);
        // title and content go with remindId and userId; none of the four is checked.
        hashMap.put("title", title);
        hashMap.put("content", content);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 修改服药提示:
     * 
     * @param remindId
     *            服药通知id
     * @param userId
     *            用户id
     */
    public static JsonAsyncHttp signDoctormodifyDoctorRemind(String remindId, String userId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/modifyDoctorRemind.htm");
        // Only remindId and userId are carried, with no status entry, unlike
        // signModifyDoctorRemind.
        hashMap.put("remindId", remindId);
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取通讯录组
     * 
     * @param userId
     *            用户id
     * @param lastTime
     *            最后一次的时间
     */
    public static JsonAsyncHttp addressGetGroup(String userId, String lastTime) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/address/getGroup.htm");
        hashMap.put("userId", userId);
        // lastTime holds the time the caller last synced, instead of lastId paging.
        hashMap.put("lastTime", lastTime);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 增加通讯录组
     * 
     * @param userId
     *            用户id
     * @param groupName
     *            组名
     * @param groupType
     *            组类型
     * @param groupDescribe
     *            组说明
     */
    public static JsonAsyncHttp addressAddGroup(String userId, String groupName, String groupType,
            String groupDescribe) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/address/addGroup.htm");
        hashMap.put("userId", userId);
        hashMap.put("groupName", groupName);
        // Here groupType sits between the name and the description.
        hashMap.put("groupType", groupType);
        hashMap.put("groupDescribe", groupDescribe);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 编辑通讯录组
     * 
     * @param userId
     *            用户id
     * @param groupId
     *            团队id
     * @param groupType
     *            组类型（只编辑传入的）
     * @param groupName
     *            组名
     * @param groupDescribe
     *            组说明
     */
    public static JsonAsyncHttp addressUpdateGroup(String userId, String groupId, String groupType, String groupName,
            String groupDescribe) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/address/updateGroup.htm");
        hashMap.put("userId", userId);
        hashMap.put("groupId", groupId);
        // The parameter order is userId, groupId, groupType, groupName, groupDescribe, so
        // groupType comes before groupName, unlike addressAddGroup where the name is second. All
        // are Strings, so a swap at a call site compiles.
        hashMap.put("groupType", groupType);
        hashMap.put("groupName", groupName);
        hashMap.put("groupDescribe", groupDescribe);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 删除通讯录组
     * 
     * @param userId
     *            用户id
     * @param groupId
     *            团队id,多个以分号分隔
     */
    public static JsonAsyncHttp addressDeleteGroup(String userId, String groupId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/address/deleteGroup.htm");
        hashMap.put("userId", userId);
        // groupId may hold several ids joined by semicolons; they are not split here.
        hashMap.put("groupId", groupId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取通讯录联系人
     * 
     * @param userId
     *            用户id
     * @param groupId
     *            团队id,多个以分号分隔
     * @param lastTime
     *            最后的时间
     */
    public static JsonAsyncHttp addressGetResident(String userId, String groupId, String lastTime) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/address/getResident.htm");
        hashMap.put("userId", userId);
        // groupId may be a semicolon-joined list, and lastTime limits the result by time.
        hashMap.put("groupId", groupId);
        hashMap.put("lastTime", lastTime);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加联系人
     * 
     * @param userId
     *            用户id
     * @param groupId
     *            团队ID
     * @param redsidendIds
     *            居民id是多个的，用逗号（,）分隔
     */
    public static JsonAsyncHttp addressAddResident(String userId, String groupId, String redsidendIds) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/address/addResident.htm");
        hashMap.put("userId", userId);
        hashMap.put("groupId", groupId);
        // The key string is "redsidendIds", spelled like the parameter. These ids are joined by
        // commas, while group ids in this class use semicolons.
        hashMap.put("redsidendIds", redsidendIds);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 删除联系人
     * 
     * @param userId
     *            用户id
     * @param groupId
     *            团队id,多个以分号分隔
     */
    public static JsonAsyncHttp addressDeletedResident(String userId, String groupId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/address/deletedResident.htm");
        hashMap.put("userId", userId);
        // Only userId and groupId are carried; no resident ids go with this call.
        hashMap.put("groupId", groupId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取用户信息
     * 
     * @param userId
     *            要请求的id
     * @param residentId
     *            居民id
     */
    public static JsonAsyncHttp residentGetResidentInfo(String userId, String residentId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getResidentInfo.htm");
        hashMap.put("userId", userId);
        // userId is the requester and residentId the person being looked up.
        hashMap.put("residentId", residentId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 签约审核:
     * 
     * @param doctorId
     *            签约医生id
     * @param signId
     *            签约审核id
     * @param residentId
     *            签约居民id
     * @param resultType
     *            审核结果：1 同意 0 拒绝
     * @param rejectInfo
     *            拒绝原因 也可理解为备注
     */
    public static JsonAsyncHttp signSignResult(String doctorId, String signId, String residentId, String resultType,
            String rejectInfo) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/signResult.htm");
        hashMap.put("doctorId", doctorId);
        hashMap.put("signId", signId);
        hashMap.put("residentId", residentId);
        // resultType is "1" or "0". rejectInfo is carried even on approval, where it serves as a
        // note.
        hashMap.put("resultType", resultType);
        hashMap.put("rejectInfo", rejectInfo);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取地段成员
     * 
     * @param userId
     *            用户id
     * @param areaId
     *            地区id
     * @param lastId
     *            最后的id
     * @param pageSize
     *            页的记录数
     */
    public static JsonAsyncHttp residentGetResidentByAreaId(String userId, String areaId, String lastId,
            String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getResidentByAreaId.htm");
        hashMap.put("userId", userId);
        hashMap.put("areaId", areaId);
        // areaId with lastId and pageSize pages through one area's members.
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 通讯录联系人信息编辑：
     * 
     * @param userId
     *            用户id
     * @param residentId
     *            通讯录的联系id
     * @param key
     *            修改的key:userName、idCard、sex、areaId、areaName、password remark 备注
     * @param keyValue
     *            修改参数值
     */
    public static JsonAsyncHttp addressModifyResidentInfo(String userId, String residentId, String key, String keyValue) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/address/modifyResidentInfo.htm");
        hashMap.put("userId", userId);
        hashMap.put("residentId", residentId);
        // Same key/keyValue pattern as residentModifyInfo, limited to one contact by residentId,
        // with remark also allowed as a key.
        hashMap.put("key", key);
        hashMap.put("keyValue", keyValue);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 上传用户反馈消息
     * 
     * @param userId
     *            用户id
     * @param messageContent
     *            联系消息内容
     * @param isReal
     *            是否实名提交 1 是 0 否
     * @param name
     *            真实姓名 实名制下必填
     * @param address
     *            家庭住址 实名制下 居民和运营端必填
     * @param telephone
     *            电话 实名制下 居民必填
     */
    public static JsonAsyncHttp addressAddAppUserMessage(String userId, String messageContent, String isReal,
            String name, String address, String telephone) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/address/addAppUserMessage.htm");
        hashMap.put("userId", userId);
        hashMap.put("messageContent", messageContent);
        // isReal is a "1"/"0" flag. The Javadoc rules that make name, address and telephone
        // required for real-name submissions are not enforced here.
        hashMap.put("isReal", isReal);
        hashMap.put("name", name);
        hashMap.put("address", address);
        hashMap.put("telephone", telephone);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取用户自己的反馈，看回复情况
     * 
     * @param userId
     *            用户id
     * @param lastId
     *            上次的id（说明：在该id的基础上获取记录，如果没有传上次的id,那么默认从第一条开始）
     * @param pageSize
     *            页的记录数
     */
    public static JsonAsyncHttp addressGetAppUserMessage(String userId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/address/getAppUserMessage.htm");
        hashMap.put("userId", userId);
        // Same paging keys as the other lists; an empty lastId is carried as an empty string.
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取圈子目录:
     * 
     * @param userId
     *            用户id
     * @param userType
     *            用户类型
     */
    public static JsonAsyncHttp forumGetSubjectList(String userId, String userType) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/getSubjectList.htm");
        hashMap.put("userId", userId);
        // userId and userType together identify the viewer, and most forum calls carry both.
        hashMap.put("userType", userType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据一个专栏id,获取圈子列表:
     * 
     * @param subjectId
     *            专栏id
     * @param lastId
     *            最后一个id
     * @param pageSize
     *            多少条记录
     * @param userId
     *            用户id
     * @param userType
     *            用户类型
     */
    public static JsonAsyncHttp forumGetPostList(String subjectId, String lastId, String pageSize, String userId,
            String userType) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/getPostList.htm");
        // The order is subjectId, lastId, pageSize, userId, userType. Paging values come before
        // the viewer here but after it in forumGetCommentList, so each call site must follow its
        // own signature.
        hashMap.put("subjectId", subjectId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 圈子信息：
     * 
     * @param postId
     *            帖子id
     * @param userId
     *            用户id
     * @param userType
     *            用户类型
     * @param isView
     *            是否为浏览：1浏览 0不浏览
     */
    public static JsonAsyncHttp forumGetPostInfo(String postId, String userId, String userType, String isView) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/getPostInfo.htm");
        hashMap.put("postId", postId);
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        // isView is "1" when opening the post counts as a view and "0" otherwise, carried as text.
        hashMap.put("isView", isView);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 评论列表:
     * 
     * @param postId
     *            帖子id
     * @param userId
     *            用户id
     * @param userType
     *            用户类型
     * @param lastId
     *            最后一个id
     * @param pageSize
     *            多少条记录
     */
    public static JsonAsyncHttp forumGetCommentList(String postId, String userId, String userType, String lastId,
            String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/getCommentList.htm");
        // The viewer fields come before the paging fields here, the reverse of forumGetPostList.
        hashMap.put("postId", postId);
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 发帖:
     * 
     * @param infoHashMap
     *            userId:用户id subjectId:专栏id title:标题 content:内容 accessory:附件：原文件名.文件后缀;
     *            picUrl:文件名 voiceTime:音频时间 authority:1开放可查看 0私有不可查看
     */
    public static JsonAsyncHttp forumReleasePost(HashMap<String, String> infoHashMap) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/releasePost.htm");
        // Post fields are copied as given; authority and voiceTime pass through as text without
        // checks.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 评论:
     * 
     * @param infoHashMap
     *            userId:用户id postId:帖子id content:回复内容 accessory:附件：原文件名.文件后缀;
     *            picUrl:文件名 voiceTime:语音的时间长
     */
    public static JsonAsyncHttp forumCommentPost(HashMap<String, String> infoHashMap) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/commentPost.htm");
        // Comment fields are copied as given; null or empty input yields an empty request.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 回复:
     * 
     * @param infoHashMap
     *            userId:用户id content:回复内容 commentId:所要回复的评论id
     *            accessory:附件：原文件名.文件后缀;picUrl:文件名； postId:帖子id
     */
    public static JsonAsyncHttp forumRevertShare(HashMap<String, String> infoHashMap) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/revertShare.htm");
        // Both commentId and postId are expected, but nothing checks that either is present.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 圈子举报:
     * 
     * @param postId
     *            帖子id
     * @param userId
     *            用户id
     * @param userType
     *            用户类型
     * @param type
     *            举报类型 1、不实信息 2、骚扰谩骂 3、广告 4、不良信息
     */
    public static JsonAsyncHttp forumInformantPost(String postId, String userId, String userType, String type) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/informantPost.htm");
        hashMap.put("postId", postId);
        hashMap.put("userId", userId);
        // type is the report reason code, "1" to "4", as text.
        hashMap.put("userType", userType);
        hashMap.put("type", type);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 评论举报:
     * 
     * @param commentId
     *            评论id
     * @param userId
     *            用户id
     * @param userType
     *            用户类型
     * @param type
     *            举报类型 1、不实信息 2、骚扰谩骂 3、广告 4、不良信息
     */
    public static JsonAsyncHttp forumInformantComment(String commentId, String userId, String userType, String type) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/informantComment.htm");
        hashMap.put("commentId", commentId);
        hashMap.put("userId", userId);
        // Same reason codes as forumInformantPost, applied to a comment.
        hashMap.put("userType", userType);
        hashMap.put("type", type);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 圈子点赞:
     * 
     * @param postId
     *            帖子id
     * @param userId
     *            用户id
     * @param userType
     *            用户类型
     */
    public static JsonAsyncHttp forumPraisePost(String postId, String userId, String userType) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/praisePost.htm");
        hashMap.put("postId", postId);
        // Liking a post carries postId together with the viewer pair.
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 取消圈子点赞:
     * 
     * @param postId
     *            帖子id
     * @param userId
     *            用户id
     * @param userType
     *            用户类型 1: 居民 2: 医生
     */
    public static JsonAsyncHttp forumCancelPraisePost(String postId, String userId, String userType) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/cancelPraisePost.htm");
        hashMap.put("postId", postId);
        // Same keys as forumPraisePost; the path alone separates liking from unliking.
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 删除圈子:
     * 
     * @param postId
     *            帖子id
     * @param userId
     *            用户id
     * @param userType
     *            类型：1居民 2医生
     */
    public static JsonAsyncHttp forumDeletePost(String postId, String userId, String userType) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/deletePost.htm");
        hashMap.put("postId", postId);
        // The viewer pair identifies who is deleting the post.
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 删除评论:
     * 
     * @param postId
     *            帖子id
     * @param commentId
     *            评论id
     * @param userId
     *            用户id
     * @param userType
     *            用户类型 1:居民 2: 医生
     */
    public static JsonAsyncHttp forumDeleteComment(String postId, String commentId, String userId, String userType) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/deleteComment.htm");
        hashMap.put("postId", postId);
        // Both postId and commentId go in, so the comment is named within its post.
        hashMap.put("commentId", commentId);
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取热帖:
     * 
     * @param pageNo
     *            页码
     * @param userId
     *            用户id
     * @param userType
     *            用户类型
     * @param pageSize
     *            多少条记录
     */
    public static JsonAsyncHttp forumGetHotPostList(String pageNo, String userId, String userType, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/getHotPostList.htm");
        // Paging here is by page number pageNo, not by lastId.
        hashMap.put("pageNo", pageNo);
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取收藏贴子:
     * 
     * @param userId
     *            用户id
     * @param userType
     *            用户类型
     * @param lastId
     *            最后一个id
     * @param pageSize
     *            多少条记录
     */
    public static JsonAsyncHttp forumGetCollectPostList(String userId, String userType, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/getCollectPostList.htm");
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        // Paged by lastId, with the viewer pair listed first.
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加收藏贴:
     * 
     * @param postId
     *            帖子id
     * @param userId
     *            用户id
     * @param userType
     *            用户类型
     */
    public static JsonAsyncHttp forumAddCollect(String postId, String userId, String userType) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/addCollect.htm");
        hashMap.put("postId", postId);
        // Same three keys as forumDeleteCollect; only the path differs.
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 删除收藏贴:
     * 
     * @param postId
     *            帖子id
     * @param userId
     *            用户id
     * @param userType
     *            用户类型
     */
    public static JsonAsyncHttp forumDeleteCollect(String postId, String userId, String userType) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/deleteCollect.htm");
        hashMap.put("postId", postId);
        // Mirror of forumAddCollect on the delete path.
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 评论点赞:
     * 
     * @param postId
     *            帖子id
     * @param commentId
     *            评论id
     * @param userId
     *            用户id
     * @param userType
     *            用户类型
     */
    public static JsonAsyncHttp forumPraiseComment(String postId, String commentId, String userId, String userType) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/praiseComment.htm");
        hashMap.put("postId", postId);
        // Same four keys as forumCancelPraiseComment.
        hashMap.put("commentId", commentId);
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 取消评论点赞:
     * 
     * @param postId
     *            帖子id
     * @param commentId
     *            评论id
     * @param userId
     *            用户id
     * @param userType
     *            用户类型 1: 居民 2: 医生
     */
    public static JsonAsyncHttp forumCancelPraiseComment(String postId, String commentId, String userId,
            String userType) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/cancelPraiseComment.htm");
        hashMap.put("postId", postId);
        hashMap.put("commentId", commentId);
        // The path alone separates this call from forumPraiseComment.
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 关注目录:
     * 
     * @param subjectId
     *            要关注的目录id
     * @param userId
     *            用户id
     * @param userType
     *            用户类别
     */
    public static JsonAsyncHttp forumNoticeSubject(String subjectId, String userId, String userType) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/noticeSubject.htm");
        hashMap.put("subjectId", subjectId);
        // Follows a subject, using the same keys as forumCancelNoticeSubject.
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 取消关注目录:
     * 
     * @param subjectId
     *            目录id
     * @param userId
     *            用户id
     * @param userType
     *            用户类别
     */
    public static JsonAsyncHttp forumCancelNoticeSubject(String subjectId, String userId, String userType) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/cancelNoticeSubject.htm");
        hashMap.put("subjectId", subjectId);
        // Mirror of forumNoticeSubject on the cancel path.
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取个人中心帖子:
     * 
     * @param userId
     *            用户id
     * @param userType
     *            用户类型
     * @param pageSize
     *            显示的条数
     */
    public static JsonAsyncHttp forumGetPostListForPerson(String userId, String userType, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/getPostListForPerson.htm");
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        // Only pageSize is carried, with no lastId, so this call cannot ask for a later page.
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 推荐栏目列表:
     * 
     * @param userId
     *            用户id
     * @param userType
     *            用户类型
     * @param pageSize
     *            显示的条数
     */
    public static JsonAsyncHttp forumGetRandomSubjectList(String userId, String userType, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/getRandomSubjectList.htm");
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        // Same keys as forumGetPostListForPerson on a different path.
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取关注栏目列表:
     * 
     * @param userId
     *            用户id
     * @param userType
     *            用户类型
     * @param lastDateTime
     *            最后的时间
     */
    public static JsonAsyncHttp forumGetAttentionSubjectList(String userId, String userType, String lastDateTime) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // The path is getNoticeSubjectList, the list form of forumNoticeSubject, even though the
        // method name differs; search by path when tracing it.
        String url = HttpUtil.getApiUrl("/forum/getNoticeSubjectList.htm");
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        // lastDateTime takes the place of lastId for this list.
        hashMap.put("lastDateTime", lastDateTime);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 搜索栏目:
     * 
     * @param userId
     *            用户id
     * @param userType
     *            用户类型
     * @param key
     *            关键字
     * @param lastId
     *            当前页最后的id
     * @param pageSize
     *            要获取的多少行数据
     */
    public static JsonAsyncHttp forumSearchSubject(String userId, String userType, String key, String lastId,
            String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/searchSubject.htm");
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        // key carries the search text, and lastId and pageSize page the results.
        hashMap.put("key", key);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 消息列表
     * 
     * @param userId
     *            用户id
     * @param lastId
     *            最后一条消息的id
     * @param pageSize
     *            页的大小
     */
    public static JsonAsyncHttp usermessageGetUserMessageList(String userId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/usermessage/getUserMessageList.htm");
        hashMap.put("userId", userId);
        // Plain message list; the typed variant adds a type entry and uses a different path.
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 消息列表根据分类
     * 
     * @param userId
     *            用户id
     * @param lastId
     *            最后一条消息的id
     * @param pageSize
     *            页的大小
     * @param type
     *            1消息类型 2通知类型
     */
    public static JsonAsyncHttp usermessageGetUserMessageListByType(String userId, String lastId, String pageSize,
            String type) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/usermessage/getUserMessageListByType.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        // type is "1" for messages and "2" for notices, as text.
        hashMap.put("type", type);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 消息修改相关状态
     * 
     * @param msgId
     *            消息id
     * @param status
     *            状态
     */
    public static JsonAsyncHttp usermessageUpdateMessageById(String msgId, String status) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/usermessage/updateMessageById.htm");
        hashMap.put("msgId", msgId);
        // status is forwarded as text; no status codes are defined in this class.
        hashMap.put("status", status);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 修改用户全部消息状态
     * 
     * @param userId
     *            用户id
     * @param status
     *            状态
     */
    public static JsonAsyncHttp usermessageUpdateAllMessageByUserId(String userId, String status) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/usermessage/updateAllMessageByUserId.htm");
        hashMap.put("userId", userId);
        // Sets one status on all of the user's messages, keyed by userId instead of msgId.
        hashMap.put("status", status);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 批量修改消息状态
     * 
     * @param jsonStr
     *            多个消息id
     * @param status
     *            状态
     */
    public static JsonAsyncHttp usermessageUpdateMessageByIds(String jsonStr, String status) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/usermessage/updateMessageByIds.htm");
        // jsonStr here is the caller's list of message ids, not JSON built in this class, so its
        // format must match what the endpoint expects.
        hashMap.put("jsonStr", jsonStr);
        hashMap.put("status", status);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 查询相关问题
     * 
     * @param query
     *            查询的内容
     */
    public static JsonAsyncHttp medicineSearch(String query) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/search.htm");
        // query is free text. medicineSearchDisease, medicineSearchDrug and medicineSearchOther
        // send the same key to narrower paths.
        hashMap.put("query", query);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 搜索疾病
     * 
     * @param query
     *            查询的内容
     */
    public static JsonAsyncHttp medicineSearchDisease(String query) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/searchDisease.htm");
        // Same single query key as medicineSearch, sent to the disease path.
        hashMap.put("query", query);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 搜索药品
     * 
     * @param query
     *            查询的内容
     */
    public static JsonAsyncHttp medicineSearchDrug(String query) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/searchDrug.htm");
        // Same single query key, sent to the drug path.
        hashMap.put("query", query);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 搜索检查
     * 
     * @param query
     *            查询的内容
     */
    public static JsonAsyncHttp medicineSearchOther(String query) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/searchOther.htm");
        // Same single query key, sent to the check-up path.
        hashMap.put("query", query);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 健康自查
     * 
     * @param gender
     *            性别
     * @param age
     *            年龄
     * @param content
     *            问题描述
     */
    public static JsonAsyncHttp medicineSelfCheck(String gender, String age, String content) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/selfCheck.htm");
        // gender, age and content are all text. age is not parsed, so "30" and "thirty" both pass.
        hashMap.put("gender", gender);
        hashMap.put("age", age);
        hashMap.put("content", content);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 查询相似问题
     * 
     * @param query
     *            查询的内容
     * @param pages
     *            查询第几页
     */
    public static JsonAsyncHttp medicineSimilarProblem(String query, String pages) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/similarProblem.htm");
        hashMap.put("query", query);
        // pages is a page number, not a lastId.
        hashMap.put("pages", pages);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 查看文章内容
     * 
     * @param id
     *            查询文章的id
     */
    public static JsonAsyncHttp medicineGetPaperContent(String id) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/getPaperContent.htm");
        // The key is the bare "id".
        hashMap.put("id", id);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 疾病详情
     * 
     * @param id
     *            疾病id
     */
    public static JsonAsyncHttp medicineDiseaseMore(String id) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/diseaseMore.htm");
        // Same bare "id" key as medicineGetPaperContent; only the path says which kind of id it
        // is.
        hashMap.put("id", id);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 药品详情
     * 
     * @param id
     *            药品id
     */
    public static JsonAsyncHttp medicineDrugMore(String id) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/drugMore.htm");
        // Bare "id" key again, here for a drug.
        hashMap.put("id", id);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 检查详情
     * 
     * @param id
     *            检查id
     */
    public static JsonAsyncHttp medicineCheckUpMore(String id) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/checkUpMore.htm");
        // Bare "id" key again, here for a check-up.
        hashMap.put("id", id);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 新建问题
     * 
     * @param username
     *            用户名
     * @param audioUrl
     *            问题描述的录音地址
     * @param content
     *            问题详细的描述
     * @param imageUrl
     *            描述问题的图片
     * @param gender
     *            性别
     * @param age
     *            年龄
     */
    public static JsonAsyncHttp medicineCreateQusetion(String username, String audioUrl, String content,
            String imageUrl, String gender, String age) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/createQusetion.htm");
        // Six text fields. Audio and image are sent as addresses, so any upload must finish before
        // this call.
        hashMap.put("username", username);
        hashMap.put("audioUrl", audioUrl);
        hashMap.put("content", content);
        hashMap.put("imageUrl", imageUrl);
        hashMap.put("gender", gender);
        hashMap.put("age", age);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加问题
     * 
     * @param username
     *            用户名
     * @param problemId
     *            问题的id
     * @param audioUrl
     *            问题描述的录音地址
     * @param content
     *            问题详细的描述
     * @param imageUrl
     *            描述问题的图片
     * @param gender
     *            性别
     * @param age
     *            年龄
     */
    public static JsonAsyncHttp medicineAddQusetion(String username, String problemId, String audioUrl, String content,
            String imageUrl, String gender, String age) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/addQusetion.htm");
        // problemId ties the added question to an existing one; otherwise the keys match
        // medicineCreateQusetion.
        hashMap.put("username", username);
        hashMap.put("problemId", problemId);
        hashMap.put("audioUrl", audioUrl);
        hashMap.put("content", content);
        hashMap.put("imageUrl", imageUrl);
        hashMap.put("gender", gender);
        hashMap.put("age", age);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 问题的详情
     * 
     * @param problemId
     *            问题的id
     */
    public static JsonAsyncHttp medicineGetAskChunInfo(String problemId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/getAskChunInfo.htm");
        // problemId alone selects the question.
        hashMap.put("problemId", problemId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 问题列表
     * 
     * @param username
     *            用户名
     * @param pages
     *            第几页
     * @param lastId
     *            最后id
     */
    public static JsonAsyncHttp medicineGetAskChunList(String username, String pages, String lastId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/getAskChunList.htm");
        // Both pages and lastId are carried, so the caller supplies a page number and the last id
        // together.
        hashMap.put("username", username);
        hashMap.put("pages", pages);
        hashMap.put("lastId", lastId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 新建问题
     * 
     * @param username
     *            用户名
     * @param audioUrl
     *            问题描述的录音地址
     * @param content
     *            问题详细的描述
     * @param imageUrl
     *            描述问题的图片
     * @param gender
     *            性别
     * @param age
     *            年龄
     */
    public static JsonAsyncHttp medicineCreateQusetionN(String username, String audioUrl, String content,
            String imageUrl, String gender, String age) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/createQusetionN.htm");
        // Same six keys as medicineCreateQusetion; only the path differs.
        hashMap.put("username", username);
        hashMap.put("audioUrl", audioUrl);
        hashMap.put("content", content);
        hashMap.put("imageUrl", imageUrl);
        hashMap.put("gender", gender);
        hashMap.put("age", age);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加问题
     * 
     * @param username
     *            用户名
     * @param problemId
     *            问题的id
     * @param audioUrl
     *            问题描述的录音地址
     * @param content
     *            问题详细的描述
     * @param imageUrl
     *            描述问题的图片
     * @param gender
     *            性别
     * @param age
     *            年龄
     */
    public static JsonAsyncHttp medicineAddQusetionN(String username, String problemId, String audioUrl, String content,
            String imageUrl, String gender, String age) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/addQusetionN.htm");
        // Same keys as medicineAddQusetion, on the N path.
        hashMap.put("username", username);
        hashMap.put("problemId", problemId);
        hashMap.put("audioUrl", audioUrl);
        hashMap.put("content", content);
        hashMap.put("imageUrl", imageUrl);
        hashMap.put("gender", gender);
        hashMap.put("age", age);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 问题的详情
     * 
     * @param problemId
     *            问题的id
     */
    public static JsonAsyncHttp medicineGetAskChunInfoN(String problemId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/getAskChunInfoN.htm");
        // Same key as medicineGetAskChunInfo, on the N path, so N and non-N calls for one problem
        // go to different paths.
        hashMap.put("problemId", problemId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 绑定设备
     * 
     * @param userId
     *            用户id
     * @param puserId
     *            推送的id
     * @param deviceType
     *            设备类型
     * @param appType
     *            应用类型 1 居民 2医生
     */
    public static JsonAsyncHttp pushBind(String userId, String puserId, String deviceType, String appType) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/push/bind.htm");
        // puserId carries the push id, and appType is "1" or "2" as text, both unchecked.
        hashMap.put("userId", userId);
        hashMap.put("puserId", puserId);
        hashMap.put("deviceType", deviceType);
        hashMap.put("appType", appType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 服务详情:
     * 
     * @param serviceId
     *            服务id
     */
    public static JsonAsyncHttp serviceGetServiceInfo(String serviceId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/service/getServiceInfo.htm");
        // serviceId alone selects the service.
        hashMap.put("serviceId", serviceId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取服务内容:
     * 
     * @param serviceObject
     *            服务对象：1、居民 2、医生
     * @param serviceId
     *            服务ID
     */
    public static JsonAsyncHttp serviceGetServiceProCon(String serviceObject, String serviceId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/service/getServiceProCon.htm");
        // serviceObject is "1" or "2" and picks which side's content is requested.
        hashMap.put("serviceObject", serviceObject);
        hashMap.put("serviceId", serviceId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取服务医生
     * 
     * @param serviceId
     *            服务ID
     * @param areaId
     *            地区id
     */
    public static JsonAsyncHttp serviceGetServiceDoctor(String serviceId, String areaId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/service/getServiceDoctor.htm");
        // serviceId and areaId together narrow the doctor list.
        hashMap.put("serviceId", serviceId);
        hashMap.put("areaId", areaId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 服务类别:
     * 
     * @param type
     *            类别：1、居民 2、医生
     */
    public static JsonAsyncHttp serviceGetServiceType(String type) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/service/getServiceType.htm");
        // type is "1" or "2", the same codes as serviceObject.
        hashMap.put("type", type);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取增值服务:
     * 
     * @param areaId
     *            地区区域id
     * @param serviceTypeId
     *            增值服务类别
     */
    public static JsonAsyncHttp serviceGetIncreeService(String areaId, String serviceTypeId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/service/getIncreeService.htm");
        // areaId and serviceTypeId both go in unchecked.
        hashMap.put("areaId", areaId);
        hashMap.put("serviceTypeId", serviceTypeId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取公共服务:
     */
    public static JsonAsyncHttp serviceGetPublicService() {
        // No input; an empty map keeps the usual call shape.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/service/getPublicService.htm");
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取医生的全部服务:
     * 
     * @param doctorId
     *            医生id
     */
    public static JsonAsyncHttp serviceGetAllService(String doctorId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/service/getAllService.htm");
        // doctorId alone selects the doctor.
        hashMap.put("doctorId", doctorId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 增值服务绑定:
     * 
     * @param userId
     *            用户id
     * @param serviceIds
     *            服务id
     */
    public static JsonAsyncHttp serviceAddUserService(String userId, String serviceIds) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/service/addUserService.htm");
        hashMap.put("userId", userId);
        // serviceIds may hold several ids in one string; nothing splits it here.
        hashMap.put("serviceIds", serviceIds);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /***
     * 获取公共服务包（服务列表+公共的绑定服务）:
     * 
     * @param userId
     *            用户id
     */
    public static JsonAsyncHttp serviceGetPublicServeByResidentId(String userId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/service/getPublicServeByResidentId.htm");
        // A single userId entry, with no paging keys.
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据时间,获取预约订单量:
     * 
     * @param doctorId
     *            医生id
     * @param reserveDate
     *            预约日期
     * @param serviceId
     *            服务ID
     */
    public static JsonAsyncHttp orderGetOrderNumsByTime(String doctorId, String reserveDate, String serviceId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/order/getOrderNumsByTime.htm");
        hashMap.put("doctorId", doctorId);
        // reserveDate is passed in whatever form the caller uses; there is no date parsing here.
        hashMap.put("reserveDate", reserveDate);
        hashMap.put("serviceId", serviceId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 判定是否选择预约时间:
     * 
     * @param serviceObject
     *            服务对象：1、居民 2、医生
     * @param doctorId
     *            医生id
     * @param reserveDate
     *            预约日期
     * @param reserveTime
     *            预约时段
     */
    public static JsonAsyncHttp orderIsChooseReserveTime(String serviceObject, String doctorId, String reserveDate,
            String reserveTime) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/order/isChooseReserveTime.htm");
        hashMap.put("serviceObject", serviceObject);
        hashMap.put("doctorId", doctorId);
        // reserveDate and reserveTime are separate text entries.
        hashMap.put("reserveDate", reserveDate);
        hashMap.put("reserveTime", reserveTime);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加服务订单:
     * 
     * @param infoHashMap
     *            serviceId:服务id doctorId:医生id userId:用户id
     *            reserveDate:预约日期 reserveTime:预约时段 useType:账户选择 address:上门地址 phoneNo:联系号码
     *            archivesInfo:档案信息 name:患者姓名 archivesId:档案id
     *            serviceObject:服务对象：1、居民 2、医生
     */
    public static JsonAsyncHttp orderAddOrderInfo(HashMap<String, String> infoHashMap) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/order/addOrderInfo.htm");
        // Order fields are copied as given; nothing checks that serviceId or doctorId is present.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取我的订单列表:
     * 
     * @param userId
     *            用户id
     * @param lastId
     *            上一页的最后id
     * @param pageSize
     *            每页的行数
     */
    public static JsonAsyncHttp orderGetOrderByResidentId(String userId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/order/getOrderByResidentId.htm");
        hashMap.put("userId", userId);
        // Resident-side order list; the doctor side uses orderGetOrderByDoctorId.
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 查询服务订单详细信息:
     * 
     * @param orderId
     *            订单id
     */
    public static JsonAsyncHttp orderGetOrderInfo(String orderId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/order/getOrderInfo.htm");
        // orderId alone selects the order.
        hashMap.put("orderId", orderId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 完成或取消服务订单:
     * 
     * @param orderId
     *            订单id
     * @param status
     *            2:已完成 3:已取消
     */
    public static JsonAsyncHttp orderFinishOrCancelOrder(String orderId, String status) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/order/finishOrCancelOrder.htm");
        // status "2" completes and "3" cancels. One path serves both, so the status value alone
        // decides the action.
        hashMap.put("orderId", orderId);
        hashMap.put("status", status);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加评论和打分:
     * 
     * @param infoHashMap
     *            orderId:订单id userId:用户id content:回复内容 isAnonymity:是否匿名(0 =
     *            没有匿名， 1 = 匿名) score:打分 serviceAttitude:服务态度
     *            medialSkills:相关技能
     */
    public static JsonAsyncHttp orderAddOrderReviews(HashMap<String, String> infoHashMap) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/order/addOrderReviews.htm");
        // Review fields are copied as given; score and isAnonymity stay text.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取订单待服务列表:
     * 
     * @param userId
     *            医生id
     * @param lastId
     *            上一页的最后id
     * @param pageSize
     *            每页的行数
     */
    public static JsonAsyncHttp orderGetOrderByDoctorId(String userId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/order/getOrderByDoctorId.htm");
        hashMap.put("userId", userId);
        // userId holds a doctor id here.
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据月份，获取订单类型:
     * 
     * @param userId
     *            医生id
     * @param reserveYearMonth
     *            预约的年月
     */
    public static JsonAsyncHttp orderGetServiceTypeOrder(String userId, String reserveYearMonth) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/order/getServiceTypeOrder.htm");
        hashMap.put("userId", userId);
        // reserveYearMonth is text, in whatever form the caller gives.
        hashMap.put("reserveYearMonth", reserveYearMonth);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据医生，时间，服务内容 三个筛选条件，获取订单列表:
     * 
     * @param userId
     *            医生id
     * @param dateTime
     *            时间
     * @param serviceTypeId
     *            服务类型id
     * @param lastId
     *            上一页的最后id
     * @param pageSize
     *            每页的行数
     */
    public static JsonAsyncHttp orderGetOrderByDocTypeDate(String userId, String dateTime, String serviceTypeId,
            String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/order/getOrderByDocTypeDate.htm");
        hashMap.put("userId", userId);
        hashMap.put("dateTime", dateTime);
        // Three filters plus paging, as five flat entries.
        hashMap.put("serviceTypeId", serviceTypeId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 服务完成统计
     * 
     * @param userId
     *            医生id
     * @param dateTime
     *            时间
     */
    public static JsonAsyncHttp orderFinishOrder(String userId, String dateTime) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/order/finishOrder.htm");
        hashMap.put("userId", userId);
        // dateTime selects the period to count.
        hashMap.put("dateTime", dateTime);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 订单统计
     * 
     * @param userId
     *            医生id
     * @param reserveYearMonth
     *            预约的年月
     */
    public static JsonAsyncHttp orderGetOrderStatistics(String userId, String reserveYearMonth) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/order/getOrderStatistics.htm");
        hashMap.put("userId", userId);
        // Same keys as orderGetServiceTypeOrder on a different path.
        hashMap.put("reserveYearMonth", reserveYearMonth);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据服务ID获取口碑列表:
     * 
     * @param doctorId
     *            医生id
     * @param serviceId
     *            服务id
     * @param lastId
     *            上一页的最后id
     * @param pageSize
     *            每页的行数
     */
    public static JsonAsyncHttp orderGetOrderReviewsByDsId(String doctorId, String serviceId, String lastId,
            String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/order/getOrderReviewsByDsId.htm");
        hashMap.put("doctorId", doctorId);
        hashMap.put("serviceId", serviceId);
        // doctorId and serviceId plus the paging keys.
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 身体体检数据录入:
     * 
     * @param infoHashMap
     *            recordDate:录入日期 typeId:类别id ( 1血压 2脉搏 3血氧 4血糖 5体重 6血压(下限) )
     *            value:数值 tag:0餐前、1餐后
     */
    public static JsonAsyncHttp healthAddHealthItem(HashMap<String, String> infoHashMap) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/health/addHealthItem.htm");
        // Measurement fields are copied as given; typeId and tag stay text, and a map without
        // recordDate is still sent.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 身体体检数据列表:
     * 
     * @param userId
     *            用户id
     * @param recordDate
     *            记录日期(为空则查询整月记录，已经选择某天的话，则查询单天的记录)
     * @param typeId
     *            类别id( 1血压 2脉搏 3血氧 4血糖 5体重 6血压(下限) ),
     * @param lastId
     *            最后id
     * @param pageSize
     *            页的大小
     */
    public static JsonAsyncHttp healthGetHealthItem(String userId, String recordDate, String typeId, String lastId,
            String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/health/getHealthItem.htm");
        hashMap.put("userId", userId);
        // An empty recordDate is carried as an empty string, which the Javadoc ties to a
        // whole-month query.
        hashMap.put("recordDate", recordDate);
        hashMap.put("typeId", typeId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 身体体检数据录入删除:
     * 
     * @param healthId
     *            健康数据id
     */
    public static JsonAsyncHttp healthDeleteHealthItem(String healthId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/health/deleteHealthItem.htm");
        // healthId alone selects the entry to delete.
        hashMap.put("healthId", healthId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取对应指标专业建议内容:
     * 
     * @param objectType
     *            对象类别 1 居民 2医生
     * @param userId
     *            用户id
     * @param tagCode
     *            指标ＣＯＤＥ
     */
    public static JsonAsyncHttp healthGetHealthProCon(String objectType, String userId, String tagCode) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/health/getHealthProCon.htm");
        hashMap.put("objectType", objectType);
        hashMap.put("userId", userId);
        // objectType is "1" or "2", and tagCode names the indicator.
        hashMap.put("tagCode", tagCode);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 健康科普:
     * 
     * @param userId
     *            用户id
     * @param type
     *            类型
     */
    public static JsonAsyncHttp healthGetHealthLiteracyList(String userId, String type) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/health/getHealthLiteracyList.htm");

        // userId and type are wrapped into jsonStr rather than sent flat.
        JSONObject json = new JSONObject();
        json.put("userId", userId);
        json.put("type", type);
        String jsonStr = json.toJSONString();

        // The map holds only this entry.
        hashMap.put("jsonStr", jsonStr);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加一般咨询:
     * 
     * @param infoHashMap
     *            userId:用户id chunType:类型：0人工、1机器 content:内容 accessory:附件地址 picUrl:图片地址
     *            voiceTime:语音时间长 areaId:从属地区，若是人工必填
     */
    public static JsonAsyncHttp askAddAsk(HashMap<String, String> infoHashMap) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/addAsk.htm");
        // chunType "0" or "1" picks human or machine. The Javadoc requires areaId for "0", but
        // nothing here checks it.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加一般咨询追问:
     * 
     * @param infoHashMap
     *            userId:用户id askId:签约咨询id content:内容 picUrl:图片地址( 该项不用填写 )
     *            accessory:附件内容 voiceTime:音频时间长 audioUrl:音频地址 chunType:类型：0人工、1机器 play:录音是否播放过，默认0
     */
    public static JsonAsyncHttp askAddAsked(HashMap<String, String> infoHashMap) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/addAsked.htm");
        // Entries are copied as given. A default for play is not filled in here, so a missing play
        // key stays missing.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取咨询
     * 
     * @param userId
     *            用户id
     * @param lastId
     *            上一页的最后id
     * @param pageSize
     *            每页的行数
     * @param chunType
     *            类型：0人工、1机器
     */
    public static JsonAsyncHttp askGetAsk(String userId, String lastId, String pageSize, String chunType) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/getAsk.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        // chunType filters the list by human or machine asks.
        hashMap.put("chunType", chunType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取咨询详细
     * 
     * @param askId
     *            签约咨询id
     * @param lastId
     *            上次的id
     * @param pageSize
     *            每页的行数
     */
    public static JsonAsyncHttp askGetAskInfoList(String askId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/getAskInfoList.htm");
        hashMap.put("askId", askId);
        hashMap.put("lastId", lastId);
        // Paging keys for the message list of one ask.
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 咨询回复:
     * 
     * @param infoHashMap
     *            userId:用户id askId:签约咨询id content:内容 picUrl:图片地址( 该项不用填写 )
     *            accessory:附件内容 voiceTime:音频时间长 audioUrl:音频地址 audioTime:音频时间长
     *            audioContent:音频内容 answerType:0正常的回复，1-机器回复 type:类型：1、用户回复 2、医生回复
     *            checkStatus:审核状态：1就诊人、0用户
     */
    public static JsonAsyncHttp askAddAskReviews(HashMap<String, String> infoHashMap) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/addAskReviews.htm");
        // Review fields are copied as given; type and answerType are not checked.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /***
     * 获取入站消息（包含音频）
     * 
     * @param userId
     *            用户id
     * @param type
     *            类型
     * @param serviceId
     *            服务id
     * @param lastId
     *            最后id
     * @param pageSize
     *            页大小
     */
    public static JsonAsyncHttp askGetReviews(String userId, String type, String serviceId, String lastId,
            String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/getReviews.htm");
        hashMap.put("userId", userId);
        hashMap.put("type", type);
        // Five flat entries; type and serviceId narrow the list.
        hashMap.put("serviceId", serviceId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取医院科室:
     * 
     * @param areaId
     *            所属地区id
     */
    public static JsonAsyncHttp askGetHospitalDepart(String areaId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/getHospitalDepart.htm");
        // Same areaId key as doctorGetHospitalDepart, on the /ask path.
        hashMap.put("areaId", areaId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取科室医生:
     * 
     * @param areaId
     *            所属地区id
     * @param departId
     *            科室id ( 该项不传的话则取所有的 )
     */
    public static JsonAsyncHttp askGetDoctor(String areaId, String departId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/getDoctor.htm");
        hashMap.put("areaId", areaId);
        // The departId key is always put, even when null or empty, so this method gives no way to
        // leave it out entirely.
        hashMap.put("departId", departId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 删除自问自答（智能咨询）
     * 
     * @param askId
     *            咨询id
     * @param type
     *            删除类型：0 真删除 1 伪删除
     */
    public static JsonAsyncHttp askDeleteAsk(String askId, String type) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/deleteAsk.htm");
        hashMap.put("askId", askId);
        // type "0" or "1" chooses a real or a soft delete.
        hashMap.put("type", type);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 修改播放状态:
     * 
     * @param receiveId
     *            接收id
     */
    public static JsonAsyncHttp askModifyPlayStatus(String receiveId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/modifyPlayStatus.htm");
        // receiveId alone identifies the record whose play status changes.
        hashMap.put("receiveId", receiveId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加咨询接收:
     * 
     * @param infoHashMap
     *            userId:用户id askId:签约咨询id content:内容 picUrl:图片地址 ( 该项不用填写 )
     *            voiceUrl:音频地址 videoUrl:视频地址
     */
    public static JsonAsyncHttp askDoctorReceiveAsk(HashMap<String, String> infoHashMap) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/doctor/receiveAsk.htm");
        // Same documented keys as signDoctorreceiveAsk, on /ask/doctor.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 关闭咨询:
     * 
     * @param askId
     *            咨询id
     * @param userId
     *            用户id
     */
    public static JsonAsyncHttp askDoctorAskShut(String askId, String userId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/doctor/askShut.htm");
        // Same keys as signDoctoraskShut, on /ask/doctor.
        hashMap.put("askId", askId);
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 查看接收的咨询列表
     * 
     * @param userId
     *            用户id
     * @param lastId
     *            上一页的最后id
     * @param pageSize
     *            每页的行数
     */
    public static JsonAsyncHttp askDoctorGetAsk(String userId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/doctor/getAsk.htm");
        hashMap.put("userId", userId);
        // Doctor-side list of received asks.
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取对话内容
     * 
     * @param askId
     *            签约咨询id
     * @param lastId
     *            上次的id
     * @param pageSize
     *            每页的行数
     */
    public static JsonAsyncHttp askDoctorGetAskInfoList(String askId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/doctor/getAskInfoList.htm");
        hashMap.put("askId", askId);
        // Doctor-side message list, with the same paging keys.
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取咨询评价
     * 
     * @param userId
     *            用户id
     * @param askId
     *            签约咨询id
     */
    public static JsonAsyncHttp askDoctorGetAskReviews(String userId, String askId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/doctor/getAskReviews.htm");
        hashMap.put("userId", userId);
        // userId and askId together select the reviews.
        hashMap.put("askId", askId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 宣教视频列表:
     * 
     * @param areaId
     *            地区id
     * @param lastId
     *            最后id
     * @param pageSize
     *            页大小
     */
    public static JsonAsyncHttp trainGetTrainList(String areaId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/train/getTrainList.htm");

        // The three values are wrapped into jsonStr, unlike most list calls in the class.
        JSONObject json = new JSONObject();
        json.put("areaId", areaId);
        json.put("lastId", lastId);
        json.put("pageSize", pageSize);
        String jsonStr = json.toJSONString();

        // The map holds this single entry.
        hashMap.put("jsonStr", jsonStr);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 群聊咨询列表:
     * 
     * @param userId
     *            用户id
     * @param lastId
     *            最后id
     * @param pageSize
     *            页大小
     */
    public static JsonAsyncHttp groupAskGetGroupAskList(String userId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/groupAsk/getGroupAskList.htm");

        // Wrapped into jsonStr like trainGetTrainList.
        JSONObject json = new JSONObject();
        json.put("userId", userId);
        json.put("lastId", lastId);
        json.put("pageSize", pageSize);
        String jsonStr = json.toJSONString();

        hashMap.put("jsonStr", jsonStr);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 群聊咨询详细页:
     * 
     * @param userId
     *            用户id
     * @param groupAskId
     *            群聊咨询id
     * @param lastId
     *            最后id
     * @param pageSize
     *            页大小
     */
    public static JsonAsyncHttp groupAskGetGroupAskInfoList(String userId, String groupAskId, String lastId,
            String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/groupAsk/getGroupAskInfoList.htm");

        // The four values are wrapped into one JSON text.
        JSONObject json = new JSONObject();
        json.put("userId", userId);
        json.put("groupAskId", groupAskId);
        json.put("lastId", lastId);
        json.put("pageSize", pageSize);
        String jsonStr = json.toJSONString();

        hashMap.put("jsonStr", jsonStr);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 群聊咨询发送:
     * 
     * @param userId
     *            用户id
     * @param content
     *            消息内容
     * @param sendObject
     *            组成员
     */
    public static JsonAsyncHttp groupAskAddGroupAsk(String userId, String content, String sendObject) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/groupAsk/addGroupAsk.htm");

        // sendObject is carried inside the JSON text rather than as a flat key.
        JSONObject json = new JSONObject();
        json.put("userId", userId);
        json.put("content", content);
        json.put("sendObject", sendObject);
        String jsonStr = json.toJSONString();

        hashMap.put("jsonStr", jsonStr);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 群聊咨询回复:
     * 
     * @param infoHashMap
     *            acceptorId:接收对象 accessory:附件地址 voiceTime:音频时间长度 voiceUrl:音频路径
     */
    public static JsonAsyncHttp groupAskAddGroupAsked(HashMap<String, String> infoHashMap) {
        // Unlike the other map-taking methods, the caller's map goes to
        // HttpUtil.getRealHashMapJSON and its result is used. No null or empty check happens here
        // first.
        HashMap<String, String> hashMap = HttpUtil.getRealHashMapJSON(infoHashMap);
        String url = HttpUtil.getApiUrl("/groupAsk/addGroupAsked.htm");
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 群聊咨询播放状态修改:
     * 
     * @param receiveId
     *            接收id
     * @param userId
     *            用户id
     */
    public static JsonAsyncHttp groupAskModifyPlayStatus(String receiveId, String userId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/groupAsk/modifyPlayStatus.htm");

        // receiveId and userId are wrapped into jsonStr, unlike askModifyPlayStatus, which sends
        // receiveId flat.
        JSONObject json = new JSONObject();
        json.put("receiveId", receiveId);
        json.put("userId", userId);
        String jsonStr = json.toJSONString();

        hashMap.put("jsonStr", jsonStr);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 患者随访列表:
     * 
     * @param userId
     *            医生ＩＤ
     * @param lastId
     *            最后id
     * @param pageSize
     *            页大小
     */
    public static JsonAsyncHttp flupGetFollowupList(String userId, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/flup/getFollowupList.htm");

        // Wrapped into jsonStr, as in the other JSON-wrapped list calls.
        JSONObject json = new JSONObject();
        json.put("userId", userId);
        json.put("lastId", lastId);
        json.put("pageSize", pageSize);
        String jsonStr = json.toJSONString();

        hashMap.put("jsonStr", jsonStr);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 随访添加：
     * 
     * @param jsonStr
     *            JSON串数据：
     *            userId-用户id、 remindType-复检提醒类型、 remindTime-复检提醒时间、
     *            doctorPhone-复检医生电话、 doctorName-复检医生姓名、 operators-复检经办人、
     *            doctorInfo-医生留言信息
     */
    public static JsonAsyncHttp flupAddFollowup(String jsonStr) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // jsonStr is put before the URL is resolved. The order does not matter because the two
        // steps do not depend on each other, and the JSON itself is built by the caller.
        hashMap.put("jsonStr", jsonStr);
        String url = HttpUtil.getApiUrl("/flup/addFollowup.htm");
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取随访详情:
     * 
     * @param flupId
     *            随访id
     * @param userId
     *            用户id
     */
    public static JsonAsyncHttp flupGetFollowupInfo(String flupId, String userId) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/flup/getFollowupInfo.htm");

        // flupId and userId are wrapped into jsonStr.
        JSONObject json = new JSONObject();
        json.put("flupId", flupId);
        json.put("userId", userId);
        String jsonStr = json.toJSONString();

        hashMap.put("jsonStr", jsonStr);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 签约居民,查询筛选:
     * 
     * @param key
     *            关键字
     * @param lastId
     *            最后id
     * @param pageSize
     *            页大小
     */
    public static JsonAsyncHttp searchResidentList(String key, String lastId, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // The path is under /doctor/manage even though the method name has no such prefix, and no
        // userId is carried.
        String url = HttpUtil.getApiUrl("/doctor/manage/searchResidentList.htm");
        hashMap.put("key", key);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

}
