/*
 * Shows the resident's community health centre: department grid, in-service doctors, added-value
 * services, community services and health news, each fed by one area request. onCreate first binds
 * every adapter to an empty backing list and sets the click handlers, then sends the request. Its
 * callback stores the payload in siteContentBean, and setViewDatas copies each payload list into
 * its backing list, hiding sections whose list is empty. The department toggle and the centre
 * introduction read siteContentBean, so they do nothing until a successful reply arrives. The
 * community service grid picks its target screen from each item's type and serviceType.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.ListUtils;
import base.library.basetools.StringUtils;
import base.view.flowview.FlowGridView;
import base.view.menutopview.MenuTopListener;

import baseconfig.http.JsonCacheGetHandler;
import baseconfig.http.JsonCacheSaveHandler;
import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.areasite.AreaSiteSecondBean;
import com.torrerix.common.areasite.DoctorListBean;
import com.torrerix.common.areasite.GetAreaSiteSecondResult;
import com.torrerix.common.areasite.HospitalDepartListBean;
import com.torrerix.common.areasite.IncreServiceBean;
import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.common.community.HomePageService;
import com.torrerix.common.healthcontent.HealthProRequestParam;
import com.torrerix.common.news.NewsListBean;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.AreaSiteDepartmentAdapter;
import com.torrerix.resident.adapter.AreaSiteVedioListAdapter;
import com.torrerix.resident.adapter.HomePageServiceAdapter;
import com.torrerix.resident.adapter.MyCommunityDoctorAdapter;
import com.torrerix.resident.adapter.ServiceHomeAdapter;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区健康中心
 */
@InjectLayer( R.layout.areasiteinfo_lay )
public class AreaSiteInfoActivity extends BaseAppActivity implements MenuTopListener {
	
	private final ConfigApplication app = ConfigApplication.getApplication();
	
	/**
	 * Backing list owned by mDoctorAdapter; setViewDatas refills it in place with clear and addAll
	 * so the adapter keeps the same reference, and the doctor tap reads from it by position.
	 */
	private final ArrayList<DoctorListBean> dortorList = new ArrayList<DoctorListBean>();
	private MyCommunityDoctorAdapter mDoctorAdapter;

	/**
	 * Payload of the last reply; null before any reply and after a reply whose ret is not 1.
	 */
	private AreaSiteSecondBean siteContentBean = null;
	private AreaSiteDepartmentAdapter mDepartAdapter;
	/**
	 * Backing list for the department grid; it is refilled whenever the payload's department list
	 * is non-null, even if that list is empty.
	 */
	private final ArrayList<HospitalDepartListBean> departList = new ArrayList<HospitalDepartListBean>();
	private final ArrayList<HomePageService> homePageServicelist = new ArrayList<HomePageService>();

    private HomePageServiceAdapter serviceAdapter;

    private ServiceHomeAdapter incresAdapter;
    private final ArrayList<IncreServiceBean> listServiceTypeIncres = new ArrayList<IncreServiceBean>();
	
	/**
	 * Holder for the layout's views; onCreate uses its fields right after super.onCreate, so they
	 * must be set up by then.
	 */
	@InjectAll
    Views views ;
	/**
	 * Backing list for the news list view; the news tap reads from it by position.
	 */
	private final List<NewsListBean> newslist = new ArrayList<NewsListBean>();
	
	private AreaSiteVedioListAdapter newsadapter;
	
	@Override
	public void onMenuTopClick( View v, int vID ) {
		if ( vID == R.id.menutop_left ) {
			finish();

		}
	}
	
	/**
	 * Holds the four section containers whose visibility setViewDatas toggles, together with the
	 * lists and grids inside them. The department header, the centre intro and the public-service
	 * entry are also listed here because myOnClickListener handles them.
	 */
	class Views {
		@InjectView( id = R.id.areasite_hospital_info )
		LinearLayout hospital_info;
		@InjectView( id = R.id.areasite_department_info )
		LinearLayout department_info;
		@InjectView( id = R.id.areasite_department_arrow )
		ImageView department_arrow;
		@InjectView( id = R.id.areasite_department_gridview )
		GridView department_gridview;
		@InjectView( id = R.id.doctorList )
		ListView doctorList;

        @InjectView( id = R.id.serviceList )
        GridView serviceList;

        @InjectView( id = R.id.flowgridview )
        FlowGridView flowgridview;
        @InjectView( id = R.id.freeServerContainer )
        LinearLayout freeServerContainer;
        @InjectView( id = R.id.listview )
        ListView listview;

	    @InjectView( id = R.id.ExternService )
	    LinearLayout ExternService;

	    @InjectView( id = R.id.InserviceDoctor )
	    LinearLayout InserviceDoctor;

	    @InjectView( id = R.id.healthNews )
	    LinearLayout healthNews;
		@InjectView( id = R.id.CommunityService )
		LinearLayout CommunityService;

	}

	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Requires getResident().result to be non-null when the screen opens.
        mymenutop.setCenterText( StringUtils.nullStrToEmpty( app.getResident().result.areaName ) );
        views.department_info.setOnClickListener( myOnClickListener );
        views.hospital_info.setOnClickListener( myOnClickListener );
        views.freeServerContainer.setOnClickListener( myOnClickListener );

        mDepartAdapter = new AreaSiteDepartmentAdapter( mContext, departList );
        views.department_gridview.setAdapter( mDepartAdapter );
        // The whole bean goes to the department screen under its own key, so that screen gets the
        // doctors and the introduction from the bean and sends no request of its own.
        views.department_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				HospitalDepartListBean item = (HospitalDepartListBean)views.department_gridview.getItemAtPosition(position);
				if ( item != null ) {
					Intent intent = IntentFactory.getAreaSiteDepartInfoActivity();
					intent.putExtra( AreaSiteDepartInfoActivity.AREA_SITE_DEPART_ITEM_KEY, item );
					startActivity( intent );
				}
			}
		});

        mDoctorAdapter = new MyCommunityDoctorAdapter( mContext, dortorList);
        views.doctorList.setAdapter( mDoctorAdapter );
        views.doctorList.setOnItemClickListener( new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick( AdapterView<?> parent, View view, int position,
					long id) {
				// Reads from the backing list, not from the view, so the position must match the
				// adapter's order, which it does because the adapter uses this same list.
				DoctorListBean item = (DoctorListBean)dortorList.get( position );
				if ( item != null ) {
					Intent intent = IntentFactory.getDoctorDetailActivity();
					intent.putExtra( "DOCTOR_DETAIL_DOCTOR_ID_KEY", item.userId );
					intent.putExtra( "DOCTOR_DETAIL_TYPE_KEY", 4 );
					mContext.startActivity( intent );
				}
			}
		});

        incresAdapter = new ServiceHomeAdapter(mContext, listServiceTypeIncres, null);
        views.flowgridview.setAdapter(incresAdapter);
        // Taps do nothing unless app.isUserLogin returns true; an item with an empty serviceTypeId
        // gets a toast instead of a new screen.
        views.flowgridview.setOnItemClickListener( new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            	if ( app.isUserLogin( mContext ) ) {
	                IncreServiceBean item = (IncreServiceBean)parent.getItemAtPosition( position );
	                if (item != null && !TextUtils.isEmpty( item.serviceTypeId ) ) {
	                    Intent intent = IntentFactory.getIncrementServiceDoctorListActivity();
	                    intent.putExtra( "INCREMENT_SERVICE_TYPE_ITEM_KEY", item );
	                    startActivity( intent );
	                } else {
	                	ToastUtil.makeShortToast( mContext, "此增值服务暂未开通" );
	                }
            	}
            }
        });
        
        
        serviceAdapter = new HomePageServiceAdapter(mContext,
                homePageServicelist);
        views.serviceList.setAdapter(serviceAdapter);
        // Shared listener, defined as a field below, that turns each service item into a screen.
        views.serviceList.setOnItemClickListener(gridViewItemClickListener);

        newsadapter=new AreaSiteVedioListAdapter(mContext,newslist);
        views.listview.setAdapter(newsadapter);

        views.listview.setOnItemClickListener( new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick( AdapterView<?> parent, View view,
                                     int position, long id) {
                NewsListBean item=(NewsListBean)newslist.get(position);
                if(item!=null){
                    Intent intent=IntentFactory.getNewsInfoActivity();
                    // The news bean is stored in the intent with serializablePut, and tag_text is
                    // sent as an empty string.
                    BaseUtil.serializablePut( intent, item );
                    intent.putExtra( "tag_text", "" );
                    startActivity( intent );
                }
            }
        });
        // Sent last, because setViewDatas calls notifyDataSetChanged on each adapter, so all of
        // them must exist before the reply is handled.
        doHttpSysGetAreaSiteSecond();
    }

	/**
	 * Type 1 opens the item's contentUrl in a web page titled by headlines, with no login check.
	 * Type 0 needs a login and chooses a local screen by serviceType from 0 to 10; for example,
	 * type 0 with serviceType 7 opens the health warning screen. Any other type or serviceType
	 * does nothing.
	 */
	private final AdapterView.OnItemClickListener gridViewItemClickListener = 
			new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            HomePageService result = (HomePageService) views.serviceList.getItemAtPosition( position );

            if ( result != null ) {
                if ( result.type == 1 ) {
                    // web url 链接处理
                    WebUrlInfo mWebUrlInfo = new WebUrlInfo().
                            setTitle( result.headlines ).setUrl( result.contentUrl );
                    Intent intent = IntentFactory.getCommon_WebInfoActivity();
                    BaseUtil.serializablePut(intent, mWebUrlInfo);
                    startActivity(intent);
                } else if ( result.type == 0 ) {
                    if ( app.isUserLogin( mContext ) ) {
                        // 本地页面的跳转
                        if ( result.serviceType == 0 )  { // 在线问询

                            startActivity( IntentFactory.getInQuiryActivity() );
                        } else if ( result.serviceType == 1 || result.serviceType == 2 ) {
                            // serviceType 1 and 2 both open the health program screen. They differ
                            // only through the dataType, timeType and headlines copied into this
                            // parameter.
                            HealthProRequestParam healthProRequestParam = new HealthProRequestParam();
                            healthProRequestParam.objectType = result.dataType;
                            healthProRequestParam.timeType = result.timeType;
                            healthProRequestParam.title = result.headlines;
                            Intent intent = IntentFactory.getServiceHeathProActivity();
                            BaseUtil.serializablePut(intent, healthProRequestParam);
                            startActivity(intent);
                        } else if ( result.serviceType == 3 ) {// 我的家庭医生

                            startActivity( IntentFactory.getFamilyDoctorActivity() );
                        } else if ( result.serviceType == 4 ) {// 就医提醒

                            startActivity( IntentFactory.getDoctorRemindActivity() );
                        } else if ( result.serviceType == 5 ) {// 在线保健

                            startActivity( IntentFactory.getHealthSelfServiceActivity() );
                        } else if ( result.serviceType == 6 ) {// 新闻推荐

                            startActivity( IntentFactory.getNewsRecommendActivity() );
                        } else if ( result.serviceType == 7 ) {// 健康预警
                            startActivity( IntentFactory.getHealthWarningActivity() );
                        } else if ( result.serviceType == 8 ) {// 特色服务

                            startActivity( IntentFactory.getCharacteristicSrviceActivity() );
                        } else if ( result.serviceType == 9 ) {// 公共服务

                            startActivity( IntentFactory.getPublicServiceActivity() );
                        } else if ( result.serviceType == 10 ) { // 留言板
                            startActivity( IntentFactory.getMessageBoardActivity() );
                        }
                    }
                }
            }

        }
    };

	/**
	 * Handles the three clickable containers registered in onCreate.
	 */
	private final View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick( View v ) {
			int vID = v.getId();
			// The arrow's selected state records whether the grid is shown, and each tap flips
			// both. Nothing happens before data arrives or when the payload has no departments.
			if ( vID == R.id.areasite_department_info ) {
				if ( siteContentBean != null ) {
					if ( ListUtils.isEmpty( siteContentBean.hospitalDepartList ) == false ) {
						if ( views.department_arrow.isSelected() ) {
							views.department_arrow.setSelected( false );
							views.department_gridview.setVisibility( View.GONE );
						} else {
							views.department_arrow.setSelected( true );
							views.department_gridview.setVisibility( View.VISIBLE );
						}
					}
				}
			} else if ( vID == R.id.areasite_hospital_info ) {
				if ( siteContentBean != null ) {
					// Sends the centre's siteContent as it is, under a fixed title, to the content
					// display screen.
					Intent intent = IntentFactory.getContentDisplayActivity();
					intent.putExtra( "ACTIVITY_TITLE_KEY", "社区中心简介" );
					intent.putExtra( "ACTIVITY_CONTENT_KEY", 
							siteContentBean.siteContent );
					startActivity( intent );
				}
			} else if ( v.getId() == R.id.freeServerContainer ) {// 公共服务
                // This entry opens a fixed page in the JS bridge web screen and does not depend on
                // the loaded data.
                WebUrlInfo mWebUrlInfo = new WebUrlInfo().
                        setTitle("国家基本公共卫生服务").setUrl("http://files.example/static/serveAndPoint/gw_index.html");
                Intent intent = IntentFactory.getJSBridgeWebActivity();
                BaseUtil.serializablePut( intent, mWebUrlInfo );
                startActivity( intent );
            }
		}
	};
	
	/**
	 * Does nothing when siteContentBean is null, so after a failed reply the sections keep
	 * whatever they showed before. Each of the four sectioned lists is hidden when it is empty;
	 * otherwise the section is shown and its backing list is replaced. Departments have no section
	 * to hide and are copied whenever their list is non-null.
	 */
	private void setViewDatas() {
		if ( siteContentBean != null ) {
			if ( ListUtils.isEmpty( siteContentBean.doctorList ) ) {
				views.InserviceDoctor.setVisibility(View.GONE);
			} else {
				views.InserviceDoctor.setVisibility(View.VISIBLE);
				dortorList.clear();
				dortorList.addAll( siteContentBean.doctorList );
				mDoctorAdapter.notifyDataSetChanged();
			}
			if (ListUtils.isEmpty(siteContentBean.newsList)) {
				views.healthNews.setVisibility(View.GONE);
			} else {
				views.healthNews.setVisibility(View.VISIBLE);
				newslist.clear();
				newslist.addAll( siteContentBean.newsList );
				newsadapter.notifyDataSetChanged();
			}
			if ( ListUtils.isEmpty( siteContentBean.increServiceList ) ) {
				views.ExternService.setVisibility(View.GONE);
			} else {
				views.ExternService.setVisibility(View.VISIBLE);
				listServiceTypeIncres.clear();
				listServiceTypeIncres.addAll( siteContentBean.increServiceList );
				incresAdapter.notifyDataSetChanged();
			}
			if ( ListUtils.isEmpty( siteContentBean.serveList ) ) {
				views.CommunityService.setVisibility(View.GONE);
			} else {
				views.CommunityService.setVisibility(View.VISIBLE);
				homePageServicelist.clear();
				homePageServicelist.addAll(siteContentBean.serveList);
				serviceAdapter.notifyDataSetChanged();
			}
			if ( siteContentBean.hospitalDepartList != null ) {
				departList.clear();
				departList.addAll( siteContentBean.hospitalDepartList );
				mDepartAdapter.notifyDataSetChanged();
			}

            // The department grid is collapsed after every refresh, so the next header tap always
            // opens it.
            views.department_arrow.setSelected( false );
            views.department_gridview.setVisibility( View.GONE );

		}
	}
	

	private void doHttpSysGetAreaSiteSecond() {
		// The area request uses app.getAreaId(), a cache read handler built with 1800L and a cache
		// save handler.
		YktHttp.sysGetAreaSiteSecond( app.getAreaId() )
				.setCacheGetListener( new JsonCacheGetHandler( 1800L ) )
				.setCacheSaveListener( new JsonCacheSaveHandler() )
				.doHttp( GetAreaSiteSecondResult.class, new JsonHttpHandler() {
					@Override
					public void httpCallBack( Object resultObject, String resultString, int status ) {
						GetAreaSiteSecondResult result = ( GetAreaSiteSecondResult )resultObject;
						// Only ret == 1 counts as success. Any other reply, or a null one, clears
						// siteContentBean, and setViewDatas then leaves the views untouched.
						if ( result != null && result.ret == 1 ) {
							siteContentBean = result.result;
						} else {
							siteContentBean = null;
						}
						// The loading indicator is dismissed on both success and failure, before
						// the views are filled.
						dismissLoading();
						setViewDatas();
					}
				} );
	}
}
