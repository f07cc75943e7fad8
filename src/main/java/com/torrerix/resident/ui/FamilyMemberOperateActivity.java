/*
 * Shows, edits, creates and deletes one family member in a single form. onCreate reads the member
 * from the bundle (edit mode) or builds a default one (create mode), fills the widgets, then
 * attaches listeners. Listeners and picker results write straight into the shared familyMember
 * bean. The street, community and contact pickers, plus the avatar picture, all return through
 * onActivityResult. Saving validates the bean, uploads a newly picked avatar first if there is
 * one, then sends an add or modify request. Success finishes the activity with RESULT_OK and can
 * post a UserInfoChangeEvent.
 */
package com.torrerix.resident.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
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
import base.library.baseioc.iocutil.BaseUtil;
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

import com.squareup.picasso.Picasso;
import com.torrerix.AppUtil;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;
import com.torrerix.common.area.AreaResult;
import com.torrerix.common.area.AreaResultBean;
import com.torrerix.common.eventbus.UserInfoChangeEvent;
import com.torrerix.common.resident.AddFamilyMemberResult;
import com.torrerix.common.resident.FamilyMemberBean;
import com.torrerix.config.ConfigApplication;
import com.torrerix.config.IntentFactory;
import com.torrerix.dialog.BirthdayPopup;
import com.torrerix.dialog.Common_Dialog_Submit;
import com.torrerix.resident.R;

import config.http.JsonHttpHandler;
import config.ui.BaseAppActivity;
import config.upyuntools.UpYunResult;
import config.upyuntools.UpYunTool;
import config.upyuntools.UpyunFileListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/***************************************************************
 ** 类 名:FamilyMemberOperateActivity
 ** 类描述: 家庭成员管理【查看修改，新增】
 **************************************************************/
@InjectLayer(R.layout.family_member_operate_activity_lay)
public class FamilyMemberOperateActivity extends BaseAppActivity implements MenuTopListener {
    // 创建普通家庭成员
    public static final int FAMILY_MEMBER_DEFAULT = 0;
    // 创建儿童家庭成员
    public static final int FAMILY_MEMBER_CHILD = 1;
    // 创建孕产妇家庭成员
    public static final int FAMILY_MEMBER_PREGNANT = 2;
    // 打开类型
    public static final String CREATE_FAMILY_MEMBER_TYPE_KEY = "CREATE_FAMILY_MEMBER_TYPE_KEY";
    /**
     * Request code for the system contact picker opened by goToPhoneBookActivity, and matched
     * again in onActivityResult.
     */
    private static final int PICK_CONTACT = 888;
    /**
     * Supplies the default street and community, the user id sent when adding, default avatars,
     * and the resident whose familyNum is incremented after a successful add.
     */
    private final ConfigApplication app = ConfigApplication.getApplication();
    @InjectAll
    Views views;
    /**
     * Only read when saving. FAMILY_MEMBER_CHILD adds the 0 to 3.5 year age check, and
     * FAMILY_MEMBER_PREGNANT adds the female and age 20+ checks.
     */
    private int memberType = FAMILY_MEMBER_DEFAULT; // 打开类型,用于限制输入
    /**
     * Single model for the form. Radio, checkbox and picker callbacks update it immediately, text
     * fields are copied in on save, and add/modify send its fields.
     */
    private FamilyMemberBean familyMember;// 家庭成员
    /**
     * Chooses between modifyFamilyMemberInfo (true) and addFamilyMember (false), both on save and
     * after an avatar upload.
     */
    private boolean isUpdateInfo = false; // 是不是在修改信息
    /**
     * Set by street (100) and community (101) picker results. Only a successful modify reads it;
     * add always posts its own event.
     */
    private boolean memberAreaChanged = false; // 家庭成员所在街道和社区是否改变过，如果改变过,需要通知用户信息改变
    /**
     * Local path of a newly picked and compressed avatar. Empty means save goes straight to
     * add/modify; non-empty makes save upload it first.
     */
    private String headerUrl = ""; // 需要上传的头像本地地址
    /**
     * Communities of the current street, refilled by doHttpGetCommunity or by the street picker
     * result. When non-empty it is passed to the community picker, and it makes a community
     * required on save.
     */
    private final ArrayList<AreaResultBean> listCommnitys = new ArrayList<AreaResultBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initDate must run before initView, because initView reads familyMember fields with no
        // null check and only initDate creates the bean in create mode. initListener runs last, so
        // setChecked calls made while filling the form trigger no listener and cannot reset the
        // bean's status fields.
        super.onCreate(savedInstanceState);
        // 获取选中的家庭成员信息
        familyMember = BaseUtil.serializableGet(mBundle, FamilyMemberBean.class);
        // A missing extra falls back to FAMILY_MEMBER_DEFAULT, which skips the type-specific
        // checks on save.
        memberType = getIntent().getIntExtra(CREATE_FAMILY_MEMBER_TYPE_KEY, FAMILY_MEMBER_DEFAULT);
        mymenutop.setCenterText("家庭成员");
        initDate();
        initView();
        initListener();
    }

    /**
     * 实例化数据
     */
    private void initDate() {
        // A bean from the bundle means edit mode, and that same instance is edited in place.
        if (familyMember != null) {
            // 查看修改已有的家庭成员
            isUpdateInfo = true;
        } else {
            isUpdateInfo = false;
            // The defaults match the widgets checked below. Sex "0" is the RBSexwomen value and
            // childbearStatus 0 is the RBUnBirth value. The empty birthday keeps save blocked
            // until a date is picked.
            familyMember = new FamilyMemberBean();
            familyMember.sex = "0";
            familyMember.childbearStatus = 0;
            familyMember.isTwoChild = 0;
            familyMember.birthday = "";
            familyMember.pregnantTime = "";

            // A new member starts in the logged-in resident's street and community, so the
            // community list can be fetched at once.
            familyMember.areaId = app.getAreaId();
            familyMember.areaName = app.getResident().result.areaName;
            views.areaTv.setText(familyMember.areaName);

            familyMember.communityId = app.getResident().result.communityId;
            familyMember.communityName = app.getResident().result.communityName;
            views.communityTv.setText(familyMember.communityName);

            // Listeners are not attached yet, so these checks only set the widgets and leave the
            // bean fields above untouched.
            views.RBSexwomen.setChecked(true);
            views.RBUnBirth.setChecked(true);
            views.checkBox.setChecked(false);
        }
        // 需要获取该家庭成员所在的社区康健中心
        if (familyMember != null && !TextUtils.isEmpty(familyMember.areaId)) {
            doHttpGetCommunity(familyMember.areaId);
        }
    }

    /**
     * 事件监听
     */
    private void initListener() {

        // All six clickable rows share mClicklistener, which branches on the clicked view's id.
        views.headerView.setOnClickListener(mClicklistener);
        views.areaView.setOnClickListener(mClicklistener);
        views.communityView.setOnClickListener(mClicklistener);
        views.birthdayView.setOnClickListener(mClicklistener);
        views.predateView.setOnClickListener(mClicklistener);
        views.saveBtn.setOnClickListener(mClicklistener);

        // Both radio groups share groupCheckListener, which branches on the checked button id. Sex
        // ids and birth-status ids never overlap, so one switch serves both groups.
        views.RGsex.setOnCheckedChangeListener(groupCheckListener);
        views.RGBirthStatus.setOnCheckedChangeListener(groupCheckListener);

        // Stores the second-child flag as 1 or 0. groupCheckListener calls
        // checkBox.setChecked(false), which reaches this listener too and writes 0 again.
        views.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    familyMember.isTwoChild = 1;
                } else {
                    familyMember.isTwoChild = 0;
                }
            }
        });

        // 初始化图片工具
        // 调用初始化的方法，可以只在指定的页面写一次。
        // 图片压缩模式，图片压缩的长边值。
        UpImgHelper.getInstance().initialize(mContext, true, 360);
    }

    /**
     * 初始化内容
     */
    private void initView() {
        // A usable remote URL is loaded at 160x160 and cropped to an oval, showing the age and sex
        // default logo while it loads. Without one, that default logo is shown directly.
        if (StringUtils.isAvailablePicassoUrl(familyMember.headUrl)) {
            Picasso.with(mContext).load(familyMember.headUrl).resize(160, 160)
                    .placeholder(app.getDefaultLogoImage(AppUtil.getUserAge(familyMember.birthday), familyMember.sex))
                    .transform(new RoundedTransformationBuilder().oval(true).build()).into(views.userHeader);
        } else {
            Picasso.with(mContext)
                    .load(app.getDefaultLogoImage(AppUtil.getUserAge(familyMember.birthday), familyMember.sex))
                    .into(views.userHeader);
        }
        // Null text fields display as empty strings rather than the text "null".
        views.trueNameTv.setText(StringUtils.nullStrToEmpty(familyMember.name));
        views.birthdayTv.setText(AppUtil.parseBirthday(familyMember.birthday));
        views.areaTv.setText(StringUtils.nullStrToEmpty(familyMember.areaName));
        views.communityTv.setText(StringUtils.nullStrToEmpty(familyMember.communityName));
        views.phoneNumEt.setText(StringUtils.nullStrToEmpty(familyMember.linkPhone));
        views.relationEt.setText(StringUtils.nullStrToEmpty(familyMember.relation));
        // A stored ID card number locks the field, so only members saved without one can have a
        // number typed in.
        if (TextUtils.isEmpty(familyMember.idCard)) {
            views.idCardEt.setText("");
        } else {
            views.idCardEt.setText(familyMember.idCard);
            views.idCardEt.setEnabled(false);
        }
        views.houseNumEt.setText(StringUtils.nullStrToEmpty(familyMember.houseNum));
        // Only "0" selects RBSexwomen; any other value, null included, shows as male.
        if ("0".equals(familyMember.sex)) {
            views.RBSexwomen.setChecked(true);
        } else {
            views.RBSexman.setChecked(true);
        }
        // 先搞定孕产状态
        if ("0".equals(familyMember.sex) && AppUtil.getUserAge(familyMember.birthday) >= 20) {
            views.birthStatusView.setVisibility(View.VISIBLE);
            if (familyMember.childbearStatus == 0) {
                views.RBUnBirth.setChecked(true);
                views.birthDetailView.setVisibility(View.GONE);
            } else if (familyMember.childbearStatus == 1) {
                views.RBPreBirth.setChecked(true);
                views.birthDetailView.setVisibility(View.GONE);
            } else if (familyMember.childbearStatus == 2) {
                views.RBInBirth.setChecked(true);
                // Only status 2 reveals the detail area holding the second-child checkbox and the
                // pregnancy date.
                views.birthDetailView.setVisibility(View.VISIBLE);
                if (familyMember.isTwoChild == 0) {
                    views.checkBox.setChecked(false);
                } else {
                    views.checkBox.setChecked(true);
                }
                // pregnantTime is stored as a millisecond string, and parseBirthday turns it into
                // display text the same way it does for the birthday.
                views.predateTV.setText(AppUtil.parseBirthday(familyMember.pregnantTime));
            } else if (familyMember.childbearStatus == 3) {
                views.RBBirthed.setChecked(true);
                views.birthDetailView.setVisibility(View.GONE);
            }
        } else {
            views.birthStatusView.setVisibility(View.GONE);
        }
    }

    /**
     * 通过Http获取该用户所在的社区康健中心
     *
     * @param areaID 街道ID
     */
    private void doHttpGetCommunity(String areaID) {
        // The loading indicator is dismissed in the callback whatever the result.
        showLoading();
        YktHttp.sysGetArea(areaID, "1").doHttp(AreaResult.class, new JsonHttpHandler() {

            @Override
            public void httpCallBack(Object resultObject, String resultString, int status) {
                AreaResult result = (AreaResult) resultObject;
                dismissLoading();
                // Clearing first means the list reflects only the latest response. A failed or
                // null response leaves it empty, which drops the save-time community requirement.
                listCommnitys.clear();
                if (result != null && result.getRet() == 1) {
                    listCommnitys.addAll(result.getAreaList());
                }
            }
        });
    }

    /**
     * 监听每一项的点击事件
     */
    private final View.OnClickListener mClicklistener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Captured once per click. The future-birthday check compares against it.
            Long current = System.currentTimeMillis();
            if (v.getId() == R.id.saveBtn) {// 保存
                // Text fields are copied into the bean before validation, so the bean keeps the
                // typed values even when a check fails and save stops.
                familyMember.name = views.trueNameTv.getText().toString();
                familyMember.relation = views.relationEt.getText().toString();
                familyMember.linkPhone = views.phoneNumEt.getText().toString();
                // Lower-casing turns an upper-case X check character into x before validation and
                // before it is sent.
                familyMember.idCard = views.idCardEt.getText().toString().toLowerCase();
                familyMember.houseNum = views.houseNumEt.getText().toString();
                // 校验输入的数据
                if (!TextUtils.isEmpty(familyMember.idCard) && !IDCardUtils.isIDCardValidate(familyMember.idCard)) {
                    ToastUtil.makeShortToast(mContext, "请设置有效的身份证号码");
                } else if (TextUtils.isEmpty(familyMember.name)) {
                    ToastUtil.makeShortToast(mContext, "请设置家庭成员姓名");
                } else if (TextUtils.isEmpty(familyMember.birthday)) {
                    ToastUtil.makeShortToast(mContext, "请设置家庭成员生日");
                } else if (Long.valueOf(familyMember.birthday) > current) {
                    ToastUtil.makeShortToast(mContext, "出生日期不能大于今天");
                } else if (TextUtils.isEmpty(familyMember.areaId)) {
                    ToastUtil.makeShortToast(mContext, "请设置家庭成员所在街道");
                } else if (TextUtils.isEmpty(familyMember.communityName) && ListUtils.getSize(listCommnitys) > 0) {
                    ToastUtil.makeShortToast(mContext, "请输入家庭成员所在社区");
                } else {
                    if (memberType == FAMILY_MEMBER_CHILD) { // 儿童
                        // 儿童年龄必须在0-3.5岁
                        if (!isMemberChild(familyMember.birthday)) {
                            ToastUtil.makeShortToast(mContext, "年龄需在0-3.5岁");
                            return;
                        }
                    } else if (memberType == FAMILY_MEMBER_PREGNANT) { // 孕产妇
                        // 孕产妇必须是女性
                        if ("1".equals(familyMember.sex)) {
                            ToastUtil.makeShortToast(mContext, "孕妇家庭成员必须是女性");
                            return;
                        }
                        // 年龄需大于20岁
                        if (AppUtil.getUserAge(familyMember.birthday) < 20) {
                            ToastUtil.makeShortToast(mContext, "年龄需大于20岁");
                            return;
                        }
                    }
                    // 孕产妇必须填写末次月经时间
                    // 孕妇妇女孕产状态
                    if ("0".equals(familyMember.sex) && AppUtil.getUserAge(familyMember.birthday) >= 20
                            && familyMember.childbearStatus == 2) {
                        // 末次月经时间
                        if (TextUtils.isEmpty(familyMember.pregnantTime)) {
                            ToastUtil.makeShortToast(mContext, "请填写末次月经时间");
                        } else {
                            // Both branches dispatch the same way. With no new avatar, add or
                            // modify runs now; otherwise upLoadHeardUrl runs add or modify after a
                            // successful upload.
                            if (TextUtils.isEmpty(headerUrl))// 头像不需要修改
                            {
                                if (!isUpdateInfo) {
                                    addFamilyMember();
                                } else {
                                    modifyFamilyMemberInfo();
                                }
                            } else { // 上传头像
                                upLoadHeardUrl();
                            }
                        }
                    } else {
                        if (TextUtils.isEmpty(headerUrl))// 头像不需要修改
                        {
                            if (!isUpdateInfo) {
                                addFamilyMember();
                            } else {
                                modifyFamilyMemberInfo();
                            }
                        } else { // 上传头像
                            upLoadHeardUrl();
                        }
                    }
                }
            } else if (v.getId() == R.id.birthdayView) {// 点击生日
                // The chosen date is written into birthdayTv and familyMember.birthday by the
                // popup callback.
                setFamilyMemberBirthDay(); // 设置家庭成员生日

            } else if (v.getId() == R.id.areaView) { // 点击所属街道
                // Request code 100 marks the street picker result in onActivityResult; 101 below
                // marks the community picker.
                startActivityForResult(IntentFactory.getAreaSelect_Activity(), 100);

            } else if (v.getId() == R.id.predateView) { // 点击末次月经时间
                setFamilyMemberPregnantTime();
            } else if (v.getId() == R.id.communityView) { // 点击所属中心
                // The community picker is keyed by the street id, so a street must be chosen
                // first.
                if (TextUtils.isEmpty(familyMember.areaId)) {
                    ToastUtil.makeShortToast(mContext, "请先选择社区医院");
                } else {
                    // When the street's community list is loaded it is passed along. Otherwise the
                    // picker opens with only the street id, and only if a community id is already
                    // set.
                    if (!ListUtils.isEmpty(listCommnitys)) {
                        Intent intent = IntentFactory.getAreaSelect_Activity();
                        intent.putExtra("AREA_ID_KEY", familyMember.areaId);
                        intent.putExtra("AREA_LIST_KEY", listCommnitys);
                        startActivityForResult(intent, 101);
                    } else {
                        if (!TextUtils.isEmpty(familyMember.communityId)) {
                            Intent intent = IntentFactory.getAreaSelect_Activity();
                            intent.putExtra("AREA_ID_KEY", familyMember.areaId);
                            startActivityForResult(intent, 101);
                        } else {
                            ToastUtil.makeShortToast(mContext, "暂时没有社区信息");
                        }
                    }
                }

            } else if (v.getId() == R.id.headerView) { // 设置头像
                // 调用初始化的方法，可以只在指定的页面写一次。
                // 图片压缩模式，图片压缩的长边值。
                UpImgHelper.getInstance().initialize(mContext, true, 360);
                // The picture chosen in this dialog comes back through onActivityResult.
                new TakeAndGetPictureDialog(mContext).show();
            }
        }
    };

    /*************************************************************************
     * 方 法 名: onActivityResult * 功 能: 拍照、相册、联系人及区域选择回调 * 返 回 值: void *
     *************************************************************************/
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // UpImgHelper sees every result first; for request code 203 its drr list is then read.
        super.onActivityResult(requestCode, resultCode, data);
        UpImgHelper.getInstance().onUpImgActivityResult(mContext, requestCode, resultCode, data);
        // The first path in drr is compressed and kept in headerUrl, and the preview loads that
        // local file. Nothing is uploaded until save.
        if (requestCode == 203 && resultCode == RESULT_OK) {
            // 解析压缩后的图片文件
            String imgurl = UpImgHelper.getInstance().drr.get(0);
            headerUrl = UpImgHelper.getInstance().getImageCompressPath(imgurl);
            Picasso.with(mContext).load(PicassoUtil.getPicassoUrl(headerUrl)).resize(160, 160)
                    .placeholder(app.getDefaultLogoImage(AppUtil.getUserAge(familyMember.birthday), familyMember.sex))
                    .transform(new RoundedTransformationBuilder().oval(true).build()).into(views.userHeader);
        } else if ((requestCode == PICK_CONTACT) && (resultCode == RESULT_OK)) {
            // For each picked contact row, the display name fills the name field. A second query
            // finds that contact's phone rows by its _id. Each number overwrites the phone field,
            // so with several numbers the last one stays.
            if (data != null) {
                Uri uri = data.getData();
                String PhoneNumber;
                String contact;
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                while (cursor.moveToNext()) {
                    int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                    contact = cursor.getString(nameFieldColumnIndex);// 这里提取到了联系人名称
                    String ContactId = cursor.getString(cursor.getColumnIndex("_id"));
                    Cursor phone = getContentResolver()
                            .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
                    // 设置联系人名称
                    views.trueNameTv.setText(contact);
                    // Moves the cursor to the end of the text; a null name puts it at position 0.
                    views.trueNameTv.setSelection(contact == null ? 0 : contact.length()); // 将光标移至文字末尾
                    while (phone.moveToNext()) {
                        PhoneNumber = phone.getString(phone
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));// 提取联系人电话
                        views.phoneNumEt.setText(PhoneNumber);
                        views.phoneNumEt.setSelection(PhoneNumber.length()); // 将光标移至文字末尾
                    }
                    // The phone cursor is closed once per contact row, and the outer cursor after
                    // the loop.
                    phone.close();
                }
                cursor.close();
            }
        } else if (requestCode == 100 && resultCode == RESULT_OK) { // 街道
            // Marks the area as changed so a later successful modify posts isUserAreaChanged.
            memberAreaChanged = true;
            familyMember.areaId = data.getExtras().getString("AREA_ID_KEY");
            familyMember.areaName = data.getExtras().getString("AREA_NAME_KEY");
            listCommnitys.clear();
            // The street picker may return its communities under AREA_LIST_KEY; without that key
            // the list stays cleared.
            if (data.getExtras().containsKey("AREA_LIST_KEY")) {
                @SuppressWarnings("unchecked")
                ArrayList<AreaResultBean> listSubAreas = (ArrayList<AreaResultBean>) data.getExtras()
                        .getSerializable("AREA_LIST_KEY");
                listCommnitys.addAll(listSubAreas);
            }
            // Picking a street empties communityId, communityName and its label. listCommnitys is replaced by the
            // list returned with the street, or left empty when none came back.
            familyMember.communityId = "";
            familyMember.communityName = "";
            views.areaTv.setText(familyMember.areaName);
            views.communityTv.setText("");

        } else if (requestCode == 101 && resultCode == RESULT_OK) { // 社区
            // A community pick also counts as an area change for the modify event.
            memberAreaChanged = true;
            familyMember.communityId = data.getExtras().getString("AREA_ID_KEY");
            familyMember.communityName = data.getExtras().getString("AREA_NAME_KEY");
            views.communityTv.setText(familyMember.communityName);
        }
    }

    // 是否是儿童,年龄不能大于3.5岁
    private boolean isMemberChild(String birthday) {
        // Returns true only when birthday parses and lies between now and 110376000000 ms earlier.
        // That span is 1277.5 days, which is 3.5 × 365. For example, a birthday 1000 days ago
        // gives 86400000000 and passes. A future date gives a negative offset and fails. Text that
        // does not parse leaves birthDayTime at 0, and the huge offset fails too.
        boolean isChild = false;
        if (!TextUtils.isEmpty(birthday)) {
            long currentTime = TimeUtils.getCurrentTime();
            long birthDayTime = 0;
            try {
                birthDayTime = Long.parseLong(birthday);
            } catch (Exception e) {
            }
            long birthDayTimeOffset = currentTime - birthDayTime;
            if (birthDayTimeOffset >= 0 && birthDayTimeOffset <= 110376000000L) {
                isChild = true;
            }
        }
        return isChild;
    }

    // 设置用户的末次月经时间
    private void setFamilyMemberPregnantTime() {
        // The clicked view's tag holds the formatted date. It is shown in predateTV and stored as
        // a millisecond string parsed with DATE_FORMAT_DATE.
        BirthdayPopup dialog = new BirthdayPopup(mContext, new BaseDialogClickListener() {

            @Override
            public void onDialogItemClick(View v, Object tag) {
                String value = (String) v.getTag();
                views.predateTV.setText(value);
                familyMember.pregnantTime = TimeUtils.parseTime(value, TimeUtils.DATE_FORMAT_DATE) + "";
            }
        });
        // 设置时间点
        String dateValue = views.predateTV.getText().toString();
        if (TextUtils.isEmpty(dateValue)) {
            dialog.setDateValue(System.currentTimeMillis() + "");
        } else {
            dialog.setDateValue(dateValue);
        }
        dialog.show();
    }

    // 设置家庭成员生日
    private void setFamilyMemberBirthDay() {
        // Read before the popup opens, so the popup starts from the currently shown birthday.
        String dateValue = views.birthdayTv.getText().toString();
        BirthdayPopup dialog = new BirthdayPopup(mContext, new BaseDialogClickListener() {

            @Override
            public void onDialogItemClick(View v, Object tag) {
                String value = (String) v.getTag();
                views.birthdayTv.setText(value);
                // Stored as milliseconds, the same form the future-date check and getUserAge read.
                familyMember.birthday = TimeUtils.parseTime(value, TimeUtils.DATE_FORMAT_DATE) + "";
                // 如果是女性
                // 20岁及以上就有了是否孕育状态
                if ("0".equals(familyMember.sex) && AppUtil.getUserAge(familyMember.birthday) >= 20) {
                    views.birthStatusView.setVisibility(View.VISIBLE);
                    // RadioGroup fires groupCheckListener only if the checked button changes.
                    // Setting the bean fields below directly keeps status 2 with cleared details
                    // even when RBInBirth was already checked.
                    views.RBInBirth.setChecked(true);
                    familyMember.childbearStatus = 2;
                    familyMember.isTwoChild = 0;
                    familyMember.pregnantTime = "";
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

    // 上传图片
    private void upLoadHeardUrl() {
        // On a successful upload the remote fileUrl replaces headUrl, and the add or modify
        // request that save deferred runs now. On a null or unsuccessful result nothing further
        // runs and the form stays open. setIsUpThumb(false) is passed before uploading.
        new UpYunTool(mContext, headerUrl, new UpyunFileListener() {

            @Override
            public void onUpyunFileBack(UpYunResult result) {
                if (result != null && result.isTrueUpYun) {
                    familyMember.headUrl = result.fileUrl;
                    // 完成头像上传，调用接口修改信息
                    if (!isUpdateInfo) {// 家庭成员添加
                        addFamilyMember();
                    } else {// 修改家庭成员
                        modifyFamilyMemberInfo();
                    }
                }

            }
        }).setIsUpThumb(false).doUpyunImage();
    }

    // 单选按钮选中监听事件
    private final RadioGroup.OnCheckedChangeListener groupCheckListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Male clears every pregnancy field and hides the birth-status block, so add/modify
            // send status 0 for men.
            if (checkedId == R.id.RBSexman) {// 男
                familyMember.sex = "1";
                familyMember.childbearStatus = 0;
                familyMember.pregnantTime = "";
                familyMember.isTwoChild = 0;
                views.birthStatusView.setVisibility(View.GONE);
                // 设置默认头像
                if (!StringUtils.isAvailablePicassoUrl(familyMember.headUrl)) {
                    Picasso.with(mContext)
                            .load(app.getDefaultLogoImage(AppUtil.getUserAge(familyMember.birthday), familyMember.sex))
                            .into(views.userHeader);
                }
            } else if (checkedId == R.id.RBSexwomen) { // 女
                familyMember.sex = "0";
                // 设置默认头像
                if (!StringUtils.isAvailablePicassoUrl(familyMember.headUrl)) {
                    Picasso.with(mContext)
                            .load(app.getDefaultLogoImage(AppUtil.getUserAge(familyMember.birthday), familyMember.sex))
                            .into(views.userHeader);
                }
                // 20岁及以上就有了是否孕育状态
                if (AppUtil.getUserAge(familyMember.birthday) >= 20) {
                    views.birthStatusView.setVisibility(View.VISIBLE);
                    views.RBInBirth.setChecked(true);
                    views.checkBox.setChecked(false);
                    familyMember.childbearStatus = 2;
                    familyMember.pregnantTime = "";
                    familyMember.isTwoChild = 0;
                } else {
                    views.birthStatusView.setVisibility(View.GONE);
                }
            } else if (checkedId == R.id.RBUnBirth) { // 未孕
                familyMember.childbearStatus = 0;
                familyMember.pregnantTime = "";
                familyMember.isTwoChild = 0;
                views.birthDetailView.setVisibility(View.GONE);
            } else if (checkedId == R.id.RBPreBirth) {// 待孕
                familyMember.childbearStatus = 1;
                familyMember.pregnantTime = "";
                familyMember.isTwoChild = 0;
                views.birthDetailView.setVisibility(View.GONE);
            } else if (checkedId == R.id.RBInBirth) {// 孕育
                familyMember.childbearStatus = 2;
                familyMember.isTwoChild = 0;
                familyMember.pregnantTime = "";
                views.checkBox.setChecked(false);
                views.predateTV.setText("");
                views.birthDetailView.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.RBBirthed) {// 产后
                familyMember.childbearStatus = 3;
                familyMember.pregnantTime = "";
                familyMember.isTwoChild = 0;
                views.birthDetailView.setVisibility(View.GONE);
            }
        }
    };

    // 修改家庭成员信息
    private void modifyFamilyMemberInfo() {
        // Modify names the member by memberId under residentId. Integer fields are sent as decimal
        // strings, and a null String field goes in as a null map value.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("residentId", familyMember.memberId);
        hashMap.put("linkPhone", familyMember.linkPhone);
        hashMap.put("name", familyMember.name);
        hashMap.put("sex", familyMember.sex);
        hashMap.put("birthday", familyMember.birthday);
        hashMap.put("areaId", familyMember.areaId);
        hashMap.put("areaName", familyMember.areaName);
        // A null id or name is sent as an empty string. addFamilyMember puts
        // these two values unchanged.
        hashMap.put("communityId", StringUtils.nullStrToEmpty(familyMember.communityId));
        hashMap.put("communityName", StringUtils.nullStrToEmpty(familyMember.communityName));
        hashMap.put("headUrl", familyMember.headUrl);
        hashMap.put("houseNum", familyMember.houseNum);
        hashMap.put("idCard", familyMember.idCard);
        hashMap.put("pregnantTime", familyMember.pregnantTime);
        hashMap.put("relation", familyMember.relation);
        hashMap.put("childbearStatus", familyMember.childbearStatus + "");
        hashMap.put("isTwoChild", familyMember.isTwoChild + "");
        showLoading();
        // Success requires ret 1 and result "0"; anything else, including a null response, shows
        // the failure toast and keeps the form open.
        YktHttp.residentModifyFamilyMember(hashMap).doHttp(CommonResult.class, new JsonHttpHandler() {

            @Override
            public void httpCallBack(Object resultObject, String resultString, int status) {
                dismissLoading();
                CommonResult result = (CommonResult) resultObject;
                // 修改成功
                if (result != null && result.ret == 1 && "0".equals(result.result)) {
                    // RESULT_OK tells the opening screen the member changed before this activity
                    // finishes.
                    setResult(RESULT_OK);
                    ToastUtil.makeShortToast(mContext, "修改家庭成员成功");
                    // 用户所在街道，社区被修改过,就需要更新UI
                    if (memberAreaChanged) {
                        // 通知用户信息改变
                        UserInfoChangeEvent event = new UserInfoChangeEvent();
                        event.isUserAreaChanged = true;
                        EventBus.getDefault().post(event);
                    }
                    finish();
                } else {
                    ToastUtil.makeShortToast(mContext, "修改家庭成员失败");
                }
            }
        });
    }

    // 添加家庭成员
    private void addFamilyMember() {
        // Add sends the logged-in user's id under userId in place of the residentId that modify
        // sends. Otherwise it sends the same fields.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("userId", app.getUserID());
        hashMap.put("linkPhone", familyMember.linkPhone);
        hashMap.put("name", familyMember.name);
        hashMap.put("sex", familyMember.sex);
        hashMap.put("birthday", familyMember.birthday);
        hashMap.put("areaId", familyMember.areaId);
        hashMap.put("areaName", familyMember.areaName);
        hashMap.put("communityId", familyMember.communityId);
        hashMap.put("communityName", familyMember.communityName);
        hashMap.put("headUrl", familyMember.headUrl);
        hashMap.put("houseNum", familyMember.houseNum);
        hashMap.put("idCard", familyMember.idCard);
        hashMap.put("pregnantTime", familyMember.pregnantTime);
        hashMap.put("relation", familyMember.relation);
        hashMap.put("childbearStatus", familyMember.childbearStatus + "");
        hashMap.put("isTwoChild", familyMember.isTwoChild + "");
        showLoading();
        YktHttp.residentAddFamilyMember(hashMap).doHttp(AddFamilyMemberResult.class, new JsonHttpHandler() {

            @Override
            public void httpCallBack(Object resultObject, String resultString, int status) {
                dismissLoading();
                AddFamilyMemberResult result = (AddFamilyMemberResult) resultObject;
                // 添加成功
                if (result != null && result.ret == 1 && "0".equals(result.result)) {
                    setResult(RESULT_OK);
                    ToastUtil.makeShortToast(mContext, "添加家庭成员成功");
                    // The cached family count is bumped only when a resident and its result are
                    // loaded.
                    if (app.getResident() != null && app.getResident().result != null) {
                        app.getResident().result.familyNum++; // 添加成功后需要更新家庭成员数量
                    }
                    // 通知用户信息改变
                    UserInfoChangeEvent event = new UserInfoChangeEvent();
                    event.isUserFamilyMemberChanged = true;
                    EventBus.getDefault().post(event);
                    finish();
                } else {
                    ToastUtil.makeShortToast(mContext, "添加家庭成员失败");
                }
            }
        });
    }

    @Override
    public void onMenuTopClick(View v, int vID) {
        // The left top button closes the screen; the right one asks whether to delete this member.
        if (vID == R.id.menutop_left) {
            finish();
        } else if (vID == R.id.menutop_right) {
            showDeleteFamilyMemberDialog();
        }
    }

    /**
     * Opens the system contact picker; the chosen contact returns under PICK_CONTACT and fills the
     * name and phone fields.
     */
    private void goToPhoneBookActivity() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, PICK_CONTACT);
    }

    /**
     * 提示是否删除家庭成员
     */
    private void showDeleteFamilyMemberDialog() {
        // Only the dialog_submit button starts the delete request; any other button in the dialog
        // does nothing here.
        Common_Dialog_Submit dialog_Delete = new Common_Dialog_Submit(mContext, "确认删除该家庭成员？",
                new BaseDialogClickListener() {
            public void onDialogItemClick(View v, Object tag) {
                if (v.getId() == R.id.dialog_submit) {
                    showLoading();
                    YktHttp.residentDeleteFamilyMember(familyMember.memberId + "").doHttp(
                            CommonResult.class, new JsonHttpHandler() {

                        @Override
                        public void httpCallBack(Object resultObject, String resultString, int status) {
                            dismissLoading();
                            CommonResult result = (CommonResult) resultObject;
                            // On success the activity finishes with RESULT_OK; on failure it stays
                            // open with an error toast.
                            if (result != null && result.ret == 1 && "0".equals(result.result)) {
                                ToastUtil.makeShortToast(mContext, "删除成功");
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtil.makeShortToast(mContext, "删除失败");
                            }
                        }
                    });
                }
            }
        });
        dialog_Delete.show();
    }

    class Views {
        @InjectView(id = R.id.houstNumView)
        LinearLayout houstNumView;
        @InjectView(id = R.id.idCardView)
        LinearLayout idCardView;
        @InjectView(id = R.id.phoneNumView)
        LinearLayout phoneNumView;
        @InjectView(id = R.id.trueNameView)
        LinearLayout trueNameView;
        @InjectView(id = R.id.headerView)
        LinearLayout headerView;
        @InjectView(id = R.id.OptionalInfoView)
        LinearLayout OptionalInfoView;
        @InjectView(id = R.id.userHeader)
        ImageView userHeader;
        @InjectView(id = R.id.trueNameTv)
        EditText trueNameTv;
        @InjectView(id = R.id.birthdayTv)
        TextView birthdayTv;
        @InjectView(id = R.id.areaTv)
        TextView areaTv;
        @InjectView(id = R.id.communityTv)
        TextView communityTv;
        @InjectView(id = R.id.phoneNumEt)
        EditText phoneNumEt;
        @InjectView(id = R.id.relationEt)
        EditText relationEt;
        @InjectView(id = R.id.RBSexman)
        RadioButton RBSexman;
        @InjectView(id = R.id.RBSexwomen)
        RadioButton RBSexwomen;
        @InjectView(id = R.id.RGsex)
        RadioGroup RGsex;
        @InjectView(id = R.id.idCardEt)
        EditText idCardEt;
        @InjectView(id = R.id.houseNumEt)
        EditText houseNumEt;
        @InjectView(id = R.id.birthdayView)
        LinearLayout birthdayView;
        @InjectView(id = R.id.areaView)
        LinearLayout areaView;
        @InjectView(id = R.id.communityView)
        LinearLayout communityView;
        @InjectView(id = R.id.RBUnBirth)
        RadioButton RBUnBirth;
        @InjectView(id = R.id.RBPreBirth)
        RadioButton RBPreBirth;
        @InjectView(id = R.id.RBInBirth)
        RadioButton RBInBirth;
        @InjectView(id = R.id.RBBirthed)
        RadioButton RBBirthed;
        @InjectView(id = R.id.RGBirthStatus)
        RadioGroup RGBirthStatus;
        @InjectView(id = R.id.checkBox)
        CheckBox checkBox;
        @InjectView(id = R.id.isSecondBirthView)
        LinearLayout isSecondBirthView;
        @InjectView(id = R.id.predateTV)
        TextView predateTV;
        @InjectView(id = R.id.predateView)
        LinearLayout predateView;
        @InjectView(id = R.id.saveBtn)
        Button saveBtn;
        @InjectView(id = R.id.birthStatusView)
        LinearLayout birthStatusView;
        @InjectView(id = R.id.birthDetailView)
        LinearLayout birthDetailView;
    }
}
