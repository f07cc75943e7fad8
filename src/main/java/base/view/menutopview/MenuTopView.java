/*
 * Builds a title bar as a RelativeLayout: a centred single-line title, a left and a right
 * FrameLayout area, and a divider line along the bottom. The constructor reads styled attributes,
 * falling back to resources, creates the children, and then fills each side with an image or text,
 * the image winning when both are given. Clicks on either side area, on a custom right view, or on
 * the title when it is enabled all go through one shared listener. That listener passes the
 * clicked view and its id to the MenuTopListener set later. A side with no child is hidden, so it
 * takes no room and gets no clicks.
 */
package base.view.menutopview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylaza.R;

/**
 * 标题栏: 左(返回)、中(标题)、右(菜单) 三个区域和底部分隔线; 点击回调 MenuTopListener.onMenuTopClick(v, 区域id)
 */
public class MenuTopView extends RelativeLayout {

	private final FrameLayout menutop_left;
	private final FrameLayout menutop_right;
	private final TextView menutop_center;
	private final View bottomLine;

	/**
	 * Side text size and colour are kept as fields because setRightText builds a new TextView on
	 * every call and must reuse the styled values; the left pair is only used by the constructor.
	 */
	private final float textLeft_Size;
	private final int textLeft_Color;
	private final float textRight_Size;
	private final int textRight_Color;

	/**
	 * Stays null until setMenuClickListener is called; mClickListener drops clicks that come
	 * before that.
	 */
	private MenuTopListener mListener;

	public MenuTopView(Context context) {
		this(context, null);
	}

	public MenuTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources res = getResources();
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MenuTopView);
		float sideSize = res.getDimension(R.dimen.menutop_textsize_small);
		int sideColor = res.getColor(R.color.menutop_textsider_color);
		textLeft_Size = a.getDimension(R.styleable.MenuTopView_textLeft_Size, sideSize);
		textLeft_Color = a.getColor(R.styleable.MenuTopView_textLeft_Color, sideColor);
		textRight_Size = a.getDimension(R.styleable.MenuTopView_textRight_Size, sideSize);
		textRight_Color = a.getColor(R.styleable.MenuTopView_textRight_Color, sideColor);
		int padding = a.getDimensionPixelSize(R.styleable.MenuTopView_menuPaddinghorizontal,
				res.getDimensionPixelSize(R.dimen.menutop_padding));

		// A background set in XML is kept; only a missing one is replaced by the default colour.
		if (getBackground() == null) {
			setBackgroundColor(res.getColor(R.color.menutop_background_color));
		}

		// 标题: 居中
		menutop_center = new TextView(context);
		menutop_center.setId(R.id.menutop_center);
		menutop_center.setSingleLine(true);
		menutop_center.setEllipsize(TextUtils.TruncateAt.END);
		menutop_center.setGravity(Gravity.CENTER);
		menutop_center.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				a.getDimension(R.styleable.MenuTopView_menuTextSize, res.getDimension(R.dimen.menutop_textsize)));
		menutop_center.setTextColor(a.getColor(R.styleable.MenuTopView_menuTextColor,
				res.getColor(R.color.menutop_textcenter_color)));
		if (a.getBoolean(R.styleable.MenuTopView_menuText_isBlod, false)) {
			menutop_center.setTypeface(Typeface.DEFAULT_BOLD);
		}
		menutop_center.setText(a.getString(R.styleable.MenuTopView_textCenter));
		// mClickListener is an instance field initialiser, which runs before this constructor
		// body, so it is already non-null here.
		if (a.getBoolean(R.styleable.MenuTopView_centerView_Clickable, false)) {
			menutop_center.setOnClickListener(mClickListener);
		}
		LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		centerParams.addRule(CENTER_IN_PARENT);
		addView(menutop_center, centerParams);

		// 左右区域: 整个区域可点击
		menutop_left = newSide(R.id.menutop_left, ALIGN_PARENT_LEFT, padding);
		menutop_right = newSide(R.id.menutop_right, ALIGN_PARENT_RIGHT, padding);

		// 底部分隔线
		bottomLine = new View(context);
		bottomLine.setBackgroundColor(a.getColor(R.styleable.MenuTopView_menuButtomLineColor,
				res.getColor(R.color.menutop_bottomline_color)));
		LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				a.getDimensionPixelSize(R.styleable.MenuTopView_menuButtomLineSize,
						res.getDimensionPixelSize(R.dimen.menutop_bottomline_size)));
		lineParams.addRule(ALIGN_PARENT_BOTTOM);
		addView(bottomLine, lineParams);

		// 图片优先于文字
		int imageLeft = a.getResourceId(R.styleable.MenuTopView_imageLeft, 0);
		if (imageLeft != 0) {
			setLeftImage(imageLeft);
		} else {
			setSideText(menutop_left, a.getString(R.styleable.MenuTopView_textLeft), textLeft_Size, textLeft_Color);
		}
		int imageRight = a.getResourceId(R.styleable.MenuTopView_imageRight, 0);
		if (imageRight != 0) {
			setRightImage(imageRight);
		} else {
			setRightText(a.getString(R.styleable.MenuTopView_textRight));
		}
		// All attribute reads, including the ones in the branches above, must come before recycle.
		a.recycle();
	}

	/**
	 * Creates one clickable side area with horizontal padding only, the full height of the bar and
	 * alignment to the given parent edge. The caller fills it right away, and updateSide then sets
	 * its visibility.
	 */
	private FrameLayout newSide(int id, int alignRule, int padding) {
		FrameLayout side = new FrameLayout(getContext());
		side.setId(id);
		side.setPadding(padding, 0, padding, 0);
		side.setOnClickListener(mClickListener);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.addRule(alignRule);
		params.addRule(CENTER_VERTICAL);
		addView(side, params);
		return side;
	}

	/**
	 * Shared by the title, both side areas and setRightView's forwarder. vID is the clicked view's
	 * id, so menutop_left, menutop_center or menutop_right.
	 */
	private final OnClickListener mClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mListener != null) {
				mListener.onMenuTopClick(v, v.getId());
			}
		}
	};

	public void setMenuClickListener(MenuTopListener listener) {
		mListener = listener;
	}

	public void setCenterText(String text) {
		menutop_center.setText(text);
	}

	public void setCenterTextColor(int color) {
		menutop_center.setTextColor(color);
	}

	/**
	 * resID 为 0 时去掉左侧图片
	 */
	public void setLeftImage(int resID) {
		setSideImage(menutop_left, resID);
	}

	public void setRightImage(int resID) {
		setSideImage(menutop_right, resID);
	}

	public void setRightText(String text) {
		setSideText(menutop_right, text, textRight_Size, textRight_Color);
	}

	/**
	 * 右侧换成布局 layoutResID; 点击它仍回调 menutop_right, 它被禁用时不回调
	 */
	public void setRightView(int layoutResID) {
		// A side holds one child at a time, so any earlier image, text or custom view is dropped
		// first.
		menutop_right.removeAllViews();
		// Inflating with the side as root but not attached gives the view FrameLayout params built
		// from the layout's own attributes; addSideView then reuses them.
		View view = LayoutInflater.from(getContext()).inflate(layoutResID, menutop_right, false);
		// The inflated view takes its own clicks, so they are forwarded as a click on
		// menutop_right and the callback id stays menutop_right, not the inflated view's id.
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mClickListener.onClick(menutop_right);
			}
		});
		addSideView(menutop_right, view);
	}

	/**
	 * 右侧区域, 用作弹出菜单的锚点
	 */
	public View getViewRight() {
		return menutop_right;
	}

	public void setBottomLineShowEnable(boolean isShow) {
		bottomLine.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * With resID 0 no ImageView is added, and updateSide then hides the side.
	 */
	private void setSideImage(FrameLayout side, int resID) {
		side.removeAllViews();
		if (resID != 0) {
			ImageView image = new ImageView(getContext());
			image.setImageResource(resID);
			addSideView(side, image);
		}
		updateSide(side);
	}

	/**
	 * Only null leaves the side empty; an empty string still creates a TextView and keeps the side
	 * visible.
	 */
	private void setSideText(FrameLayout side, String text, float size, int color) {
		side.removeAllViews();
		if (text != null) {
			TextView textView = new TextView(getContext());
			textView.setSingleLine(true);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
			textView.setTextColor(color);
			textView.setText(text);
			addSideView(side, textView);
		}
		updateSide(side);
	}

	private void addSideView(FrameLayout side, View view) {
		// Params from inflation (setRightView) are reused so that size and margins from that
		// layout survive; any params present must be FrameLayout params for this cast. New views
		// have none and get wrap_content.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
		if (params == null) {
			params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
		}
		// Gravity is overwritten in both cases, so the child is centred vertically within the
		// full-height side.
		params.gravity = Gravity.CENTER_VERTICAL;
		side.addView(view, params);
		updateSide(side);
	}

	// 空的区域不占位也不响应点击
	private void updateSide(FrameLayout side) {
		side.setVisibility(side.getChildCount() > 0 ? View.VISIBLE : View.GONE);
	}
}
