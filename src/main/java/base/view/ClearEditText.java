/*
 * EditText with a clear icon in its right compound-drawable slot. A text watcher shows the icon
 * only while there is text, and onTouchEvent clears the text when a touch is released over that
 * icon.
 */
package base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.cylaza.R;

/**
 * 带清除按钮的输入框: 有内容时右侧显示 clearedittext_close (或布局里给的右侧图), 点击它清空内容.
 */
public class ClearEditText extends EditText {

	private final Drawable mClearDrawable;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Index 2 is the right drawable, so an icon set there in the layout is used as the clear
		// icon.
		Drawable drawable = getCompoundDrawables()[2];
		if (drawable == null) {
			drawable = getResources().getDrawable(R.drawable.clearedittext_close);
			// setCompoundDrawables draws nothing without bounds, so the default icon gets its
			// intrinsic size.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		}
		mClearDrawable = drawable;
		// Text from the layout is already set at this point, so the icon starts in the right
		// state.
		setClearIconVisible(length() > 0);
		addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				setClearIconVisible(s.length() > 0);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 抬起点落在右侧图标的范围内即清空
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			final float x = event.getX();
			// The span from the total right padding to the plain right padding is the icon plus
			// its drawable padding; for example, width 500, total padding 60 and padding 10 accept
			// x from 440 to 490.
			if (x > getWidth() - getTotalPaddingRight() && x < getWidth() - getPaddingRight()) {
				setText("");
			}
		}
		// Always passed on so that focus and cursor handling still work.
		return super.onTouchEvent(event);
	}

	private void setClearIconVisible(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
	}
}
