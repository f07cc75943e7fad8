/*
 * Builds a floating dialog from common_dialog_appversion with a title, a tip text, a description
 * text and two buttons, and passes clicks to the listener given at construction. Both the cancel
 * and submit views are registered through setListener, and each setter puts its text into the
 * matching view of the layout.
 */
package com.torrerix.dialog;

import android.content.Context;
import android.view.ViewGroup.LayoutParams;

import base.library.basetools.DisplayUtil;
import base.view.dialog.BaseDialogClickListener;
import base.view.dialog.BaseDialogUserConfig;

import com.torrerix.library.R;

public class Common_AppVersion_Dialog extends BaseDialogUserConfig{

	public Common_AppVersion_Dialog(Context mContext,
			BaseDialogClickListener listener) {
		super(mContext, R.layout.common_dialog_appversion, R.style.dialogStyle_floating_bgdark);
		super.setBaseDialogClick(listener);
		// Width is 80% of the display width, cast down to int, so a 1080 px wide display gives 864
		// px; the height follows the content.
		int width = (int)( 0.8f * DisplayUtil.getDispalyWidth(mContext));
		super.setDialogLayoutParams(width, LayoutParams.WRAP_CONTENT);
		super.setListener(R.id.dialog_cancle);
		super.setListener(R.id.dialog_submit);
	}
	public Common_AppVersion_Dialog(Context mContext,String title,BaseDialogClickListener listener)
	{
		this(mContext, listener);
	    super.setText(R.id.dialog_title, title);
	}
	
	public void setDialogTip(String text)
	{
		super.setText(R.id.dialog_tip, text);
	}
	
	public void setDialogTextDes(String text)
	{
		super.setText(R.id.dialog_textdes, text);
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
