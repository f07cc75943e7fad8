/*
 * Checked base exception of the IOC library; it adds no members.
 */
package base.library.baseioc.exception;

/**
 * IOC库的基础异常
 */
public class BaseException extends Exception {

	private static final long serialVersionUID = 1L;

}
