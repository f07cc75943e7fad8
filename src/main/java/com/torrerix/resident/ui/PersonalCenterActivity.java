/*
 * Lets the signed-in resident view and edit their profile, then save it in one request. The cached
 * login record is copied into a working ResidentInfoBean, which fills the form. Radio, checkbox
 * and click listeners, date pickers and picker screens write their choices back into that bean,
 * which onActivityResult also updates. On save, the form is validated, any new avatar is uploaded
 * first, and the whole bean is posted as JSON. Once the server accepts it, the bean is copied back
 * into the cached record, a UserInfoChangeEvent is posted and the screen closes.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.library.baseioc.https.config.JsonHttpListener;
import base.library.basetools.IDCardUtils;
import base.library.basetools.ListUtils;
import base.library.basetools.StringUtils;
import base.library.basetools.TimeUtils;
import base.library.basetools.picasso.PicassoUtil;
import base.library.basetools.picasso.RoundedTransformationBuilder;
import base.view.dialog.BaseDialogClickListener;
import base.view.menutopview.MenuTopListener;
import base.view.upimg.TakeAndGetPictureDialog;
import base.view.upimg.UpImgHelper;

import baseconfig.tools.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.torrerix.AppUtil;
import com.torrerix.PublicKeys;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.area.AreaResult;
import com.torrerix.common.area.AreaResultBean;
import com.torrerix.common.eventbus.UserInfoChangeEvent;
import com.torrerix.common.resident.ResidentInfoBean;
import com.torrerix.common.resigter.LoginResidentBean;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.dialog.BirthdayPopup;
import com.torrerix.resident.R;
import com.torrerix.util.LetterUtil;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;
import config.upyuntools.UpYunResult;
import config.upyuntools.UpYunTool;
import config.upyuntools.UpyunFileListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 个人信息页面
 *
 */
@InjectLayer(R.layout.personal_center_activity_lay)
public class PersonalCenterActivity extends BaseAppActivity implements
        MenuTopListener {

    /**
     * Application object holding the cached login record (getResident().result); it is read when
     * the screen opens and written back and persisted through setBean after a save succeeds.
     */
    private final ConfigApplication app = ConfigApplication.getApplication();
    @InjectAll
    Views views;

    /**
     * Communities under the currently chosen area. It is refilled by doHttpGetCommunity, by the
     * area picker result and by modifyUserArea. When it is empty, saving does not require a
     * community.
     */
    private final ArrayList<AreaResultBean> listCommnitys = new ArrayList<>();
    /**
     * Working copy of the profile that every listener and picker edits. It is serialized whole to
     * JSON on save, and the cached login record is left untouched until the server accepts it.
     */
    private final ResidentInfoBean residentInfo = new ResidentInfoBean();

    /**
     * Local path of the compressed new avatar. An empty value means no new picture was chosen, so
     * save skips the upload step.
     */
    private String headerUrl = "";
    /**
     * Set once a new avatar has been picked; it is reported as isUserLogoChanged in the event
     * posted after a successful save.
     */
    private boolean isLogoChanged = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        mymenutop.setCenterText("个人信息");
        // initData must run before initView and initListener, because both read residentInfo.
        // initView also runs before the listeners are attached, so the radio and checkbox states
        // it sets programmatically do not fire groupCheckListener and reset the stored status
        // fields.
        initData();
        initView();
        initListener();
    }

    /**
     * One listener serves both the sex group and the birth-status group; the button ids are
     * distinct, so a single if-chain tells them apart. Each status branch clears pregnantTime and
     * isTwoChild, so values from an earlier status are never sent with a new one.
     */
    private final RadioGroup.OnCheckedChangeListener groupCheckListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.RBSexman) {// 男
                // Male: childbearing status is forced to 0 (not applicable) and the whole
                // birth-status block is hidden.
                residentInfo.sex = "1";

                // 设置不育
                residentInfo.childbearStatus = 0;
                residentInfo.pregnantTime = "";
                residentInfo.isTwoChild = 0;

                views.birthStatusView.setVisibility(View.GONE);
                // The default avatar depends on age and sex, so it is reloaded only while the
                // resident has no usable uploaded picture; a real photo is left in place.
                if (!StringUtils.isAvailablePicassoUrl(residentInfo.headUrl)) {
                    Picasso.with(mContext)
                            .load(app.getDefaultLogoImage(
                                    AppUtil.getUserAge(residentInfo.birthday),
                                    residentInfo.sex)).into(views.userHeader);
                }

            } else if (checkedId == R.id.RBSexwomen) {// 女
                residentInfo.sex = "0";

                if (!StringUtils.isAvailablePicassoUrl(residentInfo.headUrl)) {
                    Picasso.with(mContext)
                            .load(app.getDefaultLogoImage(
                                    AppUtil.getUserAge(residentInfo.birthday),
                                    residentInfo.sex)).into(views.userHeader);
                }

                // The birth-status block applies only to women aged 20 or more. For example, a
                // birthday giving age 25 shows the block, preselects pregnant (status 2) and
                // unticks the second-child box; age 19 hides it. If the pregnant button was not
                // already checked, setChecked also re-enters this listener through RGBirthStatus,
                // which additionally clears the date text and shows the detail block.
                if (AppUtil.getUserAge(residentInfo.birthday) >= 20) {
                    views.birthStatusView.setVisibility(View.VISIBLE);

                    views.RBInBirth.setChecked(true);// 怀孕
                    views.checkBox.setChecked(false);
                    residentInfo.childbearStatus = 2;
                    residentInfo.pregnantTime = "";
                    residentInfo.isTwoChild = 0;
                } else {
                    views.birthStatusView.setVisibility(View.GONE);
                }

            } else if (checkedId == R.id.RBUnBirth) {// 不育
                // Not applicable (0): the pregnancy-detail block is hidden.
                residentInfo.childbearStatus = 0;
                residentInfo.pregnantTime = "";
                residentInfo.isTwoChild = 0;

                views.birthDetailView.setVisibility(View.GONE);

            } else if (checkedId == R.id.RBPreBirth) {// 备孕
                // Preparing for pregnancy (1): no details are collected, so the detail block is
                // hidden.
                residentInfo.childbearStatus = 1;
                views.birthDetailView.setVisibility(View.GONE);
                residentInfo.pregnantTime = "";
                residentInfo.isTwoChild = 0;
            } else if (checkedId == R.id.RBInBirth) {// 怀孕
                // Pregnant (2): the last-period date is cleared on screen and in the bean, so the
                // user must pick it again; save refuses to continue until it is set. Unticking the
                // checkbox also routes through its own listener, which sets isTwoChild to 0.
                residentInfo.childbearStatus = 2;
                residentInfo.isTwoChild = 0;
                residentInfo.pregnantTime = "";
                views.checkBox.setChecked(false);
                views.predateTV.setText("");

                views.birthDetailView.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.RBBirthed) {// 产后
                // Postpartum (3): the detail block is hidden.
                residentInfo.childbearStatus = 3;
                residentInfo.pregnantTime = "";
                residentInfo.isTwoChild = 0;

                views.birthDetailView.setVisibility(View.GONE);
            }
        }

    };

    private final View.OnClickListener mClicklistener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // A single click handler dispatches on view id. Results from the screens launched here
            // come back through onActivityResult with request codes 100 (area), 101 (community)
            // and 102 (phone).
            int viewID = view.getId();

            switch (viewID) {
                case R.id.headerView:
                    // UpImgHelper is configured before the dialog opens. The chosen image comes
                    // back through onActivityResult, which passes every result to UpImgHelper
                    // first.
                    UpImgHelper.getInstance().initialize(mContext, true, 360);
                    new TakeAndGetPictureDialog(mContext).show();
                    break;

                case R.id.areaView:
                    Intent intentArea = IntentFactory
                            .getAreaSelect_Activity();
                    startActivityForResult(intentArea, 100);
                    break;

                case R.id.communityView:
                    // Choosing a community needs an area first. A loaded community list is passed
                    // to the picker. Without a list, the picker is still opened with just the area
                    // id if the resident already has a community other than "0" (the value
                    // modifyUserArea writes after an area change). Otherwise a toast says no
                    // communities exist.
                    if (TextUtils.isEmpty(residentInfo.areaId)) {
                        ToastUtil.makeShortToast(mContext, "请先选择社区医院");

                    } else if (!ListUtils.isEmpty(listCommnitys)) {
                        Intent intent = IntentFactory.getAreaSelect_Activity();
                        intent.putExtra("AREA_ID_KEY",
                                residentInfo.areaId);
                        intent.putExtra("AREA_LIST_KEY",
                                listCommnitys);
                        startActivityForResult(intent, 101);

                    } else {
                        if (!TextUtils.isEmpty(residentInfo.communityId)
                                && !"0".equals(residentInfo.communityId)) {
                            Intent intent = IntentFactory
                                    .getAreaSelect_Activity();
                            intent.putExtra("AREA_ID_KEY",
                                    residentInfo.areaId);
                            startActivityForResult(intent, 101);
                        } else {
                            ToastUtil.makeShortToast(mContext, "暂时没有社区信息");
                        }
                    }

                    break;

                case R.id.phoneNumEdit:
                    // The phone number is not edited inline; a separate screen returns the new
                    // number under "tag_text" with request code 102.
                    Intent intent = IntentFactory
                            .getUserModifyPhoneActivity();
                    startActivityForResult(intent, 102);
                    break;

                case R.id.birthdayView:
                    setBirthDay();
                    break;

                case R.id.predateView:
                    setPregnantTime();
                    break;

                case R.id.saveBtn:
                    // Text fields are copied into the bean only here, at save time, while pickers
                    // and radios write to it immediately. The ID card is stored in lowercase. The
                    // checks below run in order, and the first one that fails shows a toast and
                    // stops the save.
                    residentInfo.name = views.trueNameTv.getText().toString();
                    residentInfo.idCard = views.idCardEt.getText().toString()
                            .toLowerCase();
                    residentInfo.houseNum = views.houseNumEt.getText()
                            .toString();
                    residentInfo.nickname = views.nicknameEt.getText()
                            .toString();

                    if (TextUtils.isEmpty(residentInfo.nickname.trim())) {
                        ToastUtil.makeShortToast(mContext, "请设置自己的昵称");
                    } else if (LetterUtil.length(residentInfo.nickname.trim()) > 14) {
                        ToastUtil.makeShortToast(mContext, "输入的呢称过长");
                    } else if (TextUtils.isEmpty(residentInfo.name)) {
                        ToastUtil.makeShortToast(mContext, "请设置真实姓名");
                    } else if (TextUtils.isEmpty(residentInfo.birthday)) {
                        ToastUtil.makeShortToast(mContext, "请设置出生日期");
                    } else if (TextUtils.isEmpty(residentInfo.areaId)) {
                        ToastUtil.makeShortToast(mContext, "请设置所在街道");

                    } else if (TextUtils.isEmpty(residentInfo.communityName)
                            && ListUtils.getSize(listCommnitys) > 0) {

                        // A community is required only when the chosen area actually has
                        // communities in listCommnitys. An area with none, or whose fetch failed,
                        // can be saved without one.
                        ToastUtil.makeShortToast(mContext, "请设置所在社区");
                    } else if (("0".equals(residentInfo.sex))
                            && (AppUtil.getUserAge(residentInfo.birthday) >= 20)
                            && (residentInfo.childbearStatus == 2)
                            && TextUtils.isEmpty(residentInfo.pregnantTime)) {

                        // This mirrors the visibility rule for the detail block: only a woman aged
                        // 20 or more marked pregnant must give a last-period date.
                        ToastUtil.makeShortToast(mContext, "请设置末次月经时间");

                    } else if (!TextUtils.isEmpty(residentInfo.idCard)
                            && !IDCardUtils
                            .isIDCardValidate(residentInfo.idCard)) {
                        // The ID card is optional; it is validated only when something was
                        // entered.
                        ToastUtil.makeShortToast(mContext, "请设置有效的身份证号码");
                    } else {

                        // With a new avatar, the upload runs first and the profile is saved from
                        // its callback, so the bean carries the uploaded URL. Without one, the
                        // profile is saved immediately.
                        if (TextUtils.isEmpty(headerUrl)) {
                            doHttpModifyResidentInfo();
                        } else {
                            upLoadHeardUrl();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void initListener() {

        // The rows, rather than only the text views inside them, receive clicks, so tapping
        // anywhere on a row opens its picker.
        views.headerView.setOnClickListener(mClicklistener);
        views.areaView.setOnClickListener(mClicklistener);
        views.communityView.setOnClickListener(mClicklistener);
        views.birthdayView.setOnClickListener(mClicklistener);

        views.phoneNumEdit.setOnClickListener(mClicklistener);
        views.predateView.setOnClickListener(mClicklistener);
        views.saveBtn.setOnClickListener(mClicklistener);

        views.RGsex.setOnCheckedChangeListener(groupCheckListener);
        views.RGBirthStatus.setOnCheckedChangeListener(groupCheckListener);

        // Maps the second-child checkbox onto isTwoChild as 1 or 0. groupCheckListener also
        // triggers this when it unticks the box.
        views.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                if (isChecked) {
                    residentInfo.isTwoChild = 1;
                } else {
                    residentInfo.isTwoChild = 0;
                }
            }
        });

        // Preloads the communities of the stored area so the community picker and the save check
        // can use them. Until the response arrives, listCommnitys stays empty.
        if (!TextUtils.isEmpty(residentInfo.areaId)) {
            doHttpGetCommunity(residentInfo.areaId);
        }

    }

    private void initData() {
        // Copies the cached record field by field. If no login record is cached, residentInfo
        // keeps its defaults and the form opens mostly empty. The record's residentId becomes the
        // bean's userId.
        if (app.getResident() != null && app.getResident().result != null) {
            LoginResidentBean residnent = app.getResident().result;
            residentInfo.userId = residnent.residentId;
            residentInfo.areaId = residnent.areaId;
            residentInfo.areaName = residnent.areaName;
            residentInfo.birthday = residnent.birthday;
            residentInfo.childbearStatus = residnent.childbearStatus;
            residentInfo.communityId = residnent.communityId;
            residentInfo.communityName = residnent.communityName;
            residentInfo.headUrl = residnent.headUrl;
            residentInfo.houseNum = residnent.houseNum;
            residentInfo.idCard = residnent.idCard;
            residentInfo.isTwoChild = residnent.isTwoChild;
            residentInfo.name = residnent.name;
            residentInfo.phoneNo = residnent.phoneNo;
            residentInfo.pregnantTime = residnent.pregnantTime;
            residentInfo.sex = residnent.sex;
            residentInfo.nickname = residnent.nickname;
        }
    }

    private void initView() {

        // A usable remote avatar is resized to 160x160 and cropped to an oval, with the age- and
        // sex-dependent default image as placeholder; otherwise the default image itself is shown.
        if (StringUtils.isAvailablePicassoUrl(residentInfo.headUrl)) {
            Picasso.with(mContext).load(residentInfo.headUrl).resize(160, 160)
                    .placeholder(
                            app.getDefaultLogoImage(
                                    AppUtil.getUserAge(residentInfo.birthday),
                                    residentInfo.sex))
                    .transform(new RoundedTransformationBuilder().oval(true).build())
                    .into(views.userHeader);
        } else {
            Picasso.with(mContext)
                    .load(app.getDefaultLogoImage(
                            AppUtil.getUserAge(residentInfo.birthday),
                            residentInfo.sex)).into(views.userHeader);
        }

        views.nicknameEt.setText(StringUtils
                .nullStrToEmpty(residentInfo.nickname));

        views.trueNameTv
                .setText(StringUtils.nullStrToEmpty(residentInfo.name));
        views.birthdayTv.setText(AppUtil.parseBirthday(residentInfo.birthday));
        views.areaTv
                .setText(StringUtils.nullStrToEmpty(residentInfo.areaName));
        views.communityTv.setText(StringUtils
                .nullStrToEmpty(residentInfo.communityName));
        views.phoneNumTv.setText(StringUtils
                .nullStrToEmpty(residentInfo.phoneNo));

        // An ID card already on file is shown read-only; only an empty one can be entered here.
        if (TextUtils.isEmpty(residentInfo.idCard)) {
            views.idCardEt.setText("");
        } else {
            views.idCardEt.setText(residentInfo.idCard);
            views.idCardEt.setEnabled(false);
        }

        views.houseNumEt.setText(StringUtils
                .nullStrToEmpty(residentInfo.houseNum));

        // Any sex value other than "1", including null, is treated as female and normalized to
        // "0", so save always sends a value.
        if ("1".equals(residentInfo.sex)) {
            views.RBSexman.setChecked(true);
        } else {
            residentInfo.sex = "0";
            views.RBSexwomen.setChecked(true);
        }

        // The radio matching the stored status is checked, and the detail block (last-period date
        // and second-child box) is shown only for status 2. A status outside 0 to 3 leaves no
        // radio checked.
        if ("0".equals(residentInfo.sex)
                && AppUtil.getUserAge(residentInfo.birthday) >= 20) {

            views.birthStatusView.setVisibility(View.VISIBLE);

            if (residentInfo.childbearStatus == 0) {
                views.RBUnBirth.setChecked(true);
                views.birthDetailView.setVisibility(View.GONE);

            } else if (residentInfo.childbearStatus == 1) {
                views.RBPreBirth.setChecked(true);// 备孕
                views.birthDetailView.setVisibility(View.GONE);
            } else if (residentInfo.childbearStatus == 2) {
                views.RBInBirth.setChecked(true);// 怀孕
                views.birthDetailView.setVisibility(View.VISIBLE);// 详细备孕信息
                if (residentInfo.isTwoChild == 0) {
                    views.checkBox.setChecked(false);// 是否二胎
                } else {
                    views.checkBox.setChecked(true);// 是否二胎
                }
                views.predateTV.setText(AppUtil
                        .parseBirthday(residentInfo.pregnantTime));
            } else if (residentInfo.childbearStatus == 3) {
                views.RBBirthed.setChecked(true);
                views.birthDetailView.setVisibility(View.GONE);
            }
        } else {
            views.birthStatusView.setVisibility(View.GONE);
        }

    }

    private void doHttpGetCommunity(String areaID) {
        // The list is cleared on every response and refilled only when ret is 1. After a failed
        // request it stays empty, so the community becomes optional on save.
        showLoading();
        YktHttp.sysGetArea(areaID, "1").doHttp(AreaResult.class,
                new JsonHttpHandler() {

                    @Override
                    public void httpCallBack(Object resultObject, String resultString, int status) {
                        AreaResult result = (AreaResult) resultObject;
                        dismissLoading();
                        listCommnitys.clear();
                        if (result != null && result.getRet() == 1) {
                            listCommnitys.addAll(result.getAreaList());
                        }
                    }
                });
    }

    private void setPregnantTime() {
        // The picker is seeded with the date on screen, or with the current time in milliseconds
        // as text when none is shown. The chosen date arrives as the clicked view's tag: it is
        // displayed as is and stored as the string form of TimeUtils.parseTime's result.
        String dateValue = views.predateTV.getText().toString();
        BirthdayPopup dialog = new BirthdayPopup(mContext,
                new BaseDialogClickListener() {
                    @Override
                    public void onDialogItemClick(View v, Object tag) {
                        String value = (String) v.getTag();
                        views.predateTV.setText(value);
                        residentInfo.pregnantTime = TimeUtils.parseTime(value,
                                TimeUtils.DATE_FORMAT_DATE) + "";
                    }
                });
        if (TextUtils.isEmpty(dateValue)) {
            dialog.setDateValue(System.currentTimeMillis() + "");
        } else {
            dialog.setDateValue(dateValue);
        }
        dialog.show();
    }

    private void setBirthDay() {
        // Works like setPregnantTime but for the birthday. After a pick, the birth-status block's
        // visibility is recomputed, since the new age may cross 20; the stored childbearing status
        // is not changed here.
        String dateValue = views.birthdayTv.getText().toString();
        BirthdayPopup dialog = new BirthdayPopup(mContext,
                new BaseDialogClickListener() {
                    @Override
                    public void onDialogItemClick(View v, Object tag) {
                        String value = (String) v.getTag();
                        views.birthdayTv.setText(value);
                        residentInfo.birthday = TimeUtils.parseTime(value,
                                TimeUtils.DATE_FORMAT_DATE) + "";


                        if (("0".equals(residentInfo.sex)) && (AppUtil.getUserAge(residentInfo.birthday) >= 20)) {
                            views.birthStatusView.setVisibility(View.VISIBLE);
                        } else {
                            views.birthStatusView.setVisibility(View.GONE);
                        }

                    }
                });
        if (TextUtils.isEmpty(dateValue)) {
            dialog.setDateValue(System.currentTimeMillis() + "");
        } else {
            dialog.setDateValue(dateValue);
        }
        dialog.show();
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        // Every result goes to UpImgHelper first so it can finish its camera or gallery flow.
        // Request 203 with RESULT_OK (-1) then yields the picked image list, whose first entry is
        // compressed and previewed.
        UpImgHelper.getInstance().onUpImgActivityResult(mContext, arg0, arg1, arg2);

        if ((arg0 == 203) && (arg1 == -1)) {

            String imgurl = UpImgHelper.getInstance().drr.get(0);
            headerUrl = UpImgHelper.getInstance().getImageCompressPath(imgurl);

            isLogoChanged = true;
            Picasso.with(mContext).load(PicassoUtil.getPicassoUrl(headerUrl))
                    .resize(160, 160).placeholder(app.getDefaultLogoImage(AppUtil.getUserAge(residentInfo.birthday), residentInfo.sex))
                    .transform(new RoundedTransformationBuilder().oval(true).build()).into(views.userHeader);
        }

        // Area picker result. getExtras() is dereferenced directly, so the returned intent must
        // carry extras. The community list is replaced by the optional AREA_LIST_KEY list, and the
        // community is cleared because it belonged to the old area.
        if ((arg0 == 100) && (arg1 == -1)) {
            residentInfo.areaId = arg2
                    .getExtras()
                    .getString("AREA_ID_KEY");

            residentInfo.areaName = arg2
                    .getExtras()
                    .getString("AREA_NAME_KEY");
            listCommnitys.clear();
            if (arg2.getExtras().containsKey("AREA_LIST_KEY")) {
                @SuppressWarnings("unchecked")
                ArrayList<AreaResultBean> listSubAreas = (ArrayList<AreaResultBean>) arg2
                        .getExtras().getSerializable("AREA_LIST_KEY");
                listCommnitys.addAll(listSubAreas);
            }

            residentInfo.communityId = "";
            residentInfo.communityName = "";
            views.areaTv.setText(residentInfo.areaName);
            views.communityTv.setText(residentInfo.communityName);

        } else if ((arg0 == 101)
                && (arg1 == -1)) {

            // Community picker result: it returns the community's id and name under the same keys
            // the area picker uses.
            residentInfo.communityId = arg2.getExtras().getString(
                    "AREA_ID_KEY");

            residentInfo.communityName = arg2.getExtras()
                    .getString("AREA_NAME_KEY");
            views.communityTv.setText(residentInfo.communityName);
        } else if (arg0 == 102
                && arg1 == -1) {

            // Phone change result: the new number is shown and kept in the bean, and is sent with
            // the next save.
            residentInfo.phoneNo = arg2
                    .getExtras()
                    .getString("tag_text");
            views.phoneNumTv.setText(residentInfo.phoneNo);
        }
    }

    /**
     * Saves only the area on the server, independently of the full save. On ret 1, it replaces the
     * community list with listSubAreas (null leaves it empty) and resets the community: "0" in the
     * bean and null in the cached record. It then persists the cache and posts an event with
     * isUserAreaChanged. Loading is dismissed on both outcomes.
     */
    private void modifyUserArea(final String areaID, final String areaName,
                                final ArrayList<AreaResultBean> listSubAreas) {
        showLoading();
        YktHttp.residentModifyArea(app.getUserID(), areaID, areaName).doHttp(
                CommonResult.class, new JsonHttpHandler() {
                    @Override
                    public void httpCallBack(Object resultObject, String resultString, int status) {
                        CommonResult result = (CommonResult) resultObject;
                        if (result != null && result.ret == 1) {

                            ToastUtil.makeShortToast(mContext, "修改成功");

                            listCommnitys.clear();
                            if (listSubAreas != null) {
                                listCommnitys.addAll(listSubAreas);
                            }

                            residentInfo.areaId = areaID;
                            residentInfo.communityId = "0";
                            views.areaTv.setText(areaName);
                            views.communityTv.setText("");

                            app.getResident().result.areaId = areaID;
                            app.getResident().result.areaName = areaName;
                            app.getResident().result.communityId = null;
                            app.getResident().result.communityName = null;
                            app.setBean(
                                    null, app.getResident());

                            UserInfoChangeEvent event = new UserInfoChangeEvent();
                            event.isUserAreaChanged = true;
                            EventBus.getDefault().post(event);

                            ToastUtil.makeShortToast(mContext, "修改成功");
                        } else {
                            ToastUtil.makeShortToast(mContext, "修改失败");
                        }
                        dismissLoading();
                    }
                });
    }

    /**
     * Saves only the community id on the server. On ret 1, the cached record gets both the id and
     * the name, and is persisted through setBean. residentInfo is not touched, so a later full
     * save still sends the bean's own community values.
     */
    private void modifyUserCommmunity(final String communityId,
                                      final String communityName) {
        YktHttp.residentModifyInfo(app.getUserID(), "communityId",
                communityId).doHttp(CommonResult.class,
                new JsonHttpListener() {

                    @Override
                    public void httpCallBack(Object resultObject, String resultString, int status) {
                        CommonResult result = (CommonResult) resultObject;
                        if (result != null && result.ret == 1) {
                            ToastUtil.makeShortToast(mContext, "修改成功");
                            app.getResident().result.communityId = communityId;
                            app.getResident().result.communityName = communityName;
                            app.setBean(
                                    null, app.getResident());

                            views.communityTv.setText(communityName);
                        } else {
                            ToastUtil.makeShortToast(mContext, "修改失败");
                        }

                    }

                    @Override
                    public boolean httpCallBackFilter(String json, int status) {
                        return false;
                    }
                });
    }

    private void upLoadHeardUrl() {
        // Uploads the file at headerUrl to UpYun without a thumbnail. On success, the returned
        // fileUrl replaces the bean's headUrl before the profile save, so the server receives the
        // uploaded location. On failure the profile is not sent at all.
        new UpYunTool(mContext, headerUrl, new UpyunFileListener() {

            @Override
            public void onUpyunFileBack(UpYunResult result) {
                if (result != null && result.isTrueUpYun) {
                    residentInfo.headUrl = result.fileUrl;
                    doHttpModifyResidentInfo();
                } else {
                    ToastUtil.makeShortToast(mContext, "保存失败");
                }
            }
        }).setIsUpThumb(false).doUpyunImage();

    }

    private void doHttpModifyResidentInfo() {
        showLoading();
        // Posts the entire bean as JSON. On ret 1, the cache is synced and an event is posted that
        // always flags area and name changes and flags the logo only when a new picture was
        // chosen; the screen then closes. On failure the screen stays open with the edits intact.
        YktHttp.residentRegisterInfo(JSON.toJSONString(residentInfo)).doHttp(
                CommonResult.class, new JsonHttpHandler() {
                    @Override
                    public void httpCallBack(Object resultObject, String resultString, int status) {
                        CommonResult result = (CommonResult) resultObject;
                        dismissLoading();
                        if (result != null && result.ret == 1) {
                            resetUserInfo();

                            UserInfoChangeEvent event = new UserInfoChangeEvent();
                            event.isUserAreaChanged = true;
                            if (isLogoChanged) {
                                event.isUserLogoChanged = true;
                            } else {
                                event.isUserLogoChanged = false;
                            }
                            event.isUserNameChanged = true;

                            EventBus.getDefault().post(event);
                            finish();
                        } else {
                            ToastUtil.makeShortToast(mContext, "保存失败");
                        }

                    }
                });
    }

    private void resetUserInfo() {
        // Writes the saved bean back into the cached record and persists it. Nothing is stored
        // when no record is cached.
        if (app.getResident() != null && app.getResident().result != null) {
            LoginResidentBean residnent = app.getResident().result;
            residnent.nickname = residentInfo.nickname;

            residnent.areaId = residentInfo.areaId;
            residnent.areaName = residentInfo.areaName;
            residnent.birthday = residentInfo.birthday;
            residnent.childbearStatus = residentInfo.childbearStatus;
            residnent.communityId = residentInfo.communityId;
            residnent.communityName = residentInfo.communityName;

            if (TextUtils.isEmpty(residentInfo.headUrl)) {
                residnent.headUrl = "";
            } else if (!TextUtils.isEmpty(residentInfo.headUrl)
                    && (residentInfo.headUrl.startsWith("http://")
                    || residentInfo.headUrl.startsWith("https://"))) {
                residnent.headUrl = residentInfo.headUrl;
            } else {
                residnent.headUrl = PublicKeys.API_BASEURL + residentInfo.headUrl;
            }

            residnent.houseNum = residentInfo.houseNum;
            residnent.idCard = residentInfo.idCard;
            residnent.isTwoChild = residentInfo.isTwoChild;
            residnent.name = residentInfo.name;
            residnent.phoneNo = residentInfo.phoneNo;
            residnent.pregnantTime = residentInfo.pregnantTime;
            residnent.sex = residentInfo.sex;
            app.setBean(null, residnent);
        }
    }

    @Override
    public void onMenuTopClick(View v, int vID) {
        // The top-left menu button closes the screen without saving; edits exist only in
        // residentInfo and are discarded.
        if (vID == R.id.menutop_left) {
            finish();
        }
    }

    @Override
    public void finish() {
        // Every close reports RESULT_OK to the caller, whether the profile was saved or the user
        // simply left.
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * Widget fields bound by explicit layout ids. The LinearLayout rows group each label with its
     * value, and several rows are click targets that open pickers.
     */
    class Views {
        @InjectView(id = R.id.headerView)
        LinearLayout headerView;
        @InjectView(id = R.id.userHeader)
        ImageView userHeader;

        @InjectView(id = R.id.nicknameView)
        LinearLayout nicknameView;
        @InjectView(id = R.id.nicknameEt)
        EditText nicknameEt;

        @InjectView(id = R.id.trueNameView)
        LinearLayout trueNameView;
        @InjectView(id = R.id.trueNameTv)
        EditText trueNameTv;

        @InjectView(id = R.id.OptionalInfoView)
        LinearLayout OptionalInfoView;

        @InjectView(id = R.id.birthdayView)
        LinearLayout birthdayView;
        @InjectView(id = R.id.birthdayTv)
        TextView birthdayTv;

        @InjectView(id = R.id.areaView)
        LinearLayout areaView;
        @InjectView(id = R.id.areaTv)
        TextView areaTv;
        @InjectView(id = R.id.communityView)
        LinearLayout communityView;
        @InjectView(id = R.id.communityTv)
        TextView communityTv;

        @InjectView(id = R.id.phoneNumView)
        LinearLayout phoneNumView;
        @InjectView(id = R.id.phoneNumTv)
        TextView phoneNumTv;
        @InjectView(id = R.id.phoneNumEdit)
        TextView phoneNumEdit;

        @InjectView(id = R.id.idCardView)
        LinearLayout idCardView;
        @InjectView(id = R.id.idCardEt)
        EditText idCardEt;

        @InjectView(id = R.id.RGsex)
        RadioGroup RGsex;
        @InjectView(id = R.id.RBSexman)
        RadioButton RBSexman;
        @InjectView(id = R.id.RBSexwomen)
        RadioButton RBSexwomen;

        @InjectView(id = R.id.houstNumView)
        LinearLayout houstNumView;
        @InjectView(id = R.id.houseNumEt)
        EditText houseNumEt;

        @InjectView(id = R.id.birthStatusView)
        LinearLayout birthStatusView;
        @InjectView(id = R.id.RGBirthStatus)
        RadioGroup RGBirthStatus;
        @InjectView(id = R.id.RBBirthed)
        RadioButton RBBirthed;
        @InjectView(id = R.id.RBInBirth)
        RadioButton RBInBirth;
        @InjectView(id = R.id.isSecondBirthView)
        LinearLayout isSecondBirthView;
        @InjectView(id = R.id.checkBox)
        CheckBox checkBox;

        @InjectView(id = R.id.birthDetailView)
        LinearLayout birthDetailView;
        @InjectView(id = R.id.predateView)
        LinearLayout predateView;
        @InjectView(id = R.id.predateTV)
        TextView predateTV;
        @InjectView(id = R.id.RBPreBirth)
        RadioButton RBPreBirth;
        @InjectView(id = R.id.RBUnBirth)
        RadioButton RBUnBirth;

        @InjectView(id = R.id.saveBtn)
        Button saveBtn;

    }

}
