/*
 * Lets a resident choose a family member, write a question with optional pictures and send it to
 * the doctor whose id came with the launch intent, while listing the resident's earlier questions
 * below the form. Sending runs onMenuTopClick, then uploadPictures when pictures are picked, then
 * doHttpAskAddAsk; the upload callback fills the picture fields that the add request reads. The
 * picked pictures live in the list held by UpImgHelper.getInstance(), shared by the grid adapter,
 * the uploader and onActivityResult. The member chooser is a panel that is scrolled out of view
 * and slid in and out, with a background that fades as it moves. The question list reloads on a
 * TYPE_ASK broadcast or a SwitchFramentEvent, and single rows change on an
 * AskItemStatusChangeEvent.
 */
package com.torrerix.resident.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.https.config.JsonHttpListener;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.DisplayUtil;
import base.library.basetools.ListUtils;
import base.view.animview.AnimLinearLayout;
import base.view.animview.AnimScrollListener;
import base.view.dialog.BaseDialogClickListener;
import base.view.menutopview.MenuTopListener;
import base.view.upimg.TakeAndGetPictureDialog;
import base.view.upimg.UpImgHelper;
import base.view.xlistview.XListView;

import baseconfig.tools.ToastUtil;

import com.torrerix.AppUtil;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.MessageItemBean;
import com.torrerix.common.ask.AddAskResult;
import com.torrerix.common.ask.AskListItemBean;
import com.torrerix.common.ask.AskListResult;
import com.torrerix.common.eventbus.AskItemStatusChangeEvent;
import com.torrerix.common.eventbusentry.SwitchFramentEvent;
import com.torrerix.common.resident.FamilyMemberBean;
import com.torrerix.common.resident.GetFamilyMemberResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.EntryUtil;
import com.torrerix.config.IntentFactory;
import com.torrerix.dialog.Common_Dialog_Submit;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.AskCreateMemberAdapter;
import com.torrerix.resident.adapter.ResidentAskListAdapter;
import com.torrerix.resident.adapter.UpImgAdapter;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;
import config.upyuntools.UpYunListTool;
import config.upyuntools.UpYunResult;
import config.upyuntools.UpyunImageListListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 居民提问页面
 */
@InjectLayer(R.layout.ask_create_list_activity_lay)
public class AskCreateActivity extends BaseAppActivity implements MenuTopListener, XListView.IXListViewListener {
    /**
     * Groups the four layout views declared in Views; code below reaches them as views.listview,
     * views.converList and so on.
     */
    @InjectAll
    Views views;
    /**
     * Intent extra carrying the doctor id; onCreate finishes the activity when it is empty.
     */
    public final static String ASK_DOCTOR_ID_KEY = "ASK_DOCTOR_ID_KEY";
    /**
     * Besides feeding the add request, a non-empty value tells onDestroy that the broadcast
     * receiver was registered.
     */
    private String doctorId;

    @Override
    public void onMenuTopClick(View v, int vID) {
        if (vID == R.id.menutop_left) {
            finish();
        } else if (vID == R.id.menutop_right) {

            // currentMemeber comes from EntryUtil.parseUserToFamlimember() in initView and may be
            // null, so a member is checked before the content.
            if (currentMemeber == null) {
                ToastUtil.makeShortToast(mContext, "请选择咨询对象");
                return;
            }

            // Only an empty string is rejected; text made only of spaces passes this check.
            if (TextUtils.isEmpty(contentET.getText().toString())) {
                ToastUtil.makeShortToastUI(mContext, "请输入咨询内容");
                return;
            }

            // Stops a second submission while one is in flight. The add-ask callback, or a failed
            // upload, turns the button back on.
            menutop_right_btn.setEnabled(false);

            //如果图片不为空则先上传图片再提问
            if (UpImgHelper.getInstance().drr.size() > 0) {
                uploadPictures();
            } else {
                // Clears picture fields left by an earlier failed attempt, so a retry without
                // pictures sends no stale URLs.
                savepath1 = savepath2 = savepath3 = "";
                savePicTip1 = savePicTip2 = savePicTip3 = "";
                doHttpAskAddAsk();
            }
        }
    }

    /**
     * Compressed local paths handed to the uploader; rebuilt on each upload and cleared after a
     * successful question.
     */
    private final ArrayList<String> imgUrls = new ArrayList<>();
    /**
     * The three slots map one to one onto the picUrl1 to picUrl3 request fields; an empty string
     * means no picture in that slot.
     */
    private String savepath1 = "";
    private String savepath2 = "";
    private String savepath3 = "";
    /**
     * Tips come from UpYunResult.picTip and travel as picTip1 to picTip3 next to the matching URL.
     */
    private String savePicTip1 = "";
    private String savePicTip2 = "";
    private String savePicTip3 = "";

    //添加咨询
    private void doHttpAskAddAsk() {
        // Loading is dismissed and the submit button re-enabled only in the response callback,
        // whatever the outcome.
        showLoading();
        HashMap<String, String> hashMap = new HashMap<>();
        // The question is filed under the selected member's id, not the logged-in account's id;
        // onMenuTopClick has already ensured the member is not null.
        hashMap.put("userId", currentMemeber.memberId);
        hashMap.put("doctorId", doctorId);
        hashMap.put("content", contentET.getText().toString());

        // All six picture keys are always sent, as empty strings when there are no pictures.
        hashMap.put("picUrl1", savepath1);
        hashMap.put("picTip1", savePicTip1);
        hashMap.put("picUrl2", savepath2);
        hashMap.put("picTip2", savePicTip2);
        hashMap.put("picUrl3", savepath3);
        hashMap.put("picTip3", savePicTip3);
        YktHttp.askAddAsk(hashMap).doHttp(AddAskResult.class, new JsonHttpListener() {
            @Override
            public boolean httpCallBackFilter(String result, int ret) {
                return false;
            }

            @Override
            public void httpCallBack(Object resultObject, String url, int type) {

                AddAskResult result = (AddAskResult) resultObject;
                dismissLoading();
                // Re-enabled before the outcome is checked, so both the success and the failure
                // branch leave the button usable.
                menutop_right_btn.setEnabled(true);

                // Success needs ret 1 and a non-empty askId, because the askId is what opens the
                // detail screen below.
                if (result != null && result.ret == 1 && !TextUtils.isEmpty(result.askId)) {
                    // The tip fields are not reset here; both submit paths reset them before the
                    // next request.
                    savepath1 = "";
                    savepath2 = "";
                    savepath3 = "";
                    imgUrls.clear();
                    // Empties the shared picked-picture list so the grid shows no pictures from
                    // this question.
                    UpImgHelper.getInstance().drr.clear();
                    upimgAdapter.notifyDataSetChanged();
                    //切换Tab
                    SwitchFramentEvent event = new SwitchFramentEvent();
                    event.isSwitchAskList = true;
                    EventBus.getDefault().post(event);

                    //打开详情
                    Intent intent = IntentFactory.getAskDetailActivity();
                    // Same extra key the list click handler uses when it opens a normal question.
                    intent.putExtra("RRSIDENT_ASK_ID_KEY", result.askId);
                    startActivity(intent);

                    // Finishing after starting the detail screen keeps the sent form off the back
                    // stack.
                    finish();

                } else {
                    ToastUtil.makeShortToast(mContext, "提问失败");
                }
            }
        });
    }

    //上传图片
    private void uploadPictures() {
        //准备图片列表供提交
        showLoading();
        // Rebuilt from scratch so a retry after a failed upload does not add the same pictures
        // twice.
        imgUrls.clear();
        for (String path : UpImgHelper.getInstance().drr) {
            // Empty paths are skipped, so the result index counts non-empty pictures rather than
            // grid positions.
            if (!TextUtils.isEmpty(path))
                imgUrls.add(UpImgHelper.getInstance().getImageCompressPath(path));
        }

        //上传图片
        new UpYunListTool(mContext, imgUrls, new UpyunImageListListener() {
            @Override
            public void onUpyunImageBack(boolean isTrue, ArrayList<UpYunResult> result) {
                // A failed upload sends no question; the picked pictures stay for another try.
                if (!isTrue) {
                    dismissLoading();
                    menutop_right_btn.setEnabled(true);
                    ToastUtil.makeShortToast(mContext, "提问失败");
                    return;
                }
                // Reset first so that fewer results leave the later slots empty; with two results,
                // slots 1 and 2 are filled and slot 3 stays "".
                savepath1 = "";
                savepath2 = "";
                savepath3 = "";

                savePicTip1 = "";
                savePicTip2 = "";
                savePicTip3 = "";

                for (int i = 0; i < result.size(); i++) {
                    // Results past the third are dropped because the add request has only three
                    // picture fields.
                    if (i >= 3)
                        break;

                    UpYunResult bean = result.get(i);

                    if (i == 0) {
                        savepath1 = bean.thumbUrl;
                        savePicTip1 = bean.picTip;

                    } else if (i == 1) {
                        savepath2 = bean.thumbUrl;
                        savePicTip2 = bean.picTip;

                    } else if (i == 2) {
                        savepath3 = bean.thumbUrl;
                        savePicTip3 = bean.picTip;
                    }
                }

                doHttpAskAddAsk();
            }
        }).doUpyunImage();
    }

    /**
     * Source of the logged-in user id used by the member and list requests.
     */
    private final ConfigApplication app = ConfigApplication.getApplication();
    /**
     * Backing list of memberAdapter; refilled in place so the adapter sees the new members.
     */
    private final ArrayList<FamilyMemberBean> memberListDatas = new ArrayList<>();
    /**
     * Backing list of mAdapter, changed in place by refresh, load more, delete and the status
     * event.
     */
    private final ArrayList<AskListItemBean> askList = new ArrayList<>();
    private AskCreateMemberAdapter memberAdapter;
    private ResidentAskListAdapter mAdapter;
    private LinearLayout memberContainer;
    private ImageView memberSexImage;
    private TextView memberName;
    private ImageView arrowView;
    private TextView memberAge;
    /**
     * Member the question is asked for; set in initView and replaced by picking a row in the
     * member panel.
     */
    private FamilyMemberBean currentMemeber;
    /**
     * Inflated only once; the null check in addHeaderPictrue reuses it.
     */
    private View mHeaderView;
    private GridView upimg_noscrollgridview;
    UpImgAdapter upimgAdapter;
    private EditText contentET;
    /**
     * Submit button in the top bar; disabled while a submission is running.
     */
    private TextView menutop_right_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The right view must be set before its button is looked up on the next line.
        mymenutop.setRightView(R.layout.common_menuright_btn);

        menutop_right_btn = (TextView) mymenutop.getViewRight().findViewById(R.id.menutop_right_btn);
        menutop_right_btn.setText("提问");

        mymenutop.setCenterText("我要提问");

        doctorId = getIntent().getStringExtra(ASK_DOCTOR_ID_KEY);
        if (TextUtils.isEmpty(doctorId)) {
            ToastUtil.makeShortToast(mContext, "数据异常");
            finish();
        } else {
            //图片工具初始化
            UpImgHelper.getInstance().initalize(mContext, 3, 800);

            // Must run before initView, which uses contentET, memberContainer and the picture grid
            // found inside the header.
            addHeaderPictrue();

            initView();

            //注册广播接收者
            mContext.registerReceiver(mReceiver, new IntentFilter(AppUtil.getMessageBroadCastString("TYPE_ASK")));

            //EventBus初始化
            EventBus.getDefault().register(this);
        }
    }

    private void addHeaderPictrue() {
        // List header rows are laid out with AbsListView.LayoutParams, so both the wrapper and the
        // inflated header get them.
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // 首先加载headerView的布局文件
        if (mHeaderView == null) {
            // Inflated without a parent, so its layout params are set explicitly below.
            mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.ask_create_act, null);
            mHeaderView.setTag("mHeaderView");
            mHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

            arrowView = (ImageView) mHeaderView.findViewById(R.id.arrowView);
            memberName = (TextView) mHeaderView.findViewById(R.id.memberName);
            memberAge = (TextView) mHeaderView.findViewById(R.id.memberAge);
            memberSexImage = (ImageView) mHeaderView.findViewById(R.id.memberSexImage);
            memberContainer = (LinearLayout) mHeaderView.findViewById(R.id.memberContainer);
            contentET = (EditText) mHeaderView.findViewById(R.id.contentET);
            upimg_noscrollgridview = (GridView) mHeaderView.findViewById(R.id.upimg_noscrollgridview);
        }
        // The form becomes the first row of converList, so the form and the question history
        // scroll together.
        linearLayout.addView(mHeaderView);
        views.converList.addHeaderView(linearLayout);
    }

    @SuppressLint("InflateParams")
    private void initView() {

        // myOnClickListener is shared by the picture grid, the question list's delete buttons, the
        // member container and the background, and dispatches on view id.
        upimgAdapter = new UpImgAdapter(mContext, myOnClickListener);
        upimg_noscrollgridview.setAdapter(upimgAdapter);

        memberAdapter = new AskCreateMemberAdapter(mContext, memberListDatas);

        // The footer row, 43dp high, is the add-member entry; the item click listener recognises
        // it by its id of -1.
        View footView = LayoutInflater.from(mContext).inflate(R.layout.ask_create_member_footer, null);
        footView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtil.dipTopx(mContext, 43)));
        views.listview.addFooterView(footView);

        // The footer is added before setAdapter, as older platform versions require.
        views.listview.setAdapter(memberAdapter);

        memberContainer.setOnClickListener(myOnClickListener);
        views.listview.setOnItemClickListener(myOnItemClickListener);

        // Moves the member panel out of view before any member data arrives.
        initAnim();

        // Starts with the logged-in user as the selected member, then fetches the family list for
        // the panel.
        currentMemeber = EntryUtil.parseUserToFamlimember();
        updateUIByCurrentMemeber();
        doHttpGetFamilyMember();

        //初始化列表,添加
        mAdapter = new ResidentAskListAdapter(mContext, askList, myOnClickListener);
        views.converList.setAdapter(mAdapter);
        views.converList.setPullLoadEnable(true);
        views.converList.setPullRefreshEnable(true);
        views.converList.setXListViewListener(this);
        views.converList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looked up through the list itself so the header offset is handled; the header
                // row yields null and is skipped.
                AskListItemBean items = (AskListItemBean) AskCreateActivity.this.views.converList.getItemAtPosition(position);
                if (items != null) {
                    // chunyuType picks the detail screen; other values open nothing, though the
                    // status below is still updated.
                    if (items.chunyuType == 0) {
                        //普通问诊
                        Intent intent = IntentFactory.getAskDetailActivity();
                        intent.putExtra("RRSIDENT_ASK_ID_KEY", items.askId);
                        mContext.startActivity(intent);
                    } else if (items.chunyuType == 1) {
                        //春雨速问
                        Intent intent = IntentFactory.getChunyuFastAskDetailActivity();
                        intent.putExtra("RRSIDENT_CHUNYU_PROBLEM_ID_KEY", items.askId);
                        mContext.startActivity(intent);
                    }

                    // Marks the row locally so the list changes without a new request.
                    if (items.status == 0) {
                        items.status = 1;
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // An empty lastId asks for the first page.
        doHttpAskGetAsk("");
    }

    //接收切换Tab事件
    @SuppressWarnings("unused")
    public void onEventMainThread(SwitchFramentEvent event) {
        // Every SwitchFramentEvent reloads from the first page, including the one this activity
        // posts after a successful submission.
        onRefresh();
    }

    //接收回复已读事件
    @SuppressWarnings("unused")
    public void onEventMainThread(AskItemStatusChangeEvent event) {
        // Stops at the first row whose askId matches; no match leaves the list unchanged.
        for (AskListItemBean item : askList) {
            if (item.askId.equals(event.askId)) {
                item.status = event.status;
                item.shutSign = event.shutSign;
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @SuppressLint("NewApi")
    private void initAnim() {
        // Scrolls the panel's content down by the screen height so it starts hidden;
        // showMemeberSelect animates it back to 0.
        views.listviewContainer.scrollTo(0, DisplayUtil.getDispalyHeight(mContext));
        views.listviewContainer.setAnimScrollListener(myAnimScrollListener);
        // setAlpha exists only from HONEYCOMB on; older devices switch between a transparent color
        // and a solid one instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            views.animbgview.setAlpha(0);
        } else {
            views.animbgview.setBackgroundColor(mContext.getResources().getColor(R.color.AllTransparent));
        }
    }

    class Views {
        @InjectView(id = R.id.listview)
        ListView listview;

        @InjectView(id = R.id.listviewContainer)
        AnimLinearLayout listviewContainer;

        @InjectView(id = R.id.animbgview)
        View animbgview;

        @InjectView(id = R.id.converList)
        XListView converList;
    }

    /**
     * The item is captured now and removed by object later, so a refresh that shifts positions
     * before the response does not remove the wrong row.
     */
    private void doHttpAskDeleteAsk(final int position) {
        final AskListItemBean item = askList.get(position);
        YktHttp.askDeleteAsk(item.askId, "0").doHttp(CommonResult.class, new JsonHttpHandler() {

            @Override
            public void httpCallBack(final Object resultObject, String url, int type) {
                CommonResult result = (CommonResult) resultObject;
                if (result != null) {
                    if (result.ret == 1) {
                        askList.remove(item);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.makeShortToast(mContext, "删除失败");
                    }
                } else {
                    ToastUtil.makeShortToast(mContext, "删除失败");
                }
            }
        });
    }

    /**
     * The EventBus subscriber is removed first; the receiver is removed only when onCreate
     * registered it.
     */
    @Override
    protected void onDestroy() {
        //EventBus反初始化
        EventBus.getDefault().unregister(this);
        //反注册广播接收者（仅在onCreate中注册过时）
        if (!TextUtils.isEmpty(doctorId)) {
            mContext.unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the add-member screen started from the member list footer; on success the family
        // list is fetched again.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            doHttpGetFamilyMember();
        } else {
            /*-------------------上传图片事件回调--------------------------*/
            UpImgHelper.getInstance().onUpImgActivityResult(mContext, requestCode, resultCode, data);
            upimgAdapter.notifyDataSetChanged();
        }
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads only when the intent carries a MessageItemBean.
            if (AppUtil.getMessageBroadCastString("TYPE_ASK").equals(intent.getAction())) {
                MessageItemBean item = BaseUtil.serializableGet(intent, MessageItemBean.class);
                if (item != null) {
                    doHttpAskGetAsk("");
                }
            }
        }
    };

    private final View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int vID = v.getId();
            if (vID == R.id.memberContainer) {
                // A scroll of 0 means the panel is fully shown, so it is hidden; a scroll of at
                // least its height means it is hidden, so it is shown; taps during the animation
                // do nothing.
                if (views.listviewContainer.getScrollY() == 0) {
                    hideMemeberSelect();
                } else if (views.listviewContainer.getScrollY() >= views.listviewContainer.getHeight()) {
                    showMemeberSelect();
                }
            } else if (vID == R.id.animbgview) {
                hideMemeberSelect();
            } else if (vID == R.id.upimg_image) {
                // Tags run from 0 to the picture count, and the tag equal to the count is the add
                // cell; with two pictures, tags 0 and 1 open the viewer and tag 2 opens the picker
                // dialog.
                int picIndex = (Integer) v.getTag();
                if (picIndex == UpImgHelper.getInstance().getSize()) {
                    //添加 -> 图片获取dialog
                    TakeAndGetPictureDialog adapterSimplePhoto = new TakeAndGetPictureDialog(mContext);
                    adapterSimplePhoto.show();
                } else {
                    //查看图片
                    Intent intent = IntentFactory.getAskPicOperateActivity();
                    intent.putExtra("PIC_INDEX_KEY", picIndex);
                    // The result of request 100 is passed to the picture helper in
                    // onActivityResult.
                    startActivityForResult(intent, 100);
                }
            } else if (v.getId() == R.id.deleteBtn) {
                // Row position stored by the list adapter; only the dialog's submit button starts
                // the delete.
                final int position = (Integer) (v.getTag());
                Dialog dialog = new Common_Dialog_Submit(mContext, "是否确认删除该问诊记录？", new BaseDialogClickListener() {
                    @Override
                    public void onDialogItemClick(View v, Object tag) {
                        if (v.getId() == R.id.dialog_submit) {
                            doHttpAskDeleteAsk(position);
                        }
                    }
                });
                dialog.show();
            }
        }
    };

    private final AdapterView.OnItemClickListener myOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Looked up by id: the footer has id -1, so the lookup gives null and the add-member
            // screen opens; member rows rely on the adapter's ids matching positions.
            FamilyMemberBean tempMemeber = (FamilyMemberBean) parent.getItemAtPosition((int) id);
            if (id == -1 && tempMemeber == null) {
                Intent intent = IntentFactory.getFamilyMemberOperateActivity();
                startActivityForResult(intent, 101);
                return;
            }
            if (tempMemeber != null) {
                currentMemeber = tempMemeber;
                updateUIByCurrentMemeber();
                hideMemeberSelect();
            }
        }
    };

    /**
     * Does nothing while no member is selected; sex "1" shows the male icon, and any other value,
     * including null, shows the female icon.
     */
    public void updateUIByCurrentMemeber() {
        if (currentMemeber != null) {
            memberName.setText(currentMemeber.name);
            if ("1".equals(currentMemeber.sex))
                memberSexImage.setImageResource(R.drawable.inquiry_man);
            else
                memberSexImage.setImageResource(R.drawable.inquiry_woman);

            memberAge.setText(AppUtil.parseUserAge(currentMemeber.birthday));
        }
    }

    /**
     * Replaces the whole member list with the response and redraws the panel; the current
     * selection is left as it was.
     */
    public void doHttpGetFamilyMember() {
        String residentId = app.getUserID();
        YktHttp.residentGetFamilyMember(residentId).doHttp(GetFamilyMemberResult.class, new JsonHttpHandler() {

            @Override
            public void httpCallBack(final Object resultObject, String url, int type) {
                GetFamilyMemberResult getFamilyMemberResult = (GetFamilyMemberResult) resultObject;
                memberListDatas.clear();
                memberListDatas.addAll(EntryUtil.getFamilyMemberByDataType(getFamilyMemberResult, null));
                memberAdapter.notifyDataSetChanged();
            }
        });
    }

    @SuppressLint("NewApi")
    private final AnimScrollListener myAnimScrollListener = new AnimScrollListener() {

        @Override
        public void onAnimScroll(int x, int y, boolean isFling) {
            // Fraction of the panel in view: with height 1000, y 250 gives 0.75 and y 990 gives
            // 0.01, which snaps to 0; values within 0.02 of either end snap to 0 or 1.
            float alpha = (views.listviewContainer.getHeight() - y) * 1f / views.listviewContainer.getHeight();
            if (alpha <= 0.02f) {
                alpha = 0;
            } else if (alpha >= 0.98f) {
                alpha = 1f;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                views.animbgview.setAlpha(alpha);
            // The arrow is selected while more than half of the panel is in view.
            if (alpha > 0.5f) {
                if (!arrowView.isSelected())
                    arrowView.setSelected(true);
            } else {
                if (arrowView.isSelected())
                    arrowView.setSelected(false);
            }
            // The background becomes tappable only when a fling ends fully open at y 0; showing
            // and hiding both turn this off again at their start.
            if (isFling && y == 0) {
                views.animbgview.setOnClickListener(myOnClickListener);
                views.animbgview.setClickable(true);
            }
        }
    };

    /**
     * Animates the scroll from the panel height to 0 over 600 and blocks background taps until the
     * scroll listener re-enables them.
     */
    public void showMemeberSelect() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
            views.animbgview.setBackgroundColor(mContext.getResources().getColor(R.color.inquiry_memeber_bg));
        views.listviewContainer.startBounceAnimY(views.listviewContainer.getHeight(), 0, 600);
        views.animbgview.setOnClickListener(null);
        views.animbgview.setClickable(false);
    }

    /**
     * Animates the opposite way, from 0 to the panel height, leaving the panel out of view.
     */
    public void hideMemeberSelect() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
            views.animbgview.setBackgroundColor(mContext.getResources().getColor(R.color.AllTransparent));
        views.listviewContainer.startBounceAnimY(0, views.listviewContainer.getHeight(), 600);
        views.animbgview.setOnClickListener(null);
        views.animbgview.setClickable(false);
    }

    @Override
    public void onRefresh() {
        doHttpAskGetAsk("");
    }

    @Override
    public void onLoadMore() {
        // The current list size is sent as lastId, not an item id: 20 loaded rows send "20", and
        // an empty list sends "", which reloads the first page.
        String lastItemId = "";
        if (askList.size() > 0) {
            lastItemId = ListUtils.getSize(askList) + "";
        }
        doHttpAskGetAsk(lastItemId);
    }

    //获取咨询列表
    private void doHttpAskGetAsk(final String lastId) {
        // The page size "20" matches the size check below that turns load more off.
        YktHttp.askGetAsk(app.getUserID(), lastId, "20", "0").doHttp(AskListResult.class, new JsonHttpHandler() {

            @Override
            public void httpCallBack(final Object resultObject, String url, int type) {
                AskListResult result = (AskListResult) resultObject;
                if (result != null && null != result.askList) {
                    // An empty lastId replaces the list; any other value appends the new page.
                    if (TextUtils.isEmpty(lastId)) {
                        askList.clear();
                    }
                    askList.addAll(result.askList);
                    // A short page means there is nothing more; 13 rows turn load more off, and
                    // exactly 20 keep it on.
                    if (result.askList.size() < 20)
                        views.converList.setCanLoading(false);
                    else
                        views.converList.setCanLoading(true);
                }
                //停止刷新和加载控件
                AskCreateActivity.this.views.converList.stopRefreshAndLoading();
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
