package com.torrerix.ui.forum;

import static com.torrerix.TestSupport.call;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;


import com.torrerix.TestSupport;
import com.torrerix.YktHttp;
import com.torrerix.common.CommonResult;


import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** Finding what the forum screens show: a list laid out tall has a view for every row. */
public final class Screens {
	private Screens() {
	}

	/** Measures and lays out the view 720 x 8000 px (and returns it). */
	public static <T extends View> T layout(T view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 720, 8000);
		return view;
	}

	/** The activity's view with that id, laid out. */
	public static View layout(Activity activity, int id) {
		return layout(activity.findViewById(id));
	}

	/** The shown TextView whose text is exactly text, or null. */
	public static TextView text(View root, String text) {
		if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		for (int i = 0; root.isShown() && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			TextView found = text(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The view with that id in the innermost ancestor of the text's view that has one, or null. */
	public static View near(View root, String text, int id) {
		View found = null;
		for (View v = text(root, text); v != null && found == null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			found = v.findViewById(id);
		}
		return found;
	}

	/** The text of the last toast (plain, or the text beside the icon). */
	public static String lastToast() {
		String text = ShadowToast.getTextOfLatestToast();
		Toast toast = ShadowToast.getLatestToast();
		return text != null || toast == null ? text : ((TextView) ((ViewGroup) toast.getView()).getChildAt(1)).getText().toString();
	}


	/** The user posts in the circle through the app's release call; true when the server took it. */
	public static boolean release(String userId, String subjectId, String title) throws Exception {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("subjectId", subjectId);
		map.put("userId", userId);
		map.put("userType", "0");
		map.put("title", title);
		map.put("words", title + "的内容");
		CommonResult result = call(YktHttp.forumReleasePost(map), CommonResult.class);
		return result != null && result.ret == 1;
	}
}
