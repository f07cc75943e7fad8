/*
 * Shows the personal center: the resident's avatar, name and family-member count, plus entries
 * leading to account, QR code, knowledge base, points, favourites, settings, self-service and news
 * screens. onCreateView injects the Views holder and fills it from the application's resident
 * record through initView. It also routes every entry's click through one shared listener. The
 * fragment registers with the EventBus in onCreate and unregisters in onDestroy, and in between
 * its onEventMainThread handlers update the header when profile data changes. Several entries
 * first check app.isUserLogin, and three entries only show a toast.
 */
package com.torrerix.resident.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectFragment;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.StringUtils;
import base.library.basetools.picasso.RoundedTransformationBuilder;
import base.zxing.ZxingUtil;

import baseconfig.tools.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.torrerix.common.ZxingEntry;
import com.torrerix.common.eventbus.UserInfoChangeEvent;
import com.torrerix.common.eventbusentry.UserDataChangedEvent;
import com.torrerix.common.resigter.LoginResidentBean;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;

import config.ui.AppFragment;

import de.greenrobot.event.EventBus;

@InjectFragment(isRefresh = true)
public class PersonalCenterFragmentNew extends AppFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This registration pairs with the unregister in onDestroy. Without that unregister, the
		// default bus would keep delivering events to this fragment after it is destroyed.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 用户登录信息改变事件
	 */
	public void onEventMainThread(UserInfoChangeEvent event) {
		// The avatar branch and the family-count branch are joined by else-if, so an event that
		// flags both only reloads the avatar. The name check below is separate and runs in either
		// case.
		if (event != null && event.isUserLogoChanged) {
			if (app.getResident() != null && app.getResident().result != null) {
				// 更改用户头像
				Picasso.with(mContext)
						.load(StringUtils.getPicassoUrl(app.getResident().result.headUrl))
						.placeholder(R.drawable.default_photo_round)
						.transform(
								new RoundedTransformationBuilder().oval(true)
										.build()).into(views.family_logoIV);
			}
		} else if (event != null && event.isUserFamilyMemberChanged) {
			if (app.getResident() != null && app.getResident().result != null) {
				// The text is a "家庭成员：" (family members) label followed by the count from the
				// resident record, matching what initView writes.
				views.FamilyNumTV.setText("家庭成员："+app.getResident().result.familyNum);
			}
		}
		if (event != null && event.isUserNameChanged) {
			views.residentNameTV.setText(app.getUserName());
		}
	}

	/**
	 * 用户登录数据改变事件
	 */
	public void onEventMainThread(UserDataChangedEvent event) {
		// This handler takes the name from the resident record, whereas the UserInfoChangeEvent
		// handler reads app.getUserName().
		if (event != null && event.isNameChanged) {
			if (app.getResident() != null && app.getResident().result != null) {
				views.residentNameTV.setText(app.getResident().result.name);
			}
		}
	}

	public static final String NEW_SERVICE_ORDER_STATUS_KEY = "NEW_SERVICE_ORDER_STATUS_KEY";

	private final ConfigApplication app = ConfigApplication.getApplication();

	/**
	 * BaseUtil.initInjectAll fills this holder in onCreateView, and its fields are null until
	 * then.
	 */
	@InjectAll
	Views views;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.personal_center_fragment_layout_new,null);
		// This must run before initView and the listener setup below, because both dereference
		// fields of views.
		BaseUtil.initInjectAll(this, mView);
		initView();
		views.family_logoIV.setOnClickListener(myOnClickListener);
		views.resident_qr_codeIV.setOnClickListener(myOnClickListener);
		views.FamilyNumTV.setOnClickListener(myOnClickListener);
		views.residentNameTV.setOnClickListener(myOnClickListener);
		views.myCenter_HealthForum.setOnClickListener(myOnClickListener);
		views.myCenter_integral.setOnClickListener(myOnClickListener);
		views.myCenter_knownlage.setOnClickListener(myOnClickListener);
		views.myCenter_collect.setOnClickListener(myOnClickListener);
		views.myCenter_setting.setOnClickListener(myOnClickListener);
		views.myCenter_healthSelf.setOnClickListener(myOnClickListener);
		views.myCenter_HealthReco.setOnClickListener(myOnClickListener);
		views.myCenter_order.setOnClickListener(myOnClickListener);
		views.myCenter_HealthBank.setOnClickListener(myOnClickListener);
		views.myCenter_HealthMall.setOnClickListener(myOnClickListener);
		return mView;
	}

	/**
	 * 初始化界面内容及控件
	 */
	private void initView() {
		// Without a resident record, the header shows the default avatar, a not-logged-in label
		// and an empty family count.
		if (app.getResident() != null && app.getResident().result != null) {
			LoginResidentBean user = app.getResident().result;
			// An empty head URL loads the bundled default picture without the oval transform. A
			// real URL uses the default picture as placeholder and crops the loaded image to an
			// oval.
			if (TextUtils.isEmpty(user.headUrl)) {
				Picasso.with(mContext).
				load(R.drawable.default_photo_round)
				.into(views.family_logoIV);
			} else {
				Picasso.with(mContext).load(user.headUrl)
					.placeholder(R.drawable.default_photo_round)
					.transform(
							new RoundedTransformationBuilder()
									.oval(true).build()).into(views.family_logoIV);
			}

			// When app.getUserName() is empty, the name falls back to a "name not set" label.
			if (TextUtils.isEmpty(app.getUserName())) {
				views.residentNameTV.setText("未设置姓名");
			} else {
				views.residentNameTV.setText(app.getUserName());
			}

			views.FamilyNumTV.setText("家庭成员："+user.familyNum);
		} else {
			views.family_logoIV.setImageResource(R.drawable.default_photo_round);
			views.residentNameTV.setText("未登录");
			views.FamilyNumTV.setText("");
		}
	}

	/**
	 * 注入的界面控件
	 */
	class Views {
		@InjectView(id = R.id.family_logoIV)
		ImageView family_logoIV;

		@InjectView(id = R.id.resident_qr_codeIV)
		ImageView resident_qr_codeIV;

		@InjectView(id = R.id.residentNameTV)
		TextView residentNameTV;

		@InjectView(id = R.id.FamilyNumTV)
		TextView FamilyNumTV;

		@InjectView(id = R.id.myCenter_knownlage)
		LinearLayout myCenter_knownlage;

		@InjectView(id = R.id.myCenter_integral)
		LinearLayout myCenter_integral;

		@InjectView(id = R.id.myCenter_collect)
		LinearLayout myCenter_collect;

		@InjectView(id = R.id.myCenter_setting)
		LinearLayout myCenter_setting;

		@InjectView(id = R.id.myCenter_healthSelf)
		LinearLayout myCenter_healthSelf;

		@InjectView(id = R.id.myCenter_HealthReco)
		LinearLayout myCenter_HealthReco;

		@InjectView(id = R.id.myCenter_order)
		LinearLayout myCenter_order;

		@InjectView(id = R.id.myCenter_HealthForum)
		LinearLayout myCenter_HealthForum;

		@InjectView(id = R.id.myCenter_HealthBank)
		LinearLayout myCenter_HealthBank;

		@InjectView(id = R.id.myCenter_HealthMall)
		LinearLayout myCenter_HealthMall;
	}

	/**
	 * A single listener dispatches on the clicked view's id. A new entry therefore needs both a
	 * setOnClickListener call in onCreateView and a branch here.
	 */
	private final View.OnClickListener myOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int vID = v.getId();
			if (vID == R.id.resident_qr_codeIV) { // 个人二维码
				// Entries wrapped in app.isUserLogin(mContext) do nothing further when it returns
				// false. Settings, self-service and news open regardless of login.
				if (app.isUserLogin(mContext)) {
					ZxingEntry entry = new ZxingEntry();
					// The QR payload is this ZxingEntry serialized to JSON, with type "0" and the
					// user id, and it is shown in a dialog on the child fragment manager.
					entry.type = "0";
					entry.userId = app.getUserID();
					ZxingUtil.showZxingImageDialog(mFManager_Child,JSON.toJSONString(entry));
				}
			} else if (vID == R.id.family_logoIV || vID == R.id.residentNameTV ||vID==R.id.FamilyNumTV ) {// 跳转到我的信息
				if (app.isUserLogin(mContext)) {
					startActivity(IntentFactory.getMyAccountManageActivity());
				}
			} else if (vID == R.id.myCenter_knownlage) { // 知识库
				if (app.isUserLogin(mContext)) {
					startActivity(IntentFactory.getKnowledgeBaseLibActivity());
				}
			} else if (vID == R.id.myCenter_integral) { // 我的积分
				if (app.isUserLogin(mContext)) {
					startActivity(IntentFactory.getMyIntegralActivity());
				}
			} else if (vID == R.id.myCenter_setting) { // 设置
				startActivity(IntentFactory.getSettingActivity());
			} else if (vID == R.id.myCenter_collect) { // 我的收藏
				if (app.isUserLogin(mContext)) {
					startActivity(IntentFactory.getMyCollectNewsActivity());
				}
			} else if (vID == R.id.myCenter_healthSelf) { // 健康自助
				startActivity(IntentFactory.getHealthSelfServiceActivity());
			} else if (vID == R.id.myCenter_HealthReco) { // 新闻
				startActivity(IntentFactory.getNewsRecommendActivity());
			} else if (vID == R.id.myCenter_order) { // 我的订单
				// The order, bank and mall entries only show a short "coming in a later version"
				// toast.
				ToastUtil.makeShortToast(mContext, "敬请期待后续版本");
			} else if (vID == R.id.myCenter_HealthBank) { // 健康银行
				ToastUtil.makeShortToast(mContext, "敬请期待后续版本");
			} else if (vID == R.id.myCenter_HealthMall) { // 健康商城
				ToastUtil.makeShortToast(mContext, "敬请期待后续版本");
			}
		}
	};
}
