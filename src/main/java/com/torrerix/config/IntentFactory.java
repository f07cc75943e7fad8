/*
 * Builds implicit Intents for the app's screens: each public getter passes one fixed activity name
 * to action, which adds the prefix and wraps the result in a new Intent that carries only that
 * action. No component is set, so Android picks the screen by matching the action against declared
 * intent filters, and starting an Intent whose action no activity declares throws
 * ActivityNotFoundException. Callers add extras and flags to the returned Intent before starting
 * it; because each call makes a new Intent, nothing set on one carries over to another.
 */
package com.torrerix.config;

import android.content.Intent;

/**
 * Intents of the resident app's screens: each names its screen by the action
 * "com.torrerix.resident.ui.<Activity>", which the manifest gives that screen.
 */
public class IntentFactory {

	/**
	 * Joined to the name with nothing in between, so the prefix keeps its trailing dot:
	 * "AboutAppActivity" becomes "com.torrerix.resident.ui.AboutAppActivity".
	 */
	private static final String ACTION_PREFIX = "com.torrerix.resident.ui.";

	/**
	 * The one place each action string is made; action matching is exact and case-sensitive, so
	 * each name passed here must equal the end of the declared action character for character.
	 */
	private static Intent action(String activityName) {
		return new Intent(ACTION_PREFIX + activityName);
	}

	/**
	 * Each getter is static and holds no state; two calls return two separate Intents with the
	 * same action.
	 */
	public static Intent getAboutAppActivity() {
		return action("AboutAppActivity");
	}
	/**
	 * The underscore belongs to the action: this gives
	 * "com.torrerix.resident.ui.AreaSelect_Activity".
	 */
	public static Intent getAreaSelect_Activity() {
		return action("AreaSelect_Activity");
	}
	public static Intent getAreaSiteDepartInfoActivity() {
		return action("AreaSiteDepartInfoActivity");
	}
	public static Intent getAreaSiteInfoActivity() {
		return action("AreaSiteInfoActivity");
	}
	/**
	 * The returned Intent has no extras; whatever the target screen reads from its Intent must be
	 * added by the caller before starting it.
	 */
	public static Intent getAskCreateActivity() {
		return action("AskCreateActivity");
	}
	public static Intent getAskDetailActivity() {
		return action("AskDetailActivity");
	}
	public static Intent getAskEvaluateActivity() {
		return action("AskEvaluateActivity");
	}
	public static Intent getAskPicOperateActivity() {
		return action("AskPicOperateActivity");
	}
	public static Intent getAskReviewsListActivity() {
		return action("AskReviewsListActivity");
	}
	/**
	 * The name is passed exactly as spelled here; changing any letter changes the action, and with
	 * it the screen the Intent resolves to.
	 */
	public static Intent getCharacteristicSrviceActivity() {
		return action("CharacteristicSrviceActivity");
	}
	/**
	 * The Chunyu getters that follow each give a distinct action, so each opens its own screen
	 * even though the names share a prefix.
	 */
	public static Intent getChunyuDiseaseDetailInfoActivity() {
		return action("ChunyuDiseaseDetailInfoActivity");
	}
	public static Intent getChunyuDiseaseLibActivity() {
		return action("ChunyuDiseaseLibActivity");
	}
	public static Intent getChunyuDrugDetailActivity() {
		return action("ChunyuDrugDetailActivity");
	}
	public static Intent getChunyuDrugLibActivity() {
		return action("ChunyuDrugLibActivity");
	}
	public static Intent getChunyuFastAskActivity() {
		return action("ChunyuFastAskActivity");
	}
	public static Intent getChunyuFastAskDetailActivity() {
		return action("ChunyuFastAskDetailActivity");
	}
	public static Intent getChunyuMoreSimilarProblemActivity() {
		return action("ChunyuMoreSimilarProblemActivity");
	}
	public static Intent getChunyuSearchActivity() {
		return action("ChunyuSearchActivity");
	}
	public static Intent getChunyuSearchResultActivity() {
		return action("ChunyuSearchResultActivity");
	}
	public static Intent getChunyuSelfSymptomActivity() {
		return action("ChunyuSelfSymptomActivity");
	}
	public static Intent getChunyuSelfSymptomsResultActivity() {
		return action("ChunyuSelfSymptomsResultActivity");
	}
	public static Intent getChunyuSimilarProblemDetailActivity() {
		return action("ChunyuSimilarProblemDetailActivity");
	}
	public static Intent getCommHealthWebActivity() {
		return action("CommHealthWebActivity");
	}
	/**
	 * Gives "com.torrerix.resident.ui.Common_WebInfoActivity", underscore included.
	 */
	public static Intent getCommon_WebInfoActivity() {
		return action("Common_WebInfoActivity");
	}
	public static Intent getCommunityDepartListActivity() {
		return action("CommunityDepartListActivity");
	}
	public static Intent getCommunityDoctorListActivity() {
		return action("CommunityDoctorListActivity");
	}
	public static Intent getCommunityHealthServiceActivity() {
		return action("CommunityHealthServiceActivity");
	}
	public static Intent getConfirmSignActivity() {
		return action("ConfirmSignActivity");
	}
	public static Intent getContentDisplayActivity() {
		return action("ContentDisplayActivity");
	}
	public static Intent getCreateMessageWordActivity() {
		return action("CreateMessageWordActivity");
	}
	public static Intent getDoctorDetailActivity() {
		return action("DoctorDetailActivity");
	}
	public static Intent getDoctorNotifyInfoActivity() {
		return action("DoctorNotifyInfoActivity");
	}
	public static Intent getDoctorPushActivity() {
		return action("DoctorPushActivity");
	}
	public static Intent getDoctorRemindActivity() {
		return action("DoctorRemindActivity");
	}
	public static Intent getDoctorRemindDetailActivity() {
		return action("DoctorRemindDetailActivity");
	}
	public static Intent getElectronFollowUpDetailActivity() {
		return action("ElectronFollowUpDetailActivity");
	}
	public static Intent getFamilyDoctorActivity() {
		return action("FamilyDoctorActivity");
	}
	public static Intent getFamilyMemberManagerActivity() {
		return action("FamilyMemberManagerActivity");
	}
	public static Intent getFamilyMemberOperateActivity() {
		return action("FamilyMemberOperateActivity");
	}
	public static Intent getForumPostDetailActivity() {
		return action("ForumPostDetailActivity");
	}
	public static Intent getGroupChatDetailActivity() {
		return action("GroupChatDetailActivity");
	}
	public static Intent getHealthAccomplishmentTestActivity() {
		return action("HealthAccomplishmentTestActivity");
	}
	public static Intent getHealthSelfAddCommonWordsActivity() {
		return action("HealthSelfAddCommonWordsActivity");
	}
	public static Intent getHealthSelfAllRecordActivity() {
		return action("HealthSelfAllRecordActivity");
	}
	public static Intent getHealthSelfBloodglucoseActivity() {
		return action("HealthSelfBloodglucoseActivity");
	}
	public static Intent getHealthSelfBloodpressureActivity() {
		return action("HealthSelfBloodpressureActivity");
	}
	public static Intent getHealthSelfCheckRecordActivity() {
		return action("HealthSelfCheckRecordActivity");
	}
	public static Intent getHealthSelfCommonWordsActivity() {
		return action("HealthSelfCommonWordsActivity");
	}
	public static Intent getHealthSelfCommonWordsDeleteActivity() {
		return action("HealthSelfCommonWordsDeleteActivity");
	}
	public static Intent getHealthSelfHeightWeightActivity() {
		return action("HealthSelfHeightWeightActivity");
	}
	public static Intent getHealthSelfOperateActivity() {
		return action("HealthSelfOperateActivity");
	}
	public static Intent getHealthSelfRecordActivity() {
		return action("HealthSelfRecordActivity");
	}
	public static Intent getHealthSelfServiceActivity() {
		return action("HealthSelfServiceActivity");
	}
	public static Intent getHealthSelfTestActivity() {
		return action("HealthSelfTestActivity");
	}
	/**
	 * The name differs from HealthSelfTestActivity only by "Web"; because matching is exact, each
	 * reaches its own screen.
	 */
	public static Intent getHealthSelfTestWebActivity() {
		return action("HealthSelfTestWebActivity");
	}
	public static Intent getHealthWarningActivity() {
		return action("HealthWarningActivity");
	}
	/**
	 * Case is kept as written: the action ends in "InQuiryActivity", and a filter that declares a
	 * different casing would not match it.
	 */
	public static Intent getInQuiryActivity() {
		return action("InQuiryActivity");
	}
	public static Intent getIncrementServiceDoctorListActivity() {
		return action("IncrementServiceDoctorListActivity");
	}
	public static Intent getIncrementServicePreActivity() {
		return action("IncrementServicePreActivity");
	}
	/**
	 * Like every getter here, this sets only the action; no page to load is attached.
	 */
	public static Intent getJSBridgeWebActivity() {
		return action("JSBridgeWebActivity");
	}
	public static Intent getKnowledgeBaseLibActivity() {
		return action("KnowledgeBaseLibActivity");
	}
	/**
	 * Starting any of these Intents from a context that is not an activity needs
	 * FLAG_ACTIVITY_NEW_TASK, which the caller must set because action adds no flags.
	 */
	public static Intent getMainTabActivity() {
		return action("MainTabActivity");
	}
	public static Intent getMessageBoardActivity() {
		return action("MessageBoardActivity");
	}
	public static Intent getMessageCenterActivity() {
		return action("MessageCenterActivity");
	}
	public static Intent getModifyDoorplateActivity() {
		return action("ModifyDoorplateActivity");
	}
	public static Intent getMyAccountManageActivity() {
		return action("MyAccountManageActivity");
	}
	public static Intent getMyCollectNewsActivity() {
		return action("MyCollectNewsActivity");
	}
	public static Intent getMyFamilyDoctorActivity() {
		return action("MyFamilyDoctorActivity");
	}
	public static Intent getMyIntegralActivity() {
		return action("MyIntegralActivity");
	}
	public static Intent getNewSignActivity() {
		return action("NewSignActivity");
	}
	public static Intent getNewsInfoActivity() {
		return action("NewsInfoActivity");
	}
	public static Intent getNewsRecommendActivity() {
		return action("NewsRecommendActivity");
	}
	public static Intent getOrderReviewsDetailListActivity() {
		return action("OrderReviewsDetailListActivity");
	}
	public static Intent getPersonalCenterActivity() {
		return action("PersonalCenterActivity");
	}
	public static Intent getPhotoPicturesActivity() {
		return action("PhotoPicturesActivity");
	}
	public static Intent getPublicSerivceRemindActivity() {
		return action("PublicSerivceRemindActivity");
	}
	public static Intent getPublicServiceActivity() {
		return action("PublicServiceActivity");
	}
	public static Intent getResidentDetailInfoActivity() {
		return action("ResidentDetailInfoActivity");
	}
	public static Intent getResidentPreServiceActivity() {
		return action("ResidentPreServiceActivity");
	}
	public static Intent getSelectServiceDoctorListActivity() {
		return action("SelectServiceDoctorListActivity");
	}
	/**
	 * "Docter" is part of the action and must stay as spelled for the match to hold.
	 */
	public static Intent getSelectSignDocterListActivity() {
		return action("SelectSignDocterListActivity");
	}
	public static Intent getSelectSignMemberActivity() {
		return action("SelectSignMemberActivity");
	}
	public static Intent getServiceChangeLinkPeopleActivity() {
		return action("ServiceChangeLinkPeopleActivity");
	}
	public static Intent getServiceEvaluateActivity() {
		return action("ServiceEvaluateActivity");
	}
	public static Intent getServiceHeathProActivity() {
		return action("ServiceHeathProActivity");
	}
	public static Intent getServiceMemberSelectActivity() {
		return action("ServiceMemberSelectActivity");
	}
	public static Intent getServiceNotesActivity() {
		return action("ServiceNotesActivity");
	}
	public static Intent getServiceObjectSelectActivity() {
		return action("ServiceObjectSelectActivity");
	}
	public static Intent getServiceOrderConfirmActivity() {
		return action("ServiceOrderConfirmActivity");
	}
	public static Intent getServiceOrderDetailActivity() {
		return action("ServiceOrderDetailActivity");
	}
	public static Intent getServiceOrderFeedBackActivity() {
		return action("ServiceOrderFeedBackActivity");
	}
	public static Intent getServiceTimeSelectActivity() {
		return action("ServiceTimeSelectActivity");
	}
	public static Intent getServiceWayActivity() {
		return action("ServiceWayActivity");
	}
	public static Intent getSettingAccountActivity() {
		return action("SettingAccountActivity");
	}
	public static Intent getSettingActivity() {
		return action("SettingActivity");
	}
	public static Intent getSignDoctorListActivity() {
		return action("SignDoctorListActivity");
	}
	public static Intent getTextViewActivity() {
		return action("TextViewActivity");
	}
	public static Intent getUserFindPasswordActivity() {
		return action("UserFindPasswordActivity");
	}
	/**
	 * Because each call returns a new Intent, flags a caller sets on it, such as clearing the
	 * task, do not carry over to later login Intents.
	 */
	public static Intent getUserLoginActivity() {
		return action("UserLoginActivity");
	}
	public static Intent getUserModifyPhoneActivity() {
		return action("UserModifyPhoneActivity");
	}
	public static Intent getUserRegisterActivity() {
		return action("UserRegisterActivity");
	}
	public static Intent getUserVerifyLoginActivity() {
		return action("UserVerifyLoginActivity");
	}
	/**
	 * A new screen needs its own getter that passes the exact action name declared for it.
	 */
	public static Intent getZxingActivity() {
		return action("ZxingActivity");
	}
}
