package com.torrerix.resident.view;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StyleSpan;

import org.xml.sax.XMLReader;

/**
 * For Html.fromHtml: the tags Html does not know (the medical service marks the matched words
 * with its own tags) show their text in bold.
 */
public class ChunYuHtmlTagHandler implements Html.TagHandler {

	private int start;

	@Override
	public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
		if (opening) {
			start = output.length();
		} else if (start < output.length()) {
			output.setSpan(new StyleSpan(Typeface.BOLD), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
}
