/*
 * Builds a paged emoji picker. Each group in EmojiUtil's emojiLists becomes a seven-column
 * GridView page inside a ViewPager, and a DotTabStripView marks the current page. The constructor
 * inflates the layout, builds the pages, and then attaches the adapter and page listener; this
 * order matters because the adapter and the dot count read pageViews. Grid taps resolve to an
 * EmojiBean and go to the listener set by setUserListener, with the delete entry sent as null.
 */
package xmpp.emoji.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import base.library.baseioc.adapter.PagerAdapter_View;
import base.view.dottabstripview.DotTabStripView;

import com.torrerix.library.R;

import java.util.ArrayList;

import xmpp.emoji.adapter.EmojiAdapter;
import xmpp.emoji.tool.EmojiBean;
import xmpp.emoji.tool.EmojiUtil;

@SuppressLint("NewApi")
public class EmojiView extends LinearLayout {
	private final View mView;
	private final Context context;
	/**
	 * Optional; taps are dropped while it is null.
	 */
	private EmojiViewListener listener;

	private final ViewPager emoji_viewpager;
	private final DotTabStripView emoji_dotview;

	public void setUserListener(EmojiViewListener listener) {
		this.listener = listener;
	}

	public EmojiView(Context context) {
		this(context, null);
	}

	public EmojiView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * All constructors end here. Field initializers, including myOnItemClickListener, have already
	 * run after super(), so the listener is non-null when the grid pages are built.
	 */
	public EmojiView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		mView = inflate(context, R.layout.xmppinout_emoji_layout, null);
		addView(mView);

		emoji_viewpager = (ViewPager) mView.findViewById(R.id.emoji_viewpager);
		emoji_dotview = (DotTabStripView) mView
				.findViewById(R.id.emoji_dotview);
		Init_viewPager();
		Init_Data();
	}

	/**
	 * Wires the built pages into the pager. The dot count equals the number of groups, so three
	 * groups give three pages and three dots.
	 */
	private void Init_Data() {
		currentPage = 0;
		emoji_viewpager.setAdapter(new PagerAdapter_View(pageViews));
		emoji_dotview.setDotCount(pageViews.size());
		emoji_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				// Keeps the dot indicator in step with swipes, and also records the index in
				// currentPage.
				currentPage = arg0;
				emoji_dotview.setCurrentItem(currentPage);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	private int currentPage;
	private ArrayList<View> pageViews;
	private ArrayList<EmojiAdapter> faceAdapters;

	private void Init_viewPager() {
		// Shared group list from the EmojiUtil instance. An empty list gives a pager with no pages
		// and zero dots.
		ArrayList<ArrayList<EmojiBean>> listemoji = EmojiUtil
				.getInstace(this.getContext()).emojiLists;
		pageViews = new ArrayList<View>();
		faceAdapters = new ArrayList<EmojiAdapter>();
		// one grid page per emoji group
		for (int i = 0; i < listemoji.size(); i++) {
			GridView view = new GridView(context);
			EmojiAdapter adapter = new EmojiAdapter(context, listemoji.get(i));
			view.setAdapter(adapter);
			// Every page shares one click listener, which finds the right group through
			// parent.getAdapter().
			view.setOnItemClickListener(myOnItemClickListener);

			faceAdapters.add(adapter);
			view.setNumColumns(7);
			view.setBackgroundColor(0);
			view.setHorizontalSpacing(1);
			view.setVerticalSpacing(1);
			view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
			view.setCacheColorHint(0);
			view.setPadding(5, 0, 5, 0);
			// The zero colours make the background, cache hint and selector transparent.
			view.setSelector(new ColorDrawable(0));
			view.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			view.setGravity(Gravity.CENTER);

			pageViews.add(view);
		}
	}

	private final AdapterView.OnItemClickListener myOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			EmojiAdapter tempAdapter = (EmojiAdapter) parent.getAdapter();
			EmojiBean emoji = (EmojiBean) tempAdapter.getItem(position);
			// Entries with an empty faceName are ignored.
			if (!TextUtils.isEmpty(emoji.faceName)) {
				// the delete key is reported as a null emoji
				if (emoji.faceName.equals("删除")) {
					if (listener != null) {
						listener.onEmojiSelect(null);
					}
				} else {
					if (listener != null) {
						listener.onEmojiSelect(emoji);
					}
				}
			}
		}
	};
}
