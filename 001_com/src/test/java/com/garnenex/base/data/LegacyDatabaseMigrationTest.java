package com.garnenex.base.data;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The legacy news migrations run in turn on a database without the table: it is created and then
 * indexed by published_date.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyDatabaseMigrationTest {

    @Test
    public void newsTableIsCreatedAndIndexed() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        AndroidDatabase wrapper = AndroidDatabase.from(db);
        new LegacyDatabaseHelper.DropNewsTableMigration().migrate(wrapper);
        new LegacyDatabaseHelper.CreateNewsTableMigration().migrate(wrapper);
        new LegacyDatabaseHelper.NewsDateIndexMigration().migrate(wrapper);

        Cursor index = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'index' AND tbl_name = 'news'", null);
        assertEquals(1, index.getCount());
        index.close();
        db.close();
    }
}
