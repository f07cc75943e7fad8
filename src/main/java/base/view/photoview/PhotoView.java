/*
 * An ImageView that attaches a PhotoViewAttacher to itself when it is built; that attacher takes
 * over its touch listener, and setOnPhotoTapListener simply passes the caller's listener on to it.
 */
package base.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 查看大图用的 ImageView: 点击图片由 PhotoViewAttacher 回调
 */
public class PhotoView extends ImageView {

	private final PhotoViewAttacher mAttacher;

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mAttacher = new PhotoViewAttacher(this);
	}

	public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
		mAttacher.setOnPhotoTapListener(listener);
	}
}
