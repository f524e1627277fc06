package com.minonia.mobilecomponents.android.assetscanner.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.MatrixCursor;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.mockable.java.lang.ThreadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Two sorted sources, such as the phone's and the SD card's media, read as one sorted list. */
@RunWith(RobolectricTestRunner.class)
public class SortedCursorWrapperTest {

    private static MatrixCursor rows(long... dates) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"date"});
        for (long date : dates) {
            cursor.addRow(new Object[] {date});
        }
        return cursor;
    }

    @Test
    public void steppingBackFromTheLastRowReadsTheRowBeforeIt() {
        // Guards: scrolling back up a merged list threw CursorIndexOutOfBoundsException.
        LogImpl log = new LogImpl(new ThreadUtils(), RuntimeEnvironment.getApplication(), "test");
        Cursor merged = new SortedCursorWrapper(log, rows(1, 5), rows(3), "date",
                SortedCursorWrapper.SortingColumnType.FIELD_TYPE_LONG, false);
        merged.moveToNext();
        merged.moveToNext();
        merged.moveToNext();

        assertTrue(merged.moveToPrevious());
        assertEquals(3L, merged.getLong(0));
    }
}
