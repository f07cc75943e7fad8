package com.torrerix.stubapi;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** /resident/*: sign-up, log-in, verification codes, password, account name, profile. */
final class AccountApi {

	private static final String PHONE = "1\\d{10}";

	private final Store store;

	AccountApi(Store store) {
		this.store = store;
	}

	void register(Map<String, Wire.Endpoint> routes) {
		routes.put("/resident/login", this::login);
		routes.put("/resident/getVerifyCode", this::getVerifyCode);
		routes.put("/resident/verifyVerifyCode", this::verifyVerifyCode);
		routes.put("/resident/isExistPhoneNo", this::isExistPhoneNo);
		routes.put("/resident/registerInfo", this::registerInfo);
		routes.put("/resident/setPwd", this::setPwd);
		routes.put("/resident/isExistAccount", this::isExistAccount);
		routes.put("/resident/modifyAccountPassword", this::modifyAccountPassword);
		routes.put("/resident/getUserInfo", this::getUserInfo);
		routes.put("/resident/logout", this::logout);
		routes.put("/resident/modifyInfo", this::modifyInfo);
		routes.put("/resident/modifyArea", this::modifyArea);
	}

	/** account (phone, ID card number or account name), password (encoded) → the resident. */
	private JSONObject login(Wire.Request r) {
		String account = r.text("account");
		String password = r.get("password");
		if (account.isEmpty()) {
			return Wire.fail("请输入手机号或身份证号");
		}
		boolean known = false;
		for (Resident resident : store.residents.values()) {
			if (resident.isCalled(account)) {
				known = true;
				if (resident.password != null && resident.password.equals(password)) {
					resident.online = true;
					return Wire.ok().fluentPut("result", resident.toJson(store));
				}
			}
		}
		return Wire.fail(known ? "密码错误" : "账号不存在");
	}

	/**
	 * phoneNo, codeType ("0" log-in, "1" register, "2" forgot password, "3" reset password, "4"
	 * change phone) → result "1" when the phone must be known and is not, else "0" (code issued).
	 */
	private JSONObject getVerifyCode(Wire.Request r) {
		String phoneNo = r.text("phoneNo");
		String codeType = r.text("codeType");
		if (!phoneNo.matches(PHONE)) {
			return Wire.fail("手机号码格式不正确");
		}
		if (("2".equals(codeType) || "3".equals(codeType)) && store.residentByPhone(phoneNo) == null) {
			return Wire.ok().fluentPut("result", "1");
		}
		store.codes.issue(phoneNo, codeType);
		return Wire.ok().fluentPut("result", "0");
	}

	/**
	 * phoneNo, verifyCode, codeType → for "0" the resident with that phone, made now (isNewUser 1)
	 * if there is none; for the other types just ret 1.
	 */
	private JSONObject verifyVerifyCode(Wire.Request r) {
		String phoneNo = r.text("phoneNo");
		String codeType = r.text("codeType");
		if (!store.codes.check(phoneNo, codeType, r.get("verifyCode"))) {
			return Wire.fail("验证码错误");
		}
		if (!"0".equals(codeType)) {
			return Wire.ok();
		}
		Resident resident = store.residentByPhone(phoneNo);
		boolean isNew = resident == null;
		if (isNew) {
			resident = new Resident(store.newId(), phoneNo);
			store.residents.put(resident.residentId, resident);
		}
		resident.online = true;
		JSONObject json = resident.toJson(store);
		json.put("isNewUser", isNew ? 1 : 0);
		return Wire.ok().fluentPut("result", json);
	}

	/** phoneNo → result "1" when no resident has it, "0" when one has. */
	private JSONObject isExistPhoneNo(Wire.Request r) {
		return Wire.ok().fluentPut("result", store.residentByPhone(r.text("phoneNo")) == null ? "1" : "0");
	}

	/**
	 * jsonStr = the registration form (phone checked with a type "1" code) → the new resident; or,
	 * with userId, that resident's whole profile (a new phone checked with a type "4" code) → ret 1.
	 */
	private JSONObject registerInfo(Wire.Request r) {
		JSONObject data = r.json();
		String userId = data.getString("userId");
		String phoneNo = data.getString("phoneNo");
		if (!Wire.isEmpty(userId)) {
			Resident resident = store.resident(userId);
			if (resident == null) {
				return Wire.fail("用户不存在");
			}
			if (!Wire.isEmpty(phoneNo) && !phoneNo.equals(resident.phoneNo)) {
				if (store.residentByPhone(phoneNo) != null) {
					return Wire.fail("手机号码已经被其他用户注册了");
				}
				if (!store.codes.takePassed(phoneNo, "4")) {
					return Wire.fail("新手机号码未验证");
				}
			}
			resident.apply(data, store);
			return Wire.ok();
		}
		if (phoneNo == null || !phoneNo.matches(PHONE)) {
			return Wire.fail("手机号码格式不正确");
		}
		if (store.residentByPhone(phoneNo) != null) {
			return Wire.fail("手机号码已存在");
		}
		if (!store.codes.takePassed(phoneNo, "1")) {
			return Wire.fail("手机号码未验证");
		}
		Resident resident = new Resident(store.newId(), phoneNo);
		resident.apply(data, store);
		resident.online = true;
		store.residents.put(resident.residentId, resident);
		JSONObject json = resident.toJson(store);
		json.put("isNewUser", 1);
		return Wire.ok().fluentPut("result", json);
	}

	/** jsonStr{phoneNo, password} after a passed type "2" or "3" code → ret 1. */
	private JSONObject setPwd(Wire.Request r) {
		JSONObject data = r.json();
		String phoneNo = data.getString("phoneNo");
		String password = data.getString("password");
		Resident resident = store.residentByPhone(phoneNo);
		if (resident == null) {
			return Wire.fail("手机号码不存在");
		}
		if (Wire.isEmpty(password)) {
			return Wire.fail("密码不能为空");
		}
		if (!store.codes.takePassed(phoneNo, "2") && !store.codes.takePassed(phoneNo, "3")) {
			return Wire.fail("手机号码未验证");
		}
		resident.password = password;
		return Wire.ok();
	}

	/** account → result "1" when no resident has that account name, else "0". */
	private JSONObject isExistAccount(Wire.Request r) {
		return Wire.ok().fluentPut("result", residentByAccount(r.text("account")) == null ? "1" : "0");
	}

	/** account, userId, password (encoded) → the user's account name and password set. */
	private JSONObject modifyAccountPassword(Wire.Request r) {
		Resident resident = store.resident(r.get("userId"));
		String account = r.text("account");
		String password = r.get("password");
		if (resident == null) {
			return Wire.fail("用户不存在");
		}
		if (account.isEmpty() || Wire.isEmpty(password)) {
			return Wire.fail("帐号和密码不能为空");
		}
		Resident holder = residentByAccount(account);
		if (holder != null && holder != resident) {
			return Wire.fail("该帐号已存在");
		}
		resident.account = account;
		resident.password = password;
		return Wire.ok();
	}

	/** userId → the resident. */
	private JSONObject getUserInfo(Wire.Request r) {
		Resident resident = store.resident(r.get("userId"));
		if (resident == null) {
			return Wire.fail("用户不存在");
		}
		return Wire.ok().fluentPut("result", resident.toJson(store));
	}

	/** userId → marked offline, its push binding dropped. */
	private JSONObject logout(Wire.Request r) {
		Resident resident = store.resident(r.get("userId"));
		if (resident == null) {
			return Wire.fail("用户不存在");
		}
		resident.online = false;
		store.pushIds.remove(resident.residentId);
		return Wire.ok();
	}

	/** userId, key, keyValue → that one profile field set (communityId also sets the community's name). */
	private JSONObject modifyInfo(Wire.Request r) {
		Resident resident = store.resident(r.get("userId"));
		if (resident == null) {
			return Wire.fail("用户不存在");
		}
		String value = r.get("keyValue");
		String key = r.text("key");
		switch (key) {
		case "name":
		case "userName":
			resident.name = value;
			break;
		case "nickname":
			resident.nickname = value;
			break;
		case "idCard":
			resident.idCard = value;
			break;
		case "sex":
			resident.sex = value;
			break;
		case "birthday":
			resident.birthday = value;
			break;
		case "areaId":
			resident.areaId = value;
			break;
		case "areaName":
			resident.areaName = value;
			break;
		case "communityId":
			// "" or "0": no community
			JSONObject community = store.area(value);
			if (community == null && !Wire.isEmpty(value) && !"0".equals(value)) {
				return Wire.fail("社区不存在");
			}
			resident.communityId = community == null ? null : value;
			resident.communityName = community == null ? null : community.getString("areaName");
			break;
		case "houseNum":
			resident.houseNum = value;
			break;
		case "headUrl":
			resident.headUrl = store.path(value);
			break;
		case "linkPhone":
			resident.linkPhone = value;
			break;
		default:
			return Wire.fail("不能修改: " + key);
		}
		return Wire.ok();
	}

	/** userId, areaId, areaName → the resident moved to that area, with no community. */
	private JSONObject modifyArea(Wire.Request r) {
		Resident resident = store.resident(r.get("userId"));
		if (resident == null) {
			return Wire.fail("用户不存在");
		}
		String areaId = r.text("areaId");
		JSONObject area = store.area(areaId);
		if (area == null) {
			return Wire.fail("地区不存在");
		}
		String areaName = r.get("areaName");
		resident.areaId = areaId;
		resident.areaName = Wire.isEmpty(areaName) ? area.getString("areaName") : areaName;
		resident.communityId = null;
		resident.communityName = null;
		return Wire.ok();
	}

	private Resident residentByAccount(String account) {
		for (Resident resident : store.residents.values()) {
			if (account.equals(resident.account)) {
				return resident;
			}
		}
		return null;
	}
}
