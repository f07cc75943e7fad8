/*
 * Lays service entries out in a flow view as blocks of five tiles, some of them double height.
 * getItemHeight picks each tile's height from its place in its block and the block's size.
 * getItemViewType turns a doubled height into view type 1, and getView uses that type to choose
 * between two item views. getView then fills in the name, description and icon, and tints the name
 * with a color that rotates from block to block. When a click listener is given, it receives the
 * tapped tile, whose tag holds its list index.
 */
package com.torrerix.resident.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import base.library.basetools.DisplayUtil;
import base.library.basetools.ListUtils;
import base.view.flowview.FlowAdapter;

import com.squareup.picasso.Picasso;
import com.torrerix.common.areasite.IncreServiceBean;
import com.torrerix.resident.R;
import com.torrerix.resident.view.ServiceItemCurrentView;
import com.torrerix.resident.view.ServiceItemOkView;

import java.util.List;

public class ServiceHomeAdapter extends FlowAdapter<IncreServiceBean>
{
	/**
	 * Base tile height in dp; getItemHeight converts it to pixels and doubles it for large tiles.
	 */
	private static int      SERVICE_ITEM_HEIGHT = 75;
	/**
	 * Five name colors as packed ARGB ints. The array length also sets the block size used by
	 * getItemHeight and the color rotation in getView.
	 */
	private final int[]      colors			    = new int[]{-7310849, -12006931, -800453, -5576352, -490889};
	private final View.OnClickListener listClickListener;
	public ServiceHomeAdapter(final Context mContext, final List<IncreServiceBean> listDatas,
			final View.OnClickListener listClickListener)
	{
		super(mContext, listDatas);
		this.listClickListener = listClickListener;
	}

	@Override public int getItemHeight(int index)
	{
		final int    height   = DisplayUtil.dipTopx(mContext, SERVICE_ITEM_HEIGHT);
		final int    maxIndex = ListUtils.getSize(listDatas);
		final int    VIEW_MAX = colors.length;

		// Rounds index down to the start of its block: with five colors, index 7 gives indexStart
		// 5 and indexEnd 10.
		int indexStart = (index / VIEW_MAX) * VIEW_MAX;
		int indexEnd   = indexStart + VIEW_MAX;
		// The last block may be short; with 8 items, indexEnd 10 is clamped to 8, so that block
		// holds 3 tiles.
		if (indexEnd > maxIndex)
		{
			indexEnd = maxIndex;
		}
		final int countOfIndex = indexEnd - indexStart;
		//--------当前5个一组中实际的个数--------

		if (countOfIndex == 3)
		{
			// With three tiles in the block, only the first is doubled. The literal 5 in these
			// checks equals colors.length only while the array keeps five entries.
			if (index % 5 == 0)
			{ return height * 2; }
		} else if (countOfIndex == 4)
		{
			// With four tiles, the first and fourth are doubled, for example indices 0 and 3 in
			// the first block.
			if (index % 5 == 0 || index % 5 == 3)
			{ return height * 2; }
		} else if (countOfIndex == 5)
		{
			// A full block doubles just its first tile. Blocks of one or two tiles fall through to
			// single height, so with 8 items index 5 is doubled and 6 and 7 are not.
			if (index % 5 == 0)
			{ return height * 2; }
		}
		return height;
	}

	@Override public View getView(int index, View convertView, ViewGroup parent)
	{
		final int            viewType    = getItemViewType(index);
		final IncreServiceBean item        = listDatas.get(index);
		// tempIndex is the block number, and adding it shifts the starting color by one per block:
		// index 7 (block 1) gets (7+1)%5 = 3, and index 5 gets 1.
		final int tempIndex   = index / colors.length;
		final int            colorIndex  = (index + tempIndex) % (colors.length);
		// Type 0 tiles are single height and use ServiceItemOkView; type 1 tiles are the doubled
		// ones and use ServiceItemCurrentView. The casts below need any convertView passed in to
		// be of the class for its type.
		if (viewType == 0)   // small
		{
            if (convertView == null)
            {
                convertView = new ServiceItemOkView(mContext);
            }
            final ServiceItemOkView itemOkView = (ServiceItemOkView) convertView;
            // Layout params are set on every bind because a reused view may still carry another
            // tile's height.
            itemOkView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getViewHeight(index)));
            itemOkView.requestLayout();
            itemOkView.getServiceName().setText(item.serviceTypeName);
            itemOkView.getServiceDes().setText(item.serviceTypeDespt);
            itemOkView.getServiceName().setTextColor(colors[colorIndex]);
            //=============图片=============
            if (TextUtils.isEmpty(item.serviceTypeIcon))
            {
                // An item without an icon URL shows the bundled round default. Otherwise the URL
                // is loaded with that same default as placeholder and error image, resized to 100
                // by 100 for small tiles.
                Picasso.with(mContext).load(R.drawable.service_default_round).into(itemOkView.getServiceImage());
            } else
            {
                Picasso.with(mContext).load(item.serviceTypeIcon)
                        .placeholder(R.drawable.service_default_round).error(R.drawable.service_default_round)
						.resize(100, 100).into(itemOkView.getServiceImage());
            }
            //=============图片=============
            if (listClickListener != null) {
                // The tag carries the list index so the shared listener can tell which tile was
                // tapped.
                itemOkView.setTag(index);
                itemOkView.setOnClickListener(listClickListener);
            }
        }
		else
		{
            if (convertView == null)
            {
                convertView = new ServiceItemCurrentView(mContext);
            }
            final ServiceItemCurrentView itemOkView = (ServiceItemCurrentView) convertView;
            itemOkView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getViewHeight(index)));
            itemOkView.requestLayout();
            itemOkView.getServiceName().setText(item.serviceTypeName);
            itemOkView.getServiceDes().setText(item.serviceTypeDespt);
            itemOkView.getServiceName().setTextColor(colors[colorIndex]);
            //=============图片=============
            if (TextUtils.isEmpty(item.serviceTypeIcon))
            {
                Picasso.with(mContext).load(R.drawable.service_default_round).into(itemOkView.getServiceImage());
            } else
            {
                // Large tiles request a 160 by 160 image instead of 100 by 100.
                Picasso.with(mContext).load(item.serviceTypeIcon)
                        .placeholder(R.drawable.service_default_round).error(R.drawable.service_default_round)
                        .resize(160, 160).into(itemOkView.getServiceImage());
            }
            //=============图片=============
            if (listClickListener != null) {
                itemOkView.setTag(index);
                itemOkView.setOnClickListener(listClickListener);
            }
		}
		return convertView;
	}

	@Override public int getItemViewType(int position)
	{
		final int height = DisplayUtil.dipTopx(mContext, SERVICE_ITEM_HEIGHT);
		// Any tile taller than the base height, which here means a doubled one, is reported as
		// type 1.
		if(getItemHeight(position)>height)
			return 1;
		return 0;
	}

	@Override public int getViewTypeCount()
	{
		return 2;
	}
}
