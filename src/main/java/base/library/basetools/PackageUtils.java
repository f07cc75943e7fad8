/*
 * Opens the system package installer on an APK file by sending a view intent that carries the APK
 * MIME type.
 */
package base.library.basetools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Package installation.
 */
public final class PackageUtils {

	private PackageUtils() {
	}

	/**
	 * Opens the system installer for the APK at filePath.
	 */
	public static void installNormal(Context context, String filePath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
		// Starting an activity from a context that is not an activity needs a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
