/*
 * Screen for creating, editing or deleting a check-sheet record made of photos, for the family
 * member passed in the intent. Picture paths live in the `drr` list of the `UpImgHelper`
 * singleton. `reflashImageViews` splits that list into remote URLs (starting with "http") and
 * local files that still need uploading, then redraws the three photo slots. On save,
 * `upLoadPictures` uploads the local files. Its callback merges the remote URLs with the returned
 * thumb URLs into `picList`, and `doHttpHealthAddHealthItem` posts the record and hands the result
 * back through `setResult`.
 */
package com.torrerix.resident.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.https.config.JsonHttpListener;
import base.library.basetools.StringUtils;
import base.view.dialog.BaseDialogClickListener;
import base.view.menutopview.MenuTopListener;
import base.view.upimg.TakeAndGetPictureDialog;
import base.view.upimg.UpImgHelper;

import baseconfig.tools.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.healthself.HealthListBean;
import com.torrerix.common.healthself.HealthPicBean;
import com.torrerix.common.healthself.HealthSelfPicList;
import com.torrerix.common.resident.FamilyMemberBean;
import com.torrerix.config.ConfigApplication;
import com.torrerix.dialog.Common_Dialog_Submit;
import com.torrerix.resident.R;

import config.ui.BaseAppActivity;
import config.upyuntools.UpYunListTool;
import config.upyuntools.UpYunResult;
import config.upyuntools.UpyunImageListListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 检查单
 * 
 */
@InjectLayer(R.layout.health_self_check_record_activity_lay)
public class HealthSelfCheckRecordActivity extends BaseAppActivity implements MenuTopListener {

	@InjectAll
	Views views;

	/**
	 * Display list rebuilt by `reflashImageViews`: remote URLs are kept as they are, and local
	 * paths are replaced by their compressed path.
	 */
	private final ArrayList<String> imageUrls = new ArrayList<String>();
	/**
	 * Subset of `imageUrls` that are local files and must go through `UpYunListTool` before
	 * saving.
	 */
	private final ArrayList<String> uploadImageUrls = new ArrayList<String>();
	/**
	 * Rebuilt in each upload callback and then assigned to `picList.picUrl`, which is what gets
	 * serialized into the save request.
	 */
	private final ArrayList<HealthPicBean> healthPics = new ArrayList<HealthPicBean>();
	private final HealthSelfPicList picList = new HealthSelfPicList();

	private HealthListBean healthItem;

	private FamilyMemberBean memberBean;
	private String healthId;
	/**
	 * Millisecond timestamp: the existing item's `recordDate` when editing, otherwise the time
	 * this screen was opened.
	 */
	private long recordTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mymenutop.setCenterText("检查单");
		mymenutop.setRightText("保存");

		// Without a member the screen finishes at once and no click listeners are registered.
		memberBean = (FamilyMemberBean) getIntent().getSerializableExtra("HEALTHSELF_MEMBER_ITEM_KEY");
		if (memberBean == null) {
			ToastUtil.makeShortToast(mContext, "数据异常");
			finish();
		} else {
			healthItem = (HealthListBean) getIntent().getSerializableExtra("HEALTHSELF_RECORD_ITEM_KEY");
			// Runs before the existing item's picture URLs are appended to the shared `drr` list
			// below.
			UpImgHelper.getInstance().initalize(mContext, 3, 640);
			if (healthItem != null) {
				// Keeping the existing id makes the save request refer to this record, and the
				// delete button is shown only on this path.
				healthId = healthItem.healthId;
				recordTime = healthItem.recordDate;
				views.deleteBtn.setVisibility(View.VISIBLE);
				if (healthItem.picUrl != null) {
					for (HealthPicBean item : healthItem.picUrl) {
						UpImgHelper.getInstance().drr.add(item.imgUrl);
					}
					reflashImageViews();
				}

			} else {
				// A new record sends an empty `healthId` in the save request.
				healthId = "";
				recordTime = System.currentTimeMillis();
				views.deleteBtn.setVisibility(View.GONE);
			}

			views.takePic.setOnClickListener(mOnClickListener);
			views.firstPic.setOnClickListener(mOnClickListener);
			views.firstPicDel.setOnClickListener(mOnClickListener);
			views.secendPic.setOnClickListener(mOnClickListener);
			views.secendPicDel.setOnClickListener(mOnClickListener);
			views.thirdPic.setOnClickListener(mOnClickListener);
			views.thirdPicDel.setOnClickListener(mOnClickListener);
			views.deleteBtn.setOnClickListener(mOnClickListener);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The helper handles the result first, so `drr` already holds the new picture when the
		// slots are redrawn for the two request codes.
		UpImgHelper.getInstance().onUpImgActivityResult(mContext, requestCode, resultCode, data);
		// 202 / 201: 拍照、相册选图返回
		if (requestCode == 202 && resultCode == Activity.RESULT_OK) {
			reflashImageViews();
		} else if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
			reflashImageViews();
		}
	}

	/**
	 * Empty entries in `drr` are skipped. For example, `drr` holding an http URL and a local path
	 * gives `imageUrls` with two entries (the URL plus the compressed local file) and
	 * `uploadImageUrls` with one. In that case the add button stays visible and slots one and two
	 * are shown.
	 */
	private void reflashImageViews() {
		imageUrls.clear();
		uploadImageUrls.clear();
		for (int i = 0; i < UpImgHelper.getInstance().drr.size(); i++) {
			String imgurl = UpImgHelper.getInstance().drr.get(i);
			if (!TextUtils.isEmpty(imgurl)) {
				if (imgurl.startsWith("http")) {
					imageUrls.add(imgurl);
				} else {
					String uploadUrl = UpImgHelper.getInstance().getImageCompressPath(imgurl);
					imageUrls.add(uploadUrl);
					uploadImageUrls.add(uploadUrl);
				}
			}
		}

		// With three pictures (size 3 > 2) the add button is hidden, so no fourth picture can be
		// added.
		if (imageUrls.size() > 2) {
			views.takePic.setVisibility(View.GONE);
		} else {
			views.takePic.setVisibility(View.VISIBLE);
		}

		// All slots are hidden first, so that after a deletion any slot beyond the new count
		// disappears; the loop re-shows only the filled ones.
		views.firstPicView.setVisibility(View.GONE);
		views.secendPicView.setVisibility(View.GONE);
		views.thirdPicView.setVisibility(View.GONE);

		for (int i = 0; i < imageUrls.size(); i++) {

			if (i == 0) {
				if (TextUtils.isEmpty(imageUrls.get(i))) {
					views.firstPicView.setVisibility(View.GONE);
				} else {
					views.firstPicView.setVisibility(View.VISIBLE);
					Picasso.with(mContext).load(StringUtils.getPicassoUrl(imageUrls.get(i)))
							.placeholder(R.drawable.default_photo).into(views.firstPic);
				}
			}

			if (i == 1) {
				if (TextUtils.isEmpty(imageUrls.get(i))) {
					views.secendPicView.setVisibility(View.GONE);
				} else {
					views.secendPicView.setVisibility(View.VISIBLE);
					Picasso.with(mContext).load(StringUtils.getPicassoUrl(imageUrls.get(i)))
							.placeholder(R.drawable.default_photo).into(views.secendPic);
				}
			}

			if (i == 2) {
				if (TextUtils.isEmpty(imageUrls.get(i))) {
					views.thirdPicView.setVisibility(View.GONE);
				} else {
					views.thirdPicView.setVisibility(View.VISIBLE);
					Picasso.with(mContext).load(StringUtils.getPicassoUrl(imageUrls.get(i)))
							.placeholder(R.drawable.default_photo).into(views.thirdPic);
				}
			}
		}
	}

	/**
	 * Only `uploadImageUrls` is handed to the uploader. `showLoading` here is paired with
	 * `dismissLoading` in the callback before the save request shows its own loading.
	 */
	private void upLoadPictures() {
		showLoading();
		new UpYunListTool(mContext, uploadImageUrls, new UpyunImageListListener() {

			@Override
			public void onUpyunImageBack(boolean isUpTrue, ArrayList<UpYunResult> thumbUrlList) {

				// Failure counts only when there was something to upload. With an empty upload
				// list, a false flag or null list is ignored and the save goes ahead with the
				// remote URLs alone. On failure the save button is re-enabled so the user can
				// retry.
				if (!uploadImageUrls.isEmpty() && (!isUpTrue || thumbUrlList == null)) {
					dismissLoading();
					mymenutop.getViewRight().setEnabled(true);
					ToastUtil.makeShortToast(mContext, "失败");
					return;
				}

				// Clearing before rebuilding prevents duplicate entries when a save is retried
				// after an earlier attempt.
				healthPics.clear();

				// 添加本地已上传的列表
				for (String url : imageUrls) {
					// Already-remote pictures are added first and new thumb URLs after them, so
					// the saved order is existing pictures followed by new ones.
					if (url.startsWith("http")) {
						HealthPicBean item = new HealthPicBean();
						item.imgUrl = url;
						healthPics.add(item);
					}
				}

				// 添加新增的列表
				for (int i = 0; thumbUrlList != null && i < thumbUrlList.size(); i++) {
					HealthPicBean item = new HealthPicBean();
					item.imgUrl = thumbUrlList.get(i).thumbUrl;
					healthPics.add(item);
				}

				picList.picUrl = healthPics;
				dismissLoading();
				doHttpHealthAddHealthItem();
			}
		}).doUpyunImage();
	}

	// 创建-编辑检查单保存
	private void doHttpHealthAddHealthItem() {
		// Uses the `healthId`, `recordTime` and member fields set in `onCreate`. The picture list
		// is sent as a JSON string of the `HealthPicBean` list; the other values are fixed
		// constants.
		showLoading();
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("healthId", healthId);
		hashMap.put("userId", memberBean.memberId);
		hashMap.put("recordDate", recordTime + "");
		hashMap.put("title", "检查");
		hashMap.put("typeId", "2");
		hashMap.put("picUrl", JSON.toJSONString(picList.picUrl));
		hashMap.put("elementUnit", "mmHg");
		YktHttp.healthAddHealthItem(hashMap).doHttp(CommonResult.class, new JsonHttpListener() {

			@Override
			public void httpCallBack(Object resultObject, String resultString, int status) {
				dismissLoading();
				CommonResult result = (CommonResult) resultObject;
				// Only `ret == 1` counts as success; a null result or any other code shows the
				// failure toast and re-enables the save button.
				if (result != null && result.ret == 1) {
					ToastUtil.makeShortToast(mContext, "成功");

					// When editing, the updated item goes back with operate value 1 and its new
					// picture list; a newly created record returns `RESULT_OK` with no data.
					if (healthItem != null) {
						healthItem.picUrl = picList.picUrl;
						Intent intent = new Intent();
						intent.putExtra("HEALTHSELF_RECORD_ITEM_OPERATE_KEY", 1);
						intent.putExtra("HEALTHSELF_RECORD_ITEM_KEY", healthItem);
						setResult(Activity.RESULT_OK, intent);
					} else {
						setResult(Activity.RESULT_OK);
					}
					mymenutop.getViewRight().setEnabled(true);
					finish();
				} else {
					mymenutop.getViewRight().setEnabled(true);
					ToastUtil.makeShortToast(mContext, "失败");
				}
			}

			@Override
			public boolean httpCallBackFilter(String s, int status) {
				return false;
			}
		});
	}

	// 删除检查单
	private void doHttpHealthDeleteHealthItem() {
		// Sends only `healthId` with no confirmation or loading indicator. It is reachable only
		// when editing, since the delete button is hidden otherwise. The caller receives operate
		// value 0 together with the removed item.
		YktHttp.healthDeleteHealthItem(healthId).doHttp(CommonResult.class, new JsonHttpListener() {

			@Override
			public void httpCallBack(Object resultObject, String resultString, int status) {
				CommonResult result = (CommonResult) resultObject;
				if (result != null && result.ret == 1) {
					ToastUtil.makeShortToast(mContext, "成功");
					if (healthItem != null) {
						Intent intent = new Intent();
						intent.putExtra("HEALTHSELF_RECORD_ITEM_OPERATE_KEY", 0);
						intent.putExtra("HEALTHSELF_RECORD_ITEM_KEY", healthItem);
						setResult(Activity.RESULT_OK, intent);
					}
					finish();
				} else {
					ToastUtil.makeShortToast(mContext, "失败");
				}
			}

			@Override
			public boolean httpCallBackFilter(String s, int status) {
				return false;
			}
		});
	}

	/**
	 * Handles the add button, the three per-slot delete icons and the record delete button; the
	 * slot positions 0 to 2 are passed on to the confirm dialog.
	 */
	private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (v.getId() == R.id.takePic) {
				new TakeAndGetPictureDialog(mContext).show();
			} else if (v.getId() == R.id.firstPicDel) {
				showDeleteConfirmDialog(0);
			} else if (v.getId() == R.id.secendPicDel) {
				showDeleteConfirmDialog(1);
			} else if (v.getId() == R.id.thirdPicDel) {
				showDeleteConfirmDialog(2);
			} else if (v.getId() == R.id.deleteBtn) {
				doHttpHealthDeleteHealthItem();
			}
		}
	};

	// ---------------------------------------------------------------删除图片
	private void showDeleteConfirmDialog(final int position) {
		// `position` is the slot index and is used directly as the index to remove from `drr`; the
		// slots are redrawn only after the user presses submit.
		Common_Dialog_Submit dialogComplete = new Common_Dialog_Submit(mContext, new BaseDialogClickListener() {

			@Override
			public void onDialogItemClick(View view, Object tag) {

				if (view.getId() == R.id.dialog_submit) {
					UpImgHelper.getInstance().drr.remove(position);
					reflashImageViews();
				}
			}
		});
		dialogComplete.setText(R.id.dialog_title, "确定删除图片吗？");
		dialogComplete.setText(R.id.dialog_submit, "确定");
		dialogComplete.setText(R.id.dialog_cancle, "取消");
		dialogComplete.show();
	}

	@Override
	public void onMenuTopClick(View MenuView, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		} else if (vID == R.id.menutop_right) {
			// Saving is refused when no picture is shown. The `isEnabled` check plus disabling the
			// button blocks double submission until a callback re-enables it.
			if (imageUrls.size() == 0) {
				ToastUtil.makeShortToast(mContext, "请先选择图片");
			} else {
				if (MenuView.isEnabled()) {
					MenuView.setEnabled(false);
					upLoadPictures();
				}
			}
		}
	}

	// ---------------------view类
	class Views {
		@InjectView(id = R.id.takePic)
		ImageView takePic;
		@InjectView(id = R.id.firstPicView)
		FrameLayout firstPicView;
		@InjectView(id = R.id.firstPic)
		ImageView firstPic;
		@InjectView(id = R.id.firstPicDel)
		ImageView firstPicDel;
		@InjectView(id = R.id.secendPicView)
		FrameLayout secendPicView;
		@InjectView(id = R.id.secendPic)
		ImageView secendPic;
		@InjectView(id = R.id.secendPicDel)
		ImageView secendPicDel;
		@InjectView(id = R.id.thirdPicView)
		FrameLayout thirdPicView;
		@InjectView(id = R.id.thirdPic)
		ImageView thirdPic;
		@InjectView(id = R.id.thirdPicDel)
		ImageView thirdPicDel;
		@InjectView(id = R.id.deleteBtn)
		Button deleteBtn;
	}

	private final ConfigApplication app = ConfigApplication.getApplication();

}
