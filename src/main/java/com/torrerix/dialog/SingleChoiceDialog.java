/*
 * Thin generic wrapper over SingleChoiceDialogBase. The first constructor takes any layout and
 * leaves the list setup to the caller. The second uses single_choice_dialog_layout and binds the
 * dialog_list view to rows built from dialog_list_item_layout, with their text and image view ids.
 */
package com.torrerix.dialog;

import android.content.Context;

import base.view.dialog.SingleChoiceDialogBase;
import base.view.dialog.SingleChoiceDialogListener;

import com.torrerix.library.R;

import java.util.List;

public class SingleChoiceDialog<T> extends SingleChoiceDialogBase<T>{

	public SingleChoiceDialog(Context context, int layoutResID,
			List<T> data,SingleChoiceDialogListener singleChoiceDialogListener) {
		super(context, layoutResID, data, singleChoiceDialogListener);
	}

	public SingleChoiceDialog(Context context,
			 List<T> data,SingleChoiceDialogListener singleChoiceDialogListener) {
		super(context, R.layout.single_choice_dialog_layout, data, singleChoiceDialogListener);
		super.setListViewLayout(R.id.dialog_list, R.layout.dialog_list_item_layout, R.id.dialog_listitem_text, R.id.dialog_listitem_image);
	}
	

}
