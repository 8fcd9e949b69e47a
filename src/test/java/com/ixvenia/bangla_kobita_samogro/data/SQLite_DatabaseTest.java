/*
 * Exercises the key/value settings table and the favourites table through SQLite_Database, and
 * checks stored rows through a second connection to the same database file. Reads of unset keys
 * must return defaults, and writes must replace rather than add rows. An upgrade must wipe both
 * tables. Favourites must keep insertion order, with a re-added id moved to the end.
 */
package com.ixvenia.bangla_kobita_samogro.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SQLite_DatabaseTest {
    private Context context;
    private SQLite_Database store;

    @Before
    public void open() {
        context = RuntimeEnvironment.getApplication();
        store = new SQLite_Database(context).open();
    }

    /**
     * Opens the database file by name, apart from the wrapper, and counts the rows in table whose
     * id column equals the key.
     */
    private long rows(String table, String id) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                context.getDatabasePath("bangali_apps_kobita_samagro").getPath(), null, 0);
        return DatabaseUtils.queryNumEntries(db, table, "id=?", new String[] {id});
    }

    @Test
    public void settingsReadTheirDefaultsUntilSet() {
        assertEquals(0xFF000000, store._getTextColor());
        assertEquals(0xDDB9D682, store._getBackgroundColor());
        // An unset key returns the default supplied by the caller, here 7.
        assertEquals(7, store._getKeyData("last_page", 7));
        // No text_size row exists yet. The getter then returns 9 and leaves one row, which
        // _getKeyData reads back as 9.
        assertEquals(0, rows("app_info", "text_size"));
        assertEquals(9, store._getTextSize());
        assertEquals(1, rows("app_info", "text_size"));
        assertEquals(9, store._getKeyData("text_size", -1));
    }

    @Test
    public void eachSetKeepsOneRowPerKey() {
        // Two rounds of writes: the second value must win, and its row must replace the first.
        for (int value = 1; value <= 2; value++) {
            store._setTextColor(0xFF000010 + value);
            store._setBackgroundColor(0xFF000020 + value);
            store._setTextSize(30 + value);
            store._setKeyData("last_page", 40 + value);
        }
        assertEquals(0xFF000012, store._getTextColor());
        assertEquals(0xFF000022, store._getBackgroundColor());
        assertEquals(32, store._getTextSize());
        assertEquals(42, store._getKeyData("last_page", 7));
        for (String key : new String[] {"text_color", "background_color", "text_size", "last_page"}) {
            assertEquals(key, 1, rows("app_info", key));
        }
    }

    @Test
    public void anUpgradeRecreatesBothTables() throws Exception {
        store._setKeyData("last_page", 5);
        store._addFavourite("4", "3", "a.txt", "First");
        // Reaches the private helper so its upgrade path can be run directly, from version 1 to 2.
        Field helperField = SQLite_Database.class.getDeclaredField("ourHelper");
        helperField.setAccessible(true);
        SQLiteOpenHelper helper = (SQLiteOpenHelper) helperField.get(store);
        helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
        // The stored last_page and favourite are gone, so reads fall back to the default 7 and to
        // an empty list.
        assertEquals(7, store._getKeyData("last_page", 7));
        assertEquals(0, store._getFavouriteList()[0].size());
    }

    @Test
    public void favouritesAreAddedReplacedListedAndRemoved() {
        // Four parallel columns: the first two values given to _addFavourite, then the file name
        // and the title.
        for (List<String> column : store._getFavouriteList()) {
            assertEquals(0, column.size());
        }
        store._addFavourite("4", "3", "a.txt", "First");
        store._addFavourite("9", "5", "b.txt", "Second");
        // Re-adding "4" drops its earlier entry and appends the new one, so the order becomes 9,
        // then 4.
        store._addFavourite("4", "1", "c.txt", "Again");
        ArrayList<String>[] list = store._getFavouriteList();
        assertEquals(Arrays.asList("9", "4"), list[0]);
        assertEquals(Arrays.asList("5", "1"), list[1]);
        assertEquals(Arrays.asList("b.txt", "c.txt"), list[2]);
        assertEquals(Arrays.asList("Second", "Again"), list[3]);

        // Removal goes by the first column's value.
        store._removeFavourite("9");
        assertEquals(Arrays.asList("4"), store._getFavouriteList()[0]);
        assertEquals(Arrays.asList("Again"), store._getFavouriteList()[3]);
    }
}
