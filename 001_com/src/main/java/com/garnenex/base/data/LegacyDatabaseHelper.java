/*
 * Lets the legacy database be wiped through Cleanable and defines four DBFlow migrations. Each
 * migration runs one SQL statement on the database wrapper that DBFlow passes in.
 */
package com.garnenex.base.data;

import android.content.Context;

import com.garnenex.base.util.Cleanable;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Only removes the database named garnenex. The core database lives separately in
 * garnenex_core.db.
 */
public class LegacyDatabaseHelper implements Cleanable {

    private Context context;

    public LegacyDatabaseHelper(Context context) {
        this.context = context;
    }

    @Override
    public void clean() {
        // deleteDatabase returns false when there was no such file, and that result is ignored
        // here.
        context.deleteDatabase("garnenex");
    }

    public static class DropNewsTableMigration extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            // IF EXISTS makes the drop a no-op when the table is absent.
            database.execSQL("DROP TABLE IF EXISTS news");
        }
    }

    public static class CreateNewsTableMigration extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            // IF NOT EXISTS keeps an existing news table and its rows. A newly made table has only
            // the published_date column.
            database.execSQL("CREATE TABLE IF NOT EXISTS news (published_date INTEGER)");
        }
    }

    public static class DropStorageTypesMigration extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            database.execSQL("DROP TABLE IF EXISTS storage_types");
        }
    }

    public static class NewsDateIndexMigration extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            // Needs the news table and its published_date column to exist, as
            // CreateNewsTableMigration makes them. The index serves lookups by that column.
            database.execSQL("CREATE INDEX IF NOT EXISTS news_date_idx on news (published_date);");
        }
    }
}
