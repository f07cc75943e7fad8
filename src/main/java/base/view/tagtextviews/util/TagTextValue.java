package base.view.tagtextviews.util;

/** One tag of a TagTextView. */
public class TagTextValue {
	public String textValue;
}
