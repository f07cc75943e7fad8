/*
 * Inflates a panel holding a ViewPager and a dot indicator, then fills the pager with one page: a
 * four-column GridView showing two drawables through XmppChatMoreAdapter. The dot indicator
 * follows the selected page. A tap on an item image reads the item's Integer tag and forwards it
 * to the listener set by setUserListener, always with a null key. The constructor must call
 * Init_viewPager before Init_Data, because Init_Data reads pageViews.
 */
package xmpp.chatmoreview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import base.library.baseioc.adapter.PagerAdapter_View;
import base.view.dottabstripview.DotTabStripView;

import com.torrerix.library.R;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class XmppChatMoreView extends LinearLayout {
	private final Context mContext;
	private final View mView;
	private XmppChatMoreListener chatMoreListener;
	/**
	 * The listener may stay unset; taps are then ignored.
	 */
	public void setUserListener(XmppChatMoreListener chatMoreListener) {
		this.chatMoreListener = chatMoreListener;
	}

	// 顶层管理（图片和图标）
	private final ViewPager chatmore_viewpager;
	private final DotTabStripView chatmore_dotview;
	private ArrayList<View> pageViews;
	public XmppChatMoreView(Context context) {
		this(context, null);
	}
	
	public XmppChatMoreView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public XmppChatMoreView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mView = inflate(context, R.layout.xmppinput_more_layout, this);
		chatmore_viewpager = (ViewPager) mView
				.findViewById(R.id.xmppinput_chatmore_viewpager);
		chatmore_dotview = (DotTabStripView) mView
				.findViewById(R.id.xmppinput_chatmore_dotview);
		// Swapping these two calls would make Init_Data dereference a null pageViews and throw
		// NullPointerException.
		Init_viewPager();
		Init_Data();
	}

	private void Init_Data() {
		// Replaces the adapter installed in Init_viewPager with a new one over the same
		// single-page list, so the dot count stays at 1.
		chatmore_viewpager.setAdapter(new PagerAdapter_View(pageViews));
		chatmore_dotview.setDotCount(pageViews.size());
		chatmore_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Keeps the highlighted dot in step with the visible page.
				chatmore_dotview.setCurrentItem(arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

	}

	private void Init_viewPager() {
		pageViews = new ArrayList<View>();

		GridView view = new GridView(mContext);
		// myItemOnClickListener is set by a field initializer, which runs before the constructor
		// body, so it is already non-null here.
		XmppChatMoreAdapter adapter = new XmppChatMoreAdapter(mContext, new int[]{
				R.drawable.chatinput_more_01,R.drawable.chatinput_more_02},
					myItemOnClickListener);
		view.setAdapter(adapter);
		// Four columns with only two items leaves the second half of the single row empty.
		view.setNumColumns(4);
		view.setBackgroundColor(Color.TRANSPARENT);
		view.setHorizontalSpacing(1);
		view.setVerticalSpacing(1);
		view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		view.setCacheColorHint(0);
		view.setPadding(5, 0, 5, 0);
		// A transparent selector and a zero cache color hint stop the grid from drawing press or
		// scroll backgrounds.
		view.setSelector(new ColorDrawable(Color.TRANSPARENT));
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
		view.setGravity(Gravity.CENTER);
		pageViews.add(view);
		
		chatmore_viewpager.setAdapter(new PagerAdapter_View(pageViews));
		chatmore_dotview.setDotCount(pageViews.size());
	}

	// 获得点击
	private final OnClickListener myItemOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int vID = v.getId();
			// Only clicks on views with the item image id are forwarded. Unboxing the tag throws
			// if it is null, and the cast throws if it is not an Integer.
			if (vID == R.id.xmppinput_moreitem_image) {
                // 各种功能点的点击
				int index  = (Integer) v.getTag();
				if (chatMoreListener != null) {
					chatMoreListener.onXmppChatMoreItem(index, null);
				}
			}
		}
	};

}
