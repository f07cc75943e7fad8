/*
 * Integer codes for voice-recording states, and the vertical drag distance that switches the voice
 * status.
 */
package xmpp.config;

public class ChatInputConfig {

	public static final int VOICE_Start_OK = 0; // 初始化方法完成
	public static final int VOICE_END = 1;
	public static final int VOICE_End_OK = 2;      // 录音完成
	public static final int VOICE_End_Cancle = 3;      // 取消录音

	/**
	 * Unlike the codes above, these two are not final.
	 */
	public static int VOICE_Running_OK = 4;      // 正常 录音
	public static int VOICE_Running_Cancle = 5;      // 准备录音取消传输

	public static final int DISTANCE_Y_VOICE_STATUS_CHANGE = 60;      // 语音状态改变 距离

}
