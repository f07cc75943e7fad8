/*
 * Holds the database passed in by BaseDaoMaster.newSession and exposes no operations on it.
 */
package base.common.greendao;

import android.database.sqlite.SQLiteDatabase;

/**
 * 基础数据库会话, 由 BaseDaoMaster.newSession() 创建
 */
public class BaseDaoSession {
	private final SQLiteDatabase db;

	public BaseDaoSession(SQLiteDatabase db) {
		this.db = db;
	}
}
