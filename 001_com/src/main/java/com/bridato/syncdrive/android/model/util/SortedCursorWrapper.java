package com.bridato.syncdrive.android.model.util;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

import com.minonia.android.util.Log;

/**
 * Presents two cursors as one list merged by one sort column. The sort column index is looked up
 * in A and reused on B, so both must share a column layout.
 */
public class SortedCursorWrapper implements Cursor {
	public enum SortingColumnType {
		FIELD_TYPE_BLOB, FIELD_TYPE_FLOAT, FIELD_TYPE_INTEGER, FIELD_TYPE_LONG, FIELD_TYPE_STRING
	}
	public CursorWrapper primaryCursor;
	public CursorWrapper secondaryCursor;
	public Log log;
	public boolean descending;
	/**
	 * True means reads go to the A (primary) cursor and false to the B (secondary) cursor. Every
	 * value getter follows this flag.
	 */
	public boolean useCursorB = true;
	/**
	 * True after a backward step, when the cursor not being read stays one row ahead.
	 */
	private boolean otherCursorAhead = false;
	public int sortColumnIndex;
	public SortingColumnType sortColumnType;
	/**
	 * Reset by moveToPosition and moveToPositionHelper, and only used to log how long a move took.
	 */
	public long lastMoveTimeMillis = System.currentTimeMillis(); 

	/**
	 * 
	 * @param a A - the 'A' cursor to wrap. This cursor is the preferred one which will be traversed first. if in doubt between a and b traverse a first.
	 * @param b B - the secondary cursor to act as a sorting position.
	 * @param sortColumnName The column that should be used for sorting (name) and the index I will use for the calculation
	 * @param sortColumnType The column that should be used for sorting (type)
	 */
	public SortedCursorWrapper(Log log, Cursor a, Cursor b, String sortColumnName, SortingColumnType sortColumnType,
			     boolean descending) throws IllegalStateException {
		this.log = log;
		primaryCursor = new CursorWrapper(a);
		secondaryCursor = new CursorWrapper(b);
		this.descending = descending;
		log.debug("SortedCursorWrapper", "c{A, B}: {%d, %d}, s{n, t, d}: {%s, %s, %b}", 
					a.getCount(), b.getCount(), sortColumnName, sortColumnType, descending);
		// Resolved against A only, then used on both cursors.
		sortColumnIndex = primaryCursor.getColumnIndex(sortColumnName);
		if(sortColumnIndex < 0) {
			throw new IllegalStateException("can't find sorting column: " + sortColumnName);
		}
		this.sortColumnType = sortColumnType;
	}

	@Override
    public void close() {
	    primaryCursor.close();
	    secondaryCursor.close();
	}

	@Override
    public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
		if (useCursorB) {
			primaryCursor.copyStringToBuffer(columnIndex, buffer);
		} else {
			secondaryCursor.copyStringToBuffer(columnIndex, buffer);
		}
	}

	@Override
    public void deactivate() {
		primaryCursor.deactivate();
		secondaryCursor.deactivate();
	}

	@Override
    public byte[] getBlob(int columnIndex) {
		if (useCursorB) {
			return primaryCursor.getBlob(columnIndex);
		} else {
			return secondaryCursor.getBlob(columnIndex);
		}
	}

	/**
	 * Column metadata always comes from A, so B is expected to have the same columns.
	 */
	@Override
    public int getColumnCount() {
		return primaryCursor.getColumnCount();
	}

	@Override
    public int getColumnIndex(String columnName) {
		return primaryCursor.getColumnIndex(columnName);
	}

	@Override
    public int getColumnIndexOrThrow(String columnName)
	        throws IllegalArgumentException {
		return primaryCursor.getColumnIndexOrThrow(columnName);
	}

	@Override
    public String getColumnName(int columnIndex) {
		return primaryCursor.getColumnName(columnIndex);
	}

	@Override
    public String[] getColumnNames() {
		return primaryCursor.getColumnNames();
	}

	@Override
    public int getCount() {
		// The merged count is the sum of both, e.g. 3 + 5 rows gives 8.
		return primaryCursor.getCount() + secondaryCursor.getCount();
	}

	@Override
    public double getDouble(int columnIndex) {
		if (useCursorB) {
			return primaryCursor.getDouble(columnIndex);
		} else {
			return secondaryCursor.getDouble(columnIndex);
		}
	}

	@Override
    public Bundle getExtras() {
        Bundle extras = new Bundle();
        extras.putAll(primaryCursor.getExtras());
        extras.putAll(secondaryCursor.getExtras()); 
	    return extras;
	}

	@Override
    public float getFloat(int columnIndex) {
		if (useCursorB) {
			return primaryCursor.getFloat(columnIndex);
		} else {
			return secondaryCursor.getFloat(columnIndex);
		}
	}

	@Override
    public int getInt(int columnIndex) {
		if (useCursorB) {
			return primaryCursor.getInt(columnIndex);
		} else {
			return secondaryCursor.getInt(columnIndex);
		}
	}

	@Override
    public long getLong(int columnIndex) {
		if (useCursorB) {
			return primaryCursor.getLong(columnIndex);
		} else {
			return secondaryCursor.getLong(columnIndex);
		}
	}

	@Override
    public int getPosition() {
		// After a forward step the cursor not being read stays one row behind its next candidate,
		// hence the extra one; after a backward step it stays one row ahead and none is added.
		// A at 2 and B at 1 gives 4, and both before first (-1, -1) gives -1.
		return primaryCursor.getPosition() + secondaryCursor.getPosition() + (otherCursorAhead ? 0 : 1);
	}

	@Override
    public short getShort(int columnIndex) {
		if (useCursorB) {
			return primaryCursor.getShort(columnIndex);
		} else {
			return secondaryCursor.getShort(columnIndex);
		}
	}

	@Override
    public String getString(int columnIndex) {
		if (useCursorB) {
			return primaryCursor.getString(columnIndex);
		} else {
			return secondaryCursor.getString(columnIndex);
		}
	}

	@Override
    public int getType(int columnIndex) {
		return useCursorB ? primaryCursor.getType(columnIndex) : secondaryCursor.getType(columnIndex);
	}

	@Override
    public boolean getWantsAllOnMoveCalls() {
		return primaryCursor.getWantsAllOnMoveCalls()
				&& secondaryCursor.getWantsAllOnMoveCalls();
	}

	@Override
    public boolean isAfterLast() {
		return primaryCursor.isAfterLast() && secondaryCursor.isAfterLast();
	}

	@Override
    public boolean isBeforeFirst() {
		return primaryCursor.isBeforeFirst() && secondaryCursor.isBeforeFirst();
	}

	@Override
    public boolean isClosed() {
		return primaryCursor.isClosed() && secondaryCursor.isClosed();
	}

	@Override
    public boolean isFirst() {
		return getPosition() == 0;
	}

	@Override
    public boolean isLast() {
		return getCount() != 0 && getPosition() == getCount() - 1;
	}

	@Override
    public boolean isNull(int columnIndex) {
		return useCursorB ? primaryCursor.isNull(columnIndex) : secondaryCursor.isNull(columnIndex);
	}

	@Override
    public boolean move(int offset) {
		// The offset is taken relative to the current position, so from before first move(2) lands
		// on row 1.
		int finalPosition = getPosition() + offset;
		if (getPosition() >= 0) {
			finalPosition = getPosition() + offset;
		}
		log.debug("SortedCursorWrapper", "move, position: %d", finalPosition);
		if (getCount() > finalPosition && finalPosition >= 0) {
			moveToPosition(finalPosition);
			return true;
		} else {
			return false;
		}
	}

	@Override
    public boolean moveToFirst() {
		if (primaryCursor.getCount() == 0 && secondaryCursor.getCount() == 0) {
			return false;
		}
		// Both go to their first row, then selectForward keeps the earlier value and steps the
		// other back to before first. Ascending with A=0, B=-1 gives combined position 0.
		primaryCursor.moveToFirst();
		secondaryCursor.moveToFirst();
		Object a = null;
		Object b = null;
		a = readCurrentSortingColumnValue(primaryCursor);
		b = readCurrentSortingColumnValue(secondaryCursor);
		selectForward(a, b);
		return true;
	}

	@Override
    public boolean moveToLast() {
		if (primaryCursor.getCount() == 0 && secondaryCursor.getCount() == 0) {
			return false;
		}
		primaryCursor.moveToLast();
		secondaryCursor.moveToLast();
		Object a = null;
		Object b = null;
		a = readCurrentSortingColumnValue(primaryCursor);
		b = readCurrentSortingColumnValue(secondaryCursor);
		selectBackward(a, b);
		return true;
	}

	@Override
    public boolean moveToNext() {
		boolean didNextCursorMove = true;
		boolean didRobotMove = true;
		// Once one cursor is exhausted, only the other one steps and no comparison is made.
		if (secondaryCursor.isAfterLast() && primaryCursor.isAfterLast()) {
			return false;
		} else if (secondaryCursor.isAfterLast()) {
			useCursorB = true;
			return primaryCursor.moveToNext();
		} else if (primaryCursor.isAfterLast()) {
			useCursorB = false;
			return secondaryCursor.moveToNext();
		}
		// After a backward step the cursor not being read is one row ahead; it steps back first.
		if (otherCursorAhead) {
			(useCursorB ? secondaryCursor : primaryCursor).moveToPrevious();
			otherCursorAhead = false;
		}
		Object a = null;
		Object b = null;
		// Both advance. A cursor that ran off its end yields null, which always loses in
		// selectForward, so the other cursor is kept.
		didNextCursorMove = primaryCursor.moveToNext();
		if(didNextCursorMove) {
			a = readCurrentSortingColumnValue(primaryCursor);
		}
		didRobotMove = secondaryCursor.moveToNext();
		if(didRobotMove) {
			b = readCurrentSortingColumnValue(secondaryCursor);
		}
		// When both ran off, false is returned and both stay after last.
		if(a == null && b == null) {
			log.warn("SortedCursorWrapper", "moveToNext, both now reach afterLast");
		} else {
			return selectForward(a, b);
		}
		return false;
	}

	@Override
    public boolean moveToPosition(int position) {
		lastMoveTimeMillis = System.currentTimeMillis();
		log.debug("SortedCursorWrapper", "-->moveToPosition.called, position: %d", position);
		if (getCount() > position && position >= 0) {
			if(getPosition() == position) {
			    return true;
			}
			// Position 0 goes through moveToFirst so the first row is chosen by comparing both
			// first rows.
			if(position == 0) {
				return moveToFirst();
			} 
			moveToPositionHelper(position);
			log.debug("SortedCursorWrapper", "<--moveToPosition, t: %dms, {cPos, ePos, ASelected, APos, BPos}: {%d, %d, %b, %d, %d}", 
					(System.currentTimeMillis() - lastMoveTimeMillis), getPosition(), position, useCursorB, 
					primaryCursor.getPosition(), secondaryCursor.getPosition());
			return true;
		} else {
			return false;
		}
	}

	@Override
    public boolean moveToPrevious() {
		boolean didNextCursorMove = true;
		boolean didRobotMove = true;
		// Mirror of moveToNext: an exhausted side is skipped, and otherwise both step back and
		// selectBackward picks one.
		if (secondaryCursor.isBeforeFirst() && primaryCursor.isBeforeFirst()) {
			return false;
		} else if (secondaryCursor.isBeforeFirst()) {
			return primaryCursor.moveToPrevious();
		} else if (primaryCursor.isBeforeFirst()) {
			return secondaryCursor.moveToPrevious();
		}
		// After a forward step the cursor not being read is one row behind; it steps forward first.
		if (!otherCursorAhead) {
			(useCursorB ? secondaryCursor : primaryCursor).moveToNext();
			otherCursorAhead = true;
		}
		Object a = null;
		Object b = null;
		didNextCursorMove = primaryCursor.moveToPrevious();
		if(didNextCursorMove) {
			a = readCurrentSortingColumnValue(primaryCursor);
		}
		didRobotMove = secondaryCursor.moveToPrevious();
		if(didRobotMove) {
			b = readCurrentSortingColumnValue(secondaryCursor);
		}
		if(a == null && b == null) {
			log.warn("SortedCursorWrapper", "moveToPrevious, both now reach BeforeFirst");
		} else {
			return selectBackward(a, b);
		}
		return false;
	}

	@Override
    public void registerContentObserver(ContentObserver observer) {
		primaryCursor.registerContentObserver(observer);
		secondaryCursor.registerContentObserver(observer);
	}

	@Override
    public void registerDataSetObserver(DataSetObserver observer) {
		primaryCursor.registerDataSetObserver(observer);
		secondaryCursor.registerDataSetObserver(observer);
	}

	@Override
    public boolean requery() {
		return primaryCursor.requery() && secondaryCursor.requery();
	}

	@Override
    public void setNotificationUri(ContentResolver cr, Uri uri) {
		primaryCursor.setNotificationUri(cr, uri);
		secondaryCursor.setNotificationUri(cr, uri);
	}

	@Override
    public void unregisterContentObserver(ContentObserver observer) {
		primaryCursor.unregisterContentObserver(observer);
		secondaryCursor.unregisterContentObserver(observer);
	}

	@Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
		primaryCursor.unregisterDataSetObserver(observer);
		secondaryCursor.unregisterDataSetObserver(observer);
	}

	@Override
	public Uri getNotificationUri() {
		return null;
	}

	@Override
	public void setExtras(Bundle extras) {
   }

	@Override
	public Bundle respond(Bundle extras) {
		return null;
	}

	/**
	 * Boxes the value by sortColumnType, so the box class follows that type and not the column's
	 * stored type. Null means the cursor is outside its rows.
	 */
	public final Object readCurrentSortingColumnValue(CursorWrapper cw) {
		if (cw.isAfterLast() || cw.isBeforeFirst()) {
			log.warn("SortedCursorWrapper", "readCurrentSortingColumnValue, wrapper {aL, bF}: {%b, %b}", cw.isAfterLast(), cw.isBeforeFirst());
			return null;
	    }
    	Object result = null;
    	if(SortingColumnType.FIELD_TYPE_BLOB == sortColumnType) {
    		result = cw.getBlob(sortColumnIndex);
    	} else if(SortingColumnType.FIELD_TYPE_FLOAT == sortColumnType) {
    		result = cw.getFloat(sortColumnIndex);
    	} else if(SortingColumnType.FIELD_TYPE_INTEGER == sortColumnType) {
    		result = cw.getInt(sortColumnIndex);
    	} else if(SortingColumnType.FIELD_TYPE_STRING == sortColumnType) {
    		result = cw.getString(sortColumnIndex);
    	} else if(SortingColumnType.FIELD_TYPE_LONG == sortColumnType) {
    		result =cw.getLong(sortColumnIndex);
    	}
   	
		return result;
	}

	/**
	 * Returns true when a is greater than or equal to b; a null a is never, a null b always.
	 */
	public final boolean isGreaterOrEqual(Object a, Object b) {
		if (a == null) {
			return false;
		} else if (b == null) {
			return true;
		}
		// Values of different classes never compare, and neither do blobs. Both helpers then
		// return false, so selection falls to the else branch.
		if (a.getClass().getName()
				.equalsIgnoreCase(b.getClass().getName())) {
			if (a instanceof byte[]) {
				log.warn("SortedCursorWrapper", "value not comparable!");
				return false;
			} else if (a instanceof Float) {
				return ((Float) a) >= ((Float) b);
			} else if (a instanceof Integer) {
				return ((Integer) a) >= ((Integer) b);
			} else if (a instanceof String) {
				// Case-insensitive, so "apple" and "Apple" count as equal.
				return ((String) a).compareToIgnoreCase((String) b) >= 0;
			} else if (a instanceof Long) {
				return ((Long) a) >= ((Long) b);
			}
		}
		return false;
	}

	/**
	 * Returns true when a is less than or equal to b; a null a is never, a null b always.
	 */
	public final boolean isLessOrEqual(Object a, Object b) {
		if (a == null) {
			return false;
		} else if (b == null) {
			return true;
		}
		if (a.getClass().getName()
				.equalsIgnoreCase(b.getClass().getName())) {
			if (a instanceof byte[]) {
				log.warn("SortedCursorWrapper", "value not comparable!");
				return false;
			} else if (a instanceof Float) {
				return ((Float) a) <= ((Float) b);
			} else if (a instanceof Integer) {
				return ((Integer) a) <= ((Integer) b);
			} else if (a instanceof String) {
				return ((String) a).compareToIgnoreCase((String) b) <= 0;
			} else if (a instanceof Long) {
				return ((Long) a) <= ((Long) b);
			}
		}
		return false;
	}

	/**
	 * After both cursors stepped forward, selects the one whose value comes first
	 * in sort order and steps the other one back.
	 */
	public final boolean selectForward(Object a, Object b) {
		otherCursorAhead = false;
		// Ties set useCursorB, so on equal values A's row is taken first when stepping forward.
		if (descending) {
			if (isGreaterOrEqual(a, b)) {
				useCursorB = true;
				secondaryCursor.moveToPrevious();
			} else {
				useCursorB = false;
				primaryCursor.moveToPrevious();
			}
		} else {
			if (isLessOrEqual(a, b)) {
				useCursorB = true;
				secondaryCursor.moveToPrevious();
			} else {
				useCursorB = false;
				primaryCursor.moveToPrevious();
			}
		}
		return true;
	}

	/**
	 * After both cursors stepped back, selects the one whose value comes last
	 * in sort order and steps the other one forward. A cursor before its first row (null) loses,
	 * and on equal values B's row is taken.
	 */
	public final boolean selectBackward(Object a, Object b) {
		otherCursorAhead = true;
		if (descending) {
			if (isLessOrEqual(b, a)) {
				useCursorB = false;
				primaryCursor.moveToNext();
			} else {
				useCursorB = true;
				secondaryCursor.moveToNext();
			}
		} else {
			if (isGreaterOrEqual(b, a)) {
				useCursorB = false;
				primaryCursor.moveToNext();
			} else {
				useCursorB = true;
				secondaryCursor.moveToNext();
			}
		}
		return true;
	}
	
	/**
	 * Steps through the merged cursors until the combined position equals the given one.
	 * @param position
	 * @return
	 */
	public final boolean moveToPositionHelper(int position) {
		lastMoveTimeMillis = System.currentTimeMillis();
		// A wrapper before its first or past its last row is moved onto its first or last merged
		// row so getPosition gives a usable start.
		if(isBeforeFirst()) {
			moveToFirst();
		}
		if(isAfterLast()) {
			moveToLast();
		}
		int savePos = getPosition();
		int max = getCount();
		// From the first or last row, start from the nearer end. With 100 rows and target 80 from
		// position 0, 80 > 20, so the wrapper jumps to its last row.
		if(savePos == 0) {
			if(Math.abs(position) > Math.abs(max - position)) {
				moveToLast();
			}
		} else if(savePos == max - 1) {
			// From position 99 of 100 with target 10, |10-99|=89 < 90, so the wrapper jumps to its
			// first row.
			if(Math.abs((position - savePos)) < Math.abs(max - position)) {
				moveToFirst();
			}			
		} 
		if(getPosition() < position) {
			log.debug("SortedCursorWrapper", "moveToPositionHelper, move forward detected");
			// With both on their first row, both step back so the first moveToNext compares the
			// two first rows instead of skipping one.
			if(primaryCursor.isFirst() && secondaryCursor.isFirst()) {
				primaryCursor.moveToPrevious();
				secondaryCursor.moveToPrevious();
			}
			// Steps one row at a time, so the cost grows with the distance to the target.
			while(getPosition() < position) {
				moveToNext();
			}
		} else {
			log.debug("SortedCursorWrapper", "moveToPositionHelper, move backward detected");
			if(primaryCursor.isLast() && secondaryCursor.isLast()) {
				primaryCursor.moveToNext();
				secondaryCursor.moveToNext();
			}
			while(getPosition() > position) {
				moveToPrevious();
			}
		}
		return true;
	}

}
