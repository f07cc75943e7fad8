/*
 * Receives the single UpYunResult after a UpYunTool upload finishes.
 */
package config.upyuntools;

public interface UpyunFileListener {
	public void onUpyunFileBack(UpYunResult upYunResult);
}
