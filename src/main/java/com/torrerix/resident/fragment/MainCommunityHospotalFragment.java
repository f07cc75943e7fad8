/*
 * Shows a community hospital home screen with three parts: a picture pager that advances on its
 * own, a grid of service entries, and a block with the hospital's name and address. onCreateView
 * inflates the layout, binds the views into the Views holder, sets up adapters and listeners in
 * initView, and then starts the data request. The response fills the two lists that back the
 * adapters and refreshes them. A UserInfoChangeEvent that reports a changed area runs the same
 * request again. The event bus is registered in onCreate and unregistered in onDestroy, where the
 * pending pager tick is also removed.
 */
package com.torrerix.resident.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectFragment;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.percentview.FrameLayout_PercentHeight;
import base.view.viewpager.FixedIndicatorView;
import base.view.viewpager.IndicatorViewPager;

import baseconfig.http.JsonCacheGetHandler;
import baseconfig.http.JsonCacheSaveHandler;
import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.common.community.CommunityHospitalResult;
import com.torrerix.common.community.HomePageService;
import com.torrerix.common.eventbus.UserInfoChangeEvent;
import com.torrerix.common.healthcontent.HealthProRequestParam;
import com.torrerix.common.news.HomePagePicResult;
import com.torrerix.common.news.NewsListBean;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.HomePagePicturePagerAdapter;
import com.torrerix.resident.adapter.HomePageServiceAdapter;

import config.http.JsonHttpHandler;
import config.ui.AppFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

@InjectFragment(isRefresh = true)
public class MainCommunityHospotalFragment extends AppFragment {

    /**
     * Supplies the login check and the current area id, which are used both for the request and
     * for navigation.
     */
    private final ConfigApplication app = ConfigApplication.getApplication();

    /**
     * Holds usable references only after BaseUtil.initInjectAll runs in onCreateView, and that
     * call comes before initView reads any of them.
     */
    @InjectAll
    private Views views;

    /**
     * Holds the last response whose ret was 1, so a later response with any other ret leaves the
     * screen showing the previous data.
     */
    private CommunityHospitalResult mCommunityHospitalResult;

    private IndicatorViewPager imageIndicatorViewPager;

    private HomePagePicturePagerAdapter imagePagerAdapter;

    /**
     * The same list object is handed to imagePagerAdapter and is only cleared and refilled, never
     * reassigned, so notifyDataSetChanged acts on the new contents.
     */
    private final ArrayList<HomePagePicResult> homePagePicsList = new ArrayList<HomePagePicResult>();

    private HomePageServiceAdapter serviceAdapter;

    /**
     * Is shared with serviceAdapter in the same way as homePagePicsList, so it must also be
     * mutated in place.
     */
    private final ArrayList<HomePageService> homePageServicelist = new ArrayList<HomePageService>();

    // Advances the picture pager every five seconds
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What code 5 is the only message this handler acts on, both for scheduling and for
            // removal.
            if (msg.what == 5) {
                if (homePagePicsList.size() > 1) {
                    // Wraps to the first page after the last one: with 3 pictures and current item
                    // 2, (2 + 1) % 3 gives 0.
                    int i = (views.imageViewPager.getCurrentItem() + 1) % homePagePicsList.size();
                    views.imageViewPager.setCurrentItem(i);
                }
                // Reschedules even when there is only one picture, so the loop keeps running and
                // starts paging once a reload brings more pictures.
                mHandler.sendEmptyMessageDelayed(5, 5 * 1000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering makes greenrobot EventBus deliver UserInfoChangeEvent to onEventMainThread
        // on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params are not resolved against the
        // container.
        mView = inflater.inflate(R.layout.maincommunityhospital_layout, null);
        BaseUtil.initInjectAll(this, mView);
        initView();
        // Runs after initView because the response handler calls notifyDataSetChanged on both
        // adapters that initView creates.
        doHttpGetCommunityHospital();
        return mView;
    }

    /**
     * Reloads only when the area changed, and ignores every other kind of user info change.
     */
    public void onEventMainThread(UserInfoChangeEvent event) {
        if (event != null) {
            if (event.isUserAreaChanged) {
                doHttpGetCommunityHospital();
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void initView() {
        views.imageIndicator_container.setHeightPercent(0.3F);
        imageIndicatorViewPager = new IndicatorViewPager(views.image_guide_indicator, views.imageViewPager);
        // The click listener reads each page's tag as an Integer index, so the adapter is expected
        // to tag its pages that way.
        imagePagerAdapter = new HomePagePicturePagerAdapter(mContext, homePagePicsList, homePagePicOnClickListener);
        imageIndicatorViewPager.setAdapter(imagePagerAdapter);
        // Starts the self-repeating tick, replacing any earlier one; each handled message queues
        // the next one.
        mHandler.removeMessages(5);
        mHandler.sendEmptyMessageDelayed(5, 5 * 1000);

        serviceAdapter = new HomePageServiceAdapter(mContext, homePageServicelist);
        views.gridview.setAdapter(serviceAdapter);
        views.gridview.setOnItemClickListener(gridViewItemClickListener);

        views.areaSiteView.setOnClickListener(mClickListener);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the self-repeating tick so it does not keep firing after the fragment is gone.
        mHandler.removeMessages(5);
        mHandler = null;
    }

    private final View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Does nothing when the user is not logged in; with no area id it shows a toast,
            // otherwise it opens area site info with the area id under "tag_text".
            if (v.getId() == R.id.areaSiteView) {
                if (app.isUserLogin(mContext)) {
                    if (TextUtils.isEmpty(app.getAreaId())) {
                        ToastUtil.makeShortToast(mContext, "请先完善个人信息");
                    } else {
                        Intent intent = IntentFactory.getAreaSiteInfoActivity();
                        intent.putExtra("tag_text", app.getAreaId());
                        startActivity(intent);
                    }
                }

            }

        }
    };

    private final AdapterView.OnItemClickListener gridViewItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the item from the grid's adapter, so it is the entry of homePageServicelist at
            // that position.
            HomePageService result = (HomePageService) views.gridview.getItemAtPosition(position);
            if (result != null) {
                // Type 1 opens a web page that needs no login, and type 0 opens a native screen
                // only for a logged-in user; any other type is ignored.
                if (result.type == 1) {
                    WebUrlInfo mWebUrlInfo = new WebUrlInfo().setTitle(result.headlines)
                            .setUrl(result.contentUrl);
                    Intent intent = IntentFactory.getCommon_WebInfoActivity();
                    BaseUtil.serializablePut(intent, mWebUrlInfo);
                    startActivity(intent);
                } else if (result.type == 0) {
                    if (app.isUserLogin(mContext)) {
                        // Picks the target screen from serviceType: values 1 and 2 share the
                        // health-pro screen, with the data type, time type and title passed as
                        // parameters, and values outside 0–10 do nothing.
                        if (result.serviceType == 0) {
                            startActivity(IntentFactory.getInQuiryActivity());
                        } else if (result.serviceType == 1 || result.serviceType == 2) {
                            HealthProRequestParam healthProRequestParam = new HealthProRequestParam();
                            healthProRequestParam.objectType = result.dataType;
                            healthProRequestParam.timeType = result.timeType;
                            healthProRequestParam.title = result.headlines;
                            Intent intent = IntentFactory.getServiceHeathProActivity();
                            BaseUtil.serializablePut(intent, healthProRequestParam);
                            startActivity(intent);
                        } else if (result.serviceType == 3) {// 家庭医生
                            startActivity(IntentFactory.getFamilyDoctorActivity());
                        } else if (result.serviceType == 4) {
                            startActivity(IntentFactory.getDoctorRemindActivity());
                        } else if (result.serviceType == 5) {
                            startActivity(IntentFactory.getHealthSelfServiceActivity());
                        } else if (result.serviceType == 6) {// 推荐文章
                            startActivity(IntentFactory.getNewsRecommendActivity());
                        } else if (result.serviceType == 7) {
                            startActivity(IntentFactory.getHealthWarningActivity());
                        } else if (result.serviceType == 8) {// 特色服务
                            startActivity(IntentFactory.getCharacteristicSrviceActivity());
                        } else if (result.serviceType == 9) {// 公共卫生
                            startActivity(IntentFactory.getPublicServiceActivity());
                        } else if (result.serviceType == 10) {
                            startActivity(IntentFactory.getMessageBoardActivity());
                        }
                    }
                }
            }
        }
    };

    private final View.OnClickListener homePagePicOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The index check ignores tags that point past the end of the list, for example after
            // a reload has made the list shorter.
            int index = (Integer) v.getTag();
            if (index < homePagePicsList.size()) {
                HomePagePicResult result = homePagePicsList.get(index);
                if (result != null) {
                    // Type 0 parses typeObjectId as a news id, types 1–3 all open the same web
                    // page, and type 4 passes typeObjectId as the area id; the placeholder's type
                    // -1 matches none of these, so tapping it does nothing.
                    if (result.type == 0) {// 新闻文章
                        Intent intent = IntentFactory.getNewsInfoActivity();
                        NewsListBean newsListBean = new NewsListBean();
                        newsListBean.newsId = Long.parseLong(result.typeObjectId);
                        BaseUtil.serializablePut(intent, newsListBean);
                        startActivity(intent);
                    } else if (result.type == 1) {
                        WebUrlInfo mWebUrlInfo = new WebUrlInfo().setTitle(result.headlines)
                                .setUrl(result.contentUrl);
                        Intent intent = IntentFactory.getCommon_WebInfoActivity();
                        BaseUtil.serializablePut(intent, mWebUrlInfo);
                        startActivity(intent);
                    } else if (result.type == 2) {
                        WebUrlInfo mWebUrlInfo = new WebUrlInfo().setTitle(result.headlines)
                                .setUrl(result.contentUrl);
                        Intent intent = IntentFactory.getCommon_WebInfoActivity();
                        BaseUtil.serializablePut(intent, mWebUrlInfo);
                        startActivity(intent);
                    } else if (result.type == 3) {
                        WebUrlInfo mWebUrlInfo = new WebUrlInfo().setTitle(result.headlines)
                                .setUrl(result.contentUrl);
                        Intent intent = IntentFactory.getCommon_WebInfoActivity();
                        BaseUtil.serializablePut(intent, mWebUrlInfo);
                        startActivity(intent);
                    } else if (result.type == 4) {// 社区医院
                        Intent intent = IntentFactory.getAreaSiteInfoActivity();
                        intent.putExtra("tag_text", result.typeObjectId);
                        startActivity(intent);
                    }
                }
            }
        }
    };

    private void doHttpGetCommunityHospital() {
        // Sends the current area id and an empty date string as the request parameters.
        String areaId = app.getAreaId();
        String mDate = "";
        YktHttp.residentGetCommunityHospital(areaId, mDate)
                .setCacheSaveListener(new JsonCacheSaveHandler())
                .setCacheGetListener(new JsonCacheGetHandler(3600L)).doHttp(CommunityHospitalResult.class,
                new JsonHttpHandler() {
                    @Override
                    public void httpCallBack(Object resultObject, String resultString, int status) {
                        CommunityHospitalResult result = (CommunityHospitalResult) resultObject;
                        // Passes on only non-null results; the ret check happens in
                        // setDataByCommunityHospitalResult.
                        if (result != null) {
                            setDataByCommunityHospitalResult(result);
                        }
                    }
                });
    }

    private void setDataByCommunityHospitalResult(CommunityHospitalResult result) {
        if (result != null) {
            if (result.ret == 1) {
                mCommunityHospitalResult = result;
            }
        }

        // Replaces the pictures only when picList is non-null; a null picList keeps the pictures
        // already shown.
        if (mCommunityHospitalResult != null) {
            if (mCommunityHospitalResult.picList != null) {
                homePagePicsList.clear();
                homePagePicsList.addAll(mCommunityHospitalResult.picList);
            }
        }

        // Keep one placeholder picture so the pager is never empty
        if (homePagePicsList.size() <= 0) {
            homePagePicsList.clear();
            // The placeholder has an empty picUrl and type -1, so the pager shows a blank page
            // that does nothing when tapped.
            HomePagePicResult homePagePicResult = new HomePagePicResult();
            homePagePicResult.picUrl = "";
            homePagePicResult.type = -1;
            homePagePicsList.add(homePagePicResult);
        }

        imagePagerAdapter.notifyDataSetChanged();

        // Unlike the pictures, the services are cleared first, so a null serveList or no
        // successful response empties the grid.
        homePageServicelist.clear();
        if (mCommunityHospitalResult != null) {
            if (mCommunityHospitalResult.serveList != null) {
                homePageServicelist.clear();
                homePageServicelist.addAll(mCommunityHospitalResult.serveList);
            }
        }
        serviceAdapter.notifyDataSetChanged();
        // A null value means no response with ret 1 has arrived yet; only the address is hidden,
        // and the name keeps its current text.
        if (mCommunityHospitalResult == null) {
            views.areasite_address.setVisibility(View.GONE);
        } else {
            // An empty area name shows the fallback text and hides the address; otherwise both the
            // name and the address are shown.
            if (TextUtils.isEmpty(mCommunityHospitalResult.areaName)) {
                views.areasite_name.setText("未填写所在社区医院");
                views.areasite_address.setVisibility(View.GONE);
            } else {
                views.areasite_address.setText(mCommunityHospitalResult.areaAddress);
                views.areasite_name.setText(mCommunityHospitalResult.areaName);
                views.areasite_address.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Each field is looked up by the id in its InjectView annotation when BaseUtil.initInjectAll
     * runs on the inflated view.
     */
    class Views {
        @InjectView(id = R.id.imageIndicator_container)
        FrameLayout_PercentHeight imageIndicator_container;
        @InjectView(id = R.id.image_guide_indicator)
        FixedIndicatorView image_guide_indicator;
        @InjectView(id = R.id.imageViewPager)
        ViewPager imageViewPager;
        @InjectView(id = R.id.gridview)
        GridView gridview;
        @InjectView(id = R.id.areaSiteView)
        LinearLayout areaSiteView;
        @InjectView(id = R.id.areasite_address)
        TextView areasite_address;
        @InjectView(id = R.id.areasite_name)
        TextView areasite_name;
    }

}
