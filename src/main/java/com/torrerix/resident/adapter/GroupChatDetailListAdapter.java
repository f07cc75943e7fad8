/*
 * Shows a group chat as a list with six row layouts: text, image or voice, placed on the left for
 * other people's messages and on the right for the current user's. getItemViewType picks the
 * layout and getView inflates and binds it. A shared click listener opens images in a full-screen
 * viewer, or starts voice playback through the hosting Common_ChatActivity. Timestamp visibility
 * is worked out per row as rows are bound and written back into the items, so the result depends
 * on which rows were bound before. The first tap on another user's unplayed voice message reports
 * it to the server and marks it as played.
 */
package com.torrerix.resident.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.library.baseioc.adapter.BaseAdapter_App;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.iocutil.BaseUtil;
import base.library.basetools.DisplayUtil;
import base.library.basetools.EncryptUtils;
import base.library.basetools.FileUtils;
import base.library.basetools.ListUtils;
import base.library.basetools.StringUtils;
import base.library.basetools.picasso.CropSquareTransformation;
import base.library.basetools.picasso.PicassoUtil;
import base.library.basetools.picasso.RoundedTransformationBuilder;

import com.squareup.picasso.Picasso;
import com.torrerix.AppUtil;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.groupask.GroupAskInfoItem;
import com.torrerix.config.ConfigApplication;
import com.torrerix.resident.R;
import com.torrerix.ui.Common_ChatActivity;
import com.torrerix.ui.PhotoViewViewPagerActivity;

import config.http.JsonHttpHandler;

import java.io.File;
import java.util.ArrayList;

/**
 * 聊天对话列表适配器
 * 
 */

public class GroupChatDetailListAdapter extends BaseAdapter_App {
	/** 自己的提问布局：文字 */
	private static final int TYPE_RIGHT_ASK_TEXT = 0;
	/** 自己的提问布局：图片 */
	private static final int TYPE_RIGHT_ASK_IMAGE = 1;
	/** 自己的提问布局：声音 */
	private static final int TYPE_RIGHT_ASK_SOUND = 2;
	/** 他人提问布局：文字 */
	private static final int TYPE_LEFT_ASK_TEXT = 3;
	/** 他人提问布局：图片 */
	private static final int TYPE_LEFT_ASK_IMAGE = 4;
	/** 他人提问布局：声音 */
	private static final int TYPE_LEFT_ASK_SOUND = 5;
	/**
	 * Must match the six TYPE_ values 0 to 5, because ListView keeps one recycle pool per type and
	 * getItemViewType must return values below this count.
	 */
	private static final int TYPE_MAX_COUNT = 6;

	/** 列表数据源 */
	private final ArrayList<GroupAskInfoItem> listDatas;
	/** 用户id */
	private final String mUserId;
	/** 是否显示图片 */
	private final boolean showImg;
	/** 当前播放的录音URL */
	private String playUrl = "";

	/** 左右两边item最外侧距离 */
	private int marginHorizontal = 0;
	/** 最小声音尺寸 */
	private int miniSoundWidth = 0;
	/** 最大声音尺寸 */
	private int maxSoundWidth = 0;
	/** 时间显示间隔，单位毫秒 */
	private static final long TIME_SHOW_SKIP = 3 * 60 * 1000;

	/**
	 * Side length in px (135dp) that image previews are cropped to, and the corner radius (5dp)
	 * used to round them.
	 */
	private final int Picasso_Image_Size;
	private final int Picasso_Image_Corner;

	public GroupChatDetailListAdapter(Context mContext, ArrayList<GroupAskInfoItem> data) {
		super(mContext);
		this.listDatas = data;
		this.showImg = true;
		// Read once here; getItemViewType calls equals on it, so the user id must already be set
		// when the adapter is created.
		this.mUserId = ConfigApplication.getApplication().getUserID();
		marginHorizontal = DisplayUtil.dipTopx(mContext, 5);
		miniSoundWidth = DisplayUtil.dipTopx(mContext, 34);
		maxSoundWidth = DisplayUtil.dipTopx(mContext, 235);
		// Keeps the width range positive, so a longer clip never gets a narrower bubble than a
		// shorter one.
		if (maxSoundWidth <= miniSoundWidth) {
			maxSoundWidth = miniSoundWidth + DisplayUtil.dipTopx(mContext, 50);
		}
		this.Picasso_Image_Size = DisplayUtil.dipTopx(mContext, 135);
		this.Picasso_Image_Corner = DisplayUtil.dipTopx(mContext, 5);
	}
	
	/**
	 * 根据时间间隔，设置发布时间是否显示
	 */
	public void setPublishTimeIsShow(int position) {
		
		int listSize = ListUtils.getSize(listDatas);
		// Positions outside the list are ignored. Items already marked isShowTime are left as they
		// are, so each item is decided at most once.
		if (position >= 0 && position <= listSize - 1) {
			if (listDatas.get(position).isShowTime == false) {
				// The first message always shows its time.
				if (position == 0) {
					listDatas.get(position).isShowTime = true;
				} else {
					long timeCurrent = listDatas.get(position).createTime;
					long timeTemp;
					long timeOffset;
					// Walks back toward the start. A shown item less than 3 minutes (180000 ms)
					// earlier hides this one. A hidden item at least 3 minutes earlier is marked
					// shown, and so is this one. Hidden close items and shown far items are passed
					// over, and if the loop ends without a match the flag stays false. Example:
					// items at 0 s (shown), 60 s and 250 s. Item 1 meets item 0 at 60 s and stays
					// hidden. Item 2 meets hidden item 1 at 190 s, so items 1 and 2 both become
					// shown.
					for (int index = position - 1; index >= 0; index--) {
						timeTemp = listDatas.get(index).createTime;
						timeOffset = Math.abs(timeCurrent - timeTemp);
						
						if (listDatas.get(index).isShowTime == true && timeOffset < TIME_SHOW_SKIP) {
							listDatas.get(position).isShowTime = false;
							break;
						} else if (listDatas.get(index).isShowTime == false && timeOffset >= TIME_SHOW_SKIP) {
							listDatas.get(index).isShowTime = true;
							listDatas.get(position).isShowTime = true;
							break;
						} 
					}
				}
			}
		}

	}
	
	/**
	 * 获取用户列表title
	 * @param item 用户信息
	 * @return title
	 */
	private CharSequence getUserInfoTitle(GroupAskInfoItem item) {

		// Builds "name（女） community" or "name（男） community" for the row header; a null item gives
		// "".
		SpannableStringBuilder sb = null;
		if (item == null) {
			return "";
		}
		sb = new SpannableStringBuilder();

		// An empty name becomes three full-width spaces, so the sex and community parts keep their
		// place.
		if (TextUtils.isEmpty(item.name)) {
			// 姓名为空时以空白占位
			sb.append("　　　");
		} else {
			sb.append(item.name);
		}

		// Only "0" counts as female; any other value, including null, gives the male label.
		if ("0".equals(item.sex)) {
			sb.append("（女） 　");
		} else {
			sb.append("（男） 　");
		}

		if (TextUtils.isEmpty(item.communityName)) {
			sb.append("社区未知");
		} else {
			sb.append(item.communityName);
		}
		
		return sb;
	}


	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	/**
	 * Rows whose audioUrl equals this value show a progress bar instead of the speech icon.
	 * Setting any other string puts the icons back on the next redraw.
	 */
	public void setPlayUrl(String url) {
		this.playUrl = url;
		super.notifyDataSetChanged();
	}
	
	@Override
	public int getViewTypeCount() {
		return TYPE_MAX_COUNT;
	}
	
	@Override
	public int getItemViewType(int position) {
		
		GroupAskInfoItem item = listDatas.get(position);
		if (item == null) {
			return super.getItemViewType(position);
		}
		
		// Items of type 0 always go to the left, even when the current user sent them. An image
		// URL takes precedence over audio, and text is the fallback.
		if (item.type == 0 || (!mUserId.equals(item.userId))) {
			// 他人提问
			if (PicassoUtil.isAvailablePicassoUrl(item.picUrl1) && showImg) {
				return TYPE_LEFT_ASK_IMAGE;
			} else if (!TextUtils.isEmpty(item.audioUrl) && showImg) {
				// 声音URL有效，且允许查看语音
				return TYPE_LEFT_ASK_SOUND;
			} else {
				return TYPE_LEFT_ASK_TEXT;
			}
		} else {
			// 自己提问
			if (PicassoUtil.isAvailablePicassoUrl(item.picUrl1) && showImg) {
				return TYPE_RIGHT_ASK_IMAGE;
			} else if (!TextUtils.isEmpty(item.audioUrl) && showImg) {
				// 声音URL有效，且允许查看语音
				return TYPE_RIGHT_ASK_SOUND;
			} else {
				return TYPE_RIGHT_ASK_TEXT;
			}
		}

	}

	/*****************************************************************************************************
	 * 显示图片类型
	 *****************************************************************************************************/
	class ImageHolder {
		/** 图片列表 */
		ArrayList<String> urlList = new ArrayList<String>();
	}

	/*****************************************************************************************************
	 * 列表项
	 *****************************************************************************************************/
	class ViewHolder {
		/***** 公共部分 *****/
		@InjectView(id = R.id.groupChatName)
		TextView nameTitle;

		@InjectView(id = R.id.groupChatDoctorIcon)
		ImageView doctorIcon;

		@InjectView(id = R.id.timeTV)
		TextView timeTV;

		/***** 各类型内容区域 *****/
		@InjectView(id = R.id.contentTv)
		TextView contentTv;

		// 图片部分：图片显示控件
		@InjectView(id = R.id.picIv)
		ImageView picIv;

		// 声音部分：声音条目
		@InjectView(id = R.id.speechTimeText)
		TextView speechTimeText;
		// 声音部分：语音标志
		@InjectView(id = R.id.speechIv)
		ImageView speechIv;
		/** 语音loading */
		@InjectView(id = R.id.soundProgress)
		ProgressBar soundProgress;
		@InjectView(id = R.id.speechIsNewIv)
		ImageView speechIsNewIv;
		@InjectView(id = R.id.contentContainer)
		LinearLayout contentContainer;

	}

	@Override
	public int getCount() {
		return listDatas == null ? 0 : listDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return listDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ListView only hands back a convertView of the same type, so the holder taken from its
		// tag always matches the layout chosen here.
		int type = getItemViewType(position);
		ViewHolder viewHolder = null;

		if (convertView == null) {
			if (type == TYPE_RIGHT_ASK_TEXT) {
				// (右边)提问布局：文本
				convertView = mInflater.inflate(R.layout.groupchat_right_text, null);
				viewHolder = new ViewHolder();
				// The fields are filled from their @InjectView ids. The null checks on nameTitle
				// and doctorIcon below allow for layouts that lack those views.
				BaseUtil.initInjectedView(viewHolder, ViewHolder.class, convertView);
				convertView.setTag(viewHolder);

			} else if (type == TYPE_RIGHT_ASK_IMAGE) {
				// (右边)提问布局：图片
				convertView = mInflater.inflate(R.layout.groupchat_right_image, null);
				viewHolder = new ViewHolder();
				BaseUtil.initInjectedView(viewHolder, ViewHolder.class, convertView);
				convertView.setTag(viewHolder);

			} else if (type == TYPE_RIGHT_ASK_SOUND) {
				// (右边)提问布局：声音
				convertView = mInflater.inflate(R.layout.groupchat_right_voice, null);
				viewHolder = new ViewHolder();
				BaseUtil.initInjectedView(viewHolder, ViewHolder.class, convertView);
				convertView.setTag(viewHolder);

			} else if (type == TYPE_LEFT_ASK_TEXT) {
				// (左边)提问布局：文本
				convertView = mInflater.inflate(R.layout.groupchat_left_text, null);
				viewHolder = new ViewHolder();
				BaseUtil.initInjectedView(viewHolder, ViewHolder.class, convertView);
				convertView.setTag(viewHolder);
			} else if (type == TYPE_LEFT_ASK_IMAGE) {
				// (左边)提问布局：图片
				convertView = mInflater.inflate(R.layout.groupchat_left_image, null);
				viewHolder = new ViewHolder();
				BaseUtil.initInjectedView(viewHolder, ViewHolder.class, convertView);
				convertView.setTag(viewHolder);
			} else if (type == TYPE_LEFT_ASK_SOUND) {
				// (左边)提问布局：声音
				convertView = mInflater.inflate(R.layout.groupchat_left_voice, null);
				viewHolder = new ViewHolder();
				BaseUtil.initInjectedView(viewHolder, ViewHolder.class, convertView);
				convertView.setTag(viewHolder);
			}

		} else {
			// 利用ViewHolder恢复控件
			viewHolder = (ViewHolder) convertView.getTag();
		}

		GroupAskInfoItem askInfoItem = listDatas.get(position);
		ImageHolder imageHolder = new ImageHolder();

		// 时间显示
		setPublishTimeIsShow(position);
		// The timestamp rule runs on every bind. An earlier row that it marks as shown only
		// changes on screen once that row is bound again.
		if (askInfoItem.isShowTime == true) {
			viewHolder.timeTV.setVisibility(View.VISIBLE);
			viewHolder.timeTV.setText(AppUtil.parsePublishTime(askInfoItem.createTime));
		} else {
			viewHolder.timeTV.setVisibility(View.GONE);
		}

		if (viewHolder.nameTitle != null) {
			viewHolder.nameTitle.setText(getUserInfoTitle(askInfoItem));
		}
		
		
		if (viewHolder.doctorIcon != null) {
			// Type 0 marks a doctor's question, which gets the doctor icon.
			if (askInfoItem.type == 0) {
				// 医生提问
				viewHolder.doctorIcon.setVisibility(View.VISIBLE);
			} else {
				// 病人提问
				viewHolder.doctorIcon.setVisibility(View.GONE);
			}
		}

		// 列表数据刷新
		if (type == TYPE_RIGHT_ASK_TEXT || type == TYPE_LEFT_ASK_TEXT) {
			// 提问文字类型
			if (StringUtils.isAvailablePicassoUrl(askInfoItem.picUrl1)) {
				// These placeholder texts cover items that carry a picture or audio that
				// getItemViewType did not give its own layout.
				viewHolder.contentTv.setText("图片因隐私问题不能显示");
			} else if (!TextUtils.isEmpty(askInfoItem.audioUrl)) {
				viewHolder.contentTv.setText("声音因隐私问题不能显示");
			} else {
				viewHolder.contentTv.setText(askInfoItem.content);
			}
		} else if (type == TYPE_RIGHT_ASK_IMAGE || type == TYPE_LEFT_ASK_IMAGE) {
			// 普通图片显示预览图
			Picasso.with(mContext).load(askInfoItem.picUrl1)
					.placeholder(R.drawable.default_nodata).error(R.drawable.default_nodata)
					.transform(new CropSquareTransformation(Picasso_Image_Size, false))
					.transform(new RoundedTransformationBuilder().cornerRadius(Picasso_Image_Corner).build())
							.into(viewHolder.picIv);
			// replace matches the text literally, so only "/s." itself is rewritten. A URL
			// containing "/s.jpg" gives the viewer "/l.jpg".
			imageHolder.urlList.add(askInfoItem.picUrl1.replace("/s.", "/l."));
			// A new ImageHolder is made on every bind and holds the single large-image URL. The
			// click listener reads it back from this tag.
			viewHolder.picIv.setTag(imageHolder);
			viewHolder.picIv.setOnClickListener(mClickListener);

		} else if (type == TYPE_RIGHT_ASK_SOUND || type == TYPE_LEFT_ASK_SOUND) {
			// 表示音频
			int addSoundWidth = maxSoundWidth - miniSoundWidth;
			// Clip length is clamped to 0–60 s, and the bubble width is min + (max − min) ×
			// sqrt(length / 60). With 34dp and 235dp, a 15 s clip gives 34 + 201 × 0.5 ≈ 134dp.
			// The square root makes short clips grow faster than long ones.
			int soundLength = askInfoItem.audioTime;
			if (soundLength < 0) {
				soundLength = 0;
			} else if (soundLength > 60) {
				soundLength = 60;
			}
			// The result is truncated to whole px by the int cast.
			int widthSize = (int) (addSoundWidth * Math.sqrt(soundLength * 1.0 / 60));
			LinearLayout.LayoutParams contentParas = new LinearLayout.LayoutParams(miniSoundWidth + widthSize, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The margin goes on the outer edge: left for other people's messages, right for the
			// user's own.
			if (type == TYPE_LEFT_ASK_SOUND) {
				contentParas.setMargins(marginHorizontal, 0, 0, 0);
			} else {
				contentParas.setMargins(0, 0, marginHorizontal, 0);
			}
			viewHolder.contentContainer.setLayoutParams(contentParas);
			viewHolder.contentContainer.requestLayout();
			// Shows the clamped value, so a 90 s clip reads 60".
			viewHolder.speechTimeText.setText(soundLength + "\"");
			if (type == TYPE_RIGHT_ASK_SOUND) {
				// 自己提问，不显示是否播放标签
				viewHolder.speechIsNewIv.setVisibility(View.GONE);
			} else {
				// 他人提问，显示是否播放标签
				if (askInfoItem.playStatus == 1) {
					// 已经播放
					viewHolder.speechIsNewIv.setVisibility(View.GONE);
				} else {
					// 没有播放
					viewHolder.speechIsNewIv.setVisibility(View.VISIBLE);
				}
			}
			// audioUrl is non-empty here, because getItemViewType only picks a sound type when it
			// is.
			if (askInfoItem.audioUrl.equals(playUrl)) {
				viewHolder.speechIv.setVisibility(View.GONE);
				viewHolder.soundProgress.setVisibility(View.VISIBLE);
			} else {
				viewHolder.speechIv.setVisibility(View.VISIBLE);
				viewHolder.soundProgress.setVisibility(View.GONE);
			}
			// Stores the position as an Integer, which the listener casts back to find the item.
			viewHolder.speechIv.setTag(position);
			viewHolder.speechIv.setOnClickListener(mClickListener);
			
		}

		return convertView;
	}
	
	/**
	 * Image views carry an ImageHolder tag, and the view id selects the starting index 0, 1 or 2.
	 * speechIv carries the row position instead.
	 */
	private final View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.firstImg || v.getId() == R.id.picIv) {
				// 第一张图点击事件(大图在第一张小图身上)
				ImageHolder imageHolder;
				imageHolder = (ImageHolder) (v.getTag());
				ShowBigImage(0, imageHolder.urlList);
			} else if (v.getId() == R.id.secendImg) {
				// 第二张图点击事件
				ImageHolder imageHolder;
				imageHolder = (ImageHolder) (v.getTag());
				ShowBigImage(1, imageHolder.urlList);
			} else if (v.getId() == R.id.thirdImg) {
				// 第三张图点击事件
				ImageHolder imageHolder;
				imageHolder = (ImageHolder) (v.getTag());
				ShowBigImage(2, imageHolder.urlList);
			} else if (v.getId() == R.id.speechIv) {
				// 语音标志
				int itemIndex = (Integer) v.getTag();

				String mp3Url = listDatas.get(itemIndex).audioUrl;
				if (!TextUtils.isEmpty(mp3Url)) {
					// Voice playback needs mContext to be a Common_ChatActivity; any other context
					// makes this cast throw.
					Common_ChatActivity ics=(Common_ChatActivity) mContext;
					ics.playMp3(mp3Url);
				}

				// Only other people's voice messages that are still unplayed (playStatus 0) are
				// reported to the server.
				if (getItemViewType(itemIndex) == TYPE_LEFT_ASK_SOUND) {
					GroupAskInfoItem askInfoItem = listDatas.get(itemIndex);
					if (askInfoItem.playStatus == 0) {
						doHttpAskModifyPlayStatus(askInfoItem);
					}
				}
			}

		}
	};
	
	
	/**
	 * Maps a URL to cache/<MD5 of the URL>.mp3 inside the app's storage, so the same URL always
	 * gives the same file.
	 */
	private File getFileByURL(String httpUrl) {

		String path = "cache" + File.separator +
				new StringBuilder().append(EncryptUtils.EncodingMD5(httpUrl)).append(".mp3").toString();

		return FileUtils.createFileInContext(mContext, path);
	}
	
	/**
	 * 获取修改提问播放状态
	 */
	private void doHttpAskModifyPlayStatus(final GroupAskInfoItem askInfoItem) {
		if (askInfoItem == null) {
			return;
		}
		
		// In the callback, playStatus ends at 1 and the list redraws whatever the response holds,
		// so the new-message badge clears even when ret is not 1.
		YktHttp.groupAskModifyPlayStatus(askInfoItem.receiveId, mUserId)
			   .doHttp(CommonResult.class, new JsonHttpHandler() {
			
			@Override
			public void httpCallBack(Object resultObject, String resultString, int type) {
				CommonResult info = (CommonResult) resultObject;
				if (info != null && info.ret == 1) {
					askInfoItem.playStatus = 1;
					GroupChatDetailListAdapter.this.notifyDataSetChanged();
				}
				askInfoItem.playStatus = 1;
				GroupChatDetailListAdapter.this.notifyDataSetChanged();
			}
		});
	}
	

	/**
	 * 点击打开大图显示
	 * 
	 * @param position
	 *            首次显示位置
	 * @param urlList
	 *            URL列表
	 */
	private void ShowBigImage(int position, ArrayList<String> urlList){
		// Passes the URL list and the starting index as extras to the full-screen photo pager.
		Intent intent = new Intent();
		intent.putStringArrayListExtra("IMAGE_PATH_LIST", urlList);
		intent.putExtra("IMAGE_PATH_INDEX", position);
		intent.setClass(mContext, PhotoViewViewPagerActivity.class);
		mContext.startActivity(intent);
	}
	
	/**
	 * 获取性别图片标识
	 * @param sex 0：女； 1： 男；
	 * @return
	 */
	private int getSexImage(String sex) {
		// Uses the same rule as the title: "0" is female, and any other value, including null, is
		// male.
		if("0".equals(sex)){
			return R.drawable.inquiry_woman;
		}
		return R.drawable.inquiry_man;
	}

}
