/*
 * Replaces the news detail screen's options menu with a drop-down popup that has three items:
 * collect, share and font. onDialogItemClick dispatches on the clicked view id. The popup's first
 * icon reflects whether mNewsInfoBean is collected. The inner popup class supplies the layout,
 * registers the three item ids and sizes itself to its content.
 */
package com.torrerix.resident.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import base.view.dialog.BaseDialogClickListener;
import base.view.dialog.BasePopupWindowUserConfig;

import com.torrerix.fragment.NewsContentFragment;
import com.torrerix.library.umeng.UmengShare;
import com.torrerix.resident.R;
import com.torrerix.ui.Common_NewsInfoActivity;

public class NewsInfoActivity extends Common_NewsInfoActivity {
	@Override
	public void showOptionMenu() {
		// The collect item calls doHttpSetCollects. The share item passes the bean's picture,
		// title and content. The font item casts the first entry of listFrg to
		// NewsContentFragment.
		MenuOperatePopupWindows popupWindows = new MenuOperatePopupWindows(mContext, new BaseDialogClickListener() {
			@Override
			public void onDialogItemClick(View v, Object tag) {
				int vID = v.getId();

				if (vID == R.id.MenuItem01) {
					doHttpSetCollects();
				} else if (vID == R.id.MenuItem02) {
					UmengShare.openShareAction(NewsInfoActivity.this, "健康资讯", mNewsInfoBean.picUrl, mNewsInfoBean.title,
							mNewsInfoBean.content);
				} else if (vID == R.id.MenuItem03) {
					((NewsContentFragment) listFrg.get(0)).setFontType();
				}
			}
		});
		// Only isCollect == 1 shows the collected icon; any other value shows the plain one.
		if (mNewsInfoBean.isCollect == 1) {
			popupWindows.setImageResource(R.id.MenuItem01_Image, R.drawable.news_collection_click);
		} else {
			popupWindows.setImageResource(R.id.MenuItem01_Image, R.drawable.news_collection);
		}
		// The popup is anchored below the right-hand view of mymenutop, with no offset.
		popupWindows.showAsDropDown(mymenutop.getViewRight(), 0, 0);
	}

	class MenuOperatePopupWindows extends BasePopupWindowUserConfig {
		public MenuOperatePopupWindows(Context mContext, BaseDialogClickListener listener) {
			super(mContext, R.layout.operate_menu_newsinfo_lay, listener);
			popContext = mContext;
			// Each of the three ids matched in onDialogItemClick is registered here, so clicks on
			// those items reach the listener.
			setListener(R.id.MenuItem01);
			setListener(R.id.MenuItem02);
			setListener(R.id.MenuItem03);
		}

		private MenuOperatePopupWindows(Context mContext, int layoutId, BaseDialogClickListener listener) {
			super(mContext, layoutId, listener);
		}

		/**
		 * Wrap-content in both dimensions lets the popup size itself to its inflated layout.
		 */
		@Override
		public int getLayoutParam_Width() {
			return ViewGroup.LayoutParams.WRAP_CONTENT;
		}

		@Override
		public int getLayoutParam_Height() {
			return ViewGroup.LayoutParams.WRAP_CONTENT;
		}
	}
}
