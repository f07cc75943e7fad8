/*
 * Creates a call recorder whose output goes to a new file in the XMPP sound store directory, named
 * by FileUtils.getFilenameByTime with a "voice_" prefix and ".amr" suffix.
 */
package xmpp;

import android.content.Context;

import base.basecall.BaseCallMediaRecorder;
import base.library.basetools.FileUtils;

import com.torrerix.PublicKeys;

import java.io.File;

public class CallMediaRecord extends BaseCallMediaRecorder {

	public CallMediaRecord(Context mContext) {
		// The path is resolved in a static helper because it must exist before the superclass
		// constructor runs.
		this(mContext, getStoreFile(mContext));
	}

	private CallMediaRecord(Context mContext, String filepath) {
		super(mContext, filepath);
	}

	private static String getStoreFile(Context mContext) {
		File file = FileUtils.createFileInContext(mContext,
				PublicKeys.StoreContext_XMPP_Sound + File.separator
						+ FileUtils.getFilenameByTime("voice_", ".amr"));
		// If the file cannot be created, the base recorder receives a null path.
		return file == null ? null : file.getPath();
	}
}
