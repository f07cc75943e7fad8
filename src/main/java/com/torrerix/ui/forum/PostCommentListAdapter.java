/*
 * Renders the comment rows of a post: an avatar, an optional comment image, a name line that may
 * show a reply target, the publish time and the comment text. Child views are cached in a
 * ViewHolder when the row is first inflated, and every field is rebound on each getView so
 * recycled rows never keep stale content. Only the comment image gets a click listener, supplied
 * by the caller, with the row position stored as its tag.
 */
package com.torrerix.ui.forum;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.basetools.StringUtils;
import base.library.basetools.picasso.RoundedTransformationBuilder;

import com.squareup.picasso.Picasso;
import com.torrerix.AppUtil;
import com.torrerix.CommonApplication;
import com.torrerix.common.forum.PostCommentResultBean;
import com.torrerix.library.R;

import java.util.ArrayList;

/**
 * 帖子评论列表
 * 
 */
public class PostCommentListAdapter extends BaseAdapter {

    private final Context mContext;

    private final ArrayList<PostCommentResultBean> dataList;

    private final android.view.View.OnClickListener listOnClickListener;

    private final CommonApplication app = CommonApplication.getApplication_2();

    public PostCommentListAdapter(Context context, ArrayList<PostCommentResultBean> list, View.OnClickListener listOnClickListener) {
        mContext = context;
        dataList = list;
        this.listOnClickListener = listOnClickListener;

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never asks for an item or a view in
        // that case.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return dataList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final PostCommentResultBean item = dataList.get(position);

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.forum_post_item, null);
            viewHolder = new ViewHolder();
            viewHolder.userlogo = (ImageView) convertView.findViewById(R.id.userlogo);
            viewHolder.commentImg = (ImageView) convertView.findViewById(R.id.commentImg);
            viewHolder.nickname = (TextView) convertView.findViewById(R.id.nickname);
            viewHolder.publish_date = (TextView) convertView.findViewById(R.id.publish_date);
            viewHolder.contentTv = (TextView) convertView.findViewById(R.id.contentTv);
            // viewTag
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 用户头像
        if (StringUtils.isAvailablePicassoUrl(item.userPicsValue)) {
            // An avatar URL that passes isAvailablePicassoUrl is cropped to an oval. Otherwise the
            // default round photo is used.
            Picasso.with(mContext).load(item.userPicsValue).placeholder(R.drawable.default_photo_round).transform(new RoundedTransformationBuilder().oval(true).build()).into(viewHolder.userlogo);
        } else {
            Picasso.with(mContext).load(R.drawable.default_photo_round).into(viewHolder.userlogo);
        }

        // 评论图片
        if (StringUtils.isAvailablePicassoUrl(item.picUrl)) {
            Picasso.with(mContext).load(item.picUrl).placeholder(R.drawable.default_photo).into(viewHolder.commentImg);
            viewHolder.commentImg.setVisibility(View.VISIBLE);
        } else {
            // Without a usable URL the image is hidden. It is still loaded with default_nodata,
            // which replaces any picture left from a recycled row.
            Picasso.with(mContext).load(R.drawable.default_nodata).into(viewHolder.commentImg);
            viewHolder.commentImg.setVisibility(View.GONE);
        }
        // 昵称 (用户输入需转义后再作为 HTML 显示)
        StringBuilder itemName = new StringBuilder();
        if (!StringUtils.isEmpty(item.nickname)) {
            itemName.append(TextUtils.htmlEncode(item.nickname));
        } else {
            // An empty nickname falls back to a fixed anonymous label.
            itemName.append("匿名用户");
        }

        if (!StringUtils.isEmpty(item.rnickname)) {
            // With nickname "A" and rnickname "B" the line reads "A 回复 B", with 回复 in blue. Only
            // the names are escaped, so the font tag stays markup for Html.fromHtml.
            itemName.append(" <font color='blue'>回复</font>  " + TextUtils.htmlEncode(item.rnickname));
        }
        viewHolder.nickname.setText(Html.fromHtml(itemName.toString()));
        // 发表日期
        if (!StringUtils.isEmpty(item.createTime)) {
            // createTime must be a decimal long. A non-numeric value makes Long.parseLong throw
            // NumberFormatException. The parsed value goes to AppUtil.getSubTimeFromCruent for the
            // text shown.
            viewHolder.publish_date.setText(AppUtil.getSubTimeFromCruent(Long.parseLong(item.createTime)));
        } else {
            viewHolder.publish_date.setText("");
        }
        // content
        viewHolder.contentTv.setText(item.words);

        // The position tag lets the caller's listener find the comment whose image was tapped.
        viewHolder.commentImg.setTag(position);
        viewHolder.commentImg.setOnClickListener(listOnClickListener);
        return convertView;
    }

    /**
     * Holds the row's child views so that findViewById runs only once per inflated row.
     */
    class ViewHolder {
        ImageView userlogo;
        ImageView commentImg;
        TextView nickname;
        TextView publish_date;
        TextView contentTv;
    }

}
