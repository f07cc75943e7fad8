package base.library.basetools.plistparse;

import android.util.Xml;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads Apple plist XML (dict, array, string, integer, real, true, false).
 */
public final class PlistUtil {

	private PlistUtil() {
	}

	/**
	 * The plist's root array, each dict turned into a bean of clazz (a key sets the field of
	 * that name). The stream is closed. Null when the XML cannot be read; empty when the root is
	 * not an array.
	 */
	public static <T> ArrayList<T> parseToList(InputStream is, Class<T> clazz) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "UTF-8");
			ArrayList<T> list = new ArrayList<T>();
			Object root = readValue(toRootTag(parser));
			if (root instanceof JSONArray) {
				for (Object item : (JSONArray) root) {
					list.add(JSON.toJavaObject((JSON) item, clazz));
				}
			}
			return list;
		} catch (XmlPullParserException e) {
			return null;
		} catch (IOException e) {
			return null;
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}

	/** Moves to the start tag of the root value inside <plist>. */
	private static XmlPullParser toRootTag(XmlPullParser parser) throws XmlPullParserException, IOException {
		int event;
		while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.START_TAG && !"plist".equals(parser.getName())) {
				return parser;
			}
		}
		throw new XmlPullParserException("plist without a value");
	}

	/** Reads the value whose start tag is current; ends on its end tag. */
	private static Object readValue(XmlPullParser parser) throws XmlPullParserException, IOException {
		String tag = parser.getName();
		if ("dict".equals(tag)) {
			JSONObject dict = new JSONObject();
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				// <key>name</key> followed by the value
				String key = parser.nextText();
				parser.nextTag();
				dict.put(key, readValue(parser));
			}
			return dict;
		} else if ("array".equals(tag)) {
			JSONArray array = new JSONArray();
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				array.add(readValue(parser));
			}
			return array;
		} else if ("integer".equals(tag)) {
			return Long.parseLong(parser.nextText().trim());
		} else if ("real".equals(tag)) {
			return Double.parseDouble(parser.nextText().trim());
		} else if ("true".equals(tag) || "false".equals(tag)) {
			parser.nextText();
			return "true".equals(tag);
		}
		// string, and any other element, as its text
		return parser.nextText();
	}
}
