/*
 * Supplies a ListView built from the same XML attributes, and edge checks based on the list's
 * first and last visible children. It also adds a "no more" row whose visibility follows the mode
 * and setShowComplete. The constructor adds that row as a non-selectable list header after the
 * base class has created the list.
 */
package base.view.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cylaza.R;

/**
 * 包裹 ListView 的下拉/上拉刷新. Mode 不含 PULL_FROM_START (上面已没有更多) 时, 列表顶部显示
 * "没有更多数据" (pull_to_refresh_tag), 可用 setShowComplete(false) 关掉.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	private final View		mCompleteView;
	private boolean			mShowComplete	= true;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ListView listView = getRefreshableView();
		View tag = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_tag, listView, false);
		mCompleteView = tag.findViewById(R.id.completeTV);
		listView.addHeaderView(tag, null, false);
		// Called here because the base constructor reads ptrMode directly and never calls setMode.
		updateCompleteView();
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context, attrs);
		// 布局属性 (分隔线、背景等) 给列表, id 不与外层重复
		listView.setId(android.R.id.list);
		return listView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView listView = getRefreshableView();
		if (listView.getChildCount() == 0) {
			return true;
		}
		// Ready only when the first row is showing and not scrolled above the top padding; an
		// empty list counts as ready in both directions.
		return listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView listView = getRefreshableView();
		final int childCount = listView.getChildCount();
		if (childCount == 0) {
			return true;
		}
		// getCount includes the "no more" header row, so the last position is getCount() − 1.
		return listView.getLastVisiblePosition() == listView.getCount() - 1
				&& listView.getChildAt(childCount - 1).getBottom() <= listView.getHeight() - listView.getPaddingBottom();
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	@Override
	public void setMode(Mode mode) {
		super.setMode(mode);
		updateCompleteView();
	}

	public void setShowComplete(boolean showComplete) {
		mShowComplete = showComplete;
		updateCompleteView();
	}

	private void updateCompleteView() {
		final boolean noMore = !getMode().canPullFromStart();
		mCompleteView.setVisibility(mShowComplete && noMore ? View.VISIBLE : View.GONE);
	}
}
