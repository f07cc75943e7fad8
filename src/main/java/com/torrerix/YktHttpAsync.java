/*
 * Builds the request for each client API call of a resident and doctor health app, as static
 * methods that each return a JsonAsyncHttp. Each method resolves a relative endpoint path through
 * HttpUtil.getApiUrl, gathers its string arguments into a parameter map and passes URL and map to
 * HttpUtil.getHttpClientAsync, returning that result unchanged. Parameters take one of three
 * shapes: separate map keys, a caller-supplied map copied in whole, or fastjson-serialized into a
 * single jsonStr entry. The login, logout, registration and code-verification calls also pass the
 * map through HttpUtil.putPhoneInfo before sending. The class holds no fields, so calls share no
 * state and need no set-up order on the client side.
 */
package com.torrerix;

import base.library.baseioc.https.asynchttp.JsonAsyncHttp;

import com.alibaba.fastjson.JSONObject;

import config.http.HttpUtil;

import java.util.HashMap;

/**
 * 异步http请求工具类
 *
 */
public class YktHttpAsync {

    /**
     * 用户心跳，app保持在线url地址
     *
     * @param userId
     * @param userType
     * @param areaId
     * @return
     */
    public static JsonAsyncHttp userHeartbeat(String userId, String userType, String areaId) {
        // The three identity values go out as separate form keys, with no checks on them here. A
        // null userId is stored as a null map value, and how it is encoded is left to
        // HttpUtil.getHttpClientAsync. The JsonAsyncHttp is returned exactly as that helper
        // produced it, so any callback wiring is the caller's job.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/user/heartbeat.htm");
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        hashMap.put("areaId", areaId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**********************************************
     * 居民
     *********************************************/
    /**
     * @param account
     * @param password
     * @return
     */
    public static JsonAsyncHttp residentLogin(String account, String password) {
        // The credentials are stored under the keys account and password before device information
        // is merged in. If HttpUtil.putPhoneInfo ever wrote one of those same key names, its value
        // would replace the caller's, because HashMap.put overwrites an existing key.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/login.htm");
        hashMap.put("account", account);
        hashMap.put("password", password);
        // The device details join the same flat map, so they reach the server as form fields
        // beside account and password rather than as a nested object.
        HttpUtil.putPhoneInfo(hashMap);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * @param userId
     * @return
     */
    public static JsonAsyncHttp residentGetUserInfo(String userId) {
        // This lookup sends the single key userId. Unlike the login call it attaches no device
        // information, so the form holds exactly one entry.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getUserInfo.htm");
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 手机号码是否已注册
     *
     * @param phoneNo
     * @return
     */
    public static JsonAsyncHttp residentIsExistPhoneNo(String phoneNo) {
        // The phone number is sent exactly as given, with no trimming or format check. A leading
        // space therefore makes a different request than the bare number.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/isExistPhoneNo.htm");
        hashMap.put("phoneNo", phoneNo);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 用户获取手机短信验证码
     *
     * @param phoneNo
     * @param codeType
     * @return
     */
    public static JsonAsyncHttp residentGetVerifyCode(String phoneNo, String codeType) {
        // codeType is passed through unchanged and its range is not limited here. The key is
        // always present, with a null value if the caller passes null. doctorGetVerifyCode, by
        // contrast, sends phoneNo alone.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getVerifyCode.htm");
        hashMap.put("phoneNo", phoneNo);
        hashMap.put("codeType", codeType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 居民注册信息录入
     *
     * @param jsonStr
     * @return
     */
    public static JsonAsyncHttp residentRegisterInfo(String jsonStr) {
        // The registration data arrives already serialized in jsonStr, so this method does no JSON
        // work. The caller owns building that string, and malformed JSON is only noticed by
        // whatever parses it on the server.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/registerInfo.htm");
        hashMap.put("jsonStr", jsonStr);
        // The device details are added as top-level siblings of jsonStr, not inside the caller's
        // JSON string, so that string never carries them.
        HttpUtil.putPhoneInfo(hashMap);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 验证码验证
     *
     * @param phoneNo
     * @param verifyCode
     * @return
     */
    public static JsonAsyncHttp residentVerifyVerifyCode(String phoneNo, String verifyCode) {
        // phoneNo and verifyCode are sent as separate fields here. residentVerifyVerifyCodeLogin
        // and residentVerifyVerifyCodeCheck wrap the same two values into one jsonStr entry
        // instead, so the three calls are not interchangeable on the wire.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/verifyVerifyCode.htm");
        hashMap.put("phoneNo", phoneNo);
        hashMap.put("verifyCode", verifyCode);
        HttpUtil.putPhoneInfo(hashMap);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 验证码验证登陆
     *
     * @param phoneNo
     * @param verifyCode
     * @return
     */
    public static JsonAsyncHttp residentVerifyVerifyCodeLogin(String phoneNo, String verifyCode) {
        // Both inputs are serialized into one JSON object and sent as the single field jsonStr.
        // For example, phoneNo "123" and verifyCode "456" give
        // {"phoneNo":"123","verifyCode":"456"}, though key order is not fixed by this code.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/verifyVerifyCodeLogin.htm");

        JSONObject jsonObject = new JSONObject();
        // fastjson's toJSONString leaves out keys whose value is null by default. A null
        // verifyCode therefore yields {"phoneNo":"123"}, with no null entry.
        jsonObject.put("phoneNo", phoneNo);
        jsonObject.put("verifyCode", verifyCode);
        String jsonStr = jsonObject.toJSONString();

        hashMap.put("jsonStr", jsonStr);
        // The device details are added after jsonStr as top-level form fields, outside the JSON
        // string. The server receives both shapes in one request.
        HttpUtil.putPhoneInfo(hashMap);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 验证码验证
     *
     * @param phoneNo
     * @param verifyCode
     * @return
     */
    public static JsonAsyncHttp residentVerifyVerifyCodeCheck(String phoneNo, String verifyCode) {
        // The body is built exactly as in residentVerifyVerifyCodeLogin, including the top-level
        // device details. The endpoint path is the only difference between the two methods.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/verifyVerifyCodeCheck.htm");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phoneNo", phoneNo);
        jsonObject.put("verifyCode", verifyCode);
        String jsonStr = jsonObject.toJSONString();

        hashMap.put("jsonStr", jsonStr);
        HttpUtil.putPhoneInfo(hashMap);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 用户设置密码
     *
     * @param phoneNo
     * @param password
     * @return
     */
    public static JsonAsyncHttp residentSetPwd(String phoneNo, String password) {
        // phoneNo and password are wrapped into one jsonStr entry. Unlike the verification calls,
        // no device information is added, so the form carries exactly one key. Nothing here
        // requires a code check to have happened first.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/setPwd.htm");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phoneNo", phoneNo);
        jsonObject.put("password", password);
        String jsonStr = jsonObject.toJSONString();
        hashMap.put("jsonStr", jsonStr);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 居民修改密码
     *
     * @param userId
     * @param oldPassword 原始密码
     * @param password
     * @return
     */
    public static JsonAsyncHttp residentModifyPwd(String userId, String oldPassword, String password) {
        // userId, oldPassword and password are sent as three flat keys. The old and new values are
        // not compared here, so identical strings are still sent.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/modifyPwd.htm");
        hashMap.put("userId", userId);
        hashMap.put("oldPassword", oldPassword);
        hashMap.put("password", password);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 用户信息修改
     *
     * @param userId
     * @param key
     * @param keyValue
     * @return
     */
    public static JsonAsyncHttp residentModifyInfo(String userId, String key, String keyValue) {
        // This is a generic single-field update: key names the profile field and keyValue holds
        // its new value, both as opaque strings. Changing several fields therefore takes several
        // calls. For example, key "nickName" with keyValue "A" is one request.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/modifyInfo.htm");
        hashMap.put("userId", userId);
        hashMap.put("key", key);
        hashMap.put("keyValue", keyValue);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 居民修改社区信息
     *
     * @param userId
     * @param areaId
     * @param areaName
     * @return
     */
    public static JsonAsyncHttp residentModifyArea(String userId, String areaId, String areaName) {
        // areaId and areaName travel together and are not checked against each other here. A pair
        // that does not match reaches the server unchanged.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/modifyArea.htm");
        hashMap.put("userId", userId);
        hashMap.put("areaId", areaId);
        hashMap.put("areaName", areaName);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 用户修改标签
     *
     * @param userId
     * @param tagIds
     * @param tagNames
     * @return
     */
    public static JsonAsyncHttp residentModifyTags(String userId, String tagIds, String tagNames) {
        // tagIds and tagNames are two parallel strings. Keeping their items in the same count and
        // order is the caller's job, because this method only copies them into the map.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/modifyTags.htm");
        hashMap.put("userId", userId);
        hashMap.put("tagIds", tagIds);
        hashMap.put("tagNames", tagNames);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取当前注册用户签约信息
     *
     * @param userId
     * @param lastId
     * @param pageSize
     * @return
     */
    public static JsonAsyncHttp residentGetNotes(String userId, String lastId, String pageSize) {
        // This uses cursor paging: lastId marks where the previous page ended and pageSize is the
        // number of rows wanted. Both are strings, so non-numeric text such as "abc" is not
        // rejected before the request is built.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getNotes.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取用户签约留言的基本信息
     *
     * @param notesId
     * @return
     */
    public static JsonAsyncHttp residentGetNotesInfo(String notesId) {
        // The note identifier is sent under the key notesId exactly as given.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getNotesInfo.htm");
        hashMap.put("notesId", notesId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 用户增加签约留言
     *
     * @param userId
     * @param describe
     * @return
     */
    public static JsonAsyncHttp residentAddNotes(String userId, String describe) {
        // The free text in describe becomes a raw form value, with no length limit or trimming
        // applied here. The userId key links the note to its owner.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/addNotes.htm");
        hashMap.put("userId", userId);
        hashMap.put("describe", describe);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取健康相册的分类
     *
     * @return
     */
    public static JsonAsyncHttp residentGetPicType() {
        // There are no arguments, so the map stays empty. An empty map rather than null is still
        // passed to HttpUtil.getHttpClientAsync, which is the convention every parameterless call
        // here follows.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getPicType.htm");
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取健康相册
     *
     * @param userId
     * @param typeId
     * @param lastId
     * @param pageSize
     * @return
     */
    public static JsonAsyncHttp residentGetPic(String userId, String typeId, String lastId, String pageSize) {
        // The album is filtered by typeId and paged with the same lastId and pageSize pair as the
        // other lists. All four keys are always present, even when some are null.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getPic.htm");
        hashMap.put("userId", userId);
        hashMap.put("typeId", typeId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取健康相册明细
     *
     * @param picId
     * @return
     */
    public static JsonAsyncHttp residentGetPicInfo(String picId) {
        // Only picId is sent, under the key picId, unchanged.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getPicInfo.htm");
        hashMap.put("picId", picId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加健康相册图片
     *
     * @param infoHashMap
     * String userId 用户标识(必须)<br/>
     * String describe 描述(必须)<br/>
     * String locInfo 地址定位(可为空)<br/>
     * String picture 图片内容(必须)<br/>
     * String picDate 配图时间，格式yyyy-mm-dd(必须)<br/>
     * String typeArr 分类json数组字符串(必须)<br/>
     * typeArr：value 分类标识 key 分类名称<br/>
     * String points 健康点分类json数组字符串(不为必须)<br/>
     * points：value 健康点标识 key 健康点名称<br/>
     * String fields 医院科室json数组字符串(可为空)<br/>
     * fields :value 科室标识 key 科室名称<br/>
     * @return
     */
    public static JsonAsyncHttp residentAddPic(HashMap<String, String> infoHashMap) {
        // The caller's entries are copied into a new map rather than the caller's map being passed
        // on, so later edits to infoHashMap do not reach this request. The keys described above
        // are not checked for presence here.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/addPic.htm");
        // A null or empty infoHashMap skips the copy, because putAll(null) would throw a
        // NullPointerException. The request then goes out with an empty parameter map instead of
        // failing locally.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取家庭成员列表
     *
     * @param userId：当前用户标识
     * @return
     */
    public static JsonAsyncHttp residentGetFamilyMember(String userId) {
        // The form holds the single key userId, the owner whose family members are listed.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getFamilyMember.htm");
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取家庭成员详情
     *
     * @param memberId：家庭成员标识
     * @return
     */
    public static JsonAsyncHttp residentGetFamilyMemberInfo(String memberId) {
        // A member is identified here under the key memberId. residentDeleteFamilyMember and
        // residentModifyFamilyMember use residentId for the same kind of identifier, so the key
        // name depends on the endpoint.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getFamilyMemberInfo.htm");
        hashMap.put("memberId", memberId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加家庭成员信息
     *
     * @param infoHashMap
     * String userId：当前用户标识<br/>
     * String userName：当前用户姓名<br/>
     * String battleArray：谱系，ICD10编码json数组字符串<br/>
     * battleArray：value ICD10编码 key 谱系描述<br/>
     * String emergencyPhoneNo：紧急联系人，如果当前用户已注册则可为空<br/>
     * String identifyCard：健康卡号，领了相应卡则必须<br/>
     * String realName：人员姓名，不为必须<br/>
     * String dateBirth：出生日期 yyyy-mm-dd，不为必须<br/>
     * String sex：性别，不为必须<br/>
     * String minorityId：民族编码<br/>
     * String minorityName：民族名称<br/>
     * String bloodType：血型，不为必须(1:A型 2:B型 3:O型 4:AB型 5:RH型 6:其他)<br/>
     * String foodHabit：饮食习惯（1:嗜甜 2:嗜咸 3:嗜辣 4:食不定时 5:饮食无规律 6:嗜盐 7:嗜肉 8:其他），不为必须<br/>
     * String smokeWay：吸烟，不为必须（1:吸烟 2:不吸烟 3:偶尔）<br/>
     * String smokeNum：吸烟数量，不为必须<br/>
     * String drinkWay：饮酒，不为必须（1:饮酒 2:不饮酒 3:偶尔）<br/>
     * String drinkNum：饮酒数量，不为必须<br/>
     * @return
     */
    public static JsonAsyncHttp residentAddFamilyMember(HashMap<String, String> infoHashMap) {
        // This uses the same copy pattern as residentAddPic. Coded fields such as bloodType,
        // foodHabit or smokeWay are forwarded as the given strings, with no range check, so "9"
        // for bloodType is sent as is.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/addFamilyMember.htm");
        // Null or empty input leaves the map empty and avoids the NullPointerException that putAll
        // raises on null.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 修改家庭成员信息
     *
     * @param infoHashMap
     * String residentId：家庭成员标识<br/>
     * String realName：人员姓名，不为必须<br/>
     * String dateBirth：出生日期 yyyy-mm-dd，不为必须<br/>
     * String sex：性别，不为必须<br/>
     * String minorityId：民族编码<br/>
     * String minorityName：民族名称<br/>
     * String bloodType：血型，不为必须(1:A型 2:B型 3:O型 4:AB型 5:RH型 6:其他)<br/>
     * String foodHabit：饮食习惯（1:嗜甜 2:嗜咸 3:嗜辣 4:食不定时 5:饮食无规律 6:嗜盐 7:嗜肉 8:其他），不为必须<br/>
     * String smokeWay：吸烟，不为必须（1:吸烟 2:不吸烟 3:偶尔）<br/>
     * String smokeNum：吸烟数量，不为必须<br/>
     * String drinkWay：饮酒，不为必须（1:饮酒 2:不饮酒 3:偶尔）<br/>
     * String drinkNum：饮酒数量，不为必须<br/>
     * @return
     */
    public static JsonAsyncHttp residentModifyFamilyMember(HashMap<String, String> infoHashMap) {
        // Edits use the same copy pattern. The target member is identified only by the residentId
        // entry inside infoHashMap, so a map without it still produces a request.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/modifyFamilyMember.htm");
        // As in the add call, null or empty input sends an empty form rather than throwing.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 删除家庭成员
     *
     * @param residentId：家庭成员标识
     * @return
     */
    public static JsonAsyncHttp residentDeleteFamilyMember(String residentId) {
        // Only residentId is sent; no userId goes with it in the form.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/deleteFamilyMember.htm");
        hashMap.put("residentId", residentId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 修改用户头像
     *
     * @param residentId：用户标识
     * @param headUrl：头像地址
     * @return
     */
    public static JsonAsyncHttp residentModifyHeadUrl(String residentId, String headUrl) {
        // The user is identified under the key residentId here. doctorModifyHeadUrl sends its
        // identifier under userId, so the two avatar calls differ in field name.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/modifyHeadUrl.htm");
        hashMap.put("residentId", residentId);
        hashMap.put("headUrl", headUrl);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 修改用户的账号和密码
     *
     * @param account：账号
     * @param userId：用户标识
     * @param password：密码
     * @return
     */
    public static JsonAsyncHttp residentModifyAccountPassword(String account, String userId, String password) {
        // All three keys are always sent together. Nothing here checks that the account changed or
        // that the password is non-empty.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/modifyAccountPassword.htm");
        hashMap.put("account", account);
        hashMap.put("userId", userId);
        hashMap.put("password", password);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 首次登录，判断用户是否存在
     *
     * @param account：账号
     * @return
     */
    public static JsonAsyncHttp residentIsExistAccount(String account) {
        // The account string is sent unchanged. Whatever the server answers arrives through the
        // returned JsonAsyncHttp, so choosing between login and registration is up to the caller.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/isExistAccount.htm");
        hashMap.put("account", account);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取用户签约的家庭医生列表
     *
     * @param userId：用户标识
     * @return
     */
    public static JsonAsyncHttp residentGetFamilyDoctor(String userId) {
        // Only userId is sent, with no paging keys, so the form sets no limit on how many doctors
        // come back.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getFamilyDoctor.htm");
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 退出登录
     *
     * @param userId：用户标识
     * @return
     */
    public static JsonAsyncHttp residentLogout(String userId) {
        // userId is sent flat and the device information is merged in, the same way as in
        // residentLogin. A logout therefore carries the same device fields as the login before it,
        // provided HttpUtil.putPhoneInfo produces the same values both times.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/logout.htm");
        hashMap.put("userId", userId);
        // This merge runs after userId is set, so a helper key with the same name would replace
        // the caller's value.
        HttpUtil.putPhoneInfo(hashMap);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取附近社区诊所列表里
     *
     * @param areaId：区域编码，市级编码
     * @param countRecord：可为空
     * @return
     */
    public static JsonAsyncHttp residentGetCommunityHospital(String areaId, String countRecord) {
        // countRecord is marked optional, but it is always put into the map. Passing null gives a
        // key with a null value rather than a missing key, and the encoding is left to
        // HttpUtil.getHttpClientAsync.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getCommunityHospital.htm");
        hashMap.put("areaId", areaId);
        hashMap.put("countRecord", countRecord);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取考核积分信息
     *
     * @param userId
     * @return
     */
    public static JsonAsyncHttp residentGetPointNum(String userId) {
        // Only userId is sent.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getPointNum.htm");
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }


    /**********************************************
     * 区域
     *********************************************/
    /**
     * 请根据区域编码获取区域信息，同时获取所有子集
     *
     * @param areaId
     * @param isCommunity
     * @return
     */
    public static JsonAsyncHttp sysGetArea(String areaId, String isCommunity) {
        // isCommunity is forwarded as an uninterpreted string flag next to the root areaId. For
        // example, areaId "A1" with isCommunity "1" sends both keys as is.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sys/getArea.htm");
        hashMap.put("areaId", areaId);
        hashMap.put("isCommunity", isCommunity);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 请根据区域编码获取区域信息接口地址
     *
     * @param areaId：市区域编码
     * @return
     */
    public static JsonAsyncHttp sysGetAreaUrl(String areaId) {
        // The server is asked for the address tied to an area. The request itself still goes to
        // the fixed path from HttpUtil.getApiUrl, so nothing here switches base URL based on the
        // answer.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sys/getAreaUrl.htm");
        hashMap.put("areaId", areaId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 微平台区域微站内容（包含简介和健康宣讲地址）
     *
     * @param areaId：区域编码
     * @return
     */
    public static JsonAsyncHttp sysGetAreaSiteContent(String areaId) {
        // areaId is sent as the only key.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sys/getAreaSiteContent.htm");
        hashMap.put("areaId", areaId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取第一个地址
     *
     * @param areaId：区域编码
     * @param userId：用户标识
     * @param countRecord：获取记录数
     * @return
     */
    public static JsonAsyncHttp sysGetAreaSiteFirst(String areaId, String userId, String countRecord) {
        // All three inputs are wrapped into one jsonStr field. For example, areaId "A1", userId
        // null and countRecord "3" give jsonStr={"areaId":"A1","countRecord":"3"}, because
        // fastjson drops null values by default.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sys/getAreaSiteFirst.htm");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("areaId", areaId);
        jsonObject.put("userId", userId);
        jsonObject.put("countRecord", countRecord);
        String jsonStr = jsonObject.toJSONString();

        hashMap.put("jsonStr", jsonStr);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取第二个地址
     *
     * @param areaId：区域编码
     * @return
     */
    public static JsonAsyncHttp sysGetAreaSiteSecond(String areaId) {
        // Even a single value goes through the JSON wrapper, so the endpoint receives
        // jsonStr={"areaId":...} rather than a flat areaId key. A null areaId would give
        // jsonStr={}.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sys/getAreaSiteSecond.htm");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("areaId", areaId);
        String jsonStr = jsonObject.toJSONString();
        hashMap.put("jsonStr", jsonStr);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**********************************************
     * 医资资讯
     *********************************************/
    /**
     * 获取健康资讯频道列表
     *
     * @param userId:用户标识（未登录可为空）
     * @return
     */
    public static JsonAsyncHttp newsGetNewsChannel(String userId) {
        // For a guest, userId may be null. It is still put into the map as a null value rather
        // than left out.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/getNewsChannel.htm");
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 健康资讯频道列表设置
     *
     * @param userId:用户标识（未登录为空）
     * @param subscribed：已订阅频道代码多个频道代码用逗号隔开，如“50,51,52”
     * @return
     */
    public static JsonAsyncHttp newsAddNewsChannel(String userId, String subscribed) {
        // subscribed is one comma-joined string such as "50,51,52", sent as is. An empty string
        // and null are both forwarded without being normalised into each other.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/addNewsChannel.htm");
        hashMap.put("userId", userId);
        hashMap.put("subscribed", subscribed);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取健康资讯列表
     *
     * @param typeId：分类标识
     * @param lastId：最后标识
     * @param pageSize：每页查询数
     * @param flag
     * 获取方式标志位,0表示初始化获取资讯不返回专题和专题不显示议论评论信息.1初始化获取资讯返回三条专题和三条议论评论.<br/>
     * 2刷新获取资讯信息不返回专题和专题不显示议论评论信息 3刷新获取资讯信息返回三条专题和三条议论评论 不传默认为0<br/>
     * @return
     */
    public static JsonAsyncHttp newsGetNews(String typeId, String lastId, String pageSize, String flag) {
        // flag is passed through untouched. A null flag is still a present key with a null value,
        // so whether the documented default of 0 applies depends on how
        // HttpUtil.getHttpClientAsync encodes nulls.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/getNews.htm");
        hashMap.put("typeId", typeId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        hashMap.put("flag", flag);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据健康资讯分类标识获取资讯所属专题
     *
     * @param typeId：分类标识
     * @param topicId:专题标识
     * @param lastId：最后标识
     * @param pageSize：每页查询数
     * @return
     */
    public static JsonAsyncHttp newsGetNewsTopic(String typeId, String topicId, String lastId, String pageSize) {
        // typeId and topicId are both sent with the cursor pair, narrowing the list to one topic
        // within one category. All four keys are present on every call.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/getNewsTopic.htm");
        hashMap.put("typeId", typeId);
        hashMap.put("topicId", topicId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 健康宣教检索专题标题
     *
     * @param typeId：分类标识
     * @param lastId：最后标识
     * @param pageSize：每页查询数
     * @param keyWords：关键字
     * @return
     */
    public static JsonAsyncHttp newsSearchNewsTopic(String typeId, String lastId, String pageSize, String keyWords) {
        // The search parameters go out as one jsonStr. keyWords is embedded as a JSON string
        // value, so fastjson escapes any quotes or backslashes in it rather than letting them
        // break the structure.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/searchNewsTopic.htm");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("typeId", typeId);
        jsonObject.put("lastId", lastId);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("keyWords", keyWords);
        String jsonStr = jsonObject.toJSONString();
        hashMap.put("jsonStr", jsonStr);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取资讯列表与广播
     *
     * @param countRecord：查询记录数
     * @return
     */
    public static JsonAsyncHttp newsGetNewsHome(String countRecord) {
        // countRecord is sent as text, with no numeric check here.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/getNewsHome.htm");
        hashMap.put("countRecord", countRecord);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 首页首幅资讯
     *
     * @param areaId：区域编码
     * @param countRecord:获取记录数
     * @return
     */
    public static JsonAsyncHttp newsGetHomePagePic(String areaId, String countRecord) {
        // areaId and countRecord are flat keys here. sysGetAreaSiteFirst wraps the same names
        // inside jsonStr, so the two calls use different body shapes.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/getHomePagePic.htm");
        hashMap.put("areaId", areaId);
        hashMap.put("countRecord", countRecord);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 资讯明细
     *
     * @param newsId:资讯标识
     * @param userType：用户类型（0为居民，1为医生，未登录传0）
     * @param userId:用户标识（未登录可为空）
     * @return
     */
    public static JsonAsyncHttp newsGetNewsInfo(String newsId, String userType, String userId) {
        // All three keys are forwarded unchanged. A guest caller passes "0" as userType and may
        // pass a null userId, which stays in the map as a null value.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/getNewsInfo.htm");
        hashMap.put("newsId", newsId);
        hashMap.put("userType", userType);
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 点赞，收藏，取消收藏资讯
     *
     * @param newsId:资讯标识
     * @param userId:用户标识（未登录可为空）
     * @param praiseType
     * 点赞、收藏、取消收藏资讯标志(0为取消点赞,1为点赞,2点赞成功后请求服务器扣取积分(区分用户类型)3为收藏资讯,4为取消收藏)<br/>
     * @return
     */
    public static JsonAsyncHttp newsPraiseNews(String newsId, String userId, String praiseType) {
        // One endpoint handles liking, unliking, the point deduction and favourite changes, chosen
        // by praiseType. The caller must send the matching code, because nothing here maps actions
        // to codes.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/praiseNews.htm");
        hashMap.put("newsId", newsId);
        hashMap.put("userId", userId);
        hashMap.put("praiseType", praiseType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取资讯的跟帖列表
     *
     * @param newsId:资讯标识
     * @param lastId:最后标识
     * @param pageSize：每页查询数
     * @return
     */
    public static JsonAsyncHttp newsGetNewsComments(String newsId, String lastId, String pageSize) {
        // Comments for newsId are paged with the lastId and pageSize cursor, all three as flat
        // keys.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/getNewsComments.htm");
        hashMap.put("newsId", newsId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 发表资讯跟帖
     *
     * @param infoHashMap
     * String newsId：资讯标识<br/>
     * String userId：用户标识<br/>
     * String title：跟帖标题<br/>
     * String content：内容<br/>
     * String picUrl：配图<br/>
     * @return
     */
    public static JsonAsyncHttp newsCommentNews(HashMap<String, String> infoHashMap) {
        // The comment fields are taken from infoHashMap as a whole, so they must use exactly the
        // names documented above for the server to find them.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/commentNews.htm");
        // putAll is skipped for null or empty input to avoid a NullPointerException; an empty form
        // is sent instead.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 回复资讯跟帖
     *
     * @param infoHashMap
     * String newsId：资讯标识<br/>
     * String userId：用户标识<br/>
     * String commentId：跟帖标识<br/>
     * String content：内容<br/>
     * @return
     */
    public static JsonAsyncHttp newsRevertNews(HashMap<String, String> infoHashMap) {
        // The body is built the same way as in newsCommentNews. The commentId entry inside
        // infoHashMap points the reply at a specific comment.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/revertNews.htm");
        // Null or empty input leaves the map empty rather than throwing.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 点赞，收藏，取消收藏
     *
     * @param messageId：信息标识
     * @param userId：用户标识（未登录可为空）
     * @param type：类型,1点赞,2点赞成功后请求服务器扣取积分3收藏,4取消点赞,5取消收藏
     * @return
     */
    public static JsonAsyncHttp serveAddCollects(String messageId, String userId, String type) {
        // messageId, userId and type are sent flat. serveDeleteCollects sends the same three keys,
        // so only the endpoint path tells add and delete apart.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/serve/addCollects.htm");
        hashMap.put("messageId", messageId);
        hashMap.put("userId", userId);
        hashMap.put("type", type);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 点赞，收藏，取消收藏
     *
     * @param messageId：信息标识
     * @param userId：用户标识（未登录可为空）
     * @param type：类型,1点赞,2点赞成功后请求服务器扣取积分3收藏,4取消点赞,5取消收藏
     * @return
     */
    public static JsonAsyncHttp serveDeleteCollects(String messageId, String userId, String type) {
        // This mirrors serveAddCollects with the delete path. The type code is still sent, so the
        // caller must supply one even when removing.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/serve/deleteCollects.htm");
        hashMap.put("messageId", messageId);
        hashMap.put("userId", userId);
        hashMap.put("type", type);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取用户的收藏列表
     *
     * @param userId给位后台返回的userId值
     * @param lastId：最后标识
     * @param pageSize：每页查询数
     * @param type：类型
     * @return
     */
    public static JsonAsyncHttp newsGetCollects(String userId, String lastId, String pageSize, String type) {
        // The collection list is paged by lastId and pageSize and filtered by type; all four keys
        // are always present.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/getCollects.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        hashMap.put("type", type);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 推荐文章
     *
     * @param userId用户标识
     * @param title标题
     * @param newsId健康资讯标识
     * @param sendObject标识用，多个用，隔开。
     * @param sendObjectNames：标识预览列表，用于页面显示，多个用逗号隔开
     * @return
     */
    public static JsonAsyncHttp newsRecomNews(String userId, String title, String newsId, String sendObject, String sendObjectNames) {
        // Five flat keys are sent. sendObject and sendObjectNames are comma-separated lists meant
        // to line up item by item, which is not checked here.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/recomNews.htm");
        hashMap.put("userId", userId);
        hashMap.put("title", title);

        hashMap.put("newsId", newsId);
        hashMap.put("sendObject", sendObject);
        hashMap.put("sendObjectNames", sendObjectNames);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取推荐资讯列表
     *
     * @param userId
     * @param lastId
     * @param pageSize
     * @return
     */
    public static JsonAsyncHttp newsGetRecomNewsList(String userId, String lastId, String pageSize) {
        // This overload leaves recomType out of the map entirely. The four-argument overload
        // always includes it, even as null, so the two produce different forms against the same
        // path.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/getRecomNewsList.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取推荐服务列表
     *
     * @param userId
     * @param lastId
     * @param pageSize
     * @param recomType
     * @return
     */
    public static JsonAsyncHttp newsGetRecomNewsList(String userId, String lastId, String pageSize, String recomType) {
        // This hits the same path as the three-argument overload, with recomType added. Passing
        // null here gives a present key with a null value, which is not the same request as
        // calling the shorter overload.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/news/getRecomNewsList.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        hashMap.put("recomType", recomType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }


    /**********************************************
     * APP版本
     *********************************************/
    /**
     * 获取app最新版本号
     *
     * @param appType：app类型(1：居民app 2：医生app)
     * @param versionsCode：版本号
     * @param versionsName：版本名
     * @return
     */
    public static JsonAsyncHttp appGetVersion(String appType, String versionsCode, String versionsName) {
        // The version strings are sent without comparing them to anything locally. Any decision
        // that an update exists comes from the response.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/app/getVersion.htm");
        hashMap.put("appType", appType);
        hashMap.put("versionsCode", versionsCode);
        hashMap.put("versionsName", versionsName);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**********************************************
     * 网络咨询
     *********************************************/
    /**
     * 获取网络咨询列表
     *
     * @param userId：用户标识
     * @param lastId：最后标识
     * @param pageSize：每页查询数
     * @return
     */
    public static JsonAsyncHttp signGetAsk(String userId, String lastId, String pageSize) {
        // The consultation list for userId is paged by lastId and pageSize.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getAsk.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取网络咨询详情
     *
     * @param askId：咨询标识
     * @return
     */
    public static JsonAsyncHttp signGetAskInfo(String askId) {
        // Only askId is sent.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getAskInfo.htm");
        hashMap.put("askId", askId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取网络咨询回复列表
     *
     * @param askId：咨询标识
     * @param lastId：最后标识
     * @param pageSize：每页查询数
     * @return
     */
    public static JsonAsyncHttp signGetAskReceive(String askId, String lastId, String pageSize) {
        // Replies to one consultation are paged by cursor, keyed on askId.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getAskReceive.htm");
        hashMap.put("askId", askId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取网络咨询互动列表（回复和追问的混合列表）
     *
     * @param askId：咨询标识
     * @param lastId：最后一条标识
     * @param pageSize：页大小
     * @return
     */
    public static JsonAsyncHttp signGetAskInfoList(String askId, String lastId, String pageSize) {
        // This takes the same three keys as signGetAskReceive but targets the mixed
        // reply-and-follow-up endpoint, so the same cursor values may page differently.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getAskInfoList.htm");
        hashMap.put("askId", askId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 网络咨询评价
     *
     * @param askId：网络咨询标识
     * @param userId:用户标识
     * @param judge：评价类型0:非常好 1:很好 2:一般不满意 3:很不满意 4:非常不满意
     * @return
     */
    public static JsonAsyncHttp signAskJudge(String askId, String userId, String judge) {
        // judge carries the rating code as text, with no range check. For example, "7" would be
        // sent unchanged.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/askJudge.htm");
        hashMap.put("askId", askId);
        hashMap.put("userId", userId);
        hashMap.put("judge", judge);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 居民提问
     *
     * @param infoHashMap
     * String userId：用户标识 <br/>
     * String doctorId：医生标识<br/>
     * String chunType：咨询类型isSign(0 :免费咨询 1：收费咨询)<br/>
     * String content：咨询内容<br/>
     * String imageUrl：图片<br/>
     * String audioUrl：语音<br/>
     * String audioDuration：语音时长，秒<br/>
     * @return
     */
    public static JsonAsyncHttp signAddAsk(HashMap<String, String> infoHashMap) {
        // The question fields come from infoHashMap in one copy. The media entries are URLs and
        // audioDuration is a number of seconds, all held as strings because the map is String to
        // String.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/addAsk.htm");
        // Null or empty input sends an empty form instead of throwing on putAll.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 网络咨询追问
     *
     * @param infoHashMap
     * String userId：用户标识<br/>
     * String askId：网络咨询标识<br/>
     * String content 网络咨询追问内容<br/>
     * String imageUrl：图片<br/>
     * String audioUrl：语音<br/>
     * String audioDuration：语音时长，秒<br/>
     * @return
     */
    public static JsonAsyncHttp signAddAsked(HashMap<String, String> infoHashMap) {
        // The askId entry inside infoHashMap ties the follow-up to an existing consultation; it is
        // not checked for presence here.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/addAsked.htm");
        // Null or empty input produces an empty form.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据社区信息找到机构内签约服务医生
     *
     * @param areaId：区域编码
     * @return
     */
    public static JsonAsyncHttp signGetDoctor(String areaId) {
        // Doctors are looked up by areaId only.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getDoctor.htm");
        hashMap.put("areaId", areaId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取健康推荐列表
     *
     * @param userId：用户标识
     * @param lastId：最后一条标识
     * @param pageSize：页大小
     * @return
     */
    public static JsonAsyncHttp signGetDoctorRecom(String userId, String lastId, String pageSize) {
        // The recommendation list for userId is paged by lastId and pageSize.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getDoctorRecom.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取健康推荐详情
     *
     * @param userId:用户标识
     * @param recomId：健康推荐标识
     * @return
     */
    public static JsonAsyncHttp signGetDoctorRecomInfo(String userId, String recomId) {
        // Both userId and recomId are sent flat.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getDoctorRecomInfo.htm");
        hashMap.put("userId", userId);
        hashMap.put("recomId", recomId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取通知公告列表
     *
     * @param userId: 用户标识
     * @param lastId:最后一条标识
     * @param pageSize：页大小
     * @return
     */
    public static JsonAsyncHttp signGetDoctorNotify(String userId, String lastId, String pageSize) {
        // The notice list for userId is paged by cursor.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getDoctorNotify.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取通知公告详情
     *
     * @param userId：用户标识
     * @param notifyId：通知公告标识
     * @return
     */
    public static JsonAsyncHttp signGetDoctorNotifyInfo(String userId, String notifyId) {
        // Both userId and notifyId are sent flat.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getDoctorNotifyInfo.htm");
        hashMap.put("userId", userId);
        hashMap.put("notifyId", notifyId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 签约申请
     *
     * @param userId：用户标识
     * @param doctorId：医生标识
     * @param houseNum户口
     * @return
     */
    public static JsonAsyncHttp signRequestSign(String userId, String doctorId, String houseNum) {
        // The request carries the resident, the chosen doctor and houseNum as three flat keys. A
        // null houseNum stays as a null value.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/requestSign.htm");
        hashMap.put("userId", userId);
        hashMap.put("doctorId", doctorId);
        hashMap.put("houseNum", houseNum);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取签约介绍
     *
     * @param areaId：区域编码
     * @return
     */
    public static JsonAsyncHttp signSignIntroduction(String areaId) {
        // Only areaId is sent.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/signIntroduction.htm");
        hashMap.put("areaId", areaId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取签约进度
     *
     * @param userId：用户标识
     * @return
     */
    public static JsonAsyncHttp signSignStatus(String userId) {
        // Only userId is sent.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/signStatus.htm");
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 取消签约申请
     *
     * @param signId：签约标识
     * @param userId：用户标识
     * @return
     */
    public static JsonAsyncHttp signCancelRequestSign(String signId, String userId) {
        // Both signId and userId are needed, and neither is derived here.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/cancelRequestSign.htm");
        hashMap.put("signId", signId);
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取家庭医生资料
     *
     * @param type：1为预览家庭医生资料时默认传1，2为获取精明家医资料时默认传2
     * @param userId：用户标识
     * @return
     */
    public static JsonAsyncHttp signGetDoctorInfo(String type, String userId) {
        // type picks which view of the doctor profile is requested and is forwarded unchanged.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getDoctorInfo.htm");
        hashMap.put("type", type);
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 医生点赞
     *
     * @param userId:用户标识
     * @return
     */
    public static JsonAsyncHttp signDoctorPraise(String userId) {
        // Only userId is sent; the form contains no separate doctor identifier.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctorPraise.htm");
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取签约医生提醒列表
     *
     * @param userId：用户标识
     * @param lastId:最后一条标识
     * @param pageSize：每页展示记录
     * @return
     */
    public static JsonAsyncHttp signGetDoctorRemind(String userId, String lastId, String pageSize) {
        // The reminder list is paged by lastId and pageSize.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getDoctorRemind.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 签约医生提醒解除
     *
     * @param remindId：提醒标识
     * @param userId：用户标识
     * @param status：发送状态（1:解除 2:取消解除）
     * @return
     */
    public static JsonAsyncHttp signModifyDoctorRemind(String remindId, String userId, String status) {
        // status is forwarded as given, so a value outside the documented two codes still reaches
        // the server.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/modifyDoctorRemind.htm");
        hashMap.put("remindId", remindId);
        hashMap.put("userId", userId);
        hashMap.put("status", status);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取签约医生提醒信息
     *
     * @param remindId:提醒标识
     * @return
     */
    public static JsonAsyncHttp signGetDoctorRemindInfo(String remindId) {
        // Only remindId is sent.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getDoctorRemindInfo.htm");
        hashMap.put("remindId", remindId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }


    /**********************************************
     * 基础版app(医生)
     *********************************************/
    /**
     * 登陆
     *
     * @param account
     * @param password
     * @return
     */
    public static JsonAsyncHttp doctorLogin(String account, String password) {
        // Doctor login is built the same way as residentLogin: the same credential keys plus
        // device information, differing only in path.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/login.htm");
        hashMap.put("account", account);
        hashMap.put("password", password);
        // The device fields are merged at the top level after the credentials, so a helper key
        // with the same name would replace them.
        HttpUtil.putPhoneInfo(hashMap);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 验证码验证
     *
     * @param phoneNo
     * @param verifyCode
     * @return
     */
    public static JsonAsyncHttp doctorVerifyVerifyCode(String phoneNo, String verifyCode) {
        // This is the doctor version of flat-key code verification, with device information added,
        // matching residentVerifyVerifyCode.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/verifyVerifyCode.htm");
        hashMap.put("phoneNo", phoneNo);
        hashMap.put("verifyCode", verifyCode);
        // The device details come after phoneNo and verifyCode in the same map.
        HttpUtil.putPhoneInfo(hashMap);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 修改密码
     *
     * @param doctorId
     * @param oldPassword
     * @param password
     * @return
     */
    public static JsonAsyncHttp doctorModifyPwd(String doctorId, String oldPassword, String password) {
        // The identifier goes under the key doctorId. doctorModifyInfo and doctorModifyHeadUrl use
        // userId, so the field name differs between doctor calls.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/modifyPwd.htm");
        hashMap.put("doctorId", doctorId);
        hashMap.put("oldPassword", oldPassword);
        hashMap.put("password", password);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 用户信息修改
     *
     * @param userId
     * @param key
     * @param keyValue
     * @return
     */
    public static JsonAsyncHttp doctorModifyInfo(String userId, String key, String keyValue) {
        // This single-field update works like residentModifyInfo, against the doctor path.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/modifyInfo.htm");
        hashMap.put("userId", userId);
        hashMap.put("key", key);
        hashMap.put("keyValue", keyValue);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 判断电话号码（账号）是否存在
     *
     * @param phoneNo
     * @return
     */
    public static JsonAsyncHttp doctorIsExistPhoneNo(String phoneNo) {
        // The phone number is sent exactly as given.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/isExistPhoneNo.htm");
        hashMap.put("phoneNo", phoneNo);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取短信验证码
     *
     * @param phoneNo
     * @return
     */
    public static JsonAsyncHttp doctorGetVerifyCode(String phoneNo) {
        // Only phoneNo is sent; unlike residentGetVerifyCode there is no codeType key.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/getVerifyCode.htm");
        hashMap.put("phoneNo", phoneNo);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 修改用户头像url
     *
     * @param userId
     * @param headUrl
     * @return
     */
    public static JsonAsyncHttp doctorModifyHeadUrl(String userId, String headUrl) {
        // The doctor is identified under the key userId.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/modifyHeadUrl.htm");
        hashMap.put("userId", userId);
        hashMap.put("headUrl", headUrl);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取医生职称列表
     *
     * @return
     */
    public static JsonAsyncHttp doctorGetDoctorProTitle() {
        // An empty map is sent; the list of titles needs no input.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/getDoctorProTitle.htm");
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取机构内的科室
     *
     * @param areaId
     * @return
     */
    public static JsonAsyncHttp doctorGetHospitalDepart(String areaId) {
        // Only areaId is sent, to select the institution whose departments are listed.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/getHospitalDepart.htm");
        hashMap.put("areaId", areaId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 修改用户的账号和密码
     *
     * @param account
     * @param userId
     * @param password
     * @return
     */
    public static JsonAsyncHttp doctorModifyAccountPassword(String account, String userId, String password) {
        // The same three keys as residentModifyAccountPassword are sent, against the doctor path.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/modifyAccountPassword.htm");
        hashMap.put("account", account);
        hashMap.put("userId", userId);
        hashMap.put("password", password);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 判断账号是否存在
     *
     * @param account
     * @return
     */
    public static JsonAsyncHttp doctorIsExistAccount(String account) {
        // The account string is sent unchanged.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/isExistAccount.htm");
        hashMap.put("account", account);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取用户基本信息
     *
     * @param userId:用户标识
     * @return
     */
    public static JsonAsyncHttp doctorGetUserInfo(String userId) {
        // Only userId is sent.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/getUserInfo.htm");
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加手术医生信息
     *
     * @param userId
     * @param jsonStrCon
     * @return
     */
    public static JsonAsyncHttp doctorAddOperationDoctor(String userId, String jsonStrCon) {
        // The already-serialized payload is sent under jsonStrCon, not jsonStr, so it does not
        // follow the jsonStr convention of the wrapped calls; the caller builds the JSON.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/addOperationDoctor.htm");
        hashMap.put("userId", userId);
        hashMap.put("jsonStrCon", jsonStrCon);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取手术医生信息
     *
     * @param userId:用户标识
     * @return
     */
    public static JsonAsyncHttp doctorGetCustomizationDoctor(String userId) {
        // Only userId is sent.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/getCustomizationDoctor.htm");
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据服务类型和医生姓名获取相应精明医生
     *
     * @param serviceTypeId：服务类型标识
     * @param doctorName：医生姓名
     * @param lastId：最后一条标识
     * @param pageSize：页大小
     * @return
     */
    public static JsonAsyncHttp doctorGetDoctorByIncree(String serviceTypeId, String doctorName, String lastId, String pageSize) {
        // Both filters and the cursor pair are always sent. A null doctorName stays as a key with
        // a null value rather than being dropped.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/getDoctorByIncree.htm");
        hashMap.put("serviceTypeId", serviceTypeId);
        hashMap.put("doctorName", doctorName);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 退出登录
     *
     * @param userId
     * @return
     */
    public static JsonAsyncHttp doctorLogout(String userId) {
        // Doctor logout is built the same way as residentLogout: userId plus device information.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/logout.htm");
        hashMap.put("userId", userId);
        // The device details are added after userId in the same map.
        HttpUtil.putPhoneInfo(hashMap);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取健康管理居民列表
     *
     * @param userId:医生标识
     * @param lastDateTime：每页最后一条资讯标识
     * @return
     */
    public static JsonAsyncHttp doctorManageGetManageResidentList(String userId, String lastDateTime) {
        // The two values are wrapped into jsonStr. The cursor here is lastDateTime rather than
        // lastId, so the caller carries that value over from the previous page.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/manage/getManageResidentList.htm");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", userId);
        jsonObject.put("lastDateTime", lastDateTime);
        String jsonStr = jsonObject.toJSONString();

        hashMap.put("jsonStr", jsonStr);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 医生 -获取管理居民信息
     *
     * @param userId:居民标识
     * @return
     */
    public static JsonAsyncHttp doctorManageGetManageResidentInfo(String userId) {
        // Even one value is wrapped. userId "U1" gives jsonStr={"userId":"U1"}, and a null userId
        // gives jsonStr={} because fastjson drops nulls.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/doctor/manage/getManageResidentInfo.htm");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", userId);
        String jsonStr = jsonObject.toJSONString();

        hashMap.put("jsonStr", jsonStr);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }


    /**********************************************
     * 精明版(医生)
     *********************************************/
    /**
     * 获取医生待提问题
     *
     * @param userId:医生标识
     * @param lastId：最后的标识
     * @param pageSize：每页大小
     * @return
     */
    public static JsonAsyncHttp signDoctorgetAsk(String userId, String lastId, String pageSize) {
        // This is the doctor version of signGetAsk, using the /sign/doctor path with the same
        // three flat keys.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/getAsk.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取医生待提问题详情
     *
     * @param askId：咨询标识
     * @return
     */
    public static JsonAsyncHttp signDoctorgetAskInfo(String askId) {
        // Only askId is sent, against the doctor path.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/getAskInfo.htm");
        hashMap.put("askId", askId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取网络咨询回复列表
     *
     * @param askId：咨询标识
     * @param lastId：最后标识
     * @param pageSize：每页查询数
     * @return
     */
    public static JsonAsyncHttp signDoctorgetAskReceive(String askId, String lastId, String pageSize) {
        // The doctor-side reply list uses the same keys as signGetAskReceive.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/getAskReceive.htm");
        hashMap.put("askId", askId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取网络咨询互动列表（回复和追问的混合列表）
     *
     * @param askId：问题标识
     * @param lastId：最后一条标识
     * @param pageSize：页大小
     * @return
     */
    public static JsonAsyncHttp signDoctorgetAskInfoList(String askId, String lastId, String pageSize) {
        // The doctor-side mixed list is paged by the same cursor keys as its resident counterpart.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/getAskInfoList.htm");
        hashMap.put("askId", askId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 关闭咨询
     *
     * @param askId：咨询标识
     * @param userId：用户标识
     * @return
     */
    public static JsonAsyncHttp signDoctoraskShut(String askId, String userId) {
        // Both askId and the closing user are sent.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/askShut.htm");
        hashMap.put("askId", askId);
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 快速回复问题
     *
     * @param infoHashMap
     * String askId：咨询标识 <br/>
     * String doctorId：医生标识<br/>
     * String content：回复内容<br/>
     * String imageUrl：图片<br/>
     * String audioUrl：语音<br/>
     * String audioDuration：语音时长，秒<br/>
     * @return
     */
    public static JsonAsyncHttp signDoctorreceiveAsk(HashMap<String, String> infoHashMap) {
        // The reply fields come from infoHashMap in one copy, keyed as documented above.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/receiveAsk.htm");
        // Null or empty input sends an empty form rather than throwing.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加健康推荐
     *
     * @param userId:用户标识
     * @param title：标题
     * @param Content：内容
     * @param picUrl：配图
     * @param picTip：配图描述
     * @param sendObject：推送对象
     * @param sendObjectNames
     * @return
     */
    public static JsonAsyncHttp signDoctoraddDoctorRecom(String userId, String title, String Content, String picUrl, String picTip, String sendObject, String sendObjectNames) {
        // Seven flat keys are sent. The content key is spelled "Content" with a capital C, exactly
        // like the parameter, so that is the field name the server receives. sendObject and
        // sendObjectNames are parallel lists.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/addDoctorRecom.htm");
        hashMap.put("userId", userId);
        hashMap.put("title", title);
        hashMap.put("Content", Content);
        hashMap.put("picUrl", picUrl);
        hashMap.put("picTip", picTip);
        hashMap.put("sendObject", sendObject);
        hashMap.put("sendObjectNames", sendObjectNames);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取健康推荐列表
     *
     * @param userId：用户标识
     * @param lastId：最后一条资讯标识
     * @param pageSize：页大小
     * @return
     */
    public static JsonAsyncHttp signDoctorgetDoctorRecom(String userId, String lastId, String pageSize) {
        // The doctor-side recommendation list is paged by cursor.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/getDoctorRecom.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 生活方式
     * 获取健康推荐详情
     *
     * @param userId:用户id
     * @param recomId：推荐id
     * @return
     */
    public static JsonAsyncHttp signDoctorgetDoctorRecomInfo(String userId, String recomId) {
        // Both userId and recomId are sent flat.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/getDoctorRecomInfo.htm");
        hashMap.put("userId", userId);
        hashMap.put("recomId", recomId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加通知公告
     *
     * @param userId:用户标识
     * @param title：标题
     * @param content：内容
     * @param notifySource：发布通知的
     * @param sendObject：推送对标识用，多个用，隔开。
     * @param sendObjectNames：标识预览列表，用于页面显示，多个用逗号隔开
     * @return
     */
    public static JsonAsyncHttp signDoctoraddDoctorNotify(String userId, String title, String content, String notifySource, String sendObject, String sendObjectNames) {
        // Six flat keys are sent. Keeping sendObject and sendObjectNames aligned item by item is
        // left to the caller.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/addDoctorNotify.htm");
        hashMap.put("userId", userId);
        hashMap.put("title", title);
        hashMap.put("content", content);
        hashMap.put("notifySource", notifySource);
        hashMap.put("sendObject", sendObject);
        hashMap.put("sendObjectNames", sendObjectNames);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取通知公告列表
     *
     * @param userId: 用户标识
     * @param lastId: 最后一条标识
     * @param pageSize:页大小
     * @return
     */
    public static JsonAsyncHttp signDoctorgetDoctorNotify(String userId, String lastId, String pageSize) {
        // The doctor-side notice list is paged by lastId and pageSize.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/getDoctorNotify.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取通知公告详情
     *
     * @param userId
     * @param notifyId
     * @return
     */
    public static JsonAsyncHttp signDoctorgetDoctorNotifyInfo(String userId, String notifyId) {
        // Both userId and notifyId are sent flat.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/getDoctorNotifyInfo.htm");
        hashMap.put("userId", userId);
        hashMap.put("notifyId", notifyId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }
    /*****************************************
     * 签约管理(医生)
     *****************************************/
    /**
     * 获取待签约居民列表
     *
     * @param userId
     * @param lastId
     * @param pageSize
     * @return
     */
    public static JsonAsyncHttp signGetRequestSignResident(String userId, String lastId, String pageSize) {
        // Pending sign-ups for userId are paged by cursor.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getRequestSignResident.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取签约人员列表
     *
     * @param userId:用户标识
     * @param lastDateTime
     * @return
     */
    public static JsonAsyncHttp signGetSignResident(String userId, String lastDateTime) {
        // lastDateTime is sent as a flat key here. doctorManageGetManageResidentList wraps the
        // same name inside jsonStr, so the body shapes differ.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/getSignResident.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastDateTime", lastDateTime);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取签约医生提醒列表
     *
     * @param userId：用户标识
     * @param lastId:最后一条标识
     * @param pageSize：每页展示记录
     * @return
     */
    public static JsonAsyncHttp signDoctorgetDoctorRemind(String userId, String lastId, String pageSize) {
        // The doctor-side reminder list is paged by cursor.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/getDoctorRemind.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 签约医生提醒发送
     *
     * @param remindId:当前提醒标识
     * @param userId：当前用户标识
     * @param title：标题
     * @param content：内容
     * @return
     */
    public static JsonAsyncHttp signDoctorpushDoctorRemind(String remindId, String userId, String title, String content) {
        // The reminder text is sent as separate title and content keys beside remindId and userId.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/pushDoctorRemind.htm");
        hashMap.put("remindId", remindId);
        hashMap.put("userId", userId);
        hashMap.put("title", title);
        hashMap.put("content", content);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 发送之后解除
     *
     * @param remindId：当前提醒标识
     * @param userId：当前用户标识
     * @return
     */
    public static JsonAsyncHttp signDoctormodifyDoctorRemind(String remindId, String userId) {
        // Only remindId and userId are sent, with no status key, unlike signModifyDoctorRemind.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/doctor/modifyDoctorRemind.htm");
        hashMap.put("remindId", remindId);
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }


    /**********************************************
     * 通讯录(医生)
     *********************************************/
    /**
     * 获取通讯录分组json列表
     *
     * @param userId:用户标识
     * @param lastTime：最后一条资讯标识
     * @return
     */
    public static JsonAsyncHttp addressGetGroup(String userId, String lastTime) {
        // Groups are paged by lastTime instead of a lastId.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/address/getGroup.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastTime", lastTime);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 增加通讯录分组
     *
     * @param userId:用户标识
     * @param groupName：分组名称
     * @param groupType：分组类型
     * @param groupDescribe：分组描述
     * @return
     */
    public static JsonAsyncHttp addressAddGroup(String userId, String groupName, String groupType, String groupDescribe) {
        // Four flat keys are sent. groupType and groupDescribe are forwarded unchanged, including
        // null.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/address/addGroup.htm");
        hashMap.put("userId", userId);
        hashMap.put("groupName", groupName);
        hashMap.put("groupType", groupType);
        hashMap.put("groupDescribe", groupDescribe);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 修改分组信息
     *
     * @param userId:用户标识
     * @param groupId：分组标识
     * @param groupType：分组类型
     * @param groupName：分组名称
     * @param groupDescribe：分组描述
     * @return
     */
    public static JsonAsyncHttp addressUpdateGroup(String userId, String groupId, String groupType, String groupName, String groupDescribe) {
        // groupId selects the group and the other four keys carry its new values. All five are
        // always present, even when null.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/address/updateGroup.htm");
        hashMap.put("userId", userId);
        hashMap.put("groupId", groupId);
        hashMap.put("groupType", groupType);
        hashMap.put("groupName", groupName);
        hashMap.put("groupDescribe", groupDescribe);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 删除分组
     *
     * @param userId:用户标识
     * @param groupId：分组标识
     * @return
     */
    public static JsonAsyncHttp addressDeleteGroup(String userId, String groupId) {
        // Both userId and groupId are sent.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/address/deleteGroup.htm");
        hashMap.put("userId", userId);
        hashMap.put("groupId", groupId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 请根据分组标识和最后时间获取某分组下人员名单
     *
     * @param userId:用户标识
     * @param groupId：分组标识
     * @param lastTime：最后时间
     * @return
     */
    public static JsonAsyncHttp addressGetResident(String userId, String groupId, String lastTime) {
        // Members of groupId are paged with the lastTime cursor.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/address/getResident.htm");
        hashMap.put("userId", userId);
        hashMap.put("groupId", groupId);
        hashMap.put("lastTime", lastTime);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 增加分组下人员
     *
     * @param userId:用户标识
     * @param groupId：分组标识
     * @param redsidendIds：人员标识
     * @return
     */
    public static JsonAsyncHttp addressAddResident(String userId, String groupId, String redsidendIds) {
        // The key string is exactly "redsidendIds", the same as the parameter name. Renaming only
        // the Java parameter leaves the field name on the wire unchanged.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/address/addResident.htm");
        hashMap.put("userId", userId);
        hashMap.put("groupId", groupId);
        hashMap.put("redsidendIds", redsidendIds);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 删除分组下人员
     *
     * @param userId:用户标识
     * @param groupId：分组标识
     * @return
     */
    public static JsonAsyncHttp addressDeletedResident(String userId, String groupId) {
        // Only userId and groupId are sent; the form holds no member identifiers.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/address/deletedResident.htm");
        hashMap.put("userId", userId);
        hashMap.put("groupId", groupId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取居民基本信息
     *
     * @param userId:居民标识
     * @param residentId：用户标识
     * @return
     */
    public static JsonAsyncHttp residentGetResidentInfo(String userId, String residentId) {
        // Both identifiers are sent flat under the keys userId and residentId.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getResidentInfo.htm");
        hashMap.put("userId", userId);
        hashMap.put("residentId", residentId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 居民签约后台审核结果回复
     *
     * @param doctorId:  医生标识
     * @param signId：签约标识
     * @param residentId：居民标识
     * @param resultType：类型，2为通过，3为拒绝
     * @param rejectInfo：拒绝原因
     * @return
     */
    public static JsonAsyncHttp signSignResult(String doctorId, String signId, String residentId, String resultType, String rejectInfo) {
        // rejectInfo is always included, so an approval with resultType "2" still carries that
        // key, null or empty.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/sign/signResult.htm");
        hashMap.put("doctorId", doctorId);
        hashMap.put("signId", signId);
        hashMap.put("residentId", residentId);
        hashMap.put("resultType", resultType);
        hashMap.put("rejectInfo", rejectInfo);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 请根据医生用户标识指定条件查询居民列表
     *
     * @param userId:用户标识
     * @param areaId:区域标识
     * @param lastId：最后标识
     * @param pageSize：每页查询数
     * @return
     */
    public static JsonAsyncHttp residentGetResidentByAreaId(String userId, String areaId, String lastId, String pageSize) {
        // The area filter is sent together with the lastId and pageSize cursor.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/resident/getResidentByAreaId.htm");
        hashMap.put("userId", userId);
        hashMap.put("areaId", areaId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 医生端修改某人的基本信息(备注名称、电话)
     *
     * @param userId:
     * @param residentId:家庭成员标识
     * @param key：键“username”代表名称，“phoneNo”代表电话
     * @param keyValue：名称或电话
     * @return
     */
    public static JsonAsyncHttp addressModifyResidentInfo(String userId, String residentId, String key, String keyValue) {
        // key chooses which field to change, for example "phoneNo", and keyValue holds the new
        // text.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/address/modifyResidentInfo.htm");
        hashMap.put("userId", userId);
        hashMap.put("residentId", residentId);
        hashMap.put("key", key);
        hashMap.put("keyValue", keyValue);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /*******************************************
     * 优生优育
     *******************************************/
    /**
     * 优生优育――增加优生优育
     *
     * @param userId:
     * @param messageContent:后台返回的messageContent
     * @param isReal:后判断status显示已参加或未领取
     * @param name:姓名
     * @param address:地址
     * @param telephone:电话
     * @return
     */
    public static JsonAsyncHttp addressAddAppUserMessage(String userId, String messageContent, String isReal, String name, String address, String telephone) {
        // Six flat keys are sent, all forwarded unchanged.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/address/addAppUserMessage.htm");
        hashMap.put("userId", userId);
        hashMap.put("messageContent", messageContent);
        hashMap.put("isReal", isReal);
        hashMap.put("name", name);
        hashMap.put("address", address);
        hashMap.put("telephone", telephone);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 优生优育――获取优生优育列表
     *
     * @param userId:
     * @param lastId:后台返回的最后一个获取的id
     * @param pageSize:后台请求每页显示的条数
     * @return
     */
    public static JsonAsyncHttp addressGetAppUserMessage(String userId, String lastId, String pageSize) {
        // The list is paged by lastId and pageSize.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/address/getAppUserMessage.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**********************************************
     * 掌上健康圈
     *********************************************/
    /**
     * 获取话题列表
     *
     * @param userId:当前用户标识
     * @param userType:0为居民,1为医生
     * @return
     */
    public static JsonAsyncHttp forumGetSubjectList(String userId, String userType) {
        // userType is sent as the text "0" or "1" next to userId.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/getSubjectList.htm");
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取当前话题的所有帖子列表
     *
     * @param subjectId:话题标识
     * @param lastId:最后标识
     * @param pageSize:每页查询数
     * @param userId:居民标识注：未登录用户此值为null，isCollect和isPraise都返回false
     * @param userType:0为居民,1为医生
     * @return
     */
    public static JsonAsyncHttp forumGetPostList(String subjectId, String lastId, String pageSize, String userId, String userType) {
        // Five flat keys are sent. A guest's null userId stays as a null value in the map.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/getPostList.htm");
        hashMap.put("subjectId", subjectId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取帖子内容
     *
     * @param postId:帖子标识
     * @param userId:当前用户标识
     * @param userType:用户类型
     * @param isView:查看次数是否加一(0:加一(原来的方法)1:返回后加一)
     * @return
     */
    public static JsonAsyncHttp forumGetPostInfo(String postId, String userId, String userType, String isView) {
        // isView chooses how the view count is handled and is forwarded unchanged.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/getPostInfo.htm");
        hashMap.put("postId", postId);
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        hashMap.put("isView", isView);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取任务的评论列表
     *
     * @param postId:任务标识
     * @param userId:当前用户标识
     * @param userType:用户类型0为居民,1为医生
     * @param lastId:最后一条标记
     * @param pageSize:每页查询数
     * @return
     */
    public static JsonAsyncHttp forumGetCommentList(String postId, String userId, String userType, String lastId, String pageSize) {
        // The comment list for postId is paged by lastId and pageSize; five keys in all.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/getCommentList.htm");
        hashMap.put("postId", postId);
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 发帖并发送给任务积分
     *
     * @param infoHashMap
     * String userId 用户标识【必须】<br/>
     * String title 标题 【必须】<br/>
     * String content 内容【必须】<br/>
     * String subjectId 所属话题【必须】<br/>
     * headUrl 发帖人头像【必须】<br/>
     * String userName 发帖人昵称【必须】<br/>
     * String userType 发帖人类型0[居民]1[医生]【必须】<br/>
     * String typeName 居民时为居民健康点名称(多个)医生时传科室(多个)【必须】<br/>
     * String typeIds 居民时为居民健康点标识(多个)医生时传科室标识(多个)【必须】<br/>
     * @return
     */
    public static JsonAsyncHttp forumReleasePost(HashMap<String, String> infoHashMap) {
        // The post fields come from infoHashMap in one copy. Every field documented above as
        // required is still only checked by the server.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/releasePost.htm");
        // Null or empty input sends an empty form rather than throwing.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 发表评论，可以跟帖或者跟跟帖
     *
     * @param infoHashMap
     * String userId:当前用户标识 <br/>
     * String postId：帖子标识<br/>
     * String content：评论内容<br/>
     * String file[]：附件<br/>
     * String revertType：回复类别（1、任务回复 2、评论回复）<br/>
     * String commentId：回复评论标识<br/>
     * @return
     */
    public static JsonAsyncHttp forumCommentPost(HashMap<String, String> infoHashMap) {
        // The map is String to String, so the attachment entry listed above as file[] can only
        // travel as one string value, not as a file list.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/commentPost.htm");
        // Null or empty input produces an empty form.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 转发分享
     *
     * @param infoHashMap
     * String postId 帖子标识【必须】<br/>
     * String content 内容【必须】<br/>
     * String userName 发帖人昵称【必须】<br/>
     * String userType 发帖人类型0[居民]1[医生]【必须】<br/>
     * @return
     */
    public static JsonAsyncHttp forumRevertShare(HashMap<String, String> infoHashMap) {
        // The share fields come from infoHashMap in one copy, with no presence checks.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/revertShare.htm");
        // Null or empty input leaves the map empty.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 举报帖子
     *
     * @param postId:帖子标识
     * @param userId:居民标识
     * @param userType:用户类型0为居民,1为医生
     * @param type:举报类型
     * @return
     */
    public static JsonAsyncHttp forumInformantPost(String postId, String userId, String userType, String type) {
        // postId, userId, userType and the report type are sent flat.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/informantPost.htm");
        hashMap.put("postId", postId);
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        hashMap.put("type", type);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 举报评论跟帖
     *
     * @param commentId:评论标识
     * @param userId:居民标识
     * @param userType:用户类型0为居民,1为医生
     * @param type:举报类型
     * @return
     */
    public static JsonAsyncHttp forumInformantComment(String commentId, String userId, String userType, String type) {
        // The same keys as forumInformantPost are sent, with commentId in place of postId.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/informantComment.htm");
        hashMap.put("commentId", commentId);
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        hashMap.put("type", type);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 点赞，收藏，取消收藏任务
     *
     * @param postId:帖子标识
     * @param userId:用户标识(未登录为空)
     * @param userType:用户类型
     * @return
     */
    public static JsonAsyncHttp forumPraisePost(String postId, String userId, String userType) {
        // postId, userId and userType are sent. forumCancelPraisePost sends the same keys, so only
        // the path tells liking and un-liking apart.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/praisePost.htm");
        hashMap.put("postId", postId);
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 取消点赞，收藏，取消收藏任务
     *
     * @param postId:帖子标识
     * @param userId:用户标识(未登录为空)
     * @param userType:用户类型
     * @return
     */
    public static JsonAsyncHttp forumCancelPraisePost(String postId, String userId, String userType) {
        // This mirrors forumPraisePost on the cancel path.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/cancelPraisePost.htm");
        hashMap.put("postId", postId);
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 删除任务
     *
     * @param postId:帖子标识
     * @param userId:用户标识(未登录这里返回的值是null)
     * @param userType:用户类型0为居民,1为医生
     * @return
     */
    public static JsonAsyncHttp forumDeletePost(String postId, String userId, String userType) {
        // The post, user and user type are sent flat.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/deletePost.htm");
        hashMap.put("postId", postId);
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 删除评论
     *
     * @param postId:任务标识
     * @param commentId:评论标识
     * @param userId:用户标识
     * @param userType:用户标识0居民1医生
     * @return
     */
    public static JsonAsyncHttp forumDeleteComment(String postId, String commentId, String userId, String userType) {
        // Both postId and commentId are sent, together with the user identity.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/deleteComment.htm");
        hashMap.put("postId", postId);
        hashMap.put("commentId", commentId);
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取热点帖子列表
     *
     * @param pageNo：页码
     * @param userId：居民标识
     * @param userType：用户类型0为居民,1为医生
     * @param pageSize：每页查询数
     * @return
     */
    public static JsonAsyncHttp forumGetHotPostList(String pageNo, String userId, String userType, String pageSize) {
        // This list pages by page number (pageNo) rather than by a lastId cursor.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/getHotPostList.htm");
        hashMap.put("pageNo", pageNo);
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取当前用户收藏的帖子列表
     *
     * @param userId:用户标识
     * @param userType:用户类型0为居民,1为医生
     * @param lastId:最后标识
     * @param pageSize:每页查询数
     * @return
     */
    public static JsonAsyncHttp forumGetCollectPostList(String userId, String userType, String lastId, String pageSize) {
        // The user's favourites are paged by lastId and pageSize.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/getCollectPostList.htm");
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加收藏
     *
     * @param postId:帖子标识
     * @param userId:用户标识
     * @param userType:用户类型0为居民,1为医生
     * @return
     */
    public static JsonAsyncHttp forumAddCollect(String postId, String userId, String userType) {
        // forumDeleteCollect sends the same three keys, so the path alone decides add or remove.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/addCollect.htm");
        hashMap.put("postId", postId);
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 取消收藏
     *
     * @param postId:帖子标识
     * @param userId:用户标识
     * @param userType:用户类型0为居民,1为医生
     * @return
     */
    public static JsonAsyncHttp forumDeleteCollect(String postId, String userId, String userType) {
        // This mirrors forumAddCollect on the delete path.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/deleteCollect.htm");
        hashMap.put("postId", postId);
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 点赞
     *
     * @param postId:帖子标识
     * @param commentId:评论标识
     * @param userId:用户标识(未登录为空)
     * @param userType:用户类型
     * @return
     */
    public static JsonAsyncHttp forumPraiseComment(String postId, String commentId, String userId, String userType) {
        // Both the post and the comment are identified. forumCancelPraiseComment sends the same
        // four keys.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/praiseComment.htm");
        hashMap.put("postId", postId);
        hashMap.put("commentId", commentId);
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 取消点赞
     *
     * @param postId:帖子标识
     * @param commentId:评论标识
     * @param userId:用户标识(未登录为空)
     * @param userType:用户类型
     * @return
     */
    public static JsonAsyncHttp forumCancelPraiseComment(String postId, String commentId, String userId, String userType) {
        // This mirrors forumPraiseComment on the cancel path.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/cancelPraiseComment.htm");
        hashMap.put("postId", postId);
        hashMap.put("commentId", commentId);
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 关注话题
     *
     * @param subjectId:话题标识
     * @param userId:用户标识
     * @param userType:用户类型
     * @return
     */
    public static JsonAsyncHttp forumNoticeSubject(String subjectId, String userId, String userType) {
        // forumCancelNoticeSubject sends the same three keys on a different path.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/noticeSubject.htm");
        hashMap.put("subjectId", subjectId);
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 取消关注话题
     *
     * @param subjectId:话题标识
     * @param userId:用户标识
     * @param userType:用户类型
     * @return
     */
    public static JsonAsyncHttp forumCancelNoticeSubject(String subjectId, String userId, String userType) {
        // This mirrors forumNoticeSubject.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/cancelNoticeSubject.htm");
        hashMap.put("subjectId", subjectId);
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取自己发表的帖子列表
     *
     * @param userId:用户标识
     * @param userType:用户类型0为居民,1为医生
     * @param pageSize:页大小
     * @return
     */
    public static JsonAsyncHttp forumGetPostListForPerson(String userId, String userType, String pageSize) {
        // Only pageSize is sent, with no lastId or pageNo, so the form carries no position to page
        // from.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/forum/getPostListForPerson.htm");
        hashMap.put("userId", userId);
        hashMap.put("userType", userType);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /********************************************
     * 消息中心
     *******************************************/
    /**
     * 获取个人消息中心集合
     *
     * @param userId顯示當前用戶消息
     * @param lastId最后一条id
     * @param pageSize分頁大小
     * @return
     */
    public static JsonAsyncHttp usermessageGetUserMessageList(String userId, String lastId, String pageSize) {
        // Messages are paged by lastId and pageSize.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/usermessage/getUserMessageList.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取个人消息中心集合
     *
     * @param userId顯示當前用戶消息
     * @param lastId最后一条id
     * @param pageSize分頁大小
     * @param type:消息类型
     * @return
     */
    public static JsonAsyncHttp usermessageGetUserMessageListByType(String userId, String lastId, String pageSize, String type) {
        // The same keys as usermessageGetUserMessageList are sent, plus type to filter the message
        // kind.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/usermessage/getUserMessageListByType.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        hashMap.put("type", type);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 修改某条个人信息的状态
     *
     * @param msgId个人信息id
     * @param status展示0为未读2为已读
     * @return
     */
    public static JsonAsyncHttp usermessageUpdateMessageById(String msgId, String status) {
        // One message is changed by msgId; status is forwarded unchanged.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/usermessage/updateMessageById.htm");
        hashMap.put("msgId", msgId);
        hashMap.put("status", status);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据userId修改信息中心全部状态---这里是当前userId的全部状态
     *
     * @param userId展示当前用户user的全部信息
     * @param status:类型1:除“新用户赠送积分”消息全部设置为已读 2:全部设置为已读
     * @return
     */
    public static JsonAsyncHttp usermessageUpdateAllMessageByUserId(String userId, String status) {
        // All of userId's messages are updated; status chooses between the two bulk modes and is
        // sent as given.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/usermessage/updateAllMessageByUserId.htm");
        hashMap.put("userId", userId);
        hashMap.put("status", status);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**********************************************
     * 医信
     *********************************************/
    /**
     * 健康医信搜索
     *
     * @param query:关键字
     * @return
     */
    public static JsonAsyncHttp medicineSearch(String query) {
        // The search text is sent under the key query, unchanged.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/search.htm");
        hashMap.put("query", query);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 疾病搜索
     *
     * @param query:关键字
     * @return
     */
    public static JsonAsyncHttp medicineSearchDisease(String query) {
        // The same query-only form, on the disease search path.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/searchDisease.htm");
        hashMap.put("query", query);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 药品搜索
     *
     * @param query:关键字
     * @return
     */
    public static JsonAsyncHttp medicineSearchDrug(String query) {
        // The same query-only form, on the drug search path.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/searchDrug.htm");
        hashMap.put("query", query);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 检查搜索
     *
     * @param query:关键字
     * @return
     */
    public static JsonAsyncHttp medicineSearchOther(String query) {
        // The same query-only form, on the examination search path.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/searchOther.htm");
        hashMap.put("query", query);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 自诊
     *
     * @param gender:性别
     * @param age:年龄
     * @param content:症状
     * @return
     */
    public static JsonAsyncHttp medicineSelfCheck(String gender, String age, String content) {
        // gender, age and content are sent as strings. age is not parsed here, so "abc" is
        // forwarded.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/selfCheck.htm");
        hashMap.put("gender", gender);
        hashMap.put("age", age);
        hashMap.put("content", content);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 查看同类问题信息
     *
     * @param query:关键字
     * @param pages:分页
     * @return
     */
    public static JsonAsyncHttp medicineSimilarProblem(String query, String pages) {
        // pages is the paging value, sent beside query.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/similarProblem.htm");
        hashMap.put("query", query);
        hashMap.put("pages", pages);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取文章信息
     *
     * @param id:id
     * @return
     */
    public static JsonAsyncHttp medicineGetPaperContent(String id) {
        // The identifier goes under the generic key id.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/getPaperContent.htm");
        hashMap.put("id", id);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 查看疾病更多信息
     *
     * @param id:id
     * @return
     */
    public static JsonAsyncHttp medicineDiseaseMore(String id) {
        // Only id is sent, on the disease detail path.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/diseaseMore.htm");
        hashMap.put("id", id);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 查看药品更多信息
     *
     * @param id:id
     * @return
     */
    public static JsonAsyncHttp medicineDrugMore(String id) {
        // Only id is sent, on the drug detail path.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/drugMore.htm");
        hashMap.put("id", id);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 查看检查更多信息
     *
     * @param id:id
     * @return
     */
    public static JsonAsyncHttp medicineCheckUpMore(String id) {
        // Only id is sent, on the examination detail path.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/checkUpMore.htm");
        hashMap.put("id", id);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 创建一个问答话题
     *
     * @param username:用戶名
     * @param audioUrl:录音地址
     * @param content:内容
     * @param imageUrl:图片地址
     * @param gender:性别
     * @param age:年龄
     * @return
     */
    public static JsonAsyncHttp medicineCreateQusetion(String username, String audioUrl, String content, String imageUrl, String gender, String age) {
        // Six flat keys are sent. The media fields are URL strings and may be null when unused.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/createQusetion.htm");
        hashMap.put("username", username);
        hashMap.put("audioUrl", audioUrl);
        hashMap.put("content", content);
        hashMap.put("imageUrl", imageUrl);
        hashMap.put("gender", gender);
        hashMap.put("age", age);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 创建一个问答问题的回复，追答
     *
     * @param username:用戶名
     * @param problemId:问题id
     * @param audioUrl:录音地址
     * @param content:内容
     * @param imageUrl:图片地址
     * @param gender:性别
     * @param age:年龄
     * @return
     */
    public static JsonAsyncHttp medicineAddQusetion(String username, String problemId, String audioUrl, String content, String imageUrl, String gender, String age) {
        // The same fields as medicineCreateQusetion are sent, plus problemId to attach the
        // follow-up to a question.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/addQusetion.htm");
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
     * 获取一个话题的回答列表
     *
     * @param problemId:问题id
     * @return
     */
    public static JsonAsyncHttp medicineGetAskChunInfo(String problemId) {
        // Only problemId is sent.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/getAskChunInfo.htm");
        hashMap.put("problemId", problemId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取一个人的问题列表
     *
     * @param username:用戶名
     * @param pages:分頁大小
     * @param lastId:最后一条id
     * @return
     */
    public static JsonAsyncHttp medicineGetAskChunList(String username, String pages, String lastId) {
        // A user's questions are paged with pages and lastId.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/getAskChunList.htm");
        hashMap.put("username", username);
        hashMap.put("pages", pages);
        hashMap.put("lastId", lastId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 创建一个问答话题
     *
     * @param username:用戶名
     * @param audioUrl:录音地址
     * @param content:内容
     * @param imageUrl:图片地址
     * @param gender:性别
     * @param age:年龄
     * @return
     */
    public static JsonAsyncHttp medicineCreateQusetionN(String username, String audioUrl, String content, String imageUrl, String gender, String age) {
        // The same fields as medicineCreateQusetion are sent, against the path ending in N.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/createQusetionN.htm");
        hashMap.put("username", username);
        hashMap.put("audioUrl", audioUrl);
        hashMap.put("content", content);
        hashMap.put("imageUrl", imageUrl);
        hashMap.put("gender", gender);
        hashMap.put("age", age);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 创建一个问答问题的回复，追答
     *
     * @param username:用戶名
     * @param problemId:问题id
     * @param audioUrl:录音地址
     * @param content:内容
     * @param imageUrl:图片地址
     * @param gender:性别
     * @param age:年龄
     * @return
     */
    public static JsonAsyncHttp medicineAddQusetionN(String username, String problemId, String audioUrl, String content, String imageUrl, String gender, String age) {
        // The same fields as medicineAddQusetion are sent, against the path ending in N.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/addQusetionN.htm");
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
     * 获取一个话题的回答列表
     *
     * @param problemId:问题id
     * @return
     */
    public static JsonAsyncHttp medicineGetAskChunInfoN(String problemId) {
        // The same problemId-only form as medicineGetAskChunInfo, against the path ending in N.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/medicine/getAskChunInfoN.htm");
        hashMap.put("problemId", problemId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**********************************************
     * 推送
     *********************************************/

    /**
     * 用户绑定推送
     *
     * @param userId:用户标识
     * @param puserId:推送标识
     * @param deviceType:设备类型
     * @param appType:app类型
     * @return
     */
    public static JsonAsyncHttp pushBind(String userId, String puserId, String deviceType, String appType) {
        // Four flat keys are sent. puserId is the push identifier and is forwarded unchanged.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/push/bind.htm");
        hashMap.put("userId", userId);
        hashMap.put("puserId", puserId);
        hashMap.put("deviceType", deviceType);
        hashMap.put("appType", appType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**********************************************
     * 服务
     *********************************************/

    /**
     * 通过服务标识获取服务基本信息
     *
     * @param serviceId:服务标识
     * @return
     */
    public static JsonAsyncHttp serviceGetServiceInfo(String serviceId) {
        // Only serviceId is sent.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/service/getServiceInfo.htm");
        hashMap.put("serviceId", serviceId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取服务项目和服务内容
     *
     * @param serviceObject
     * @param serviceId:服务标识
     * @return
     */
    public static JsonAsyncHttp serviceGetServiceProCon(String serviceObject, String serviceId) {
        // serviceObject and serviceId are sent flat.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/service/getServiceProCon.htm");
        hashMap.put("serviceObject", serviceObject);
        hashMap.put("serviceId", serviceId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取服务承接医生
     *
     * @param serviceId:服务标识
     * @param areaId:区域标识
     * @return
     */
    public static JsonAsyncHttp serviceGetServiceDoctor(String serviceId, String areaId) {
        // Both the service and the area are sent.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/service/getServiceDoctor.htm");
        hashMap.put("serviceId", serviceId);
        hashMap.put("areaId", areaId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取所有公益服务分类
     *
     * @param type:0：公益分类，1：精明分类
     * @return
     */
    public static JsonAsyncHttp serviceGetServiceType(String type) {
        // type chooses which category set is returned and is forwarded unchanged.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/service/getServiceType.htm");
        hashMap.put("type", type);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 用户在某市区域下获取精明服务
     *
     * @param areaId:市区域标识
     * @param serviceTypeId：分类标识
     * @return
     */
    public static JsonAsyncHttp serviceGetIncreeService(String areaId, String serviceTypeId) {
        // Both areaId and serviceTypeId are sent flat.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/service/getIncreeService.htm");
        hashMap.put("areaId", areaId);
        hashMap.put("serviceTypeId", serviceTypeId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取所有公益服务
     *
     * @return
     */
    public static JsonAsyncHttp serviceGetPublicService() {
        // An empty map is sent; the call takes no input.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/service/getPublicService.htm");
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取所有精明服务
     *
     * @param doctorId:医生标识
     * @return
     */
    public static JsonAsyncHttp serviceGetAllService(String doctorId) {
        // Only doctorId is sent.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/service/getAllService.htm");
        hashMap.put("doctorId", doctorId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 用户添加符合检测老人资格
     *
     * @param userId:用户标识
     * @param serviceIds
     * @return
     */
    public static JsonAsyncHttp serviceAddUserService(String userId, String serviceIds) {
        // serviceIds is a single string, sent as is.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/service/addUserService.htm");
        hashMap.put("userId", userId);
        hashMap.put("serviceIds", serviceIds);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 用户根据userId获取用户是否拥有公益服务资格
     *
     * @param userId:用户标识
     * @return
     */
    public static JsonAsyncHttp serviceGetPublicServeByResidentId(String userId) {
        // Only userId is sent.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/service/getPublicServeByResidentId.htm");
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**********************************************
     * 预约
     *********************************************/

    /**
     * 判断某个时间段有多少人预约了
     *
     * @param doctorId:医生标识
     * @param reserveDate:预约日期
     * @param serviceId:医生服务标识
     * @return
     */
    public static JsonAsyncHttp orderGetOrderNumsByTime(String doctorId, String reserveDate, String serviceId) {
        // doctorId, reserveDate and serviceId are sent flat.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/order/getOrderNumsByTime.htm");
        hashMap.put("doctorId", doctorId);
        hashMap.put("reserveDate", reserveDate);
        hashMap.put("serviceId", serviceId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据医生标识和时间判断这个时间（星期一上午）是否可被预约
     *
     * @param serviceObject
     * @param doctorId医生标识
     * @param reserveDate日期格式yyyy-MM-dd
     * @param reserveTime时间格式上午/下午
     * @return
     */
    public static JsonAsyncHttp orderIsChooseReserveTime(String serviceObject, String doctorId, String reserveDate, String reserveTime) {

        // reserveDate and reserveTime are forwarded in the formats described above, with no local
        // parsing.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/order/isChooseReserveTime.htm");
        hashMap.put("serviceObject", serviceObject);
        hashMap.put("doctorId", doctorId);
        hashMap.put("reserveDate", reserveDate);
        hashMap.put("reserveTime", reserveTime);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加订单信息
     *
     * @param infoHashMap
     * String doctorId：医生标识 <br/>
     * String residentId：居民标识<br/>
     * String reserveDate：具体的就诊日期 <br/>
     * String reserveTime：具体的就诊时间<br/>
     * String describe：患者问题描述<br/>
     * String serviceId：服务标识<br/>
     * List<String> imagesIds：医患菊按问题描述图片 <br/>
     * @return
     */
    public static JsonAsyncHttp orderAddOrderInfo(HashMap<String, String> infoHashMap) {
        // The map is String to String, so the imagesIds list described above has to be encoded
        // into one string by the caller before it can be included.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/order/addOrderInfo.htm");
        // Null or empty input sends an empty form rather than throwing.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据当前患者标识获取所有预约订单信息
     *
     * @param userId:居民标识
     * @param lastId:唯一标示每次翻页后台都会返回
     * @param pageSize:分页大小
     * @return
     */
    public static JsonAsyncHttp orderGetOrderByResidentId(String userId, String lastId, String pageSize) {
        // The resident's orders are paged by lastId and pageSize.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/order/getOrderByResidentId.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据订单标识获取订单信息
     *
     * @param orderId:订单标识
     * @return
     */
    public static JsonAsyncHttp orderGetOrderInfo(String orderId) {
        // Only orderId is sent.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/order/getOrderInfo.htm");
        hashMap.put("orderId", orderId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 关闭订单
     *
     * @param orderId:订单标识
     * @param status：订单状态，完成填2,取消填0
     * @return
     */
    public static JsonAsyncHttp orderFinishOrCancelOrder(String orderId, String status) {
        // status is forwarded as given. "2" and "0" are the documented values, and nothing here
        // rejects others.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/order/finishOrCancelOrder.htm");
        hashMap.put("orderId", orderId);
        hashMap.put("status", status);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 为订单评价
     *
     * @param infoHashMap
     * String orderId：订单标识<br/>
     * String judge：评价，0非常好1很好2一般3很不满意4非常不满意<br/>
     * String describe：评价的内容<br/>
     * String speciality：专业度，分值为1、2、3、4、5；<br/>
     * String score：综合评价，分值为1、2、3、4、5；<br/>
     * String revert：此描述非致命项。默认为1。居民背景问题描述是否真实；不真实为0，真实为1<br/>
     * @return
     */
    public static JsonAsyncHttp orderAddOrderReviews(HashMap<String, String> infoHashMap) {
        // The review fields come from infoHashMap in one copy. The score ranges described above
        // are not enforced here.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/order/addOrderReviews.htm");
        // Null or empty input produces an empty form.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据当前医生标识获取所有预约订单信息
     *
     * @param userId:医生标识
     * @param lastId:唯一标示每次翻页后台都会返回
     * @param pageSize:分页大小
     * @return
     */
    public static JsonAsyncHttp orderGetOrderByDoctorId(String userId, String lastId, String pageSize) {
        // The doctor's orders are paged by lastId and pageSize.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/order/getOrderByDoctorId.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 签约居民签约服务预约量
     *
     * @param userId:医生标识
     * @param reserveYearMonth：预约年月
     * @return
     */
    public static JsonAsyncHttp orderGetServiceTypeOrder(String userId, String reserveYearMonth) {
        // reserveYearMonth is sent as text next to userId.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/order/getServiceTypeOrder.htm");
        hashMap.put("userId", userId);
        hashMap.put("reserveYearMonth", reserveYearMonth);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 本类型当月签约服务预约量明细
     *
     * @param userId:医生标识
     * @param dateTime：年月日
     * @param serviceTypeId：服务类型
     * @param lastId：
     * @param pageSize：
     * @return
     */
    public static JsonAsyncHttp orderGetOrderByDocTypeDate(String userId, String dateTime, String serviceTypeId, String lastId, String pageSize) {
        // Five flat keys are sent: the doctor, date, service type and the cursor pair.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/order/getOrderByDocTypeDate.htm");
        hashMap.put("userId", userId);
        hashMap.put("dateTime", dateTime);
        hashMap.put("serviceTypeId", serviceTypeId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 完成首页未完成的预约
     *
     * @param userId:医生标识
     * @param dateTime：年月日
     * @return
     */
    public static JsonAsyncHttp orderFinishOrder(String userId, String dateTime) {
        // userId and dateTime are sent flat.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/order/finishOrder.htm");
        hashMap.put("userId", userId);
        hashMap.put("dateTime", dateTime);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 机构内签约服务预约建模统计
     *
     * @param userId:医生标识
     * @param reserveYearMonth：日期
     * @return
     */
    public static JsonAsyncHttp orderGetOrderStatistics(String userId, String reserveYearMonth) {
        // The same two keys as orderGetServiceTypeOrder are sent, on the statistics path.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/order/getOrderStatistics.htm");
        hashMap.put("userId", userId);
        hashMap.put("reserveYearMonth", reserveYearMonth);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据医生标识和服务标识获取对其评价
     *
     * @param doctorId:医生标识
     * @param serviceId：服务标识
     * @param lastId
     * @param pageSize
     * @return
     */
    public static JsonAsyncHttp orderGetOrderReviewsByDsId(String doctorId, String serviceId, String lastId, String pageSize) {
        // Reviews are filtered by doctor and service and paged by cursor.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/order/getOrderReviewsByDsId.htm");
        hashMap.put("doctorId", doctorId);
        hashMap.put("serviceId", serviceId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /************************************
     * 健康档案
     ***********************************/
    /**
     * 添加/修改健康档案数据
     *
     * @param infoHashMap
     * String userId:居民标识 <br/>
     * String recordDate:记录日期 <br/>
     * String typeId:医学项目编码，如果ti为空则取typeId-对应的健康医学项目<br/>
     * String tiId:ti的id，如果为空，则是添加<br/>
     * String typeName:医学项目名称<br/>
     * String typeValue:医学项目值，如做B超时，此时typevalue为史黄颜色，如是numVal则为中文字符<br/>
     * String typeUnit:单位<br/>
     * String numVal:bmi数值<br/>
     * double 当前bmi数值大小<br/>
     * int dPosition 在建议范围中的位置(1:为标尺以下 2:为标尺以上)<br/>
     * @return
     */
    public static JsonAsyncHttp healthAddHealthItem(HashMap<String, String> infoHashMap) {
        // The record fields come from infoHashMap. Whether the call adds or modifies depends on
        // the tiId entry described above, which is passed through untouched.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/health/addHealthItem.htm");
        // Null or empty input sends an empty form.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取健康档案
     *
     * @param userId:居民标识
     * @param recordDate:日期
     * @param typeId：分类编码
     * @param lastId：最后标识
     * @param pageSize：每页展示记录
     * @return
     */
    public static JsonAsyncHttp healthGetHealthItem(String userId, String recordDate, String typeId, String lastId, String pageSize) {
        // Five flat keys are sent: the user, date, type and the cursor pair.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/health/getHealthItem.htm");
        hashMap.put("userId", userId);
        hashMap.put("recordDate", recordDate);
        hashMap.put("typeId", typeId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 删除健康档案记录
     *
     * @param healthId:健康档案标识
     * @return
     */
    public static JsonAsyncHttp healthDeleteHealthItem(String healthId) {
        // Only healthId is sent.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/health/deleteHealthItem.htm");
        hashMap.put("healthId", healthId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取健康百科专业数据
     *
     * @param objectType:0或不传为居民标识 1为家庭成员标识
     * @param userId:居民标识（当home和user不传时，则可通过这里获取全局的建议）
     * @param tagCode：标签编码（当home和user不传时，则可通过这里选择相应标签的全局建议）
     * @return
     */
    public static JsonAsyncHttp healthGetHealthProCon(String objectType, String userId, String tagCode) {
        // objectType, userId and tagCode are sent flat, with null values kept as keys.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/health/getHealthProCon.htm");
        hashMap.put("objectType", objectType);
        hashMap.put("userId", userId);
        hashMap.put("tagCode", tagCode);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取用户陪护建议
     *
     * @param userId:用户标识
     * @param type:默认传1，客户端需求的类型，1为用户标签，2为病种2，3为常用指标，4为其他指标
     * @return
     */
    public static JsonAsyncHttp healthGetHealthLiteracyList(String userId, String type) {
        // userId and type are wrapped into jsonStr. For example, userId "U1" and type "1" give
        // jsonStr={"userId":"U1","type":"1"}.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/health/getHealthLiteracyList.htm");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", userId);
        jsonObject.put("type", type);
        String jsonStr = jsonObject.toJSONString();
        hashMap.put("jsonStr", jsonStr);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /*****************************************
     * 在线咨询
     ****************************************/
    /**
     * 居民提问
     *
     * @param infoHashMap
     * String userId：用户标识 <br/>
     * String doctorId：医生标识<br/>
     * String chunType：咨询类型isSign(0 :免费咨询 1：收费咨询)<br/>
     * String content：咨询内容<br/>
     * String imageUrl：图片<br/>
     * String audioUrl：语音<br/>
     * String audioDuration：语音时长，秒<br/>
     * @return
     */
    public static JsonAsyncHttp askAddAsk(HashMap<String, String> infoHashMap) {
        // The question fields come from infoHashMap in one copy, against the /ask path rather than
        // /sign.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/addAsk.htm");
        // Null or empty input produces an empty form.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 网络咨询追问
     *
     * @param infoHashMap
     * String userId：用户标识<br/>
     * String askId：网络咨询标识<br/>
     * String content 网络咨询追问内容<br/>
     * String imageUrl：图片<br/>
     * String audioUrl：语音<br/>
     * String audioDuration：语音时长，秒<br/>
     * @return
     */
    public static JsonAsyncHttp askAddAsked(HashMap<String, String> infoHashMap) {
        // The follow-up fields come from infoHashMap in one copy; the askId entry is not checked
        // here.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/addAsked.htm");
        // Null or empty input leaves the map empty.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取网络咨询列表
     *
     * @param userId：用户标识
     * @param lastId：最后标识
     * @param pageSize：每页查询数
     * @param chunType：咨询类型 0免费咨询 1收费咨询
     * @return
     */
    public static JsonAsyncHttp askGetAsk(String userId, String lastId, String pageSize, String chunType) {
        // The four keys include chunType to choose free or paid consultations.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/getAsk.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        hashMap.put("chunType", chunType);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取网络咨询互动列表（回复和追问的混合列表）
     *
     * @param askId：咨询标识
     * @param lastId：最后一条标识
     * @param pageSize：页大小
     * @return
     */
    public static JsonAsyncHttp askGetAskInfoList(String askId, String lastId, String pageSize) {
        // The mixed list is paged by the cursor keys.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/getAskInfoList.htm");
        hashMap.put("askId", askId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加网络咨询评价
     *
     * @param infoHashMap
     * String userId：用户标识<br/>
     * String doctorId：医生标识<br/>
     * String judge [非常好1，很好2，一般3，不满意4，很不满意5]<br/>
     * String describe：评价内容<br/>
     * String askId：咨询标识<br/>
     * String receiveId：咨询回复标识<br/>
     * @return
     */
    public static JsonAsyncHttp askAddAskReviews(HashMap<String, String> infoHashMap) {
        // The review fields come from infoHashMap in one copy, against the ask review path.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/addAskReviews.htm");
        // Null or empty input sends an empty form.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 账号下的指定服务类型医生的评论
     *
     * @param userId:居民用户标识
     * @param type:服务类型 1:精明服务 2签约服务 3公益服务
     * @param serviceId:服务标识
     * @param lastId:最后一条标识
     * @param pageSize:页大小
     * @return
     */
    public static JsonAsyncHttp askGetReviews(String userId, String type, String serviceId, String lastId, String pageSize) {
        // Reviews are filtered by type and serviceId and paged by cursor.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/getReviews.htm");
        hashMap.put("userId", userId);
        hashMap.put("type", type);
        hashMap.put("serviceId", serviceId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据社区信息找到下级科室
     *
     * @param areaId：区域编码
     * @return
     */
    public static JsonAsyncHttp askGetHospitalDepart(String areaId) {
        // Only areaId is sent.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/getHospitalDepart.htm");
        hashMap.put("areaId", areaId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据社区科室信息找到机构内专业医生
     *
     * @param areaId：区域编码
     * @param departId：科室标识
     * @return
     */
    public static JsonAsyncHttp askGetDoctor(String areaId, String departId) {
        // Both areaId and departId are sent flat.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/getDoctor.htm");
        hashMap.put("areaId", areaId);
        hashMap.put("departId", departId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 删除问题
     *
     * @param askId：问题标识
     * @param type：type为0是删除问题，1为删除回复
     * @return
     */
    public static JsonAsyncHttp askDeleteAsk(String askId, String type) {
        // type chooses between removing a question and removing a reply.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/deleteAsk.htm");
        hashMap.put("askId", askId);
        hashMap.put("type", type);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 修改播放状态
     *
     * @param receiveId：回复标识
     * @return
     */
    public static JsonAsyncHttp askModifyPlayStatus(String receiveId) {
        // Only receiveId is sent.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/modifyPlayStatus.htm");
        hashMap.put("receiveId", receiveId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 快速回复问题
     *
     * @param infoHashMap
     * String askId：咨询标识 <br/>
     * String doctorId：医生标识<br/>
     * String content：回复内容<br/>
     * String imageUrl：图片<br/>
     * String audioUrl：语音<br/>
     * String audioDuration：语音时长，秒<br/>
     * @return
     */
    public static JsonAsyncHttp askDoctorReceiveAsk(HashMap<String, String> infoHashMap) {
        // The reply fields come from infoHashMap in one copy, on the /ask/doctor path.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/doctor/receiveAsk.htm");
        // Null or empty input produces an empty form.
        if (infoHashMap != null && infoHashMap.size() > 0) {
            hashMap.putAll(infoHashMap);
        }
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 关闭问题
     *
     * @param askId：问题标识
     * @param userId：医生标识
     * @return
     */
    public static JsonAsyncHttp askDoctorAskShut(String askId, String userId) {
        // Both askId and userId are sent.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/doctor/askShut.htm");
        hashMap.put("askId", askId);
        hashMap.put("userId", userId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取互动咨询问题列表
     *
     * @param userId：用户标识
     * @param lastId：最后一条标识
     * @param pageSize：每页展示记录
     * @return
     */
    public static JsonAsyncHttp askDoctorGetAsk(String userId, String lastId, String pageSize) {
        // Questions for the doctor are paged by lastId and pageSize.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/doctor/getAsk.htm");
        hashMap.put("userId", userId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取互动列表（回复和追问的混合列表）
     *
     * @param askId：问题标识
     * @param lastId：最后一条标识
     * @param pageSize：页大小
     * @return
     */
    public static JsonAsyncHttp askDoctorGetAskInfoList(String askId, String lastId, String pageSize) {
        // The mixed list is paged by the cursor keys on the doctor path.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/doctor/getAskInfoList.htm");
        hashMap.put("askId", askId);
        hashMap.put("lastId", lastId);
        hashMap.put("pageSize", pageSize);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取问题评论信息
     *
     * @param userId：用户标识
     * @param askId：问题标识
     * @return
     */
    public static JsonAsyncHttp askDoctorGetAskReviews(String userId, String askId) {
        // Both userId and askId are sent flat.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/ask/doctor/getAskReviews.htm");
        hashMap.put("userId", userId);
        hashMap.put("askId", askId);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /*********************************************
     * 名医讲堂
     ********************************************/
    /**
     * 获取名医讲堂列表
     *
     * @param areaId：区域编码
     * @param lastId：最后的标识
     * @param pageSize：每页大小
     * @return
     */
    public static JsonAsyncHttp trainGetTrainList(String areaId, String lastId, String pageSize) {
        // The three values are wrapped into jsonStr. For example, areaId "A1", lastId null and
        // pageSize "10" give jsonStr={"areaId":"A1","pageSize":"10"}.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/train/getTrainList.htm");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("areaId", areaId);
        jsonObject.put("lastId", lastId);
        jsonObject.put("pageSize", pageSize);
        String jsonStr = jsonObject.toJSONString();

        hashMap.put("jsonStr", jsonStr);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /********************************************
     * 群问
     *******************************************/
    /**
     * 获取群问列表
     *
     * @param userId:用户标识
     * @param lastId：最后标识
     * @param pageSize：分页大小
     * @return
     */
    public static JsonAsyncHttp groupAskGetGroupAskList(String userId, String lastId, String pageSize) {
        // The paging values are wrapped into jsonStr rather than sent as flat keys.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/groupAsk/getGroupAskList.htm");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", userId);
        jsonObject.put("lastId", lastId);
        jsonObject.put("pageSize", pageSize);
        String jsonStr = jsonObject.toJSONString();

        hashMap.put("jsonStr", jsonStr);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 获取群问互动列表
     *
     * @param userId:用户标识
     * @param groupAskId：群问标识
     * @param lastId:最后标识
     * @param pageSize：每页大小
     * @return
     */
    public static JsonAsyncHttp groupAskGetGroupAskInfoList(String userId, String groupAskId, String lastId, String pageSize) {
        // Four values are wrapped into jsonStr.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/groupAsk/getGroupAskInfoList.htm");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", userId);
        jsonObject.put("groupAskId", groupAskId);
        jsonObject.put("lastId", lastId);
        jsonObject.put("pageSize", pageSize);
        String jsonStr = jsonObject.toJSONString();

        hashMap.put("jsonStr", jsonStr);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 创建群问
     *
     * @param userId:用户标识
     * @param content:内容
     * @param sendObject:服务包对象json数组
     * @return
     */
    public static JsonAsyncHttp groupAskAddGroupAsk(String userId, String content, String sendObject) {
        // sendObject is already JSON array text, but it is put in as a string. Serialization
        // therefore embeds it as an escaped string value, not as a nested array.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/groupAsk/addGroupAsk.htm");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", userId);
        jsonObject.put("content", content);
        jsonObject.put("sendObject", sendObject);
        String jsonStr = jsonObject.toJSONString();

        hashMap.put("jsonStr", jsonStr);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加群问回复
     *
     * @param infoHashMap
     * String userId:用户标识<br/>
     * String groupAskId:群问标识<br/>
     * String imageUrl:图片<br/>
     * String audioUrl：语音<br/>
     * String audioDuration：语音时长，秒<br/>
     * @return
     */
    public static JsonAsyncHttp groupAskAddGroupAsked(HashMap<String, String> infoHashMap) {
        // Unlike the other map-taking calls, the form is built by HttpUtil.getRealHashMapJSON from
        // infoHashMap rather than by a guarded putAll. Handling of null or empty input is
        // therefore up to that helper.
        HashMap<String, String> hashMap = HttpUtil.getRealHashMapJSON(infoHashMap);
        String url = HttpUtil.getApiUrl("/groupAsk/addGroupAsked.htm");
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 修改群问播放状态
     *
     * @param receiveId：服务标识
     * @param userId:用户标识
     * @return
     */
    public static JsonAsyncHttp groupAskModifyPlayStatus(String receiveId, String userId) {
        // Both values are wrapped into jsonStr.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/groupAsk/modifyPlayStatus.htm");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("receiveId", receiveId);
        jsonObject.put("userId", userId);
        String jsonStr = jsonObject.toJSONString();

        hashMap.put("jsonStr", jsonStr);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /********************************************
     * 随访
     *******************************************/
    /**
     * 医生获取随访列表
     *
     * @param userId:用户标识
     * @param lastId:最后标识
     * @param pageSize：分页大小
     * @return
     */
    public static JsonAsyncHttp flupGetFollowupList(String userId, String lastId, String pageSize) {
        // The cursor values are wrapped into jsonStr.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/flup/getFollowupList.htm");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", userId);
        jsonObject.put("lastId", lastId);
        jsonObject.put("pageSize", pageSize);
        String jsonStr = jsonObject.toJSONString();

        hashMap.put("jsonStr", jsonStr);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 添加随访记录
     *
     * @param jsonStr：存放Followup表和得到的json数组addList和delList(Followup表)<br/>
            Followup表json参数<br/>
            String doctorId：当前获取的登录的医生标识(使用枚举FollowupConstant.DOCTOR_ID)<br/>
            String flupType (使用枚举FollowupConstant.FLUP_TYPE)<br/>
            String scheduleTime：计划时间格式yyyy-MM-dd (使用枚举FollowupConstant.SCHEDULE_TIME)<br/>
            String serviceTypeId：服务类别标识(0：指定服务项目 1：不指定项目) (使用枚举FollowupConstant.SERVICE_TYPE_ID)<br/>
            String serviceId：服务标识(为0时传) (使用枚举FollowupConstant.SERVICE_ID)<br/>
            List<String> residentIds：如果是群组随访则含有多个residentId&	如果是个体随访则含有一个residentId<br/>
            String content：随访内容<br/>
            String flupCat：默认“1”<br/>
            String arisePath：未知<br/>
            String clinicalType：默认“0”	如果是精明	String等于Common的VALUE_ONE<br/>
            其中群组为VALUE_ONE，个体为VALUE_TWO<br/>
            String conId：如果是精明则为Incree表中的conId<br/>
            STatus:表里面的什么状态	默认“1”<br/>
            addList：里面存放json数组参数<br/>
            String	FlupId：随访计划标识<br/>
            String	RecordContent：随访记录内容<br/>
            String	 RecordFiles:存放RecordFiles的json数组<br/>
            RecordFiles的json数组参数<br/>
            type：	1：图片  2：语音<br/>
            String	Url 不能为空<br/>
            String	fileName 如果音频为空，图片不为空时 根据时间戳来确定fileName<br/>
            String	flupDateTime：后台生成系统时间<br/>
            delList：存放json数组参数<br/>
            String	 flupId  不许为空<br/>
     * @return
     */
    public static JsonAsyncHttp flupAddFollowup(String jsonStr) {
        // The caller's jsonStr is sent as is. Putting it in before the URL is resolved changes
        // nothing, because HttpUtil.getApiUrl only receives the path.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("jsonStr", jsonStr);

        String url = HttpUtil.getApiUrl("/flup/addFollowup.htm");
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }

    /**
     * 根据Incree表的flupId查询随访计划信息和信息记录列表
     *
     * @param flupId:随访计划——增加个人随和群组随访是生成的flupId(使用枚举FollowupConstant.FLUP_ID)
     * @param userId:用户标识
     * @return
     */
    public static JsonAsyncHttp flupGetFollowupInfo(String flupId, String userId) {
        // flupId and userId are wrapped into jsonStr. A null flupId gives jsonStr={"userId":...}.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String url = HttpUtil.getApiUrl("/flup/getFollowupInfo.htm");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("flupId", flupId);
        jsonObject.put("userId", userId);
        String jsonStr = jsonObject.toJSONString();

        hashMap.put("jsonStr", jsonStr);
        return HttpUtil.getHttpClientAsync(url, hashMap);
    }


}
