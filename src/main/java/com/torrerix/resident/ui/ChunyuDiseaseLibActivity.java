/*
 * Hosts the disease library as two fragment tabs under a sliding indicator, with a search shortcut
 * in the top bar. onCreate styles the tab text colours and slider, then links the indicator and
 * pager through IndicatorViewPager and MyAdapter. Each page is a ChunyuDiseaseLibFragment told
 * which tab it serves through the DISEASE_LIB_TAB_TYPE argument. The right top-bar button opens
 * the search screen.
 */
package com.torrerix.resident.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.library.baseioc.annotation.InjectLayer;
import base.library.baseioc.annotation.view.InjectAll;
import base.library.baseioc.annotation.view.InjectView;
import base.view.menutopview.MenuTopListener;
import base.view.viewpager.FixedIndicatorView;
import base.view.viewpager.IndicatorViewPager;
import base.view.viewpager.LayoutBar;
import base.view.viewpager.OnTransitionTextListener;
import base.view.viewpager.ScrollBar;

import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.fragment.ChunyuDiseaseLibFragment;

import config.ui.BaseAppActivity;

@InjectLayer(R.layout.chunyu_disease_lib_activity_lay)
public class ChunyuDiseaseLibActivity extends BaseAppActivity implements MenuTopListener {

    class Views {
        @InjectView(id = R.id.tab_indicator)
        FixedIndicatorView tab_indicator;
        @InjectView(id = R.id.tab_viewPager)
        ViewPager tab_viewPager;
    }

    @InjectAll
    Views view;
    private IndicatorViewPager indicatorViewPager;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mymenutop.setCenterText("疾病库");
        mymenutop.setRightImage(R.drawable.seach);

        // Tab text shifts between the focus colour and black as the selection moves.
        view.tab_indicator.setOnTransitionListener(new OnTransitionTextListener().setColorId(this,
                R.color.text_focus, R.color.color_black));
        // The slider under the tabs is inflated from its own layout, floats at the bottom and gets
        // 8 as horizontal padding.
        view.tab_indicator.setScrollBar(new LayoutBar(this, R.layout.disease_lib_tab_slider, ScrollBar.Gravity.BOTTOM_FLOAT).setPaddingHorizontal(8));

        // With a limit of 2 and only two pages, neither fragment is destroyed when the user
        // switches tabs.
        view.tab_viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(view.tab_indicator, view.tab_viewPager);
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
    }

    /**
     * Argument key read by ChunyuDiseaseLibFragment. 0 is the first tab, and 1 is the second.
     */
    public static final String DISEASE_LIB_TAB_TYPE = "DISEASE_LIB_TAB_TYPE";

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * The tab count and labels both come from this array, so adding a title adds a tab.
         */
        String[] title = new String[]{"典型人群", "科室分类",};

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.disease_lib_tab_top, container, false);
            }
            // The tab layout's root view is cast directly, so disease_lib_tab_top must have a
            // TextView as its root.
            TextView textView = (TextView) convertView;
            textView.setText(title[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            ChunyuDiseaseLibFragment diseaseFragment = new ChunyuDiseaseLibFragment();
            Bundle bd = new Bundle();
            if (position == 0) {
                bd.putInt(DISEASE_LIB_TAB_TYPE, 0);
            } else {
                bd.putInt(DISEASE_LIB_TAB_TYPE, 1);
            }
            diseaseFragment.setArguments(bd);
            return diseaseFragment;
        }
    }

    @Override
    public void onMenuTopClick(View v, int vID) {
        if (vID == R.id.menutop_left) {
            finish();
        } else if (vID == R.id.menutop_right) {
            startActivity(IntentFactory.getChunyuSearchActivity());
        }
    }

}
