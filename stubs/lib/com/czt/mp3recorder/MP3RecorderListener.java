// Stand-in for the MP3 recorder library (not served by any registry): recording callbacks (names as the app calls them).
package com.czt.mp3recorder;

public interface MP3RecorderListener {
	void onMp3RecoderStart(boolean isTrueRecorder);

	/** length: the recording's duration in ms. */
	void onMp3RecoderSotp(String path, long length, boolean isTrueRecorder);
}
