/*
 * Same paging and title rules as the non-state fragment pager, but FragmentStatePagerAdapter
 * removes fragments that leave the kept range and saves their state, so getItem hands back these
 * list entries when a page is recreated.
 */
package base.library.baseioc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * 创建重用,可以查阅页面保存
 */
public class PagerAdapter_Fragment_Static extends FragmentStatePagerAdapter {
	ArrayList<Fragment> listfrg;
	ArrayList<String> listtitle;

	/**
	 * 使用默认pagetitle
	 */
	public PagerAdapter_Fragment_Static(FragmentManager fm,
			ArrayList<Fragment> listfrg) {
		super(fm);
		this.listfrg = listfrg;
		listtitle = null;
	}

	/**
	 * 自定义pagetitle
	 */
	public PagerAdapter_Fragment_Static(FragmentManager fm,
			ArrayList<Fragment> listfrg, ArrayList<String> listtitle) {
		super(fm);
		// 修改列表为等长的list
		if (listtitle != null && listfrg != null) {
			// Appends generated titles to the caller's list until it matches the fragment count;
			// titles beyond the fragment count are kept but never shown, since getCount follows
			// the fragments.
			for (int temp = listtitle.size(); temp < listfrg.size(); temp++) {
				listtitle.add("页卡"
						+ String.format("%02d", Integer.valueOf(temp)));
			}
		}
		this.listfrg = listfrg;
		this.listtitle = listtitle;
	}

	@Override
	public Fragment getItem(int position) {
		return listfrg.get(position);
	}

	@Override
	public int getCount() {
		return listfrg == null ? 0 : listfrg.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return listtitle == null ? "页卡"
				+ String.format("%02d", Integer.valueOf(position)) : listtitle
				.get(position);
	}
}
