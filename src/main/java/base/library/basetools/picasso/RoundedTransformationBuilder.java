/*
 * Collects a corner radius, a border width and colour, and an oval flag. build() copies them into
 * a Picasso transformation, so later builder calls do not change a transformation already built.
 * The transformation paints the source through a bitmap shader into a same-size ARGB_8888 bitmap,
 * which keeps only the shape, then strokes the border over that shape.
 */
package base.library.basetools.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Builds a Picasso transformation that draws the picture with rounded corners or as an oval,
 * optionally with a border. Sizes are in px.
 */
public class RoundedTransformationBuilder {

	private float cornerRadius = 0;
	private float borderWidth = 0;
	private int borderColor = Color.BLACK;
	private boolean oval = false;

	public RoundedTransformationBuilder cornerRadius(float radius) {
		cornerRadius = radius;
		return this;
	}

	public RoundedTransformationBuilder borderWidth(float width) {
		borderWidth = width;
		return this;
	}

	public RoundedTransformationBuilder borderColor(int color) {
		borderColor = color;
		return this;
	}

	/** Oval (a circle for a square picture) instead of rounded corners. */
	public RoundedTransformationBuilder oval(boolean oval) {
		this.oval = oval;
		return this;
	}

	public Transformation build() {
		final float radius = cornerRadius;
		final float border = borderWidth;
		final int color = borderColor;
		final boolean isOval = oval;
		return new Transformation() {

			@Override
			public Bitmap transform(Bitmap source) {
				int width = source.getWidth();
				int height = source.getHeight();
				Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(output);

				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
				RectF rect = new RectF(0, 0, width, height);
				drawShape(canvas, rect, paint);

				// The stroke is centred on its path, so insetting by half the width keeps the
				// whole border inside the bitmap; for width 4 on 100x100 the path runs from 2 to
				// 98.
				if (border > 0) {
					Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
					borderPaint.setStyle(Paint.Style.STROKE);
					borderPaint.setStrokeWidth(border);
					borderPaint.setColor(color);
					float inset = border / 2;
					drawShape(canvas, new RectF(inset, inset, width - inset, height - inset), borderPaint);
				}
				// A new output bitmap always replaces the source, so the source is recycled here.
				source.recycle();
				return output;
			}

			private void drawShape(Canvas canvas, RectF rect, Paint paint) {
				if (isOval) {
					canvas.drawOval(rect, paint);
				} else {
					canvas.drawRoundRect(rect, radius, radius, paint);
				}
			}

			@Override
			public String key() {
				// The key holds every setting, so Picasso caches differently configured results
				// apart.
				return "RoundedTransformation(r=" + radius + ",b=" + border + ",c=" + color + ",oval=" + isOval + ")";
			}
		};
	}
}
