/*
 * Shows a plain-text page whose title and body come from a TextViewInfo read out of the launch
 * bundle, and lets the user switch the body between a normal and an enlarged font size. onCreate
 * builds the views and reads the data, then initView fills them. The right menu button opens a
 * small popup whose single item flips the shared textSize field and reapplies it to the TextView.
 */
package com.torrerix.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import base.library.baseioc.iocutil.BaseUtil;
import base.view.dialog.BaseDialogClickListener;
import base.view.dialog.BasePopupWindowUserConfig;
import base.view.menutopview.MenuTopListener;

import com.torrerix.common.bundle.TextViewInfo;
import com.torrerix.library.R;

import config.ui.BaseAppActivity;

/**
 * 描述:通用纯文本显示
 */
public class Common_TextViewActivity extends BaseAppActivity
        implements MenuTopListener {
    private TextView common_text;
    /**
     * The two sizes are passed to TextView.setTextSize(float), which reads them as sp units, so 14
     * and 18 scale with the system font setting.
     */
    private static int TEXTSIZE_NORMAL = 14;
    private static int TEXTSIZE_BIG = 18;
    /**
     * Holds the current size and is read both when the popup label is chosen and when the menu
     * item toggles it, so the two always agree.
     */
    private int textSize = TEXTSIZE_NORMAL;
    private TextViewInfo textInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInitContentView(R.layout.common_textview_lay);
        mymenutop.setRightImage(R.drawable.operatemenu_list_normal);
        common_text = (TextView) findViewById(R.id.common_text);
        // Reads the serialized page data from the launch bundle; if it is absent, initView leaves
        // the title and text untouched.
        textInfo = BaseUtil.serializableGet(mBundle, TextViewInfo.class);
        initView();
    }


    /**
     * Sets the title, content and current size together, and only when textInfo exists, so a
     * missing bundle gives an empty page rather than a crash here.
     */
    protected void initView() {
        if (textInfo != null) {
            mymenutop.setCenterText(textInfo.getTitle());
            common_text.setText(textInfo.getContent());
            common_text.setTextSize(textSize);
        }
    }

    /**
     * Exposes the TextView and the page data to subclasses that want to restyle or reuse them
     * after onCreate.
     */
    protected TextView getTextView() {
        return common_text;
    }

    protected TextViewInfo getTextInfo() {
        return textInfo;
    }


    @Override
    public void onMenuTopClick(View v, int vID) {
        if (vID == R.id.menutop_left) {
            finish();
        } else if (vID == R.id.menutop_right) {
            // A new popup is built on each click, and its item label is set below to name the size
            // the item will switch to next.
            MenuOperatePopupWindows popupWindows = new MenuOperatePopupWindows(mContext, menuBaseDialogClickListener);
            // At 14 the label offers enlarging, and at 18 it offers returning to normal, matching
            // what the click listener will do.
            if (textSize == TEXTSIZE_NORMAL) {
                popupWindows.setText(R.id.common_textmenudes_01, "字体(放大)");
            } else {
                popupWindows.setText(R.id.common_textmenudes_01, "字体(正常)");
            }
            // 显示在点击的按钮的下面
            popupWindows.showAsDropDown(mymenutop.getViewRight(), 0, 0);
        }
    }


    /**
     * 右上角 文字大小
     */
    class MenuOperatePopupWindows extends BasePopupWindowUserConfig {

        public MenuOperatePopupWindows(Context mContext, BaseDialogClickListener mListener) {
            super(mContext, R.layout.common_textview_operatemenu, mListener);
            popContext = mContext;
            // Registers the one menu item so that its clicks reach the listener passed to the
            // constructor.
            setListener(R.id.common_textmenu_01);//默认点击处理
        }

        private MenuOperatePopupWindows(Context mContext, int layoutResouce, BaseDialogClickListener mListener) {
            super(mContext, layoutResouce, mListener);
        }

        /**
         * Wrap-content width and height size the popup to its layout instead of the screen.
         */
        @Override
        public int getLayoutParam_Width() {
            return WindowManager.LayoutParams.WRAP_CONTENT;
        }

        @Override
        public int getLayoutParam_Height() {
            return WindowManager.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * 点击事件监听
     */
    private final BaseDialogClickListener menuBaseDialogClickListener = new BaseDialogClickListener() {
        @Override
        public void onDialogItemClick(View v, Object tag) {
            final int vID = v.getId();
            if (vID == R.id.common_textmenu_01) {
                // Toggles between the two sizes, for example 14 becomes 18 and 18 becomes 14, then
                // applies the new value at once.
                if (textSize == TEXTSIZE_NORMAL) {
                    textSize = TEXTSIZE_BIG;
                } else {
                    textSize = TEXTSIZE_NORMAL;
                }
                common_text.setTextSize(textSize);
            }
        }
    };
}
