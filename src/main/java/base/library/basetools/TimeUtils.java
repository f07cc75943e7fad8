package base.library.basetools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting and parsing; times are epoch milliseconds.
 */
public final class TimeUtils {

	/** yyyy-MM-dd HH:mm:ss, used by formatTime(long). */
	private static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/** yyyy-MM-dd */
	public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");
	/** yyyy-MM-dd HH:mm */
	public static final SimpleDateFormat NO_SEC_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	/** 12-hour clock with the Chinese 上午/下午 marker, e.g. "下午 03:05". */
	private static final SimpleDateFormat CLOCK_12_FORMAT = new SimpleDateFormat("a hh:mm", Locale.CHINA);
	/** 24-hour clock, e.g. "15:05". */
	private static final SimpleDateFormat CLOCK_24_FORMAT = new SimpleDateFormat("HH:mm");

	private static final String[] WEEK_CN_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

	private TimeUtils() {
	}

	public static long getCurrentTime() {
		return System.currentTimeMillis();
	}

	public static String formatTime(long timeInMillis, SimpleDateFormat dateFormat) {
		return dateFormat.format(new Date(timeInMillis));
	}

	/** Formatted as yyyy-MM-dd HH:mm:ss. */
	public static String formatTime(long timeInMillis) {
		return formatTime(timeInMillis, DEFAULT_DATE_FORMAT);
	}

	public static String getCurrentTimeInString(SimpleDateFormat dateFormat) {
		return formatTime(getCurrentTime(), dateFormat);
	}

	/** The text parsed with the format, in milliseconds; -1 when it does not parse. */
	public static long parseTime(String time, SimpleDateFormat dateFormat) {
		try {
			return dateFormat.parse(time).getTime();
		} catch (ParseException e) {
			return -1;
		}
	}

	public static String format12ClockTime(long timeInMillis) {
		return formatTime(timeInMillis, CLOCK_12_FORMAT);
	}

	public static String format24ClockTime(long timeInMillis) {
		return formatTime(timeInMillis, CLOCK_24_FORMAT);
	}

	/** Year of the time, e.g. 2015. */
	public static int getValueOfYear(long timeInMillis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeInMillis);
		return calendar.get(Calendar.YEAR);
	}

	public static int getValueOfYearByDate(Date date) {
		return getValueOfYear(date.getTime());
	}

	public static int getNowYear() {
		return getValueOfYear(getCurrentTime());
	}

	/** Full years from the birth date to now. */
	public static int getAge(Date birthDate) {
		Calendar now = Calendar.getInstance();
		Calendar birth = Calendar.getInstance();
		birth.setTime(birthDate);
		int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		int nowMonth = now.get(Calendar.MONTH);
		int birthMonth = birth.get(Calendar.MONTH);
		if (nowMonth < birthMonth
				|| (nowMonth == birthMonth && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		return age;
	}

	public static int getAge(long birthInMillis) {
		return getAge(new Date(birthInMillis));
	}

	/** Weekday name for 0 (Sunday) to 6 (Saturday), e.g. 1 gives "星期一". */
	public static String getWeek_CnName(int dayOfWeek) {
		return WEEK_CN_NAMES[dayOfWeek];
	}
}
