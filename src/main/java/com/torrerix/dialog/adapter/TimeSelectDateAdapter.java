/*
 * Supplies the day wheel with one row per calendar day between two times, both moved to local
 * midnight. Each row is labelled with the month, the day and a weekday name from
 * TimeUtils.getWeek_CnName. getIndexByTime maps a time to its row, and getTimeByIndex maps a row
 * back to that day's midnight; both count from the same start.
 */
package com.torrerix.dialog.adapter;

import base.library.basetools.TimeUtils;
import base.view.wheel.adaper.WheelAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeSelectDateAdapter implements WheelAdapter{

	private final int dayCount;
	private final long timeStart;
	private final long timeEnd;
	
	public TimeSelectDateAdapter(long timeStart,long timeEnd)
	{
		Date dateStart = new Date(timeStart);
		Date dateEnd = new Date(timeEnd);
		dateStart.setHours(0);
		dateStart.setMinutes(0);
		dateStart.setSeconds(0);
		dateEnd.setHours(0);
		dateEnd.setMinutes(0);
		dateEnd.setSeconds(0);
		long tempStart = dateStart.getTime();
		long tempEnd = dateEnd.getTime();
		// setSeconds leaves the milliseconds in place, so they are stripped here to land exactly
		// on midnight.
		this.timeStart = tempStart - tempStart%1000;
		this.timeEnd = tempEnd - tempEnd%1000;
		// Rounding absorbs an hour gained or lost to daylight saving: a 60-day span with one shift
		// is 59.96 days, which rounds to 60 and gives 61 rows.
		dayCount = (int) (Math.round((this.timeEnd - this.timeStart) / (double) (1000*60*60*24)) + 1);
	}

	
	
	
	@Override//得到总条目数
	public int getCount() {
		return dayCount;
	}

	//根据时间戳得到索引
	public int getIndexByTime(long timeCurrent)
	{
		// Times outside the range are clamped to the first or last row rather than rejected. A
		// daylight-saving change between the two times is taken out, so each row is a whole day.
		long shift = TimeZone.getDefault().getOffset(timeCurrent) - TimeZone.getDefault().getOffset(timeStart);
		int index = (int) ((timeCurrent + shift - timeStart)/(24*60*60*1000));
		if (index < 0)
			index = 0;
		if (index >= getCount())
			index = getCount() - 1;
		return index;
	}
	
	//根据索引 获取时间值
	public long getTimeByIndex(int index)
	{
		long timeItem = addDays(index);
		return timeItem;
	}
	
	@Override // 获取条目的数据
	public String getItem(int index) {
		long timeItem = addDays(index);
		Date dateItem = new Date(timeItem);
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
		String dateString = dateFormat.format(dateItem);
		String weekString = TimeUtils.getWeek_CnName(dateItem.getDay());
		return dateString + " "+ weekString;
	}

	private long addDays(int index) {
		Calendar calendar = Calendar.getInstance();
		// Calendar adds calendar days rather than fixed 24-hour blocks, so every row stays at
		// local midnight across daylight-saving changes.
		calendar.setTimeInMillis(this.timeStart);
		calendar.add(Calendar.DAY_OF_MONTH, index);
		return calendar.getTimeInMillis();
	}

	@Override  //计算最宽条目的宽度
	public String getCalWidhtString() {
		return getItem(0);
	}

}
