package base.library.basetools.listener;

/**
 * PlayUtil 播放的回调
 */
public interface MPlayListener {

	/** 播放完毕 */
	void onMediaPlayStop(String mPlayingPath);

	/** 无法播放 */
	void onMediaPlayStartError(String mPlayingPath);
}
