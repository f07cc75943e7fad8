/*
 * Shows a pull-to-refresh list of forum subjects fetched from the server and keeps it in step with
 * post and notice changes sent over EventBus. Taps on parts of a row lead to a praise request, a
 * detail screen or a photo viewer. onCreateView wires the XListView to an adapter backed by
 * forumList, starts the first fetch and registers for events, and onDestroyView unregisters.
 * forumList is shared by the adapter, the event handlers, the click listener and the HTTP
 * callbacks, and each change to it here is followed by notifyDataSetChanged. Pull-to-refresh and a
 * release-post event both reload the list, while load-more is switched off.
 */
package com.torrerix.ui.forum;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.library.baseioc.activity.BaseFragment;
import base.library.baseioc.iocutil.BaseUtil;
import base.view.xlistview.XListView;

import com.torrerix.CommonApplication;
import com.torrerix.CommonIntentFactory;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.forum.PostItemBean;
import com.torrerix.common.forum.SubjectResult;
import com.torrerix.common.forum.SubjectResultBean;
import com.torrerix.library.R;
import com.torrerix.ui.PhotoViewViewPagerActivity;

import config.http.JsonHttpHandler;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康论坛
 * 
 */
public class HealthForumFragment extends BaseFragment implements XListView.IXListViewListener {

    /**
     * The adapter is given this same instance, so refreshes clear and refill it in place rather
     * than assigning a new list.
     */
    private final List<SubjectResultBean> forumList = new ArrayList<SubjectResultBean>();

    private HealthForumAdapter healthForumAdapter;

    private XListView myXListView;

    private final CommonApplication app = CommonApplication.getApplication_2();

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.froumsubject_layout, null);

        myXListView = (XListView) mView.findViewById(R.id.myXListView);
        myXListView.setXListViewListener(this);
        // Only pull-to-refresh is enabled, and onLoadMore is empty, so there is no paging.
        myXListView.setPullLoadEnable(false);
        myXListView.setPullRefreshEnable(true);
        healthForumAdapter = new HealthForumAdapter(mContext, forumList, listOnClickListener);
        myXListView.setAdapter(healthForumAdapter);
        // list
        doHttpForumGetSubject();
        // Registering here and unregistering in onDestroyView limits events to the time the view
        // exists, and the handlers use healthForumAdapter and myXListView, which are set up just
        // above.
        EventBus.getDefault().register(this);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null postItemBean is ignored. The search does not stop at the first hit, so every row
     * sharing the postId gets the new isPraise, comments and collects values. A release event
     * instead reloads the whole list from the server.
     */
    public void onEventMainThread(ForumPostChangeEvent event) {
        if (event.type == ForumPostChangeEvent.TYPE_ChangePost) {// 修改帖子状态
            PostItemBean tempPostItemBean = event.postItemBean;
            if (tempPostItemBean != null) {
                String postId = tempPostItemBean.postId;
                for (SubjectResultBean subjectResultBean : forumList) {
                    if (subjectResultBean.postId.equals(postId)) {
                        subjectResultBean.isPraise = tempPostItemBean.isPraise;
                        subjectResultBean.comments = tempPostItemBean.comments;
                        subjectResultBean.collects = tempPostItemBean.collects;
                    }
                }
                healthForumAdapter.notifyDataSetChanged();
            }
        } else if (event.type == ForumPostChangeEvent.TYPE_ReleasePost) {// 发表帖子
            // 刷新
            doHttpForumGetSubject();
        }
    }

    /**
     * Works like the post handler, but matches on subjectId and copies only isNotice, for example
     * to show a changed notice state on every row of that subject.
     */
    public void onEventMainThread(ForumPostNoticeEvent event) {
        SubjectResultBean tempSubjectItemBean = event.subjectItemBean;
        if (tempSubjectItemBean != null) {
            String subjectId = tempSubjectItemBean.subjectId;
            for (SubjectResultBean subjectResultBean : forumList) {
                if (subjectResultBean.subjectId.equals(subjectId)) {
                    subjectResultBean.isNotice = tempSubjectItemBean.isNotice;
                }
            }

            healthForumAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 
     * 获取专题列表
     */
    private void doHttpForumGetSubject() {
        // userType is sent as the decimal text of app.getUserType(), so a type of 2 becomes "2".
        // The praise request builds it the same way.
        String userId = app.getUserID();
        String userType = new StringBuilder(String.valueOf(app.getUserType())).toString();
        YktHttp.forumGetSubjectList(userId, userType).doHttp(SubjectResult.class, new JsonHttpHandler() {
            @Override
            public void httpCallBack(Object resultObject, String resultString, int status) {
                // resultObject is cast to SubjectResult, the class passed to doHttp above, and may
                // be null when the request fails.
                SubjectResult result = (SubjectResult) resultObject;
                // Only a non-null result with ret == 1 replaces the list. Any result stops the
                // refresh indicator.
                if (result != null && result.ret == 1) {
                    forumList.clear();
                    forumList.addAll(result.subjectList);
                    healthForumAdapter.notifyDataSetChanged();
                }
                myXListView.stopRefreshAndLoading();
            }

        });
    }

    @Override
    public void onRefresh() {
        doHttpForumGetSubject();
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * 列表点击事件
     */
    private final View.OnClickListener listOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vID = v.getId();

            // The clicked view's tag must hold an Integer position into forumList. The item is
            // looked up at click time, so it reflects what the list holds now.
            int position = (Integer) v.getTag();
            final SubjectResultBean item = forumList.get(position);

            if (vID == R.id.lv_subject_zanView) {// 点赞
                doHttpPraisePost(item);
            } else if (vID == R.id.lv_subject_end) {// 话题详情
                showForumDetail(item);
            } else if (vID == R.id.lv_subject_middle) {// 帖子详情
                // The post detail screen takes a PostItemBean, so one is built here from the
                // subject row.
                PostItemBean postItemBean = new PostItemBean(item);
                showForumPostDetail(postItemBean);
            } else if (vID == R.id.lv_subject_addPic) {// 点击话题列表的图片
                // The photo viewer gets a one-element list holding item.pics and opens at index 0.
                ArrayList<String> images = new ArrayList<String>();
                images.add(item.pics);
                Intent intent = new Intent();
                intent.putStringArrayListExtra("IMAGE_PATH_LIST", images);
                intent.putExtra("IMAGE_PATH_INDEX", 0);
                intent.setClass(mContext, PhotoViewViewPagerActivity.class);
                mContext.startActivity(intent);
            }
        }
    };

    /**
     * 跳转到话题详情
     */
    private void showForumDetail(SubjectResultBean item) {
        // The chosen row is attached to the intent with BaseUtil.serializablePut before the detail
        // screen is started.
        Intent intent = CommonIntentFactory.getForumDetailActivity(mContext);
        BaseUtil.serializablePut(intent, item);
        startActivity(intent);
    }

    /**
     * 跳转到帖子详情
     */
    private void showForumPostDetail(PostItemBean item) {
        Intent intent = CommonIntentFactory.getForumPostDetailActivity(mContext);
        BaseUtil.serializablePut(intent, item);
        startActivity(intent);
    }

    /**
     * 点赞
     */
    private void doHttpPraisePost(final SubjectResultBean item) {
        // 帖子ID
        String postId = item.postId;
        String userId = app.getUserID();
        String userType = new StringBuilder(String.valueOf(app.getUserType())).toString();
        // 点赞
        YktHttp.forumPraisePost(postId, userId, userType).doHttp(CommonResult.class, new JsonHttpHandler() {
            @Override
            public void httpCallBack(Object resultObject, String resultString, int status) {
                CommonResult result = (CommonResult) resultObject;
                if (result != null && result.ret == 1) {
                    // On success the row is updated locally, for example praises 4 becomes 5,
                    // without reloading the list. A null or failed result changes nothing. item is
                    // the object captured at click time, so if a refresh refilled forumList before
                    // the reply came back, the update lands on an object the list no longer holds.
                    item.isPraise = 1;
                    item.praises++;
                    healthForumAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
