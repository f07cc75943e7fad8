package xmpp.chatmoreview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torrerix.library.R;

/**
 * "更多"面板的格子: 每格一个图标, 图标以格序号为 tag, 点击交给传入的监听.
 */
public class XmppChatMoreAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final int[] iconResIds;
	private final View.OnClickListener listener;

	public XmppChatMoreAdapter(Context context, int[] iconResIds, View.OnClickListener listener) {
		this.inflater = LayoutInflater.from(context);
		this.iconResIds = iconResIds;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return iconResIds.length;
	}

	@Override
	public Object getItem(int position) {
		return iconResIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.xmppinput_more_layout_item, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.xmppinput_moreitem_image);
		image.setImageResource(iconResIds[position]);
		image.setTag(position);
		image.setOnClickListener(listener);
		return convertView;
	}
}
