/*
 * Screen that hosts an XmppChatInputView and acts as its send listener. Text and more-panel events
 * are received with no action taken. Voice events drive a record-and-playback cycle: status 0
 * starts a new CallMediaRecord and shows a centred XmppChat_PopupSpeecher. Status 2 stops
 * recording and plays the file back through a MediaPlayer, status 3 stops without playback, and
 * the running states switch the popup's status flag.
 */
package xmpp.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.torrerix.library.R;

import config.ui.BaseAppActivity;

import xmpp.CallMediaRecord;
import xmpp.config.ChatInputConfig;
import xmpp.view.XmppChat_PopupSpeecher;

public class XmppChatActivity extends BaseAppActivity implements XmppChatSendListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setInitContentView(R.layout.xmppchat_layout);
		views=new Views();
		views.xmppchatinputview=(XmppChatInputView) findViewById(R.id.xmppchatinputview);
		views.xmppchatinputview.setSendListener(this);
	}
	
	
	@Override
	public void onChatSendText(View v, String str_msg) {
		
	}

	CallMediaRecord mCallMediaRecord=null;
	XmppChat_PopupSpeecher popupSpeecher=null;
	@Override
	public void onChatSendVoice(View v, int sendStatus) {
		if(sendStatus==0){
			mCallMediaRecord=new CallMediaRecord(mContext);
			mCallMediaRecord.StartRecorder();
			popupSpeecher=new XmppChat_PopupSpeecher(mContext,mCallMediaRecord);
			popupSpeecher.showAtLocation(views.xmppchatinputview, Gravity.CENTER, 0, 0);
		}else if(sendStatus==2){
			if(popupSpeecher!=null){
				popupSpeecher.dismiss();
				popupSpeecher=null;
			}
			// Relies on an earlier status 0 having created mCallMediaRecord.
			mCallMediaRecord.StopRecorder();
			playIMVoice(mCallMediaRecord.getPath());
		}else if(sendStatus==3){
			if(popupSpeecher!=null){
				popupSpeecher.dismiss();
				popupSpeecher=null;
			}
			mCallMediaRecord.StopRecorder();
		}else if(sendStatus==ChatInputConfig.VOICE_Running_OK){
			if(popupSpeecher!=null){
				popupSpeecher.setStatus(true);
			}
			
		}else if(sendStatus==ChatInputConfig.VOICE_Running_Cancle){
			if(popupSpeecher!=null){
				popupSpeecher.setStatus(false);
			}
		}
	}


	@Override
	public void onChatSendMore(int valueIndex, String valueText) {
		
	}
	
	
	/**
	 * Only one player exists at a time: the previous one is released first. Any setup failure
	 * releases the new one and leaves mPlayer null.
	 */
	private void playIMVoice(String path){
		if (mPlayer!=null) {
			mPlayer.release();
			mPlayer=null;
		}
		try {
			mPlayer=new MediaPlayer();
			mPlayer.setDataSource(path);
			mPlayer.prepare();
			mPlayer.start();
		} catch (Exception e) {
			if (mPlayer!=null) {
				mPlayer.release();
			}
			mPlayer=null;
		}

	}
	MediaPlayer mPlayer=null;
	
	@Override
	protected void onDestroy() {
		// Frees the player when the screen is destroyed so playback does not outlive it.
		if (mPlayer!=null) {
			mPlayer.release();
			mPlayer=null;
		}
		super.onDestroy();
	}
	
	
	
	Views views;
	class Views{
		XmppChatInputView xmppchatinputview;
	}
}
