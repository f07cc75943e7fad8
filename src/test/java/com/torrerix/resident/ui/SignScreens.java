package com.torrerix.resident.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;


import com.torrerix.TestSupport;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the family-doctor and doctor-push tests share: API calls, screens started, rows shown. */
final class SignScreens {

	private SignScreens() {
	}


	/** The activity the given one started, built as Android would from its intent. */
	static Activity next(Activity from) throws Exception {
		TestSupport.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), new Intent(intent)).setup().get();
	}

	/** The text of the view with that id in each row that has one (not headers), once the list shows rows. */
	static List<String> rows(AbsListView list, int id) throws Exception {
		TestSupport.idleUntil(() -> list.getAdapter().getCount() > 0 && row(list, 0, id) != null);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View view = list.getChildAt(i).findViewById(id);
			if (view != null) {
				texts.add(((TextView) view).getText().toString());
			}
		}
		return texts;
	}

	/** The child view of the index-th row that has a view with that id, or null. */
	static View row(AbsListView list, int index, int id) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (list.getChildAt(i).findViewById(id) != null && index-- == 0) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	/** The list under root whose adapter (unwrapped) is of that class. */
	static AbsListView listOf(View root, Class<?> adapter) {
		if (root instanceof AbsListView) {
			Adapter shown = ((AbsListView) root).getAdapter();
			if (shown instanceof HeaderViewListAdapter) {
				shown = ((HeaderViewListAdapter) shown).getWrappedAdapter();
			}
			if (adapter.isInstance(shown)) {
				return (AbsListView) root;
			}
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			AbsListView found = listOf(((ViewGroup) root).getChildAt(i), adapter);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static List<String> list(String... items) {
		return Arrays.asList(items);
	}

	/** Hands the result a screen finished with back to the screen that started it. */
	static void back(Activity from, Activity child) {
		shadowOf(from).receiveResult(new Intent(child.getIntent()).setComponent(null), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}
}
