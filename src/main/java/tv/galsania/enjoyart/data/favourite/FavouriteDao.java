/*
 * Reads and writes favourite entries through the content resolver at HistoryInfo.FAVOURITE_URI,
 * using HistoryInfo as the row type. One instance is kept per process, and its methods are
 * synchronized on it, so the exists-then-insert-or-update step in save runs without another call
 * on this object in between. Entries are keyed by parentId: saving one that already exists only
 * refreshes its lastTime.
 */
package tv.galsania.enjoyart.data.favourite;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import tv.galsania.enjoyart.data.history.HistoryInfo;

/**
 * 收藏信息读写转台
 * 
 */
public final class FavouriteDao {

	private ContentResolver resolver;
	private static FavouriteDao instance = null;

	private FavouriteDao(Context context) {
		this.resolver = context.getContentResolver();
	}

	public static FavouriteDao getInstance(Context context) {
		if (instance == null) {
			// The context of the first caller supplies the resolver that every later caller
			// shares.
			instance = new FavouriteDao(context);
		}
		return instance;
	}
	/**
	 * 清空所有
	 */
	public synchronized void clear() {
		Uri uri = HistoryInfo.FAVOURITE_URI;
		// A null selection deletes every favourite row.
		resolver.delete(uri, null, null);
	}

	/**
	 * 删除单个
	 */
	public synchronized void removeByParentId(String parentId) {
		Uri uri = HistoryInfo.FAVOURITE_URI;
		String[] selectionArgs = { parentId };
		resolver.delete(uri, "parentId=?", selectionArgs);
	}

	/**
	 * 判断记录是否存在
	 */
	public synchronized boolean exists(String parentId) {
		Uri uri = HistoryInfo.FAVOURITE_URI;
		// count(*) yields a single row holding the number of matches, which is read from column 0.
		String[] projection = { "count(*)" };
		String selection = "parentId=?";
		String[] selectionArgs = { parentId };
		int count = 0;
		try {
			Cursor cursor = resolver.query(uri, projection, selection,
					selectionArgs, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					count = cursor.getInt(0);
					cursor.close();
				}
			}
		} catch (Exception e) {
			// 查询异常时忽略，保留已读到的计数
		}
		// Any count above zero counts as existing; if the query throws, count stays 0, so save
		// will insert.
		return count == 0 ? false : true;
	}

	/**
	 * 保存收藏信息
	 */
	public synchronized void save(HistoryInfo historyInfo) {
		// For an existing entry only lastTime changes, so the stored partId, names and image keep
		// their old values.
		if (exists(historyInfo.getParentId()))
			updateLastTime(historyInfo);
		else {
			Uri uri = HistoryInfo.FAVOURITE_URI;
			ContentValues values = new ContentValues();
			values.put("parentId", historyInfo.getParentId());
			values.put("partId", historyInfo.getPartId());
			values.put("image", historyInfo.getImage());
			values.put("parentName", historyInfo.getParentName());
			values.put("partName", historyInfo.getPartName());
			values.put("lastTime", historyInfo.getLastTime());
			resolver.insert(uri, values);
		}
	}

	/**
	 * 更改最后播放时间
	 */
	private synchronized void updateLastTime(HistoryInfo historyInfo) {
		Uri uri = HistoryInfo.FAVOURITE_URI;
		ContentValues values = new ContentValues();
		values.put("lastTime", historyInfo.getLastTime());
		String selection = "parentId=?";
		String[] selectionArgs = { historyInfo.getParentId() };
		resolver.update(uri, values, selection, selectionArgs);
	}

	/**
	 * 获得所有的收藏信息
	 */
	public synchronized Cursor queryAll() {
		Uri uri = HistoryInfo.FAVOURITE_URI;
		// All columns, newest lastTime first; the caller must close the returned cursor.
		String[] projection = { "*" };
		String selection = null;
		String[] selectionArgs = null;
		String sortOrder = "lastTime desc";
		return resolver.query(uri, projection, selection, selectionArgs,
				sortOrder);
	}
}
