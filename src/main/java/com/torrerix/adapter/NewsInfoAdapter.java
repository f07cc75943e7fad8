/*
 * Binds news list beans to rows showing a thumbnail, a title, and a line with the source and a
 * formatted comment count. AddItem and AddfirstItem append to or prepend to the same list the
 * adapter reads. Each skips a bean that is already present as the same object. Neither calls
 * notifyDataSetChanged, so the caller must do that afterwards. Rows reuse a ViewHolder kept in the
 * view's tag.
 */
package com.torrerix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.basetools.StringUtils;

import com.squareup.picasso.Picasso;
import com.torrerix.common.news.NewsListBean;
import com.torrerix.library.R;

import java.util.List;

public class NewsInfoAdapter extends BaseAdapter
{
    public static final int PICASSO_IMAGE_WIDTH = 121;      // 显示的宽度
    public static final int PICASSO_IMAGE_HEIGHT = 69;   //  显示的高度

    /**
     * Held as given and changed in place by AddItem and AddfirstItem.
     */
    private final List<NewsListBean> newslist;
    private final Context mContext;
    private final LayoutInflater inflater;

    public NewsInfoAdapter(Context _mcontext, List<NewsListBean> _newslist)
    {
        this.newslist = _newslist;
        this.mContext = _mcontext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount()
    {
        // A null list yields zero rows. AddItem and AddfirstItem, however, read newslist.size()
        // and so need a non-null list.
        return (newslist == null) ? 0 : newslist.size();
    }

    @Override
    public Object getItem(int position)
    {
        return newslist.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @SuppressLint( "InflateParams" )
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = null;
        NewsListBean item = newslist.get(position);
        if (item != null)
        {

            ViewHolder holder = null;
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.newsinfo_item, null);
                holder = new ViewHolder();
                holder.lv_image_title = (ImageView) convertView.findViewById(R.id.lv_image_title);
                holder.lv_image_des = (ImageView) convertView.findViewById(R.id.lv_image_des);
                holder.lv_text_title = (TextView) convertView.findViewById(R.id.lv_text_title);
                holder.lv_text_des = (TextView) convertView.findViewById(R.id.lv_text_des);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only a non-empty URL is resized to 121x69; the default photo is loaded without
            // resize.
            if (!TextUtils.isEmpty(item.picUrl))
            {
                Picasso.with(mContext).load(item.picUrl).resize(PICASSO_IMAGE_WIDTH, PICASSO_IMAGE_HEIGHT).placeholder(R.drawable.default_photo).error(R.drawable.default_photo).into(holder.lv_image_title);
            }
            else
            {
                Picasso.with(mContext).load(R.drawable.default_photo).into(holder.lv_image_title);
            }
            holder.lv_text_title.setText(item.title);
            // Joins the source, three full-width spaces as a gap, the count from
            // StringUtils.getNumberStringByKB, and the word for comments.
            holder.lv_text_des.setText(item.source + "　　　" + StringUtils.getNumberStringByKB(item.comments) + "评论");
            view = convertView;
        }
        return view;
    }

    /**
     * Scans the whole list before appending, so each call costs time in proportion to the list
     * size.
     */
    public void AddItem(NewsListBean item)
    {
        int countsize = newslist.size();
        boolean hasitem = false;
        for (int i = 0; i < countsize; i++)
        {
            // The check compares references with ==, so a distinct bean with equal fields is still
            // added.
            if (newslist.get(i) == item)
            {
                hasitem = true;
                break;
            }

        }
        if (hasitem == false)
        {
            newslist.add(item);
        }
    }

    /**
     * Uses the same reference check as AddItem but inserts at index 0, so every existing row moves
     * down by one position.
     */
    public void AddfirstItem(NewsListBean item)
    {
        int countsize = newslist.size();
        boolean hasitem = false;
        for (int i = 0; i < countsize; i++)
        {
            if (newslist.get(i) == item)
            {
                hasitem = true;
                break;
            }

        }
        if (hasitem == false)
        {
            newslist.add(0, item);
        }
    }

    class ViewHolder
    {
        ImageView lv_image_title;
        ImageView lv_image_des;
        TextView lv_text_title;
        TextView lv_text_des;
    }
}
