package base.view.tagtextviews;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import base.view.tagtextviews.util.TagTextValue;

import java.util.ArrayList;

/** A line of tag chips: each tag's text on a tinted background, the tags two spaces apart. */
public class TagTextView extends TextView {
	private static final int TAG_BACKGROUND = 0xFFE6F2FF;

	public TagTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows these tags in place of the ones shown; null shows none. */
	public void setTagTextDatas(ArrayList<TagTextValue> tags) {
		SpannableStringBuilder text = new SpannableStringBuilder();
		if (tags != null) {
			for (TagTextValue tag : tags) {
				if (text.length() > 0) {
					text.append("  ");
				}
				int start = text.length();
				text.append(' ').append(tag.textValue).append(' ');
				text.setSpan(new BackgroundColorSpan(TAG_BACKGROUND), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		setText(text);
	}
}
