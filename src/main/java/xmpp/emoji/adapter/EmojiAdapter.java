/*
 * Binds a list of EmojiBean to grid cells, reusing inflated cells through a ViewHolder kept in
 * each view's tag. The faceName of each entry picks one of three looks. An empty name gives a
 * hidden placeholder that still takes up its space. The delete marker shows the delete drawable.
 * Any other name loads the asset image at facePath with Picasso.
 */
package xmpp.emoji.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import base.library.basetools.AssetsUtil;

import com.squareup.picasso.Picasso;
import com.torrerix.library.R;

import java.util.ArrayList;

import xmpp.emoji.tool.EmojiBean;

public class EmojiAdapter extends BaseAdapter {
	private final ArrayList<EmojiBean> data;
	private final Context mContext;
	private final LayoutInflater inflater;
	private int size = 0;

	public EmojiAdapter(Context context, ArrayList<EmojiBean> list) {
		this.inflater = LayoutInflater.from(context);
		this.data = list;
		// The count is fixed at construction, so entries added to the list later are not shown.
		this.size = list.size();
		this.mContext = context;
	}

	@Override
	public int getCount()
	{
		return size;
	}

	@Override
	public Object getItem(int position)
	{
		return data.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.xmppinout_emoji_layout_item, null);
			viewHolder.emojiface_layout = (RelativeLayout) convertView.findViewById(R.id.emojiface_layout);
			viewHolder.emojiface_image = (ImageView) convertView.findViewById(R.id.emojiface_image);
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		EmojiBean emoji = data.get(position);

		// Padding entries built by EmojiUtil.getPagerData have a null faceName and land here;
		// INVISIBLE keeps the grid layout aligned.
		if (TextUtils.isEmpty(emoji.faceName))
		{
			viewHolder.emojiface_image.setVisibility(View.INVISIBLE);
			// Setting a drawable on a recycled cell drops the emoji picture it showed before.
			viewHolder.emojiface_image.setImageResource(R.drawable.emoji_delete_selector);
		} else if (emoji.faceName.equals(EmojiBean.Value_Delete))
		{
			viewHolder.emojiface_image.setVisibility(View.VISIBLE);
			viewHolder.emojiface_image.setImageResource(R.drawable.emoji_delete_selector);
		} else
		{
			viewHolder.emojiface_image.setVisibility(View.VISIBLE);
			// AssetsUtil.getPath turns the asset-relative facePath into a location Picasso can
			// load.
			Picasso.with(mContext).load(AssetsUtil.getPath(emoji.facePath)).into(viewHolder.emojiface_image);
		}

		return convertView;
	}

	class ViewHolder
	{
		public RelativeLayout emojiface_layout;
		public ImageView emojiface_image;
	}
}
