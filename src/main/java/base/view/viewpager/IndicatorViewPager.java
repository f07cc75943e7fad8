/*
 * Couples a tab strip with a ViewPager through one IndicatorPagerAdapter. A tab click moves the
 * pager without animation. The pager's onPageSelected then marks the tab and reports the previous
 * and new item to the optional OnIndicatorPageChangeListener. Scroll offsets and scroll states are
 * passed unchanged to the indicator so it can move its slider. notifyDataSetChanged does nothing
 * until setAdapter has stored an adapter. The two nested adapters differ in how pages are built:
 * reused page views, or fragments attached, detached and removed through the FragmentManager.
 */
package base.view.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Binds an Indicator to a ViewPager: one adapter gives both the tab views and the pages, a click
 * on a tab shows its page, and a page shown (by swipe or by code) selects its tab.
 */
public class IndicatorViewPager {
	protected Indicator indicatorView;
	protected ViewPager viewPager;
	protected IndicatorPagerAdapter indicatorPagerAdapter;
	protected OnIndicatorPageChangeListener onIndicatorPageChangeListener;

	public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
		this.indicatorView = indicator;
		this.viewPager = viewPager;
		indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
			@Override
			public void onItemSelected(View selectItemView, int select, int preSelect) {
				// Jumps without animation; the pager then calls onPageSelected below, which is
				// what moves the indicator's selection and fires the page-change listener.
				IndicatorViewPager.this.viewPager.setCurrentItem(select, false);
			}
		});
		// ViewPager keeps a single listener through setOnPageChangeListener, so any listener set
		// on this pager before is replaced here.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Read before setCurrentItem, so the listener receives the item that was selected
				// before this page change.
				int preItem = indicatorView.getCurrentItem();
				indicatorView.setCurrentItem(position, true);
				if (onIndicatorPageChangeListener != null) {
					onIndicatorPageChangeListener.onIndicatorPageChange(preItem, position);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				indicatorView.onPageScrollStateChanged(state);
			}
		});
	}

	public void setAdapter(IndicatorPagerAdapter adapter) {
		indicatorPagerAdapter = adapter;
		indicatorView.setAdapter(adapter.getIndicatorAdapter());
		viewPager.setAdapter(adapter.getPagerAdapter());
		// Brings the tabs into line with the page the pager already shows, for example item 0 for
		// a pager that has just been given its adapter.
		indicatorView.setCurrentItem(viewPager.getCurrentItem(), false);
	}

	public IndicatorPagerAdapter getAdapter() {
		return indicatorPagerAdapter;
	}

	public void setCurrentItem(int item, boolean anim) {
		// The pager fires onPageSelected as well when the item actually changes, so the tab may be
		// set twice to the same item, which is harmless.
		viewPager.setCurrentItem(item, anim);
		indicatorView.setCurrentItem(item, anim);
	}

	public int getCurrentItem() {
		// The pager, not the indicator, is the source of truth for the current item.
		return viewPager.getCurrentItem();
	}

	public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener onIndicatorPageChangeListener) {
		this.onIndicatorPageChangeListener = onIndicatorPageChangeListener;
	}

	public void notifyDataSetChanged() {
		// Does nothing before setAdapter has stored an adapter.
		if (indicatorPagerAdapter != null) {
			indicatorPagerAdapter.notifyDataSetChanged();
		}
	}

	public interface OnIndicatorPageChangeListener {
		void onIndicatorPageChange(int preItem, int currentItem);
	}

	/** Adapter giving both the Indicator's tabs and the ViewPager's pages. */
	public interface IndicatorPagerAdapter {
		PagerAdapter getPagerAdapter();

		Indicator.IndicatorAdapter getIndicatorAdapter();

		/** Refreshes the pages first, then the tabs. */
		void notifyDataSetChanged();
	}

	/** Pages are views; page views taken down by the pager are handed back as convertViews. */
	public static abstract class IndicatorViewPagerAdapter implements IndicatorPagerAdapter {
		/**
		 * false by default: getItemPosition then reports POSITION_UNCHANGED, so on
		 * notifyDataSetChanged the pager keeps the page views it has and only builds views for
		 * positions it has none for.
		 */
		private boolean isRefreshOnChange = false;

		public abstract int getCount();

		public abstract View getViewForTab(int position, View convertView, ViewGroup container);

		public abstract View getViewForPage(int position, View convertView, ViewGroup container);

		/** true: notifyDataSetChanged rebuilds every page, not only added ones. */
		public void setRefreshOnChange(boolean isRefreshOnChange) {
			this.isRefreshOnChange = isRefreshOnChange;
		}

		private final Indicator.IndicatorAdapter indicatorAdapter = new Indicator.IndicatorAdapter() {
			@Override
			public int getCount() {
				return IndicatorViewPagerAdapter.this.getCount();
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return getViewForTab(position, convertView, parent);
			}
		};

		private final PagerAdapter pagerAdapter = new PagerAdapter() {
			// Views the pager has taken down, reused last in, first out; they are not tied to a
			// position, so getViewForPage must fill a convertView for whatever position it is
			// given.
			private final ArrayList<View> recycledViews = new ArrayList<View>();

			@Override
			public int getCount() {
				return IndicatorViewPagerAdapter.this.getCount();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// With three recycled views, the last one added is handed back and the list drops
				// to two; with none, getViewForPage gets null and must inflate.
				View convertView = recycledViews.isEmpty() ? null : recycledViews.remove(recycledViews.size() - 1);
				View view = getViewForPage(position, convertView, container);
				// An adapter may give no view for a page (null).
				if (view != null) {
					container.addView(view);
				}
				// The view itself is the pager's key for the page; isViewFromObject compares by
				// identity.
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				View view = (View) object;
				container.removeView(view);
				if (view != null) {
					// Kept for the next instantiateItem instead of being dropped.
					recycledViews.add(view);
				}
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public int getItemPosition(Object object) {
				// POSITION_NONE makes the pager destroy and rebuild each page on
				// notifyDataSetChanged, which sends the old views to recycledViews where the
				// rebuilt pages pick them up again.
				return isRefreshOnChange ? POSITION_NONE : POSITION_UNCHANGED;
			}
		};

		@Override
		public PagerAdapter getPagerAdapter() {
			return pagerAdapter;
		}

		@Override
		public Indicator.IndicatorAdapter getIndicatorAdapter() {
			return indicatorAdapter;
		}

		@Override
		public void notifyDataSetChanged() {
			pagerAdapter.notifyDataSetChanged();
			indicatorAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Pages are fragments, detached when the pager takes them down and attached again when it
	 * shows them. notifyDataSetChanged removes every page made so far, so the pager makes new
	 * fragments from the new data.
	 */
	public static abstract class IndicatorFragmentPagerAdapter implements IndicatorPagerAdapter {
		private final FragmentManager fragmentManager;
		/** The pages made (or found by their tag) and not removed yet, by position. */
		private final SparseArray<Fragment> pages = new SparseArray<Fragment>();
		/**
		 * One transaction gathers every attach, add and detach of a pager update; it is created
		 * lazily by instantiateItem or destroyItem, and finishUpdate commits and clears it.
		 */
		private FragmentTransaction curTransaction;
		/**
		 * The fragment the pager shows now; it is the one page whose menu visibility and
		 * user-visible hint setPrimaryItem turns on.
		 */
		private Fragment primaryItem;

		public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
			this.fragmentManager = fragmentManager;
		}

		private final PagerAdapter pagerAdapter = new PagerAdapter() {
			@Override
			public int getCount() {
				return IndicatorFragmentPagerAdapter.this.getCount();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				if (curTransaction == null) {
					curTransaction = fragmentManager.beginTransaction();
				}
				// Tag built from the container id and position, so a fragment added under this tag
				// earlier and still held by the FragmentManager can be found again.
				String name = "android:switcher:" + container.getId() + ":" + position;
				// The entry in pages wins, and the tag lookup is only the default. After
				// notifyDataSetChanged both are empty for the position, because the removals were
				// executed at once, so a new fragment comes from getFragmentForPage.
				Fragment fragment = pages.get(position, fragmentManager.findFragmentByTag(name));
				if (fragment != null) {
					// A detached fragment is attached again, keeping its state instead of a new
					// one being built.
					curTransaction.attach(fragment);
				} else {
					fragment = getFragmentForPage(position);
					curTransaction.add(container.getId(), fragment, name);
				}
				// Recorded so destroyItem and getItemPosition treat it as a live page.
				pages.put(position, fragment);
				// Pages start hidden from the menu and the user; setPrimaryItem turns both on for
				// the page that becomes current.
				if (fragment != primaryItem) {
					fragment.setMenuVisibility(false);
					fragment.setUserVisibleHint(false);
				}
				return fragment;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// A page removed by notifyDataSetChanged is gone already.
				if (pages.indexOfValue((Fragment) object) >= 0) {
					if (curTransaction == null) {
						curTransaction = fragmentManager.beginTransaction();
					}
					// Detached, not removed: the fragment stays in the FragmentManager under its
					// tag and in pages, so instantiateItem can attach it again for the same
					// position.
					curTransaction.detach((Fragment) object);
				}
			}

			@Override
			public void setPrimaryItem(ViewGroup container, int position, Object object) {
				Fragment fragment = (Fragment) object;
				// Only a change of page flips the flags, so repeated calls for the same page do
				// nothing.
				if (fragment != primaryItem) {
					if (primaryItem != null) {
						primaryItem.setMenuVisibility(false);
						primaryItem.setUserVisibleHint(false);
					}
					if (fragment != null) {
						fragment.setMenuVisibility(true);
						fragment.setUserVisibleHint(true);
					}
					primaryItem = fragment;
				}
			}

			@Override
			public void finishUpdate(ViewGroup container) {
				if (curTransaction != null) {
					// commitAllowingStateLoss lets the update go through even after the activity's
					// state has been saved.
					curTransaction.commitAllowingStateLoss();
					curTransaction = null;
					// Runs the commit now, so the fragments have their views when the pager
					// matches them with isViewFromObject.
					fragmentManager.executePendingTransactions();
				}
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// A fragment whose view is not created yet matches no view.
				return ((Fragment) object).getView() == view;
			}

			@Override
			public int getItemPosition(Object object) {
				// Live pages keep their place; fragments dropped from pages by
				// notifyDataSetChanged report POSITION_NONE, so the pager destroys them and
				// instantiates fresh ones.
				return pages.indexOfValue((Fragment) object) >= 0 ? POSITION_UNCHANGED : POSITION_NONE;
			}
		};

		public abstract int getCount();

		public abstract View getViewForTab(int position, View convertView, ViewGroup container);

		public abstract Fragment getFragmentForPage(int position);

		private final Indicator.IndicatorAdapter indicatorAdapter = new Indicator.IndicatorAdapter() {
			@Override
			public int getCount() {
				return IndicatorFragmentPagerAdapter.this.getCount();
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return getViewForTab(position, convertView, parent);
			}
		};

		@Override
		public PagerAdapter getPagerAdapter() {
			return pagerAdapter;
		}

		@Override
		public Indicator.IndicatorAdapter getIndicatorAdapter() {
			return indicatorAdapter;
		}

		@Override
		public void notifyDataSetChanged() {
			// Skipped when no page has been made yet, for example before the pager's first layout.
			if (pages.size() > 0) {
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				for (int i = 0; i < pages.size(); i++) {
					// remove, unlike detach, takes each fragment and its tag out of the
					// FragmentManager, so instantiateItem's tag lookup cannot bring back old
					// pages.
					transaction.remove(pages.valueAt(i));
				}
				pages.clear();
				transaction.commitAllowingStateLoss();
				// Executed before the pager is told, so the removals are done by the time it asks
				// for new items.
				fragmentManager.executePendingTransactions();
			}
			pagerAdapter.notifyDataSetChanged();
			indicatorAdapter.notifyDataSetChanged();
		}
	}
}
