/*
 * Shows one family member's records of a single health type (blood pressure, height and weight,
 * check sheet or blood glucose) and opens the matching entry screen, either to add a record or to
 * edit a tapped one. onCreate reads the member and the type from the intent, builds a header for
 * that type (plus a footer for glucose), attaches the adapter over listDatas and fetches the
 * records. Without a member the screen closes at once. Every entry screen is started with request
 * code 100, and any RESULT_OK that comes back triggers doHttpGetHealthItem again so the list shows
 * the change.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import base.library.baseioc.https.config.JsonHttpListener;
import base.library.basetools.TimeUtils;

import baseconfig.tools.ToastUtil;

import com.torrerix.YktHttp;
import com.torrerix.common.healthself.HealthListBean;
import com.torrerix.common.healthself.HealthSelfListResult;
import com.torrerix.common.resident.FamilyMemberBean;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.HealthSelfItemListAdapter;

import config.ui.AppActivity;

import java.util.ArrayList;

/**
 * 健康自助 -> 记录_操作页面
 */
public class HealthSelfOperateActivity extends AppActivity {
    
    /**
     * Read with a default of 0, so a caller that leaves this extra out gets the blood pressure
     * screen.
     */
    public static final String HEALTHSELF_RECORD_TYPE_KEY = "HEALTHSELF_RECORD_TYPE_KEY";//记录类型key  0：血压 1：身高体重 2：检查单 3：血糖
    public static final String HEALTHSELF_RECORD_ITEM_KEY = "HEALTHSELF_RECORD_ITEM_KEY";//健康记录item key
    /**
     * The same key is used to forward the member to every entry screen and to the all-records
     * screen.
     */
    public static final String HEALTHSELF_MEMBER_ITEM_KEY = "HEALTHSELF_MEMBER_ITEM_KEY";//健康自助成员选中item key
    
    private View backBtn;
    private View rightBtn;
    private TextView memberName;
    private TextView recordTime;
    private ListView recordList;
    
    /**
     * Record type of this screen, fixed in onCreate; it picks the header layout, the type sent in
     * the fetch request and which add screen the common header button opens.
     */
    private int typeId;
    private FamilyMemberBean memberBean;//健康自助成员选中item
    private HealthSelfItemListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; each successful fetch clears and refills this one
     * instance in place, so the adapter keeps seeing it.
     */
    private final ArrayList<HealthListBean> listDatas = new ArrayList<HealthListBean>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_self_operate_activity_lay);
        initView();
        // mClickListener is a field initialised when the activity object is constructed, so it
        // already exists when these listeners are attached.
        backBtn.setOnClickListener(mClickListener);
        rightBtn.setOnClickListener(mClickListener);
        memberBean = (FamilyMemberBean)getIntent().getSerializableExtra(HEALTHSELF_MEMBER_ITEM_KEY);
        typeId = getIntent().getIntExtra(HEALTHSELF_RECORD_TYPE_KEY, 0);
        // doHttpGetHealthItem reads memberBean.memberId, so without a member there is nothing to
        // request and the screen finishes instead.
        if(memberBean != null){
            memberName.setText(memberBean.name);
            recordTime.setText(TimeUtils.getCurrentTimeInString(TimeUtils.DATE_FORMAT_DATE));
            // Headers and the footer are added before setAdapter, because on older Android
            // versions ListView rejects addHeaderView once an adapter is set.
            initListHeaderAndFooterView();
            mAdapter = new HealthSelfItemListAdapter(mContext, listDatas, false);
            recordList.setAdapter(mAdapter);
            recordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions count the header and footer rows, and getItemAtPosition maps them
                    // through the wrapped adapter. With one header, position 1 gives
                    // listDatas.get(0), while the header or footer itself gives null, which the
                    // next check skips.
                    HealthListBean item = (HealthListBean)recordList.getItemAtPosition(position);
                    if(item != null){
                        // Dispatch follows the tapped record's own typeId rather than the screen's
                        // typeId, and the record is passed along with the member.
                        if(item.typeId == 0){//血压
                            Intent intent=IntentFactory.getHealthSelfBloodpressureActivity();
                            intent.putExtra(HEALTHSELF_RECORD_ITEM_KEY, item);
                            intent.putExtra(HEALTHSELF_MEMBER_ITEM_KEY, memberBean);
                            startActivityForResult(intent, 100);
                        }
                        else if(item.typeId == 1){//身高体重
                            Intent intent=IntentFactory.getHealthSelfHeightWeightActivity();
                            intent.putExtra(HEALTHSELF_RECORD_ITEM_KEY, item);
                            intent.putExtra(HEALTHSELF_MEMBER_ITEM_KEY, memberBean);
                            startActivityForResult(intent, 100);
                        }
                        else if(item.typeId == 2){//检测记录单
                            Intent intent=IntentFactory.getHealthSelfCheckRecordActivity();
                            intent.putExtra(HEALTHSELF_RECORD_ITEM_KEY, item);
                            intent.putExtra(HEALTHSELF_MEMBER_ITEM_KEY, memberBean);
                            startActivityForResult(intent, 100);
                        }
                        else if(item.typeId == 3 && item.bloodSugarType == 0){//空腹血糖
                            Intent intent=IntentFactory.getHealthSelfBloodglucoseActivity();
                            intent.putExtra(HEALTHSELF_RECORD_ITEM_KEY, item);
                            intent.putExtra(HEALTHSELF_MEMBER_ITEM_KEY, memberBean);
                            intent.putExtra("HEALTHSELF_BLOODGLUCOSE_TYPE_KEY", 0);
                            startActivityForResult(intent, 100);
                        }
                        else if(item.typeId == 3 && item.bloodSugarType == 1){//餐后血糖
                            Intent intent=IntentFactory.getHealthSelfBloodglucoseActivity();
                            intent.putExtra(HEALTHSELF_RECORD_ITEM_KEY, item);
                            intent.putExtra("HEALTHSELF_BLOODGLUCOSE_TYPE_KEY", 1);
                            intent.putExtra(HEALTHSELF_MEMBER_ITEM_KEY, memberBean);
                            startActivityForResult(intent, 100);
                        }
                    }
                }
            });
            // First load; later reloads come only from onActivityResult.
            doHttpGetHealthItem();
        }
        else{
            finish();
            ToastUtil.makeShortToast(mContext, "数据异常");
        }
    }
    
    private void initView(){
        backBtn=(View)findViewById(R.id.backBtn);
        rightBtn=(View)findViewById(R.id.rightBtn);
        memberName=(TextView)findViewById(R.id.memberName);
        recordTime=(TextView)findViewById(R.id.recordTime);
        recordList=(ListView)findViewById(R.id.recordList);
    }
    
    /**
     * Types 0 to 2 share one header layout that differs only in its title and sends its add button
     * (commonOperateView) to mClickListener. Type 3 uses a glucose header with separate fasting
     * and after-meal buttons plus a footer. Any other typeId adds no header and no add button.
     */
    private void initListHeaderAndFooterView(){
        if(typeId == 0){//血压
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.healthself_operate_activity_header_lay, null);
            TextView titleTv = (TextView)headerView.findViewById(R.id.titleTv);
            titleTv.setText("记录血压");
            View commonOperateView = (View)headerView.findViewById(R.id.commonOperateView);
            commonOperateView.setOnClickListener(mClickListener);
            recordList.addHeaderView(headerView);
        }
        else if(typeId == 1){//身高体重
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.healthself_operate_activity_header_lay, null);
            TextView titleTv = (TextView)headerView.findViewById(R.id.titleTv);
            titleTv.setText("记录身高体重");
            View commonOperateView = (View)headerView.findViewById(R.id.commonOperateView);
            commonOperateView.setOnClickListener(mClickListener);
            recordList.addHeaderView(headerView);
        }
        else if(typeId == 2){//检测记录单
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.healthself_operate_activity_header_lay, null);
            TextView titleTv = (TextView)headerView.findViewById(R.id.titleTv);
            titleTv.setText("记录检查单");
            View commonOperateView = (View)headerView.findViewById(R.id.commonOperateView);
            commonOperateView.setOnClickListener(mClickListener);
            recordList.addHeaderView(headerView);
        }
        else if(typeId == 3){//血糖
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.healthself_bloodglucose_operate_header_lay, null);
            View beforeOperateView=(View)headerView.findViewById(R.id.beforeOperateView);
            View afterOperateView=(View)headerView.findViewById(R.id.afterOperateView);
            
            View footerView = LayoutInflater.from(mContext).inflate(R.layout.healthself_bloodglucose_operate_footer_lay, null);
            recordList.addHeaderView(headerView);
            recordList.addFooterView(footerView);
            
            beforeOperateView.setOnClickListener(mClickListener);
            afterOperateView.setOnClickListener(mClickListener);
        }
    }
    
    private void doHttpGetHealthItem() {
        // The loading indicator shown here is dismissed in the callback.
        showLoading();
        YktHttp
         .healthGetHealthItem(memberBean.memberId, System.currentTimeMillis()+"", typeId+"", "", "100")
         .doHttp(HealthSelfListResult.class, new JsonHttpListener() {
            @Override
            public void httpCallBack(Object resultObject, String resultString, int status) {
                HealthSelfListResult result=(HealthSelfListResult)resultObject;
                // dismissLoading runs before the check, so the indicator is hidden whether or not
                // the response is usable.
                dismissLoading();
                // Only a response with ret 1 and a non-null healthList replaces the rows; any
                // other outcome leaves the records already shown untouched.
                if(result != null && result.ret == 1 && result.healthList != null){
                    listDatas.clear();
                    listDatas.addAll(result.healthList);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean httpCallBackFilter(String resultString, int status) {
                return false;
            }
        });
    }
    
    private final View.OnClickListener mClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.backBtn){
                finish();
            }else if(v.getId() == R.id.rightBtn){
                Intent intent=IntentFactory.getHealthSelfAllRecordActivity();
                intent.putExtra(HEALTHSELF_MEMBER_ITEM_KEY, memberBean);
                startActivity(intent);
            }
            else if(v.getId() == R.id.commonOperateView){//记录血压、身高体重、检测记录单
                if(typeId == 0){
                    Intent intent=IntentFactory.getHealthSelfBloodpressureActivity();
                    intent.putExtra(HEALTHSELF_MEMBER_ITEM_KEY, memberBean);
                    startActivityForResult(intent, 100);
                }
                else if(typeId == 1){
                    Intent intent=IntentFactory.getHealthSelfHeightWeightActivity();
                    intent.putExtra(HEALTHSELF_MEMBER_ITEM_KEY, memberBean);
                    startActivityForResult(intent, 100);
                }
                else if(typeId == 2){
                    Intent intent=IntentFactory.getHealthSelfCheckRecordActivity();
                    intent.putExtra(HEALTHSELF_MEMBER_ITEM_KEY, memberBean);
                    startActivityForResult(intent, 100);
                }
            }
            else if(v.getId() == R.id.beforeOperateView){//记录空腹血糖
                Intent intent=IntentFactory.getHealthSelfBloodglucoseActivity();
                intent.putExtra(HEALTHSELF_MEMBER_ITEM_KEY, memberBean);
                intent.putExtra("HEALTHSELF_BLOODGLUCOSE_TYPE_KEY", 0);
                startActivityForResult(intent, 100);
            }
            else if(v.getId() == R.id.afterOperateView){//记录餐后血糖
                Intent intent=IntentFactory.getHealthSelfBloodglucoseActivity();
                intent.putExtra(HEALTHSELF_MEMBER_ITEM_KEY, memberBean);
                intent.putExtra("HEALTHSELF_BLOODGLUCOSE_TYPE_KEY", 1);
                startActivityForResult(intent, 100);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. Any screen started here that returns RESULT_OK triggers
        // a fresh fetch, while a cancelled screen leaves the list as it is.
        if(resultCode == RESULT_OK){
            doHttpGetHealthItem();
        }
    }
    
}
