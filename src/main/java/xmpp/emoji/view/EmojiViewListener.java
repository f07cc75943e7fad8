/*
 * Receives a picked emoji, or null for the delete key.
 */
package xmpp.emoji.view;

import xmpp.emoji.tool.EmojiBean;

public interface EmojiViewListener {
	public void onEmojiSelect(EmojiBean emoji);
}
