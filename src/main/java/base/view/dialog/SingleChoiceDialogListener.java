package base.view.dialog;

/**
 * 单选对话框的选择回调
 */
public interface SingleChoiceDialogListener {
	/**
	 * @param position
	 *            选中项的位置
	 * @param item
	 *            选中项
	 */
	void onSingleChoice(int position, Object item);
}
