/*
 * Dialog built from forumpost_report_dialog that is anchored to the bottom, spans the full display
 * width and wraps its content height. Each of the four report option views is registered through
 * setListener, and the BaseDialogClickListener passed in is set as the dialog's click handler.
 */
package com.torrerix.ui.forum;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;

import base.library.basetools.DisplayUtil;
import base.view.dialog.BaseDialogClickListener;
import base.view.dialog.BaseDialogUserConfig;

import com.torrerix.library.R;

public class ForumPostReportDialog extends BaseDialogUserConfig {

	public ForumPostReportDialog(Context mContext,
			BaseDialogClickListener baseDialogClickListener) {
		super(mContext, R.layout.forumpost_report_dialog, R.style.dialogStyle_floating_bgdark);
		
		this.setBaseDialogClick(baseDialogClickListener);
		this.setDialogLayoutParams(DisplayUtil.getDispalyWidth(mContext), LayoutParams.WRAP_CONTENT);
		this.setGravity(Gravity.BOTTOM);
		
		this.setListener(R.id.postReport01);
		this.setListener(R.id.postReport02);
		this.setListener(R.id.postReport03);
		this.setListener(R.id.postReport04);
	}
	

}
