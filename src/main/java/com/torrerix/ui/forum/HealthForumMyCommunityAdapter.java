/*
 * Binds subjects to rows that show an avatar, name, follower count and topic count. A row with
 * type 1 shows a follow button, and a row with type 0 shows a cancel action revealed by swiping.
 * Both controls report clicks to the listener passed in, with the row position as their tag. For
 * type 0 rows each SwipeLayout is stored by position in isSwipeLayoutMap, and one SwipeListener
 * per recycled holder uses the shared isOpenCloseStatus flag with closeDelteBtbyPosition and
 * closeDelteBt to close other rows when one is swiped. The subject list is held by reference, so
 * getCount and getView read its current contents.
 */
package com.torrerix.ui.forum;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.basetools.StringUtils;
import base.library.basetools.picasso.RoundedTransformationBuilder;
import base.view.swiplayout.SwipeLayout;

import com.squareup.picasso.Picasso;
import com.torrerix.common.forum.SubjectResultBean;
import com.torrerix.library.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Adapter for the user's followed subjects, with swipe state kept across rows in isSwipeLayoutMap
 * and isOpenCloseStatus.
 */
public class HealthForumMyCommunityAdapter extends BaseAdapter {

    private Context mContext;

    private ArrayList<SubjectResultBean> subjectList;

    private LayoutInflater inflater;

    private View.OnClickListener myOnClickListener;

    /**
     * Set when any row opens and cleared by closeDelteBt. It is shared by every row's listener.
     */
    private boolean isOpenCloseStatus;

    /**
     * Maps a row position to the SwipeLayout last bound there. It is created lazily by getView.
     */
    private Map<Integer, SwipeLayout> isSwipeLayoutMap;

    public HealthForumMyCommunityAdapter(Context mContext, ArrayList<SubjectResultBean> subjectList, View.OnClickListener myOnClickListener) {
        this.mContext = mContext;
        this.subjectList = subjectList;
        this.myOnClickListener = myOnClickListener;
        inflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        return subjectList.size();
    }

    @Override
    public Object getItem(int position) {
        return subjectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("UseSparseArrays")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final SubjectResultBean item = subjectList.get(position);
        HolderView holderView = null;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.health_my_community_item, null);
            holderView = new HolderView();
            holderView.health_swipeLayout = (SwipeLayout) convertView.findViewById(R.id.health_swipeLayout);
            holderView.health_cancel_attention = (TextView) convertView.findViewById(R.id.health_cancel_attention);
            holderView.health_user_photo_iv = (ImageView) convertView.findViewById(R.id.health_user_photo_iv);
            holderView.health_name = (TextView) convertView.findViewById(R.id.health_name);
            holderView.health_attention_number_Tv = (TextView) convertView.findViewById(R.id.health_attention_number_Tv);
            holderView.health_topic_number_Tv = (TextView) convertView.findViewById(R.id.health_topic_number_Tv);
            holderView.health_attention_Bt = (Button) convertView.findViewById(R.id.health_attention_Bt);
            holderView.health_line = (View) convertView.findViewById(R.id.health_line);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        // The divider is hidden on the last row, but a type 1 row turns it back on below. With
        // three items, position 2 hides its line unless its type is 1.
        if (position == subjectList.size() - 1) {
            holderView.health_line.setVisibility(View.GONE);
        } else {
            holderView.health_line.setVisibility(View.VISIBLE);
        }
        setData(holderView, item);

        if (item.type == 1) {
            if (position == subjectList.size() - 1) {
                holderView.health_line.setVisibility(View.VISIBLE);
            }
            holderView.health_cancel_attention.setVisibility(View.GONE);
            holderView.health_attention_Bt.setVisibility(View.VISIBLE);
            // The tag carries the position, so one shared click listener can tell which row's
            // button was pressed.
            holderView.health_attention_Bt.setTag(position);
            holderView.health_attention_Bt.setOnClickListener(myOnClickListener);
        }

        if (item.type == 0) {
            holderView.health_attention_Bt.setVisibility(View.GONE);
            holderView.health_cancel_attention.setVisibility(View.VISIBLE);
            holderView.health_cancel_attention.setTag(position);
            holderView.health_cancel_attention.setOnClickListener(myOnClickListener);

            // Each listener reads its row's current position from the holder. openPosition records
            // the position when that row opens.
            holderView.swipePosition = position;
            // The listener is created once per holder and kept when the view is recycled. It reads
            // boundHolder.swipePosition at event time instead of capturing position, so it follows
            // whichever row the view now shows.
            if (holderView.swipeListener == null) {
            final HolderView boundHolder = holderView;
            holderView.swipeListener = new SwipeLayout.SwipeListener() {
                // Belongs to this one listener, and holds the row position recorded when this
                // layout last opened.
                private int openPosition;

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                }

                @Override
                public void onOpen(SwipeLayout layout) {
                    isOpenCloseStatus = true;
                    openPosition = boundHolder.swipePosition;
                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                    // A release does something only while a row is marked open. A leftward fling
                    // (xvel < 0) on the same row that was opened keeps that row open and closes
                    // every other stored layout. Any other release closes all rows and clears the
                    // flag.
                    if (isOpenCloseStatus) {
                        if (xvel < 0) {
                            if (openPosition == boundHolder.swipePosition) {
                                closeDelteBtbyPosition(openPosition);
                            } else {
                                closeDelteBt();
                            }
                        }
                        if (xvel > 0) {
                            closeDelteBt();
                        }
                        if (xvel == 0) {
                            closeDelteBt();
                        }
                    }
                }

                @Override
                public void onClose(SwipeLayout layout) {
                    // Closes every stored row only when no open row is recorded.
                    if (!isOpenCloseStatus) {
                        closeDelteBt();
                    }
                }
            };
            holderView.health_swipeLayout.addSwipeListener(holderView.swipeListener);
            }

            // The map exists only after the first type 0 row is bound, so closeDelteBt checks it
            // for null.
            if (isSwipeLayoutMap == null) {
                isSwipeLayoutMap = new HashMap<Integer, SwipeLayout>();
            }

            // Entries are added but never removed. A recycled layout can therefore sit under more
            // than one position, and closing all still reaches every layout seen so far.
            isSwipeLayoutMap.put(position, holderView.health_swipeLayout);
        }
        return convertView;
    }

    /**
     * The avatar is loaded at 160x160 and cropped to an oval when picUrl passes
     * isAvailablePicassoUrl. Otherwise the default drawable is shown. The counts are shown with
     * their fixed prefixes.
     */
    private void setData(HolderView holderView, SubjectResultBean item) {
        if (StringUtils.isAvailablePicassoUrl(item.picUrl)) {
            Picasso.with(mContext).load(item.picUrl).resize(160, 160).placeholder(R.drawable.ykt_man_small).transform(new RoundedTransformationBuilder().oval(true).build()).into(holderView.health_user_photo_iv);
        } else {
            Picasso.with(mContext).load(R.drawable.ykt_man_small).into(holderView.health_user_photo_iv);
        }

        holderView.health_name.setText(item.subjectName);
        holderView.health_attention_number_Tv.setText("关注:" + item.userNums);
        holderView.health_topic_number_Tv.setText("话题:" + item.postNums);
    }

    /**
     * Opens the layout stored under position and closes all others. getKey() is unboxed for the
     * comparison, so it matches by value.
     */
    public void closeDelteBtbyPosition(int position) {
        for (Map.Entry<Integer, SwipeLayout> entry : isSwipeLayoutMap.entrySet()) {
            if (entry.getKey() == position) {
                entry.getValue().open();
            } else {
                entry.getValue().close();
            }
        }
    }

    /**
     * Closes every stored layout and then clears the open flag. It does nothing before the map
     * exists.
     */
    public void closeDelteBt() {
        if (isSwipeLayoutMap != null) {
            for (Map.Entry<Integer, SwipeLayout> entry : isSwipeLayoutMap.entrySet()) {
                entry.getValue().close();
            }
            isOpenCloseStatus = false;
        }
    }

    /**
     * Caches a row's child views, plus the position the row now shows and the swipe listener that
     * stays attached across recycling.
     */
    class HolderView {
        SwipeLayout health_swipeLayout;
        TextView health_cancel_attention;
        ImageView health_user_photo_iv;
        TextView health_name;
        TextView health_attention_number_Tv;
        TextView health_topic_number_Tv;
        Button health_attention_Bt;
        View health_line;
        int swipePosition;
        SwipeLayout.SwipeListener swipeListener;
    }

}
