/*
 * Collects a drug name, usage and dosage in a floating dialog and hands them back on submit.
 * setDialogData fills both the held SymptomDrugItem and the three input fields. When submit is
 * clicked, onItemClick reads the trimmed field text back into that item and shows a toast if the
 * name or amount is missing; otherwise it stores the item as the clicked view's tag and dismisses.
 */
package com.torrerix.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;

import base.library.basetools.DisplayUtil;
import base.library.basetools.StringUtils;
import base.view.dialog.BaseDialogClickListener;
import base.view.dialog.BaseDialogUserConfig;

import baseconfig.tools.ToastUtil;

import com.torrerix.common.followup.SymptomDrugItem;
import com.torrerix.library.R;

public class DrugAddDialolg extends BaseDialogUserConfig
{
	public DrugAddDialolg(Context mContext,
			BaseDialogClickListener baseDialogClickListener) {
		super(mContext, R.layout.drug_add_dialog_lay, R.style.dialogStyle_floating_bgdark);
		super.setBaseDialogClick(baseDialogClickListener);
		int width = (int)( 0.8f * DisplayUtil.getDispalyWidth(mContext));
		super.setDialogLayoutParams(width, LayoutParams.WRAP_CONTENT);
		super.setAutoDisMisss(false);
		super.setAutoDisMisss(R.id.dialog_main);
		super.setListenerCancle(R.id.dialog_cancle);
		super.setListener(R.id.dialog_submit);
		
		
		drugName = (EditText) super.findViewById(R.id.drugName);
		drugTimes = (EditText) super.findViewById(R.id.drugTimes);
		drugValue = (EditText) super.findViewById(R.id.drugValue);
		// One item is created per dialog and reused, so each successful submit tags the view with
		// this same object after overwriting its fields.
		drugItem = new SymptomDrugItem();
	}
	
	public DrugAddDialolg(Context mContext, int layoutResID, int dialogStyle) 
	{
		super(mContext, layoutResID, R.style.dialogStyle_floating_bgdark);
		drugName = (EditText) super.findViewById(R.id.drugName);
		drugTimes = (EditText) super.findViewById(R.id.drugTimes);
		drugValue = (EditText) super.findViewById(R.id.drugValue);
		drugItem = new SymptomDrugItem();
	}
	
	private SymptomDrugItem drugItem;
	private EditText drugName;
	private EditText drugTimes;
	private EditText drugValue;

	public void setDialogData(String name,String usage,String dosage)
	{
		drugItem.name = name;
		drugItem.usage = usage;
		drugItem.dosage = dosage;
		
		// Null values are shown as empty text, while the item keeps the raw null until the next
		// submit reads the fields.
		drugName.setText(StringUtils.nullStrToEmpty(name));
		drugTimes.setText(StringUtils.nullStrToEmpty(usage));
		drugValue.setText(StringUtils.nullStrToEmpty(dosage));
	}
	@Override
	protected void onItemClick(View v, int vID) {
		super.onItemClick(v, vID);
		if (vID == R.id.dialog_submit) {
			drugItem.name = drugName.getText().toString().trim();
			drugItem.usage = drugTimes.getText().toString().trim();
			drugItem.dosage = drugValue.getText().toString().trim();
			// The name is checked before usage and dosage, so a click raises at most one toast; an
			// empty name with an empty dosage shows only the name prompt. Whitespace-only input
			// counts as empty because of the trim above.
			if (TextUtils.isEmpty(drugItem.name))
			{
				ToastUtil.makeShortToast(mContext, "请输入药品名称");
			}
			else if (TextUtils.isEmpty(drugItem.usage) || TextUtils.isEmpty(drugItem.dosage))
			{
				ToastUtil.makeShortToast(mContext, "请输入药品用量");
			}
			else
			{
				v.setTag(drugItem);
				dismiss();
			}
		}
	}

}
