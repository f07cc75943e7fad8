/*
 * Records microphone audio as AMR-NB into the path given at construction. StartRecorder builds and
 * starts a MediaRecorder, getCurrentVolume samples it, and StopRecorder stops and releases it.
 * mRecorder and isRecording are set only after start succeeds, so mRecorder is non-null just while
 * a recording runs.
 */
package base.basecall;

import android.content.Context;
import android.media.MediaRecorder;

/**
 * 录音 (AMR) 到构造时给定的文件; 录音期间 isRecording 为 true, getCurrentVolume 给出当前音量 (0-100).
 */
public abstract class BaseCallMediaRecorder {

	protected final Context mContext;
	private final String filePath;
	private MediaRecorder mRecorder;

	/** 正在录音 */
	public boolean isRecording = false;

	public BaseCallMediaRecorder(Context context, String filePath) {
		this.mContext = context;
		this.filePath = filePath;
	}

	/** 开始录音; 没有文件或无法录音时不录 */
	public void StartRecorder() {
		// A second start during a recording is ignored, so the running recorder is never replaced
		// or leaked.
		if (isRecording || filePath == null) {
			return;
		}
		MediaRecorder recorder = new MediaRecorder();
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(filePath);
			recorder.prepare();
			recorder.start();
			mRecorder = recorder;
			isRecording = true;
		} catch (Exception e) {
			// On any setup failure the half-configured recorder is released, and isRecording stays
			// false.
			recorder.release();
		}
	}

	/** 停止录音, 文件留在 getPath() */
	public void StopRecorder() {
		if (mRecorder == null) {
			return;
		}
		isRecording = false;
		try {
			mRecorder.stop();
		} catch (RuntimeException e) {
			// 录音时间太短时 stop 会失败
		}
		mRecorder.release();
		mRecorder = null;
	}

	/** 当前音量, 0-100; 不在录音时为 0 */
	public int getCurrentVolume() {
		if (mRecorder == null) {
			return 0;
		}
		// getMaxAmplitude gives the peak since the previous call, up to 32767, and the long
		// multiply scales it: 16384 * 100 / 32767 = 50.
		return (int) (mRecorder.getMaxAmplitude() * 100L / 32767);
	}

	public String getPath() {
		return filePath;
	}
}
