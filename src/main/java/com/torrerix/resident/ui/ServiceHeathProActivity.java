/*
 * Shows health-service content for one family member at a time, using two pagers: a member pager
 * on top and a content pager below. onCreate reads the request parameters, wires both pagers to
 * the shared lists, and fetches the family members. Picking a member, either after that fetch or
 * by swiping, updates the description row and reloads the content list for that member. Edits made
 * in member screens come back through onActivityResult with request code 101 and trigger a fresh
 * member fetch. Tapping a content item arrives as an EventBus event, which opens either a web page
 * or a text page.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.menutopview.MenuTopListener;
import base.view.viewpager.FixedIndicatorView;
import base.view.viewpager.IndicatorViewPager;

import baseconfig.http.JsonCacheGetHandler;
import baseconfig.http.JsonCacheSaveHandler;

import com.torrerix.YktHttp;
import com.torrerix.common.bundle.TextViewInfo;
import com.torrerix.common.bundle.WebUrlInfo;
import com.torrerix.common.eventbusentry.HealthProContentInfoDetailEvent;
import com.torrerix.common.healthcontent.HealthProObject;
import com.torrerix.common.healthcontent.HealthProRequestParam;
import com.torrerix.common.healthcontent.HealthProResult;
import com.torrerix.common.resident.FamilyMemberBean;
import com.torrerix.common.resident.GetFamilyMemberResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.EntryUtil;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.ServiceHealthProAdapter;
import com.torrerix.resident.adapter.ServiceHeathProMemberPagerAdapter;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

@InjectLayer(R.layout.servicehealthpro_activity_lay)
public class ServiceHeathProActivity extends BaseAppActivity implements MenuTopListener {

    /**
     * Read from the launching bundle in onCreate, or defaulted there; objectType then drives which
     * members are listed, which header resources are used, which creation type is passed, and
     * which content is requested.
     */
    public HealthProRequestParam mHealthProRequestParam;

    private final ConfigApplication app = ConfigApplication.getApplication();

    /**
     * These list objects are handed to the adapters in initView. They are cleared and refilled in
     * place, never reassigned, so each notifyDataSetChanged call works on the same instances the
     * adapters were given.
     */
    private final ArrayList<FamilyMemberBean> memberListDatas = new ArrayList<FamilyMemberBean>();
    private final ArrayList<HealthProObject> contentListDatas = new ArrayList<HealthProObject>();

    @InjectAll
    private Views views;

    // member adapter and listener
    private IndicatorViewPager memberIndicatorViewPager;
    private ServiceHeathProMemberPagerAdapter memberPagerAdapter;
    /**
     * Index into memberListDatas of the shown member; it is clamped after every member fetch so it
     * stays inside the new list.
     */
    private int currentMemberIndex = 0;
    /**
     * Always set together with currentMemberIndex; doHttpGetHealthProCon reads its memberId and
     * MD5 tag, so it must be assigned before any content request.
     */
    private FamilyMemberBean currentFamilyMember;

    private final View.OnClickListener memberOnClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            final int vID = v.getId();
            // A title tap only acts on an entry with an empty memberId, that is, a placeholder for
            // a member not yet created; taps on real members do nothing here.
            if (vID == R.id.lv_image_title) {
                if (TextUtils.isEmpty(currentFamilyMember.memberId)) {
                    // 添加成员
                    // 本人/家人
                    Intent intent = IntentFactory.getFamilyMemberOperateActivity();
                    // The check order matters: objectType "0,1" (the default) or "1,0" gives
                    // creation type 1, and "2" gives type 2; "0,1,2" contains "0,1", so it gets
                    // type 1; any other value starts the screen with no type extra.
                    if (mHealthProRequestParam.objectType.contains("0,1")//
                            || mHealthProRequestParam.objectType.contains("1,0")//
                            ) {
                        // 成人本人、成人家人
                        intent.putExtra("CREATE_FAMILY_MEMBER_TYPE_KEY", 1);
                    } else if (mHealthProRequestParam.objectType.contains("2")) {
                        intent.putExtra("CREATE_FAMILY_MEMBER_TYPE_KEY", 2);
                    }
                    // Every member screen here uses request code 101, and onActivityResult
                    // refetches the members only when the result is RESULT_OK.
                    startActivityForResult(intent, 101);// Need to flush...
                }
            } else if (vID == R.id.editBtn) {
                // Editing is ignored unless the user is logged in; the login check takes the
                // context.
                if (app.isUserLogin(mContext)) {
                    // A real member whose ID equals the logged-in user's ID is the user, who is
                    // sent to the personal center; any other member is serialized into the
                    // family-member screen; an empty ID opens that screen blank, to add a member.
                    if (!TextUtils.isEmpty(currentFamilyMember.memberId)) {
                        // 编辑成员
                        if (app.getUserID().equals(currentFamilyMember.memberId)) {
                            // 本人
                            startActivityForResult(IntentFactory.getPersonalCenterActivity(), 101);
                        } else {
                            // 家人
                            Intent intent = IntentFactory.getFamilyMemberOperateActivity();
                            BaseUtil.serializablePut(intent, currentFamilyMember);
                            startActivityForResult(intent, 101);
                        }
                    } else {
                        // 添加家人
                        Intent intent = IntentFactory.getFamilyMemberOperateActivity();
                        startActivityForResult(intent, 101);
                    }
                }
            }

        }
    };

    /**
     * Swiping to another member updates the index and member, then refreshes the description row
     * and reloads that member's content, in that order.
     */
    private final IndicatorViewPager.OnIndicatorPageChangeListener memberOnIndicatorPageChangeListener = new IndicatorViewPager.OnIndicatorPageChangeListener() {
        @Override
        public void onIndicatorPageChange(int preItem, int currentItem) {
            currentMemberIndex = currentItem;
            currentFamilyMember = memberListDatas.get(currentMemberIndex);
            publishMemberChanger();
            doHttpGetHealthProCon();
        }
    };

    // content adapter and listener
    private IndicatorViewPager contentIndicatorViewPager;
    private ServiceHealthProAdapter conentPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A bundle without serialized parameters falls back to objectType "0,1" and timeType "0".
        // The title is left unset, so the center text gets whatever default the parameter class
        // holds.
        mHealthProRequestParam = BaseUtil.serializableGet(mBundle, HealthProRequestParam.class);
        if (mHealthProRequestParam == null) {
            mHealthProRequestParam = new HealthProRequestParam();
            mHealthProRequestParam.objectType = "0,1";
            mHealthProRequestParam.timeType = "0";
        }

        mymenutop.setCenterText(mHealthProRequestParam.title);

        // initView must run before doHttpGetFamilyMember, because the HTTP callback uses the
        // pagers it creates.
        initView();

        views.editBtn.setOnClickListener(memberOnClickListener);

        doHttpGetFamilyMember();

        // register OnEventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);// unregister OnEventBus
        super.onDestroy();
    }

    /**
     * A content item with a non-empty URL opens in the web page screen, titled with its name;
     * otherwise its name and contentInfo text open in the text screen. A null item does nothing.
     */
    public void onEventMainThread(HealthProContentInfoDetailEvent event) {
        if (event.mHealthProContentInfo != null && !TextUtils.isEmpty(event.mHealthProContentInfo.contentUrl)) {
            WebUrlInfo mWebUrlInfo = new WebUrlInfo().setTitle(event.mHealthProContentInfo.contentName).setUrl(event.mHealthProContentInfo.contentUrl);
            Intent intent = IntentFactory.getCommon_WebInfoActivity();
            BaseUtil.serializablePut(intent, mWebUrlInfo);
            startActivity(intent);
        } else if (event.mHealthProContentInfo != null) {
            TextViewInfo textInfo = new TextViewInfo(event.mHealthProContentInfo.contentName, event.mHealthProContentInfo.contentInfo);
            Intent intent = IntentFactory.getTextViewActivity();
            BaseUtil.serializablePut(intent, textInfo);
            startActivity(intent);
        }
    }

    /**
     * The member adapter also gets header resources chosen by objectType and the same click
     * listener as the edit button, so title taps in the pager reach memberOnClickListener.
     */
    private void initView() {

        this.memberIndicatorViewPager = new IndicatorViewPager(this.views.member_indicator, this.views.member_viewpager);
        this.memberPagerAdapter = new ServiceHeathProMemberPagerAdapter(mContext, memberListDatas, //
                EntryUtil.getFamilyMemberHeadresByDataType(mHealthProRequestParam.objectType), memberOnClickListener);
        this.memberPagerAdapter.setRefreshOnChange(true);
        this.memberIndicatorViewPager.setAdapter(this.memberPagerAdapter);
        this.memberIndicatorViewPager.setOnIndicatorPageChangeListener(this.memberOnIndicatorPageChangeListener);

        this.contentIndicatorViewPager = new IndicatorViewPager(this.views.content_indicator, this.views.content_viewpager);
        this.conentPagerAdapter = new ServiceHealthProAdapter(mContext, mFManager, contentListDatas);
        this.contentIndicatorViewPager.setAdapter(this.conentPagerAdapter);

    }

    public void onMenuTopClick(View v, int vID) {
        if (vID == R.id.menutop_left) {
            finish();
        }
    }

    /**
     * Loads the family members for the logged-in user's ID, filtered by objectType, and then loads
     * content for the selected member.
     */
    public void doHttpGetFamilyMember() {

        final String userId = app.getUserID();
        YktHttp.residentGetFamilyMember(userId).doHttp(GetFamilyMemberResult.class, new JsonHttpHandler() {

            public void httpCallBack(Object resultObject, String resultString, int status) {
                GetFamilyMemberResult result = (GetFamilyMemberResult) resultObject;

                memberListDatas.clear();
                memberListDatas.addAll(EntryUtil.getFamilyMemberByDataType(result, mHealthProRequestParam.objectType));
                memberIndicatorViewPager.notifyDataSetChanged();
                // The old index is clamped to the new list. Example: index 3 with a new list of
                // size 2 becomes 1; index 0 or below becomes 0.
                if (currentMemberIndex <= 0) {
                    currentMemberIndex = 0;
                } else if (currentMemberIndex >= memberListDatas.size()) {
                    currentMemberIndex = memberListDatas.size() - 1;
                }
                // Selecting a page the pager already shows fires no page change, so the member,
                // description and content are refreshed directly below.
                memberIndicatorViewPager.setCurrentItem(currentMemberIndex, false);
                currentFamilyMember = memberListDatas.get(currentMemberIndex);
                // Setting the page it is on already fires no page change, so the shown member's
                // content is loaded here.
                publishMemberChanger();
                doHttpGetHealthProCon();

            }
        });
    }

    /**
     * An empty areaName shows the add-or-edit prompt, clears the icon and hides the edit button. A
     * set areaName shows the hospital name with the hospital icon and shows the edit button. A
     * null member leaves the row unchanged.
     */
    private void publishMemberChanger() {
        if (currentFamilyMember != null) {
            if (TextUtils.isEmpty(currentFamilyMember.areaName)) {
                views.member_desText.setText("添加或编辑成员，自动计算时间表");
                views.member_desText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                views.editBtn.setVisibility(View.GONE);
            } else {
                views.member_desText.setText("所属社区医院：" + currentFamilyMember.areaName);
                views.member_desText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.remind_hospital, 0, 0, 0);
                views.editBtn.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Requests content keyed by objectType, the member's ID and the member's health MD5 tag.
     * Cache-read and cache-save handlers are attached to the request.
     */
    public void doHttpGetHealthProCon() {

        this.showLoading();
        final String objectType = mHealthProRequestParam.objectType;
        final String userId = this.currentFamilyMember.memberId;
        final String tagCode = this.currentFamilyMember.getHealthProMD5();

        YktHttp.healthGetHealthProCon(objectType, userId, tagCode)//
                .setCacheGetListener(new JsonCacheGetHandler(1800l)) //
                .setCacheSaveListener(new JsonCacheSaveHandler())//
                .doHttp(HealthProResult.class, new JsonHttpHandler() {

                    @Override
                    public void httpCallBack(Object resultObject, String resultString, int status) {

                        HealthProResult result = (HealthProResult) resultObject;
                        contentListDatas.clear();
                        // A null result or a ret other than 1 leaves the content list empty. The
                        // view is still refreshed and loading is dismissed, so stale content from
                        // the previous member is never shown.
                        if (result != null && result.ret == 1) {
                            contentListDatas.addAll(result.objectList);
                        }
                        notifyContentData();
                        dismissLoading();
                    }
                });

    }

    private void notifyContentData() {
        // With 0 or 1 item the content indicator row is hidden. Example: 1 item gives GONE and 2
        // items give VISIBLE.
        if (this.contentListDatas.size() <= 1) {
            this.views.content_indicator_container.setVisibility(View.GONE);
        } else {
            this.views.content_indicator_container.setVisibility(View.VISIBLE);
        }

        this.conentPagerAdapter.notifyDataSetChanged();
    }

    class Views {
        @InjectView(id = R.id.member_indicator)
        FixedIndicatorView member_indicator;
        @InjectView(id = R.id.member_viewpager)
        ViewPager member_viewpager;
        @InjectView(id = R.id.textTv)
        TextView member_desText;
        @InjectView(id = R.id.editBtn)
        ImageView editBtn;

        @InjectView(id = R.id.content_indicator_container)
        LinearLayout content_indicator_container;
        @InjectView(id = R.id.content_indicator)
        FixedIndicatorView content_indicator;
        @InjectView(id = R.id.content_viewPager)
        ViewPager content_viewpager;
    }

    /*
     * 监听 Activity 回调事件
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // 刷新家庭成员
            doHttpGetFamilyMember();
        }
    }

}
