/*
 * Single-method contract: given a tail string, an implementer returns a string value.
 */
package base.library.baseioc.extend;

/**
 * 追加字符串取值接口
 */
public interface StringValueOnAppend {

	String getAppendStringValue(String appendtails);
}
