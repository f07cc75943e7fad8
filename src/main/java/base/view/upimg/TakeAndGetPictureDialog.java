/*
 * Bottom dialog offering camera, album or cancel. The first two hand the host Activity to the
 * UpImgHelper singleton, which launches the matching activity with its request code; every button
 * then dismisses the dialog.
 */
package base.view.upimg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cylaza.R;

/**
 * 选图对话框: 拍照 / 从相册选择 / 取消; 结果回到所在 Activity 的 onActivityResult(201 拍照, 202 相册),
 * 交给 UpImgHelper.onUpImgActivityResult. context 须是 Activity.
 */
public class TakeAndGetPictureDialog extends Dialog {

	private final Activity activity;

	public TakeAndGetPictureDialog(Context context) {
		super(context, R.style.dialogStyle_floating_bgdark);
		// A context that is not an Activity throws ClassCastException here; the Activity is needed
		// to launch for a result.
		activity = (Activity) context;
		setContentView(R.layout.upimg_popupwindows);
		// Full width and anchored to the bottom of the screen, applied after the content view is
		// set.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);
		findViewById(R.id.upimg_popupwindows_camera).setOnClickListener(clickListener);
		findViewById(R.id.upimg_popupwindows_photo).setOnClickListener(clickListener);
		findViewById(R.id.upimg_popupwindows_cancel).setOnClickListener(clickListener);
	}

	private final View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int vID = v.getId();
			if (vID == R.id.upimg_popupwindows_camera) {
				UpImgHelper.getInstance().takePhoto(activity);
			} else if (vID == R.id.upimg_popupwindows_photo) {
				UpImgHelper.getInstance().pickPhoto(activity);
			}
			// Dismissal runs for every button, cancel included, after any launch has been
			// requested.
			dismiss();
		}
	};
}
