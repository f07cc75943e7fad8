/*
 * Receives the overall flag and the successful results after a UpYunListTool run.
 */
package config.upyuntools;

import java.util.ArrayList;

public interface UpyunImageListListener {
	public void onUpyunImageBack(boolean isTrue, ArrayList<UpYunResult> listResult);
}
