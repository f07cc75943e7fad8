/*
 * Shows one consultation thread for the ask id in the launching intent. The doctor's card sits at
 * the top, the messages fill a pull-to-refresh list, and a footer and action button follow the
 * server's state for the thread. onCreate checks the id, registers a broadcast receiver, sets up
 * the views and loads the thread; the same load runs again on pull-up and when a matching
 * broadcast arrives. Text, voice and image messages from the inherited chat input are posted to
 * the server, with media uploaded through UpYunTool first, and each returned item is appended to
 * the shared reciverDataList behind the adapter. The action button opens the evaluate screen with
 * the DoctorEvaluateModel built from the last load, and a RESULT_OK answer locks the thread into
 * its evaluated state.
 */
package com.torrerix.resident.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.ListUtils;
import base.library.basetools.picasso.PicassoUtil;
import base.library.basetools.picasso.RoundedTransformationBuilder;
import base.view.menutopview.MenuTopListener;
import base.view.pulltorefresh.library.PullToRefreshBase;
import base.view.pulltorefresh.library.PullToRefreshListView;
import base.view.upimg.UpImgHelper;

import baseconfig.tools.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.torrerix.AppUtil;
import com.torrerix.YktHttp;
import com.torrerix.common.MessageItemBean;
import com.torrerix.common.ask.AddAskedResult;
import com.torrerix.common.ask.AskInfoListResult;
import com.torrerix.common.ask.AskReceiveListItemBean;
import com.torrerix.common.ui.DoctorEvaluateModel;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.AskDetailListAdapter;
import com.torrerix.ui.Common_ChatActivity;

import config.http.JsonHttpHandler;
import config.upyuntools.UpYunResult;
import config.upyuntools.UpYunTool;
import config.upyuntools.UpyunFileListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 咨询详情
 */
public class AskDetailActivity extends Common_ChatActivity implements MenuTopListener
{
    /**
     * Intent extra key holding the ask id; a missing or empty value makes onCreate toast and close
     * the screen.
     */
    public static final String RRSIDENT_ASK_ID_KEY = "RRSIDENT_ASK_ID_KEY";
    /**
     * Intent extra key for the flag handed to the adapter; onCreate reads it with a default of
     * true, not the field's initial false.
     */
    public static final String IS_SHOW_IMG = "IS_SHOW_IMG";

    /**
     * Backing list given to the adapter once, so it is cleared and refilled in place on each load
     * and appended to after each send, never replaced.
     */
    private final ArrayList<AskReceiveListItemBean> reciverDataList = new ArrayList<AskReceiveListItemBean>();
    /**
     * Built in the first load callback and null until then; doHttpAskGetAskInfoList uses that null
     * state to show the loading dialog only for the first load.
     */
    private AskDetailListAdapter mAdapter;

    @InjectAll
    Views views;
    private boolean isShowImg = false;
    /**
     * Parsed from the raw JSON of the last successful load and handed to the evaluate screen; null
     * until such a load arrives.
     */
    private DoctorEvaluateModel mDoctorEvaluateModel;

    /**
     * Set from each successful load and sent with every new message and to the doctor detail
     * screen; empty until then.
     */
    private String doctorId = "";
    private String askId = "";

    @Override
    public void onMenuTopClick(View v, int vID)
    {
        if (vID == R.id.menutop_left)
        {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setInitContentView(R.layout.ask_detail_activity_layout);
        mymenutop.setCenterText("咨询");
        askId = getIntent().getStringExtra(RRSIDENT_ASK_ID_KEY);
        isShowImg = getIntent().getBooleanExtra(IS_SHOW_IMG, true);

        // Without an ask id nothing is registered or loaded, and onDestroy uses the same emptiness
        // check before unregistering.
        if (TextUtils.isEmpty(askId))
        {
            ToastUtil.makeShortToast(mContext, "数据异常");
            finish();
        }
        else
        {
            // Listens for message broadcasts of the ask type so the thread can reload when a push
            // for this ask arrives.
            registerReceiver(mReceiver, new IntentFilter(AppUtil.getMessageBroadCastString("TYPE_ASK")));
            initView();
            doHttpAskGetAskInfoList();
        }
    }

    /**
     * Footer inflated once and kept; it carries the reminder text and is hidden once the thread is
     * shut or evaluated.
     */
    private View askFooterLay = null;
    private TextView footerTextView;
    /**
     * Guards initDoctorInfo so the doctor card is filled only from the first successful load.
     */
    private boolean IsDoctorInfoInit = false;

    private void initView()
    {
        if (askFooterLay == null)
        {
            askFooterLay = LayoutInflater.from(mContext).inflate(R.layout.ask_list_item_footer_lay, null);
            footerTextView = (TextView) askFooterLay.findViewById(R.id.footerTv);
        }

        // Only pulling from the end is allowed, which calls onPullUpToRefresh and reloads the
        // whole thread; the pull-down handler does nothing.
        views.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        views.refreshListView.getRefreshableView().addFooterView(askFooterLay);
        views.refreshListView.setOnRefreshListener(listOnRefreshListener2);
        views.refreshListView.setShowComplete(false);

        views.doctorInfoView.setOnClickListener(mClickListener);
        views.communitBtn.setOnClickListener(mClickListener);
    }

    /**
     * Fills the doctor card; each text field is hidden when its value is empty, so no blank line
     * is left.
     */
    private void initDoctorInfo(AskInfoListResult mResult)
    {
        // A usable head URL loads with a placeholder and an oval crop; otherwise the bundled
        // default image is shown without the crop.
        if (PicassoUtil.isAvailablePicassoUrl(mResult.doctorHeadUrl))
        {
            Picasso.with(mContext).load(mResult.doctorHeadUrl).placeholder(R.drawable.ykt_doctor_small).transform(new RoundedTransformationBuilder().oval(true).build()).into(views.doctor_logo);
        }
        else
        {
            Picasso.with(mContext).load(R.drawable.ykt_doctor_small).into(views.doctor_logo);
        }
        if (TextUtils.isEmpty(mResult.doctorName))
        {
            views.doctorName.setVisibility(View.GONE);
        }
        else
        {
            views.doctorName.setVisibility(View.VISIBLE);
            views.doctorName.setText(mResult.doctorName);
        }

        if (TextUtils.isEmpty(mResult.doctorAreaName))
        {
            views.doctorArea.setVisibility(View.GONE);
        }
        else
        {
            views.doctorArea.setVisibility(View.VISIBLE);
            views.doctorArea.setText(mResult.doctorAreaName);
        }

        if (TextUtils.isEmpty(mResult.doctorDepartName))
        {
            views.doctorDepart.setVisibility(View.GONE);
        }
        else
        {
            views.doctorDepart.setVisibility(View.VISIBLE);
            views.doctorDepart.setText(mResult.doctorDepartName);
        }

        if (TextUtils.isEmpty(mResult.doctorTitle))
        {
            views.doctorTitle.setVisibility(View.GONE);
        }
        else
        {
            views.doctorTitle.setVisibility(View.VISIBLE);
            views.doctorTitle.setText(mResult.doctorTitle);
        }
    }

    /**
     * Sets footer text and action button state from a successful result's shutSign and status and
     * from whether the current list holds a reply.
     */
    private void reflashFooterViewLay(AskInfoListResult mResult)
    {
        if (mResult == null || mResult.ret != 1)
        {
            return;
        }
        // Any item with type 0 counts as a reply; the scan reads reciverDataList, so it must run
        // after the list is refilled, as setListViewData does.
        boolean isReply = false;
        for (AskReceiveListItemBean askReceiveListItemBean : reciverDataList)
        {
            if (askReceiveListItemBean.type == 0)
            {
                isReply = true;
                break;
            }
        }
        // An open thread (shutSign 0) keeps the footer: with no reply the button shows the waiting
        // image and is disabled, after a reply it allows evaluating. Example: one item of type 0
        // with shutSign 0 shows replyedRemind and enables the button.
        if (mResult.shutSign == 0)
        {
            if (!isReply)
            {
                footerTextView.setText(mResult.noReplyRemind);
                views.communitBtn.setImageResource(R.drawable.inquiry_waitingforreply);
                views.communitBtn.setEnabled(false);
            }
            else
            {
                footerTextView.setText(mResult.replyedRemind);
                views.communitBtn.setImageResource(R.drawable.inquiry_evaluation);
                views.communitBtn.setEnabled(true);
            }
        }
        else
        {
            // A shut thread hides the footer and the chat input; status 4 or 5 gives a disabled
            // "_ok" image, any other status leaves the button enabled with the closed image.
            askFooterLay.setVisibility(View.GONE);
            mChatInputView.setVisibility(View.GONE);
            if (mResult.status == 4)
            {
                views.communitBtn.setImageResource(R.drawable.inquiry_evaluation_ok);
                views.communitBtn.setEnabled(false);
            }
            else if (mResult.status == 5)
            {
                views.communitBtn.setImageResource(R.drawable.inquiry_close_ok);
                views.communitBtn.setEnabled(false);
            }
            else
            {
                views.communitBtn.setImageResource(R.drawable.inquiry_closed);
                views.communitBtn.setEnabled(true);
            }
        }
    }

    private final PullToRefreshBase.OnRefreshListener2<ListView> listOnRefreshListener2 = new PullToRefreshBase.OnRefreshListener2<ListView>()
    {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
        {
            // 下拉刷新

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
        {
            // 上拉加载
            doHttpAskGetAskInfoList();
        }
    };

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // the receiver is only registered when an askId was passed in
        if (!TextUtils.isEmpty(askId))
        {
            unregisterReceiver(mReceiver);
        }
    }

    /**
     * Text messages carry the content with every media field empty.
     */
    private void doHttpAskAddAskedText(String content)
    {
        doHttpAskAddAskedAll(content, "", "", "", "");
    }

    private void doHttpAskAddAskedImage(String imageurl, String imageTip)
    {
        // Media messages send a single space as content; image messages fill only the picture
        // fields and voice messages only the audio fields.
        doHttpAskAddAskedAll(" ", imageurl, imageTip, "", "");
    }

    private void doHttpAskAddAskedSound(String audiourl, String audioTime)
    {
        doHttpAskAddAskedAll(" ", "", "", audiourl, audioTime);
    }

    /**
     * Posts one message for this ask and doctor; the item in a successful result is appended
     * locally instead of reloading the thread.
     */
    private void doHttpAskAddAskedAll(String content, String imageurl, String imageTip, String audiourl, String audioTime)
    {
        showLoading();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("askId", askId);
        hashMap.put("doctorId", doctorId);
        hashMap.put("content", content);
        hashMap.put("audioUrl", audiourl);
        hashMap.put("audioTime", audioTime);

        hashMap.put("picUrl1", imageurl);
        hashMap.put("picTip1", imageTip);

        YktHttp.askAddAsked(hashMap).doHttp(AddAskedResult.class, new JsonHttpHandler()
        {
            @Override
            public void httpCallBack(Object object, String jsonstring, int httpStatue)
            {
                AddAskedResult mResult = (AddAskedResult) object;
                if (mResult != null && mResult.result != null)
                {
                    // Appending to the shared list and notifying the adapter shows the new item at
                    // once; the pending selection in UpImgHelper is cleared only on this success
                    // path.
                    reciverDataList.add(mResult.result);
                    mAdapter.notifyDataSetChanged();
                    views.refreshListView.getRefreshableView().setSelection(views.refreshListView.getBottom());
                    UpImgHelper.getInstance().drr.clear();
                }
                // The loading dialog is dismissed whether or not the send succeeded.
                dismissLoading();
            }
        });
    }

    /**
     * Reloads the full thread for askId; called from onCreate, from a pull-up and from matching
     * broadcasts.
     */
    private void doHttpAskGetAskInfoList()
    {
        if (mAdapter == null)//避免二次Loading
        {
            showLoading();
        }
        YktHttp.askGetAskInfoList(askId, "", "").doHttp(AskInfoListResult.class, new JsonHttpHandler()
        {
            @Override
            public void httpCallBack(Object object, String jsonstring, int httpStatue)
            {
                dismissLoading();
                AskInfoListResult mResult = (AskInfoListResult) object;
                setListViewData(mResult, jsonstring);
            }
        });
    }

    /**
     * Only a successful result with at least one item replaces the list and the doctor data; an
     * empty or failed result leaves the current list on screen.
     */
    private void setListViewData(AskInfoListResult mResult, String jsonstring)
    {
        if (mResult != null && mResult.ret == 1 && ListUtils.getSize(mResult.receiveList) > 0)
        {
            // The evaluate model is parsed from the same raw JSON as the result, then given this
            // askId and the resident of the first item. Example: a first item with residentId r1
            // makes the review go out with userId r1.
            mDoctorEvaluateModel = JSON.parseObject(jsonstring, DoctorEvaluateModel.class);
            if (mDoctorEvaluateModel != null)
            {
                mDoctorEvaluateModel.askId = askId;
                if (ListUtils.getSize(mResult.receiveList) > 0)
                {
                    mDoctorEvaluateModel.residentId = mResult.receiveList.get(0).residentId;
                    mDoctorEvaluateModel.residentName = mResult.receiveList.get(0).residentName;
                }
            }

            doctorId = mResult.doctorId;
            views.doctorInfoView.setVisibility(View.VISIBLE);
            if (!IsDoctorInfoInit)
            {
                initDoctorInfo(mResult);
                IsDoctorInfoInit = true;
            }
            reciverDataList.clear();
            reciverDataList.addAll(mResult.receiveList);
        }
        // The pull indicator is reset on every callback, failures included, so the list can be
        // pulled again.
        views.refreshListView.onRefreshComplete();
        // The adapter is built once, even after a failed first load, and later loads only refresh
        // it; the remind text is updated from a non-null result the first time and from successful
        // results afterwards.
        if (mAdapter == null)
        {
            mAdapter = new AskDetailListAdapter(mContext, reciverDataList, isShowImg, false);
            if (mResult != null)
            {
                mAdapter.initAskRemindTV(mResult.askRemind);
            }
            views.refreshListView.getRefreshableView().setAdapter(mAdapter);
        }
        else if (mResult != null && mResult.ret == 1)
        {
            mAdapter.initAskRemindTV(mResult.askRemind);
            mAdapter.notifyDataSetChanged();
        }

        // Footer state is set after the list has been refilled, because reflashFooterViewLay reads
        // reciverDataList.
        if (mResult != null && mResult.ret == 1)
        {
            reflashFooterViewLay(mResult);
            views.refreshListView.getRefreshableView().setSelection(views.refreshListView.getRefreshableView().getBottom());
        }
    }

    /**
     * Handles the two views wired in initView: the doctor card opens the doctor detail screen with
     * doctorId, and the action button opens the evaluate screen.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (v.getId() == R.id.doctorInfoView)
            {
                Intent mIntent = IntentFactory.getDoctorDetailActivity();
                mIntent.putExtra("DOCTOR_DETAIL_DOCTOR_ID_KEY", doctorId);
                startActivity(mIntent);
            }
            else if (v.getId() == R.id.communitBtn)
            {
                Intent mIntent = IntentFactory.getAskEvaluateActivity();
                // The model travels as a serializable extra that AskEvaluateActivity reads back
                // from its bundle.
                BaseUtil.serializablePut(mIntent, mDoctorEvaluateModel);
                // Request code 0x79 is the one matched in onActivityResult.
                startActivityForResult(mIntent, 0x79);

            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful evaluation applies the same locked state as a shut thread with status 4,
        // without reloading from the server.
        if (requestCode == 0x79 && resultCode == Activity.RESULT_OK)
        {
            askFooterLay.setVisibility(View.GONE);
            views.communitBtn.setImageResource(R.drawable.inquiry_evaluation_ok);
            views.communitBtn.setEnabled(false);
            mChatInputView.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads only for a message of type TYPE_ASK whose taskid equals this askId; broadcasts about
     * other asks are ignored.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            MessageItemBean mMessageItemBean = BaseUtil.serializableGet(intent, MessageItemBean.class);
            if (mMessageItemBean != null && "TYPE_ASK".equals(mMessageItemBean.type) && askId.equals(mMessageItemBean.taskid))
            {
                doHttpAskGetAskInfoList();
            }
        }
    };

    @Override
    public void sendMsgVoice(String localPath, long time)
    {
        // The recording length is turned from milliseconds into whole seconds by integer division,
        // so 2500 ms is sent as "2".
        final String audioTime = time / 1000 + "";
        new UpYunTool(mContext, localPath, new UpyunFileListener()
        {
            @Override
            public void onUpyunFileBack(UpYunResult result)
            {
                // A failed upload sends nothing and shows no message.
                if (result.isTrueUpYun)
                {
                    doHttpAskAddAskedSound(result.fileUrl, audioTime);
                }
            }
        }).doUpyunSound();
    }

    @Override
    public void sendMsgText(String content)
    {
        doHttpAskAddAskedText(content);
    }

    @Override
    public void sendMsgImage(String localPath, String imageSmallPath)
    {
        // Only the small image path is uploaded, and the upload's thumbnail URL and tip are posted
        // as the picture.
        new UpYunTool(mContext, imageSmallPath, new UpyunFileListener()
        {
            @Override
            public void onUpyunFileBack(UpYunResult result)
            {
                if (result.isTrueUpYun)
                {
                    doHttpAskAddAskedImage(result.thumbUrl, result.picTip);
                }
            }
        }).doUpyunImage();
    }

    @Override
    public void onMp3PalyStart(String mp3Url)
    {
        // Tells the adapter which audio URL is playing; the stop callback clears it with an empty
        // string.
        mAdapter.setPlayUrl(mp3Url);
    }

    @Override
    public void onMp3PlayStop()
    {
        mAdapter.setPlayUrl("");
    }

    class Views
    {
        @InjectView(id = R.id.refreshListView)
        PullToRefreshListView refreshListView;

        @InjectView(id = R.id.communitBtn)
        ImageView communitBtn;

        @InjectView(id = R.id.doctorInfoView)
        LinearLayout doctorInfoView;
        @InjectView(id = R.id.doctor_logo)
        ImageView doctor_logo;
        @InjectView(id = R.id.doctorName)
        TextView doctorName;
        @InjectView(id = R.id.doctorTitle)
        TextView doctorTitle;
        @InjectView(id = R.id.doctorArea)
        TextView doctorArea;
        @InjectView(id = R.id.doctorDepart)
        TextView doctorDepart;
    }

}
