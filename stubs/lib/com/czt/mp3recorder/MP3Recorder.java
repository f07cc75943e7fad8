// Stand-in for the MP3 recorder library (not served by any registry). There is no microphone here:
// start() writes a short silent MP3 to the file, stop() hands it over with the time it ran.
package com.czt.mp3recorder;

import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {

	// One MPEG-1 Layer III frame header (128 kbit/s, 44.1 kHz); a frame is 417 bytes.
	private static final byte[] FRAME_HEADER = { (byte) 0xFF, (byte) 0xFB, (byte) 0x90, (byte) 0x64 };
	private static final int FRAME_LENGTH = 417;
	private static final int FRAMES = 38;	// about one second

	private final File file;
	private MP3RecorderListener listener;
	private long startTime;
	private boolean isWritten = false;

	public MP3Recorder(File file) {
		this.file = file;
	}

	public void setRecorderListener(MP3RecorderListener listener) {
		this.listener = listener;
	}

	public void start() {
		isWritten = writeSilence();
		startTime = SystemClock.elapsedRealtime();
		if (listener != null) {
			listener.onMp3RecoderStart(isWritten);
		}
	}

	public void stop() {
		long length = SystemClock.elapsedRealtime() - startTime;
		if (listener != null) {
			listener.onMp3RecoderSotp(file.getPath(), length, isWritten);
		}
	}

	private boolean writeSilence() {
		try {
			FileOutputStream out = new FileOutputStream(file);
			byte[] frame = new byte[FRAME_LENGTH];
			System.arraycopy(FRAME_HEADER, 0, frame, 0, FRAME_HEADER.length);
			for (int i = 0; i < FRAMES; i++) {
				out.write(frame);
			}
			out.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
