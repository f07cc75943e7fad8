/*
 * Draws up to five rows of adapter text, centred horizontally and one row height apart around the
 * vertical centre, with the current item in the middle. Vertical drags add up in dragged and move
 * the current item one index per full row height, clamped to the adapter's range, redrawing on
 * each change.
 */
package base.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import base.view.wheel.adaper.WheelAdapter;

/**
 * Picker wheel: the current item in the middle, two items above and below it in a lighter
 * colour; dragging up or down by a row's height moves the current item by one.
 */
public class WheelView extends View {
	private static final int VISIBLE_ROWS = 5;
	private static final int COLOR_CURRENT = 0xFF333333;
	private static final int COLOR_OTHER = 0xFFAAAAAA;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int rowHeight;
	private WheelAdapter adapter;
	private int currentItem;
	private float lastY;
	private float dragged;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
		paint.setTextAlign(Paint.Align.CENTER);
		// Row height is twice the 18sp text size, so the five visible rows take ten text heights.
		rowHeight = (int) (paint.getTextSize() * 2);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		currentItem = 0;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Moves to the item at index, kept within the adapter's items. */
	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getCount();
		// With no adapter, count - 1 is -1 and the clamp gives 0.
		currentItem = Math.max(0, Math.min(index, count - 1));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		String widest = adapter == null ? "" : adapter.getCalWidhtString();
		// Widest text plus padding plus one row height of extra room; the widest text is taken
		// from the adapter instead of measuring every item.
		int width = (int) paint.measureText(widest == null ? "" : widest) + getPaddingLeft() + getPaddingRight() + rowHeight;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(rowHeight * VISIBLE_ROWS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null) {
			return;
		}
		float centerY = getHeight() / 2f;
		// Half of descent plus ascent is negative, so subtracting it moves the baseline down and
		// centres each text on its row line.
		float baseline = (paint.descent() + paint.ascent()) / 2;
		// offset runs from -2 to 2 for five rows; rows past either end of the adapter are left
		// blank.
		for (int offset = -VISIBLE_ROWS / 2; offset <= VISIBLE_ROWS / 2; offset++) {
			int index = currentItem + offset;
			if (index < 0 || index >= adapter.getCount()) {
				continue;
			}
			paint.setColor(offset == 0 ? COLOR_CURRENT : COLOR_OTHER);
			canvas.drawText(adapter.getItem(index), getWidth() / 2f, centerY + offset * rowHeight - baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			dragged = 0;
			// Keeps parents such as scroll views from taking over the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			// A finger moving up gives a positive amount, which moves to later items.
			dragged += lastY - event.getY();
			lastY = event.getY();
			// Truncates toward zero: with 72px rows, a 150px upward drag gives 2 rows and keeps
			// 6px for the next move; -80px gives -1 and keeps -8px.
			int rows = (int) (dragged / rowHeight);
			if (rows != 0) {
				dragged -= rows * rowHeight;
				setCurrentItem(currentItem + rows);
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
