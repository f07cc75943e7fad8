package base.view.circleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cylaza.R;

/**
 * Round ImageView: the image, cropped to fill, is clipped to the largest circle in the content
 * area, on a civ_fill_color disc, with a civ_border_width ring of civ_border_color. The ring is
 * outside the image unless civ_border_overlay draws it over the image's edge.
 */
public class CircleImageView extends ImageView {
	private final int borderWidth;
	private final boolean borderOverlay;
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path clipPath = new Path();

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
		borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
		borderOverlay = a.getBoolean(R.styleable.CircleImageView_civ_border_overlay, false);
		borderPaint.setColor(a.getColor(R.styleable.CircleImageView_civ_border_color, Color.BLACK));
		fillPaint.setColor(a.getColor(R.styleable.CircleImageView_civ_fill_color, Color.TRANSPARENT));
		a.recycle();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
		// An avatar fills its circle.
		setScaleType(ScaleType.CENTER_CROP);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		float cx = getPaddingLeft() + contentWidth / 2f;
		float cy = getPaddingTop() + contentHeight / 2f;
		float radius = Math.min(contentWidth, contentHeight) / 2f;
		float imageRadius = borderOverlay ? radius : radius - borderWidth;

		if (fillPaint.getColor() != Color.TRANSPARENT) {
			canvas.drawCircle(cx, cy, imageRadius, fillPaint);
		}
		clipPath.reset();
		clipPath.addCircle(cx, cy, imageRadius, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
		if (borderWidth > 0) {
			canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
		}
	}
}
