/*
 * Presents the current sync state, which is held in memory, as a read-only cursor with the columns
 * _id, dbId and syncMode. SyncProvider.query passes in a cloned snapshot or null, so the count is
 * 1 or 0. Only getInt on columns 1 and 2, and getLong on column 0, return values; every other
 * getter, and isNull, throws UnsupportedOperationException.
 */
package com.minonia.nab.vox.sync.provider;

import android.database.AbstractCursor;

/**
 * Cursor class for the current sync information.
 */
public class CurrentSyncInfCursor extends AbstractCursor {

    public final SyncProvider.TCurrentSyncInf       syncInf;

    public CurrentSyncInfCursor (SyncProvider.TCurrentSyncInf pSyncInf){
    	syncInf = pSyncInf;
    }
    
    public final int getCount() {
        if(syncInf != null){
            return 1;
        }
        return 0;
    }

    public final double getDouble(int column) {
        throw new UnsupportedOperationException( "getDouble is not supported" );
    }

    public final float getFloat(int column) {
        throw new UnsupportedOperationException( "getFloat is not supported" );
    }

    /**
     * Column indices follow getColumnNames: 1 is dbId and 2 is syncMode. Reading _id (column 0) as
     * an int throws; getLong gives 0 for it.
     */
    public final int getInt(int column) {
        
        switch (column){
            case 1:  return syncInf.dbId;
            case 2:  return syncInf.syncMode;
            default: throw new UnsupportedOperationException( "getInt is not supported" );
        }
    }

    public final long getLong(int column) {
        
        switch (column){
            case 0:  return 0;
            default: throw new UnsupportedOperationException( "getLong is not supported" );
        }
    }

    public final short getShort(int column) {
        throw new UnsupportedOperationException( "getShort is not supported" );
    }

    public final String getString(int column) {
        throw new UnsupportedOperationException( "getString is not supported" );
    }

    public final boolean isNull(int column) {
        throw new UnsupportedOperationException( "isNull is not supported" );
    }

    public final String[] getColumnNames() {
        return new String[] { "_id", "dbId", "syncMode" };
    }
}
