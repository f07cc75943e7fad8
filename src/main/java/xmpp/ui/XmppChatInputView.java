/*
 * Chat input bar with three modes: typing with an emoji button, hold-to-talk speech, and a panel
 * area under the bar. That panel area shows either the emoji picker or the more-options view.
 * Clicks on the mode toggle, text field, face button and send button all go through
 * setStatus_Views, which flips selected states and visibilities and sets the keyboard's resize
 * mode and visibility to match. Results leave through one XmppChatSendListener as typed text,
 * voice press states from the touch handler, and more-panel picks; emoji picks are written
 * straight into the text field instead.
 */
package xmpp.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrerix.library.R;

import xmpp.chatmoreview.XmppChatMoreListener;
import xmpp.chatmoreview.XmppChatMoreView;
import xmpp.config.ChatInputConfig;
import xmpp.emoji.tool.EmojiBean;
import xmpp.emoji.tool.EmojiUtil;
import xmpp.emoji.view.EmojiView;
import xmpp.emoji.view.EmojiViewListener;

public class XmppChatInputView extends LinearLayout {
	private final View mView;
	private final Context mContext;

	@SuppressLint({ "NewApi", "InflateParams" })
	public XmppChatInputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mView = LayoutInflater.from(mContext).inflate(
				R.layout.xmppinputview_layout, null);
		// Runs after the field initializers, so views and all listener fields already exist here.
		initView();
	}

	public XmppChatInputView(Context context) {
		this(context, null);
	}

	public XmppChatInputView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void initView() {

		inputManager = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		mView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		addView(mView);
		views.container_textface = (LinearLayout) mView
				.findViewById(R.id.xmppinput_container_textface);
		views.container_speech = (LinearLayout) mView
				.findViewById(R.id.xmppinput_container_speech);
		views.container_face = (FrameLayout) mView
				.findViewById(R.id.xmppinput_container_face);

		views.selector_textsound = (ImageView) mView
				.findViewById(R.id.xmppinput_selector_textsound);
		views.sendmsg = (ImageView) mView.findViewById(R.id.xmppinput_sendmsg);

		views.text_edt = (EditText) mView.findViewById(R.id.xmppinput_text_edt);

		views.face_image = (ImageView) mView
				.findViewById(R.id.xmppinput_face_image);
		views.sendspeech_text = (TextView) mView
				.findViewById(R.id.xmppinput_sendspeech_text);

		views.emojiview = (EmojiView) mView
				.findViewById(R.id.xmppinput_emojiview);
		views.chatmoreview = (XmppChatMoreView) mView
				.findViewById(R.id.xmppinput_chatmoreview);

		views.chatmoreview.setUserListener(myXmppChatMoreListener);
		views.emojiview.setUserListener(myEmojiViewListener);

		views.selector_textsound.setOnClickListener(myOnClickListener);
		views.text_edt.setOnClickListener(myOnClickListener);
		views.face_image.setOnClickListener(myOnClickListener);
		views.sendmsg.setOnClickListener(myOnClickListener);

		views.text_edt.addTextChangedListener(textInputTextWatcher);
		views.sendspeech_text.setOnTouchListener(speecherOnTouchListener);
		// Starts in text mode with an empty field, the send button unselected and the panel
		// hidden.
		setPreViewStatus();
	}

	private void setPreViewStatus() {
		views.container_textface.setVisibility(View.VISIBLE);
		views.container_speech.setVisibility(View.GONE);

		views.selector_textsound.setSelected(false);
		// Clearing the text fires textInputTextWatcher, which recomputes the send button state.
		views.text_edt.setText(null);
		views.sendmsg.setSelected(false);
		views.container_face.setVisibility(View.GONE);
	}

	/**
	 * Each branch is keyed on the clicked view's id. A view with any other id leaves the state
	 * unchanged.
	 */
	private void setStatus_Views(View v) {
		int vID = v.getId();
		// Mode toggle: selected means speech mode. Leaving speech mode restores the text row and
		// shows the keyboard; entering it hides the panels and the keyboard.
		if (vID == R.id.xmppinput_selector_textsound) {
			if (v.isSelected()) {
				v.setSelected(false);
				views.container_textface.setVisibility(View.VISIBLE);
				views.container_speech.setVisibility(View.GONE);
				views.face_image.setSelected(false);
				views.container_face.setVisibility(View.GONE);
				views.emojiview.setVisibility(View.GONE);
				views.chatmoreview.setVisibility(View.GONE);
				setImmResize(true);
				setImmHidden(false);
			} else {
				// Adjust-nothing is set first, so the window is not resized for the keyboard while
				// it hides.
				setImmResize(false);
				v.setSelected(true);
				views.container_textface.setVisibility(View.GONE);
				views.container_speech.setVisibility(View.VISIBLE);
				views.face_image.setSelected(false);
				views.container_face.setVisibility(View.GONE);
				views.emojiview.setVisibility(View.GONE);
				views.chatmoreview.setVisibility(View.GONE);
				setImmHidden(true);
			}
			// Speech mode forces the send button unselected regardless of the text.
			setStatus_sendmsg();
		} else if (vID == R.id.xmppinput_sendmsg) {
			// unselected: acts as the "more" button; selected: sends the text
			if (!v.isSelected()) {
				// Coming from speech mode, the text row is restored before the more panel opens.
				if (views.selector_textsound.isSelected()) {
					views.selector_textsound.setSelected(false);
					views.container_speech.setVisibility(View.GONE);
					views.container_textface.setVisibility(View.VISIBLE);
					setImmResize(true);
					setImmHidden(true);
				} else {
					views.container_speech.setVisibility(View.GONE);
					views.container_textface.setVisibility(View.VISIBLE);
					setImmResize(false);
					setImmHidden(true);
				}
				// The shared panel container shows the more view and hides the emoji view.
				views.container_face.setVisibility(View.VISIBLE);
				views.emojiview.setVisibility(View.GONE);
				views.chatmoreview.setVisibility(View.VISIBLE);

			} else {
				if (sendListener != null) {
					// The text is read before the field is cleared. Clearing then makes the
					// watcher deselect the send button, so the next tap opens the more panel
					// again.
					String temp = new String(views.text_edt.getEditableText()
							.toString());
					sendListener.onChatSendText(views.text_edt, temp);
				}
				views.text_edt.setText(null);
			}
		} else if (vID == R.id.xmppinput_face_image) {
			// The face button toggles the emoji panel. Opening it hides the keyboard; closing it
			// restores resize mode and shows the keyboard.
			if (!v.isSelected()) {
				setImmResize(false);
				views.face_image.setSelected(true);
				views.container_face.setVisibility(View.VISIBLE);
				views.emojiview.setVisibility(View.VISIBLE);
				views.chatmoreview.setVisibility(View.GONE);
				setImmHidden(true);
			} else {
				views.face_image.setSelected(false);
				views.container_face.setVisibility(View.GONE);
				views.emojiview.setVisibility(View.GONE);
				views.chatmoreview.setVisibility(View.GONE);
				setImmResize(true);
				setImmHidden(false);
			}

		} else if (vID == R.id.xmppinput_text_edt) {
			// Tapping the field closes any panel and brings back the keyboard.
			views.face_image.setSelected(false);
			views.container_face.setVisibility(View.GONE);
			views.emojiview.setVisibility(View.GONE);
			views.chatmoreview.setVisibility(View.GONE);
			setStatus_sendmsg();
			setImmResize(true);
			setImmHidden(false);
		}
	}

	/**
	 * The send button is selected only outside speech mode and with non-empty text. For example,
	 * "hi" in text mode selects it, while an empty field or speech mode deselects it.
	 */
	private void setStatus_sendmsg() {
		if (views.selector_textsound.isSelected()) {
			views.sendmsg.setSelected(false);
		} else {
			String temptext = views.text_edt.getText().toString();
			if (TextUtils.isEmpty(temptext)) {
				views.sendmsg.setSelected(false);
			} else {
				views.sendmsg.setSelected(true);
			}
		}
	}

	@SuppressLint("InlinedApi")
	private void setImmResize(Boolean is_Resize) {
		Window mWindow = ((Activity) mContext).getWindow();
		if (is_Resize) {
			mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		} else {
			mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		}
	}

	private void setImmHidden(boolean isHiden) {
		if (isHiden) {
			// Hiding uses the send button's window token; showing targets the text field with
			// SHOW_FORCED.
			inputManager.hideSoftInputFromWindow(
					views.sendmsg.getApplicationWindowToken(), 0);
		} else {
			inputManager.showSoftInput(views.text_edt,
					InputMethodManager.SHOW_FORCED);
		}
	}

	private final View.OnClickListener myOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			setStatus_Views(v);
		}
	};

	private final TextWatcher textInputTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			setStatus_sendmsg();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};
	/**
	 * Voice press state. It is reset to 1 on release or cancel, and compared with the running
	 * constants so that each MOVE reports only transitions.
	 */
	private int recordStatus = 1;
	private final View.OnTouchListener speecherOnTouchListener = new View.OnTouchListener() {

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Touch Y is relative to the button, so values below -60 lie above its top edge; that
			// zone means cancel.
			if (v.getId() == R.id.xmppinput_sendspeech_text) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					views.sendspeech_text.setSelected(true);
					recordStatus = 0;
					views.sendspeech_text.setText("松开 结束");
					if (sendListener != null) {
						sendListener.onChatSendVoice(v, recordStatus);
					}
				} else if (action == MotionEvent.ACTION_MOVE) {
					// sliding up above the button switches to cancel mode
					if (event.getY() < -60) {
						if (recordStatus != ChatInputConfig.VOICE_Running_Cancle) {
							recordStatus = ChatInputConfig.VOICE_Running_Cancle;
							views.sendspeech_text.setText("松开手指 取消发送");
							if (sendListener != null) {
								sendListener.onChatSendVoice(v, recordStatus);
							}
						}
					} else {
						if (recordStatus != ChatInputConfig.VOICE_Running_OK) {
							recordStatus = ChatInputConfig.VOICE_Running_OK;
							views.sendspeech_text.setText("松开 结束");
							if (sendListener != null) {
								sendListener.onChatSendVoice(v, recordStatus);
							}
						}

					}
				} else if (action == MotionEvent.ACTION_UP) {
					// Release sends 3 when the finger is in the cancel zone and 2 otherwise;
					// ACTION_CANCEL always sends 3.
					recordStatus = 1;
					views.sendspeech_text.setSelected(false);
					views.sendspeech_text.setText("长按 说话");
					if (event.getY() < -60) {
						if (sendListener != null) {
							sendListener.onChatSendVoice(v, 3);
						}
					} else {
						if (sendListener != null) {
							sendListener.onChatSendVoice(v, 2);
						}
					}
				} else if (action == MotionEvent.ACTION_CANCEL) {
					recordStatus = 1;
					views.sendspeech_text.setSelected(false);
					views.sendspeech_text.setText("长按 说话");
					if (sendListener != null) {
						sendListener.onChatSendVoice(v, 3);
					}
				}
			}
			// Consuming every event keeps the MOVE and UP events coming to this view after the
			// DOWN.
			return true;
		}
	};

	private final EmojiViewListener myEmojiViewListener = new EmojiViewListener() {

		@Override
		public void onEmojiSelect(EmojiBean emoji) {
			if (emoji != null) {
				Editable editable = views.text_edt.getEditableText();
				int selection = views.text_edt.getSelectionStart();
				SpannableString spannableString = EmojiUtil.addEmoji(
						mContext, emoji);
				// A cursor inside the text inserts the emoji there. If the cursor is at the end or
				// missing (-1), the emoji is appended; for example, cursor 5 in a 5-character text
				// appends.
				if (selection >= 0 && selection < editable.length()) {
					editable.insert(selection, spannableString);
				} else {
					editable.append(spannableString);
				}
			} else {
				// delete key: remove a whole "[...]" emoji span or one character
				int end = views.text_edt.getSelectionStart();
				String textall = views.text_edt.getText().toString();
				String text = views.text_edt.getText().toString();
				if (end > 0) {
					// text2 is the character just before the cursor. Nothing happens when the
					// cursor is at 0 or absent.
					String text2 = text.substring(end - 1, end);

					if ("]".equals(text2)) {
						// For "hi[smile]" with the cursor at 9, start is 2, and the whole 2..9
						// range is removed when an ImageSpan covers it. A plain "]" without a span
						// loses only that character.
						int start = textall.substring(0, end)
								.lastIndexOf("[");
						Spanned s = views.text_edt.getEditableText();
						ImageSpan[] imageSpan = s.getSpans(start, end,
								ImageSpan.class);
						if (imageSpan.length > 0) {
							views.text_edt
									.getEditableText()
									.delete(start, end);

						} else {
							views.text_edt.getEditableText().delete(
									end - 1, end);

						}
					} else {
						views.text_edt.getEditableText().delete(end - 1,
								end);
					}
				}
			}

		}
	};

	private final XmppChatMoreListener myXmppChatMoreListener = new XmppChatMoreListener() {

		@Override
		public void onXmppChatMoreItem(int valueIndex, String valueText) {
			// Picking a more item closes the whole panel area before reporting the pick.
			views.container_face.setVisibility(View.GONE);
			views.emojiview.setVisibility(View.GONE);
			views.chatmoreview.setVisibility(View.GONE);
			if (sendListener != null) {
				sendListener.onChatSendMore(valueIndex, valueText);
			}
		}
	};

	private InputMethodManager inputManager;

	private final Views views = new Views();

	class Views {
		LinearLayout container_textface;
		LinearLayout container_speech;
		FrameLayout container_face;
		ImageView selector_textsound;
		ImageView sendmsg;
		EditText text_edt;
		ImageView face_image;
		TextView sendspeech_text;
		EmojiView emojiview;
		XmppChatMoreView chatmoreview;
	}

	/**
	 * Optional; each callback site checks it for null.
	 */
	private XmppChatSendListener sendListener;

	public void setSendListener(XmppChatSendListener sendListener) {
		this.sendListener = sendListener;
	}

}
