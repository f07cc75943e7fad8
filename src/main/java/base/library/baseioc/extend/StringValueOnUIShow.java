package base.library.baseioc.extend;

/**
 * 界面显示字符串取值接口
 */
public interface StringValueOnUIShow {
	/**
	 * @return 界面显示字段
	 */
	String getUIStringValue();
}
