/*
 * Wraps an already opened SQLiteDatabase and hands out BaseDaoSession objects over it. The nested
 * helpers open or create the database at schema version 1, and because onCreate creates no tables,
 * the database stays empty.
 */
package base.common.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 基础数据库入口: 持有打开的数据库, 创建会话
 */
public class BaseDaoMaster {
	private static final int SCHEMA_VERSION = 1;

	private final SQLiteDatabase db;

	public BaseDaoMaster(SQLiteDatabase db) {
		this.db = db;
	}

	public BaseDaoSession newSession() {
		return new BaseDaoSession(db);
	}

	/**
	 * 打开/创建数据库; 目前没有实体表
	 */
	public static abstract class OpenHelper extends SQLiteOpenHelper {

		public OpenHelper(Context context, String name, CursorFactory factory) {
			// SQLiteOpenHelper compares this fixed SCHEMA_VERSION with the stored version to
			// decide whether onUpgrade runs.
			super(context, name, factory, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
		}
	}

	/**
	 * 开发用: 升级时丢弃旧数据重建
	 */
	public static class DevOpenHelper extends OpenHelper {

		public DevOpenHelper(Context context, String name, CursorFactory factory) {
			super(context, name, factory);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			onCreate(db);
		}
	}
}
