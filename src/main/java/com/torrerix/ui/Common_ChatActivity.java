package com.torrerix.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import base.library.baseioc.https.asynchttp.FileAsyncHttp;
import base.library.baseioc.https.config.FileHttpListener;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.DisplayUtil;
import base.library.basetools.EncryptUtils;
import base.library.basetools.FileUtils;
import base.library.basetools.PlayUtil;
import base.library.basetools.StringUtils;
import base.library.basetools.listener.MPlayListener;
import base.view.upimg.TakeAndGetPictureDialog;
import base.view.upimg.UpImgHelper;

import baseconfig.tools.ToastUtil;

import com.czt.mp3recorder.MP3Recorder;
import com.czt.mp3recorder.MP3RecorderListener;
import com.torrerix.PublicKeys;
import com.torrerix.library.R;
import com.torrerix.view.ChatInputSendListener;
import com.torrerix.view.ChatInputStatusListener;
import com.torrerix.view.ChatInputView;

import config.ui.BaseAppActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * 聊天
 */
public abstract class Common_ChatActivity extends BaseAppActivity {
	/**
	 * Holds the MD5 keys of remote MP3 URLs that are downloading. A key is removed when its
	 * download callback fires, whatever the status.
	 */
	protected ArrayList<String> mp3DownLoadCache = new ArrayList<String>();
	protected FrameLayout container_basechat;
	protected ChatInputView mChatInputView;// 发送消息
	protected MP3Recorder mMp3Recorder;// mp3采集
	protected ImageView speechdel_indicator;// 录音删除动画
	/**
	 * Vertical pixel offsets for the delete indicator: it first rises by animTotalY, then moves to
	 * animEndY.
	 */
	protected float animTotalY = 0;// 总距离
	protected float animEndY = 0;// 录音完毕后返回的距离

	@Override
	@SuppressLint("InflateParams")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This value is negative so the first translation moves the indicator up by 60 dp.
		animTotalY = -DisplayUtil.dipTopx(mContext, 60);
		animEndY = DisplayUtil.dipTopx(mContext, 10);
		// The chat layout goes into the base container first. container_basechat, found next, is
		// where subclass layouts are added.
		container_baseact.addView(LayoutInflater.from(mContext).inflate(
				R.layout.common_chat_layout, null));
		container_basechat = (FrameLayout) findViewById(R.id.container_basechat);
		mChatInputView = (ChatInputView) findViewById(R.id.chatinputview);
		speechdel_indicator = (ImageView) findViewById(R.id.speechdel_indicator);
		mChatInputView.setStatusListener(chatInputStatusListener);
		mChatInputView.setSendListener(chatInputSendListener);
		mPlayUtil.setMPlayListener(mp3MPlayListener);
	}

	/**
	 * 设置布局
	 */
	@Override
	protected void setInitContentView(int layoutResID) {
		// Overrides the base placement so subclass content sits inside the chat layout. It needs
		// container_basechat, so it works only after this onCreate has run. Injection runs after
		// inflation so the injected views exist.
		container_basechat.addView(LayoutInflater.from(mContext).inflate(
				layoutResID, null));
		BaseUtil.initInjectAll(this);
	}

	/** 发送一条文字信息 */
	public abstract void sendMsgText(String msgString);

	/** 发送一条语音信息 */
	public abstract void sendMsgVoice(String voiceUrl, long time);

	/** 发送一条图片信息 */
	public abstract void sendMsgImage(String bigImg, String minImg);
	
	/**开始播放声音**/
	public abstract void onMp3PalyStart(String soundPath);
	
	/**声音播放完毕**/
	public abstract void onMp3PlayStop();

	private boolean isSendSpeecher = false;
	private boolean isPlayOnline = false;
	protected PlayUtil mPlayUtil = new PlayUtil();
	protected boolean isOnlyTextSend = false;
	protected String isOnlyTextSendInfo = "首条通知只能发送文字";

	/**
	 * Besides storing the flag, this disables or re-enables the speech button and passes the
	 * text-only notice to the input view.
	 */
	public void setOnlyTextSend(boolean isOnlyTextSend) {
		this.isOnlyTextSend = isOnlyTextSend;
		if (this.isOnlyTextSend) {
			mChatInputView.setSpeecherBtnEnable(false, isOnlyTextSendInfo);
		} else {
			mChatInputView.setSpeecherBtnEnable(true, isOnlyTextSendInfo);
		}
	}

	/**
	 * 是否直接播放在线音频
	 */
	public void setPalyOnLine(boolean isPlayOnline) {
		this.isPlayOnline = isPlayOnline;
	}

	/**
	 * 播放一个MP3
	 * 
	 * @param mp3Url
	 *            选择的后缀名为mp3(网络地址,本地绝对路径,本地项目中地址)
	 */
	@SuppressLint("DefaultLocale")
	public void playMp3(final String mp3Url) {
		if (StringUtils.isBlank(mp3Url)) {
			return;
		}
		if (mp3Url.toLowerCase().startsWith("http")) {
			if (!isPlayOnline) {
				final File fileMp3 = getFileByURL(mp3Url);
				if (fileMp3 == null) {// 无法创建缓存文件，直接在线播放
					onMp3PalyStart(mp3Url);
					mPlayUtil.startPlaying(mp3Url);
					return;
				}
				if (fileMp3.exists()) {// 文件缓存存在
					onMp3PalyStart(mp3Url);
					mPlayUtil.startPlaying("file://" + fileMp3.getPath());
				} else {
					final String cacheKey = EncryptUtils
							.EncodingMD5(mp3Url);
					// A second request for a URL that is already downloading is dropped, rather
					// than starting a parallel write to the same file.
					if (mp3DownLoadCache.contains(cacheKey)) {// 文件正在下载中
						return;
					}
					mp3DownLoadCache.add(cacheKey);
					new FileAsyncHttp().setUrl(mp3Url).doHttp(fileMp3,new FileHttpListener() {

						@Override
						public void httpCallBackProgress(long bytesWritten,
								long totalSize, double valueProgress) {
							
						}

						@Override
						public void httpCallBackFile(File file, int status) {
							// The key is cleared first so that a later playMp3 call can retry a
							// failed download. Playback starts only on status 200 with an existing
							// file.
							mp3DownLoadCache.remove(cacheKey);
							if (status == 200 && file != null && file.exists()) {
								onMp3PalyStart(mp3Url);
								mPlayUtil.startPlaying("file://"+ file.getPath());
							}
						}
					});
				}
			} else {
				onMp3PalyStart(mp3Url);
				mPlayUtil.startPlaying(mp3Url);
			}
		} else {
			if (mp3Url.toLowerCase().startsWith("file://")) {
				onMp3PalyStart(mp3Url);
				mPlayUtil.startPlaying(mp3Url);
			} else {
				if (mp3Url.startsWith(File.separator)) {
					onMp3PalyStart(mp3Url);
					mPlayUtil.startPlaying("file://" + mp3Url);
				}
			}
		}
	}

	public void stopMp3() {
		mPlayUtil.stopPlaying();
		onMp3PlayStop();
	}

	private File getFileByURL(String httpUrl) {
		// The cache name is the MD5 of the URL plus .mp3 under cache. The same URL therefore
		// always maps to the same file, and a repeat play finds it through exists().
		String fileName = EncryptUtils.EncodingMD5(httpUrl) + ".mp3";
		File file = FileUtils.createFileInContext(mContext, "cache"
				+ File.separator + fileName);
		return file;
	}

	/**
	 * 聊天数据发送监听
	 */
	private final ChatInputSendListener chatInputSendListener = new ChatInputSendListener() {

		@Override
		public void onChatSendVoice(View v, int sendStatus) {// 语音消息的发送
			// Status 0 starts recording, 3 cancels and 2 sends. The isSendSpeecher flag set in
			// each branch is what the recorder's stop callback checks before sending.
			if (sendStatus == 0) {// 开始录音
				isSendSpeecher = false;
				if (mMp3Recorder != null) { // 有录音没有完全发送 此时不可以开始
					ToastUtil.makeShortToast(mContext, "上次录音还没有完成，请稍后操作");
					mChatInputView.stopSpeecher(false);
					return;
				}
				// Each recording gets a time-based file name under the XMPP sound store path.
				String fileName = FileUtils
						.getFilenameByTime("voice_", ".mp3");
				File fileRecorder = FileUtils.createFileInContext(mContext,
						PublicKeys.StoreContext_XMPP_Sound + File.separator
								+ fileName);
				if (fileRecorder == null) {
					ToastUtil.makeShortToast(mContext, "没有存储卡，无法进行录音");
					mChatInputView.stopSpeecher(false);
					return;
				}
				mMp3Recorder = new MP3Recorder(fileRecorder);
				mMp3Recorder.setRecorderListener(mp3RecorderListener);
				mMp3Recorder.start();
			}
			if (sendStatus == 3) {// 取消发送
				isSendSpeecher = false;
				if (mMp3Recorder != null) {
					mMp3Recorder.stop();
					mMp3Recorder = null;
				}
			}
			if (sendStatus == 2) {// 发送
				// The flag is set before stop() so the stop callback, which sends the file, sees
				// it. Clearing mMp3Recorder lets the next recording start.
				isSendSpeecher = true;
				if (mMp3Recorder != null) {
					mMp3Recorder.stop();
					mMp3Recorder = null;
				}
			}
		}

		@Override
		public void onChatSendText(View v, String msgString) {
			sendMsgText(msgString);
		}

		@Override
		public void onChatSendImage(View v) {
			// In text-only mode images are refused with the same notice used for the speech
			// button.
			if (isOnlyTextSend) {
				ToastUtil.makeShortToast(mContext, isOnlyTextSendInfo);
				return;
			}
			// Configures the shared picture helper before the dialog opens; the chosen picture
			// comes back through onActivityResult.
			UpImgHelper.getInstance().initalize(mContext, 1, 800);
			TakeAndGetPictureDialog takeAndGetPictureDialog = new TakeAndGetPictureDialog(
					mContext);
			takeAndGetPictureDialog.show();
		}
	};

	/**
	 * mp3媒体播放监听
	 */
	private final MPlayListener mp3MPlayListener = new MPlayListener() {

		@Override
		public void onMediaPlayStop(String mPlayingPath) {
			// A normal end and a failed start are both reported to the subclass as onMp3PlayStop.
			onMp3PlayStop();
		}

		@Override
		public void onMediaPlayStartError(String mPlayingPath) {
			onMp3PlayStop();
		}
	};

	/**
	 * 录音监听
	 */
	private final MP3RecorderListener mp3RecorderListener = new MP3RecorderListener() {

		// 开始录音
		@Override
		public void onMp3RecoderStart(boolean isTrueRecorder) {

		}

		// 录制完毕
		@Override
		public void onMp3RecoderSotp(String mp3FilePath, long length,
				boolean isTrueRecorder) {
			// A recording is sent only when send was requested, a path came back and the recorder
			// reports a true recording. A length under 1000 shows a failure toast instead.
			if (isSendSpeecher && !TextUtils.isEmpty(mp3FilePath)
					&& isTrueRecorder) {
				if (length >= 1000) {
					sendMsgVoice(mp3FilePath, length);
				} else {
					ToastUtil.makeShortToast(mContext, "录音失败");
				}
			}
		}
	};

	/**
	 * 输入框当前状态
	 */
	private final ChatInputStatusListener chatInputStatusListener = new ChatInputStatusListener() {

		@Override
		public void onDeleteViewStart(long totalTimeValue) {
			// The indicator is shown before animating, and animStep2 hides it again at the end of
			// the sequence.
			speechdel_indicator.setVisibility(View.VISIBLE);
			animStep1();
		}

		@Override
		public void onDeleteViewFinish() {

		}
	};

	/**
	 * 获取到图片后发送图片信息
	 * 
	 * @param requestCode
	 *            201 拍照 202 相册
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The helper processes every result first. A message is sent only for codes 201 or 202
		// with RESULT_OK and at least one stored image, using the first image and its compressed
		// path.
		UpImgHelper.getInstance().onUpImgActivityResult(mContext, requestCode,
				resultCode, data);
		if ((requestCode == 201 || requestCode == 202)
				&& resultCode == RESULT_OK) {
			if (UpImgHelper.getInstance().getSize() > 0) {
				String imageUrl = UpImgHelper.getInstance().drr.get(0);// 大图
				String thumbUrl = UpImgHelper.getInstance().getImageCompressPath(
						imageUrl);// 小图
				sendMsgImage(imageUrl, thumbUrl);
			}
		}
	}

	/** 按住删除动画 在外面 */
	private void animStep1() {
		// 透明度动画+旋转动画+位移动画
		AnimationSet animationSet = new AnimationSet(true);

		// 由透明渐渐显示出来
		AlphaAnimation alphaAnim = new AlphaAnimation((float) 0, (float) 1);
		// The fade-in lasts 500 ms while the rotation and upward move last 1000 ms, all in one set
		// with a shared interpolator.
		alphaAnim.setDuration(500);
		animationSet.addAnimation(alphaAnim);

		// 旋转动画
		RotateAnimation rotate = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, (float) 0.5,
				Animation.RELATIVE_TO_SELF, (float) 0.5);
		rotate.setDuration(1000);
		animationSet.addAnimation(rotate);

		// 位移动画
		TranslateAnimation st = new TranslateAnimation((float) 0.1, (float) 0.1,
				(float) 0.1, animTotalY);
		// The second step is chained from the end of the translation.
		st.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				animStep2();
			}
		});
		st.setDuration(1000);
		animationSet.addAnimation(st);
		speechdel_indicator.startAnimation(animationSet);
	}

	/** 按住删除动画 在里面 */
	private void animStep2() {
		// 位移动画
		AnimationSet animationSet = new AnimationSet(true);

		// Starts from animTotalY, where step one ended, and moves to animEndY.
		TranslateAnimation st = new TranslateAnimation((float) 0.1, (float) 0.1,
				animTotalY, animEndY);
		st.setDuration(1000);
		animationSet.addAnimation(st);

		st.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// INVISIBLE hides the indicator while keeping its layout space.
				speechdel_indicator.setVisibility(View.INVISIBLE);
			}
		});

		speechdel_indicator.startAnimation(animationSet);
	}
}
