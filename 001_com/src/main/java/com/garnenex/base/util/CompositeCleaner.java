/*
 * Groups the app's database and file stores into one Cleanable, so one clean call clears each of
 * them in turn.
 */
package com.garnenex.base.util;

import android.content.Context;

import com.garnenex.appinventory.data.AppInventoryDatabase;
import com.garnenex.backup.data.BackupDatabase;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.LegacyDatabaseHelper;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.diagnostic.data.DiagnosticDatabase;

import java.util.HashSet;
import java.util.Set;

public class CompositeCleaner implements Cleanable {
    private final Set<Cleanable> cleaners;

    private CompositeCleaner(final Set<Cleanable> cleaners) {
        this.cleaners = cleaners;
    }

    public static CompositeCleaner create(final Context context) {
        // This is a HashSet, so the order of clean calls is not defined, and two cleaners that
        // compare equal would be kept only once.
        Set<Cleanable> cleaners = new HashSet<Cleanable>();
        cleaners.add(CoreDatabaseHelper.getInstance(context));
        cleaners.add(new AppInventoryDatabase());
        cleaners.add(BackupDatabase.getInstance(context));
        cleaners.add(DiagnosticDatabase.forContext(context));
        cleaners.add(new LegacyDatabaseHelper(context));
        cleaners.add(new FileKeyValueDao(context));

        return new CompositeCleaner(cleaners);
    }

    @Override
    public void clean() {
        // A cleaner that throws stops the loop, leaving the later ones uncleaned.
        for(final Cleanable cleanable : cleaners) {
            cleanable.clean();
        }
    }
}
