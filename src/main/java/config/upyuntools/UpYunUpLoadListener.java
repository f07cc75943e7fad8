/*
 * Callback shape for an upload result with a success flag, a path and a message.
 */
package config.upyuntools;

public interface UpYunUpLoadListener {
	public void upYunResult(boolean isTrue, String urlPath, String CodeMsg);
}
