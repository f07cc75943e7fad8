/*
 * Renders a consultation conversation in a ListView. The opening question row (receiveId "0")
 * shows the patient's text, up to three pictures and profile details. Every later row is a text,
 * picture or voice bubble, placed on the right when its type is 1 and on the left otherwise. Rows
 * read a caller-owned list by reference, alongside a parallel list of time labels that
 * setPublishTime rebuilds from each row's createTime, so both must be rebuilt together through
 * notifyDataSetChanged after the list changes. Taps open pictures in PhotoViewViewPagerActivity or
 * ask the hosting Common_ChatActivity to play audio; setPlayUrl marks the row whose audio is
 * playing, and the first tap on an unplayed left voice row flags it locally and reports it to the
 * server.
 */
package com.torrerix.resident.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.torrerix.common.ask.AskReceiveListItemBean;
import com.torrerix.common.model.PublishTimeModel;
import com.torrerix.resident.R;
import com.torrerix.ui.Common_ChatActivity;
import com.torrerix.ui.PhotoViewViewPagerActivity;

import config.http.JsonHttpHandler;

import java.io.File;
import java.util.ArrayList;

public class AskDetailListAdapter extends BaseAdapter_App {

    /**
     * Per-row picture data, attached as the tag of each clickable image: urlList holds the
     * large-size URLs in display order, and secondIndex and thirdIndex say where the second and
     * third pictures sit in it. getView overwrites these indices with the real position when a
     * picture is present, so with picUrl1 missing and picUrl2 and picUrl3 present the list is [p2,
     * p3] and the indices are 0 and 1.
     */
    class ImageHolder {
        ArrayList<String> urlList = new ArrayList<String>();
        int secondIndex = 1, thirdIndex = 2;
    }

    /**
     * View type values run from 0 to 6 with no gaps, because ListView requires every type to be
     * below getViewTypeCount; adding a type means keeping TYPE_MAX_COUNT above it.
     */
    private static final int TYPE_FIRST_ITEM = 0;

    private static final int TYPE_LEFT_ASK_TEXT = 4;

    private static final int TYPE_LEFT_ASK_IMAGE = 5;

    private static final int TYPE_LEFT_ASK_SOUND = 6;

    private static final int TYPE_RIGHT_ASK_TEXT = 1;

    private static final int TYPE_RIGHT_ASK_IMAGE = 2;

    private static final int TYPE_RIGHT_ASK_SOUND = 3;

    /**
     * 6 + 1 = 7 types, which holds only while TYPE_LEFT_ASK_SOUND stays the largest value.
     */
    private static final int TYPE_MAX_COUNT = TYPE_LEFT_ASK_SOUND + 1;

    /**
     * Assigned by reference in the constructor: the caller changes this list and then calls
     * notifyDataSetChanged so that the time labels are rebuilt to match it.
     */
    private final ArrayList<AskReceiveListItemBean> askData;

    /**
     * When showImg is false, pictures and audio are never rendered: such rows fall back to text
     * types and show a privacy notice, and the first row hides name, area and reminder. isThirdAsk
     * hides name, area and reminder on the first row and picks the sex icon by its own rule.
     */
    private final boolean showImg, isThirdAsk;

    private final int Picasso_Image_Size, Picasso_Image_Corner;

    /**
     * Audio URL whose row shows a progress bar instead of the speaker icon; voice rows need a
     * non-empty audioUrl, so the empty default matches no row.
     */
    private String playUrl = "";

    /**
     * Parallel to askData: entry i holds the time label for row i, and getView indexes it by
     * position, so it must have the same size as askData.
     */
    private final ArrayList<PublishTimeModel> listTimeDatas = new ArrayList<PublishTimeModel>();

    private String askRemind = "";

    public AskDetailListAdapter(Context mContext, ArrayList<AskReceiveListItemBean> askData,
                                boolean showImg, boolean isThirdAsk) {
        super(mContext);
        this.askData = askData;
        this.showImg = showImg;
        this.isThirdAsk = isThirdAsk;

        // Voice bubble width range in pixels, from 34dp to 235dp; the guard keeps max above min so
        // the width added for duration is never zero or negative.
        miniSoundWidth = DisplayUtil.dipTopx(mContext, 34);
        maxSoundWidth = DisplayUtil.dipTopx(mContext, 235);
        if (maxSoundWidth <= miniSoundWidth) {
            maxSoundWidth = miniSoundWidth + DisplayUtil.dipTopx(mContext, 50);
        }
        Picasso_Image_Size = DisplayUtil.dipTopx(mContext, 135);
        Picasso_Image_Corner = DisplayUtil.dipTopx(mContext, 5);

        // Builds the time labels once so that the first getView already has them.
        setPublishTime();
    }

    /**
     * Creates one time model per row from createTime, sets isForceShow on the first one only, then
     * lets AppUtil.parsePublishTime fill in the timeString each row displays. An empty or null
     * list leaves the labels empty.
     */
    public void setPublishTime() {
        listTimeDatas.clear();
        if (ListUtils.isEmpty(askData)) {
            return;
        }
        for (AskReceiveListItemBean item : askData) {
            PublishTimeModel timeModel = new PublishTimeModel();
            timeModel.timeValue = item.createTime;
            listTimeDatas.add(timeModel);
        }
        if (listTimeDatas.size() > 0) {
            PublishTimeModel timeModel = listTimeDatas.get(0);
            timeModel.isForceShow = true;
        }
        AppUtil.parsePublishTime(listTimeDatas);
    }

    /**
     * Rebuilds the time labels before redrawing, so any change to askData's size or createTime
     * values is reflected; skipping this would let getView read a stale or short listTimeDatas.
     */
    @Override
    public void notifyDataSetChanged() {
        setPublishTime();
        super.notifyDataSetChanged();
    }

    /**
     * Calls the base notify directly, since only the playing marker changed and the time labels
     * need no rebuild.
     */
    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
        super.notifyDataSetChanged();
    }

    /**
     * Stores the reminder text without redrawing; it appears on the first row at the next redraw,
     * and only when showImg is true and isThirdAsk is false.
     */
    public void initAskRemindTV(String value) {
        askRemind = value;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    /**
     * Picks a type from the row's data: receiveId "0" gives the opening row, type 1 a right-side
     * bubble and anything else a left one. Within a side, a usable picUrl1 wins over audio, and
     * both need showImg; otherwise the row is text. Example: a left row with both a picture and an
     * audioUrl becomes TYPE_LEFT_ASK_IMAGE, and with showImg false it becomes TYPE_LEFT_ASK_TEXT.
     */
    @Override
    public int getItemViewType(int position) {
        int type = TYPE_LEFT_ASK_TEXT;
        AskReceiveListItemBean item = askData.get(position);
        if (item == null) {
            type = super.getItemViewType(position);
        } else if ("0".equals(item.receiveId)) {
            type = TYPE_FIRST_ITEM;
        } else if (item.type == 1) {
            if (PicassoUtil.isAvailablePicassoUrl(item.picUrl1) && showImg) {
                type = TYPE_RIGHT_ASK_IMAGE;
            } else if (!TextUtils.isEmpty(item.audioUrl) && showImg) {
                type = TYPE_RIGHT_ASK_SOUND;
            } else {
                type = TYPE_RIGHT_ASK_TEXT;
            }
        } else {
            if (PicassoUtil.isAvailablePicassoUrl(item.picUrl1) && showImg) {
                type = TYPE_LEFT_ASK_IMAGE;
            } else if (!TextUtils.isEmpty(item.audioUrl) && showImg) {
                type = TYPE_LEFT_ASK_SOUND;
            } else {
                type = TYPE_LEFT_ASK_TEXT;
            }
        }
        return type;
    }

    @Override
    public int getCount() {
        return askData == null ? 0 : askData.size();
    }

    @Override
    public Object getItem(int position) {
        return askData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each type inflates its own layout on first use and stores its holder in the view tag; a
        // recycled view is cast back by type, which relies on ListView only handing back views of
        // the same type.
        int type = getItemViewType(position);

        ViewHolderFirstAsk viewHolderFirstAsk = null;
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // The opening row uses its own holder; the six bubble layouts share ViewHolder, and
            // each branch below touches only the views its type uses.
            if (type == TYPE_FIRST_ITEM) {
                convertView = mInflater.inflate(R.layout.first_ask_item_lay, null);
                viewHolderFirstAsk = new ViewHolderFirstAsk();
                BaseUtil.initInjectedView(viewHolderFirstAsk, ViewHolderFirstAsk.class, convertView);
                convertView.setTag(viewHolderFirstAsk);
            } else if (type == TYPE_RIGHT_ASK_TEXT) {
                convertView = mInflater.inflate(R.layout.askdetail_right_text, null);
                viewHolder = new ViewHolder();
                BaseUtil.initInjectedView(viewHolder, ViewHolder.class, convertView);
                convertView.setTag(viewHolder);
            } else if (type == TYPE_RIGHT_ASK_IMAGE) {
                convertView = mInflater.inflate(R.layout.askdetail_right_image, null);
                viewHolder = new ViewHolder();
                BaseUtil.initInjectedView(viewHolder, ViewHolder.class, convertView);
                convertView.setTag(viewHolder);
            } else if (type == TYPE_RIGHT_ASK_SOUND) {
                convertView = mInflater.inflate(R.layout.askdetail_right_voice, null);
                viewHolder = new ViewHolder();
                BaseUtil.initInjectedView(viewHolder, ViewHolder.class, convertView);
                convertView.setTag(viewHolder);
            } else if (type == TYPE_LEFT_ASK_TEXT) {
                convertView = mInflater.inflate(R.layout.askdetail_left_text, null);
                viewHolder = new ViewHolder();
                BaseUtil.initInjectedView(viewHolder, ViewHolder.class, convertView);
                convertView.setTag(viewHolder);
            } else if (type == TYPE_LEFT_ASK_IMAGE) {
                convertView = mInflater.inflate(R.layout.askdetail_left_image, null);
                viewHolder = new ViewHolder();
                BaseUtil.initInjectedView(viewHolder, ViewHolder.class, convertView);
                convertView.setTag(viewHolder);
            } else if (type == TYPE_LEFT_ASK_SOUND) {
                convertView = mInflater.inflate(R.layout.askdetail_left_voice, null);
                viewHolder = new ViewHolder();
                BaseUtil.initInjectedView(viewHolder, ViewHolder.class, convertView);
                convertView.setTag(viewHolder);
            }
        } else {
            if (type == TYPE_FIRST_ITEM) {
                viewHolderFirstAsk = (ViewHolderFirstAsk) convertView.getTag();
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
        }

        final int itemIndex = position;
        final AskReceiveListItemBean item = askData.get(itemIndex);
        // A fresh ImageHolder for every bind, set as the tag again, so the click handler of a
        // recycled row sees only this row's URLs.
        ImageHolder imageHolder = new ImageHolder();

        PublishTimeModel timeModel = listTimeDatas.get(position);

        if (type == TYPE_FIRST_ITEM && viewHolderFirstAsk != null) {

            // 设置时间
            if (TextUtils.isEmpty(timeModel.timeString)) {
                viewHolderFirstAsk.timeTV.setVisibility(View.GONE);
            } else {
                viewHolderFirstAsk.timeTV.setVisibility(View.VISIBLE);
                viewHolderFirstAsk.timeTV.setText(timeModel.timeString);
            }
            viewHolderFirstAsk.contentTv.setText(item.content);

            if (PicassoUtil.isAvailablePicassoUrl(item.picUrl1) && showImg) { // 第一张图
                viewHolderFirstAsk.firstImg.setVisibility(View.VISIBLE);
                Picasso
                    .with(mContext)
                    .load(item.picUrl1)
                    .error(R.drawable.default_nodata)
                    .into(viewHolderFirstAsk.firstImg);
                // The viewer's large-size URL comes from replacing "/s." with "/l.", e.g.
                // "img/s.jpg" becomes "img/l.jpg"; a URL without "/s." passes unchanged.
                imageHolder.urlList.add(item.picUrl1.replace("/s.", "/l."));
            } else {
                viewHolderFirstAsk.firstImg.setVisibility(View.GONE);
            }

            if (PicassoUtil.isAvailablePicassoUrl(item.picUrl2) && showImg) { // 第二张图
                viewHolderFirstAsk.secendImg.setVisibility(View.VISIBLE);
                Picasso
                    .with(mContext)
                    .load(item.picUrl2)
                    .error(R.drawable.default_nodata)
                    .into(viewHolderFirstAsk.secendImg);
                // Records where the second picture lands in urlList: 0 if the first is absent, 1
                // otherwise.
                imageHolder.secondIndex = imageHolder.urlList.size();
                imageHolder.urlList.add(item.picUrl2.replace("/s.", "/l."));
            } else {
                viewHolderFirstAsk.secendImg.setVisibility(View.GONE);
            }

            if (PicassoUtil.isAvailablePicassoUrl(item.picUrl3) && showImg) { // 第三张图
                viewHolderFirstAsk.thirdImg.setVisibility(View.VISIBLE);
                Picasso
                    .with(mContext)
                    .load(item.picUrl3)
                    .error(R.drawable.default_nodata)
                    .into(viewHolderFirstAsk.thirdImg);
                // Same for the third: 0, 1 or 2, depending on how many pictures come before it.
                imageHolder.thirdIndex = imageHolder.urlList.size();
                imageHolder.urlList.add(item.picUrl3.replace("/s.", "/l."));
            } else {
                viewHolderFirstAsk.thirdImg.setVisibility(View.GONE);
            }

            // 显示提醒问诊
            if (!TextUtils.isEmpty(askRemind) && showImg) {
                viewHolderFirstAsk.askRemindView.setVisibility(View.VISIBLE);
                viewHolderFirstAsk.tipTv.setText(askRemind);
            } else {
                viewHolderFirstAsk.askRemindView.setVisibility(View.GONE);
            }

            // 显示姓名、地区
            if (showImg) {
                viewHolderFirstAsk.NameTv.setVisibility(View.VISIBLE);
                viewHolderFirstAsk.NameTv.setText(StringUtils.nullStrToEmpty(item.residentName));
                viewHolderFirstAsk.noShowImgView.setVisibility(View.GONE);

                viewHolderFirstAsk.AreaTv.setVisibility(View.VISIBLE);
                viewHolderFirstAsk.AreaTv.setText(StringUtils.nullStrToEmpty(item.residentAreaName));
            } else {
                viewHolderFirstAsk.NameTv.setVisibility(View.GONE);
                viewHolderFirstAsk.AreaTv.setVisibility(View.GONE);
                viewHolderFirstAsk.noShowImgView.setVisibility(View.VISIBLE);
            }

            // Runs after the showImg block, so a third-party consultation hides name, area and
            // reminder whatever showImg is.
            if (isThirdAsk) { // 第三方问诊
                viewHolderFirstAsk.NameTv.setVisibility(View.GONE);
                viewHolderFirstAsk.AreaTv.setVisibility(View.GONE);
                viewHolderFirstAsk.askRemindView.setVisibility(View.GONE);
            }

            // 显示性别图标
            if (isThirdAsk) {

                // For third-party consultations "0" selects the man icon and any other value the
                // woman icon; other consultations go through getSexImage.
                if ("0".equals(item.residentSex)) { // 男
                    viewHolderFirstAsk.sexIv.setImageResource(R.drawable.inquiry_man);
                } else {
                    viewHolderFirstAsk.sexIv.setImageResource(R.drawable.inquiry_woman);
                }

            } else {
                viewHolderFirstAsk.sexIv.setImageResource(getSexImage(item.residentSex));
            }

            // 显示年龄
            viewHolderFirstAsk.AgeTv.setText(item.residentAge + "岁");

            // All three images get the same holder and listener even when hidden; the view id in
            // onClick decides which index to open.
            viewHolderFirstAsk.firstImg.setTag(imageHolder);
            viewHolderFirstAsk.firstImg.setOnClickListener(mClickListener);
            viewHolderFirstAsk.secendImg.setTag(imageHolder);
            viewHolderFirstAsk.secendImg.setOnClickListener(mClickListener);
            viewHolderFirstAsk.thirdImg.setTag(imageHolder);
            viewHolderFirstAsk.thirdImg.setOnClickListener(mClickListener);
        } else if (type == TYPE_RIGHT_ASK_TEXT || type == TYPE_LEFT_ASK_TEXT) {

            // 设置时间
            if (TextUtils.isEmpty(timeModel.timeString)) {
                viewHolder.timeTV.setVisibility(View.GONE);
            } else {
                viewHolder.timeTV.setVisibility(View.VISIBLE);
                viewHolder.timeTV.setText(timeModel.timeString);
            }

            // Reached for text types, which also cover picture or audio rows when showImg is
            // false; those rows show a privacy notice instead of their content.
            if (StringUtils.isAvailablePicassoUrl(item.picUrl1)) {
                viewHolder.contentTv.setText("图片因隐私问题不能显示");
            } else if (!TextUtils.isEmpty(item.audioUrl)) {
                viewHolder.contentTv.setText("声音因隐私问题不能显示");
            } else {
                viewHolder.contentTv.setText(item.content);
            }
        } else if (type == TYPE_RIGHT_ASK_IMAGE || type == TYPE_LEFT_ASK_IMAGE) {

            // 设置时间
            if (TextUtils.isEmpty(timeModel.timeString)) {
                viewHolder.timeTV.setVisibility(View.GONE);
            } else {
                viewHolder.timeTV.setVisibility(View.VISIBLE);
                viewHolder.timeTV.setText(timeModel.timeString);
            }

            // The picture is cropped square at 135dp and its corners rounded by 5dp, with the
            // default drawable shown while loading and on error.
            int img_size_old = Picasso_Image_Size;

            Picasso
                .with(mContext)
                .load(item.picUrl1)
                .placeholder(R.drawable.default_nodata)
                .error(R.drawable.default_nodata)
                .transform(new CropSquareTransformation(img_size_old, false))
                .transform(
                    new RoundedTransformationBuilder().cornerRadius(Picasso_Image_Corner).build()).into(viewHolder.picIv);

            // The viewer gets only this one picture, opened at index 0.
            imageHolder.urlList.add(item.picUrl1.replace("/s.", "/l."));

            viewHolder.picIv.setTag(imageHolder);
            viewHolder.picIv.setOnClickListener(mClickListener);
        } else if (type == TYPE_RIGHT_ASK_SOUND || type == TYPE_LEFT_ASK_SOUND) {

            // 设置时间
            if (TextUtils.isEmpty(timeModel.timeString)) {
                viewHolder.timeTV.setVisibility(View.GONE);
            } else {
                viewHolder.timeTV.setVisibility(View.VISIBLE);
                viewHolder.timeTV.setText(timeModel.timeString);
            }

            // Width grows with the square root of the duration, clamped to 0–60 seconds, so short
            // clips still differ visibly. Example at 2 pixels per dp: min 68, max 470, range 402;
            // 15 s gives 402 × 0.5 = 201, so width 269, and 60 s gives 470.
            int minSoundWidth = miniSoundWidth;

            int addSoundWidth = maxSoundWidth - minSoundWidth;

            int time = item.audioTime;
            if (time < 0) {
                time = 0;
            } else if (time > 60) {
                time = 60;
            }
            int add = (int) (addSoundWidth * Math.sqrt(time * 1.0 / 60));
            // A zero duration is sized as one second (402 × √(1/60) ≈ 51, width 119 in the example
            // above), so the bubble stays wider than its minimum.
            if (time == 0) {
                add = (int) (addSoundWidth * Math.sqrt(1.0 / 60 * 1.0));
            }
            viewHolder.contentContainer.setLayoutParams(new LinearLayout.LayoutParams(minSoundWidth
                                                                                          + add, LinearLayout.LayoutParams.WRAP_CONTENT));
            viewHolder.contentContainer.requestLayout();

            // The label shows the clamped seconds; INVISIBLE rather than GONE keeps its space when
            // the duration is 0.
            viewHolder.speechTimeText.setText(time + "\"");
            if (time > 0) {
                viewHolder.speechTimeText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.speechTimeText.setVisibility(View.INVISIBLE);
            }
            // Only left-side bubbles show the unplayed marker, and only until playStatus is 1.
            if (type == TYPE_RIGHT_ASK_SOUND) {
                viewHolder.speechIsNewIv.setVisibility(View.GONE);
            } else {
                if (item.playStatus == 1) { // 已播放
                    viewHolder.speechIsNewIv.setVisibility(View.GONE);
                } else {
                    viewHolder.speechIsNewIv.setVisibility(View.VISIBLE);
                }
            }

            // The row whose audioUrl equals playUrl swaps the speaker icon for a progress bar.
            if (item.audioUrl.equals(playUrl)) {
                viewHolder.speechIv.setVisibility(View.GONE);
                viewHolder.soundProgress.setVisibility(View.VISIBLE);
            } else {
                viewHolder.speechIv.setVisibility(View.VISIBLE);
                viewHolder.soundProgress.setVisibility(View.GONE);
            }
            // The position tag lets the shared listener find the row; it is reset on every bind
            // because views are recycled.
            viewHolder.speechIv.setTag(position);
            viewHolder.speechIv.setOnClickListener(mClickListener);
        }

        return convertView;
    }

    /**
     * Maps a URL to "cache/<MD5 of URL>.mp3" inside the app context, so the same URL always gives
     * the same file path.
     */
    private File getFileByURL(String httpFileUrl) {
        String fileName = EncryptUtils.EncodingMD5(httpFileUrl) + ".mp3";
        return FileUtils.createFileInContext(mContext, "cache" + File.separator + fileName);
    }

    /**
     * Tells the server that the given id was played; the response is not inspected, and the local
     * playStatus is already set before the call.
     */
    private void doHttpAskModifyPlayStatus(String askId) {
        YktHttp.askModifyPlayStatus(askId).doHttp(CommonResult.class, new JsonHttpHandler() {
            @Override
            public void httpCallBack(Object resultObject, String resultString, int statusCode) {
            }
        });
    }

    /**
     * One listener for all rows, dispatched by view id: image views carry an ImageHolder tag and
     * speechIv carries the row position.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.firstImg || v.getId() == R.id.picIv) {
                ImageHolder imageHolder = (ImageHolder) v.getTag();
                ShowBigImage(0, imageHolder.urlList);
            } else if (v.getId() == R.id.secendImg) {
                ImageHolder imageHolder = (ImageHolder) v.getTag();
                ShowBigImage(imageHolder.secondIndex, imageHolder.urlList);
            } else if (v.getId() == R.id.thirdImg) {
                ImageHolder imageHolder = (ImageHolder) v.getTag();
                ShowBigImage(imageHolder.thirdIndex, imageHolder.urlList);
            } else if (v.getId() == R.id.speechIv) {
                int position = (Integer) v.getTag();
                String urlStr = askData.get(position).audioUrl;
                if (!TextUtils.isEmpty(urlStr)) {
                    // Requires the adapter's context to be a Common_ChatActivity; any other
                    // context fails this cast when a voice row is tapped.
                    Common_ChatActivity mActivity = (Common_ChatActivity) mContext;
                    mActivity.playMp3(urlStr);
                }
                // Only a left voice row not yet played is flagged, redrawn and reported; setting
                // playStatus first means later taps send no further requests.
                if (getItemViewType(position) == TYPE_LEFT_ASK_SOUND) {
                    if (askData.get(position).playStatus == 0) { // 未播放
                        askData.get(position).playStatus = 1; // 设置状态为已播放
                        AskDetailListAdapter.this.notifyDataSetChanged();
                        doHttpAskModifyPlayStatus(askData.get(position).receiveId);
                    }
                }
            }
        }
    };

    /**
     * Opens the picture viewer with the URL list and the start index in the IMAGE_PATH_LIST and
     * IMAGE_PATH_INDEX extras.
     */
    private void ShowBigImage(int position, ArrayList<String> imageList) {
        Intent mIntent = new Intent();
        mIntent.putStringArrayListExtra("IMAGE_PATH_LIST", imageList);
        mIntent.putExtra("IMAGE_PATH_INDEX", position);
        mIntent.setClass(mContext, PhotoViewViewPagerActivity.class);
        mContext.startActivity(mIntent);
    }

    /**
     * "0" maps to the woman icon; any other value, including null, maps to the man icon.
     */
    private int getSexImage(String sex) {
        if ("0".equals(sex)) {
            return R.drawable.inquiry_woman;
        } else {
            return R.drawable.inquiry_man;
        }
    }

    /**
     * Views are injected by id from whichever bubble layout was inflated.
     */
    class ViewHolder {
        @InjectView(id = R.id.timeTV)
        TextView timeTV;

        @InjectView(id = R.id.contentTv)
        public TextView contentTv;

        @InjectView(id = R.id.picIv)
        ImageView picIv;

        @InjectView(id = R.id.contentContainer)
        LinearLayout contentContainer;

        @InjectView(id = R.id.speechTimeText)
        public TextView speechTimeText;

        @InjectView(id = R.id.speechIsNewIv)
        public ImageView speechIsNewIv;

        @InjectView(id = R.id.speechIv)
        public ImageView speechIv;

        @InjectView(id = R.id.soundProgress)
        public ProgressBar soundProgress;
    }

    class ViewHolderFirstAsk { // 问诊第一条
        @InjectView(id = R.id.timeTV)
        TextView timeTV;

        @InjectView(id = R.id.contentTv)
        public TextView contentTv;

        @InjectView(id = R.id.firstImg)
        public ImageView firstImg;

        @InjectView(id = R.id.secendImg)
        public ImageView secendImg;

        @InjectView(id = R.id.thirdImg)
        public ImageView thirdImg;

        @InjectView(id = R.id.NameTv)
        public TextView NameTv;

        @InjectView(id = R.id.sexIv)
        public ImageView sexIv;

        @InjectView(id = R.id.AgeTv)
        public TextView AgeTv;

        @InjectView(id = R.id.AreaTv)
        public TextView AreaTv;

        @InjectView(id = R.id.noShowImgView)
        public LinearLayout noShowImgView;

        @InjectView(id = R.id.askRemindView)
        LinearLayout askRemindView;

        @InjectView(id = R.id.tipTv)
        TextView tipTv;
    }

    /**
     * Declared after the constructor, but the "= 0" initializers run before the constructor body,
     * so the widths set there are kept.
     */
    private int miniSoundWidth = 0;

    private int maxSoundWidth = 0;

    class TimeValue {
        boolean isShowTime = false;
        long timeValue = 0;
    }
}
