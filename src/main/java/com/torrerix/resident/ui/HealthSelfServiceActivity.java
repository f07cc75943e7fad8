/*
 * Entry screen for health self-service: it loads the user's family members, shows them as
 * swipeable pages with an indicator, and routes the feature tiles. onCreate starts the member
 * request, and the pager is built only inside its callback by initMemberView, so
 * indicatorViewPager stays null until the response arrives. The record tile forwards whichever
 * member page is currently shown to the record screen, and the self-test tile opens its screen
 * directly.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.menutopview.MenuTopListener;
import base.view.viewpager.FixedIndicatorView;
import base.view.viewpager.IndicatorViewPager;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.resident.FamilyMemberBean;
import com.torrerix.common.resident.GetFamilyMemberResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.EntryUtil;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 家庭账户_健康自助
 */
@InjectLayer(R.layout.health_self_service_activity_lay)
public class HealthSelfServiceActivity extends BaseAppActivity implements
		MenuTopListener {
	
	private final ConfigApplication app = ConfigApplication.getApplication();
	
	class Views {
		@InjectView(id = R.id.guide_indicator)
		FixedIndicatorView guide_indicator;
		@InjectView(id = R.id.memberViewPager)
		ViewPager memberViewPager;
		@InjectView(id = R.id.selfTestView)
		RelativeLayout selfTestView;//自测
		@InjectView(id = R.id.RecordView)
		RelativeLayout RecordView;//记录
		@InjectView(id = R.id.StatisticsView)
		RelativeLayout StatisticsView;//统计
		@InjectView(id = R.id.SmartTestView)
		RelativeLayout SmartTestView;//智能化检测
		@InjectView(id = R.id.MedicalView)
		RelativeLayout MedicalView;//就诊
		@InjectView(id = R.id.ArchivesView)
		RelativeLayout ArchivesView;//健康档案
		@InjectView(id = R.id.ReportView)
		RelativeLayout ReportView;//领取检查报告
	}

	@InjectAll
	Views views;

	private IndicatorViewPager indicatorViewPager;
	private MemberViewPagerAdapter mAdapter;

	/**
	 * Backing data for MemberViewPagerAdapter; its indices match pager positions, so
	 * getCurrentItem can index it directly.
	 */
	private final ArrayList<FamilyMemberBean> listDatas = new ArrayList<FamilyMemberBean>();

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		mymenutop.setCenterText("健康自助");
		doHttpGetMemberList();
		views.ArchivesView.setOnClickListener(mClickListener);
		views.MedicalView.setOnClickListener(mClickListener);
		views.RecordView.setOnClickListener(mClickListener);
		views.ReportView.setOnClickListener(mClickListener);
		views.SmartTestView.setOnClickListener(mClickListener);
		views.StatisticsView.setOnClickListener(mClickListener);
		views.selfTestView.setOnClickListener(mClickListener);
	}

	/**
	 * The callback clears listDatas and refills it from
	 * EntryUtil.getFamilyMemberByDataType(result, null) before creating the pager, so the
	 * adapter's count is already final when it is attached.
	 */
	private void doHttpGetMemberList() {
		showLoading();
		YktHttp.residentGetFamilyMember(app.getUserID()).doHttp(
				GetFamilyMemberResult.class, new JsonHttpHandler() {
					@Override
					public void httpCallBack(Object resultObject,
							String resultString, int status) {
						dismissLoading();
						GetFamilyMemberResult result = (GetFamilyMemberResult) resultObject;
						listDatas.clear();
						listDatas.addAll(EntryUtil
								.getFamilyMemberByDataType(result, null));
						initMemberView();
					}
				});
	}

	/**
	 * Each call builds a fresh IndicatorViewPager and adapter that bind the indicator to the
	 * pager; it runs once per completed member request.
	 */
	private void initMemberView() {
		indicatorViewPager = new IndicatorViewPager(
				views.guide_indicator, views.memberViewPager);
		mAdapter = new MemberViewPagerAdapter();
		indicatorViewPager.setAdapter(mAdapter);
	}
	
	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		}
	}

	private final View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.StatisticsView) {
				ToastUtil.makeShortToast(mContext, "功能待完善");
			} else if (v.getId() == R.id.RecordView) {
				// Guards against a click before the members have loaded or when none came back.
				// Otherwise, with three members and the second page showing, getCurrentItem
				// returns 1 and listDatas.get(1) is sent.
				if (indicatorViewPager == null || listDatas.isEmpty()) {
					return;
				}
				Intent intent=IntentFactory.getHealthSelfRecordActivity();
				// The member is stored with BaseUtil.serializablePut and read back in the record
				// screen with BaseUtil.serializableGet.
				BaseUtil.serializablePut(intent, (Serializable) listDatas.get(indicatorViewPager.getCurrentItem()));
				startActivity(intent);
			} else if (v.getId() == R.id.SmartTestView) {
				ToastUtil.makeShortToast(mContext, "功能待完善");
			} else if (v.getId() == R.id.ArchivesView) {
				ToastUtil.makeShortToast(mContext, "功能待完善");
			} else if (v.getId() == R.id.MedicalView) {
				ToastUtil.makeShortToast(mContext, "功能待完善");
			} else if (v.getId() == R.id.ReportView) {
				ToastUtil.makeShortToast(mContext, "功能待完善");
			} else if (v.getId() == R.id.selfTestView) {
				startActivity(IntentFactory.getHealthSelfTestActivity());
			}
		}
	};

	/**
	 * Supplies one tab and one page per family member; both views are inflated only when
	 * convertView is null and are reused otherwise.
	 */
	public class MemberViewPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

		@Override
		public int getCount() {
			return listDatas.size();
		}

		@Override
		public View getViewForTab(int position, View convertView,
				ViewGroup container) {
			// Tabs carry no member data; only their layout is inflated.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.newsinfo_tab_guide, container, false);

			}
			return convertView;
		}

		@Override
		public View getViewForPage(int position, View convertView,
				ViewGroup container) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.health_self_member_pager_item_lay, container,
						false);
			}
			// Page views are rebound on every call, so a recycled view still gets the name of the
			// member at this position.
			TextView name = (TextView) convertView
					.findViewById(R.id.memberName);
			FamilyMemberBean bean = listDatas.get(position);
			name.setText(bean.name);
			return convertView;
		}

	}
}
