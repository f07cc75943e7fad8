/*
 * Screen for writing a new forum topic with a title, body text and one optional picture, released
 * under the subject id passed in the intent. Sending runs in a fixed order: login check, a
 * nickname prompt if the user has none, title and body length checks, an optional picture upload
 * to UpYun, and then the release request. The picture comes from the UpImgHelper singleton, which
 * is set up in onCreate and closed in onDestroy. Between the steps, imageUrls holds the compressed
 * local path and upYunThumb the uploaded thumbnail address. A successful release posts a
 * ForumPostChangeEvent and closes the screen.
 */
package com.torrerix.ui.forum;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;

import base.view.menutopview.MenuTopListener;
import base.view.upimg.TakeAndGetPictureDialog;
import base.view.upimg.UpImgHelper;

import baseconfig.tools.ToastUtil;

import com.torrerix.AppUtil;
import com.torrerix.CommonApplication;
import com.torrerix.CommonIntentFactory;
import com.torrerix.YktHttp;
import com.torrerix.adapter.ForumReleaseAdapter;
import com.torrerix.common.CommonResult;
import com.torrerix.common.resigter.DoctorLoginResultBean;
import com.torrerix.common.resigter.LoginResidentBean;
import com.torrerix.library.R;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;
import config.upyuntools.UpYunListTool;
import config.upyuntools.UpYunResult;
import config.upyuntools.UpyunImageListListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

//发表话题
public class ForumReleasePostActivity extends BaseAppActivity implements
		MenuTopListener  {

	/**
	 * Intent extra holding the id of the subject the new topic is released under; it is read once
	 * in onCreate.
	 */
	public static final String SUBJECT_ID_KEY="SUBJECT_ID_KEY";
	/**
	 * Extra telling the picture operation screen which picture index was touched.
	 */
	public static final String PIC_INDEX_KEY = "PIC_INDEX_KEY";
	private String mSubjectId="";
	private final CommonApplication app=CommonApplication.getApplication_2();
	Views views;
	private ForumReleaseAdapter releaseAdapter;
	/**
	 * Thumbnail address from the last upload; it is reset to empty before each send, so a send
	 * without a picture posts an empty pics field.
	 */
	private String upYunThumb;
	/**
	 * Compressed local paths waiting for upload; setUploadImg keeps at most the first selected
	 * picture here.
	 */
	private final ArrayList<String> imageUrls=new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitContentView(R.layout.release_post_lay);
		views = new Views();
		views.titleET=(EditText) findViewById(R.id.titleET);
		views.contentET=(EditText) findViewById(R.id.contentET);
		views.upimg_noscrollgridview = (GridView) findViewById(R.id.upimg_noscrollgridview);
		views.headerview=(View) findViewById(R.id.headerview);
		releaseAdapter = new ForumReleaseAdapter(mContext, myOnClickListener);
		views.upimg_noscrollgridview.setAdapter(releaseAdapter);
		views.upimg_submit=(Button) findViewById(R.id.upimg_submit);
		views.upimg_submit.setOnClickListener(myOnClickListener);
		mSubjectId=getIntent().getStringExtra(SUBJECT_ID_KEY);
		mymenutop.setCenterText("发表话题");
		
		// The shared picture helper is set up here and closed in onDestroy, so setUploadImg and
		// the click handler can read it for the whole life of the screen.
		UpImgHelper.getInstance().initalize(mContext, 1, 360);
		setUploadImg();
	}
    @Override
	protected void onDestroy() {
		super.onDestroy();
		UpImgHelper.closeInstance();
	}

	@Override
	public void onMenuTopClick(View view, int viewID) {
		if (viewID==R.id.menutop_left) {
			finish();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		// The helper handles the result first so that its picture list is current. Codes 201 and
		// 202 then reload the chosen picture, while any other code, such as the 100 used for the
		// picture operation screen, only redraws the grid.
		UpImgHelper.getInstance().onUpImgActivityResult(mContext, requestCode,resultCode, data);
		if (requestCode == 201|| requestCode == 202) {
			setUploadImg();
		}else{
			releaseAdapter.notifyDataSetChanged();
		}
	}
	protected void setUploadImg() {
		// Only the first picked path is used. imageUrls is cleared first so a new pick replaces
		// the old one, and an empty path leaves the list empty.
		if (UpImgHelper.getInstance().drr != null&& UpImgHelper.getInstance().drr.size() > 0) {
			String imgurl=UpImgHelper.getInstance().drr.get(0);
			imageUrls.clear();
			if(!TextUtils.isEmpty(imgurl)){
				imageUrls.add(UpImgHelper.getInstance().getImageCompressPath(imgurl));
				releaseAdapter.notifyDataSetChanged();
			}
		}
	}

	
	private final View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int vID = v.getId();
			if (vID == R.id.upimg_image) {
				int index = (Integer) v.getTag();
				// The grid's extra slot after the last picture has an index equal to the picture
				// count, so touching it opens the take-or-pick dialog; touching a real picture
				// opens the operation screen for that index.
				if (index == UpImgHelper.getInstance().getSize()) {
					TakeAndGetPictureDialog takeAndGetPictureDialog = new TakeAndGetPictureDialog(mContext);
					takeAndGetPictureDialog.show();
				} else {
					Intent intent = CommonIntentFactory.getAskPicOperateActivity(mContext);
					intent.putExtra(PIC_INDEX_KEY, index);
					startActivityForResult(intent, 100);
				}
			}else if(vID==R.id.upimg_submit){
				//判断是否登录
				if (!app.isUserLogin()) {
					ToastUtil.makeFailToastThr(mContext, "用户未登录，不能发帖！");
					return;
				}
				// A missing nickname sends the user to the prompt; submitPost then runs from
				// doHttpModifyResidentInfo once the new nickname is saved.
				if(TextUtils.isEmpty(app.getNickName())){
					alertDialogNickname();
				}else{
					submitPost();
				}
			}
		}
	};
	private void upLoadPictures() {
		showLoading();
		new UpYunListTool(mContext, imageUrls, new UpyunImageListListener() {
				@Override
				public void onUpyunImageBack(boolean isUpTrue,ArrayList<UpYunResult> upYunResults) {
					// A failed upload posts nothing; the screen stays with its text and picture,
					// as after a failed post.
					if (!isUpTrue) {
						dismissLoading();
						return;
					}
					// Only the first result's thumbnail is posted, and with no results pics stays
					// empty. The helper list and imageUrls are cleared before release, so a later
					// send does not upload the same picture again.
					upYunThumb="";
					if (upYunResults!=null && upYunResults.size()>0) {
						upYunThumb=upYunResults.get(0).thumbUrl;
					}
					UpImgHelper.getInstance().drr.clear();
					imageUrls.clear();
					doReleasePost();
				}
			}).doUpyunImage();
	}
	
	//主要包括修改用户昵称提示框
	private PopupWindow popupWindow;
	private EditText nickNameEt;
	private final View.OnClickListener myDialogOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int vid = v.getId();
			if (vid == R.id.cancelBt) {
				popupWindow.dismiss();
			}
			if (vid == R.id.submitBt) {
				String editText = nickNameEt.getText().toString();
				// An empty entry keeps the popup open and sends nothing.
				if(!TextUtils.isEmpty(editText)){
					doHttpModifyResidentInfo(editText);
					popupWindow.dismiss();
				}
			}
		}
	};
	
	
	
private void doReleasePost() {
		showLoading();
		HashMap<String, String> hashMap=new HashMap<String, String>();
		String subjectId=mSubjectId;
		String userId=app.getUserID();
		String userType=app.getUserType()+"";
		String nickname=app.getNickName();
		String userPics=app.getUserHeadUrl();
		String title=views.titleET.getText().toString();
		String words=views.contentET.getText().toString();
		// The uploaded thumbnail is the only picture sent; picsTip goes with it as "160,160" and
		// is emptied when there is no picture.
		String pics=upYunThumb;
		String picsTip="160,160";
		if (TextUtils.isEmpty(pics)) {
			picsTip="";
		}
		// The sound and location fields are sent as empty strings.
		String sounds="";
		String soundsLen="";
		String longitude="";
		String latitude="";
		String position="";
		
		hashMap.put("subjectId", subjectId);
		hashMap.put("userId", userId);
		hashMap.put("userType", userType);
		hashMap.put("nickname", nickname);
		
		hashMap.put("userPics", userPics);
		hashMap.put("title", title);
		hashMap.put("words", words);
		hashMap.put("pics", pics);
		
		hashMap.put("picsTip", picsTip);
		hashMap.put("sounds", sounds);
		hashMap.put("soundsLen", soundsLen);
		hashMap.put("longitude", longitude);
		
		hashMap.put("latitude", latitude);
		hashMap.put("position", position);
		YktHttp.forumReleasePost(hashMap).doHttp(CommonResult.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject, String resultString,int status) {
				dismissLoading();
				CommonResult result=(CommonResult)resultObject;
				// Only ret 1 counts as success, which tells listeners about the new post and
				// closes the screen. Any other result only removes the loading view and leaves the
				// form filled in.
				if (result!=null && result.ret==1) {
					ForumPostChangeEvent event=new ForumPostChangeEvent();	
					event.type=ForumPostChangeEvent.TYPE_ReleasePost;
					EventBus.getDefault().post(event);
					finish();
				}
			}
		});
	}

private void doHttpModifyResidentInfo(final String modifynickname) {
	showLoading();
	// The app type decides which profile service saves the nickname: 10 uses the resident one and
	// 11 the doctor one. On success the local login bean is updated and the send restarts through
	// submitPost, which checks the title and body again.
	if (AppUtil.getAppType(mContext) == 10) {
		YktHttp.residentModifyInfo(app.getUserID(),"nickname",modifynickname).doHttp(CommonResult.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject, String resultString, int status) {
				CommonResult result = (CommonResult) resultObject;
				dismissLoading();
				if (result != null && result.ret == 1) {
					resetUserInfo(modifynickname);
					submitPost();
				} else {
					ToastUtil.makeShortToast(mContext, "保存失败");
				}
			}
		});
	} else if (AppUtil.getAppType(mContext) == 11) {
		YktHttp.doctorModifyInfo(app.getUserID(),"nickname",modifynickname).doHttp(CommonResult.class, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject, String resultString,int status) {
				CommonResult result = (CommonResult) resultObject;
				dismissLoading();
				if (result != null && result.ret == 1) {
					resetUserInfo(modifynickname);
					submitPost();
				} else {
					ToastUtil.makeShortToast(mContext, "保存失败");
				}
			}
		});
	}
}
/**
 * Writes the new nickname into the cached login bean, cast to the type that matches the app type,
 * and stores it back through setBean.
 */
private void resetUserInfo(String modifynickname) {
	//重置本地用户信息
	if (AppUtil.getAppType(mContext) == 10) {
		if(app.getLoginUser() != null){
			LoginResidentBean residnent = (LoginResidentBean) app.getLoginUser();
			residnent.nickname = modifynickname;

			app.setBean(null, residnent);
		}
	}else if(AppUtil.getAppType(mContext) == 11){
		if(app.getLoginUser() != null){
			DoctorLoginResultBean doctor = (DoctorLoginResultBean) app.getLoginUser();
			doctor.nickname = modifynickname;
			app.setBean(null, doctor);
		}
	}
}

/**提交发布的帖子**/
private void submitPost() {
	// The title must be 1 to 100 characters and the body 1 to 2000, counted as Java chars; a
	// failed check shows a toast and stops before any upload.
	String title=views.titleET.getText().toString();
	if(TextUtils.isEmpty(title)){
		ToastUtil.makeFailToastThr(mContext, "请输入标题");
		return;
	}else{
		if(title.length()>100){
			ToastUtil.makeFailToastThr(mContext, "标题最多输入100字");
			return;
		}
	}
	String words=views.contentET.getText().toString();
	if(TextUtils.isEmpty(words)){
		ToastUtil.makeFailToastThr(mContext, "请输入话题内容");
		return;
	}else{
		if(words.length()>2000){
			ToastUtil.makeFailToastThr(mContext, "内容最多输入2000字");
			return;
		}
	}
	// Clearing upYunThumb means a send without a picture cannot reuse the thumbnail from an
	// earlier upload.
	upYunThumb="";
	if (imageUrls.size()>0) {
		upLoadPictures(); //上传又拍云，得到返回的图片url	
	}else {
		doReleasePost(); //发表帖子
	}
}
/***主要包括修改用户昵称提示框**/
@SuppressLint("NewApi")
private void alertDialogNickname() {
	FrameLayout mView = (FrameLayout) getLayoutInflater().inflate(R.layout.forum_post_detail_nickname_alert1, null);
	nickNameEt=(EditText)mView.findViewById(R.id.nickNameEt);
	Button  cancelBt=(Button) mView.findViewById(R.id.cancelBt);
	Button  submitBt=(Button) mView.findViewById(R.id.submitBt);
	cancelBt.setOnClickListener(myDialogOnClickListener);
	submitBt.setOnClickListener(myDialogOnClickListener);

	// The popup is focusable (last argument true) so the nickname field can take keyboard input;
	// the second setSoftInputMode call replaces the mode set by the first.
	popupWindow = new PopupWindow(mView, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, true);
	popupWindow.setTouchable(true);
	popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
	popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

	WindowManager.LayoutParams lp = getWindow().getAttributes();
	// The screen is dimmed to 0.7 alpha while the popup shows, and the dismiss listener restores
	// full opacity however the popup closes.
	lp.alpha = 0.7f;
	getWindow().setAttributes(lp);
	popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.alpha = 1.0f;
			getWindow().setAttributes(lp);
		}
	});

	popupWindow.showAtLocation(views.headerview,Gravity.CENTER, 0, 0);
}

/**
 * Holds the views looked up in onCreate; headerview also serves as the anchor for the nickname
 * popup.
 */
class Views {
	GridView upimg_noscrollgridview;
	View headerview;
	EditText titleET;
	EditText contentET;
	Button upimg_submit;
}
	
}
