/*
 * Content provider serving files from the compress cache directory by name, used as the camera's
 * output target. getUri builds the address from the package name plus ".upimg" and the file name.
 * openFile maps that address back to the same directory and opens it with the requested mode. The
 * query, insert, delete and update operations do nothing.
 */
package base.view.upimg;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import base.library.basetools.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 拍照的输出地址: content://包名.upimg/文件名 指向压缩目录下的同名文件. 不导出, 只有
 * UpImgHelper 授权的相机才能写入.
 */
public class UpImgFileProvider extends ContentProvider {

	/** 压缩目录下 file 的 content 地址 */
	static Uri getUri(Context context, File file) {
		// Only the file name is kept, so openFile finds the file only if it lies in the compress
		// directory.
		return Uri.parse("content://" + context.getPackageName() + ".upimg/" + file.getName());
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		File file = new File(FileUtils.getPathContext(getContext(), UpImgHelper.PATH_CACHE_COMPRESS), uri.getLastPathSegment());
		// parseMode turns the caller's mode string into descriptor flags; the file is resolved
		// again from the last path segment on every open.
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		// Every address is reported as JPEG, matching the .jpg names that UpImgHelper.newFile
		// hands out.
		return "image/jpeg";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
