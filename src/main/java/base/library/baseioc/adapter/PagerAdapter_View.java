/*
 * ViewPager adapter over a fixed list of views. Each page is the list view at that position; it is
 * added to the pager when instantiated and removed when destroyed.
 */
package base.library.baseioc.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 固定View列表的ViewPager适配器: 每页就是列表中的一个View
 */
public class PagerAdapter_View extends PagerAdapter {
	private final ArrayList<View> listViews;

	public PagerAdapter_View(ArrayList<View> listViews) {
		this.listViews = listViews;
	}

	@Override
	public int getCount() {
		return listViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so an identity comparison
		// matches a page to its view.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = listViews.get(position);
		// A view can have only one parent, so each listed view must not already sit in another
		// container when its page is created.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
