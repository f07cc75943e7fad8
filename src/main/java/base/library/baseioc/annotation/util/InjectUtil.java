package base.library.baseioc.annotation.util;

/**
 * 由类生成的字符串key (fragment/dialog tag, Intent/Bundle 参数 key)
 */
public final class InjectUtil {

	private InjectUtil() {
	}

	/**
	 * 单个对象的key, 即类的全名
	 */
	public static String getBeanKey(Class<?> cls) {
		return cls.getName();
	}

	/**
	 * 对象列表的key
	 */
	public static String getBeanListKey(Class<?> cls) {
		return cls.getName() + "_list";
	}
}
