package com.torrerix.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;


import com.torrerix.ui.forum.Screens;


import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Shared by the news tests: tapping list rows, following the screens they start, the app's own calls. */
public final class NewsScreens {
	private NewsScreens() {
	}

	/** Taps the list row showing that text, as a user would; returns the list. */
	public static ListView tapRow(View root, String text) {
		View row = Screens.text(Screens.layout(root), text);
		while (!(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		ListView list = (ListView) row.getParent();
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		return list;
	}

	/** The activity the last tap started (checked by its action), built and shown. */
	public static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getSimpleName(), intent.getAction().substring(intent.getAction().lastIndexOf('.') + 1));
		return Robolectric.buildActivity(type, intent).setup();
	}

}
