/*
 * Process-wide holder of selected image paths in drr; it drives camera, album and crop activities
 * through startActivityForResult and folds their results back in. initalize or initialize must run
 * first: it stores the application context used for file paths and clears drr. Each launch
 * remembers its expected output in cameraPath or cropPath, and onUpImgActivityResult reads that
 * back when the matching request code returns. Album results that are not plain files are copied
 * into the compress directory. In crop mode each picked image goes through a square crop whose
 * output replaces the selection.
 */
package base.view.upimg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import base.library.basetools.FileUtils;
import base.library.basetools.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 选图工具(单例): drr 是已选图片的本地路径. TakeAndGetPictureDialog 启动拍照(201)或相册(202),
 * 结果交给 onUpImgActivityResult; 裁剪模式下再裁剪(203), 裁出的图放入 drr.
 * 压缩图(长边不超过 size px)存于数据目录下的 PATH_CACHE_COMPRESS.
 */
public final class UpImgHelper {

	/** 压缩图目录(数据目录下), 清除缓存时一并清空 */
	public static final String PATH_CACHE_COMPRESS = "store_compresscache";

	/**
	 * The host Activity must pass these request codes on unchanged to onUpImgActivityResult.
	 */
	static final int REQUEST_CAMERA = 201;
	static final int REQUEST_ALBUM = 202;
	static final int REQUEST_CROP = 203;

	/**
	 * Created on first use under the class lock; after closeInstance the next getInstance starts
	 * empty.
	 */
	private static UpImgHelper instance;

	/** 已选图片的本地路径 */
	public ArrayList<String> drr = new ArrayList<String>();

	private Context appContext;
	private int maxCount = 1;
	private int size = 800;
	private boolean isCrop;
	/**
	 * Output paths of the pending camera and crop launches; they live only in this instance and
	 * are read back when the result arrives.
	 */
	private String cameraPath;
	private String cropPath;

	private UpImgHelper() {
	}

	public static synchronized UpImgHelper getInstance() {
		if (instance == null) {
			instance = new UpImgHelper();
		}
		return instance;
	}

	public static synchronized void closeInstance() {
		instance = null;
	}

	/** 多选模式: 清空已选, 最多 maxCount 张, 压缩到 size px */
	public void initalize(Context context, int maxCount, int size) {
		setUp(context, maxCount, size, false);
	}

	/** 单张模式, isCrop 时选图后裁剪成正方形 */
	public void initialize(Context context, boolean isCrop, int size) {
		setUp(context, 1, size, isCrop);
	}

	private void setUp(Context context, int maxCount, int size, boolean isCrop) {
		appContext = context.getApplicationContext();
		// Each setup discards the previous selection.
		drr.clear();
		this.maxCount = maxCount;
		this.size = size;
		this.isCrop = isCrop;
	}

	public int getSize() {
		return drr.size();
	}

	/** 已选图片的本地文件(drr 中已是本地路径, 原样返回) */
	public String getImagePath(String path) {
		return path;
	}

	/** 图片的压缩副本路径; 无法压缩时为原路径 */
	public String getImageCompressPath(String path) {
		// Writes a copy sized by size into the compress directory; a null result falls back to the
		// original path.
		String compressed = ImageUtils.SavethumbnailImagesFit(path, FileUtils.getPathContext(appContext, PATH_CACHE_COMPRESS), size);
		return compressed == null ? path : compressed;
	}

	/** 拍照: 相机经 UpImgFileProvider 把照片写入压缩目录下的新文件 */
	void takePhoto(Activity activity) {
		// The new file only reserves a path; the camera writes into it through the provider
		// address, which the write-grant flag allows.
		File file = newFile("camera");
		cameraPath = file.getPath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, UpImgFileProvider.getUri(activity, file));
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		activity.startActivityForResult(intent, REQUEST_CAMERA);
	}

	/** 从相册选一张 */
	void pickPhoto(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_ALBUM);
	}

	/** 处理拍照、相册、裁剪的返回; 其它请求码不理会 */
	public void onUpImgActivityResult(Context context, int requestCode, int resultCode, Intent data) {
		// Cancelled or failed launches change nothing.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		String path = null;
		if (requestCode == REQUEST_CAMERA) {
			path = cameraPath;
		} else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
			path = localPath(context, data.getData());
		} else if (requestCode == REQUEST_CROP) {
			// A finished crop replaces the whole selection with its single output.
			drr.clear();
			drr.add(cropPath);
			return;
		}
		// The existence check drops a camera launch that returned OK without writing the photo, as
		// well as album paths that do not exist.
		if (path == null || !new File(path).exists()) {
			return;
		}
		if (isCrop) {
			// In crop mode the context must be the Activity, since the crop is launched from it.
			startCrop((Activity) context, path);
		} else if (drr.size() < maxCount) {
			drr.add(path);
		}
	}

	private void startCrop(Activity activity, String path) {
		File file = newFile("crop");
		cropPath = file.getPath();
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
		// Square aspect ratio and a size-by-size output; return-data false asks the crop to write
		// to EXTRA_OUTPUT instead of returning a bitmap in the intent.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, REQUEST_CROP);
	}

	/** 相册返回的图片的本地路径: file 地址直接取路径, 其它地址的内容复制到压缩目录 */
	private String localPath(Context context, Uri uri) {
		// A file address already names a local path, so nothing is copied.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		File file = newFile("album");
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			// Copies in 8 KB chunks until read reports the end of the stream.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return file.getPath();
		} catch (IOException e) {
			// Any read or write failure yields null, which the caller treats as no image.
			return null;
		} finally {
			// Both streams are closed on every exit path; a failure while closing is ignored.
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException e) {
			}
		}
	}

	private File newFile(String prefix) {
		File dir = new File(FileUtils.getPathContext(appContext, PATH_CACHE_COMPRESS));
		// mkdirs makes sure the directory exists before a name inside it is handed out.
		dir.mkdirs();
		return new File(dir, FileUtils.getFilenameByTime(prefix, ".jpg"));
	}
}
