/*
 * Lists the integers from min to max inclusive as formatted text for a WheelView.
 */
package base.view.wheel.adaper;

/** The numbers min..max, each shown with a String.format pattern (e.g. "%02d"). */
public class NumericWheelAdapter implements WheelAdapter {
	private final int min;
	private final int max;
	private final String format;

	public NumericWheelAdapter(int min, int max, String format) {
		this.min = min;
		this.max = max;
		this.format = format;
	}

	@Override
	public int getCount() {
		return max - min + 1;
	}

	@Override
	public String getItem(int index) {
		return String.format(format, min + index);
	}

	@Override
	public String getCalWidhtString() {
		String first = getItem(0);
		String last = getItem(getCount() - 1);
		// The longer of the first and last text, for example "%d" from 5 to 12 gives "12".
		return last.length() >= first.length() ? last : first;
	}
}
