package base.library.baseioc.extend;

/**
 * 界面选中状态取值接口
 */
public interface StringValueOnUISelect {
	/**
	 * @return 界面是否选中
	 */
	boolean getUISelectValue();
}
