/*
 * Shows a bottom-sheet date picker whose label mirrors the picked date as "yyyy-MM-dd": the
 * constructor starts it at today, setDateValue can move it, and a tap on the done button stores
 * the same text in that button's tag. The date-change listener, the constructor and setDateValue
 * all rewrite the label through getDateValue, so the label and the tag share one format.
 */
package com.torrerix.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.DatePicker;

import base.library.basetools.TimeUtils;
import base.view.dialog.BaseDialogClickListener;
import base.view.dialog.BaseDialogUserConfig;

import com.torrerix.library.R;

import java.util.Calendar;

/**
 * 日期选择(底部弹出): 点"完成"时把选中的日期 "yyyy-MM-dd" 放入该按钮的 tag 再回调监听
 */
public class BirthdayPopup extends BaseDialogUserConfig {

	private final DatePicker datePicker;

	public BirthdayPopup(Context mContext, BaseDialogClickListener listener) {
		super(mContext, R.layout.data_birthday_popu, R.style.dialogStyle_floating_bgdark);
		super.setBaseDialogClick(listener);
		super.setDialogLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		super.setGravity(Gravity.BOTTOM);
		super.setListener(R.id.birthday_over);
		// findViewById works here only because super has already set the layout, so this must come
		// after the super call.
		datePicker = (DatePicker) findViewById(R.id.wheel_date);
		Calendar calendar = Calendar.getInstance();
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
				new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						setText(R.id.birthday_text, getDateValue());
					}
				});
		// Fills the label with the starting date before the user changes anything.
		setText(R.id.birthday_text, getDateValue());
	}

	/**
	 * 初始日期: "yyyy-MM-dd" 或毫秒数的字符串; 无法解析时不变
	 */
	public void setDateValue(String value) {
		if (TextUtils.isEmpty(value)) {
			return;
		}
		long time;
		// A '-' picks the date-format parse, as for "1990-05-01"; any other text must be epoch
		// milliseconds, and non-numeric text leaves the picker as it was.
		if (value.contains("-")) {
			time = TimeUtils.parseTime(value, TimeUtils.DATE_FORMAT_DATE);
		} else {
			try {
				time = Long.parseLong(value);
			} catch (NumberFormatException e) {
				return;
			}
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		setText(R.id.birthday_text, getDateValue());
	}

	private String getDateValue() {
		// DatePicker months count from 0, hence the +1: year 2000, month 0, day 5 gives
		// "2000-01-05".
		return String.format("%04d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
	}

	@Override
	protected void onItemClick(View v, int vID) {
		if (vID == R.id.birthday_over) {
			v.setTag(getDateValue());
		}
	}
}
