/*
 * Collects a resident's registration details into a UserRegisterDataModel read from the fragment's
 * bundle, then posts that model as JSON to register and log in the resident. The details are name,
 * ID number, sex, birthday, district and community, and, for women aged 20 or more, a childbearing
 * status. Text watchers, radio-group listeners, date popups and picker results all write straight
 * into that one shared model as the user edits, so the model, not the views, is what gets checked
 * and sent. onCreateView must inject the views and load the model before setPreData wires
 * listeners and fills fields. updateUIByRGSex and updateUIByGRBirthStatus keep the childbearing
 * fields consistent with sex and age, and doHttpRegisterUser checks the fields in order, stopping
 * at the first failure.
 */
package com.torrerix.resident.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.IDCardUtils;
import base.library.basetools.ListUtils;
import base.library.basetools.StringUtils;
import base.library.basetools.TimeUtils;
import base.view.dialog.BaseDialogClickListener;

import baseconfig.tools.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.torrerix.AppUtil;
import com.torrerix.YktHttp;
import com.torrerix.common.area.AreaResult;
import com.torrerix.common.area.AreaResultBean;
import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.common.model.UserRegisterDataModel;
import com.torrerix.common.resigter.ResidentLoginResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.dialog.BirthdayPopup;
import com.torrerix.resident.R;
import com.torrerix.util.VerifyIdCard;

import config.http.JsonHttpHandler;
import config.ui.AppFragment;

import java.util.ArrayList;

/***
 * 填写用户注册信息
 */
public class UserRegisterSetDataFragment extends AppFragment {

	/**
	 * Filled by BaseUtil.initInjectAll in onCreateView, so every field is null until the layout
	 * has been inflated and injected.
	 */
	@InjectAll
	Views views;
	
	class Views {
		@InjectView(id = R.id.trueNameView)
		LinearLayout trueNameView;
		@InjectView(id = R.id.trueNameTv)
		EditText trueNameTv;
		@InjectView(id = R.id.idcardNumberView)
		LinearLayout idcardNumberView;
		@InjectView(id = R.id.idcardNumberTv)
		EditText idcardNumberTv;

		@InjectView(id = R.id.RGsex)
		RadioGroup RGsex;
		@InjectView(id = R.id.RBSexman)
		RadioButton RBSexman;
		@InjectView(id = R.id.RBSexwomen)
		RadioButton RBSexwomen;
		@InjectView(id = R.id.birthdayView)
		LinearLayout birthdayView;
		@InjectView(id = R.id.birthdayTv)
		TextView birthdayTv;

		// 所在社区
		@InjectView(id = R.id.areaView)
		LinearLayout areaView;
		@InjectView(id = R.id.areaTv)
		TextView areaTv;
		@InjectView(id = R.id.communityView)
		LinearLayout communityView;
		@InjectView(id = R.id.communityTv)
		TextView communityTv;
		// 育龄妇女
		@InjectView(id = R.id.isSecondBirthView)
		LinearLayout isSecondBirthView;
		@InjectView(id = R.id.birthStatusView)
		LinearLayout birthStatusView;
		@InjectView(id = R.id.RGBirthStatus)
		RadioGroup RGBirthStatus;
		@InjectView(id = R.id.RBUnBirth)
		RadioButton RBUnBirth;
		@InjectView(id = R.id.RBPreBirth)
		RadioButton RBPreBirth;
		@InjectView(id = R.id.RBInBirth)
		RadioButton RBInBirth;
		@InjectView(id = R.id.RBBirthed)
		RadioButton RBBirthed;
		/**
		 * Shown only when the in-birth status is chosen; it holds the last-period date row and the
		 * checkbox.
		 */
		@InjectView(id = R.id.birthDetailView)
		LinearLayout birthDetailView;
		// 末次月经期
		@InjectView(id = R.id.predateView)
		LinearLayout predateView;
		@InjectView(id = R.id.predateTV)
		TextView predateTV;
		/**
		 * Read only at submit, and only for in-birth women, to set isTwoChild to 1 or 0.
		 */
		@InjectView(id = R.id.checkBox)
		CheckBox checkBox;

		@InjectView(id = R.id.accountTV_protocol)
		TextView accountTV_protocol;
		@InjectView(id = R.id.accountBTN_submit)
		Button accountBTN_submit;
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, which is why the lint warning is suppressed.
		mView = inflater.inflate(R.layout.userregistersetdata_layout, null);
		// Injection and model loading must both happen before setPreData, which reads the views
		// and dereferences the model.
		BaseUtil.initInjectAll(this, mView);
		mUserDataModel = BaseUtil
				.serializableGet(mBundle, UserRegisterDataModel.class);
		setPreData();
		return mView;
	}

	/**
	 * Shared state written by every watcher, listener, popup and activity result;
	 * doHttpRegisterUser serializes it as is.
	 */
	private UserRegisterDataModel mUserDataModel;
	/**
	 * Communities under the chosen area, filled by doHttpGetCommunity or by the area picker
	 * result; a non-empty list makes the community mandatory at submit and is handed to the
	 * community picker.
	 */
	private final ArrayList<AreaResultBean> listCommnitys = new ArrayList<AreaResultBean>();

	/** 身份证号码监听器 */
	private final TextWatcher idcardTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The raw text is stored even when invalid, so the real check happens at submit
			// through IDCardUtils.
			mUserDataModel.idCard = s.toString();
			// Only a valid number updates the birthday; it is stored as the millisecond value of
			// the displayed date, then sex and age rules are re-applied because the age-20
			// threshold may have changed.
			if (!StringUtils.isEmpty(s.toString())
					&& VerifyIdCard.verify(s.toString())) {
				views.birthdayTv
						.setText(VerifyIdCard.getBirthDateFromCard(s.toString()));
				mUserDataModel.birthday = TimeUtils.parseTime(views.birthdayTv
						.getText().toString(), TimeUtils.DATE_FORMAT_DATE)
						+ "";
				updateUIByRGSex();
			}
		}
	};

	/** 真实姓名监听器 */
	private final TextWatcher trueNameTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Stored trimmed, so a name of only spaces becomes empty and fails the blank check at
			// submit.
			mUserDataModel.name = views.trueNameTv
					.getEditableText().toString().trim();
		}
	};

	private void setPreData() {
		// Group listeners are registered before the sex buttons are checked below, so that
		// checking them already runs updateUIByRGSex.
		views.RGsex.setOnCheckedChangeListener(groupCheckListener);
		views.RGBirthStatus.setOnCheckedChangeListener(groupCheckListener);
		views.trueNameTv.setText(StringUtils.nullStrToEmpty(mUserDataModel.name));
		// The watcher is attached after setText, so loading the saved name does not fire it.
		views.trueNameTv.addTextChangedListener(trueNameTextWatcher);
		views.idcardNumberTv.setText(StringUtils
				.nullStrToEmpty(mUserDataModel.idCard));
		// Attached after setText for the same reason, so a saved ID does not overwrite the saved
		// birthday.
		views.idcardNumberTv.addTextChangedListener(idcardTextWatcher);
		// Only "0" means female; any other value, including null, is normalised to male "1".
		if ("0".equals(mUserDataModel.sex)) {
			views.RBSexwomen.setChecked(true);
		} else {
			mUserDataModel.sex = "1";
			views.RBSexman.setChecked(true);
		}
		views.areaView.setOnClickListener(mClicklistener);
		views.communityView.setOnClickListener(mClicklistener);
		views.birthdayView.setOnClickListener(mClicklistener);
		views.predateView.setOnClickListener(mClicklistener);
		views.accountBTN_submit.setOnClickListener(mClicklistener);
		views.accountTV_protocol.setOnClickListener(mClicklistener);
		updateUIByRGSex();
		// A saved area triggers a reload of its communities; otherwise all four area fields are
		// set to "" so later emptiness checks see a consistent blank.
		if (!TextUtils.isEmpty(mUserDataModel.areaId)) {
			doHttpGetCommunity(mUserDataModel.areaId);
		} else {
			mUserDataModel.areaId = mUserDataModel.areaName = mUserDataModel.communityId = mUserDataModel.communityName = "";
		}
		if (!TextUtils.isEmpty(mUserDataModel.areaName)) {
			views.areaTv.setText(mUserDataModel.areaName);
		}
		if (!TextUtils.isEmpty(mUserDataModel.communityName)) {
			views.communityTv.setText(mUserDataModel.communityName);
		}
		views.birthdayTv.setText(AppUtil
				.parseBirthday(mUserDataModel.birthday));
		views.predateTV.setText(AppUtil
				.parseBirthday(mUserDataModel.pregnantTime));
	}

	private final View.OnClickListener mClicklistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int vID = v.getId();
			// One listener serves all clickable rows and dispatches on view id.
			if (vID == R.id.accountTV_protocol) {
				Intent intent = IntentFactory.getCommon_WebInfoActivity();
				WebUrlInfo mWebUrlInfo = new WebUrlInfo()
						.setTitle("软件许可及服务协议").setUrl(
								"file:///android_asset/ykt_app_software_licence.html");
				BaseUtil.serializablePut(intent, mWebUrlInfo);
				startActivity(intent);
			} else if (vID == R.id.accountBTN_submit) {
				doHttpRegisterUser();
			} else if (vID == R.id.birthdayView) {
				setBirthDay();
			} else if (vID == R.id.predateView) {
				setPregnantTime();
			} else if (vID == R.id.areaView) {
				// Request code 100 marks an area pick and 101 a community pick; onActivityResult
				// matches on them.
				startActivityForResult(IntentFactory.getAreaSelect_Activity(),
						100);
			} else if (vID == R.id.communityView) {
				// A community can be picked only after an area; the picker gets the cached list
				// when there is one.
				if (TextUtils.isEmpty(mUserDataModel.areaId)) {
					ToastUtil.makeShortToast(mContext, "请先选择社区医院");
				} else if (!ListUtils.isEmpty(listCommnitys)) {
					Intent intent = IntentFactory.getAreaSelect_Activity();
					intent.putExtra("AREA_ID_KEY", mUserDataModel.areaId);
					intent.putExtra("AREA_LIST_KEY", listCommnitys);
					startActivityForResult(intent, 101);
				} else if (!TextUtils.isEmpty(mUserDataModel.communityId)
						&& !"0".equals(mUserDataModel.communityId)) {
					Intent intent = IntentFactory.getAreaSelect_Activity();
					intent.putExtra("AREA_ID_KEY", mUserDataModel.areaId);
					startActivityForResult(intent, 101);
				} else {
					ToastUtil.makeShortToast(mContext, "暂时没有社区信息");
				}
			}
		}
	};

	private final RadioGroup.OnCheckedChangeListener groupCheckListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(final RadioGroup group, final int checkedId) {
			// Both radio groups share this listener and are told apart by identity.
			if (group == views.RGsex) {
				updateUIByRGSex();
			} else if (group == views.RGBirthStatus) {
				updateUIByGRBirthStatus();
			}
		}
	};

	/** 根据性别选择更新UI */
	private void updateUIByRGSex() {
		// RadioButton.setChecked on an already-checked button fires no change event, so
		// updateUIByGRBirthStatus is called directly only in that case; otherwise the group
		// listener calls it.
		boolean isUpdateUIByBirth = false;
		if (views.RGsex.getCheckedRadioButtonId() == R.id.RBSexman) {
			mUserDataModel.sex = "1";
		} else {
			mUserDataModel.sex = "0";
		}
		// Men never have a childbearing status, so the section is hidden and its fields reset to 0
		// or "".
		if ("1".equals(mUserDataModel.sex)) {
			isUpdateUIByBirth = views.RBUnBirth.isChecked();
			views.RBUnBirth.setChecked(true);
			views.birthStatusView.setVisibility(View.GONE);
			mUserDataModel.childbearStatus = 0;
			mUserDataModel.pregnantTime = "";
			mUserDataModel.isTwoChild = 0;
		} else {// 女性
			// Each call resets the status to a default: for example, an age of 25 checks in-birth,
			// the listener runs updateUIByGRBirthStatus, status becomes 2 and the detail row
			// appears; under 20 gives unborn.
			if (AppUtil.getUserAge(mUserDataModel.birthday) >= 20) {
				isUpdateUIByBirth = views.RBInBirth.isChecked();
				views.RBInBirth.setChecked(true);
			} else {
				isUpdateUIByBirth = views.RBUnBirth.isChecked();
				views.RBUnBirth.setChecked(true);
			}
		}
		if (isUpdateUIByBirth) {
			updateUIByGRBirthStatus();
		}
	}

	private void updateUIByGRBirthStatus() {
		// Sex is re-read from the group because this can run straight from the listener, before
		// updateUIByRGSex has stored it.
		if (views.RGsex.getCheckedRadioButtonId() == R.id.RBSexman) {
			mUserDataModel.sex = "1";
		} else {
			mUserDataModel.sex = "0";
		}
		if ("1".equals(mUserDataModel.sex)) {
			views.birthStatusView.setVisibility(View.GONE);
			mUserDataModel.childbearStatus = 0;
			mUserDataModel.pregnantTime = "";
			mUserDataModel.isTwoChild = 0;
		} else {// 女性
			// The same 20-year threshold is used in updateUIByRGSex and in the submit check, and
			// the three must agree.
			if (AppUtil.getUserAge(mUserDataModel.birthday) >= 20) {
				views.birthStatusView.setVisibility(View.VISIBLE);
				// The buttons map to childbearStatus 0 unborn, 1 pre-birth, 2 in-birth and 3
				// birthed; only status 2 keeps the detail row.
				int checkID = views.RGBirthStatus.getCheckedRadioButtonId();
				if (checkID == R.id.RBUnBirth) {
					mUserDataModel.childbearStatus = 0;
					mUserDataModel.pregnantTime = "";
					mUserDataModel.isTwoChild = 0;
					views.birthDetailView.setVisibility(View.GONE);
				} else if (checkID == R.id.RBPreBirth) {
					mUserDataModel.childbearStatus = 1;
					views.birthDetailView.setVisibility(View.GONE);
					mUserDataModel.pregnantTime = "";
					mUserDataModel.isTwoChild = 0;
				} else if (checkID == R.id.RBInBirth) {
					mUserDataModel.childbearStatus = 2;
					mUserDataModel.isTwoChild = 0;
					mUserDataModel.pregnantTime = "";
					// Entering in-birth clears the checkbox and shown date, so a fresh last-period
					// date must be chosen.
					views.checkBox.setChecked(false);
					views.predateTV.setText("");
					views.birthDetailView.setVisibility(View.VISIBLE);
				} else if (checkID == R.id.RBBirthed) {
					mUserDataModel.childbearStatus = 3;
					mUserDataModel.pregnantTime = "";
					mUserDataModel.isTwoChild = 0;
					views.birthDetailView.setVisibility(View.GONE);
				}
			} else {
				views.birthStatusView.setVisibility(View.GONE);
				mUserDataModel.childbearStatus = 0;
				mUserDataModel.pregnantTime = "";
				mUserDataModel.isTwoChild = 0;
			}
		}
	}

	private void setBirthDay() {
		// The popup starts at the shown date, or at the current time in milliseconds as text when
		// none is shown.
		String dateValue = views.birthdayTv.getText().toString();
		BirthdayPopup dialog = new BirthdayPopup(mContext,
				new BaseDialogClickListener() {
					@Override
					public void onDialogItemClick(View v, Object tag) {
						// The chosen date text comes from the clicked view's tag and is stored as
						// milliseconds, as in the ID watcher; age rules are then re-applied.
						String value = (String) v.getTag();
						views.birthdayTv.setText(value);
						mUserDataModel.birthday = TimeUtils.parseTime(value,
								TimeUtils.DATE_FORMAT_DATE)
								+ "";
						updateUIByRGSex();
					}
				});
		if (TextUtils.isEmpty(dateValue)) {
			dialog.setDateValue(System.currentTimeMillis() + "");
		} else {
			dialog.setDateValue(dateValue);
		}
		dialog.show();
	}

	private void setPregnantTime() {
		String dateValue = views.predateTV.getText().toString();
		BirthdayPopup dialog = new BirthdayPopup(mContext,
				new BaseDialogClickListener() {
					@Override
					public void onDialogItemClick(View v, Object tag) {
						String value = (String) v.getTag();
						views.predateTV.setText(value);
						// Stored as milliseconds like the birthday; it changes no visibility, so
						// no UI update follows.
						mUserDataModel.pregnantTime = TimeUtils.parseTime(
								value, TimeUtils.DATE_FORMAT_DATE)
								+ "";
					}
				});
		if (TextUtils.isEmpty(dateValue)) {
			dialog.setDateValue(System.currentTimeMillis() + "");
		} else {
			dialog.setDateValue(dateValue);
		}
		dialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A new area invalidates the chosen community, so it is cleared and the list replaced from
		// the result; without a list in the result, the community stays optional.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			mUserDataModel.areaId = data.getExtras().getString("AREA_ID_KEY");
			mUserDataModel.areaName = data.getExtras().getString(
					"AREA_NAME_KEY");
			mUserDataModel.communityId = mUserDataModel.communityName = "";
			listCommnitys.clear();
			if (data.getExtras().containsKey("AREA_LIST_KEY")) {
				@SuppressWarnings("unchecked")
				ArrayList<AreaResultBean> listSubAreas = (ArrayList<AreaResultBean>) data
						.getExtras().getSerializable("AREA_LIST_KEY");
				listCommnitys.addAll(listSubAreas);
			}
			views.areaTv.setText(mUserDataModel.areaName);
			views.communityTv.setText(mUserDataModel.communityName);
		} else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
			mUserDataModel.communityId = data.getExtras().getString(
					"AREA_ID_KEY");
			mUserDataModel.communityName = data.getExtras().getString(
					"AREA_NAME_KEY");
			views.communityTv.setText(mUserDataModel.communityName);
		}
	}

	/** 获取底下社区 */
	private void doHttpGetCommunity(String areaID) {
		// The list is cleared before any result is checked, so a failed request leaves it empty
		// and the community becomes optional at submit.
		showLoading();
		YktHttp.sysGetArea(areaID, "1").doHttp(AreaResult.class, new JsonHttpHandler() {

			@Override
			public void httpCallBack(Object resultObject, String resultString,
					int status) {
				AreaResult result = (AreaResult) resultObject;
				dismissLoading();
				UserRegisterSetDataFragment.this.listCommnitys.clear();
				if (result != null && result.getRet() == 1) {
					UserRegisterSetDataFragment.this.listCommnitys.addAll(result
							.getAreaList());
				}
			}
		});
	}

	/** 提交请求，注册 */
	private void doHttpRegisterUser() {
		// Taken once, so both date checks compare against the same moment.
		long current = System.currentTimeMillis();
		// Checks run in this order and stop at the first failure; the phone number comes from the
		// bundle model, not from this screen.
		if (StringUtils.isBlank(mUserDataModel.phoneNo)) {
			ToastUtil.makeShortToast(mContext, "手机号不能为空");
			return;
		}

		if (!IDCardUtils.isIDCardValidate(mUserDataModel.idCard)) {
			ToastUtil.makeShortToast(mContext, "请设置有效的身份证号码");
			return;
		}
		if (StringUtils.isBlank(mUserDataModel.name)) {
			ToastUtil.makeShortToast(mContext, "姓名不能为空");
			return;
		}
		if (mUserDataModel.name.length() > 50) {
			ToastUtil.makeShortToast(mContext, "姓名不能大于50个字");
			return;
		}
		if (StringUtils.isEmpty(mUserDataModel.birthday)) {
			ToastUtil.makeShortToast(mContext, "生日不能为空");
			return;
		}
		// Birthday holds milliseconds as text, so a date after now is rejected numerically.
		if (Long.valueOf(mUserDataModel.birthday) > current) {
			ToastUtil.makeShortToast(mContext, "出生日期不能大于当前日期");
			return;
		}
		if (StringUtils.isEmpty(mUserDataModel.areaId)) {
			ToastUtil.makeShortToast(mContext, "所在街道不能为空");
			return;
		}
		// A community is required only when the area has communities; "0" counts as not chosen.
		if ((StringUtils.isEmpty(mUserDataModel.communityId) || "0"
				.equals(mUserDataModel.communityId))
				&& ListUtils.getSize(listCommnitys) > 0) {
			ToastUtil.makeShortToast(mContext, "请设置所在社区");
			return;
		}

		// The last-period date is required only for women aged 20 or more in status 2, which is
		// also the only case where the checkbox is copied into isTwoChild.
		if ("0".equals(mUserDataModel.sex)
				&& AppUtil.getUserAge(mUserDataModel.birthday) >= 20
				&& mUserDataModel.childbearStatus == 2) {
			if (TextUtils.isEmpty(mUserDataModel.pregnantTime)) {
				ToastUtil.makeShortToast(mContext, "末次月经期不能为空");
				return;
			}
			if (Long.valueOf(mUserDataModel.pregnantTime) > current) {
				ToastUtil.makeShortToast(mContext, "末次月经期不能大于当前时间");
				return;
			}
			mUserDataModel.isTwoChild = views.checkBox.isChecked() ? 1 : 0;
		}
		showLoading();
		// The whole model is sent, including fields this screen never edits, such as the phone
		// number.
		String json = JSON.toJSONString(mUserDataModel);
		YktHttp.residentRegisterInfo(json).doHttp(ResidentLoginResult.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject, String resultString,
					int status) {
				ResidentLoginResult result = (ResidentLoginResult) resultObject;
				// ret 1 means success: the resident is logged in application-wide and the host
				// activity, if still attached, is closed.
				if (result != null && result.ret == 1) {
					ConfigApplication.getApplication().loginResident(result);
					ToastUtil.makeShortToast(mContext, "注册成功");
					if (getActivity() != null) getActivity().finish();
				} else {
					ToastUtil.makeShortToast(mContext, "注册失败");
				}
				dismissLoading();
			}
		});
	}
}
