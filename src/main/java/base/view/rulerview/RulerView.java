/*
 * The position is an integer tick index plus a pixel offset within the current tick. Drags and
 * fling steps feed pixel deltas into scrollByPixels, which moves whole tick widths into
 * currentIndex through moveTo and keeps the remainder in dragOffset. moveTo clamps to the range,
 * calls the listener only when the index changes, and redraws. A fling runs a Scroller that
 * computeScroll reads each frame; when the fling ends, or on a slow release, settle snaps to the
 * nearest tick. onDraw places the ticks around the centre from the index and offset.
 */
package base.view.rulerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import base.view.rulerview.tools.RulerChangerListener;

import com.cylaza.R;

/**
 * 横向滑动的刻度尺: 左右拖动或甩动选值, 松手后停在最近的刻度上. 数值范围 ruler_valueStart ~
 * ruler_valueEnd, 每个小刻度 ruler_valueUnit, 每 ruler_valueUnitMarkNums 个小刻度一个带数字的大刻度;
 * 当前值在中间的指示线上. 值变化时回调 RulerChangerListener.
 */
public class RulerView extends View {

	private float valueStart;
	private float valueEnd;
	private float valueUnit;
	private int valueUnitMarkNums;
	private float flingSpeed;
	private float unitWidth;
	private float currentMarkHeight;
	private float currentMarkWidth;
	private int currentMarkColor;
	private float markHeight;
	private float markWidth;
	private float smallMarkHeight;
	private float smallMarkWidth;
	private int shaderColorDark;
	private int shaderColorLittle;

	/** 当前值相对 valueStart 的刻度数 */
	private int currentIndex;
	/** 拖动中偏离 currentIndex 的像素, 向左拖为正 */
	private float dragOffset;
	private float lastX;
	private int lastFlingX;

	private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint shaderPaint = new Paint();
	private final Scroller scroller;
	private VelocityTracker velocityTracker;
	private final int minFlingVelocity;
	private RulerChangerListener rulerChangerListener;

	public RulerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
		valueStart = a.getFloat(R.styleable.RulerView_ruler_valueStart, 0);
		valueEnd = a.getFloat(R.styleable.RulerView_ruler_valueEnd, 100);
		valueUnit = a.getFloat(R.styleable.RulerView_ruler_valueUnit, 1);
		// At least 1, so the i % valueUnitMarkNums in onDraw never divides by zero.
		valueUnitMarkNums = Math.max(1, a.getInt(R.styleable.RulerView_ruler_valueUnitMarkNums, 10));
		flingSpeed = a.getFloat(R.styleable.RulerView_ruler_flingSpeed, 1);
		unitWidth = a.getDimension(R.styleable.RulerView_ruler_unitWidth, 10 * density);
		currentMarkHeight = a.getDimension(R.styleable.RulerView_ruler_currentMarkHeight, 40 * density);
		currentMarkWidth = a.getDimension(R.styleable.RulerView_ruler_currentMarkWidth, 3 * density);
		currentMarkColor = a.getColor(R.styleable.RulerView_ruler_currentMarkColor, 0xff2fb3a0);
		textPaint.setTextSize(a.getDimension(R.styleable.RulerView_ruler_markTextSize, 14 * density));
		shaderColorDark = a.getColor(R.styleable.RulerView_ruler_shaderColor_drak, 0xffffffff);
		shaderColorLittle = a.getColor(R.styleable.RulerView_ruler_shaderColor_little, 0x00ffffff);
		markHeight = a.getDimension(R.styleable.RulerView_ruler_markHeight, 24 * density);
		markWidth = a.getDimension(R.styleable.RulerView_ruler_markWidth, 2 * density);
		smallMarkHeight = a.getDimension(R.styleable.RulerView_ruler_smallMarkHeight, 14 * density);
		smallMarkWidth = a.getDimension(R.styleable.RulerView_ruler_smallMarkWidth, 1 * density);
		float valueCurrent = a.getFloat(R.styleable.RulerView_ruler_valueCurrent, valueStart);
		a.recycle();
		markPaint.setColor(0xff999999);
		textPaint.setColor(0xff666666);
		textPaint.setTextAlign(Paint.Align.CENTER);
		scroller = new Scroller(context);
		minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
		currentIndex = indexOf(valueCurrent);
	}

	public void setRulerChangerListener(RulerChangerListener rulerChangerListener) {
		this.rulerChangerListener = rulerChangerListener;
	}

	/** 当前值 (落在刻度上) */
	public float getCurrentValue() {
		return valueOf(currentIndex);
	}

	/** 移到最接近 value 的刻度, 超出范围时取端点 */
	public void setCurrentValue(float value) {
		scroller.forceFinished(true);
		dragOffset = 0;
		moveTo(indexOf(value));
	}

	private int maxIndex() {
		// Example: 0 to 100 in steps of 1 gives 100, so there are 101 ticks, with indexes 0
		// through 100.
		return Math.round((valueEnd - valueStart) / valueUnit);
	}

	private int indexOf(float value) {
		return Math.max(0, Math.min(maxIndex(), Math.round((value - valueStart) / valueUnit)));
	}

	private float valueOf(int index) {
		// 按刻度数计算再取整到刻度精度, 避免 0.1 之类的累积误差
		return Math.round((valueStart + index * valueUnit) * 1000f) / 1000f;
	}

	private void moveTo(int index) {
		index = Math.max(0, Math.min(maxIndex(), index));
		// The listener gets (new, old) and is called only when the index changes; invalidate runs
		// every time so that offset-only moves redraw too.
		if (index != currentIndex) {
			float oldValue = getCurrentValue();
			currentIndex = index;
			if (rulerChangerListener != null) {
				rulerChangerListener.onRulerValueChanger(this, getCurrentValue(), oldValue);
			}
		}
		invalidate();
	}

	/** 按像素移动 (向左为正), 满一个刻度宽度就换刻度 */
	private void scrollByPixels(float dx) {
		float offset = dragOffset + dx;
		// The cast truncates toward zero. Example with unitWidth 10: an offset of 23 gives 2 ticks
		// with 3 px kept, and −23 gives −2 with −3 kept.
		int steps = (int) (offset / unitWidth);
		int target = Math.max(0, Math.min(maxIndex(), currentIndex + steps));
		offset -= (target - currentIndex) * unitWidth;
		// At either end, any leftover push past the range is dropped, so the ruler can't drift
		// beyond its first or last tick.
		if (target == 0 && offset < 0 || target == maxIndex() && offset > 0) {
			offset = 0;
		}
		dragOffset = offset;
		moveTo(target);
	}

	/** 停到最近的刻度 */
	private void settle() {
		// Example with unitWidth 10: an offset of 6 moves one more tick, while 4 stays on the
		// current one.
		int steps = Math.round(dragOffset / unitWidth);
		dragOffset = 0;
		moveTo(currentIndex + steps);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			lastX = event.getX();
			// Stops a parent scroll container from taking over horizontal drags.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving left gives a positive dx, which moves to higher values.
			scrollByPixels(lastX - event.getX());
			lastX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			// flingSpeed scales the release velocity, so it also decides whether the fling
			// threshold is reached.
			int velocity = (int) (velocityTracker.getXVelocity() * flingSpeed);
			velocityTracker.recycle();
			velocityTracker = null;
			if (Math.abs(velocity) > minFlingVelocity) {
				lastFlingX = 0;
				// Fling x starts at 0 with no bounds, and computeScroll feeds the frame-to-frame
				// change into scrollByPixels, whose clamp stops the ruler at its ends. The
				// velocity is negated so a leftward fling increases x, matching the sign of a
				// leftward drag.
				scroller.fling(0, 0, -velocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
				invalidate();
			} else {
				settle();
			}
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		// computeScroll runs during drawing, and each invalidate here schedules the next fling
		// frame.
		if (scroller.computeScrollOffset()) {
			int x = scroller.getCurrX();
			scrollByPixels(x - lastFlingX);
			lastFlingX = x;
			if (scroller.isFinished()) {
				settle();
			} else {
				invalidate();
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		float centerX = width / 2f;
		// Two extra ticks on each side cover the partial offset at the edges. Example: width 400
		// and unitWidth 10 draw indexes currentIndex − 22 through + 22, skipping any outside the
		// range.
		int visible = (int) (centerX / unitWidth) + 2;
		for (int i = currentIndex - visible; i <= currentIndex + visible; i++) {
			if (i < 0 || i > maxIndex()) {
				continue;
			}
			float x = centerX + (i - currentIndex) * unitWidth - dragOffset;
			// Long, labelled marks fall on index multiples of valueUnitMarkNums, counted from
			// valueStart rather than from value 0.
			if (i % valueUnitMarkNums == 0) {
				markPaint.setStrokeWidth(markWidth);
				canvas.drawLine(x, 0, x, markHeight, markPaint);
				canvas.drawText(label(valueOf(i)), x, markHeight + textPaint.getTextSize() * 1.2f, textPaint);
			} else {
				markPaint.setStrokeWidth(smallMarkWidth);
				canvas.drawLine(x, 0, x, smallMarkHeight, markPaint);
			}
		}
		// 两边渐隐
		float shaderWidth = width / 4f;
		// The gradients are rebuilt on every draw because they depend on the current width.
		shaderPaint.setShader(new LinearGradient(0, 0, shaderWidth, 0, shaderColorDark, shaderColorLittle, Shader.TileMode.CLAMP));
		canvas.drawRect(0, 0, shaderWidth, height, shaderPaint);
		shaderPaint.setShader(new LinearGradient(width - shaderWidth, 0, width, 0, shaderColorLittle, shaderColorDark, Shader.TileMode.CLAMP));
		canvas.drawRect(width - shaderWidth, 0, width, height, shaderPaint);
		// 中间的当前值指示线
		markPaint.setColor(currentMarkColor);
		markPaint.setStrokeWidth(currentMarkWidth);
		canvas.drawLine(centerX, 0, centerX, currentMarkHeight, markPaint);
		// Restores the tick colour, since markPaint is shared with the tick loop on the next draw.
		markPaint.setColor(0xff999999);
	}

	private static String label(float value) {
		// Whole values print without a decimal part, for example 20 rather than 20.0.
		return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
	}
}
