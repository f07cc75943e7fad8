/*
 * Shows a popup that follows a running voice recording. The constructor inflates the layout and
 * starts a background task. While the recorder reports isRecording, that task samples the volume
 * every 200 ms and passes it to setStatus(int, int) on the UI thread, which picks one of five
 * level images. Callers use setStatus(boolean) to flip the isTrue flag, which swaps in the cancel
 * image and prompt. Once recording stops, the task ends and the popup dismisses itself.
 */
package xmpp.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrerix.library.R;

import xmpp.CallMediaRecord;

public class XmppChat_PopupSpeecher extends PopupWindow {
	private final View mview;
	private final LinearLayout pop_main;
	private final TextView pop_text01;
	private final ImageView pop_img01;

	private final Context mContext;
	private final CallMediaRecord mediaRecord;
	private Boolean isTrue = true;
	int maxDB = 60;
	private final int[] images = new int[] { R.drawable.voice_recording01, R.drawable.voice_recording02, R.drawable.voice_recording03,
			R.drawable.voice_recording04, R.drawable.voice_recording05 };
	private final MySpeechAsyncTask mySpeechAsyncTask;

	@SuppressLint("InflateParams")
	public XmppChat_PopupSpeecher(Context context, CallMediaRecord mediaRecorder) {
		super();
		mContext = context;
		mediaRecord = mediaRecorder;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mview = inflater.inflate(R.layout.xmppchat_popup_recorder, null);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);

		setContentView(mview);
		setFocusable(true);
		// 设置允许在外点击消失
		setBackground(context.getResources().getColor(R.color.AllTransparent));

		pop_main = (LinearLayout) mview.findViewById(R.id.pop_main);
		pop_img01 = (ImageView) mview.findViewById(R.id.pop_img01);
		pop_text01 = (TextView) mview.findViewById(R.id.pop_text01);
		mySpeechAsyncTask = new MySpeechAsyncTask();
		// Polling begins at once, so the recorder should already be recording; if isRecording is
		// false here, the loop exits immediately and the popup closes right away.
		mySpeechAsyncTask.execute();
	}

	public void setBackground(int bgcolor) {
		// 设置弹出窗体的背景
		ColorDrawable dw = new ColorDrawable(bgcolor);
		setBackgroundDrawable(dw);
	}

	public void setStatus(boolean isTrue) {
		synchronized (this.isTrue) {
			this.isTrue = isTrue;
		}
	}

	public void setStatus(int currentVolume, int maxVolume) {
		synchronized (isTrue) {
			if (isTrue) {
				// Scales the volume to an image index: 50 of 100 gives 50*6/100 = 3. Any value of
				// 84 or more gives 5 or higher and is clamped to the last of the five images, and
				// negatives go to the first.
				int i = currentVolume * 6 / maxVolume;
				if (i < 0)
					i = 0;
				else if (i > images.length - 1)
					i = images.length - 1;
				pop_img01.setImageResource(images[i]);
				pop_text01.setText("手指上滑，取消发送");
			} else {
				pop_img01.setImageResource(R.drawable.voice_recording_cancle);
				pop_text01.setText("松开手指，取消发送");
			}
		}
	}

	class MySpeechAsyncTask extends AsyncTask<Integer, Integer, Void> {
		@Override
		protected Void doInBackground(Integer... params) {
			// The loop ends only when isRecording turns false or mediaRecord is null, and that is
			// what leads to onPostExecute.
			while (mediaRecord != null && mediaRecord.isRecording) {
				SystemClock.sleep(200);
				publishProgress(mediaRecord.getCurrentVolume());
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			// Each sampled volume is scaled against a full scale of 100.
			setStatus(values[0], 100);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the UI thread once polling stops, so the popup closes without any call from
			// its owner.
			dismiss();
		}
	}
}
