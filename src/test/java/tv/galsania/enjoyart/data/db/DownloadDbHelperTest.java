/*
 * Checks DownloadDbHelper's upgrade path by writing download.db by hand in each older layout,
 * stamping it with that version and opening it through the helper. The upgraded file must hold the
 * same *_info tables with the same columns as a new install. The one inserted row must survive,
 * with its size read from completeSize. A second test gives version 1 a layout its upgrade step
 * cannot read, and checks that the failure leaves the version and the row untouched. tables
 * reduces a database to sorted table and column names, so two schemas compare with equals.
 */
package tv.galsania.enjoyart.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class DownloadDbHelperTest {
    /**
     * history_info has the same columns in all three older versions.
     */
    private static final String HISTORY = "create table history_info(_id integer PRIMARY KEY AUTOINCREMENT,  parentId char, parentName char, partId char, partName char, image char, lastTime integer)";

    /** download.db as each older version left it, read from the steps onUpgrade takes from it. */
    private static final String[][] OLD = {
            {"create table download_info(_id integer PRIMARY KEY AUTOINCREMENT,  compeleteSize integer, fileSize integer, parentId char, partId char, sourceWebsite char, url char, image char, title char, downloadState char,filePath char)", HISTORY,
                    "insert into download_info(compeleteSize, title) values (7, 'kept')"},
            {"create table download_info(_id integer PRIMARY KEY AUTOINCREMENT,  completeSize integer, fileSize integer, parentId char, partId char, sourceWebsite char, url char, image char, title char, downloadState char,filePath char)", HISTORY,
                    "insert into download_info(completeSize, title) values (7, 'kept')"},
            {"create table download_info(_id integer PRIMARY KEY AUTOINCREMENT,  completeSize integer, fileSize integer, parentId char, partId char, sourceWebsite char, url char, image char, title char, subtitle char, downloadState char,filePath char)", HISTORY,
                    "insert into download_info(completeSize, title) values (7, 'kept')"}};

    @Test
    public void everyOlderVersionUpgradesToTheTablesOfANewInstallKeepingItsRows() {
        Context context = RuntimeEnvironment.getApplication();
        DownloadDbHelper helper = new DownloadDbHelper(context);
        Map<String, TreeSet<String>> fresh = tables(helper.getWritableDatabase());
        helper.close();
        // Version n is built from OLD[n - 1]: version 1 spells the size column compeleteSize,
        // version 2 completeSize, and version 3 adds subtitle.
        for (int version = 1; version <= OLD.length; version++) {
            // Deleting first makes each version start from an empty file rather than the one the
            // previous round upgraded.
            context.deleteDatabase("download.db");
            SQLiteDatabase old = context.openOrCreateDatabase("download.db", Context.MODE_PRIVATE, null);
            for (String sql : OLD[version - 1]) {
                old.execSQL(sql);
            }
            // setVersion writes SQLite's user_version, which the helper compares with its own
            // version when opened, so a lower number makes it run onUpgrade from there.
            old.setVersion(version);
            old.close();

            helper = new DownloadDbHelper(context);
            SQLiteDatabase db = helper.getWritableDatabase();
            assertEquals("from version " + version, fresh, tables(db));
            try (Cursor row = db.rawQuery("select completeSize, title from download_info", null)) {
                row.moveToFirst();
                // For version 1 this shows that the value 7 written to compeleteSize was carried
                // into completeSize.
                assertEquals("from version " + version, "7 kept", row.getInt(0) + " " + row.getString(1));
            }
            helper.close();
        }
    }

    /** A failing step leaves the database as it was, at its old version, instead of half upgraded. */
    @Test
    public void aFailedUpgradeKeepsTheOldVersionAndRows() {
        Context context = RuntimeEnvironment.getApplication();
        context.deleteDatabase("download.db");
        SQLiteDatabase old = context.openOrCreateDatabase("download.db", Context.MODE_PRIVATE, null);
        // Version 1 with the column the 1-to-2 step copies from spelt as later versions spell it
        for (String sql : OLD[1]) {
            old.execSQL(sql);
        }
        old.setVersion(1);
        old.close();

        // Opening through the helper runs the 1-to-2 step, which finds no compeleteSize column,
        // and getWritableDatabase throws.
        assertThrows(SQLiteException.class, () -> new DownloadDbHelper(context).getWritableDatabase());
        old = context.openOrCreateDatabase("download.db", Context.MODE_PRIVATE, null);
        // SQLiteOpenHelper runs the upgrade inside one transaction, so the failure rolls back to
        // version 1 with the row intact.
        assertEquals(1, old.getVersion());
        try (Cursor row = old.rawQuery("select completeSize, title from download_info", null)) {
            row.moveToFirst();
            assertEquals("7 kept", row.getInt(0) + " " + row.getString(1));
        }
        old.close();
    }

    /** The app's tables and their columns. */
    private static Map<String, TreeSet<String>> tables(SQLiteDatabase db) {
        Map<String, TreeSet<String>> tables = new TreeMap<>();
        // In LIKE the underscore matches any one character, so this keeps names ending in "info"
        // with at least one character before it, which leaves out sqlite_sequence and
        // android_metadata.
        try (Cursor names = db.rawQuery("select name from sqlite_master where type = 'table' and name like '%_info'", null)) {
            while (names.moveToNext()) {
                TreeSet<String> columns = new TreeSet<>();
                try (Cursor info = db.rawQuery("pragma table_info(" + names.getString(0) + ")", null)) {
                    while (info.moveToNext()) {
                        columns.add(info.getString(1));
                    }
                }
                tables.put(names.getString(0), columns);
            }
        }
        return tables;
    }
}
