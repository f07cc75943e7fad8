/*
 * Shows one forum post with its subject, a paged list of comments and a comment bar, and runs the
 * post's actions: praise, collect, share, report, follow the subject, delete the post, and
 * comment, reply to or delete comments. The post comes either whole from the launch bundle or is
 * fetched by id, and the comment list is only requested once mPostItemBean holds a postId.
 * Comments are paged by the id of the last loaded comment into commentData, which the adapter
 * reads directly. Replies are tracked in mCommentEvent: when it holds a reply target, doHttpReplay
 * uses the reply endpoint, and otherwise it posts a top-level comment. The picture for either
 * comes from the shared UpImgHelper and is uploaded before the comment is sent. Every exit goes
 * through finish, which posts the current bean on EventBus.
 */
package com.torrerix.ui.forum;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import base.library.baseioc.annotation.util.InjectUtil;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.ListUtils;
import base.library.basetools.SpanStringUtil;
import base.library.basetools.StringUtils;
import base.view.dialog.BaseDialogClickListener;
import base.view.dialog.BaseDialogUserConfig;
import base.view.dialog.BasePopupWindowUserConfig;
import base.view.menutopview.MenuTopListener;
import base.view.upimg.TakeAndGetPictureDialog;
import base.view.upimg.UpImgHelper;
import base.view.xlistview.XListView;

import baseconfig.tools.ToastUtil;

import com.squareup.picasso.Picasso;
import com.torrerix.AppUtil;
import com.torrerix.CommonApplication;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.eventbus.AddCommentEvent;
import com.torrerix.common.forum.GetPostCommentResult;
import com.torrerix.common.forum.GetPostInfoResult;
import com.torrerix.common.forum.PostCommentResultBean;
import com.torrerix.common.forum.PostItemBean;
import com.torrerix.common.forum.SubjectResultBean;
import com.torrerix.common.resigter.DoctorLoginResultBean;
import com.torrerix.common.resigter.LoginResidentBean;
import com.torrerix.dialog.Common_Dialog_Submit;
import com.torrerix.library.R;
import com.torrerix.library.umeng.UmengShare;
import com.torrerix.ui.PhotoViewViewPagerActivity;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;
import config.upyuntools.UpYunResult;
import config.upyuntools.UpYunTool;
import config.upyuntools.UpyunFileListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 帖子详情
 */
public class ForumPostDetailActivity extends BaseAppActivity implements MenuTopListener,
		XListView.IXListViewListener {
	/**
	 * Holder for the list and comment-bar widgets, looked up once in onCreate.
	 */
	Views views;
	/**
	 * Header row with the post and subject details. It is created and added to the list only once,
	 * and later calls to addPostDetailHeader only refill it.
	 */
	private View headerView;
	/**
	 * The post on screen, taken from the launch bundle or from the detail request. Most handlers
	 * dereference it without a null check, so they expect it to be set first.
	 */
	private PostItemBean mPostItemBean;
	/**
	 * Backing list shared with postCommentListAdapter. The row tags and item ids used by the click
	 * handlers index into this same instance, so it is cleared or appended in place and never
	 * replaced.
	 */
	private final ArrayList<PostCommentResultBean> commentData = new ArrayList<PostCommentResultBean>();
	private PostCommentListAdapter postCommentListAdapter;
	
	/**
	 * Praise icon and count, bound in addPostDetailHeader and redrawn by setPostPraiseStatus.
	 */
	private ImageView lv_subject_zan_icon;
	private TextView lv_subject_zan_item;
	
	/**
	 * Local path of the picture picked for the next comment. doSendMsg sets it and doUpYunImage
	 * uploads it.
	 */
	private String picUrl;
	/**
	 * Pending reply. While it holds a non-empty rcommentId, doHttpReplay sends a reply to that
	 * comment with its words instead of a top-level comment. It is cleared after either kind of
	 * send succeeds.
	 */
	private AddCommentEvent mCommentEvent;

	CommonApplication app = CommonApplication.getApplication_2();
	/**
	 * Must match the "20" sent in doHttpGetPostComment, because a page shorter than this is read
	 * as the end of the list.
	 */
	private final int pagesize = 20;

	/**
	 * Nickname popup and its input field, set each time alertDialogNickname opens the popup.
	 */
	private PopupWindow popupWindow;
	private EditText nickNameEt;
	/**
	 * Background and action of this button follow isNotice, which mirrors mPostItemBean.isNotice.
	 */
	private TextView noticeBtn;// 关注按钮
	private boolean isNotice = false;
	/**
	 * True when a picture is picked from the comment bar. False when it is picked for a reply, so
	 * that onActivityResult reopens the reply dialog instead of showing the bar preview.
	 */
	private boolean isComment = true;
	
	
	/**
	 * Comment that CommentAndDeleteDialog was last opened for, read by baseDialogClickListener
	 * when reply or delete is chosen.
	 */
	private PostCommentResultBean deleteResult;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The photo delete button uses this same call before refreshing the preview, so it is how
		// this screen drops any picture still pending in the shared helper.
		UpImgHelper.getInstance().initalize(mContext, 1, 800);
		setInitContentView(R.layout.forumpost_layout);
		views = new Views();
		views.myXListView = (XListView) findViewById(R.id.myXListView);
		views.myXListView.setOnItemClickListener(myOnItemClickListener);
		views.takePicBtn = (ImageView) findViewById(R.id.takePicBtn);
		views.takePicBtn.setOnClickListener(myOnClickListener);
		views.commentET = (EditText) findViewById(R.id.commentET);
		views.sendBtn = (TextView) findViewById(R.id.sendBtn);
		views.sendBtn.setOnClickListener(myOnClickListener);

		views.photoView = findViewById(R.id.photoView);
		views.addPhoto = (ImageView) findViewById(R.id.addPhoto);
		views.photoDelBtn = (ImageView) findViewById(R.id.photoDelBtn);
		views.photoDelBtn.setOnClickListener(myOnClickListener);

		// Subscribes onEventMainThread to AddCommentEvent; onDestroy removes the subscription.
		EventBus.getDefault().register(this);

		mymenutop.setCenterText("话题详情");
		mymenutop.setRightImage(R.drawable.operatemenu_list_white);
		// Passing a PostItemBean lets the comments load at once. Passing only an id under
		// "tag_text" fetches the post first and loads the comments from that callback, because
		// doHttpGetPostComment reads mPostItemBean.postId.
		mPostItemBean = BaseUtil.serializableGet(mBundle, PostItemBean.class);
		// Runs even when the bean is null, so the header is added here, before setAdapter below.
		// After the detail request returns, later calls only fill it in.
		setUIByPostDetail();
		if (mPostItemBean != null) {
			doHttpGetPostComment("");
		}else {
			String mPostId = mBundle.getString("tag_text");
			doHttpGetPostDetail(mPostId);
		}
		// Row widgets get listOnClickListener and carry their position in commentData as their
		// tag.
		postCommentListAdapter = new PostCommentListAdapter(app, commentData,
				listOnClickListener);
		views.myXListView.setAdapter(postCommentListAdapter);
		views.myXListView.setPullLoadEnable(true);
		views.myXListView.setPullRefreshEnable(true);
		views.myXListView.setXListViewListener(this);
	}
	private void setUIByPostDetail(){  
		addPostDetailHeader();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	/**
	 * 根据postId获取帖子详情，并刷新界面
	 * @param postId
	 */
	private void doHttpGetPostDetail(final String postId) {
		showLoading();
		YktHttp.forumGetPostInfo(postId,
								app.getUserID(),
								app.getUserType() + "",
								"1")
				.doHttp(GetPostInfoResult.class,
						new JsonHttpHandler() {
					@Override
					public void httpCallBack(Object resultObject,
							String resultString, int status) {
						dismissLoading();
						GetPostInfoResult result = ((GetPostInfoResult) resultObject);
						if (null != result && result.ret == 1) {
							mPostItemBean = result.result;
							// The id is copied in from the request argument, because every later
							// request reads it from the bean.
							mPostItemBean.postId = postId;
							resetData(result.subjectInfo);
							setUIByPostDetail();
							doHttpGetPostComment("");
						} else {
							ToastUtil.makeShortToast(mContext, "获取帖子信息失败");
							finish();
						}
					}
				});
	}
	@Override
	public void finish() {
		ForumPostChangeEvent event = new ForumPostChangeEvent();
		event.postItemBean = mPostItemBean;
		event.type = ForumPostChangeEvent.TYPE_ChangePost;
		EventBus.getDefault().post(event);
		super.finish();
	}

	@Override
	public void onMenuTopClick(View v, int i) {
		// The left button closes the screen. The right one opens the operations menu, where
		// collect and report need a logged-in user and share does not.
		if (i == R.id.menutop_left) {
			finish();
		} else if (i == R.id.menutop_right) {
			MenuOperatePopupWindows popupWindows = new MenuOperatePopupWindows(
					mContext, new BaseDialogClickListener() {

						@Override
						public void onDialogItemClick(View v, Object tag) {
							int i = v.getId();
							if (i == R.id.MenuItem01) {
								if(app.isUserLogin(mContext)){
									// isCollect 0 means the post is not collected yet. The
									// callbacks flip the flag, so the next menu opening shows the
									// other action.
									if (mPostItemBean.isCollect == 0) {
										doHttpAddCollect();
									} else {
										doHttpDelCollect();
									}
								}
							} else if (i == R.id.MenuItem02) {
								UmengShare.openShareAction(
										ForumPostDetailActivity.this,
										mPostItemBean.title,
										mPostItemBean.picUrl,
										mPostItemBean.words, null);
							} else if (i == R.id.MenuItem03) {
								if(app.isUserLogin(mContext)){
									// The four report options map in order to type codes "0" to
									// "3" for doHttpReportPost.
									ForumPostReportDialog reportDialog = new ForumPostReportDialog(
											ForumPostDetailActivity.this.mContext, new BaseDialogClickListener(){
		
												@Override
												public void onDialogItemClick(View v, Object t) {
													int i = v.getId();
													if (i == R.id.postReport01) {
														doHttpReportPost("0");
													} else if (i == R.id.postReport02) {
														doHttpReportPost("1");
													} else if (i == R.id.postReport03) {
														doHttpReportPost("2");
													} else if (i == R.id.postReport04) {
														doHttpReportPost("3");
													}
												}
									});
									reportDialog.show();
								}
							}
						}
					});
			// The label is chosen each time the menu opens, from the same flag the MenuItem01
			// handler tests.
			if (mPostItemBean.isCollect == 0) {
				popupWindows.setText(R.id.MenuItem01_Text, "收藏");
			} else {
				popupWindows.setText(R.id.MenuItem01_Text, "取消收藏");
			}
			popupWindows.showAsDropDown(mymenutop.getViewRight(), 0, 0);
		}

	}

	/**
	 * Drop-down menu inflated from operate_menu_post_lay, sized to wrap its content. The public
	 * constructor routes the three menu items to the listener.
	 */
	class MenuOperatePopupWindows extends BasePopupWindowUserConfig {

		public MenuOperatePopupWindows(Context mContext,
				BaseDialogClickListener listener) {
			super(mContext, R.layout.operate_menu_post_lay, listener);
			popContext = mContext;
			setListener(R.id.MenuItem01);
			setListener(R.id.MenuItem02);
			setListener(R.id.MenuItem03);
		}

		private MenuOperatePopupWindows(Context mContext, int layoutId,
				BaseDialogClickListener listener) {
			super(mContext, layoutId, listener);
		}

		@Override
		public int getLayoutParam_Width() {
			return LinearLayout.LayoutParams.WRAP_CONTENT;
		}

		@Override
		public int getLayoutParam_Height() {
			return LinearLayout.LayoutParams.WRAP_CONTENT;
		}

	}

	@Override
	public void onRefresh() {
		// An empty lastId requests the first page, and doHttpGetPostComment then replaces the list
		// instead of appending.
		doHttpGetPostComment("");
	}

	@Override
	public void onLoadMore() {
		// The last loaded comment's id is the cursor: with 20 comments loaded, the id at index 19
		// is sent. An empty list falls back to the first page. Sending and deleting also call this
		// to fetch what follows the kept comments.
		if (commentData != null && commentData.size() > 0) {
			int index = commentData.size() - 1;
			String lastId = commentData.get(index).commentId;
			doHttpGetPostComment(lastId);
		} else {
			doHttpGetPostComment("");
		}
	}

	/**
	 * Handles the comment bar and the header widgets. The header views are wired to it in
	 * addPostDetailHeader.
	 */
	private final View.OnClickListener myOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int vID = v.getId();
			if (vID == R.id.sendBtn) {// 评论
				// Sending needs a login and non-empty text. Without a stored nickname, the
				// nickname popup opens instead, and the send resumes from doHttpModifyResidentInfo
				// once the nickname is saved.
				if(app.isUserLogin(mContext)){
					String content = views.commentET.getText().toString();
					if (TextUtils.isEmpty(content)) {
						ToastUtil.makeFailToastThr(mContext, "请输入评论内容");
					} else {
						if(TextUtils.isEmpty(app.getNickName())){//没有昵称
							alertDialogNickname();
						}else{
							doSendMsg();
						}
					}
				}
			} else if (vID == R.id.noticeBtn) {// 关注
				if (isNotice) {
					doHttpCancelSubject(mPostItemBean.subjectId, app.getUserID());
				} else {
					doHttpNoticeSubject(mPostItemBean.subjectId, app.getUserID());
				}
			} else if (vID == R.id.takePicBtn) {// 评论上方发图
				// Marks the picture as meant for the comment bar, so onActivityResult shows it in
				// the preview.
				isComment = true;
				TakeAndGetPictureDialog takeAndGetPictureDialog = new TakeAndGetPictureDialog(
						mContext);
				takeAndGetPictureDialog.show();
			} else if (vID == R.id.photoDelBtn) {// 删除评论图片
				UpImgHelper.getInstance().initalize(mContext, 1, 800);
				setAddPhotoStatus();
			}else if(vID == R.id.lv_subject_zan_icon){//帖子点赞
				// isPraise 0 means not praised yet, so a tap praises; otherwise the tap cancels
				// the praise.
				if(mPostItemBean.isPraise == 0){
					doHttpPraisePost();
				}else{
					doHttpCancelPraisePost();
				}
			}else if(vID == R.id.forum_delete_post){//删帖
				showDeletePostDialog();
			} else if (vID == R.id.forum_postImg) {
				// The viewer gets a one-element list holding the post picture, opened at index 0.
				ArrayList<String> images = new ArrayList<String>();
				images.add(mPostItemBean.pics);
				Intent intent = new Intent();
				intent.putStringArrayListExtra("IMAGE_PATH_LIST",
						images);
				intent.putExtra("IMAGE_PATH_INDEX", 0);
				intent.setClass(mContext, PhotoViewViewPagerActivity.class);
				mContext.startActivity(intent);
			}
		}

	};
	/**
	 * For comment rows. v.getTag() must hold the Integer row position, which is used as an index
	 * into commentData.
	 */
	private final View.OnClickListener listOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int vID = v.getId();
			int index = (Integer) v.getTag();
			PostCommentResultBean item = commentData.get(index);
			if (vID == R.id.commentImg) {
				// The viewer opens only when the large-image url derived from the row's picUrl
				// passes isAvailablePicassoUrl.
				String largeUrl = AppUtil.parseLargeImageUrl(item.picUrl);
				if(StringUtils.isAvailablePicassoUrl(largeUrl)){
					ArrayList<String> images = new ArrayList<String>();
					images.add(AppUtil.parseLargeImageUrl(item.picUrl));// 大图url
					Intent intent = new Intent();
					intent.putStringArrayListExtra(
							"IMAGE_PATH_LIST", images);
					intent.putExtra("IMAGE_PATH_INDEX", 0);
					intent.setClass(mContext, PhotoViewViewPagerActivity.class);
					mContext.startActivity(intent);
				}
			}else if(vID == R.id.forum_postImg){
				ArrayList<String> images = new ArrayList<String>();
				images.add(mPostItemBean.pics);
				Intent intent = new Intent();
				intent.putStringArrayListExtra("IMAGE_PATH_LIST", images);
				intent.putExtra("IMAGE_PATH_INDEX", 0);
				intent.setClass(mContext, PhotoViewViewPagerActivity.class);
				mContext.startActivity(intent);
			}
		}

	};
	
	private final AdapterView.OnItemClickListener myOnItemClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// HeaderViewListAdapter reports id -1 for header and footer rows, so taps on the post
			// header are skipped. The id of any other row is used directly as an index into
			// commentData, so the adapter's item ids have to be positions.
			if (id != -1) {
				int ids = (int) id;
				CommentAndDeleteDialog comentAndDeleteDialog = new CommentAndDeleteDialog(ForumPostDetailActivity.this.mContext,
						commentData.get(ids));
				comentAndDeleteDialog.show();
			}
		}
	};

/**
 * Bottom dialog for one comment. On the user's own comment it shows only delete; on anyone else's,
 * only reply. It stores the comment in deleteResult, and the cancel button just closes the dialog.
 */
class CommentAndDeleteDialog extends BaseDialogUserConfig {
	
	public CommentAndDeleteDialog(Context mContext,	PostCommentResultBean postCommentResult) {
		super(mContext, R.layout.comment_popupwindows,
				R.style.dialogStyle_floating_bgdark);
		setDialogLayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		setGravity(Gravity.BOTTOM);
		setBaseDialogClick(baseDialogClickListener);
		
		Button comment_popupwindows_comment = (Button) findViewById(R.id.comment_popupwindows_comment);//评论
		Button comment_popupwindows_delete = (Button) findViewById(R.id.comment_popupwindows_delete);//删除
		if(app.getUserID().equals(postCommentResult.userId)){
			comment_popupwindows_comment.setVisibility(View.GONE);
			comment_popupwindows_delete.setVisibility(View.VISIBLE);
		}else{
			comment_popupwindows_comment.setVisibility(View.VISIBLE);
			comment_popupwindows_delete.setVisibility(View.GONE);
		}
		deleteResult = postCommentResult;
		setListener(R.id.comment_popupwindows_comment);
		setListener(R.id.comment_popupwindows_delete);
		setListenerCancle(R.id.comment_popupwindows_cancel);
	}
	
}
/**
 * Reply sets isComment to false, so a picture picked while replying reopens the reply dialog.
 * Delete asks for confirmation first.
 */
private final BaseDialogClickListener baseDialogClickListener = new BaseDialogClickListener() {
	
	@Override
	public void onDialogItemClick(View v, Object tagSub) {
		int vID = v.getId();
		if(vID == R.id.comment_popupwindows_comment){
			isComment = false;
			showAddCommentDialog(deleteResult.commentId,deleteResult.nickname);
		}else if(vID == R.id.comment_popupwindows_delete){
			showDeleteCommentDialog(deleteResult);
		}
	}
};

	/**
	 * 加载帖子评论列表
	 * @param lastId
	 *            lastId=""首页 lastId!=""为最后一条pid
	 */
	private void doHttpGetPostComment(final String lastId) {
		showLoading();
		// Reads postId from the bean, so this must not run until mPostItemBean is set.
		final String postId = mPostItemBean.postId;
		final String userId = app.getUserID();
		final String userType = app.getUserType() + "";
		YktHttp.forumGetCommentList(postId, userId, userType, lastId, "20")
				.doHttp(GetPostCommentResult.class,
						new JsonHttpHandler() {
					@Override
					public void httpCallBack(Object resultObject,
							String resultString, int status) {
						GetPostCommentResult result = ((GetPostCommentResult) resultObject);
						dismissLoading();
						if (null != result && result.ret == 1) {
							if (TextUtils.isEmpty(lastId)) {
								commentData.clear();
								if (result.commentList != null	&& result.commentList.size() > 0) {
									commentData.addAll(result.commentList);
								}
							} else {
								if (result.commentList != null	&& result.commentList.size() > 0) {
									commentData.addAll(result.commentList);
								}
							}
						}
						// A page shorter than pagesize is taken as the last one and turns off
						// load-more. With pagesize 20, a page of 20 keeps loading on and a page of
						// 19 turns it off. A failed request leaves loading on so the user can
						// retry.
						if (null != result && result.ret == 1	&& ListUtils.getSize(result.commentList) < pagesize) {
							views.myXListView.setCanLoading(false);
						} else {
							views.myXListView.setCanLoading(true);
						}
						views.myXListView.stopRefreshAndLoading();
						postCommentListAdapter.notifyDataSetChanged();
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UpImgHelper.getInstance().onUpImgActivityResult(mContext, requestCode,	resultCode, data);
		if (requestCode == 202 ||requestCode == 201) {
			if(isComment){
				setAddPhotoStatus();
			}else{
				// The empty nickname does no harm. rcommentId equals the stored one, so
				// showAddCommentDialog keeps the stored nickname and draft words.
				showAddCommentDialog(mCommentEvent.rcommentId,"");
			}
		}
	}

	/**
	 * 上传评论图片后提交评论
	 */
	private void doUpYunImage() {
		if (!TextUtils.isEmpty(picUrl)) {
			showLoading();
			new UpYunTool(mContext, picUrl, new UpyunFileListener() {
				@Override
				public void onUpyunFileBack(UpYunResult result) {
					if (result.isTrueUpYun) {
						doHttpReplay(result.thumbUrl);
					}
					dismissLoading();
				}
			}).doUpyunImage();
		}
	}

	/**
	 * 回复帖子
	 * @param upYunPicUrl
	 */
	private void doHttpReplay(String upYunPicUrl) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String postId = mPostItemBean.postId;
		String userId = app.getUserID();
		String userType = app.getUserType() + "";
		String nickname = app.getNickName();
		String userPics = app.getUserHeadUrl();
		String words ;
		if(mCommentEvent != null && !TextUtils.isEmpty(mCommentEvent.rcommentId)){
			words = mCommentEvent.words;
		}else{
			words = views.commentET.getText().toString();
		}
		
		// This local shadows the field: the field is the local file path, while this is the
		// uploaded url or empty.
		String picUrl = "";
		String picTip = "";
		if (!TextUtils.isEmpty(upYunPicUrl)) {
			picUrl = upYunPicUrl;
			picTip = "260,260";
		}
		String sounds = "";
		String soundsLen = "";
		String longitude = "";
		String latitude = "";
		String position = "";
		hashMap.put("postId", postId);
		hashMap.put("userId", userId);
		hashMap.put("userType", userType);
		hashMap.put("nickname", nickname);
		hashMap.put("userPics", userPics);
		hashMap.put("words", words);
		hashMap.put("picUrl", picUrl);
		hashMap.put("picTip", picTip);
		hashMap.put("sounds", sounds);
		hashMap.put("soundsLen", soundsLen);
		hashMap.put("longitude", longitude);
		hashMap.put("latitude", latitude);
		hashMap.put("position", position);
		if(mCommentEvent != null && !TextUtils.isEmpty(mCommentEvent.rcommentId)){
			hashMap.put("rcommentId", mCommentEvent.rcommentId);
			YktHttp.forumRevertShare(hashMap).doHttp(CommonResult.class, new JsonHttpHandler() {
				@Override
				public void httpCallBack(Object resultObject,String resultString, int status) {
					CommonResult result = ((CommonResult) resultObject);
					if (null != result && result.ret == 1) {
						// The count is raised locally, so the bean carried by finish's event
						// reflects the new reply without a refetch.
						mPostItemBean.comments = mPostItemBean.comments + 1;
						UpImgHelper.getInstance().initalize(mContext, 1, 800);
						// Fetches the page after the last loaded comment, extending the list
						// instead of rebuilding it. Clearing mCommentEvent makes the next send a
						// top-level comment.
						onLoadMore();
						mCommentEvent = null;
						ToastUtil.makeShortToast(mContext, "回复帖子成功");
					}else {
						ToastUtil.makeShortToast(mContext, "回复帖子失败");
					}
				}
			});
		}else{
			YktHttp.forumCommentPost(hashMap).doHttp(CommonResult.class, new JsonHttpHandler() {
				@Override
				public void httpCallBack(Object resultObject,String resultString, int status) {
					CommonResult result = ((CommonResult) resultObject);
					if (null != result && result.ret == 1) {
						// Only the top-level path clears the comment bar text and its picture
						// preview.
						views.commentET.setText("");
						UpImgHelper.getInstance().initalize(mContext, 1, 800);
						setAddPhotoStatus();
						mPostItemBean.comments = mPostItemBean.comments + 1;
						onLoadMore();
						mCommentEvent = null;
						ToastUtil.makeShortToast(mContext, "评论成功");
					} else {
						ToastUtil.makeShortToast(mContext, "评论失败");
					}
				}
			});
		}
	}
	
	private void doSendMsg(){
		// Only the first picture chosen in the upload helper is used; with none the comment goes
		// without a picture.
		picUrl = null;
		if (UpImgHelper.getInstance().drr != null  && UpImgHelper.getInstance().drr.size() > 0) {
			String path = UpImgHelper.getInstance().drr.get(0);
			picUrl = UpImgHelper.getInstance().getImagePath(path);
		}
		if (TextUtils.isEmpty(picUrl)) {
			doHttpReplay("");
		} else {
			doUpYunImage();
		}
	}

	/**
	 * Keeps one pending reply. The first call creates it. A call for a different comment resets
	 * the picture and replaces the target and nickname, and clears words so a draft written for
	 * another comment is not carried over. A call for the same comment keeps both the draft and
	 * the picture.
	 */
	private void showAddCommentDialog(String commentId,String nickname){
		if(mCommentEvent == null){
			UpImgHelper.getInstance().initalize(mContext, 1, 800);
			mCommentEvent = new AddCommentEvent();
			mCommentEvent.rcommentId = commentId;
			mCommentEvent.nickname = nickname;
		}else if(!commentId.equals(mCommentEvent.rcommentId)){
			UpImgHelper.getInstance().initalize(mContext, 1, 800);
			mCommentEvent.rcommentId = commentId;
			mCommentEvent.nickname = nickname;
			mCommentEvent.words = null;
		}
		AddCommentDialog dialog = new AddCommentDialog();
		Bundle data = new Bundle();
		// The pending reply goes to the dialog serialized in its arguments, and the dialog is
		// tagged with its bean key.
		BaseUtil.serializablePut(data, mCommentEvent);
		dialog.setArguments(data);
		dialog.show(mFManager,InjectUtil.getBeanKey(AddCommentDialog.class));
	}
	
	/**
	 * 显示删除评论对话框
	 */
	private void showDeleteCommentDialog(final PostCommentResultBean item) {
		Common_Dialog_Submit dialog_Delete = new Common_Dialog_Submit(mContext, new BaseDialogClickListener() {
			@Override
			public void onDialogItemClick(View v, Object tag) {
				int vID = v.getId();
				if (vID == R.id.dialog_submit) {
					doHttpDeleteComment(item);
				}
			}
		});
		dialog_Delete.setDialogTitle("是否删除评论内容？");
		dialog_Delete.show();
	}

	/**
	 * 显示删除帖子对话框
	 */
	private void showDeletePostDialog() {
		Common_Dialog_Submit dialog_Delete = new Common_Dialog_Submit(mContext, new BaseDialogClickListener() {
			@Override
			public void onDialogItemClick(View v, Object tag) {
				int vID = v.getId();
				if (vID == R.id.dialog_submit) {
					doHttpDelPost();
				}
			}
		});
		dialog_Delete.setDialogTitle("是否删除话题？");
		dialog_Delete.show();
	}

	/**
	 * 注：影响了Adapter中的View显示
	 * @param deleteCommentItem
	 */
	private void doHttpDeleteComment(final PostCommentResultBean deleteCommentItem) {
		String postId = mPostItemBean.postId;
		String commentId = deleteCommentItem.commentId;
		String userId = app.getUserID();
		String userType = app.getUserType() + "";
		YktHttp.forumDeleteComment(postId, commentId, userId, userType)
		.doHttp(CommonResult.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject,String resultString,int status) {
				CommonResult result = ((CommonResult) resultObject);
				if (null != result && result.ret == 1) {	
					int index = commentData.indexOf(deleteCommentItem);
					// Index 0 and -1 (not found) both clear the whole list. That leaves the loop
					// with nothing to remove, and onLoadMore then requests the first page.
					if(index <= 0){
						commentData.clear();
					}
					
					// 删除该评论及其之后的评论，随后重新加载
					int listSize = ListUtils.getSize(commentData);
					for(int i=listSize-1;i>=Math.max(index, 0);i--){
						commentData.remove(i);
					}
					mPostItemBean.comments = mPostItemBean.comments - 1;
					// The comment count is kept from going below zero.
					if(mPostItemBean.comments < 0){
						mPostItemBean.comments = 0;
					}
					postCommentListAdapter.notifyDataSetChanged();
					//删除后重新刷新
					onLoadMore();
				}
			}
		});
	}
	
	/**
	 * 帖子点赞
	 */
	private void doHttpPraisePost(){
		// Only sent while not yet praised. On success the flag, the count and the icon are updated
		// together.
		if(mPostItemBean.isPraise == 0){
			String postId = mPostItemBean.postId;
			String userId = app.getUserID();
			String userType = app.getUserType() + "";
			YktHttp.forumPraisePost(postId, userId, userType)
			.doHttp(CommonResult.class, new JsonHttpHandler() {
				@Override
				public void httpCallBack(Object resultObject,String resultString,int status) {
					CommonResult result = ((CommonResult) resultObject);
					if (null != result && result.ret == 1) {
						mPostItemBean.isPraise = 1;
						mPostItemBean.praises = mPostItemBean.praises + 1;
						setPostPraiseStatus();
					}
				}
			});
		}else{
			ToastUtil.makeShortToast(mContext, "已经赞过该帖子了！");
		}
	}
	/**
	 * 取消帖子点赞
	 */
	private void doHttpCancelPraisePost(){
		// Only sent while praised. On success the flag is reset and the count is lowered by one.
		if (mPostItemBean.isPraise == 1) {
		String postId = mPostItemBean.postId;
		String userId = app.getUserID();
		String userType = app.getUserType() + "";
		YktHttp.forumCancelPraisePost(postId, userId, userType)
		.doHttp(CommonResult.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject,String resultString,int status) {
				CommonResult result = ((CommonResult) resultObject);
				if (null != result && result.ret == 1) {
					mPostItemBean.isPraise = 0;
					mPostItemBean.praises = mPostItemBean.praises - 1;
					setPostPraiseStatus();
				}
			}
		});
		}else{
			ToastUtil.makeShortToast(mContext, "已经赞过该帖子了！");
		}
	}
	/**
	 * 删除帖子
	 */
	private void doHttpDelPost(){
		String postId = mPostItemBean.postId;
		String userId = app.getUserID();
		String userType = app.getUserType()+"";
		YktHttp.forumDeletePost(postId, userId, userType)
		.doHttp(CommonResult.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject,String resultString,int status) {
				CommonResult result = ((CommonResult) resultObject);
				// Tells listeners that a post was removed, then closes the screen. A failed delete
				// leaves the screen open with no message.
				if (null != result && result.ret == 1) {
					ToastUtil.makeShortToast(mContext, "话题删除成功");
					ForumPostChangeEvent event = new ForumPostChangeEvent();
					event.type = ForumPostChangeEvent.TYPE_ReleasePost;
					EventBus.getDefault().post(event);
					finish();
				}
			}
		});
	}
	
	/**
	 * 收藏帖子
	 */
	private void doHttpAddCollect(){
		String postId = mPostItemBean.postId;
		String userId = app.getUserID();
		String userType = app.getUserType() + "";
		YktHttp.forumAddCollect(postId, userId, userType)
		.doHttp(CommonResult.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject,String resultString,int status){
				CommonResult result = ((CommonResult) resultObject);
				if (null != result && result.ret == 1) {
					// Flipping isCollect changes the next menu label and which request MenuItem01
					// sends.
					mPostItemBean.isCollect =1;
					ToastUtil.makeShortToast(mContext, "收藏成功");
				} else {
					ToastUtil.makeShortToast(mContext, "收藏失败");
				}
			}
		});
	}
	/**
	 * 取消收藏帖子
	 */
	private void doHttpDelCollect(){
		String postId = mPostItemBean.postId;
		String userId = app.getUserID();
		String userType = app.getUserType() + "";
		YktHttp.forumDeleteCollect(postId, userId, userType)
		.doHttp(CommonResult.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject,String resultString,int status){
				CommonResult result = ((CommonResult) resultObject);
				if (null != result && result.ret == 1) {
					mPostItemBean.isCollect =0;
					ToastUtil.makeShortToast(mContext, "取消收藏成功");
				} else {
					ToastUtil.makeShortToast(mContext, "取消收藏失败");
				}
			}
		});
	}
	/**
	 * 帖子举报
	 * @param type
	 */
	private void doHttpReportPost(String type){
		String postId = mPostItemBean.postId;
		String userId = app.getUserID();
		String userType = app.getUserType() + "";
		// type is one of the codes "0" to "3" chosen in the report dialog.
		YktHttp.forumInformantPost(postId, userId, userType, type)
		.doHttp(CommonResult.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject,String resultString,int status){
				CommonResult result = ((CommonResult) resultObject);
				if (null != result && result.ret == 1) {
					ToastUtil.makeShortToast(mContext, "举报成功");
				} else {
					ToastUtil.makeShortToast(mContext, "举报失败");
				}
			}
		});
	}
	
	/**
	 * 关注
	 * @param subjectId
	 * @param userId
	 */
	private void doHttpNoticeSubject(String subjectId, String userId) {
		showLoading();
		// The bean flag, the button background and isNotice change only if the header button
		// exists. Loading is dismissed whatever the result.
		YktHttp.forumNoticeSubject(subjectId, userId, "0").doHttp(
				CommonResult.class, new JsonHttpHandler() {

					@Override
					public void httpCallBack(Object resultObject,
							String resultString, int status) {
						CommonResult result = (CommonResult) resultObject;
						if (null != result && result.ret == 1) {
							if (noticeBtn != null) {
								mPostItemBean.isNotice = 1;
								noticeBtn.setBackgroundResource(R.drawable.btn_gray);
								isNotice = true;
							}
						}
						dismissLoading();
					}
				});
	}

	/**
	 * 取消关注
	 * @param subjectId
	 * @param userId
	 */
	private void doHttpCancelSubject(String subjectId, String userId) {
		showLoading();
		// Mirror of doHttpNoticeSubject: resets the flag and isNotice and restores the normal
		// button background.
		YktHttp.forumCancelNoticeSubject(subjectId, userId, "0").doHttp(
				CommonResult.class, new JsonHttpHandler() {

					@Override
					public void httpCallBack(Object resultObject,
							String resultString, int status) {
						CommonResult result = (CommonResult) resultObject;
						if (null != result && result.ret == 1) {
							if (noticeBtn != null) {
								mPostItemBean.isNotice = 0;
								noticeBtn.setBackgroundResource(R.drawable.btn_normal_minicorner);
								isNotice = false;
							}
						}
						dismissLoading();
					}
				});
	}

	/**
	 * 显示或隐藏待上传的评论图片
	 */
	private void setAddPhotoStatus() {
		// Previews the first picture held by the helper in addPhoto and shows the preview row;
		// with no picture, the row is hidden.
		if (UpImgHelper.getInstance().drr != null && UpImgHelper.getInstance().drr.size() > 0) {
			String path = UpImgHelper.getInstance().drr.get(0);
			String imagePath = UpImgHelper.getInstance().getImagePath(path);
			Picasso.with(mContext).load(StringUtils.getPicassoUrl(imagePath)).into(views.addPhoto);
			views.photoView.setVisibility(View.VISIBLE);
		} else {
			views.photoView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Stores the event as the pending reply. With isTakePhoto set, the picture picker opens, and
	 * onActivityResult later reopens the reply dialog because isComment was cleared. Otherwise
	 * doSendMsg sends the reply, since the event carries its rcommentId.
	 */
	public void onEventMainThread(AddCommentEvent event) {
		mCommentEvent = event;
		if(event.isTakePhoto){
			TakeAndGetPictureDialog takeAndGetPictureDialog = new TakeAndGetPictureDialog(mContext);
			takeAndGetPictureDialog.show();
		}else{
			doSendMsg();
		}
	}
	
	/**
	 * 提示昵称对话框
	 */
	@SuppressLint("NewApi")
	private void alertDialogNickname() {
		FrameLayout mView = (FrameLayout) this.getLayoutInflater().inflate(
				R.layout.forum_post_detail_nickname_alert1, null);
		nickNameEt = (EditText) mView.findViewById(R.id.nickNameEt);
		Button cancelBt = (Button) mView.findViewById(R.id.cancelBt);
		Button submitBt = (Button) mView.findViewById(R.id.submitBt);
		cancelBt.setOnClickListener(myDialogOnClickListener);
		submitBt.setOnClickListener(myDialogOnClickListener);

		// The true argument makes the popup focusable, so its nickname field can take typing.
		popupWindow = new PopupWindow(mView,
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow
		.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow
		.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Dims the screen behind the popup. The dismiss listener restores alpha to 1, however the
		// popup is closed.
		lp.alpha = 0.7f;
		getWindow().setAttributes(lp);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
		popupWindow.showAtLocation(views.myXListView,
				Gravity.CENTER, 0, 0);
	}

	private final View.OnClickListener myDialogOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			final int vid = v.getId();
			if (vid == R.id.cancelBt) {
				popupWindow.dismiss();
			}
			// Submit with empty text keeps the popup open. With text, the popup closes while the
			// save request runs.
			if (vid == R.id.submitBt) {
				String editText = nickNameEt.getText().toString();
				if (!TextUtils.isEmpty(editText)) {
					doHttpModifyResidentInfo(editText);
					popupWindow.dismiss();
				}
			}
		}
	};

	/**
	 * 修改昵称，成功后发送评论
	 */
	private void doHttpModifyResidentInfo(final String modifynickname) {
		showLoading();
		if (AppUtil.getAppType(mContext) == 10) {
			YktHttp.residentModifyInfo(app.getUserID(), "nickname",modifynickname)
			.doHttp(CommonResult.class,new JsonHttpHandler() {
				@Override
				public void httpCallBack(Object resultObject,String resultString, int status) {
					CommonResult result = ((CommonResult) resultObject);
					dismissLoading();
					if (null != result && result.ret == 1) {
						resetUserInfo(modifynickname);
						doSendMsg();
					} else {
						ToastUtil.makeShortToast(mContext,"保存失败");
					}
				}
			});
		} else if (AppUtil.getAppType(mContext) == 11) {
			YktHttp.doctorModifyInfo(app.getUserID(),"nickname", modifynickname)
			.doHttp(CommonResult.class,new JsonHttpHandler() {
				@Override
				public void httpCallBack(Object resultObject,String resultString, int status) {
					CommonResult result = ((CommonResult) resultObject);
					dismissLoading();
					if (null != result && result.ret == 1) {
						resetUserInfo(modifynickname);
						doSendMsg();
					} else {
						ToastUtil.makeShortToast(mContext, "保存失败");
					}
				}
			});
		}
	}
	
	/**
	 * 重置会话中的UserInfo
	 * @param modifynickname
	 */
	private void resetUserInfo(final String modifynickname) {
		if (AppUtil.getAppType(mContext) == 10) {
			if (app.getLoginUser() != null) {
				LoginResidentBean residnent = (LoginResidentBean) app
						.getLoginUser();
				residnent.nickname = modifynickname;
				app.setBean(null, residnent);
			}
		} else if (AppUtil.getAppType(mContext) == 11) {
			if (app.getLoginUser() != null) {
				DoctorLoginResultBean doctor = (DoctorLoginResultBean) app.getLoginUser();
				doctor.nickname = modifynickname;
				app.setBean(null, doctor);
			}
		}
	}
	
	/**
	 * 用话题信息重置帖子内容
	 */
	private void resetData(SubjectResultBean subj) {
		mPostItemBean.intro = subj.intro;
		mPostItemBean.isNotice = subj.isNotice;
		mPostItemBean.picUrl = subj.picUrl;
		mPostItemBean.postNums = subj.postNums;
		mPostItemBean.subjectId = subj.subjectId;
		mPostItemBean.subjectName = subj.subjectName;
		mPostItemBean.userNums = subj.userNums;
	}
	/**
	 * 设置点赞图片及点赞数据
	 */
	private void setPostPraiseStatus(){
		if(mPostItemBean == null){
			lv_subject_zan_icon.setImageResource(R.drawable.jklt_praise_normal);
		}else{
			if(mPostItemBean.isPraise == 1){
				lv_subject_zan_icon.setImageResource(R.drawable.jklt_praise_select);
			}else{
				lv_subject_zan_icon.setImageResource(R.drawable.jklt_praise_normal);
			}
			lv_subject_zan_item.setText(mPostItemBean.praises+"");
		}
	}
	
	@SuppressLint("InflateParams")
	private void addPostDetailHeader(){
		if(headerView == null){
			headerView = LayoutInflater.from(mContext).inflate(R.layout.forumpost_header, null);
			views.myXListView.addHeaderView(headerView);
		}
		if (mPostItemBean != null) {
			TextView forum_user_name = (TextView) headerView.findViewById(R.id.forum_user_name);
			ImageView forum_user_photo = (ImageView) headerView.findViewById(R.id.forum_user_photo);
			TextView forum_publish_time = (TextView) headerView.findViewById(R.id.forum_publish_time);
			TextView forum_postContent = (TextView) headerView.findViewById(R.id.forum_postContent);
			TextView forum_postTitle = (TextView) headerView.findViewById(R.id.forum_postTitle);
			ImageView forum_postImg = (ImageView) headerView.findViewById(R.id.forum_postImg);
			
			lv_subject_zan_item = (TextView) headerView.findViewById(R.id.lv_subject_zan_item);
			TextView lv_subject_trans_item = (TextView) headerView.findViewById(R.id.lv_subject_trans_item);

			ImageView subjectLogo = (ImageView) headerView.findViewById(R.id.subjectLogo);
			TextView subjectName = (TextView) headerView.findViewById(R.id.subjectName);
			TextView subjectDes = (TextView) headerView.findViewById(R.id.subjectDes);
			noticeBtn = (TextView) headerView.findViewById(R.id.noticeBtn);
			noticeBtn.setOnClickListener(myOnClickListener);
			
			lv_subject_zan_icon = (ImageView) findViewById(R.id.lv_subject_zan_icon);
			lv_subject_zan_icon.setOnClickListener(myOnClickListener);
			TextView forum_delete_post = (TextView) findViewById(R.id.forum_delete_post);
			// The delete link shows only for the author of the post. INVISIBLE keeps its space in
			// the layout.
			if(app.getUserID().equals(mPostItemBean.userId)){
				forum_delete_post.setVisibility(View.VISIBLE);
			}else{
				forum_delete_post.setVisibility(View.INVISIBLE);
			}
			forum_delete_post.setOnClickListener(myOnClickListener);
			forum_user_name.setText(mPostItemBean.nickname);
			if(StringUtils.isAvailablePicassoUrl(mPostItemBean.userPics)){
				Picasso.with(mContext).load(StringUtils.getPicassoUrl(mPostItemBean.userPics))
				.error(R.drawable.default_photo_round).into(forum_user_photo);
			}else{
				Picasso.with(mContext).load(R.drawable.default_photo_round).into(forum_user_photo);
			}
			// createTime must be a numeric string, because Long.valueOf throws on anything else.
			forum_publish_time.setText(AppUtil.getSubTimeFromCruent(Long.valueOf(mPostItemBean.createTime)));
			forum_postTitle.setText(mPostItemBean.title);
			forum_postContent.setText(mPostItemBean.words);
			
			if(StringUtils.isAvailablePicassoUrl(mPostItemBean.pics)){
				Picasso.with(mContext).load(StringUtils.getPicassoUrl(mPostItemBean.pics)).into(forum_postImg);
				forum_postImg.setVisibility(View.VISIBLE);
			}else{
				forum_postImg.setVisibility(View.GONE);
			}
			forum_postImg.setOnClickListener(myOnClickListener);
			setPostPraiseStatus();
			lv_subject_trans_item.setText(mPostItemBean.comments+"");

			if(StringUtils.isAvailablePicassoUrl(mPostItemBean.picUrl)){
				Picasso.with(mContext).load(mPostItemBean.picUrl)
				.placeholder(R.drawable.default_service_round).into(subjectLogo);
			}else{
				Picasso.with(mContext).load(R.drawable.default_service_round).into(subjectLogo);
			}
			subjectName.setText(mPostItemBean.subjectName);
			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
			spannableStringBuilder.append("关注：");
			SpannableString numSpannableString = new SpannableString(
					mPostItemBean.userNums + "");
			SpanStringUtil.setForecolor(numSpannableString, mContext
					.getResources().getColor(R.color.text_focus));
			spannableStringBuilder.append(numSpannableString);
			spannableStringBuilder.append("　话题：");
			SpannableString tipsSpannableString = new SpannableString(
					mPostItemBean.postNums + "");
			SpanStringUtil.setForecolor(tipsSpannableString, mContext
					.getResources().getColor(R.color.text_focus));
			spannableStringBuilder.append(tipsSpannableString);
			subjectDes.setText(spannableStringBuilder);
			// Syncs isNotice with the bean, so the next tap on noticeBtn sends the matching follow
			// or unfollow request.
			if (mPostItemBean.isNotice == 1) {
				noticeBtn.setBackgroundResource(R.drawable.btn_gray);
				isNotice = true;
			} else {
				noticeBtn.setBackgroundResource(R.drawable.btn_normal_minicorner);
				isNotice = false;
			}
		}
	}

	class Views {
		XListView myXListView;
		ImageView takePicBtn;
		EditText commentET;
		TextView sendBtn;

		View photoView;
		ImageView addPhoto;
		ImageView photoDelBtn;
	}
}
