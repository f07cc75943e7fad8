package base.view.wheel.adaper;

/** The items of a WheelView. */
public interface WheelAdapter {
	int getCount();

	/** The text of the item at index. */
	String getItem(int index);

	/** The widest item's text; the wheel is made that wide. */
	String getCalWidhtString();
}
