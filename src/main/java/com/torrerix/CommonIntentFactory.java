package com.torrerix;

import android.content.Context;
import android.content.Intent;

public class CommonIntentFactory {
	
	/**
	 * 获取资讯详情页面的Intent
	 * 
	 * @param content
	 * @return
	 */
	public static Intent getNewsInfoActivity(Context content) {
		Intent newIntent = null;
		if (AppUtil.getAppType(content) == 10) {
			newIntent = new Intent("com.torrerix.resident.ui.NewsInfoActivity");
			return newIntent;
		} else {
			newIntent = new Intent("com.torrerix.doctor.ui.NewsInfoActivity");
			return newIntent;
		}
	}
	/**
	 * 获取资讯主题详情页面的Intent
	 * 
	 * @param content
	 * @return
	 */
	public static Intent getNewsTopicDetailActivity(Context content) {
		Intent newIntent = null;
		if (AppUtil.getAppType(content) == 10) {
			newIntent = new Intent("com.torrerix.resident.ui.NewsTopicDetailActivity");
			return newIntent;
		} else {
			newIntent = new Intent("com.torrerix.doctor.ui.NewsTopicDetailActivity");
			return newIntent;
		}
	}
	/**
	 * 获取资讯栏目排序页面的Intent
	 * 
	 * @param content
	 * @return
	 */
	public static Intent getNewsChannelSortActivity(Context content) {
		Intent newIntent = null;
		if (AppUtil.getAppType(content) == 10) {
			newIntent = new Intent("com.torrerix.resident.ui.NewsChannelSortActivity");
			return newIntent;
		} else {
			newIntent = new Intent("com.torrerix.doctor.ui.NewsChannelSortActivity");
			return newIntent;
		}
	}
	/**
	 * 获取资讯搜索结果页面的Intent
	 * 
	 * @param content
	 * @return
	 */
	public static Intent getNewsSearchResultActivity(Context content) {
		Intent newIntent = null;
		if (AppUtil.getAppType(content) == 10) {
			newIntent = new Intent("com.torrerix.resident.ui.NewsSearchResultActivity");
			return newIntent;
		} else {
			newIntent = new Intent("com.torrerix.doctor.ui.NewsSearchResultActivity");
			return newIntent;
		}
	}
	/**
	 * 获取圈子详情页面的Intent
	 * 
	 * @param content
	 * @return
	 */
	public static Intent getForumDetailActivity(Context content) {
		Intent newIntent = null;
		if (AppUtil.getAppType(content) == 10) {
			newIntent = new Intent("com.torrerix.resident.ui.ForumDetailActivity");
			return newIntent;
		} else {
			newIntent = new Intent("com.torrerix.doctor.ui.ForumDetailActivity");
			return newIntent;
		}
	}
	/**
	 * 获取帖子详情页面的Intent
	 * 
	 * @param content
	 * @return
	 */
	public static Intent getForumPostDetailActivity(Context content) {
		Intent newIntent = null;
		if (AppUtil.getAppType(content) == 10) {
			newIntent = new Intent("com.torrerix.resident.ui.ForumPostDetailActivity");
			return newIntent;
		} else {
			newIntent = new Intent("com.torrerix.doctor.ui.ForumPostDetailActivity");
			return newIntent;
		}
	}
	
	/**
	 * 获取发帖页面的Intent
	 * 
	 * @param content
	 * @return
	 */
	public static Intent getForumReleasePostActivity(Context content) {
		Intent newIntent = null;
		if (AppUtil.getAppType(content) == 10) {
			newIntent = new Intent("com.torrerix.resident.ui.ForumReleasePostActivity");
			return newIntent;
		} else {
			newIntent = new Intent("com.torrerix.doctor.ui.ForumReleasePostActivity");
			return newIntent;
		}
	}
	/**
	 * 获取健康问答图片操作页面的Intent
	 * 
	 * @param content
	 * @return
	 */
	public static Intent getAskPicOperateActivity (Context content) {
		Intent newIntent = null;
		if (AppUtil.getAppType(content) == 10) {
			newIntent = new Intent("com.torrerix.resident.ui.AskPicOperateActivity");
			return newIntent;
		} else {
			newIntent = new Intent("com.torrerix.doctor.ui.AskPicOperateActivity");
			return newIntent;
		}
	}

	/**
	 * 获取健康圈子搜索页面的Intent
	 * @param content
	 * @return
	 */
	public static Intent getHealthForumSearchActivity (Context content) {
		Intent newIntent = null;
		if (AppUtil.getAppType(content) == 10) {
			newIntent = new Intent("com.torrerix.resident.ui.HealthForumSearchActivity");
			return newIntent;
		} else {
			newIntent = new Intent("com.torrerix.doctor.ui.HealthForumSearchActivity");
			return newIntent;
		}
	}
}
