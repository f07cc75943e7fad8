/*
 * Shows a bottom-anchored, full-width picker with three wheels for day, hour and minute. On submit
 * it stores the chosen moment in milliseconds as the tag of the clicked view. The day wheel is
 * driven by a TimeSelectDateAdapter that setDateValue replaces, and setCurrentDateValue moves all
 * three wheels to a given time. The constructor opens the picker on a window from 30 days before
 * to 30 days after the current time.
 */
package com.torrerix.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import base.library.basetools.TimeUtils;
import base.view.dialog.BaseDialogClickListener;
import base.view.dialog.BaseDialogUserConfig;
import base.view.wheel.WheelView;
import base.view.wheel.adaper.NumericWheelAdapter;

import com.torrerix.dialog.adapter.TimeSelectDateAdapter;
import com.torrerix.library.R;

import java.util.Date;

public class TimeSelectDialog extends BaseDialogUserConfig
{
	public TimeSelectDialog(Context mContext, BaseDialogClickListener baseDialogClickListener) 
	{
		super(mContext, R.layout.popup_timeselect_layout, R.style.dialogStyle_floating_bgdark);

		super.setBaseDialogClick(baseDialogClickListener);
		super.setListenerCancle(R.id.timeSelect_Cancle);
		super.setListener(R.id.timeSelect_Submit);
		
		// 底部弹出框
		super.setDialogLayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		super.setGravity(Gravity.BOTTOM);
		
		wheel_date = (WheelView) super.findViewById(R.id.wheel_date);
		wheel_hour = (WheelView) super.findViewById(R.id.wheel_hour);
		wheel_minute = (WheelView) super.findViewById(R.id.wheel_minitue);
		// Both ranges start at 0, so a row's index equals its hour or minute value, shown
		// zero-padded (7 appears as "07"). setCurrentDateValue and onItemClick both rely on the
		// index equalling the value.
		hourAdapter = new NumericWheelAdapter(0, 23, "%02d");
		minuteAdapter = new NumericWheelAdapter(0, 59, "%02d");
		wheel_hour.setAdapter(hourAdapter);
		wheel_minute.setAdapter(minuteAdapter);
		long timeCurrent = TimeUtils.getCurrentTime();
		// The cast to long comes first because 30 days in milliseconds is 2,592,000,000, which is
		// beyond the int range.
		long timeStart = timeCurrent - ((long)30)*24*60*60*1000;
		long timeEnd = timeCurrent + ((long)30)*24*60*60*1000;
		setDateValue(timeStart, timeEnd, timeCurrent);
	}
	
	private TimeSelectDateAdapter dateAdapter;
	private final NumericWheelAdapter hourAdapter;
	private final NumericWheelAdapter minuteAdapter;
	private final WheelView wheel_date;
	private final WheelView wheel_hour;
	private final WheelView wheel_minute;

	public void setDateValue(long timeStart,long timeEnd,long timeCurrent)
	{
		// The new adapter must be in place before setCurrentDateValue runs, because that method
		// looks up the row index through dateAdapter.
		dateAdapter = new TimeSelectDateAdapter(timeStart, timeEnd);
		wheel_date.setAdapter(dateAdapter);
		setCurrentDateValue(timeCurrent);
	}
	public void setCurrentDateValue(long timeCurrent)
	{
		int indexDate = dateAdapter.getIndexByTime(timeCurrent);
		wheel_date.setCurrentItem(indexDate);
		
		Date date = new Date(timeCurrent);
		int indexHour = date.getHours();
		int indexMinute = date.getMinutes();
		wheel_hour.setCurrentItem(indexHour);
		wheel_minute.setCurrentItem(indexMinute);
		
	}
	
	@Override
	protected void onItemClick(View v, int vID) {
		super.onItemClick(v, vID);
		if (vID == R.id.timeSelect_Submit)
		{
			int indexDate = wheel_date.getCurrentItem();
			long timeDate = dateAdapter.getTimeByIndex(indexDate);
			int indexHour	= wheel_hour.getCurrentItem();
			int indexMinute	= wheel_minute.getCurrentItem();
			// The day row gives local midnight, and the hours and minutes are added as fixed
			// amounts; for example, hour 14 and minute 5 add 50,400,000 + 300,000 ms.
			long timeSelect = timeDate + indexHour*60*60*1000L + indexMinute*60*1000L;
			v.setTag(timeSelect);
		}
	}
}
