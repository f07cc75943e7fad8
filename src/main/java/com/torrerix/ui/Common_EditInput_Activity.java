/*
 * Lets the user type one text value on a screen whose title, starting text, allowed characters and
 * length cap come from an EditTextModel read from the launch bundle. When the right menu button is
 * pressed, the input is checked against the model's exact-length, minimum, maximum and regex rules
 * in that order. The first failing rule shows the model's error text and keeps the screen open.
 * Only when every rule passes is the EditText handed to the subclass through doEditInputDone. With
 * no model, no rules apply and saving passes the field straight through.
 */
package com.torrerix.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;

import base.library.baseioc.iocutil.BaseUtil;
import base.view.menutopview.MenuTopListener;

import baseconfig.tools.ToastUtil;

import com.torrerix.common.model.EditTextModel;
import com.torrerix.library.R;

import config.ui.BaseAppActivity;

/**
 * 文本输入
 * 
 */
public abstract class Common_EditInput_Activity extends BaseAppActivity implements MenuTopListener {

	/**
	 * The one input field; subclasses read the final text from it in doEditInputDone.
	 */
	protected EditText valueET;
	protected String currentText;
	protected EditTextModel mEdModel;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setInitContentView(R.layout.common_editinput_lay);
		mymenutop.setRightText("保存");
		valueET = (EditText) findViewById(R.id.valueET);

		// The bundle may carry no model, so mEdModel can be null; setInitView and doRegexValueET
		// both branch on that.
		mEdModel = BaseUtil.serializableGet(mBundle, EditTextModel.class);

		setInitView();
	}

	protected void setInitView() {
		if (mEdModel == null) {
			currentText = null;
			mymenutop.setCenterText("输入内容");
		} else {
			if (TextUtils.isEmpty(mEdModel.title)) {
				mymenutop.setCenterText("输入内容");
			} else {
				mymenutop.setCenterText(mEdModel.title);
			}
			currentText = mEdModel.defaultValue;
			valueET.requestFocus();

			// 默认值
			if (!TextUtils.isEmpty(mEdModel.defaultValue)) {
				valueET.setText(mEdModel.defaultValue);
				// Puts the cursor after the default text, so for "abc" the cursor sits at index 3.
				valueET.setSelection(mEdModel.defaultValue.length());
			}

			// 是否单行显示
			valueET.setSingleLine(mEdModel.isSigleLine);

			// 设置键盘格式
			if (!TextUtils.isEmpty(mEdModel.digits)) {
				// Only the characters in digits can be typed; for "0123456789" letters are
				// rejected by the keyboard listener.
				valueET.setKeyListener(DigitsKeyListener.getInstance(mEdModel.digits));
			}

			// 限制最多输入字数
			if (mEdModel.length > 0) {
				valueET.setFilters(new InputFilter[] { new InputFilter.LengthFilter(mEdModel.length) });
			} else if (mEdModel.maxLength > 0) {
				valueET.setFilters(new InputFilter[] { new InputFilter.LengthFilter(mEdModel.maxLength) });
			}
		}
	}

	@Override
	public void onMenuTopClick(View v, int vID) {
		if (vID == R.id.menutop_left) {
			finish();
		} else if (vID == R.id.menutop_right) {
			// 确定
			doRegexValueET();
		}
	}

	private void doRegexValueET() {
		if (mEdModel == null) {
			doEditInputDone(valueET);
		} else {
			String value = valueET.getText().toString();

			// 校验长度
			if (mEdModel.length > 0) {
				if (TextUtils.isEmpty(value)) {
					if (!mEdModel.isCanEmpty) {
						ToastUtil.makeFailToastThr(mContext, mEdModel.errorEmpty);
						return;
					}
				} else {
					if (value.length() != mEdModel.length) {
						ToastUtil.makeFailToastThr(mContext, mEdModel.errorInfo);
						return;
					}
				}
			}

			// 最少字数
			if (mEdModel.minLength > 0) {
				if (TextUtils.isEmpty(value)) {
					if (!mEdModel.isCanEmpty) {
						ToastUtil.makeFailToastThr(mContext, mEdModel.errorEmpty);
						return;
					}
				} else {
					if (value.length() < mEdModel.minLength) {
						ToastUtil.makeFailToastThr(mContext, mEdModel.errorInfo);
						return;
					}
				}
			}

			// 最多字数
			if (mEdModel.maxLength > 0) {
				if (!TextUtils.isEmpty(value) & value.length() > mEdModel.maxLength) {
					ToastUtil.makeFailToastThr(mContext, mEdModel.errorInfo);
					return;
				}
			}

			// 正则校验
			if (!TextUtils.isEmpty(mEdModel.regexString)) {
				if (TextUtils.isEmpty(value)) {
					if (!mEdModel.isCanEmpty) {
						ToastUtil.makeFailToastThr(mContext, mEdModel.errorEmpty);
						return;
					}
				} else {
					if (!value.matches(mEdModel.regexString)) {
						ToastUtil.makeFailToastThr(mContext, mEdModel.errorInfo);
						return;
					}
				}
			}

			// Reached only after every configured rule has passed.
			doEditInputDone(valueET);
		}

	}

	// 输入完成
	protected abstract void doEditInputDone(EditText editinput);

}
