package com.torrerix;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.TextUtils;

import base.library.basetools.DisplayUtil;
import base.library.basetools.FileUtils;
import base.library.basetools.ListUtils;
import base.library.basetools.TelePhoneUtil;
import base.library.basetools.TimeUtils;

import com.torrerix.common.area.AreaResultBean;
import com.torrerix.common.model.PublishTimeModel;
import com.torrerix.library.R;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AppUtil {
	public final static SimpleDateFormat DEFAULT_DATE_FORMAT_CN = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
	public final static SimpleDateFormat DATE_FORMAT_NO_SEC_CN = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
	public final static SimpleDateFormat DATE_FORMAT_DATE_CN = new SimpleDateFormat("yyyy年MM月dd日 ");
	public final static SimpleDateFormat DATE_FORMAT_DATE_NO_YEAR_CN = new SimpleDateFormat("MM月dd日 ");
	/**
	 * 判断Fragment是否为前端
	 * 
	 * @param mRemberTime
	 *            上一次前端的时间
	 * @return
	 */
	public static boolean isTrueBackFragment(long mRemberTime) {

		final long curTime = System.currentTimeMillis();
		if (Math.abs(curTime - mRemberTime) >= 500) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 前不再响应Back键
	 * 
	 * @param beforTime
	 * @return
	 */
	public static boolean isTrueKeyBack(long beforTime) {
		final long curTime = System.currentTimeMillis();
		if (Math.abs(curTime - beforTime) >= 500) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isForceCloseUI(long beforTime) {
		final long curTime = System.currentTimeMillis();
		if (Math.abs(curTime - beforTime) < 300) {
			// 间隔小于300ms,强制关闭当前界面
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取居民默认头像
	 * 
	 * @param userSex
	 * @param userBirthDay
	 * @return
	 */
	public static int getResdientDefaultPicRes(String userSex, String userBirthDay) {
		int age = getUserAge(userBirthDay);
		if (age < 0) {
			return R.drawable.ykt_woman_small;
		}
		if (age <= 6) {
			return R.drawable.ykt_baby_small;
		}
		if ("0".equals(userSex)) {
			return R.drawable.ykt_woman_small;
		} else {
			return R.drawable.ykt_man_small;
		}
	}
	

	/**
	 * 解析出居民生日
	 *
	 * @param userbirthDay
	 * @return
	 */
	public static String parseBirthday(String userbirthDay) {
		String result = "";
		if (TextUtils.isEmpty(userbirthDay)) {
		} else {
			try {
				long birthLong = Long.valueOf(userbirthDay);
				result = TimeUtils.formatTime(birthLong, TimeUtils.DATE_FORMAT_DATE);
			} catch (Exception e) {}
		}
		return result;
	}

	/**
	 * 解析出居民年龄
	 *
	 * @param userbirthDay
	 * @return
	 */
	public static int getUserAge(String userbirthDay) {
		int age = -1;
		if (!TextUtils.isEmpty(userbirthDay)) {
			try {
				long birthLong = Long.valueOf(userbirthDay);
				age = TimeUtils.getAge(birthLong);
			} catch (Exception e) {}
		}
		return age;
	}

	/**
	 * 根据出生日期，计算出年龄
	 *
	 * @param userBirthday
	 * @return
	 */
	public static String parseUserAge(String userBirthday) {
		String result = "";
		if (TextUtils.isEmpty(userBirthday)) {
		} else {
			try {
				long birthLong = Long.valueOf(userBirthday);
				Date birthDate = new Date(birthLong);
				result = TimeUtils.getAge(birthDate) + "岁";
			} catch (Exception e) {}
		}
		return result;
	}

	/**
	 * 根据用户的性别数值，得到性别字符
	 *
	 * @param sex
	 * @return
	 */
	public static String parseUserSex(String sex, String defaultValue) {
		String result = defaultValue;
		if ("1".equals(sex)) {
			result = "男";
		} else if ("0".equals(sex)) {
			result = "女";
		} else {
		}
		return result;
	}
	
	public static String parseLargeImageUrl(String urlString){
		String result = null;
		if(TextUtils.isEmpty(urlString)){
		}else{
			if (urlString.endsWith("s.jpg")) {
				int stringLength = urlString.length();
				result = urlString.substring(0, stringLength - "s.jpg".length());
				result += "l.jpg";
			}else{
				result = urlString;
			}
		}
		return result;
	}

	/** Two prices added in decimal, so 30.1 + 20.2 gives 50.3 rather than 50.300000000000004. */
	public static BigDecimal addPrices(double price, double otherPrice) {
		return new BigDecimal(String.valueOf(price)).add(new BigDecimal(String.valueOf(otherPrice)));
	}

	/***
	 * 获取与当前时间的时间差描述，无法解析时按当前时间处理
	 * 
	 * @param strTime
	 * @return
	 */
	public static String parseSubTimeFromCruent(String strTime) {
		long time = TimeUtils.getCurrentTime();
		try {
			time = Long.parseLong(strTime);
		} catch (Exception e) {
		}
		return getSubTimeFromCruent(time);
	}

	public static String getSubTimeFromCruent(long time) {
		String format = "";
		long currentTime = System.currentTimeMillis() - time;
		if (currentTime < (1000 * 60)) {
			format = "刚刚";
		} else if (currentTime > (1000 * 60) && currentTime < (1000 * 60 * 60)) {
			format = currentTime / (1000 * 60) + "分钟前";
		} else if (currentTime > (1000 * 60 * 60) && currentTime < (1000 * 60 * 60 * 24)) {
			format = currentTime / (1000 * 60 * 60) + "小时前";
		} else if (currentTime > (1000 * 60 * 60 * 24) && currentTime < (1000 * 60 * 60 * 24 * 7)) {
			format = currentTime / (1000 * 60 * 60 * 24) + "天前";
		} else {
			format = TimeUtils.formatTime(time, TimeUtils.DATE_FORMAT_DATE);
		}
		return format;
	}

	/**
	 * 获取App对应的用户类型
	 * 
	 * @return 11：App类型为医生端 10：其他
	 */
	public static int getAppType(Context mContext) {
		int appType = 10;
		String packagenameString = TelePhoneUtil.getPackageName(mContext);
		if ("com.torrerix.doctor".equals(packagenameString)) {
			appType = 11;
		} else {
		}
		return appType;
	}

	/**
	 * 获取资讯推荐View的图片高度
	 * 
	 * @param mContext
	 * @return
	 */
	public static int getNewsTopicImageHeight(Context mContext) {
		if (PublicKeys.NewsTopic_ImageHeight <= 0) {
			int dispalyWidth = DisplayUtil.getDispalyWidth(mContext);
			int tempWidth = (dispalyWidth - DisplayUtil.dipTopx(mContext, 30.0f)) / 2;
			PublicKeys.NewsTopic_ImageHeight = (int) (tempWidth * 9.0f / 16);
		} else {
		}
		return PublicKeys.NewsTopic_ImageHeight;
	}

	public static int getColor(String colorString) {
		int resultColor = 0xff1da1f2;
		if (TextUtils.isEmpty(colorString)) {
		} else {
			try {
				if (colorString.startsWith("#")) {
					resultColor = Color.parseColor(colorString);
				} else {
					resultColor = Color.parseColor("#" + colorString);
				}
			} catch (Exception e) {
			}
		}
		return resultColor;
	}

	public static int getColor(String colorString, int defColor) {
		int resultColor = defColor;
		if (TextUtils.isEmpty(colorString)) {
		} else {
			try {
				if (colorString.startsWith("#")) {
					resultColor = Color.parseColor(colorString);
				} else {
					resultColor = Color.parseColor("#" + colorString);
				}
			} catch (Exception e) {
			}
		}
		return resultColor;
	}

	/**
	 * 获取消息广播值
	 * 
	 * @return
	 */
	public static String getMessageBroadCastString(String message) {
		return "ACTION_NEW_MESSAGE_" + message;
	}

	/**
	 * 获取所有消息的BroadCast字符串
	 * 
	 * @return
	 */
	public static IntentFilter getMessageAllIntentFiliter() {
		IntentFilter newFilter = new IntentFilter();
		newFilter.addAction(getMessageBroadCastString("TYPE_ASK"));
		newFilter.addAction(getMessageBroadCastString("TYPE_CHUNYU"));
		newFilter.addAction(getMessageBroadCastString("TYPE_DOCTOR_NOTICE"));
		newFilter.addAction(getMessageBroadCastString("TYPE_DOCTOR_RECOM"));
		newFilter.addAction(getMessageBroadCastString("TYPE_DOCTOR_REMIND"));
		newFilter.addAction(getMessageBroadCastString("TYPE_FORUM"));
		newFilter.addAction(getMessageBroadCastString("TYPE_ORDER"));
		newFilter.addAction(getMessageBroadCastString("TYPE_SIGN"));
		newFilter.addAction(getMessageBroadCastString("TYPE_DOCTOR_REMIND"));
		newFilter.addAction(getMessageBroadCastString("TYPE_GROUPASK"));
		newFilter.addAction(getMessageBroadCastString("TYPE_SYS_REMIND"));

		return newFilter;
	}

	/**
	 * 获取消息中心的所有消息BroadCast字符串
	 * 
	 * @return
	 */
	public static IntentFilter getMessageCenterIntentFiliter() {
		IntentFilter newFilter = new IntentFilter();
		newFilter.addAction(getMessageBroadCastString("TYPE_ASK"));
		newFilter.addAction(getMessageBroadCastString("TYPE_DOCTOR_NOTICE"));
		newFilter.addAction(getMessageBroadCastString("TYPE_DOCTOR_RECOM"));
		newFilter.addAction(getMessageBroadCastString("TYPE_DOCTOR_REMIND"));
		newFilter.addAction(getMessageBroadCastString("TYPE_ORDER"));
		newFilter.addAction(getMessageBroadCastString("TYPE_SIGN"));
		newFilter.addAction(getMessageBroadCastString("TYPE_DOCTOR_REMIND"));
		newFilter.addAction(getMessageBroadCastString("TYPE_SYS_REMIND"));
		return newFilter;
	}

	/**
	 * 获取收到的消息条数
	 * 
	 * @param mContext
	 * @return
	 */
	public static int getMessageNumber(Context mContext) {
		int curMessageNumber = 0;
		File messageNumberFile = FileUtils.createFileInContext(mContext, PublicKeys.StoreContext_Files + File.separator + "MessageNumber.dat");
		String numberString = FileUtils.readFile(messageNumberFile.getPath(), "UTF-8");
		if (TextUtils.isEmpty(numberString)) {
		} else {
			try {
				curMessageNumber = Integer.valueOf(numberString);
			} catch (Exception e) {
			}
		}
		return curMessageNumber;
	}

	/**
	 * 增加一条收到的消息条数
	 * 
	 * @param mContext
	 * @return
	 */
	public static int addMessageNumber(Context mContext) {
		int curMessageNumber = getMessageNumber(mContext);
		int newNumber = curMessageNumber + 1;
		if (newNumber > 100) {
			newNumber = 100;
		}
		if (newNumber != curMessageNumber) {
			File messageNumberFile = FileUtils.createFileInContext(mContext, PublicKeys.StoreContext_Files + File.separator + "MessageNumber.dat");
			FileUtils.writeFile(messageNumberFile.getPath(), newNumber + "", false);
		} else {
		}
		return newNumber;
	}

	/**
	 * 清空收到的消息条数
	 * 
	 * @param mContext
	 * @return
	 */
	public static int clearMessageNumber(Context mContext) {
		File messageNumberFile = FileUtils.createFileInContext(mContext, PublicKeys.StoreContext_Files + File.separator + "MessageNumber.dat");
		FileUtils.writeFile(messageNumberFile.getPath(), 0 + "", false);
		return 0;
	}

	public static String getAreaNameFormList(ArrayList<AreaResultBean> listDatas) {
		String areaNameString = "";

		if (ListUtils.isEmpty(listDatas)) {
		} else {
			areaNameString = areaNameString + listDatas.get(listDatas.size() - 1).getAreaName();
		}
		return areaNameString;
	}

	/**
	 * 获取区域ID
	 * 
	 * @param listDatas
	 * @return
	 */
	public static String getAreaIDFormList(ArrayList<AreaResultBean> listDatas) {
		String areaID = "";
		if (ListUtils.isEmpty(listDatas)) {
		} else {
			areaID = listDatas.get(listDatas.size() - 1).getAreaId();
		}
		return areaID;
	}

	/**
	 * 获取发表时间的描述
	 * 
	 * @param time
	 * @return
	 */
	public static String parsePublishTime(long time) {
		String result = "";
		if (time == 0) {

		} else {
			String timeDateString = TimeUtils.formatTime(time, TimeUtils.DATE_FORMAT_DATE);
			String currentDateString = TimeUtils.getCurrentTimeInString(TimeUtils.DATE_FORMAT_DATE);
			long currentTime = TimeUtils.getCurrentTime();
			if (timeDateString.equals(currentDateString)) {
				if (Math.abs(currentTime - time) < 60 * 1000) {
					result = "刚刚";
				} else {
					result = TimeUtils.format24ClockTime(time);
				}
			} else {
				if (TimeUtils.getValueOfYear(time) == TimeUtils.getValueOfYear(currentTime)) {
					result = TimeUtils.formatTime(time, new SimpleDateFormat("MM-dd HH:mm"));
				} else {
					result = TimeUtils.formatTime(time, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
				}
			}
		}
		return result;
	}

	/**
	 * 获取实时显示的时间差对应的字符
	 * 
	 * @param listDatas
	 */
	public static void parsePublishTime(ArrayList<PublishTimeModel> listDatas) {
		if (listDatas == null || listDatas.size() == 0) {
		} else {
			long timeShowStageStandard = -10 * 60 * 1000;// 强制显示发表时间时使用的参考时间
			int lastPosition = listDatas.size() - 1;
			long firstTimeValue = listDatas.get(lastPosition).timeValue;
			listDatas.get(lastPosition).timeString = parsePublishTime(firstTimeValue, timeShowStageStandard);
			long lastTimeValue = firstTimeValue;
			for (int index = lastPosition - 1; index >= 0; index--) {
				PublishTimeModel publishTimeModel = listDatas.get(index);
				String subTimeString = "";
				if (publishTimeModel.isForceShow) {
					subTimeString = parsePublishTime(publishTimeModel.timeValue, timeShowStageStandard);
				} else {
					subTimeString = parsePublishTime(publishTimeModel.timeValue, lastTimeValue);
				}
				if (TextUtils.isEmpty(subTimeString)) {
					publishTimeModel.timeString = "";
				} else {
					lastTimeValue = publishTimeModel.timeValue;
					publishTimeModel.timeString = new String(subTimeString);
				}
			}
		}
	}

	/**
	 * 根据发表时间，获取对应的描述（相对于另一个时间值而言） 
	 * 特别：如果前一条需要显示发表时间，timeReferValue的值为：timeShowStageStandard
	 * 
	 * @param timeValue
	 * @return
	 */
	private static String parsePublishTime(long timeValue, long timeReferValue) {
		String result = "";
		if (timeValue == 0) {

		} else {
			String timeDateString = TimeUtils.formatTime(timeValue, TimeUtils.DATE_FORMAT_DATE);
			String timeReferString = TimeUtils.formatTime(timeReferValue, TimeUtils.DATE_FORMAT_DATE);
			String currentDateString = TimeUtils.getCurrentTimeInString(TimeUtils.DATE_FORMAT_DATE);
			long currentTime = TimeUtils.getCurrentTime();
			if (timeDateString.equals(timeReferString)) {
				if (Math.abs(timeValue - timeReferValue) < 3 * 60 * 1000) {
					// 与参考时间相差不足3分钟，不显示
				} else {
					if (timeDateString.equals(currentDateString)) {
						if (Math.abs(currentTime - timeValue) < 2 * 60 * 1000) {
							result = "刚刚";
						} else {
							result = TimeUtils.format24ClockTime(timeValue);
						}
					} else {
						if (TimeUtils.getValueOfYear(timeValue) == TimeUtils.getValueOfYear(currentTime)) {
							result = TimeUtils.formatTime(timeValue, new SimpleDateFormat("MM-dd HH:mm"));
						} else {
							result = TimeUtils.formatTime(timeValue, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
						}
					}
				}
			} else {
				if (timeDateString.equals(currentDateString)) {
					if (Math.abs(currentTime - timeValue) < 2 * 60 * 1000) {
						result = "刚刚";
					} else {
						result = TimeUtils.format24ClockTime(timeValue);
					}
				} else {
					if (TimeUtils.getValueOfYear(timeValue) == TimeUtils.getValueOfYear(currentTime)) {
						result = TimeUtils.formatTime(timeValue, new SimpleDateFormat("MM-dd HH:mm"));
					} else {
						result = TimeUtils.formatTime(timeValue, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
					}
				}
			}
		}
		return result;
	}
}
