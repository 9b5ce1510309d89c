/*
 * Reads and writes history entries through the content resolver at HistoryInfo.HISTORY_URI, with
 * one shared synchronized instance and rows keyed by parentId. save checks for an existing row
 * first and then either refreshes its lastTime or inserts a full row. Unlike the favourites class,
 * exists is private and does not catch query errors, so a failing query propagates out of save.
 */
package tv.galsania.enjoyart.data.history;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * 历史记录的数据
 * 
 */
public final class HistoryDao {

	private ContentResolver resolver;
	private static HistoryDao instance = null;

	private HistoryDao(Context context) {
		this.resolver = context.getContentResolver();
	}

	public static HistoryDao getInstance(Context context) {
		if (instance == null) {
			instance = new HistoryDao(context);
		}
		return instance;
	}

	/**
	 * 保存历史信息
	 */
	public synchronized void save(HistoryInfo reportInfo) {
		// Repeat plays of the same parentId keep one row, and only its lastTime moves forward;
		// partId and the names stay as first saved.
		if (exists(reportInfo.getParentId()))
			updateLastTime(reportInfo);
		else {
			Uri uri = HistoryInfo.HISTORY_URI;
			ContentValues values = new ContentValues();
			values.put("parentId", reportInfo.getParentId());
			values.put("partId", reportInfo.getPartId());
			values.put("image", reportInfo.getImage());
			values.put("parentName", reportInfo.getParentName());
			values.put("partName", reportInfo.getPartName());
			values.put("lastTime", reportInfo.getLastTime());
			resolver.insert(uri, values);
		}
	}

	/**
	 * 判断记录是否存在
	 */
	private synchronized boolean exists(String parentId) {
		Uri uri = HistoryInfo.HISTORY_URI;
		String[] projection = { "count(*)" };
		String selection = "parentId=?";
		String[] selectionArgs = { parentId };
		int count = 0;
		Cursor cursor = resolver.query(uri, projection, selection,
				selectionArgs, null);
		// A null cursor or an empty result leaves count at 0, so save takes the insert branch.
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
				cursor.close();
			}
		}
		return count == 0 ? false : true;
	}

	/**
	 * 更改最后播放时间
	 */
	private synchronized void updateLastTime(HistoryInfo reportInfo) {
		Uri uri = HistoryInfo.HISTORY_URI;
		ContentValues values = new ContentValues();
		values.put("lastTime", reportInfo.getLastTime());
		String selection = "parentId=?";
		String[] selectionArgs = { reportInfo.getParentId() };
		resolver.update(uri, values, selection, selectionArgs);
	}

	/**
	 * 清空所有历史记录信息
	 */
	public synchronized void clear() {
		Uri uri = HistoryInfo.HISTORY_URI;
		// A null selection removes every history row.
		resolver.delete(uri, null, null);
	}

	/**
	 * 获得所有的历史记录信息
	 */
	public synchronized Cursor queryAll() {
		Uri uri = HistoryInfo.HISTORY_URI;
		String[] projection = { "*" };
		String selection = null;
		String[] selectionArgs = null;
		// Newest first; the caller must close the returned cursor.
		String sortOrder = "lastTime desc";
		return resolver.query(uri, projection, selection, selectionArgs,
				sortOrder);
	}
}
