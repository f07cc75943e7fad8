package base.view.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Fades a tab's text colour from the unselected colour to the selected one as its page scrolls
 * in. The text is the tab view itself when it is a TextView, else the first TextView inside it.
 */
public class OnTransitionTextListener implements Indicator.OnTransitionListener {
	private int selectColor;
	private int unSelectColor;

	public OnTransitionTextListener setColorId(Context context, int selectColorId, int unSelectColorId) {
		selectColor = context.getResources().getColor(selectColorId);
		unSelectColor = context.getResources().getColor(unSelectColorId);
		return this;
	}

	@Override
	public void onTransition(View view, int position, float selectPercent) {
		TextView textView = getTextView(view);
		if (textView != null) {
			textView.setTextColor(blend(unSelectColor, selectColor, selectPercent));
		}
	}

	private TextView getTextView(View view) {
		if (view instanceof TextView) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView textView = getTextView(group.getChildAt(i));
				if (textView != null) {
					return textView;
				}
			}
		}
		return null;
	}

	private static int blend(int from, int to, float percent) {
		int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * percent);
		int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * percent);
		int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * percent);
		int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * percent);
		return Color.argb(a, r, g, b);
	}
}
