/*
 * Builds the community hospital home screen from a picture carousel and five tappable tiles.
 * onCreateView injects the views and attaches the carousel adapter to homePagePicsList. It then
 * starts a handler timer that advances the pager every 5 seconds and requests the home-page
 * pictures. The request callback refills that same list in place and notifies the adapter. A
 * picture tap reads the page index from the view's tag and opens a screen chosen by the item's
 * type. onDestroy removes pending timer messages.
 */
package com.torrerix.resident.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.percentview.FrameLayout_PercentHeight;
import base.view.viewpager.FixedIndicatorView;
import base.view.viewpager.IndicatorViewPager;

import baseconfig.http.JsonCacheGetHandler;
import baseconfig.http.JsonCacheSaveHandler;

import com.torrerix.YktHttp;
import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.common.community.GetHomePagePic;
import com.torrerix.common.healthcontent.HealthProRequestParam;
import com.torrerix.common.news.HomePagePicResult;
import com.torrerix.common.news.NewsListBean;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.HomePagePicturePagerAdapter;

import config.http.JsonHttpHandler;
import config.ui.AppFragment;

import java.util.ArrayList;

/***
 * 社区医院首页
 *
 */
public class CommunityHospotalFragment extends AppFragment {
	
	/**
	 * Used only for the isUserLogin checks that gate four of the tiles.
	 */
	private final ConfigApplication app = ConfigApplication.getApplication();
	
	/**
	 * Filled by BaseUtil.initInjectAll in onCreateView, so every views field is null before that
	 * call.
	 */
	@InjectAll
	private Views views;
	
	private IndicatorViewPager imageIndicatorViewPager;
	private HomePagePicturePagerAdapter imagePagerAdapter;
	/**
	 * Filled in place and never reassigned. The adapter is built with this list, and each refill
	 * is followed by notifyDataSetChanged.
	 */
	private final ArrayList<HomePagePicResult> homePagePicsList = new ArrayList<HomePagePicResult>();
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 5) {
				// With zero or one picture, the pager stays put, but the tick is still rescheduled
				// below.
				if(homePagePicsList!=null && homePagePicsList.size()>1) {
					// The index wraps to the first page after the last one. With 3 pictures and
					// current item 2, next is (2 + 1) % 3 = 0.
					int next = (views.imageViewPager.getCurrentItem() + 1) % homePagePicsList.size();
					views.imageViewPager.setCurrentItem(next);
				}
				// Rescheduled outside the size check, so the loop keeps running while the list is
				// still empty and starts moving once pictures arrive. It ends only when onDestroy
				// removes message 5.
				mHandler.sendEmptyMessageDelayed(5, 5000);
			}
		};
	};
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.community_hospital_fragment_layout, null);
		// Must run before any access to views, since every field below reads from it.
		BaseUtil.initInjectAll(this, mView);
		
		// Sets the carousel container height through the percent-height layout, with a value of
		// 0.51.
		views.imageIndicator_container.setHeightPercent(0.51f);
		imageIndicatorViewPager = new IndicatorViewPager(views.image_guide_indicator, views.imageViewPager);
		imagePagerAdapter = new HomePagePicturePagerAdapter(mContext,homePagePicsList,homePagePicOnClickListener);
		imageIndicatorViewPager.setAdapter(imagePagerAdapter);
		// Schedules the first tick. Each handled tick then schedules the next one.
		mHandler.sendEmptyMessageDelayed(5, 5000);
		
		views.freeServerContainer.setOnClickListener(mClickListener);
		views.healthTestView.setOnClickListener(mClickListener);
		views.communityHosView.setOnClickListener(mClickListener);
		views.inquiryQuestion.setOnClickListener(mClickListener);
		views.publicServiceAlarm.setOnClickListener(mClickListener);
		
		// Called after the adapter is attached, so the callback's notifyDataSetChanged reaches a
		// live adapter.
		doHttpNewsGetHomePagePic();
		return mView;
	}

	/**
	 * Dispatches on the clicked view's id. The four login-checked tiles start their screens only
	 * when isUserLogin returns true; otherwise this listener starts nothing.
	 */
	private final View.OnClickListener mClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if(v.getId()==R.id.freeServer){// 国家免费基本公共卫生服务
				WebUrlInfo mWebUrlInfo = new WebUrlInfo().setTitle("国家免费基本公共卫生服务").setUrl("http://static-files.example/static/serveAndPoint/gw_index.html");
				Intent intent = IntentFactory.getJSBridgeWebActivity();
				BaseUtil.serializablePut(intent, mWebUrlInfo);
				startActivity(intent);
			} else if(v.getId()==R.id.freeServerContainer){
				// Opens the web page in the JS-bridge web activity, with its title and URL passed
				// as a serialized WebUrlInfo.
				WebUrlInfo mWebUrlInfo = new WebUrlInfo().setTitle("国家基本公共卫生服务").setUrl("http://static-files.example/static/serveAndPoint/gw_index.html");
				Intent intent = IntentFactory.getJSBridgeWebActivity();
				BaseUtil.serializablePut(intent, mWebUrlInfo);
				startActivity(intent);
			} else if(v.getId()==R.id.healthTestView){// 健康测试
				if(app.isUserLogin(mContext)) {//判断是否登录
					startActivity(IntentFactory.getHealthAccomplishmentTestActivity());//进入测试界面
				}
			} else if(v.getId()==R.id.communityHosView){//社区医院服务 
				if(app.isUserLogin(mContext)) {//判断是否登录
					startActivity(IntentFactory.getCommunityHealthServiceActivity());
				}
			} else if(v.getId()==R.id.inquiryQuestion){//快速问诊
				if(app.isUserLogin(mContext)) {//判断是否登录
					startActivity(IntentFactory.getChunyuFastAskActivity());
				}
			} else if(v.getId()==R.id.publicServiceAlarm){// 公卫服务提醒
				if(app.isUserLogin(mContext)) {//判断是否登录
					startActivity(IntentFactory.getPublicSerivceRemindActivity());
				}
			} 
		}
	};
	
	/**
	 * Relies on each carousel page carrying its list position as an Integer tag. The size check
	 * skips stale indexes left after the list was refilled with fewer items.
	 */
	private final View.OnClickListener homePagePicOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Unboxing the tag throws if it is null, and the cast throws if it is not an Integer.
			int i = (Integer) v.getTag();
			if(i < homePagePicsList.size()) {
				HomePagePicResult result = homePagePicsList.get(i);
				if(result != null) {
					if(result.type == 0) {// 资讯文章
						Intent intent = IntentFactory.getNewsInfoActivity();
						 NewsListBean newsListBean = new NewsListBean();
						 // For type 0, typeObjectId must be numeric. Long.parseLong throws
						 // NumberFormatException otherwise.
						 newsListBean.newsId = Long.parseLong(result.typeObjectId);
						 BaseUtil.serializablePut(intent, newsListBean);
						startActivity(intent);
					} else if(result.type == 1) {// 新闻h5页面
						// Types 1, 2 and 3 all open the same common web activity with the item's
						// headline and contentUrl.
						WebUrlInfo mWebUrlInfo = new WebUrlInfo().setTitle(result.headlines).setUrl(result.contentUrl);
						Intent intent = IntentFactory.getCommon_WebInfoActivity();
						BaseUtil.serializablePut(intent, mWebUrlInfo);
						startActivity(intent);
					} else if(result.type == 2) {// 专题h5页面
						WebUrlInfo mWebUrlInfo = new WebUrlInfo().setTitle(result.headlines).setUrl(result.contentUrl);
						Intent intent = IntentFactory.getCommon_WebInfoActivity();
						BaseUtil.serializablePut(intent, mWebUrlInfo);
						startActivity(intent);
					} else if(result.type == 3) {// 1.	检查报告单h5页面 2.诊断页面 3.处方h5页面
						WebUrlInfo mWebUrlInfo = new WebUrlInfo().setTitle(result.headlines).setUrl(result.contentUrl);
						Intent intent = IntentFactory.getCommon_WebInfoActivity();
						BaseUtil.serializablePut(intent, mWebUrlInfo);
						startActivity(intent);
					} else if(result.type == 4) {// 服务标签
						Intent intent = IntentFactory.getAreaSiteInfoActivity();
						// Type 4 passes typeObjectId as the "tag_text" extra instead of a
						// serialized object.
						intent.putExtra("tag_text", result.typeObjectId);
						startActivity(intent);
					} else if(result.type == 5) {// 定投推送资讯
						// Types 5 and 6 open the same activity and differ only in the request
						// params: type 5 sends objectType "0,1" with timeType "0", and type 6
						// sends "2" with "1". The -1 placeholder matches no branch, so tapping it
						// does nothing.
						HealthProRequestParam healthProRequestParam = new HealthProRequestParam();
	            		healthProRequestParam.objectType = "0,1";
	            		healthProRequestParam.timeType = "0";
	            		Intent intent = IntentFactory.getServiceHeathProActivity();
	            		BaseUtil.serializablePut(intent, healthProRequestParam);
	            		startActivity(intent);
	            	} else if(result.type == 6) {// 公共卫生服务提醒
	            		HealthProRequestParam healthProRequestParam = new HealthProRequestParam();
	            		healthProRequestParam.objectType = "2";
	            		healthProRequestParam.timeType = "1";
	            		Intent intent = IntentFactory.getServiceHeathProActivity();
	            		BaseUtil.serializablePut(intent, healthProRequestParam);
	            		startActivity(intent);
	            	} 
				}
			}
		};
	};
	
	private void doHttpNewsGetHomePagePic() {
		// Requests pictures with arguments "0" and "5". Responses are saved by
		// JsonCacheSaveHandler and read back through JsonCacheGetHandler, which is built with
		// 3600L.
		YktHttp.newsGetHomePagePic("0", "5").setCacheSaveListener(new JsonCacheSaveHandler()).setCacheGetListener(new JsonCacheGetHandler(3600L)).doHttp(GetHomePagePic.class, new JsonHttpHandler() {
			public void httpCallBack(Object resultObject, String resultString, int status) {
				GetHomePagePic result = (GetHomePagePic) resultObject;
				// A null result or a null picList leaves the current list and the adapter
				// untouched.
				if(result!=null && result.picList!=null) {
					CommunityHospotalFragment.this.homePagePicsList.clear();
					CommunityHospotalFragment.this.homePagePicsList.addAll(result.picList);
					// An empty picList is replaced by a single placeholder of type -1. The
					// carousel then still has one page, and the timer's size > 1 check keeps it
					// from moving.
					if(CommunityHospotalFragment.this.homePagePicsList.size()<=0) {
						CommunityHospotalFragment.this.homePagePicsList.clear();
						HomePagePicResult homePagePicResult = new HomePagePicResult();
						homePagePicResult.picUrl = "";
						homePagePicResult.type = -1;
						CommunityHospotalFragment.this.homePagePicsList.add(homePagePicResult);
					}
					imagePagerAdapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes queued ticks so handleMessage does not reschedule after the fragment is
		// destroyed.
		mHandler.removeMessages(5);
		mHandler = null;
	}

	/**
	 * Each field is bound to the view whose id is given in its InjectView annotation.
	 */
	class Views {
		@InjectView(id = R.id.freeServer)
		TextView freeServer;
		
		@InjectView(id = R.id.freeServerContainer)
		LinearLayout freeServerContainer;
		
		@InjectView(id = R.id.healthTestView)
		LinearLayout healthTestView;
		
		@InjectView(id = R.id.communityHosView)
		LinearLayout communityHosView;
		
		@InjectView(id = R.id.inquiryQuestion)
		LinearLayout inquiryQuestion;
		
		@InjectView(id = R.id.publicServiceAlarm)
		LinearLayout publicServiceAlarm;
		
		@InjectView(id = R.id.imageViewPager)
		ViewPager imageViewPager;
		
		@InjectView(id = R.id.image_guide_indicator)
		FixedIndicatorView image_guide_indicator;
		
		@InjectView(id = R.id.imageIndicator_container)
		FrameLayout_PercentHeight imageIndicator_container;
	}
}
