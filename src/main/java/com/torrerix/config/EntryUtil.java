/*
 * Static helpers for family member screens, driven by a comma-separated dataType code. Two methods
 * pick an icon or a description text by exact matches on that code. parseUserToFamlimember copies
 * the logged-in resident from ConfigApplication into a FamilyMemberBean. getFamilyMemberByDataType
 * puts that record in front of the server's family list and then filters by birthday age or
 * pregnancy time, appending an empty-id placeholder after filtering.
 */
package com.torrerix.config;

import android.text.TextUtils;

import base.library.basetools.TimeUtils;

import com.torrerix.common.resident.FamilyMemberBean;
import com.torrerix.common.resident.GetFamilyMemberResult;
import com.torrerix.common.resigter.LoginResidentBean;
import com.torrerix.resident.R;

import java.util.ArrayList;

public class EntryUtil {
	/**
	 * 通过DataType获得相关的图片
	 * @param dataType 0,健康体检，1,接种提醒，2,孕产提醒 (多个以逗号分隔)
	 */
	public static int getFamilyMemberHeadresByDataType(String dataType)
	{
		// Checks use equals, so only the exact strings "0,1" and "1,0" give the baby icon. "0",
		// "1" or "0,1,2" keep the default woman icon, and only an empty code gives the man icon.
		int headRes = R.drawable.ykt_woman_small;
		if(TextUtils.isEmpty(dataType))
		{
			headRes = R.drawable.ykt_man_small;
		}
		else
		{
			if(dataType.equals("0,1")||dataType.equals("1,0"))
			{
				headRes = R.drawable.ykt_baby_small;
			}
			else if (dataType.equals("2"))
			{
				headRes = R.drawable.ykt_woman_small;
			}
		}
		return headRes;
	}
	
	/**
	 * 通过DataType获得相关的描述文字
	 * @param dataType 0,健康体检，1,接种提醒，2,孕产提醒 (多个以逗号分隔)
	 */
	public static String getFamilyMemberDesByDataType(String dataType)
	{
		// Only the exact single codes "0", "1" and "2" get a specific text; empty codes, pairs and
		// anything else get the general text.
		String desStr = "添加或编辑成员，自动计算时间表";
		if(TextUtils.isEmpty(dataType))
		{
			desStr = "添加或编辑成员，自动计算时间表";
		}
		else
		{
			if(dataType.equals("0,1")||dataType.equals("1,0"))
			{
				desStr = "添加或编辑成员，自动计算时间表";
			}
			else if (dataType.equals("0"))
			{
				desStr = "添加或编辑成员，自动计算健康体检时间表";
			}
			else if (dataType.equals("1"))
			{
				desStr = "添加或编辑成员，自动计算疫苗接种时间表";
			}
			else if (dataType.equals("2"))
			{
				desStr = "添加或编辑成员，自动计算孕产时间表";
			}
			else
			{
				desStr = "添加或编辑成员，自动计算时间表";
			}
		}
		return desStr;
	}

	/**
	 * 获取默认的家庭成员记录，未登录时返回null
	 */
	public static FamilyMemberBean parseUserToFamlimember() {
		final ConfigApplication application = ConfigApplication.getApplication();
		FamilyMemberBean defaultUser = null;
		if (application.isUserLogin()) {
			// Safe to dereference because isUserLogin has just confirmed that result is non-null.
			// memberId takes the residentId.
			LoginResidentBean logresidentBean = application.getResident().result;
			defaultUser = new FamilyMemberBean();
			defaultUser.areaId = logresidentBean.areaId;
			defaultUser.areaName = logresidentBean.areaName;
			defaultUser.birthday = logresidentBean.birthday;
			defaultUser.headUrl = logresidentBean.headUrl;
			defaultUser.memberId = logresidentBean.residentId;
			defaultUser.name = logresidentBean.name;
			defaultUser.linkPhone = logresidentBean.linkPhone;
			defaultUser.relation = "";
			defaultUser.pregnantTime = logresidentBean.pregnantTime;
			defaultUser.sex = logresidentBean.sex;//0女1男
			defaultUser.signStatus = logresidentBean.signStatus;
			defaultUser.houseNum = logresidentBean.houseNum;
			
		}
		return defaultUser;
	}
	/**
	 * 通过布尔条件筛选有用数据
	 * @param familyMemberResult 家庭成员列表结果
	 * @param dataType 0 ,1接种 , 2孕产, null 默认
	 */
	public static ArrayList<FamilyMemberBean> getFamilyMemberByDataType(GetFamilyMemberResult familyMemberResult,String dataType)
	{
		ArrayList<FamilyMemberBean> listDatas = new ArrayList<>();
		ArrayList<FamilyMemberBean> listRealDatas = new ArrayList<>();
		// The logged-in user, when present, is always first, before the server list, which is
		// added only when ret is 1.
		FamilyMemberBean mItem = parseUserToFamlimember();
		if(mItem!=null)
		{
			listDatas.add(mItem);
		}
		if(familyMemberResult!=null&&familyMemberResult.ret==1&&familyMemberResult.familyList!=null)
		{
			listDatas.addAll(familyMemberResult.familyList);
		}
		if(TextUtils.isEmpty(dataType))
		{
			return listDatas;
		}
		else if(dataType.contains("0,1")||dataType.contains("1,0"))
		{
			long currentTime = TimeUtils.getCurrentTime();
			for(FamilyMemberBean item:listDatas)
			{
				long birthDayTime = 0;
				try
				{
					// A null or unparsable birthday leaves 0, so the offset equals the current
					// time, far outside the window, and the member is dropped.
					birthDayTime = Long.parseLong(item.birthday);
				}
				catch(Exception e)
				{
				}
				long birthDayTimeOffset = currentTime - birthDayTime;
				//出生时间在0到1278天之内
				if(birthDayTimeOffset >= 0 && birthDayTimeOffset<=110419200000L)
				{
					listRealDatas.add(item);
				}
			}
			// The filtered list always ends with an empty-id placeholder, even when no member
			// matched.
			FamilyMemberBean itemNone = new FamilyMemberBean();
			itemNone.memberId = "";
			listRealDatas.add(itemNone);
			return listRealDatas;
		}
		//如果孕产相关，
		else if(dataType.contains("2"))
		{
			long currentTime = TimeUtils.getCurrentTime();
			for(FamilyMemberBean item:listDatas)
			{
				// Only members whose sex is "0" are considered for pregnancy.
				if("0".equals(item.sex))
				{
					long pregnantTime = 0;
					try
					{
						pregnantTime = Long.parseLong(item.pregnantTime);
					}
					catch(Exception e)
					{
					}
					long pregnantTimeOffset = currentTime - pregnantTime;
					//孕产时间在当前时间前后两年之内
					if(pregnantTimeOffset >= -2*365 * 3600*24 * 1000l && pregnantTimeOffset<=2*365 * 3600*24 * 1000l )
					{
						listRealDatas.add(item);
					}
				}
			}
			FamilyMemberBean itemNone = new FamilyMemberBean();
			itemNone.memberId = "";
			listRealDatas.add(itemNone);
			return listRealDatas;
		}
		// Other non-empty codes such as "0" or "1" return the unfiltered list with no placeholder.
		return listDatas;
	}
}
