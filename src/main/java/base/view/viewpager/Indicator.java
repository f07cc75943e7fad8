package base.view.viewpager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * A strip of tab views, one per page, kept in step with a ViewPager by IndicatorViewPager.
 */
public interface Indicator {

	/** Builds one tab per adapter item, and rebuilds them when the adapter changes. */
	void setAdapter(IndicatorAdapter adapter);

	/** Called when a tab is clicked. */
	void setOnItemSelectListener(OnItemSelectedListener listener);

	/** Marks the tab of this item selected. */
	void setCurrentItem(int item, boolean anim);

	int getCurrentItem();

	/** Forwarded from ViewPager.OnPageChangeListener. */
	void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

	/** Forwarded from ViewPager.OnPageChangeListener. */
	void onPageScrollStateChanged(int state);

	interface OnItemSelectedListener {
		void onItemSelected(View selectItemView, int select, int preSelect);
	}

	/** selectPercent goes from 0 (not selected) to 1 (selected) while the pages scroll. */
	interface OnTransitionListener {
		void onTransition(View view, int position, float selectPercent);
	}

	abstract class IndicatorAdapter {
		private final DataSetObservable dataSetObservable = new DataSetObservable();

		public abstract int getCount();

		public abstract View getView(int position, View convertView, ViewGroup parent);

		public void notifyDataSetChanged() {
			dataSetObservable.notifyChanged();
		}

		public void registerDataSetObserver(DataSetObserver observer) {
			dataSetObservable.registerObserver(observer);
		}

		public void unregisterDataSetObserver(DataSetObserver observer) {
			dataSetObservable.unregisterObserver(observer);
		}
	}
}
