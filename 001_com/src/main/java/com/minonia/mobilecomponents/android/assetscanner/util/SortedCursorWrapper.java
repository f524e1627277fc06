package com.minonia.mobilecomponents.android.assetscanner.util;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

import com.minonia.android.util.Log;

import java.io.Serializable;

/**
 * The class wraps two same structured cursor from two separate querying content providers into one by
 * keeping the element sorted.
 * 
 */
public class SortedCursorWrapper implements Cursor {

    /**
     * The enum presents Cursor.FIELD_TYPE supportable to get the sorting value.
     * 
     */
    public static enum SortingColumnType {
        FIELD_TYPE_BLOB, FIELD_TYPE_FLOAT, FIELD_TYPE_INTEGER, FIELD_TYPE_LONG, FIELD_TYPE_STRING
    }

    public final Log log;

    public final boolean descending;

    public final CursorWrapper firstCursor;
    public final CursorWrapper secondCursor;

    public final int sortColumnIndex;
    public final SortingColumnType sortColumnType;
    /**
     * Chooses which cursor the column getters read from. The move methods set it.
     */
    public boolean useFirstCursor = true;
    public long lastMoveTime = System.currentTimeMillis();

    public SortedCursorWrapper(Log log, Cursor firstCursor, Cursor secondCursor, String sortColumnName,
            SortingColumnType sortingColumnType, boolean descending) {
        this.log = log;
        this.firstCursor = new CursorWrapper(firstCursor);
        this.secondCursor = new CursorWrapper(secondCursor);
        this.descending = descending;

        log.d("SortedCursorWrapper", "c{A, B}: {%d, %d}, s{n, t, d}: {%s, %s, %b}",
                firstCursor.getCount(),
                secondCursor.getCount(), sortColumnName, sortingColumnType, descending);

        // need to save the sorting column index and type
        sortColumnIndex = this.firstCursor.getColumnIndex(sortColumnName);
        // The index is taken from the first cursor and used for both, so both cursors must share
        // the same column layout.
        if (sortColumnIndex < 0) {
            throw new IllegalStateException("can't find sorting column: " + sortColumnName);
        }

        sortColumnType = sortingColumnType;
    }

    public boolean isGreaterOrEqual(Serializable value_1, Serializable value_2) {
        boolean result = false;

        // A null value ranks ahead of any non-null one, so an exhausted cursor (read as null)
        // never wins the comparison.
        if (value_1 == null) {
            return false;
        } else if (value_2 == null) {
            return true;
        }

        // only values of the same type are compared
        if (value_1.getClass().getName().equalsIgnoreCase(value_2.getClass().getName())) {
            if (value_1 instanceof byte[]) { // blob, can't compare
                log.w("SortedCursorWrapper", "value not comparable!");
                return false;
            } else if (value_1 instanceof Float) {
                result = (Float) value_1 >= (Float) value_2;
            } else if (value_1 instanceof Integer) {
                result = (Integer) value_1 >= (Integer) value_2;
            } else if (value_1 instanceof String) {
                // Strings are compared ignoring case, so the merged order is case-insensitive even
                // if each source is not.
                result = ((String) value_1).compareToIgnoreCase((String) value_2) >= 0;
            } else if (value_1 instanceof Long) {
                result = (Long) value_1 >= (Long) value_2;
            }
        }

        // Values of different classes, and blobs, give false. The caller then treats the pair as
        // out of order and selects the second cursor.
        return result;
    }

    public boolean isLessOrEqual(Serializable value_1, Serializable value_2) {
        boolean result = false;

        if (value_1 == null) {
            return false;
        } else if (value_2 == null) {
            return true;
        }

        // only values of the same type are compared
        if (value_1.getClass().getName().equalsIgnoreCase(value_2.getClass().getName())) {
            if (value_1 instanceof byte[]) { // blob, can't compare
                log.w("SortedCursorWrapper", "value not comparable!");
                return false;
            } else if (value_1 instanceof Float) {
                result = (Float) value_1 <= (Float) value_2;
            } else if (value_1 instanceof Integer) {
                result = (Integer) value_1 <= (Integer) value_2;
            } else if (value_1 instanceof String) {
                result = ((String) value_1).compareToIgnoreCase((String) value_2) <= 0;
            } else if (value_1 instanceof Long) {
                result = (Long) value_1 <= (Long) value_2;
            }
        }

        return result;
    }

    /**
     * Walks one row at a time with moveToNext or moveToPrevious, so the cost grows with the
     * distance from the current position. A wrapper before its first row or past its last row is
     * first moved onto its first or last merged row so that getPosition is built from valid rows.
     */
    public void moveToPositionHelper(int position) {
        lastMoveTime = System.currentTimeMillis();
        if (isBeforeFirst()) {
            moveToFirst();
        }
        if (isAfterLast()) {
            moveToLast();
        }

        int cPos = getPosition();
        int cCount = getCount();

        /* optimize for position swiping */
        if (cPos == 0) {
            // At position 0 with a target nearer the end, restart from the last rows and walk
            // backward. Example: count 100, target 90 gives 90 > 10, so the jump is taken.
            int sD = Math.abs(position);
            int lD = Math.abs(cCount - position);
            if (sD > lD) {
                firstCursor.moveToLast();
                secondCursor.moveToLast();
            }
        } else if (cPos == (cCount - 1)) {
            int sD = Math.abs(position - cPos);
            int lD = Math.abs(cCount - position);
            if (sD < lD) {
                moveToFirst();
            }
        }

        if (getPosition() < position) {
            // move forward
            log.d("SortedCursorWrapper", "moveToPositionHelper, move forward detected");
            // Both on their first row reads as position 1, not 0. Rewinding both to before-first
            // lets the first moveToNext merge the two heads properly.
            if (firstCursor.isFirst() && secondCursor.isFirst()) {
                firstCursor.moveToPrevious();
                secondCursor.moveToPrevious();
            }

            while (getPosition() < position) {
                moveToNext();
            }
        } else {
            // move backward
            log.d("SortedCursorWrapper", "moveToPositionHelper, move backward detected");

            // Both on their last row. Stepping both past the end lets the first moveToPrevious
            // bring them back and pick between them.
            if (firstCursor.isLast() && secondCursor.isLast()) {
                firstCursor.moveToNext();
                secondCursor.moveToNext();
            }

            while (getPosition() > position) {
                moveToPrevious();
            }
        }
    }

    /**
     * Selects the later row in sort order of the two cursors' rows, the second cursor's row on
     * equal values. Neither cursor is moved.
     */
    private void selectLaterRow(Serializable firstValue, Serializable secondValue) {
        useFirstCursor = descending ? !isLessOrEqual(secondValue, firstValue)
                : !isGreaterOrEqual(secondValue, firstValue);
    }

    /**
     * move to the position with the previous position's item
     */
    public void moveToPreviousBySortValue(Serializable value_1, Serializable value_2) {
        // compare values and move back in one of the cursors
        if (descending) {
            // Called with each cursor's row value. The cursor holding the earlier row in sort order
            // is selected and the other is stepped back. On equal values the first cursor's row is
            // kept. A null value, meaning that cursor ran off its end, always loses. moveToNext and
            // moveToFirst call this to step the losing cursor back after both have stepped forward.
            if (isGreaterOrEqual(value_1, value_2)) {
                // move back in second cursor
                useFirstCursor = true;
                secondCursor.moveToPrevious();
            } else {
                useFirstCursor = false;
                firstCursor.moveToPrevious();
            }
        } else {
            if (isLessOrEqual(value_1, value_2)) {
                // move back in second cursor
                useFirstCursor = true;
                secondCursor.moveToPrevious();
            } else {
                useFirstCursor = false;
                firstCursor.moveToPrevious();
            }
        }
    }

    public Serializable readSortingColumnValue(CursorWrapper cursorWrapper) {
        Serializable result = null;

        // Null here marks a cursor that is off either end. The comparison methods treat null as
        // "exhausted".
        if (cursorWrapper.isAfterLast() || cursorWrapper.isBeforeFirst()) {
            log.w("SortedCursorWrapper", "readCurrentSortingColumnValue, wrapper {aL, bF}: {%b, %b}",
                    cursorWrapper.isAfterLast(), cursorWrapper.isBeforeFirst());
            return result;
        }

        if (SortingColumnType.FIELD_TYPE_BLOB.equals(sortColumnType)) {
            result = cursorWrapper.getBlob(sortColumnIndex);
        } else if (SortingColumnType.FIELD_TYPE_FLOAT.equals(sortColumnType)) {
            result = cursorWrapper.getFloat(sortColumnIndex);
        } else if (SortingColumnType.FIELD_TYPE_INTEGER.equals(sortColumnType)) {
            result = cursorWrapper.getInt(sortColumnIndex);
        } else if (SortingColumnType.FIELD_TYPE_STRING.equals(sortColumnType)) {
            result = cursorWrapper.getString(sortColumnIndex);
        } else if (SortingColumnType.FIELD_TYPE_LONG.equals(sortColumnType)) {
            result = cursorWrapper.getLong(sortColumnIndex);
        }

        return result;
    }

    @Override
    public void close() {
        // Closing the wrappers also closes the cursors passed to the constructor, so this object
        // owns them.
        firstCursor.close();
        secondCursor.close();
    }

    @Override
    public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
        if (useFirstCursor) {
            firstCursor.copyStringToBuffer(columnIndex, buffer);
        } else {
            secondCursor.copyStringToBuffer(columnIndex, buffer);
        }
    }

    @Override
    public void deactivate() {
        firstCursor.deactivate();
        secondCursor.deactivate();
    }

    @Override
    public boolean getWantsAllOnMoveCalls() {
        // Reports true only if both cursors want all move calls.
        return firstCursor.getWantsAllOnMoveCalls() && secondCursor.getWantsAllOnMoveCalls();
    }

    @Override
    public byte[] getBlob(int columnIndex) {
        if (useFirstCursor) {
            return firstCursor.getBlob(columnIndex);
        }

        return secondCursor.getBlob(columnIndex);
    }

    @Override
    public int getColumnCount() {
        return firstCursor.getColumnCount();
    }

    @Override
    public int getColumnIndex(String columnName) {
        return firstCursor.getColumnIndex(columnName);
    }

    @Override
    public int getColumnIndexOrThrow(String columnName) {
        return firstCursor.getColumnIndexOrThrow(columnName);
    }

    @Override
    public String getColumnName(int columnIndex) {
        return firstCursor.getColumnName(columnIndex);
    }

    @Override
    public String[] getColumnNames() {
        return firstCursor.getColumnNames();
    }

    @Override
    public int getCount() {
        return firstCursor.getCount() + secondCursor.getCount();
    }

    @Override
    public double getDouble(int columnIndex) {
        if (useFirstCursor) {
            return firstCursor.getDouble(columnIndex);
        }

        return secondCursor.getDouble(columnIndex);
    }

    @Override
    public Bundle getExtras() {
        Bundle extra = new Bundle();
        // A key present in both bundles keeps the second cursor's value.
        extra.putAll(firstCursor.getExtras());
        extra.putAll(secondCursor.getExtras());
        return extra;
    }

    @Override
    public float getFloat(int columnIndex) {
        if (useFirstCursor) {
            return firstCursor.getFloat(columnIndex);
        }

        return secondCursor.getFloat(columnIndex);
    }

    @Override
    public int getInt(int columnIndex) {
        if (useFirstCursor) {
            return firstCursor.getInt(columnIndex);
        }
        return secondCursor.getInt(columnIndex);
    }

    @Override
    public long getLong(int columnIndex) {
        if (useFirstCursor) {
            return firstCursor.getLong(columnIndex);
        }
        return secondCursor.getLong(columnIndex);
    }

    @Override
    public Uri getNotificationUri() {
        return null;
    }

    @Override
    public int getPosition() {
        // Merged position is the sum of both positions plus one. Both before first (-1, -1) gives
        // -1. While stepping forward, the cursor not selected rests one row behind its next
        // candidate. Example: first [1, 5], second [3], after two moveToNext calls: first at 0,
        // second at 0, position 1, row value 3.
        return firstCursor.getPosition() + secondCursor.getPosition() + 1;
    }

    @Override
    public short getShort(int columnIndex) {
        if (useFirstCursor) {
            return firstCursor.getShort(columnIndex);
        }

        return secondCursor.getShort(columnIndex);
    }

    @Override
    public String getString(int columnIndex) {
        if (useFirstCursor) {
            return firstCursor.getString(columnIndex);
        }

        return secondCursor.getString(columnIndex);
    }

    @Override
    public int getType(int columnIndex) {
        return useFirstCursor ? firstCursor.getType(columnIndex) : secondCursor.getType(columnIndex);
    }

    @Override
    public boolean isAfterLast() {
        // True only when both cursors are past their end. One exhausted cursor still leaves rows
        // to read.
        return firstCursor.isAfterLast() && secondCursor.isAfterLast();
    }

    @Override
    public boolean isBeforeFirst() {
        return firstCursor.isBeforeFirst() && secondCursor.isBeforeFirst();
    }

    @Override
    public boolean isClosed() {
        return firstCursor.isClosed() && secondCursor.isClosed();
    }

    @Override
    public boolean isFirst() {
        return firstCursor.isFirst() && secondCursor.isFirst();
    }

    @Override
    public boolean isLast() {
        return firstCursor.isLast() && secondCursor.isLast();
    }

    @Override
    public boolean isNull(int columnIndex) {
        return useFirstCursor ? firstCursor.isNull(columnIndex) : secondCursor.isNull(columnIndex);
    }

    @Override
    public boolean move(int offset) {
        int newPos = offset;
        // The offset is added to the current position, also before the first row (position -1).
        newPos += getPosition();

        log.d("SortedCursorWrapper", "move, position: %d", newPos);

        // Out-of-range targets return false and leave both cursors where they are.
        if (getCount() <= newPos || newPos < 0) {
            // ignore move op
            return false;
        }

        moveToPositionHelper(newPos);

        return true;
    }

    @Override
    public boolean moveToFirst() {
        if (firstCursor.getCount() == 0 && secondCursor.getCount() == 0) {
            return false;
        }

        firstCursor.moveToFirst();
        secondCursor.moveToFirst();

        Serializable firstValue = readSortingColumnValue(firstCursor);
        Serializable secondValue = readSortingColumnValue(secondCursor);

        // Both cursors sit on their first row (sum 0 + 0 + 1 = 1). Stepping the loser back to -1
        // makes the position 0 and selects the smaller head in ascending order.
        moveToPreviousBySortValue(firstValue, secondValue); // to pick first
                                                            // position

        return true;
    }

    @Override
    public boolean moveToLast() {
        if (firstCursor.getCount() == 0 && secondCursor.getCount() == 0) {
            return false;
        }

        firstCursor.moveToLast();
        secondCursor.moveToLast();

        Serializable firstValue = readSortingColumnValue(firstCursor);
        Serializable secondValue = readSortingColumnValue(secondCursor);
        // Both stay on their last row; the later row in sort order is selected, the second
        // cursor's row on equal values.
        selectLaterRow(firstValue, secondValue);
        return true;
    }

    @Override
    public boolean moveToNext() {
        // If only one cursor is past the end, the other is advanced alone and selected.
        if (secondCursor.isAfterLast() && firstCursor.isAfterLast()) {
            return false;
        }

        if (secondCursor.isAfterLast()) {
            useFirstCursor = true;
            return firstCursor.moveToNext();
        }

        if (firstCursor.isAfterLast()) {
            useFirstCursor = false;
            return secondCursor.moveToNext();
        }

        Serializable firstValue = null;
        if (firstCursor.moveToNext()) {
            firstValue = readSortingColumnValue(firstCursor);
        }

        Serializable secondValue = null;
        if (secondCursor.moveToNext()) {
            secondValue = readSortingColumnValue(secondCursor);
        }

        // Both reaching the end returns false, as does the entry check above once both are
        // already past the end.
        if (firstValue == null && secondValue == null) {
            log.w("SortedCursorWrapper", "moveToNext, both now reach afterLast");
            return false;
        }

        // Both cursors have stepped forward. This call keeps the one holding the next row in sort
        // order and steps the other back. Example (ascending): first moves to 5 and second to 3. 5
        // <= 3 is false, so second is selected and first returns to its previous row.
        moveToPreviousBySortValue(firstValue, secondValue);

        return true;
    }

    @Override
    public boolean moveToPosition(int position) {
        lastMoveTime = System.currentTimeMillis();
        log.d("SortedCursorWrapper", "-->moveToPosition.called, position: %d", position);

        if (getCount() <= position) {
            return false;
        }

        if (position < 0) {
            return false;
        }

        // The position is unchanged, so no walk is needed and the current selection stays.
        if (getPosition() == position) {
            return true;
        }

        // Position 0 goes straight to moveToFirst rather than walking back row by row.
        if (position == 0) {
            return moveToFirst();
        }

        moveToPositionHelper(position);

        // Elapsed time since the start of this call, since lastMoveTime was reset at entry.
        long t = System.currentTimeMillis() - lastMoveTime;
        log.d("SortedCursorWrapper", "<--moveToPosition, t: %dms, {cPos, ePos, ASelected, APos, BPos}: {%d, %d, %b, %d, %d}",
                t, getPosition(), position, useFirstCursor, firstCursor.getPosition(), secondCursor.getPosition());
        return true;
    }

    @Override
    public boolean moveToPrevious() {
        if (secondCursor.isBeforeFirst() && firstCursor.isBeforeFirst()) {
            return false;
        }

        if (secondCursor.isBeforeFirst()) {
            return firstCursor.moveToPrevious();
        }

        if (firstCursor.isBeforeFirst()) {
            return secondCursor.moveToPrevious();
        }

        // Only the selected cursor steps back; the other keeps its row as a candidate. A cursor
        // past its end steps back as well.
        if (useFirstCursor || firstCursor.isAfterLast()) {
            firstCursor.moveToPrevious();
        }
        if (!useFirstCursor || secondCursor.isAfterLast()) {
            secondCursor.moveToPrevious();
        }

        Serializable firstValue = readSortingColumnValue(firstCursor);
        Serializable secondValue = readSortingColumnValue(secondCursor);

        if (firstValue == null && secondValue == null) {
            log.w("SortedCursorWrapper", "moveToPrevious, both now reach BeforeFirst");
            return false;
        }

        // Select the later row in sort order, the second cursor's row on equal values.
        selectLaterRow(firstValue, secondValue);

        return true;
    }

    @Override
    public void registerContentObserver(ContentObserver observer) {
        firstCursor.registerContentObserver(observer);
        secondCursor.registerContentObserver(observer);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        firstCursor.registerDataSetObserver(observer);
        secondCursor.registerDataSetObserver(observer);
    }

    @Override
    public boolean requery() {
        // The second cursor is requeried only if the first one succeeds.
        return firstCursor.requery() && secondCursor.requery();
    }

    @Override
    public Bundle respond(Bundle extras) {
        return null;
    }

    @Override
    public void setExtras(Bundle extras) {
    }

    @Override
    public void setNotificationUri(ContentResolver cr, Uri uri) {
        firstCursor.setNotificationUri(cr, uri);
        secondCursor.setNotificationUri(cr, uri);
    }

    @Override
    public void unregisterContentObserver(ContentObserver observer) {
        firstCursor.unregisterContentObserver(observer);
        secondCursor.unregisterContentObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        firstCursor.unregisterDataSetObserver(observer);
        secondCursor.unregisterDataSetObserver(observer);
    }
}
