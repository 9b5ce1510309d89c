/*
 * Opens and versions the SQLite file that holds the download, history and favourite tables, and
 * maps a numeric table type to a table name. onCreate builds all three tables in their current
 * layout for a new file, while onUpgrade brings an older file forward one version step at a time.
 * The type numbers in getTableName are the same codes that MyProvider's URI matcher returns, so
 * any code without a table yields null.
 */
package tv.galsania.enjoyart.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DownloadDbHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "download.db";// 数据库名
	/**
	 * Raising this number makes Android call onUpgrade on existing files, so every step needed to
	 * reach it must be in onUpgrade.
	 */
	private static final int DATABASE_VERSION = 4;// 数据库版本
	private static final String TAG = DownloadDbHelper.class.getName();

	public DownloadDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * 获取表的名称
	 */
	public static String getTableName(int type) {
		// Only types 2 and 3 are registered in MyProvider's matcher; a URI that does not match
		// gives UriMatcher.NO_MATCH (-1) and so null here.
		switch (type) {
		case 1:
			return "download_info";
		case 2:
			return "history_info";
		case 3:
			return "favourite_info";
		default:
			return null;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the file does not exist yet and builds the version-4 layout directly,
		// subtitle column and favourite_info included, so it must stay in step with what the
		// upgrade steps produce.
		String createTableDownloadSql = "create table if not exists download_info(_id integer PRIMARY KEY AUTOINCREMENT,  completeSize integer, fileSize integer, parentId char, partId char, sourceWebsite char, url char, image char, title char, subtitle char, downloadState char,filePath char)";
		db.execSQL(createTableDownloadSql);
		createTableDownloadSql = "create table if not exists history_info(_id integer PRIMARY KEY AUTOINCREMENT,  parentId char, parentName char, partId char, partName char, image char, lastTime integer)";
		db.execSQL(createTableDownloadSql);
		createTableDownloadSql = "create table if not exists favourite_info(_id integer PRIMARY KEY AUTOINCREMENT,  parentId char, parentName char, partId char, partName char, image char, lastTime integer)";
		db.execSQL(createTableDownloadSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// 升级顺序
		try {

			// Each step runs for every version below it, so an install skipping versions takes
			// all the steps it missed.
			if (oldVersion < 2) {
				// 重建download_info表并迁移旧数据
				String sql = "alter table download_info rename to download_info_old";
				// Renaming first keeps the old rows while the new table is created under the
				// original name.
				db.execSQL(sql);
				sql = "create table if not exists download_info(_id integer PRIMARY KEY AUTOINCREMENT,  completeSize integer, fileSize integer, parentId char, partId char, sourceWebsite char, url char, image char, title char, downloadState char,filePath char)";
				db.execSQL(sql);
				// The old column is spelled compeleteSize and is copied into completeSize; _id is
				// not copied, so migrated rows get fresh ids.
				sql = "insert into download_info(completeSize, fileSize,parentId, partId, sourceWebsite, url, image, title,downloadState, filePath) select compeleteSize, fileSize,parentId, partId, sourceWebsite, url, image, title,downloadState, filePath  from download_info_old";
				db.execSQL(sql);
				sql = "drop table download_info_old";
				db.execSQL(sql);
			}
			if (oldVersion < 3) {
				// The column is appended at the end, so its position differs from onCreate's
				// layout, but the column names match.
				String sql = "alter table download_info add column subtitle char";
				db.execSQL(sql);
			}
			if ((oldVersion < 4)) {
				// "if not exists" lets this step run without error even if the table is already
				// there.
				String sql = "create table if not exists favourite_info(_id integer PRIMARY KEY AUTOINCREMENT,  parentId char, parentName char, partId char, partName char, image char, lastTime integer)";
				db.execSQL(sql);
			}

		} catch (Exception e) {
			// Rethrown, so the upgrade's transaction rolls back and the database version stays.
			Log.e(TAG, "upgrade failed", e);
			throw e;
		}
	}
}
