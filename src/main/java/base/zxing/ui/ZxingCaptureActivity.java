/*
 * Scans codes from the camera preview for a subclass, which gets the text through
 * doZxingUserAction. The camera is opened in onResume and released in onPause, and the preview
 * starts as soon as both the camera and the surface exist, whichever comes second. Frames are
 * asked for one at a time with one-shot callbacks. Each frame is decoded on a single background
 * thread and the outcome is posted back to the main thread. A failed frame asks for the next one,
 * so at most one frame is in flight, and after a success no further frame is requested.
 */
package base.zxing.ui;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.cylaza.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫描二维码 (layout zxing_camera): 相机预览的帧在后台线程用 zxing 解码, 读出后交给 doZxingUserAction,
 * 读不出则取下一帧
 */
public abstract class ZxingCaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	/**
	 * A single thread, so decodes never overlap and the one reader is only used from this thread.
	 */
	private final ExecutorService decodeThread = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final MultiFormatReader reader = new MultiFormatReader();

	private SurfaceHolder surfaceHolder;
	private Camera camera;
	/**
	 * Torch state for the light button; onPause resets it so the first press after resuming turns
	 * the torch on.
	 */
	private boolean isLightOn = false;

	/**
	 * 扫描结果 (二维码的文字), 在主线程调用
	 */
	protected abstract void doZxingUserAction(String resultString);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zxing_camera);
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		surfaceView.getHolder().addCallback(this);
		findViewById(R.id.zxing_btn_cancel).setOnClickListener(mClickListener);
		findViewById(R.id.zxing_btn_Light).setOnClickListener(mClickListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		// When returning from pause the surface may still exist and surfaceCreated will not fire
		// again, so the preview is started here.
		if (surfaceHolder != null) {
			startPreview();
		}
	}

	@Override
	protected void onPause() {
		// The callback is cleared before release so that no frame arrives for a released camera.
		camera.setPreviewCallback(null);
		camera.stopPreview();
		camera.release();
		// A null camera marks it as closed; onPreviewFrame and the posted result both check this.
		camera = null;
		isLightOn = false;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Interrupts any pending decode; a result already posted is dropped by its isFinishing
		// check.
		decodeThread.shutdownNow();
		super.onDestroy();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		if (camera != null) {
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceHolder = null;
	}

	private void startPreview() {
		try {
			camera.setPreviewDisplay(surfaceHolder);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// Rotates only the on-screen preview for portrait; the frame bytes handed to decode keep
		// the sensor's layout.
		camera.setDisplayOrientation(90);
		camera.startPreview();
		// Asks for just the next frame; later frames are requested one at a time after each failed
		// decode.
		camera.setOneShotPreviewCallback(this);
	}

	/**
	 * 一帧预览 (YUV420SP, 相机的预览尺寸)
	 */
	@Override
	public void onPreviewFrame(final byte[] data, Camera frameCamera) {
		// A frame can still arrive after onPause has released the camera.
		if (camera == null) {
			return;
		}
		// The preview size is read here on the main thread, because by the time the background
		// decode runs the camera may already be released.
		Camera.Size size = camera.getParameters().getPreviewSize();
		final int width = size.width;
		final int height = size.height;
		decodeThread.execute(new Runnable() {
			@Override
			public void run() {
				final String text = decode(data, width, height);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// The activity may be finishing by the time the decode ends, and then the
						// result is dropped.
						if (isFinishing()) {
							return;
						}
						if (text != null) {
							doZxingUserAction(text);
						} else if (camera != null) {
							// Retries only while the camera is open; after a pause, onResume and
							// startPreview arm the callback again.
							camera.setOneShotPreviewCallback(ZxingCaptureActivity.this);
						}
					}
				});
			}
		});
	}

	/**
	 * 整帧的亮度数据解码, 读不出返回 null
	 */
	private String decode(byte[] data, int width, int height) {
		// Uses the whole frame with no crop: the luminance source reads the leading width*height
		// luminance bytes of the frame. The final false means the image is not mirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
		try {
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			return result.getText();
		} catch (ReaderException e) {
			return null;
		} finally {
			// Reset after every attempt, success or not, so no reader state carries over to the
			// next frame.
			reader.reset();
		}
	}

	private final View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.zxing_btn_cancel) {
				finish();
			} else if (v.getId() == R.id.zxing_btn_Light) {
				// 闪光灯开关
				isLightOn = !isLightOn;
				// Switches between torch and off on the open camera.
				Camera.Parameters parameters = camera.getParameters();
				parameters.setFlashMode(isLightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
				camera.setParameters(parameters);
			}
		}
	};
}
