/*
 * Exposes the history and favourite tables through a content provider under the authority
 * tv.galsania.enjoyart. Each operation matches the URI to a numeric code, turns that code into a
 * table name with DownloadDbHelper.getTableName, runs on the writable database, and notifies
 * observers of the URI so that cursors tied to it with setNotificationUri can reload. The single
 * helper is created in onCreate and shared by all calls.
 */
package tv.galsania.enjoyart.data.db;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * 数据库操作provider
 * 
 */
public class MyProvider extends ContentProvider {

	private DownloadDbHelper dbHelper;
	/**
	 * Codes 2 and 3 must equal the types that DownloadDbHelper.getTableName maps to history_info
	 * and favourite_info.
	 */
	private static final UriMatcher uriMatcher;
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("tv.galsania.enjoyart", "history_info", 2);
		uriMatcher.addURI("tv.galsania.enjoyart", "favourite_info", 3);
	}

	@Override
	public boolean onCreate() {
		dbHelper = new DownloadDbHelper(getContext());
		return true;
	}

	/**
	 * System calls this method when it needs to process the finalization of an
	 * object of this class before it actually destroys the object.
	 */
	@Override
	protected void finalize() throws Throwable {
		if (dbHelper != null) {
			dbHelper.close();
		}
		super.finalize();
	}

	@Override
	public String getType(Uri uri) {
		// No MIME type is reported for any URI.
		return null;
	}

	/**
	 * 增
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentResolver resolver = getContext().getContentResolver();
		int type = uriMatcher.match(uri);
		String tableName = DownloadDbHelper.getTableName(type);
		long id = db.insert(tableName, null, values);
		Uri resultUri = null;
		if (id > 0) {
			resultUri = ContentUris.withAppendedId(uri, id);
			resolver.notifyChange(resultUri, null);
		}

		return resultUri;
	}

	/**
	 * 删
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentResolver resolver = getContext().getContentResolver();
		int type = uriMatcher.match(uri);
		String tableName = DownloadDbHelper.getTableName(type);

		int deleted = db.delete(tableName, selection, selectionArgs);
		// Observers are notified even when no row was deleted.
		resolver.notifyChange(uri, null);
		return deleted;
	}

	/**
	 * 改
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentResolver resolver = getContext().getContentResolver();
		int type = uriMatcher.match(uri);
		String tableName = DownloadDbHelper.getTableName(type);
		int updated = db.update(tableName, values, selection, selectionArgs);
		resolver.notifyChange(uri, null);
		return updated;
	}

	/**
	 * 查
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// The first call to getWritableDatabase is what triggers the helper's onCreate or
		// onUpgrade.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int type = uriMatcher.match(uri);
		String tableName = DownloadDbHelper.getTableName(type);
		
		Cursor cursor = db.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
		// The cursor watches this URI and the URIs below it, so the id-suffixed URI that insert
		// notifies also reaches it.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}
}
