/*
 * Shows download progress in a floating dialog that stays up until the caller dismisses it: the
 * constructor sets its size, wires both buttons to the listener and starts at zero, and
 * setUpdateProgress then moves the bar and the percent text together.
 */
package com.torrerix.dialog;

import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;

import base.library.basetools.DisplayUtil;
import base.view.dialog.BaseDialogClickListener;
import base.view.dialog.BaseDialogUserConfig;

import com.torrerix.library.R;

import java.text.NumberFormat;

/**
 * Update-download progress. dialog_cancle leaves it open (download goes on in the background);
 * the caller dismisses it on dialog_submit (cancel download) or when the download ends.
 */
public class Common_AppViewProgress_Dialog extends BaseDialogUserConfig {

	private final ProgressBar progressBar;

	public Common_AppViewProgress_Dialog(Context mContext,
			BaseDialogClickListener listener) {
		super(mContext, R.layout.common_dialog_appversion_progressbar, R.style.dialogStyle_floating_bgdark);
		super.setBaseDialogClick(listener);
		// The dialog is 80% of the display width. For example, a 1080-pixel-wide screen gives 864.
		int width = (int)( 0.8f * DisplayUtil.getDispalyWidth(mContext));
		super.setDialogLayoutParams(width, LayoutParams.WRAP_CONTENT);
		super.setAutoDisMisss(false);
		super.setListener(R.id.dialog_cancle);
		super.setListener(R.id.dialog_submit);
		// With cancelable off, the back key cannot close the dialog, so the caller's dismiss is
		// the way out.
		setCancelable(false);
		progressBar = (ProgressBar) super.findViewById(R.id.dialog_progressbar);
		// Shows the zero state before the first update arrives.
		setUpdateProgress(0);
	}

	/**
	 * @param progress 0~1
	 */
	public void setUpdateProgress(double progress) {
		// Scales the 0–1 fraction to the bar's max. With max 100, 0.4567 gives 45, because the int
		// cast truncates.
		progressBar.setProgress((int) (progress * progressBar.getMax()));
		NumberFormat nt = NumberFormat.getPercentInstance();
		// Keeps two fraction digits, so the same 0.4567 reads 45.67% while the bar sits at 45.
		nt.setMinimumFractionDigits(2);
		super.setText(R.id.dialog_textdes, nt.format(progress));
	}

}
