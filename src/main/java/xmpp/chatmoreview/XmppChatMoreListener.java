/*
 * Callback that receives the position and key of a tapped panel item.
 */
package xmpp.chatmoreview;

public interface XmppChatMoreListener { // 事件监听

	public void onXmppChatMoreItem(int position, String key);

}
