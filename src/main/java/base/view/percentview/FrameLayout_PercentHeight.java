package base.view.percentview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cylaza.R;

/**
 * FrameLayout whose height is its width times a percent (attribute perventValue, or
 * setHeightPercent); with no percent (0) it measures as a plain FrameLayout.
 */
public class FrameLayout_PercentHeight extends FrameLayout {
	private float heightPercent;

	public FrameLayout_PercentHeight(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Percent_Value);
		heightPercent = a.getFloat(R.styleable.Percent_Value_perventValue, 0);
		a.recycle();
	}

	/** e.g. 0.5f makes the height half the width. */
	public void setHeightPercent(float heightPercent) {
		this.heightPercent = heightPercent;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (heightPercent > 0) {
			int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * heightPercent);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
