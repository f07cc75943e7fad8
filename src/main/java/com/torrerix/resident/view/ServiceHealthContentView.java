/*
 * Shows a vertical list of health-programme content rows directly in a LinearLayout, without an
 * adapter. setViewData(HealthProContent) stores the data and grows or trims the child rows to
 * match contentList. It then binds each row's texts and colour. Tapping a row's detail button
 * posts a HealthProContentInfoDetailEvent on the default EventBus, carrying that item and the
 * programme id, for whichever subscriber handles it. Existing rows are reused across calls; only
 * the difference in count is inflated or removed.
 */
package com.torrerix.resident.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrerix.AppUtil;
import com.torrerix.common.eventbusentry.HealthProContentInfoDetailEvent;
import com.torrerix.common.healthcontent.HealthProContent;
import com.torrerix.common.healthcontent.HealthProContentInfo;
import com.torrerix.resident.R;

import de.greenrobot.event.EventBus;

public class ServiceHealthContentView extends LinearLayout {

    public ServiceHealthContentView(Context context) {
        super(context);
        // Only the code constructor sets full-width, wrap-height params and vertical orientation;
        // XML-built instances rely on their layout attributes for these.
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        initPublic(context);
    }

    public ServiceHealthContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPublic(context);
    }

    @SuppressLint("NewApi")
    public ServiceHealthContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPublic(context);
    }


    private Context mContext;
    public boolean isSelect=false;
    private void initPublic(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Last data passed to setViewData. The click listener reads it again later, so it must match
     * the rows currently shown.
     */
    public HealthProContent mHealthProObjectCon;
    private LayoutInflater mInflater;

    /**
     * Matches the child count to size. Example: with 3 rows and size 5, rows are inflated at
     * indexes 3 and 4; with 5 rows and size 2, three rows are removed starting at index 2; a size
     * of 0 or less clears all rows.
     */
    private void setViewData(int size) {
        final int lastCount = this.getChildCount();
        if (size <= 0) {
            this.removeAllViews();
        } else if (lastCount != size) {
            if (lastCount < size) {
                for (int i = lastCount; i < size; i++) {
                    View v = mInflater.inflate(R.layout.servicehealthcontentview_lay, null);
                    v.setTag(i);
                    this.addView(v);
                }
            } else {
                this.removeViews(size, lastCount - size);
            }
        }
    }


    /**
     * Binds row i to element i of contentList. It relies on setViewData(int) having just made the
     * child count equal the list size. With null data there are no children, so the list is never
     * touched.
     */
    private void notifyDataSetChanged() {
        View v;
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            v = this.getChildAt(i);
            View leftView = v.findViewById(R.id.leftView);
            TextView detailBtn = (TextView) v.findViewById(R.id.detailBtn);
            TextView objectTip = (TextView) v.findViewById(R.id.objectTip);
            TextView objectName = (TextView) v.findViewById(R.id.objectName);
            TextView statusTv = (TextView) v.findViewById(R.id.statusTv);

            HealthProContentInfo itemInfo = mHealthProObjectCon.contentList.get(i);

            statusTv.setText(itemInfo.contentTitle);
            objectName.setText(itemInfo.contentName);
            objectTip.setText(itemInfo.numsDespit);

            // The row position goes into the tag, so the shared listener can find the item on
            // click.
            detailBtn.setTag(i);

            detailBtn.setOnClickListener(viewOnClickListener);
            // The item's colour, converted by AppUtil, paints both the left bar and the status
            // label.
            int colorValue = AppUtil.getColor(itemInfo.color);
            leftView.setBackgroundColor(colorValue);
            statusTv.setBackgroundColor(colorValue);
        }
    }

    private final OnClickListener viewOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            int vID = v.getId();
            if (vID == R.id.detailBtn) {
                // The tag holds the position set during binding, and it is looked up in the list
                // held at click time.
                int index = (Integer) v.getTag();

                HealthProContentInfoDetailEvent event = new HealthProContentInfoDetailEvent();
                event.mHealthProContentInfo = mHealthProObjectCon.contentList.get(index);
                event.proId = mHealthProObjectCon.proId;
                EventBus.getDefault().post(event);
            }
        }
    };


    public void setViewData(HealthProContent mHealthProObjectCon) {
        this.mHealthProObjectCon = mHealthProObjectCon;
        // Null data or a null list counts as empty, so all rows are cleared before the bind pass.
        if (this.mHealthProObjectCon == null || this.mHealthProObjectCon.contentList == null) {
            this.setViewData(0);
        } else {
            setViewData(this.mHealthProObjectCon.contentList.size());
        }
        notifyDataSetChanged();
    }
}
