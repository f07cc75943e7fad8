/*
 * Plays one audio source at a time through the player held in mPlayer. startPlaying first releases
 * any current player, then prepares synchronously and starts, and the listener hears of completion
 * or failure.
 */
package base.library.basetools;

import android.media.MediaPlayer;

import base.library.basetools.listener.MPlayListener;

/**
 * 播放语音: 同一时间只播放一段, 开始新的一段时停掉上一段. 播放完毕或无法播放时回调 MPlayListener.
 */
public class PlayUtil {

	private MediaPlayer mPlayer;
	private MPlayListener mPlayListener;

	public void setMPlayListener(MPlayListener listener) {
		mPlayListener = listener;
	}

	/**
	 * 播放 path (本地路径、file:// 地址或网络地址)
	 */
	public void startPlaying(final String path) {
		// The previous player is released without any callback.
		stopPlaying();
		final MediaPlayer player = new MediaPlayer();
		mPlayer = player;
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				release(player);
				if (mPlayListener != null) {
					mPlayListener.onMediaPlayStop(path);
				}
			}
		});
		try {
			player.setDataSource(path);
			player.prepare();
			player.start();
		} catch (Exception e) {
			release(player);
			if (mPlayListener != null) {
				mPlayListener.onMediaPlayStartError(path);
			}
		}
	}

	/** 停止当前播放 (不回调) */
	public void stopPlaying() {
		if (mPlayer != null) {
			release(mPlayer);
		}
	}

	private void release(MediaPlayer player) {
		player.release();
		// Only the tracked player is forgotten, so releasing an older player never drops the newer
		// one from mPlayer.
		if (mPlayer == player) {
			mPlayer = null;
		}
	}
}
