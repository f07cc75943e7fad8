/*
 * Shows a list of reply texts as a vertical stack of TextViews, one per item. setDataResource tags
 * the view with its list position, then removes every child and inflates fresh TextViews, so each
 * bind replaces the previous contents completely.
 */
package com.torrerix.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.library.baseioc.intf.BaseListSubViewListener;
import base.library.basetools.ListUtils;

import com.torrerix.library.R;

import java.util.ArrayList;

public class CycleHealthReplyView extends LinearLayout {

    private Context mContext;
    private LayoutInflater mInflater;
    private BaseListSubViewListener mListSubViewListener;

    private int childNums = 0;
    private ArrayList<CharSequence> listDatas;
    private final ArrayList<TextView> listSubViews = new ArrayList<>();

    public CycleHealthReplyView(Context context) {
        super(context);
        initConstructor(context);
    }

    public CycleHealthReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConstructor(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CycleHealthReplyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initConstructor(context);
    }

    private void initConstructor(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setDataResource(int position, ArrayList<CharSequence> listDatas) {
        // The position tag lets code that handles this view map it back to its list row.
        setTag(position);
        setDataResource(listDatas);
    }

    private void setDataResource(ArrayList<CharSequence> listDatas) {
        TextView tempView;

        this.listDatas = listDatas;
        childNums = ListUtils.getSize(this.listDatas);

        // Both the child views and the tracking list are reset together, so listSubViews stays
        // index-aligned with the children.
        removeAllViews();
        listSubViews.clear();

        for (int i = 0; i < childNums; i++) {
            // Inflated without a parent, so the layout's root must be a TextView and addView gives
            // it this layout's default params.
            tempView = (TextView) mInflater.inflate(R.layout.cyclehealth_replay, null);
            addView(tempView);
            listSubViews.add(tempView);
        }

        // Texts are set after all views exist; index i of the data always maps to the i-th added
        // TextView.
        for (int i = 0; i < childNums; i++) {
            listSubViews.get(i).setText(listDatas.get(i));
        }
    }
}
