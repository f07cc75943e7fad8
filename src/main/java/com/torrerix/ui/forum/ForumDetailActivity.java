/*
 * Lists the posts of one forum subject under a header that shows the subject logo, name, follower
 * and post counts, and a follow toggle. Posts load in pages of 20 through doHttpGetPostList. An
 * empty lastId replaces the list, and the last post's id fetches the next page. EventBus is
 * registered in onCreate and unregistered in onDestroy. A ForumPostChangeEvent either reloads the
 * list or patches one post's counters. Leaving the screen by the back arrow or the back key posts
 * a ForumPostNoticeEvent carrying the subject, so other screens learn the current follow state.
 * List rows and the header share listData and subjectItem with the click listeners.
 */
package com.torrerix.ui.forum;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.ListUtils;
import base.library.basetools.SpanStringUtil;
import base.library.basetools.StringUtils;
import base.view.menutopview.MenuTopListener;
import base.view.xlistview.XListView;

import com.squareup.picasso.Picasso;
import com.torrerix.CommonApplication;
import com.torrerix.CommonIntentFactory;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.forum.PostItemBean;
import com.torrerix.common.forum.PostListResult;
import com.torrerix.common.forum.SubjectResultBean;
import com.torrerix.library.R;
import com.torrerix.ui.PhotoViewViewPagerActivity;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * @ClassName: ForumDetailActivity
 * @Description: 圈子详情
 */
public class ForumDetailActivity extends BaseAppActivity implements MenuTopListener, XListView.IXListViewListener {

    private Views views;

    private ForumDetailAdapter forumDetailAdapter;

    private final int pagesize = 20;

    CommonApplication app = CommonApplication.getApplication_2();

    /**
     * Holds every loaded post in display order. The adapter reads it directly, and row views find
     * their entry by the position stored in their tag.
     */
    private final ArrayList<PostItemBean> listData = new ArrayList<PostItemBean>();

    private SubjectResultBean subjectItem;

    View headerView;

    private TextView noticeBtn; // 关注按钮

    /**
     * Mirrors subjectItem.isNotice as a boolean, 1 meaning followed. It decides whether a tap on
     * the follow button cancels or follows.
     */
    private boolean isNotice = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
        setInitContentView(R.layout.forum_layout);

        views = new Views();

        views.myXListView = (XListView) findViewById(R.id.myXListView);

        // Requires a SubjectResultBean in the launching bundle, since subjectItem is used right
        // away without a null check.
        subjectItem = BaseUtil.serializableGet(mBundle, SubjectResultBean.class);
        mymenutop.setCenterText(subjectItem.subjectName + "圈");
        mymenutop.setRightImage(R.drawable.service_edit1);

        views.myXListView.setXListViewListener(this);
        forumDetailAdapter = new ForumDetailAdapter(mContext, listData, listOnClickListener);
        views.myXListView.setAdapter(forumDetailAdapter);
        addForumHeader();

        showLoading();
        doHttpGetPostList("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ForumPostChangeEvent event) {

        // A released post triggers a full reload from the first page. A changed post only copies
        // its praise flag and counters into the matching entry.
        if (event.type == event.TYPE_ReleasePost) { // 加载
            doHttpGetPostList("");
        } else if (event.type == event.TYPE_ChangePost) {
            PostItemBean postItemBean = event.postItemBean;
            if (postItemBean != null) {
                // indexOf matches by PostItemBean.equals. If nothing matches, the result is -1 and
                // the event is ignored.
                int index = listData.indexOf(postItemBean);
                if (index >= 0) {
                    listData.get(index).isPraise = postItemBean.isPraise;
                    listData.get(index).comments = postItemBean.comments;
                    listData.get(index).collects = postItemBean.collects;
                    listData.get(index).praises = postItemBean.praises;
                    forumDetailAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    private void addForumHeader() {

        // The header is inflated and added only on the first call. Each later call, made after
        // every list response, only refreshes the logo, name and counts from subjectItem.
        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.forum_header, null);
            noticeBtn = (TextView) headerView.findViewById(R.id.noticeBtn);
            noticeBtn.setOnClickListener(myOnClickListener);
            // The follow state is read once, when the header is built. After that, only the follow
            // and cancel callbacks change the button.
            if (subjectItem.isNotice == 1) {
                noticeBtn.setBackgroundResource(R.drawable.btn_gray);
                isNotice = true;
            } else {
                noticeBtn.setBackgroundResource(R.drawable.btn_normal_minicorner);
                isNotice = false;
            }
            views.myXListView.addHeaderView(headerView);
        }

        ImageView subjectLogo = (ImageView) headerView.findViewById(R.id.subjectLogo);
        TextView subjectName = (TextView) headerView.findViewById(R.id.subjectName);
        TextView subjectDes = (TextView) headerView.findViewById(R.id.subjectDes);

        subjectName.setText(subjectItem.subjectName);

        if (StringUtils.isAvailablePicassoUrl(subjectItem.picUrl)) {
            Picasso.with(mContext).load(subjectItem.picUrl).placeholder(R.drawable.default_service_round).into(subjectLogo);
        } else {
            Picasso.with(mContext).load(R.drawable.default_service_round).into(subjectLogo);
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("关注：");

        // Each count gets its own colour span before being appended. The text reads as the follow
        // count followed by the topic count, for example 12 and 34.
        SpannableString numSpannableString = new SpannableString(subjectItem.userNums + "");
        SpanStringUtil.setForecolor(numSpannableString, mContext.getResources().getColor(R.color.text_focus));
        spannableStringBuilder.append(numSpannableString);

        spannableStringBuilder.append("　话题：");

        SpannableString tipsSpannableString = new SpannableString(subjectItem.postNums + "");
        SpanStringUtil.setForecolor(tipsSpannableString, mContext.getResources().getColor(R.color.text_focus));

        spannableStringBuilder.append(tipsSpannableString);

        subjectDes.setText(spannableStringBuilder);
    }

    private void doHttpGetPostList(final String lastId) {

        // pagesize goes out as the string "20". The user id and user type go with it, presumably
        // so the server can report per-user flags such as isPraise.
        YktHttp.forumGetPostList(subjectItem.subjectId, lastId, pagesize + "", app.getUserID(), app.getUserType() + "").doHttp(PostListResult.class, new JsonHttpHandler() {

            @Override
            public void httpCallBack(Object resultObject, String resultString, int status) {
                dismissLoading();
                PostListResult result = (PostListResult) resultObject;
                if (result != null && result.ret == 1) {
                    // With an empty lastId the old list is cleared, even if the page that comes
                    // back is empty. A failed request leaves the list untouched.
                    if (TextUtils.isEmpty(lastId)) { // 加载
                        listData.clear();
                    }
                    if (result.postList != null && result.postList.size() > 0) {
                        listData.addAll(result.postList);

                    }
                }

                // Loading more stays on unless a successful page is short. With pagesize 20, a
                // page of 19 or fewer posts turns it off, while 20 keeps it on. A failed
                // request (null result or ret other than 1) leaves it on.
                if (result != null && result.ret == 1 && ListUtils.getSize(result.postList) < pagesize) {
                    views.myXListView.setCanLoading(false);
                } else {
                    views.myXListView.setCanLoading(true);
                }
                // Runs on success and on failure alike, so the pull-to-refresh and load-more
                // indicators always stop.
                views.myXListView.stopRefreshAndLoading();
                forumDetailAdapter.notifyDataSetChanged();

                addForumHeader();
            }
        });
    }

    @Override
    public void onRefresh() {
        doHttpGetPostList("");
    }

    @Override
    public void onLoadMore() {
        // The last post's postId serves as the paging cursor. With an empty list the cursor stays
        // "", which makes this the same as a refresh.
        int size = listData.size();
        String lastId = "";
        if (size > 0) {
            PostItemBean postItemBean = listData.get(size - 1);
            lastId = postItemBean.postId;
        }
        doHttpGetPostList(lastId);
    }

    // 查看帖子详情
    private void showForumPostDetail(PostItemBean item) {
        Intent intent = CommonIntentFactory.getForumPostDetailActivity(mContext);
        BaseUtil.serializablePut(intent, item);
        startActivity(intent);
    }

    private void doHttpPraisePost(final PostItemBean item) {
        // Only a successful response changes the item: isPraise becomes 1 and the praise count
        // goes up by one locally, for example from 5 to 6, without reloading.
        YktHttp.forumPraisePost(item.postId, app.getUserID(), app.getUserType() + "").doHttp(CommonResult.class, new JsonHttpHandler() {

            @Override
            public void httpCallBack(Object resultObject, String resultString, int status) {
                CommonResult result = (CommonResult) resultObject;
                if (result != null && result.ret == 1) {
                    item.isPraise = 1;
                    item.praises++;
                    forumDetailAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private final View.OnClickListener listOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vID = v.getId();
            // The row tag must hold the row's position as an Integer in listData. The subject
            // fields are copied onto the item so that the post detail screen and the handlers
            // below carry the subject with it.
            int position = (Integer) v.getTag();
            PostItemBean item = listData.get(position);
            item.subjectId = subjectItem.subjectId;
            item.subjectName = subjectItem.subjectName;
            item.postNums = subjectItem.postNums;
            item.userNums = subjectItem.userNums;
            item.intro = subjectItem.intro;
            item.picUrl = subjectItem.picUrl;
            item.isNotice = subjectItem.isNotice;
            if (vID == R.id.lv_subject_zanView) { // 点赞图标
                doHttpPraisePost(item);
            } else if (vID == R.id.lv_subject_postView) { // 可点区域
                showForumPostDetail(item);
            } else if (vID == R.id.lv_subject_addPic) { // 可点区域
                ArrayList<String> images = new ArrayList<String>();
                // Opens the image viewer on one path, the post's pics field, at index 0.
                images.add(item.pics);
                Intent intent = new Intent();
                intent.putStringArrayListExtra("IMAGE_PATH_LIST", images);
                intent.putExtra("IMAGE_PATH_INDEX", 0);
                intent.setClass(mContext, PhotoViewViewPagerActivity.class);
                mContext.startActivity(intent);
            }
        }
    };

    @Override
    public void onMenuTopClick(View v, int vID) {

        if (vID == R.id.menutop_left) { // 返回
            // The event hands back subjectItem with its latest isNotice, so the screen that opened
            // this one can update its follow state.
            ForumPostNoticeEvent event = new ForumPostNoticeEvent();
            event.subjectItemBean = subjectItem;
            EventBus.getDefault().post(event);
            super.finish();
        } else if (vID == R.id.menutop_right) { // 发表
            Intent intent = CommonIntentFactory.getForumReleasePostActivity(mContext);
            intent.putExtra("SUBJECT_ID_KEY", subjectItem.subjectId);
            startActivity(intent);
        }
    }

    private final View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vID = v.getId();
            if (vID == R.id.noticeBtn) {
                // Only logged-in users reach the HTTP calls. Otherwise the tap does nothing beyond
                // whatever isUserLogin itself does.
                if (app.isUserLogin(mContext)) {
                    if (isNotice) { // 取消关注
                        doHttpCancelSubject(subjectItem.subjectId, app.getUserID());
                    } else {
                        doHttpNoticeSubject(subjectItem.subjectId, app.getUserID());
                    }
                }

            }
        }
    };

    /**
     * A successful follow sets isNotice to 1 and turns the button gray. Loading is dismissed
     * whatever the outcome.
     */
    private void doHttpNoticeSubject(String subjectId, String userId) {
        showLoading();
        YktHttp.forumNoticeSubject(subjectId, userId, app.getUserType() + "").doHttp(CommonResult.class, new JsonHttpHandler() {

            @Override
            public void httpCallBack(Object resultObject, String resultString, int status) {
                CommonResult result = (CommonResult) resultObject;
                if (result != null && result.ret == 1) {
                    if (noticeBtn != null) {
                        subjectItem.isNotice = 1;
                        noticeBtn.setBackgroundResource(R.drawable.btn_gray);
                        isNotice = true;
                    }
                }
                dismissLoading();
            }
        });
    }

    /**
     * A successful cancel sets isNotice to 0 and restores the normal button. Loading is dismissed
     * whatever the outcome.
     */
    private void doHttpCancelSubject(String subjectId, String userId) {
        showLoading();
        YktHttp.forumCancelNoticeSubject(subjectId, userId, app.getUserType() + "").doHttp(CommonResult.class, new JsonHttpHandler() {

            @Override
            public void httpCallBack(Object resultObject, String resultString, int status) {
                CommonResult result = (CommonResult) resultObject;
                if (result != null && result.ret == 1) {
                    if (noticeBtn != null) {
                        subjectItem.isNotice = 0;
                        noticeBtn.setBackgroundResource(R.drawable.btn_normal_minicorner);
                        isNotice = false;
                    }
                }
                dismissLoading();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Acts only on the first back press, when the repeat count is 0. It posts the same notice
        // event as the back arrow, then finishes and consumes the key. Any other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            ForumPostNoticeEvent forumPostNoticeEvent = new ForumPostNoticeEvent();
            forumPostNoticeEvent.subjectItemBean = subjectItem;
            EventBus.getDefault().post(forumPostNoticeEvent);
            super.finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    class Views {
        XListView myXListView;

        TextView RelasePost;
    }
}
