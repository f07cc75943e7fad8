/*
 * Binds a list of news comment beans to list rows. Each row shows an avatar loaded with Picasso
 * (or a default round photo), the author name, a relative time, the comment text and an optional
 * reply line. Rows reuse a HolderView stored in the view's tag. The click listener passed in by
 * the caller is attached to each row's comment image, with the row position stored in that image's
 * tag so one listener can tell which row was tapped.
 */
package com.torrerix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import base.library.basetools.SpanStringUtil;
import base.library.basetools.StringUtils;

import com.squareup.picasso.Picasso;
import com.torrerix.AppUtil;
import com.torrerix.common.news.NewsCommentBean;
import com.torrerix.library.R;

import java.util.ArrayList;

public class NewsCommentAdapter extends BaseAdapter
{

	/**
	 * Used for Picasso loads and for resolving the reply header color.
	 */
	private final Context mContext;
	private final LayoutInflater mInflater;
	/**
	 * Held as passed in, so the caller's later changes to this list show after
	 * notifyDataSetChanged.
	 */
	private final ArrayList<NewsCommentBean> listData;
	private final View.OnClickListener onClickListener;



	public NewsCommentAdapter(Context mContext, ArrayList<NewsCommentBean> listCommitBeans, View.OnClickListener onClickListener)
	{
		this.mContext = mContext;
        mInflater = LayoutInflater.from(this.mContext);
		this.listData = listCommitBeans;
		this.onClickListener = onClickListener;
	}


	@Override
	public int getCount()
	{
		// A null list counts as zero rows, so the list shows empty instead of failing.
		return (listData == null) ? 0 : listData.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Reads the list directly, so the position must lie in 0..getCount()-1.
		return listData.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		HolderView holderView;
		if (convertView == null)
		{
			// Inflated with a null parent, so the list supplies layout params; the InflateParams
			// lint warning is suppressed on the method for this call.
			convertView = mInflater.inflate(R.layout.newscomment_frg_item, null);
			holderView = new HolderView();
			holderView.lv_image_title = (ImageView) convertView.findViewById(R.id.lv_image_title);
			holderView.lv_image_commit = (ImageView) convertView.findViewById(R.id.lv_image_commit);
			holderView.lv_text_name = (TextView) convertView.findViewById(R.id.lv_text_name);
			holderView.lv_text_time = (TextView) convertView.findViewById(R.id.lv_text_time);
			holderView.lv_text_content = (TextView) convertView.findViewById(R.id.lv_text_content);
			holderView.lv_text_rcomment = (TextView) convertView.findViewById(R.id.lv_text_rcomment);
			convertView.setTag(holderView);
		}
		else
		{
			holderView = (HolderView) convertView.getTag();
		}
		NewsCommentBean newsCommitBean = (NewsCommentBean) listData.get(position);
		// A bad or missing URL still loads the default drawable, so a recycled row never keeps the
		// previous comment's avatar.
		if (StringUtils.isAvailablePicassoUrl(newsCommitBean.userPics))
		{
			Picasso.with(mContext).load(StringUtils.getPicassoUrl(newsCommitBean.userPics)).placeholder(R.drawable.default_photo_round).error(R.drawable.default_photo_round).into(holderView.lv_image_title);
		}
		else
		{
			Picasso.with(mContext).load(R.drawable.default_photo_round).into(holderView.lv_image_title);
		}
		// With no reply target the reply line is hidden and cleared, because a recycled row may
		// still carry an earlier reply.
		if (TextUtils.isEmpty(newsCommitBean.reResidentId))
		{
			holderView.lv_text_rcomment.setVisibility(View.GONE);
			holderView.lv_text_rcomment.setText("");
		}
		else
		{
			// For reResidentName "Ann" and rwords "ok" the line reads "@Ann:ok", with only "@Ann:"
			// painted in the text_focus color.
			String textReplayHeader = "@" + newsCommitBean.reResidentName + ":";
			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
			SpannableString spanHeader = new SpannableString(textReplayHeader);
            SpanStringUtil.setForecolor(spanHeader, mContext.getResources().getColor(R.color.text_focus));
			// Empty reply words leave just the colored header.
			if (TextUtils.isEmpty(newsCommitBean.rwords))
			{
				spannableStringBuilder.append(spanHeader);
			}
			else
			{
				spannableStringBuilder.append(spanHeader).append(newsCommitBean.rwords);
			}
			holderView.lv_text_rcomment.setVisibility(View.VISIBLE);
			holderView.lv_text_rcomment.setText(spannableStringBuilder);

		}
		holderView.lv_text_name.setText(newsCommitBean.residentName);
		holderView.lv_text_time.setText(AppUtil.getSubTimeFromCruent(newsCommitBean.createTime));
		holderView.lv_text_content.setText(newsCommitBean.words);
		// The position is written on every bind because a recycled view still holds the tag of the
		// row it showed before.
		holderView.lv_image_commit.setTag(position);
		holderView.lv_image_commit.setOnClickListener(onClickListener);
		return convertView;
	}

	class HolderView
	{
		ImageView lv_image_title;
		ImageView lv_image_commit;
		TextView lv_text_name;
		TextView lv_text_time;
		TextView lv_text_content;
		TextView lv_text_rcomment;
	}

}
