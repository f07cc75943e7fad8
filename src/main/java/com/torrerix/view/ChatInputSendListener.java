package com.torrerix.view;

import android.view.View;

/**
 * Send callbacks from the chat input; each one receives the view that triggered it.
 */
public interface ChatInputSendListener {
    /**
     * 发送文字
     * @param v
     * @param content
     */
    public void onChatSendText(View v, String content);

    /**
     * 发送录制语音
     * @param v
     * @param duration
     */
    public void onChatSendVoice(View v, int duration);

    /**
     * 发送图像
     * @param v
     */
    public void onChatSendImage(View v);
}
