package com.garnenex.base.data;

import android.content.Context;

import com.garnenex.base.util.Cleanable;
import com.raizlabs.android.dbflow.d.b.b_2;
import com.raizlabs.android.dbflow.structure.b.i;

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
        context.deleteDatabase("garnenex");
    }

    public static class DropNewsTableMigration extends b_2 {

        @Override
        public void migrate(i database) {
            // IF EXISTS keeps this statement from failing when the news table is already gone.
            database.a("DROP TABLE IF EXISTS news");
        }
    }

    public static class CreateNewsTableMigration extends b_2 {

        @Override
        public void migrate(i database) {
            database.a("CREATE TABLE IF NOT EXISTS news");
        }
    }

    public static class DropStorageTypesMigration extends b_2 {

        @Override
        public void migrate(i database) {
            database.a("DROP TABLE IF EXISTS storage_types");
        }
    }

    public static class NewsDateIndexMigration extends b_2 {

        @Override
        public void migrate(i database) {
            // Indexes news by published_date. IF NOT EXISTS makes a second run harmless.
            database.a("CREATE INDEX IF NOT EXISTS news_date_idx on news (published_date);");
        }
    }
}
