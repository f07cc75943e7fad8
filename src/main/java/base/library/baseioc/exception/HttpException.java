/*
 * A BaseException subtype that adds nothing but a serial version id.
 */
package base.library.baseioc.exception;

public class HttpException extends BaseException {

	private static final long serialVersionUID = 1L;

}
