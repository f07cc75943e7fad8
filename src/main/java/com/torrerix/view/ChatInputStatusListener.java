/*
 * Callbacks for the start and finish of deleting a voice recording.
 */
package com.torrerix.view;

public interface ChatInputStatusListener {
    /**
     * 录制语音删除开始
     * @param duration
     */
    public void onDeleteViewStart(long duration);

    /**
     * 录制语音删除结束
     */
    public void onDeleteViewFinish();
}
