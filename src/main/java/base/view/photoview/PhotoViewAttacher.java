/*
 * Installs itself as the ImageView's touch listener and feeds every event to a GestureDetector. A
 * single tap-up is checked against the rectangle the drawable currently fills on screen. Only taps
 * inside that rectangle call OnPhotoTapListener, with coordinates taken relative to the rectangle.
 */
package base.view.photoview;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 挂在 ImageView 上的手势处理: 单击落在图片上时回调 OnPhotoTapListener
 */
public class PhotoViewAttacher implements View.OnTouchListener {

	/**
	 * 单击图片的回调; x, y 为点击位置在图片显示区域中的比例 (0 到 1)
	 */
	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	private final ImageView mImageView;
	private final GestureDetector mGestureDetector;
	private OnPhotoTapListener mPhotoTapListener;

	public PhotoViewAttacher(ImageView imageView) {
		mImageView = imageView;
		mImageView.setOnTouchListener(this);
		mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return onTap(e.getX(), e.getY());
			}
		});
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		mPhotoTapListener = listener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		mGestureDetector.onTouchEvent(event);
		// Returning true consumes every event here, so the ImageView's own onTouchEvent and click
		// listeners never see them.
		return true;
	}

	private boolean onTap(float x, float y) {
		RectF displayRect = getDisplayRect();
		if (mPhotoTapListener == null || displayRect == null || !displayRect.contains(x, y)) {
			return false;
		}
		// Example: a display rectangle with left 100 and width 400, tapped at x 300, gives (300 −
		// 100) / 400 = 0.5.
		mPhotoTapListener.onPhotoTap(mImageView, (x - displayRect.left) / displayRect.width(),
				(y - displayRect.top) / displayRect.height());
		return true;
	}

	/**
	 * 图片在 ImageView 中的显示区域, 无图片时为 null
	 */
	private RectF getDisplayRect() {
		Drawable drawable = mImageView.getDrawable();
		if (drawable == null) {
			return null;
		}
		RectF rect;
		if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			// 无固有尺寸的图 (如纯色占位图) 铺满整个内容区
			rect = new RectF(0, 0, mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight(),
					mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom());
		} else {
			rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			// The image matrix maps the drawable's intrinsic bounds to where it is scaled and
			// placed inside the content box. Those bounds are relative to the padding edge, which
			// is why the offset below adds the padding.
			mImageView.getImageMatrix().mapRect(rect);
		}
		rect.offset(mImageView.getPaddingLeft(), mImageView.getPaddingTop());
		return rect;
	}
}
