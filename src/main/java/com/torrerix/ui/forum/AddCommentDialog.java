/*
 * Shows a bottom dialog for writing a comment or a reply, with at most one attached picture. The
 * reply target and any draft text arrive in the arguments as an AddCommentEvent. The result leaves
 * the same way: the dialog posts a new AddCommentEvent on EventBus and then dismisses itself, so
 * it never sends the comment itself. The picked picture lives in the shared UpImgHelper singleton,
 * which both the preview and the send path read. If the user has no nickname yet, sending first
 * asks for one, saves it over HTTP, and only then posts the comment.
 */
package com.torrerix.ui.forum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.StringUtils;
import base.view.dialog.BaseDialogFragmentBottom;
import base.view.upimg.UpImgHelper;

import baseconfig.tools.ToastUtil;

import com.squareup.picasso.Picasso;
import com.torrerix.AppUtil;
import com.torrerix.CommonApplication;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.eventbus.AddCommentEvent;
import com.torrerix.common.resigter.LoginResidentBean;
import com.torrerix.library.R;
import com.torrerix.util.LetterUtil;

import config.http.JsonHttpHandler;

import de.greenrobot.event.EventBus;

/**
 * @ClassName: AddCommentDialog
 * @Description: 发表评论
 */
public class AddCommentDialog extends BaseDialogFragmentBottom {

    private Context mContext;
    private View mView;

    private ImageView takePicBtn;
    private ImageView addPhoto;
    private ImageView photoDelBtn;
    private TextView sendBtn;

    private EditText commentET;
    private View photoView;

    /**
     * Null when the dialog opens as a plain comment; otherwise it supplies the reply target, its
     * nickname for the hint and any draft text kept from an earlier opening.
     */
    private AddCommentEvent mCommentEvent; // 回复的评论

    CommonApplication app = CommonApplication.getApplication_2();

    @Override
    public void onStart() {
        super.onStart();

        // The window exists once the dialog is started, so the width is set here. Taking the full
        // display width stretches the bottom sheet edge to edge.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = getDialog().getWindow().getWindowManager().getDefaultDisplay().getWidth();
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialogStyle_floating);
        // Kept as the Activity; alertDialogNickname later casts it to Activity to get a layout
        // inflater.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.publish_comment_popwindow_lay, null);

        takePicBtn = (ImageView) mView.findViewById(R.id.takePicBtn);
        addPhoto = (ImageView) mView.findViewById(R.id.addPhoto);
        photoDelBtn = (ImageView) mView.findViewById(R.id.photoDelBtn);
        sendBtn = (TextView) mView.findViewById(R.id.sendBtn);
        commentET = (EditText) mView.findViewById(R.id.commentET);
        photoView = mView.findViewById(R.id.photoView);

        takePicBtn.setOnClickListener(dialogOnClickListener);
        photoDelBtn.setOnClickListener(dialogOnClickListener);
        sendBtn.setOnClickListener(dialogOnClickListener);

        // Restoring the draft lets text survive a round trip through the camera, since takePicBtn
        // closes the dialog with the text inside the event. The cursor is placed after the last
        // character.
        mCommentEvent = BaseUtil.serializableGet(getArguments(), AddCommentEvent.class);
        if (mCommentEvent != null) {
            if (!TextUtils.isEmpty(mCommentEvent.words)) {
                commentET.setText(mCommentEvent.words);
                commentET.setSelection(mCommentEvent.words.length());
            } else {
                // The reply hint is only used when there is no draft text, since a hint shows only
                // while the field is empty.
                commentET.setHint("回复" + mCommentEvent.nickname);
            }
        }
        setAddPhotoStatus();
        return mView;
    }

    /**
     * Reads only the first entry of the shared drr list. If it holds a path, the preview shows
     * that image; if it is null or empty, the preview area is hidden and reset to the default
     * picture.
     */
    private void setAddPhotoStatus() {
        if (UpImgHelper.getInstance().drr != null && UpImgHelper.getInstance().drr.size() > 0) {
            String path = UpImgHelper.getInstance().drr.get(0);
            String imagePath = UpImgHelper.getInstance().getImagePath(path);
            Picasso.with(mContext).load(StringUtils.getPicassoUrl(imagePath)).into(addPhoto);
            photoView.setVisibility(View.VISIBLE);
        } else {
            Picasso.with(mContext).load(R.drawable.default_photo).into(addPhoto);
            photoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 得到InputMethodManager的实例
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                commentET.requestFocus();
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);
    }

    private final View.OnClickListener dialogOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vID = v.getId();
            if (vID == R.id.photoDelBtn) {
                // 图片
                UpImgHelper.getInstance().initalize(getActivity(), 1, 800);
                setAddPhotoStatus();
            } else if (vID == R.id.takePicBtn) {
                String text = commentET.getText().toString();

                // The event carries isTakePhoto with the current text and reply id, so the
                // receiver can take a picture and reopen the dialog with the same draft. An empty
                // rcommentId marks a top-level comment rather than a reply.
                AddCommentEvent event = new AddCommentEvent();
                if (mCommentEvent != null) {
                    event.rcommentId = mCommentEvent.rcommentId;
                } else {
                    event.rcommentId = "";
                }
                event.isTakePhoto = true;
                event.words = text;
                EventBus.getDefault().post(event);
                AddCommentDialog.this.dismiss();

            } else if (vID == R.id.sendBtn) {
                String text = commentET.getText().toString();
                // The checks run in order: empty text shows a toast, then a missing nickname opens
                // the nickname prompt. Only when both pass is the comment event posted.
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.makeFailToastThr(mContext, "请输入评论内容");
                } else if (TextUtils.isEmpty(app.getNickName())) {
                    alertDialogNickname();
                } else {
                    AddCommentEvent event = new AddCommentEvent();
                    if (mCommentEvent != null) {
                        event.rcommentId = mCommentEvent.rcommentId;
                    } else {
                        event.rcommentId = "";
                    }
                    event.words = text;
                    // The event takes the path of only the first picked image. With nothing
                    // picked, picUrl stays unset.
                    if (UpImgHelper.getInstance().drr != null && UpImgHelper.getInstance().drr.size() > 0) {
                        String path = UpImgHelper.getInstance().drr.get(0);
                        event.picUrl = UpImgHelper.getInstance().getImagePath(path);
                    }
                    EventBus.getDefault().post(event);
                    AddCommentDialog.this.dismiss();
                }
            }
        }
    };

    @SuppressLint("NewApi")
    private void alertDialogNickname() {
        LinearLayout change_name = (LinearLayout) ((Activity) mContext).getLayoutInflater().inflate(R.layout.forum_post_detail_nickname_alert, null);// 得到加载view
        final EditText et_name_dialog = (EditText) change_name.findViewById(R.id.forum_post_detail_ed);// 获取修改姓名编辑框

        new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT).setTitle("输入昵称")// 设置对话框标题
                .setView(change_name) // 设置显示的view
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String editText = et_name_dialog.getText().toString();
                        if (!TextUtils.isEmpty(editText)) {
                            // Empty input closes the prompt silently. A name whose LetterUtil
                            // length is over 14 shows a toast instead of being saved.
                            if (LetterUtil.length(editText) > 14) {
                                ToastUtil.makeFailToastThr(mContext, "昵称字数过长");
                            } else {
                                doHttpModifyResidentInfo(editText);
                            }
                        }
                    }
                }).setNegativeButton("取消", null).create().show();
    }

    private void doHttpModifyResidentInfo(final String modifyNickName) {

        // Saves the nickname field for the current user. On ret 1 the cached user is updated and
        // the same event as the send path is posted. That event reads the comment text at callback
        // time, so edits made while waiting are included.
        YktHttp.residentModifyInfo(app.getUserID(), "nickname", modifyNickName).doHttp(CommonResult.class, new JsonHttpHandler() {

            @Override
            public void httpCallBack(Object resultObject, String resultString, int status) {
                CommonResult result = (CommonResult) resultObject;
                if (result != null && result.ret == 1) {
                    resetUserInfo(modifyNickName);
                    AddCommentEvent event = new AddCommentEvent();
                    if (mCommentEvent != null) {
                        event.rcommentId = mCommentEvent.rcommentId;
                    } else {
                        event.rcommentId = "";
                    }
                    event.words = commentET.getText().toString();
                    if (UpImgHelper.getInstance().drr != null && UpImgHelper.getInstance().drr.size() > 0) {
                        String path = UpImgHelper.getInstance().drr.get(0);
                        event.picUrl = UpImgHelper.getInstance().getImagePath(path);
                    }
                    EventBus.getDefault().post(event);
                    AddCommentDialog.this.dismiss();
                } else {
                    ToastUtil.makeShortToast(mContext, "保存失败");
                }
            }
        });
    }

    private void resetUserInfo(String modifyNickName) {
        // 居民端
        if (AppUtil.getAppType(mContext) == 10) {
            if (app.getLoginUser() != null) {
                LoginResidentBean residnent = (LoginResidentBean) app.getLoginUser();
                residnent.nickname = modifyNickName;
                app.setBean(null, residnent);
            }
        }
    }
}
