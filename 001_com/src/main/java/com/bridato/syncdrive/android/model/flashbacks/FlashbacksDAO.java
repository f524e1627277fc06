/*
 * Reads the vault database to find the calendar year of the earliest timelineDate among file rows
 * that have a positive date and a mediaType of 1 or 3. It returns -1 when there is no such row.
 * getYear converts the stored millisecond value to a year.
 */
package com.bridato.syncdrive.android.model.flashbacks;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bridato.syncdrive.android.model.util.sync.dv.provider.VaultDatabase;
import com.minonia.android.util.Log;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FlashbacksDAO {

    public static final String TAG = "FlashbacksDAO";
    public final VaultDatabase vaultDatabase;
    public final Log log;

    @Inject
    public FlashbacksDAO(final Log log, final VaultDatabase vaultDatabase) {
        this.log = log;
        this.vaultDatabase = vaultDatabase;
    }

    public int getOldestTimelineYear() {
        final SQLiteDatabase database = vaultDatabase.getReadableDatabase();
        final SQLiteStatement sqLiteStatement =
                database.compileStatement(
                "SELECT MIN(timelineDate) FROM file WHERE timelineDate > 0 AND " +
                "(mediaType = 1 OR mediaType = 3) ");

        // MIN over no matching rows yields SQL NULL, which simpleQueryForString returns as null.
        // The statement is closed in finally even if the query throws.
        final String simpleQueryForString;
        try {
            simpleQueryForString = sqLiteStatement.simpleQueryForString();
        } finally {
            sqLiteStatement.close();
        }
        log.debug(TAG, "The oldest timeLine date from ValutDB is-> " + simpleQueryForString);

        Date sinceDate = null;
        if (simpleQueryForString != null) {
            // The stored text is parsed as epoch milliseconds, so a non-numeric value would throw
            // NumberFormatException here.
            sinceDate = new Date(Long.valueOf(simpleQueryForString));
        }
        return getYear(sinceDate);
    }

    /**
     * Uses the default calendar and time zone, so a value near New Year can fall in different
     * years on different devices. A null date gives -1.
     */
    public int getYear(final Date sinceDate) {
        if (sinceDate != null) {
            final Calendar instance = Calendar.getInstance();
            instance.setTime(sinceDate);
            return instance.get(Calendar.YEAR);
        }
        return -1;
    }
}
