/*
 * Shows either a text row or a speech row and reports sends to a ChatInputSendListener. Pressing
 * the speech key switches to the speech row and starts a one-second timer. Moving the finger only
 * flips the cancel state. Lifting either returns to text or, when cancelled, shows the delete icon
 * and returns after DELETE_VIEW_TIME, telling statusListener. isRecording gates every event after
 * the press, so the moves and lift of a refused press do nothing. Both runnables are posted on
 * this view, and each switch of rows removes them so that a stale tick or delete finish cannot
 * fire afterwards.
 */
package com.torrerix.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.basetools.DisplayUtil;

import baseconfig.tools.ToastUtil;

import com.torrerix.library.R;

/**
 * 聊天输入条: 文字框和发送键, 图片键, 以及按住说话的语音键.
 * 按住语音键开始录音 (sendStatus 0), 松开发送 (2); 按住时向左滑过"滑动取消"再松开则取消 (3),
 * 并由 ChatInputStatusListener 播放删除动画.
 */
public class ChatInputView extends LinearLayout {

	/** 向左滑动多远算取消 (dp) */
	private static final int CANCEL_DISTANCE_DP = 60;
	/** 取消后删除动画的时长 (ms) */
	private static final long DELETE_VIEW_TIME = 1000;

	private final Context mContext;
	private final LinearLayout container_text;
	private final LinearLayout container_speech;
	private final EditText contentET;
	private final TextView sendtext;
	private final ImageView sendimage;
	private final ImageView sendspeech;
	private final ImageView speechstatus_image;
	private final TextView speechstatus_time;
	private final TextView sendspeech_textdel;

	/**
	 * Either listener may be null, and every callback checks before calling.
	 */
	private ChatInputSendListener sendListener;
	private ChatInputStatusListener statusListener;

	private boolean isSpeecherEnable = true;
	private String speecherDisableInfo;
	/**
	 * isRecording holds from an accepted press until release, cancel or stopSpeecher. isCancel is
	 * the verdict of the latest move. recordStartTime is the elapsedRealtime of the press.
	 */
	private boolean isRecording = false;
	private boolean isCancel = false;
	private long recordStartTime;

	public ChatInputView(Context context) {
		this(context, null);
	}

	@SuppressLint("InflateParams")
	public ChatInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// The layout is inflated without a parent and then added at full width.
		View view = LayoutInflater.from(context).inflate(R.layout.chatinputview_layout, null);
		addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		container_text = (LinearLayout) view.findViewById(R.id.chat_container_text);
		container_speech = (LinearLayout) view.findViewById(R.id.chat_container_speech);
		contentET = (EditText) view.findViewById(R.id.chat_contentET);
		sendtext = (TextView) view.findViewById(R.id.chat_sendtext);
		sendimage = (ImageView) view.findViewById(R.id.chat_sendimage);
		sendspeech = (ImageView) view.findViewById(R.id.chat_sendspeech);
		speechstatus_image = (ImageView) view.findViewById(R.id.chat_speechstatus_image);
		speechstatus_time = (TextView) view.findViewById(R.id.chat_speechstatus_time);
		sendspeech_textdel = (TextView) view.findViewById(R.id.chat_sendspeech_textdel);

		sendtext.setOnClickListener(myOnClickListener);
		sendimage.setOnClickListener(myOnClickListener);
		sendspeech.setOnTouchListener(speecherOnTouchListener);
		contentET.addTextChangedListener(textWatcher);
		// The view starts on the text row, with the send key disabled while the box is empty.
		showTextInput();
	}

	public void setSendListener(ChatInputSendListener sendListener) {
		this.sendListener = sendListener;
	}

	public void setStatusListener(ChatInputStatusListener statusListener) {
		this.statusListener = statusListener;
	}

	/**
	 * 语音键可用与否; 不可用时按下语音键只提示 info
	 */
	public void setSpeecherBtnEnable(boolean isEnable, String info) {
		isSpeecherEnable = isEnable;
		speecherDisableInfo = info;
	}

	/**
	 * 结束正在进行的录音并回到文字输入; isSend 时按松开发送处理 (2), 否则不通知
	 */
	public void stopSpeecher(boolean isSend) {
		// Does nothing when no recording is under way, so a second call, or a call after release,
		// sends nothing.
		if (!isRecording) {
			return;
		}
		isRecording = false;
		showTextInput();
		// With isSend false the listener gets no call at all, not even status 3.
		if (isSend && sendListener != null) {
			sendListener.onChatSendVoice(sendspeech, 2);
		}
	}

	private void showTextInput() {
		// Removing both runnables first keeps a pending tick or delete finish from acting after
		// the switch back.
		removeCallbacks(timeTick);
		removeCallbacks(deleteFinish);
		container_text.setVisibility(View.VISIBLE);
		container_speech.setVisibility(View.GONE);
		sendspeech.setSelected(false);
		sendspeech_textdel.setSelected(false);
		// Send is enabled only when the text holds a non-blank character. For example, "  " keeps
		// it off.
		sendtext.setEnabled(!TextUtils.isEmpty(contentET.getText().toString().trim()));
	}

	private void showSpeechInput() {
		// A press during the delete animation removes the pending deleteFinish, so the new
		// recording is not thrown back to text a moment later.
		removeCallbacks(deleteFinish);
		container_text.setVisibility(View.GONE);
		container_speech.setVisibility(View.VISIBLE);
		sendspeech.setSelected(true);
		sendspeech_textdel.setSelected(false);
		sendspeech_textdel.setText("< 滑动取消");
		speechstatus_image.setImageResource(R.drawable.chatinput_speech_red);
		speechstatus_time.setText("0\"");
		// The first tick comes one second after the press.
		postDelayed(timeTick, 1000);
	}

	private final View.OnClickListener myOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (sendListener == null) {
				return;
			}
			if (v.getId() == R.id.chat_sendtext) {
				// The text is sent untrimmed; only the emptiness check trims.
				String text = contentET.getText().toString();
				// 只有空白时不发送
				if (!TextUtils.isEmpty(text.trim())) {
					sendListener.onChatSendText(v, text);
					// Clearing the box triggers afterTextChanged, which disables the send key
					// again.
					contentET.setText(null);
				}
			} else if (v.getId() == R.id.chat_sendimage) {
				sendListener.onChatSendImage(v);
			}
		}
	};

	private final TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			sendtext.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
		}
	};

	/** 录音中每秒刷新已录时长 */
	private final Runnable timeTick = new Runnable() {
		@Override
		public void run() {
			if (isRecording) {
				// Shows whole seconds since the press. For example, 2.7 s elapsed shows 2".
				speechstatus_time.setText((SystemClock.elapsedRealtime() - recordStartTime) / 1000 + "\"");
				// The tick reschedules itself only while recording, so it stops on its own once
				// isRecording is false.
				postDelayed(this, 1000);
			}
		}
	};

	/** 删除动画结束, 回到文字输入 */
	private final Runnable deleteFinish = new Runnable() {
		@Override
		public void run() {
			showTextInput();
			if (statusListener != null) {
				statusListener.onDeleteViewFinish();
			}
		}
	};

	private final View.OnTouchListener speecherOnTouchListener = new View.OnTouchListener() {

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			// A refused press shows the toast and consumes the touch, but isRecording stays false,
			// so the rest of that gesture is swallowed below.
			if (action == MotionEvent.ACTION_DOWN) {
				if (!isSpeecherEnable) {
					ToastUtil.makeShortToast(mContext, speecherDisableInfo);
					return true;
				}
				isRecording = true;
				isCancel = false;
				recordStartTime = SystemClock.elapsedRealtime();
				showSpeechInput();
				if (sendListener != null) {
					sendListener.onChatSendVoice(v, 0);
				}
			} else if (!isRecording) {
				return true;
			} else if (action == MotionEvent.ACTION_MOVE) {
				// 手指左滑过"滑动取消"即进入取消状态, 滑回则恢复
				isCancel = event.getX() < -DisplayUtil.dipTopx(mContext, CANCEL_DISTANCE_DP);
				sendspeech_textdel.setSelected(isCancel);
				sendspeech_textdel.setText(isCancel ? "松开手指 取消发送" : "< 滑动取消");
			} else if (action == MotionEvent.ACTION_UP && !isCancel) {
				isRecording = false;
				showTextInput();
				if (sendListener != null) {
					sendListener.onChatSendVoice(v, 2);
				}
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				isRecording = false;
				// totalTime is measured before any further work and handed to statusListener for
				// the delete animation.
				long totalTime = SystemClock.elapsedRealtime() - recordStartTime;
				if (sendListener != null) {
					sendListener.onChatSendVoice(v, 3);
				}
				if (action == MotionEvent.ACTION_UP) {
					// 取消: 录音图标换成删除, 删除动画后回到文字输入
					removeCallbacks(timeTick);
					speechstatus_image.setImageResource(R.drawable.chatinput_delete);
					if (statusListener != null) {
						statusListener.onDeleteViewStart(totalTime);
					}
					// Removing timeTick freezes the shown time. deleteFinish then returns to text
					// after 1000 ms.
					postDelayed(deleteFinish, DELETE_VIEW_TIME);
				} else {
					// An ACTION_CANCEL skips the delete animation and returns to text immediately.
					showTextInput();
				}
			}
			// Every event is consumed, so the speech key always receives the full gesture.
			return true;
		}
	};
}
