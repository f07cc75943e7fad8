package base.view.dottabstripview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cylaza.R;

/**
 * Row of page dots: one dotImage per page (dotImageSize square, dotImageMargin on each side), the
 * current page's dot selected, so a selector drawable shows it.
 */
public class DotTabStripView extends LinearLayout {
	private final int dotImage;
	private final int dotImageSize;
	private final int dotImageMargin;

	public DotTabStripView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DotTabStripView);
		dotImage = a.getResourceId(R.styleable.DotTabStripView_dotImage, 0);
		dotImageSize = a.getDimensionPixelSize(R.styleable.DotTabStripView_dotImageSize, LayoutParams.WRAP_CONTENT);
		dotImageMargin = a.getDimensionPixelSize(R.styleable.DotTabStripView_dotImageMargin, 0);
		a.recycle();
	}

	/** Shows count dots, the first one selected. */
	public void setDotCount(int count) {
		removeAllViews();
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(getContext());
			dot.setImageResource(dotImage);
			LayoutParams lp = new LayoutParams(dotImageSize, dotImageSize);
			lp.leftMargin = dotImageMargin;
			lp.rightMargin = dotImageMargin;
			addView(dot, lp);
		}
		setCurrentItem(0);
	}

	public void setCurrentItem(int item) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == item);
		}
	}
}
