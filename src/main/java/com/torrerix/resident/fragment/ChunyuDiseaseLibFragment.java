/*
 * Shows a two-level disease library: categories filtered by tab type on the left, and the names in
 * the selected category on the right. A background thread loads the category icon list from a
 * plist asset and the disease data from a JSON asset. The UI thread then filters and refreshes
 * both lists. The lists are shared with the adapters and changed in place, so each change is
 * followed by notifyDataSetChanged. Tapping a name opens the search-result activity with that
 * name.
 */
package com.torrerix.resident.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import base.library.basetools.AssetsUtil;
import base.library.basetools.plistparse.PlistUtil;

import com.alibaba.fastjson.JSON;
import com.torrerix.common.chunyu.ChunyuPlistImg;
import com.torrerix.common.chunyu.SelfDiseaseListResult;
import com.torrerix.common.chunyu.SelfDiseaseSubBean;
import com.torrerix.config.IntentFactory;
import com.torrerix.resident.R;
import com.torrerix.resident.adapter.DiseaseLibLeftListAdapter;
import com.torrerix.resident.adapter.DiseaseLibRightListAdapter;

import config.ui.AppFragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ChunyuDiseaseLibFragment extends AppFragment {

    /**
     * Filled once from the plist by the loading thread, and read by the left adapter.
     */
    private final ArrayList<ChunyuPlistImg> listImg = new ArrayList<ChunyuPlistImg>();
    private final ArrayList<SelfDiseaseSubBean> leftListdata = new ArrayList<SelfDiseaseSubBean>(); //左侧的listview
    private final ArrayList<String> righttListdata = new ArrayList<String>(); //右侧的listview
    /**
     * Written on the loading thread and read on the UI thread. It stays null if the JSON asset
     * fails to read or parse.
     */
    private SelfDiseaseListResult diseaseList;
    private DiseaseLibLeftListAdapter mLeftAdapter;
    private DiseaseLibRightListAdapter mRightAdapter;

    private ListView firstList;
    private ListView secondList;

    /**
     * Only categories whose type equals this value are listed.
     */
    private int dataType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.chunyu_disease_lib_fragment_lay, null);
        firstList = (ListView) mView.findViewById(R.id.firstList);
        secondList = (ListView) mView.findViewById(R.id.secondList);

        // The host must supply this argument in the fragment's bundle.
        dataType = mBundle.getInt("DISEASE_LIB_TAB_TYPE");

        initView();
        loadData();
        return mView;
    }

    private void initView() {
        mLeftAdapter = new DiseaseLibLeftListAdapter(mContext, leftListdata, listImg);

        firstList.setAdapter(mLeftAdapter);
        firstList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Tapping the selected category again does nothing, so the right list is not
                // rebuilt.
                if (mLeftAdapter.getSelectPositon() == arg2) return;
                mLeftAdapter.setSelectPosition(arg2);
                mLeftAdapter.notifyDataSetChanged();
                righttListdata.clear();
                // The right list is refilled in place because the right adapter holds this same
                // list object.
                righttListdata.addAll(leftListdata.get(arg2).getName_list());
                mRightAdapter.notifyDataSetChanged();
            }
        });

        // Created after the left click listener is set. That listener runs only on a tap, after
        // this assignment.
        mRightAdapter = new DiseaseLibRightListAdapter(mContext, righttListdata);
        secondList.setAdapter(mRightAdapter);
        secondList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Intent intent = IntentFactory.getChunyuSearchResultActivity();

                intent.putExtra("SEARCH_VALUE", righttListdata.get(arg2));  //查询疾病
                intent.putExtra("SEARCH_TYPE", 3);

                startActivity(intent);
            }
        });

    }

    /**
     * Rebuilds the left list for dataType, keeps the selection inside range, and fills the right
     * list from the selected category. For example, with selection 5 and 3 matching categories the
     * selection becomes 2. With no matches it becomes -1 and the right list stays empty.
     */
    private void reflashListView() {
        leftListdata.clear();
        for (SelfDiseaseSubBean e : diseaseList.getCommondisease())
            if (e.getType() == dataType)
                leftListdata.add(e);

        // A negative selection is left alone here and handled by the next check.
        if (mLeftAdapter.getSelectPositon() >= leftListdata.size())
            mLeftAdapter.setSelectPosition(leftListdata.size() - 1);
        if (mLeftAdapter.getSelectPositon() < 0) {
            if (leftListdata.size() > 0) mLeftAdapter.setSelectPosition(0);
            else mLeftAdapter.setSelectPosition(-1);
        }

        righttListdata.clear();
        // There is no category to read when the selection is -1.
        if (mLeftAdapter.getSelectPositon() >= 0)
            righttListdata.addAll(leftListdata.get(mLeftAdapter.getSelectPositon()).getName_list());
        mLeftAdapter.notifyDataSetChanged();
        mRightAdapter.notifyDataSetChanged();

    }

    private void loadData() {
        new Thread(new Runnable() {
            @Override
            public void run() { //加载plist文件
                // Skipped if icons were already loaded, so a second load does not add duplicates.
                if (listImg.size() <= 0) {
                    InputStream is;
                    try {
                        is = mContext.getAssets().open("chunyu/config_diseaselib.plist");
                        if (is != null) {
                            ArrayList<ChunyuPlistImg> list = PlistUtil.parseToList(is, ChunyuPlistImg.class);
                            if (list != null && list.size() > 0) listImg.addAll(list);
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }

                try {
                    String disease = AssetsUtil.getString(mContext, "chunyu" + File.separator + "diseases.json");
                    // Any exception, including a parse failure, sets diseaseList to null, and the
                    // UI callback then skips the refresh.
                    diseaseList = JSON.parseObject(disease, SelfDiseaseListResult.class);
                } catch (Exception e) {
                    diseaseList = null;
                }

                Activity activity = getActivity();
                // Stops here if the fragment has been detached, since there is no activity to post
                // to.
                if (activity == null) return;
                // The lists are changed only on the UI thread, because the ListViews read them
                // there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (diseaseList != null && diseaseList.getCommondisease() != null) {
                            reflashListView();
                        }
                    }
                });
            }
        }).start();
    }

}
