/*
 * Builds a floating confirm dialog from the common_dialog_delete layout with a title and two
 * buttons, and passes clicks to the given listener. Cancel is registered through setListenerCancle
 * and submit through setListener, and the setters put text into the title and button views.
 */
package com.torrerix.dialog;

import android.content.Context;
import android.view.ViewGroup.LayoutParams;

import base.library.basetools.DisplayUtil;
import base.view.dialog.BaseDialogClickListener;
import base.view.dialog.BaseDialogUserConfig;

import com.torrerix.library.R;

public class Common_Dialog_Submit extends BaseDialogUserConfig{

	public Common_Dialog_Submit(Context mContext,
			BaseDialogClickListener listener) {
		super(mContext, R.layout.common_dialog_delete, R.style.dialogStyle_floating_bgdark);
		super.setBaseDialogClick(listener);
		// Uses 80% of the display width, so a 720 px display gives 576 px; the height wraps the
		// content.
		int width = (int)( 0.8f * DisplayUtil.getDispalyWidth(mContext));
		super.setDialogLayoutParams(width, LayoutParams.WRAP_CONTENT);
		super.setAutoDisMisss(true);
		super.setAutoDisMisss(R.id.dialog_main);
		super.setListenerCancle(R.id.dialog_cancle);
		super.setListener(R.id.dialog_submit);
	}
	public Common_Dialog_Submit(Context mContext,String title,BaseDialogClickListener listener)
	{
		this(mContext, listener);
	    super.setText(R.id.dialog_title, title);
	}
	
	public void setDialogTitle(String title)
	{
		super.setText(R.id.dialog_title, title);
	}
	
	public void setDialogConfirmBtnText(String text)
	{
		super.setText(R.id.dialog_submit, text);
	}
	public void setDialogCancleBtnText(String text)
	{
		super.setText(R.id.dialog_cancle, text);
	}

}
