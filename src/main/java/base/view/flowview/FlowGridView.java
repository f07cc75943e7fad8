/*
 * Lays out adapter views in shortest-column-first order, without scrolling or view recycling.
 * fillViews rebuilds every child from the adapter whenever the adapter is set or its data changes.
 * onMeasure assigns each child to a column and stores its left and top in itemLeft and itemTop,
 * and onLayout places the children at those stored positions. The measured height is that of the
 * tallest column.
 */
package base.view.flowview;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.cylaza.R;

/**
 * Non-scrolling grid of flow_column_count columns (default 2): each item, as high as its adapter
 * says, goes into the column that is shortest so far; rows are flow_dividerHeight apart.
 * Taps on items without their own click listener reach the OnItemClickListener.
 */
public class FlowGridView extends AdapterView<FlowAdapter<?>> {
	private FlowAdapter<?> adapter;
	private final int columnCount;
	private final int dividerHeight;
	/**
	 * Filled by onMeasure and read by onLayout, one entry per child.
	 */
	private int[] itemLeft = new int[0];
	private int[] itemTop = new int[0];

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillViews();
		}

		@Override
		public void onInvalidated() {
			fillViews();
		}
	};

	public FlowGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowGridView);
		// At least one column, which keeps the column-width division in onMeasure from dividing by
		// zero.
		columnCount = Math.max(1, a.getInt(R.styleable.FlowGridView_flow_column_count, 2));
		dividerHeight = a.getDimensionPixelSize(R.styleable.FlowGridView_flow_dividerHeight, 0);
		a.recycle();
	}

	@Override
	public FlowAdapter<?> getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(FlowAdapter<?> adapter) {
		if (this.adapter != null) {
			// Stops the old adapter from rebuilding this view.
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		fillViews();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	private void fillViews() {
		removeAllViewsInLayout();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			// No convertView is passed, so every item view is created anew on each rebuild.
			final View child = adapter.getView(i, null, this);
			final int position = i;
			// A child's own click listener wins; otherwise the tap is routed to the
			// OnItemClickListener with the captured position.
			if (!child.hasOnClickListeners()) {
				child.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						performItemClick(v, position, adapter.getItemId(position));
					}
				});
			}
			LayoutParams params = child.getLayoutParams();
			// addViewInLayout avoids a layout pass per child, and the single requestLayout below
			// covers them all.
			addViewInLayout(child, -1, params == null ? generateDefaultLayoutParams() : params, true);
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Integer division: width 1000 with 10 px of padding on each side and 3 columns gives 326
		// px columns, with 2 px left over.
		int columnWidth = (width - getPaddingLeft() - getPaddingRight()) / columnCount;
		int[] columnHeight = new int[columnCount];
		int count = getChildCount();
		itemLeft = new int[count];
		itemTop = new int[count];
		for (int i = 0; i < count; i++) {
			// Picks the shortest column, the leftmost one on ties. Example with 2 columns, divider
			// 10 and heights 100, 50, 30: item 0 goes to column 0 at top 0 (column 0 is now 110),
			// item 1 to column 1 at top 0 (60), and item 2 to column 1 at top 60 (100).
			int column = 0;
			for (int c = 1; c < columnCount; c++) {
				if (columnHeight[c] < columnHeight[column]) {
					column = c;
				}
			}
			int height = adapter.getViewHeight(i);
			// Width and height are both exact, so the adapter's height wins over the child's own
			// layout params.
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			itemLeft[i] = getPaddingLeft() + column * columnWidth;
			itemTop[i] = getPaddingTop() + columnHeight[column];
			columnHeight[column] += height + dividerHeight;
		}
		int contentHeight = 0;
		for (int h : columnHeight) {
			contentHeight = Math.max(contentHeight, h);
		}
		if (count > 0) {
			// Each item added a divider below it, and the last one is not needed; in the example
			// above, 110 - 10 gives 100.
			contentHeight -= dividerHeight;
		}
		setMeasuredDimension(width, resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// If there are more children than stored positions, the extra children are not placed.
		for (int i = 0; i < getChildCount() && i < itemLeft.length; i++) {
			View child = getChildAt(i);
			child.layout(itemLeft[i], itemTop[i], itemLeft[i] + child.getMeasuredWidth(), itemTop[i] + child.getMeasuredHeight());
		}
	}
}
