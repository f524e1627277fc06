/*
 * Points at a legacy SQLite diagnostic file under the app's database path and provides a DBFlow
 * migration that copies speed test rows into that file. The constructor stores the file in a
 * static field, which LegacyDbMigration reads, so forContext must have run in the process before
 * migrate is called. clean deletes every Setting row, and getDiagnosticDao returns a new
 * SettingDao on each call.
 */
package com.garnenex.diagnostic.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.Cleanable;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.diagnostic.data.dao.SettingDao;
import com.garnenex.diagnostic.data.model.Setting;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.File;

public class DiagnosticDatabase implements Cleanable {
    private static final LogTag LOG = new LogTag(DiagnosticDatabase.class.getSimpleName());

    /**
     * Static although assigned through the constructor, so the latest forContext call decides
     * which file the migration uses.
     */
    private static File databaseFile;

    private DiagnosticDatabase(File databaseFile) {
        this.databaseFile = databaseFile;
    }

    /**
     * Creates an instance for the diagnostic database file of the given Context.
     */
    public static DiagnosticDatabase forContext(Context context) {
        return new DiagnosticDatabase(context.getDatabasePath("com_garvimex_sdk_diagnostic.db"));
    }

    public static class LegacyDbMigration extends com.raizlabs.android.dbflow.sql.migration.BaseMigration {
        @Override
        public void migrate(DatabaseWrapper wrapper) {
            // No legacy file means there is nothing to copy.
            if (!databaseFile.exists()) {
                return;
            }

            // Opens the file read-write and closes it at once. A file that cannot be opened makes
            // openDatabase throw here, before the transaction starts.
            SQLiteDatabase db = SQLiteDatabase.openDatabase(databaseFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
            db.close();

            wrapper.beginTransaction();
            try {
                // Attaching the file as sdk lets a single statement copy rows across databases.
                // The copy and the drop share one transaction, so the drop is committed only if
                // the copy succeeded.
                wrapper.execSQL("ATTACH DATABASE '" + databaseFile + "' AS 'sdk'");
                wrapper.execSQL("INSERT INTO sdk.speed_test_results(network_name, network_type_name, isWiFi, ping, download, upload, created_at) SELECT network_name, network_type_name, isWiFi, ping, download, upload, created_at from speed_test_results");
                wrapper.execSQL("DROP TABLE speed_test_results");
                wrapper.setTransactionSuccessful();
            } catch (SQLiteException e) {
                // The transaction is not marked successful, so endTransaction rolls it back and
                // the table stays; the error is only logged.
                ErrorReporter2.getInstance().logError("Error while migrating to pocket geek", e);
            } finally {
                wrapper.endTransaction();
            }
        }
    }

    @Override
    public void clean() {
        SQLite.delete(Setting.class).execute();
    }

    public SettingDao getDiagnosticDao() {
        return new SettingDao();
    }
}
