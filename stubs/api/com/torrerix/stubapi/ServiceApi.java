package com.torrerix.stubapi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * /service/*, /order/*, /doctor/getDoctorByIncree, /health/getHealthProCon: the services and the
 * doctors who give them (seed "services", "serviceTypes"), the time slots each doctor takes
 * bookings in (seed "serviceTimes": a slot holds orderLimit orders that are not cancelled),
 * the orders residents place (each placing, cancelling or finishing tells the booker by a
 * TYPE_ORDER message) and the reviews they leave, and the health programmes (seed
 * "healthPrograms") dated from a member's birthday or pregnancy.
 */
final class ServiceApi {

	/** One service order. Status: 0 booked, 1 done (set by the doctor), 2 cancelled, 3 deleted. */
	static final class Order {
		String orderId;
		String orderCode;
		String userId;
		String userName;
		String serviceId;
		String serviceObject;
		String reserveDate;
		String reserveTime;
		String doctorId;
		String serviceAddress;
		String houseNum;
		int isDoor;
		int payType;
		String linkName;
		String linkPhone;
		List<String> contentIds;
		int status;
		long createTime;
		JSONObject review;
	}

	private static final String[] REVIEW_FLAGS = { "attitudeGood", "skillGood", "silkBanner", "attitudeBad", "unSeasonal", "unEnjoy" };

	private final Store store;
	private final UserMessageApi messages;

	/** In the order placed. */
	private final List<Order> orders = new ArrayList<Order>();

	ServiceApi(Store store, UserMessageApi messages) {
		this.store = store;
		this.messages = messages;
	}

	void register(Map<String, Wire.Endpoint> routes) {
		routes.put("/service/getPublicService", this::getPublicService);
		routes.put("/service/getPublicServeByResidentId", this::getPublicServeByResidentId);
		routes.put("/service/getServiceInfo", this::getServiceInfo);
		routes.put("/service/getServiceProCon", this::getServiceProCon);
		routes.put("/service/getServiceDoctor", this::getServiceDoctor);
		routes.put("/service/getServiceType", this::getServiceType);
		routes.put("/doctor/getDoctorByIncree", this::getDoctorByIncree);
		routes.put("/order/getOrderNumsByTime", this::getOrderNumsByTime);
		routes.put("/order/isChooseReserveTime", this::isChooseReserveTime);
		routes.put("/order/addOrderInfo", this::addOrderInfo);
		routes.put("/order/getOrderInfo", this::getOrderInfo);
		routes.put("/order/getOrderByResidentId", this::getOrderByResidentId);
		routes.put("/order/finishOrCancelOrder", this::finishOrCancelOrder);
		routes.put("/order/addOrderReviews", this::addOrderReviews);
		routes.put("/order/getOrderReviewsByDsId", this::getOrderReviewsByDsId);
		routes.put("/health/getHealthProCon", this::getHealthProCon);
	}

	private JSONObject service(String serviceId) {
		for (JSONObject service : store.seedList("services")) {
			if (service.getString("serviceId").equals(serviceId)) {
				return service;
			}
		}
		return null;
	}

	/** The service's entry for that doctor (doctorId, serviceDuration), or null. */
	private JSONObject offer(JSONObject service, String doctorId) {
		JSONArray doctors = service.getJSONArray("doctors");
		for (int i = 0; i < doctors.size(); i++) {
			if (doctors.getJSONObject(i).getString("doctorId").equals(doctorId)) {
				return doctors.getJSONObject(i);
			}
		}
		return null;
	}

	private JSONObject slot(String reserveTime) {
		JSONArray slots = store.seed.getJSONObject("serviceTimes").getJSONArray("slots");
		for (int i = 0; i < slots.size(); i++) {
			if (slots.getJSONObject(i).getString("reserveTime").equals(reserveTime)) {
				return slots.getJSONObject(i);
			}
		}
		return null;
	}

	private double doorPrice() {
		return store.seed.getJSONObject("serviceTimes").getDoubleValue("doorPrice");
	}

	/** The places of a doctor's slot on a day not taken by live (booked or done) orders. */
	private int placesLeft(String doctorId, String reserveDate, JSONObject slot) {
		int taken = 0;
		for (Order order : orders) {
			if (order.status < 2 && order.doctorId.equals(doctorId) && order.reserveDate.equals(reserveDate)
					&& order.reserveTime.equals(slot.getString("reserveTime"))) {
				taken++;
			}
		}
		return Math.max(0, slot.getIntValue("orderLimit") - taken);
	}

	private Order order(String orderId) {
		for (Order order : orders) {
			if (order.orderId.equals(orderId)) {
				return order;
			}
		}
		return null;
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	// ---- services ----

	/** userId (a resident) → publicServiceList: the public services booked for that resident (orders not cancelled). */
	private JSONObject getPublicServeByResidentId(Wire.Request r) {
		JSONArray list = new JSONArray();
		for (JSONObject service : store.seedList("services")) {
			for (Order order : orders) {
				if ("public".equals(service.getString("kind")) && order.status < 2 && order.serviceId.equals(service.getString("serviceId"))
						&& r.text("userId").equals(order.serviceObject)) {
					JSONObject item = new JSONObject(true);
					item.put("serviceId", service.getString("serviceId"));
					item.put("serviceName", service.getString("serviceName"));
					list.add(item);
					break;
				}
			}
		}
		return Wire.ok().fluentPut("publicServiceList", list);
	}

	/** → publicServiceList: the free public-health services. */
	private JSONObject getPublicService(Wire.Request r) {
		JSONArray list = new JSONArray();
		for (JSONObject service : store.seedList("services")) {
			if ("public".equals(service.getString("kind"))) {
				JSONObject item = new JSONObject(true);
				item.put("serviceId", service.getString("serviceId"));
				item.put("serviceName", service.getString("serviceName"));
				item.put("serviceDespt", service.getString("serviceDespt"));
				item.put("serviceIcon", store.url(service.getString("serviceIcon")));
				list.add(item);
			}
		}
		return Wire.ok().fluentPut("publicServiceList", list);
	}

	/** serviceId → result: the service, with reservePeopleNums = its orders not cancelled. */
	private JSONObject getServiceInfo(Wire.Request r) {
		JSONObject service = service(r.get("serviceId"));
		if (service == null) {
			return Wire.fail("服务不存在");
		}
		int booked = 0;
		for (Order order : orders) {
			if (order.status < 2 && order.serviceId.equals(service.getString("serviceId"))) {
				booked++;
			}
		}
		JSONObject result = new JSONObject(true);
		for (String key : Arrays.asList("serviceId", "serviceName", "serviceTitle", "serviceNotice", "serviceDetailsInfo", "suitableCrowd")) {
			result.put(key, service.getString(key));
		}
		result.put("servicePrice", service.getDoubleValue("servicePrice"));
		result.put("accumPoints", service.getIntValue("accumPoints"));
		result.put("serviceTime", service.getIntValue("serviceTime"));
		result.put("isDoor", service.getIntValue("isDoor"));
		result.put("reservePeopleNums", booked);
		result.put("beginDateTime", today());
		JSONArray tags = new JSONArray();
		JSONArray seedTags = service.getJSONArray("tags");
		for (int i = 0; seedTags != null && i < seedTags.size(); i++) {
			tags.add(new JSONObject(true).fluentPut("tagId", i + 1).fluentPut("tagName", seedTags.getString(i)));
		}
		result.put("tagList", tags);
		JSONArray pics = new JSONArray();
		JSONArray seedPics = service.getJSONArray("pics");
		for (int i = 0; seedPics != null && i < seedPics.size(); i++) {
			pics.add(new JSONObject().fluentPut("imgUrl", store.url(seedPics.getString(i))));
		}
		result.put("picUrl", pics);
		return Wire.ok().fluentPut("result", result);
	}

	/**
	 * serviceObject (a resident), serviceId → serviceProConList: the service's stages and their
	 * contents; isFinish tells whether that resident has a live order for the content.
	 */
	private JSONObject getServiceProCon(Wire.Request r) {
		JSONObject service = service(r.get("serviceId"));
		if (service == null) {
			return Wire.fail("服务不存在");
		}
		String residentId = r.text("serviceObject");
		JSONArray list = new JSONArray();
		JSONArray stages = service.getJSONArray("contents");
		for (int i = 0; stages != null && i < stages.size(); i++) {
			JSONObject stage = stages.getJSONObject(i);
			JSONObject item = new JSONObject(true);
			item.put("proId", stage.getString("proId"));
			item.put("proName", stage.getString("proName"));
			item.put("proDes", stage.getString("proDes"));
			item.put("dateTime", stage.getString("proDes"));
			JSONArray contents = new JSONArray();
			JSONArray seedContents = stage.getJSONArray("contentList");
			for (int j = 0; j < seedContents.size(); j++) {
				JSONObject content = (JSONObject) seedContents.getJSONObject(j).clone();
				boolean ordered = false;
				for (Order order : orders) {
					ordered |= order.status < 2 && (residentId.equals(order.userId) || residentId.equals(order.serviceObject))
							&& order.contentIds.contains(content.getString("contentId"));
				}
				content.put("isFinish", ordered ? "已预约" : "未预约");
				contents.add(content);
			}
			item.put("contentList", contents);
			list.add(item);
		}
		return Wire.ok().fluentPut("serviceId", service.getString("serviceId")).fluentPut("serviceProConList", list);
	}

	/** serviceId, areaId → serviceDoctorList: the area's doctors who give that service. */
	private JSONObject getServiceDoctor(Wire.Request r) {
		JSONObject service = service(r.get("serviceId"));
		if (service == null) {
			return Wire.fail("服务不存在");
		}
		JSONArray list = new JSONArray();
		for (JSONObject doctor : store.seedList("doctors")) {
			JSONObject offer = offer(service, doctor.getString("doctorId"));
			if (offer != null && doctor.getString("areaId").equals(r.get("areaId"))) {
				JSONObject item = new JSONObject(true);
				item.put("doctorId", doctor.getString("doctorId"));
				item.put("name", doctor.getString("name"));
				item.put("title", doctor.getString("title"));
				item.put("departName", doctor.getString("departName"));
				item.put("areaId", doctor.getString("areaId"));
				item.put("areaName", doctor.getString("areaName"));
				item.put("headUrl", store.url(doctor.getString("headUrl")));
				item.put("intro", doctor.getString("intro"));
				item.put("isVisiting", 1);
				item.put("serviceDuration", offer.getString("serviceDuration"));
				list.add(item);
			}
		}
		return Wire.ok().fluentPut("serviceDoctorList", list);
	}

	/** type → serviceTypeList: the characteristic service types. */
	private JSONObject getServiceType(Wire.Request r) {
		JSONArray list = new JSONArray();
		for (JSONObject type : store.seedList("serviceTypes")) {
			JSONObject item = (JSONObject) type.clone();
			item.put("serviceTypeIcon", store.url(type.getString("serviceTypeIcon")));
			list.add(item);
		}
		return Wire.ok().fluentPut("serviceTypeList", list);
	}

	/**
	 * serviceTypeId, doctorName (part of the name; empty: all), lastId (rowsId), pageSize →
	 * doctorList: one row per doctor and service of that type, with the doctor's average score.
	 */
	private JSONObject getDoctorByIncree(Wire.Request r) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		int rowsId = 0;
		for (JSONObject service : store.seedList("services")) {
			if (!"incree".equals(service.getString("kind"))) {
				continue;
			}
			JSONArray doctors = service.getJSONArray("doctors");
			for (int i = 0; i < doctors.size(); i++) {
				rowsId++;
				JSONObject doctor = SiteApi.doctor(store, doctors.getJSONObject(i).getString("doctorId"));
				if (!service.getString("serviceTypeId").equals(r.get("serviceTypeId"))
						|| !doctor.getString("name").contains(r.text("doctorName"))) {
					continue;
				}
				JSONObject row = new JSONObject(true);
				row.put("rowsId", rowsId);
				row.put("doctorId", doctor.getString("doctorId"));
				row.put("doctorName", doctor.getString("name"));
				for (String key : Arrays.asList("title", "departId", "departName", "areaId", "areaName", "beGood", "intro", "linkPhone", "phoneNo")) {
					row.put(key, doctor.getString(key));
				}
				row.put("headUrl", store.url(doctor.getString("headUrl")));
				row.put("serviceId", service.getString("serviceId"));
				row.put("servicePrice", service.getDoubleValue("servicePrice"));
				row.put("avgNums", averageScore(doctor.getString("doctorId")));
				JSONArray tags = new JSONArray();
				JSONArray seedTags = service.getJSONArray("tags");
				for (int j = 0; seedTags != null && j < seedTags.size(); j++) {
					tags.add(new JSONObject(true).fluentPut("tagId", j + 1).fluentPut("tagName", seedTags.getString(j)));
				}
				row.put("tagList", tags);
				rows.add(row);
			}
		}
		JSONArray list = new JSONArray();
		list.addAll(Wire.page(rows, row -> row.getString("rowsId"), r.get("lastId"), r.get("pageSize")));
		return Wire.ok().fluentPut("doctorList", list);
	}

	/** The doctor's mean review score (不满意 2, 满意 4, 很满意 5), one decimal; 0 with no reviews. */
	private double averageScore(String doctorId) {
		int sum = 0;
		int count = 0;
		for (Order order : orders) {
			if (order.review != null && order.doctorId.equals(doctorId)) {
				sum += new int[] { 2, 4, 5 }[order.review.getIntValue("opinion")];
				count++;
			}
		}
		return count == 0 ? 0 : Math.round(sum * 10.0 / count) / 10.0;
	}

	// ---- time slots and orders ----

	/**
	 * doctorId, reserveDate, serviceId → orderNumsList: each slot with the places left; isDoor
	 * (the service comes to the home), doorPrice, beginDateTime.
	 */
	private JSONObject getOrderNumsByTime(Wire.Request r) {
		if (SiteApi.doctor(store, r.get("doctorId")) == null) {
			return Wire.fail("医生不存在");
		}
		if (Wire.isEmpty(r.get("reserveDate"))) {
			return Wire.fail("请选择日期");
		}
		JSONArray list = new JSONArray();
		JSONArray slots = store.seed.getJSONObject("serviceTimes").getJSONArray("slots");
		for (int i = 0; i < slots.size(); i++) {
			JSONObject slot = slots.getJSONObject(i);
			list.add(new JSONObject(true).fluentPut("reserveTime", slot.getString("reserveTime"))
					.fluentPut("orderNums", placesLeft(r.get("doctorId"), r.get("reserveDate"), slot)));
		}
		JSONObject service = service(r.get("serviceId"));
		return Wire.ok().fluentPut("orderNumsList", list).fluentPut("isDoor", service == null ? 0 : service.getIntValue("isDoor"))
				.fluentPut("doorPrice", doorPrice()).fluentPut("beginDateTime", today());
	}

	/**
	 * serviceObject, doctorId, reserveDate, reserveTime → result "1" when the slot is full, else
	 * "0"; isDoor "1" when the doctor makes home visits in that slot; doorPrice.
	 */
	private JSONObject isChooseReserveTime(Wire.Request r) {
		JSONObject slot = slot(r.get("reserveTime"));
		if (slot == null || SiteApi.doctor(store, r.get("doctorId")) == null || Wire.isEmpty(r.get("reserveDate"))) {
			return Wire.fail("预约时间不存在");
		}
		boolean full = placesLeft(r.get("doctorId"), r.get("reserveDate"), slot) == 0;
		return Wire.ok().fluentPut("result", full ? "1" : "0").fluentPut("isDoor", slot.getIntValue("isDoor") == 1 ? "1" : "0")
				.fluentPut("doorPrice", doorPrice());
	}

	/**
	 * The order's fields → orderId, orderCode; refused when the slot is full, when the doctor does
	 * not give the service, or when a home visit is asked where none is made.
	 */
	private JSONObject addOrderInfo(Wire.Request r) {
		JSONObject service = service(r.get("serviceId"));
		if (service == null) {
			return Wire.fail("服务不存在");
		}
		if (store.resident(r.get("userId")) == null || store.resident(r.get("serviceObject")) == null) {
			return Wire.fail("服务对象不存在");
		}
		if (offer(service, r.get("doctorId")) == null) {
			return Wire.fail("该医生不提供此服务");
		}
		JSONObject slot = slot(r.get("reserveTime"));
		if (slot == null || Wire.isEmpty(r.get("reserveDate"))) {
			return Wire.fail("请选择预约时间");
		}
		if (placesLeft(r.get("doctorId"), r.get("reserveDate"), slot) == 0) {
			return Wire.fail("该时间段预约已满");
		}
		int isDoor = "1".equals(r.get("isDoor")) ? 1 : 0;
		if (isDoor == 1 && (slot.getIntValue("isDoor") != 1 || service.getIntValue("isDoor") != 1)) {
			return Wire.fail("该时间段不提供上门服务");
		}
		List<String> contentIds = new ArrayList<String>();
		for (String id : r.text("contentIds").split(",")) {
			if (!id.isEmpty()) {
				if (content(service, id) == null) {
					return Wire.fail("服务内容不存在");
				}
				contentIds.add(id);
			}
		}
		Order order = new Order();
		order.orderId = store.newId();
		order.orderCode = "FW" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + order.orderId;
		order.userId = r.get("userId");
		order.userName = r.get("userName");
		order.serviceId = service.getString("serviceId");
		order.serviceObject = r.get("serviceObject");
		order.reserveDate = r.get("reserveDate");
		order.reserveTime = r.get("reserveTime");
		order.doctorId = r.get("doctorId");
		order.serviceAddress = r.get("serviceAddress");
		order.houseNum = r.get("houseNum");
		order.isDoor = isDoor;
		order.payType = "1".equals(r.get("payType")) ? 1 : 0;
		order.linkName = r.get("linkName");
		order.linkPhone = r.get("linkPhone");
		order.contentIds = contentIds;
		order.createTime = System.currentTimeMillis();
		orders.add(order);
		tell(order, "您已预约" + service.getString("serviceName") + "，时间：" + order.reserveDate + " " + order.reserveTime);
		return Wire.ok().fluentPut("orderId", order.orderId).fluentPut("orderCode", order.orderCode);
	}

	private JSONObject content(JSONObject service, String contentId) {
		JSONArray stages = service.getJSONArray("contents");
		for (int i = 0; stages != null && i < stages.size(); i++) {
			JSONArray contents = stages.getJSONObject(i).getJSONArray("contentList");
			for (int j = 0; j < contents.size(); j++) {
				if (contents.getJSONObject(j).getString("contentId").equals(contentId)) {
					return contents.getJSONObject(j);
				}
			}
		}
		return null;
	}

	/** An order as the app's OrderListItemBean reads it (opinion -1: not reviewed). */
	private JSONObject toJson(Order order) {
		JSONObject service = service(order.serviceId);
		Resident object = store.resident(order.serviceObject);
		JSONObject item = new JSONObject(true);
		item.put("orderId", order.orderId);
		item.put("orderCode", order.orderCode);
		item.put("userId", order.userId);
		item.put("userName", order.userName);
		item.put("serviceId", order.serviceId);
		item.put("serviceName", service.getString("serviceName"));
		item.put("serviceIcon", store.url(service.getString("serviceIcon")));
		item.put("serviceObject", order.serviceObject);
		item.put("serviceObjectName", object == null ? "" : object.name);
		item.put("reserveDate", order.reserveDate);
		item.put("reserveTime", order.reserveTime);
		item.put("doctorId", order.doctorId);
		item.put("doctorName", SiteApi.doctor(store, order.doctorId).getString("name"));
		item.put("serviceAddress", order.serviceAddress);
		item.put("houseNum", order.houseNum);
		item.put("isDoor", order.isDoor);
		item.put("payType", order.payType);
		item.put("linkName", order.linkName);
		item.put("linkPhone", order.linkPhone);
		item.put("servicePrice", service.getDoubleValue("servicePrice"));
		item.put("doorPrice", order.isDoor == 1 ? doorPrice() : 0);
		JSONArray contents = new JSONArray();
		for (String id : order.contentIds) {
			contents.add(new JSONObject(true).fluentPut("contentId", Long.parseLong(id))
					.fluentPut("contentName", content(service, id).getString("contentName")));
		}
		item.put("contentList", contents);
		item.put("status", order.status);
		item.put("createTime", order.createTime);
		item.put("opinion", order.review == null ? -1 : order.review.getIntValue("opinion"));
		if (order.review != null) {
			item.put("content", order.review.getString("content"));
			for (String flag : REVIEW_FLAGS) {
				item.put(flag, order.review.getIntValue(flag));
			}
		}
		return item;
	}

	/** orderId → result: the order. */
	private JSONObject getOrderInfo(Wire.Request r) {
		Order order = order(r.get("orderId"));
		if (order == null) {
			return Wire.fail("订单不存在");
		}
		return Wire.ok().fluentPut("result", toJson(order));
	}

	/** userId, lastId (orderId), pageSize → orderList: the orders that user placed, newest first. */
	private JSONObject getOrderByResidentId(Wire.Request r) {
		List<Order> mine = new ArrayList<Order>();
		for (Order order : orders) {
			if (order.userId.equals(r.get("userId"))) {
				mine.add(0, order);
			}
		}
		JSONArray list = new JSONArray();
		for (Order order : Wire.page(mine, o -> o.orderId, r.get("lastId"), r.get("pageSize"))) {
			list.add(toJson(order));
		}
		return Wire.ok().fluentPut("orderList", list);
	}

	/** orderId, status (1 done, 2 cancelled, 3 deleted) → a booked order moved to that status. */
	private JSONObject finishOrCancelOrder(Wire.Request r) {
		Order order = order(r.get("orderId"));
		if (order == null) {
			return Wire.fail("订单不存在");
		}
		String status = r.text("status");
		if (!Arrays.asList("1", "2", "3").contains(status)) {
			return Wire.fail("状态不正确");
		}
		if (order.status != 0) {
			return Wire.fail("订单已结束");
		}
		order.status = Integer.parseInt(status);
		String name = service(order.serviceId).getString("serviceName");
		if (order.status == 1) {
			tell(order, "您预约的" + name + "已完成，欢迎评价");
		} else if (order.status == 2) {
			tell(order, "您预约的" + name + "已取消");
		}
		return Wire.ok();
	}

	/** A service-order message (TYPE_ORDER) for the resident who booked the order. */
	private void tell(Order order, String content) {
		Resident booker = store.resident(order.userId);
		if (booker.phoneNo != null) {
			messages.add(booker.phoneNo, "TYPE_ORDER", order.orderId, "服务订单", content, "", 0);
		}
	}

	/**
	 * userId, userName, orderId, opinion (0 不满意, 1 满意, 2 很满意), the six 0/1 flags, content → the
	 * review of a done order, once.
	 */
	private JSONObject addOrderReviews(Wire.Request r) {
		Order order = order(r.get("orderId"));
		if (order == null) {
			return Wire.fail("订单不存在");
		}
		if (order.status != 1) {
			return Wire.fail("服务完成后才能评价");
		}
		if (order.review != null) {
			return Wire.fail("订单已评价");
		}
		if (!Arrays.asList("0", "1", "2").contains(r.text("opinion"))) {
			return Wire.fail("请选择满意度");
		}
		Resident reviewer = store.resident(r.get("userId"));
		JSONObject review = new JSONObject(true);
		review.put("reviewId", store.newId());
		review.put("residentId", r.get("userId"));
		review.put("residentName", r.get("userName"));
		review.put("phoneNo", reviewer != null && reviewer.phoneNo != null ? reviewer.phoneNo : order.linkPhone);
		review.put("opinion", Integer.parseInt(r.text("opinion")));
		for (String flag : REVIEW_FLAGS) {
			review.put(flag, "1".equals(r.get(flag)) ? 1 : 0);
		}
		review.put("content", r.text("content"));
		review.put("createTime", String.valueOf(System.currentTimeMillis()));
		order.review = review;
		return Wire.ok();
	}

	/**
	 * doctorId, serviceId, lastId (reviewId), pageSize → orderReviewsList: the reviews of that
	 * doctor's orders of that service, newest first; reviewNums: how many there are.
	 */
	private JSONObject getOrderReviewsByDsId(Wire.Request r) {
		List<JSONObject> reviews = new ArrayList<JSONObject>();
		for (Order order : orders) {
			if (order.review != null && order.doctorId.equals(r.get("doctorId")) && order.serviceId.equals(r.get("serviceId"))) {
				reviews.add(0, order.review);
			}
		}
		JSONArray list = new JSONArray();
		list.addAll(Wire.page(reviews, review -> review.getString("reviewId"), r.get("lastId"), r.get("pageSize")));
		return Wire.ok().fluentPut("orderReviewsList", list).fluentPut("reviewNums", reviews.size());
	}

	// ---- health programmes ----

	/**
	 * objectType (programme types, comma-separated), userId (the member), tagCode → objectList:
	 * per type, its stages dated from the member's birthday or pregnancy (ms); proStatus -1 for a
	 * stage past, 1 for the next one, 0 for later ones. A member without that date gets no stages.
	 */
	private JSONObject getHealthProCon(Wire.Request r) {
		Resident member = store.resident(r.get("userId"));
		if (member == null) {
			return Wire.fail("成员不存在");
		}
		String today = today();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		JSONArray objects = new JSONArray();
		for (String type : r.text("objectType").split(",")) {
			for (JSONObject program : store.seedList("healthPrograms")) {
				if (!program.getString("objectType").equals(type)) {
					continue;
				}
				String basis = "pregnantTime".equals(program.getString("basis")) ? member.pregnantTime : member.birthday;
				JSONArray stages = new JSONArray();
				boolean nextFound = false;
				for (int i = 0; !Wire.isEmpty(basis) && i < program.getJSONArray("stages").size(); i++) {
					JSONObject stage = program.getJSONArray("stages").getJSONObject(i);
					String date = format.format(new Date(Long.parseLong(basis) + stage.getLongValue("days") * 24 * 3600 * 1000));
					int status = date.compareTo(today) < 0 ? -1 : nextFound ? 0 : 1;
					nextFound |= status == 1;
					JSONObject item = new JSONObject(true);
					item.put("proId", stage.getLongValue("proId"));
					item.put("proName", stage.getString("proName"));
					item.put("proDes", stage.getString("proDes"));
					item.put("dateTime", date);
					item.put("proStatus", status);
					item.put("contentList", stage.getJSONArray("contents"));
					stages.add(item);
				}
				objects.add(new JSONObject(true).fluentPut("objectTypeName", program.getString("objectTypeName"))
						.fluentPut("objectConList", stages));
			}
		}
		return Wire.ok().fluentPut("objectList", objects);
	}
}
