/*
 * Shows the resident's community health service page: a picture carousel, the community address, a
 * scrolling broadcast line and the list of contracted family doctors. onCreate binds empty lists
 * to their adapters, starts the carousel timer and fires one request. The request's callback hands
 * an accepted result to initView, which refills those same lists in place and notifies the
 * adapters. Taps on a carousel picture, a doctor row or the community header each open another
 * screen built by IntentFactory.
 */
package com.torrerix.resident.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.StringUtils;
import base.view.menutopview.MenuTopListener;
import base.view.percentview.FrameLayout_PercentHeight;
import base.view.viewpager.FixedIndicatorView;
import base.view.viewpager.IndicatorViewPager;

import com.torrerix.YktHttp;
import com.torrerix.common.areasite.AreaRadioListItemBean;
import com.torrerix.common.areasite.DoctorListBean;
import com.torrerix.common.areasite.GetAreaSiteFirstResult;
import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.common.news.HomePagePicResult;
import com.torrerix.common.news.NewsListBean;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.HomePagePicturePagerAdapter;
import com.torrerix.resident.adapter.MyCommunityDoctorAdapter;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的社区健康服务
 *
 */
@InjectLayer(R.layout.community_health_service_activity_lay)
public class CommunityHealthServiceActivity extends BaseAppActivity implements
		MenuTopListener {
	
	@InjectAll
	Views views;  //控件

	/**
	 * Supplies the resident record for the title bar, the area and user ids for the request, and
	 * the area id for the community link.
	 */
	private final ConfigApplication app=ConfigApplication.getApplication(); //全局配置
	private MyCommunityDoctorAdapter mAdapter; //家庭医生
	
	/**
	 * Both lists are final and handed to their adapters in onCreate, so new data must go in
	 * through clear and addAll, never by assigning a new list.
	 */
	private final ArrayList<DoctorListBean> dataList=new ArrayList<DoctorListBean>(); //医生列表
	private final ArrayList<HomePagePicResult> homePagePicsList=new ArrayList<HomePagePicResult>(); //轮播集合
	private HomePagePicturePagerAdapter imagePagerAdapter; //轮播适配器
	private IndicatorViewPager imageIndicatorViewPager;
	private GetAreaSiteFirstResult infoResult;  //社区基本资料
	
	/**
	 * Drives the carousel. Message 5 moves to the next picture and then re-posts itself every 5000
	 * ms, so the loop keeps running once it is started, until the activity is destroyed.
	 */
	@SuppressLint("HandlerLeak")
	private final Handler mHandler=new Handler(){  //轮播图
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==5){
				if(homePagePicsList.size()>1){
					// Wraps to the first picture after the last one: with 3 pictures and current
					// item 2, point is (2+1) % 3 = 0.
					int point=(views.imageViewPager.getCurrentItem()+1) % homePagePicsList.size();
					views.imageViewPager.setCurrentItem(point);
				}
				// Re-posted even when there are 0 or 1 pictures, so the timer keeps running and
				// starts rotating once initView loads a longer list.
				mHandler.sendEmptyMessageDelayed(5, 5000);
			}
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The title comes from the resident record held by the application, not from the page
		// request.
		mymenutop.setCenterText(app.getResident().result.areaName); //所在社区名称
		views.imageIndicator_container.setHeightPercent(0.38f);
		imageIndicatorViewPager=new IndicatorViewPager(views.image_guide_indicator, views.imageViewPager);
		imagePagerAdapter=new HomePagePicturePagerAdapter(mContext, homePagePicsList, homePagePicOnClickListener);
		imageIndicatorViewPager.setAdapter(imagePagerAdapter);
		// Starts the carousel loop once; each later tick comes from the handler re-posting itself.
		mHandler.sendEmptyMessageDelayed(5, 5000);

		views.myCommunityView.setOnClickListener(mClickListener);

		mAdapter=new MyCommunityDoctorAdapter(mContext, dataList);
		views.doctorList.setAdapter(mAdapter);
		views.doctorList.setOnItemClickListener(mOnItemClickListener);
		
		// Runs after every adapter and listener is set up, because the callback writes into the
		// lists and adapters created above.
		doHttpsysGetAreaSiteFirst(); //加载数据
		
	}

	@Override
	protected void onDestroy() {
		// Drops the pending tick so the self-posting loop stops and no longer touches the pager of
		// a finished activity.
		mHandler.removeMessages(5);
		super.onDestroy();
	}

	private final View.OnClickListener homePagePicOnClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The view tag holds the picture's index; the size check skips any tag beyond the
			// current list.
			int index=(Integer) v.getTag();
			if(index<homePagePicsList.size()){
				HomePagePicResult mHomePagePicResult=homePagePicsList.get(index);
				if(mHomePagePicResult!=null){
					// Type 0 opens a news item, so typeObjectId must hold a decimal number here,
					// since Long.parseLong throws otherwise.
					if(mHomePagePicResult.type==0){
						Intent intent =IntentFactory.getNewsInfoActivity();
						NewsListBean mNewsListBean=new NewsListBean();
						mNewsListBean.newsId=Long.parseLong(mHomePagePicResult.typeObjectId);
						BaseUtil.serializablePut(intent, mNewsListBean);
						startActivity(intent);
					}else if(mHomePagePicResult.type==1){
						// Types 1, 2 and 3 are handled the same way: a web page titled with
						// headlines at contentUrl.
						WebUrlInfo mWebUrlInfo=new WebUrlInfo().setTitle(mHomePagePicResult.headlines)
								.setUrl(mHomePagePicResult.contentUrl);

						Intent intent =IntentFactory.getCommon_WebInfoActivity();
						BaseUtil.serializablePut(intent, mWebUrlInfo);
						startActivity(intent);
					}else if(mHomePagePicResult.type==2){
						WebUrlInfo mWebUrlInfo=new WebUrlInfo().setTitle(mHomePagePicResult.headlines)
								.setUrl(mHomePagePicResult.contentUrl);
						Intent intent=IntentFactory.getCommon_WebInfoActivity();
						BaseUtil.serializablePut(intent, mWebUrlInfo);
						startActivity(intent);
					}else if(mHomePagePicResult.type==3){
						WebUrlInfo mWebUrlInfo=new WebUrlInfo().setTitle(mHomePagePicResult.headlines)
								.setUrl(mHomePagePicResult.contentUrl);
						Intent intent=IntentFactory.getCommon_WebInfoActivity();
						BaseUtil.serializablePut(intent, mWebUrlInfo);
						startActivity(intent);
					}else if(mHomePagePicResult.type==4){ //社区信息
						// Type 4 opens community info for the area id in typeObjectId; any other
						// type does nothing.
						Intent intent=IntentFactory.getAreaSiteInfoActivity();
						intent.putExtra("tag_text", mHomePagePicResult.typeObjectId);
						startActivity(intent);
					}
				} 
			}

		}
	};

	private final AdapterView.OnItemClickListener mOnItemClickListener=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			Intent intent=IntentFactory.getMyFamilyDoctorActivity();
			
			// The row position indexes dataList directly, which is the same list the doctor
			// adapter displays.
			BaseUtil.serializablePut(intent, (Serializable)dataList.get(position));
			startActivity(intent);
			
		}
	};

	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) { // 点击左侧返回处理
			finish();
		} 
	}

	private final View.OnClickListener mClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.myCommunityView){  //进入社区
				Intent intent=IntentFactory.getAreaSiteInfoActivity();
				// Passes the area id of the current application under the same tag_text key used
				// for type-4 carousel pictures.
				intent.putExtra("tag_text", app.getAreaId());
				startActivity(intent);
			}
		}
	};
	
	/**
	 * 初始化数据
	 * @param result
	 * @return void
	 */
	private void initView(GetAreaSiteFirstResult result){
		
		// An isOnline value of 0 shows the no-data panel, but the steps below still fill the
		// address, pictures, doctors and broadcast.
		if (result != null && result.isOnline!=0) {
			views.communityView.setVisibility(View.VISIBLE);
			views.communityViewNodata.setVisibility(View.GONE);
		} else {
			views.communityView.setVisibility(View.GONE);
			views.communityViewNodata.setVisibility(View.VISIBLE);
		}
		
		
		views.addressTv.setText("地址：" +  StringUtils.nullStrToEmpty(result.result.areaAddress));  //地址
		
		// Each list is replaced only when the server sends it; a null list keeps whatever the page
		// showed before.
		if(result.result.picList!=null){  //轮播
			homePagePicsList.clear();
			homePagePicsList.addAll(result.result.picList);
			imagePagerAdapter.notifyDataSetChanged();
		}

		if(result.result.doctorList!=null){   //家庭医生签约医生列表
			dataList.clear();
			dataList.addAll(result.result.doctorList);
			mAdapter.notifyDataSetChanged();
		} 

		if(result.result.areaRadioList!=null){  //滚动广播
			// Joins every item with three trailing spaces into one line: items "A" and "B" give "A
			// B   ", and a null content adds only the spaces.
			StringBuffer radio = new StringBuffer();
			for(AreaRadioListItemBean item : result.result.areaRadioList){
				radio.append(StringUtils.nullStrToEmpty(item.content)+"   ");
			}
			views.communityBroadcast.setText(radio.toString());
		} 
	}
	
	/**
	 * 获取社区健康服务首页数据
	 * @return void
	 */
	private void doHttpsysGetAreaSiteFirst() {
		// Asks for this area's first-page data for the current user; the callback below is the
		// only place that calls initView.
		YktHttp.sysGetAreaSiteFirst(app.getAreaId(), app.getUserID(), "5").doHttp(GetAreaSiteFirstResult.class, new JsonHttpHandler() {
			
			@Override
			public void httpCallBack(Object resultObject, String resultString, int status) {
				GetAreaSiteFirstResult infoResult = (GetAreaSiteFirstResult)resultObject;
				// Only a non-null result with ret 1 and a body reaches initView; anything else
				// leaves the layout as first inflated.
				if (infoResult != null && infoResult.ret == 1 && infoResult.result!=null) {	
					initView(infoResult);
				}
				
			}
		});
		
	}
	
	/**
	 * Holds the widgets filled from the layout ids; the activity reads them only after
	 * super.onCreate returns.
	 */
	class Views{
		@InjectView(id= R.id.image_guide_indicator)
		FixedIndicatorView image_guide_indicator;  //轮播圆圈
		@InjectView(id=R.id.imageViewPager)
		ViewPager imageViewPager;  //轮播视图
		
		@InjectView(id=R.id.imageIndicator_container)
		FrameLayout_PercentHeight imageIndicator_container; 
		
		@InjectView(id = R.id.myCommunityView)  //跳转
		LinearLayout myCommunityView;
		@InjectView(id = R.id.communityViewNodata)  //无内容
		RelativeLayout communityViewNodata; 
		@InjectView(id = R.id.communityView)
		ScrollView communityView;   //全部视图
		
		@InjectView(id = R.id.addressTv)  //地址
		TextView addressTv;
		@InjectView(id = R.id.communityBroadcast)  //社区公告
		TextView communityBroadcast;

		@InjectView(id= R.id.doctorList)
		ListView doctorList;
	}

}
