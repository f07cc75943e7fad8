/*
 * Callbacks from XmppChatInputView: typed text, voice press status, more-panel picks.
 */
package xmpp.ui;

import android.view.View;

public interface XmppChatSendListener {
	public void onChatSendText(View v,String str_msg);
	public void onChatSendVoice(View v,int sendStatus);
	public void onChatSendMore(int valueIndex,String valueText);
}
