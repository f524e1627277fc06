/*
 * Walks the contact rows a sync session must send and yields one TSyncId per row through the
 * ISyncIdEnumeration calls. setEnumerationParams must run first. It builds and caches the content
 * URI through the subclass, closes any earlier source, and opens either a Cursor query or, when
 * resuming a fast sync, a SelectInIterator over given ids. hasMoreElements and nextElement then
 * share the hasMore flag with whichever source is open, advancing it after each read and closing
 * it once it is exhausted. Subclasses supply the URI, the column positions and the row-to-object
 * conversion; close releases every source and drops the context.
 */
package com.minonia.nab.vox.sync.connector.contact;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.engine.engineclient.TSyncId;
import com.minonia.nab.vox.sync.pim.ISyncIdEnumeration;
import com.minonia.nab.vox.sync.pim.ListIAdditionalPIM;
import com.minonia.nab.vox.sync.pim.api.IFields;
import com.minonia.nab.vox.sync.pim.api.PIMException;
import com.minonia.nab.vox.sync.tools.database.SelectInIterator;

import java.util.List;
import java.util.NoSuchElementException;

public abstract class BAbstractNativeEnumeration implements ISyncIdEnumeration
{
    public Context    context;
    public Cursor     cursor;
    public SelectInIterator suspendedIterator;
    public boolean    hasMore;
    public IFields    syncFields;
    public Log        log;
    public int        syncMode;
    /**
     * -1 means not yet computed, and getCount then runs its own counting query; the resumed
     * fast-sync branch leaves this value unchanged.
     */
    public int        count = -1;
    public Uri        enumUri;

    public enum EnumColumn { ID, DELETED, SYNC1, SYNC2, VERSION, SYNC3 }

    public abstract Object readObject( Cursor cursor ) throws PIMException;

    /**
     * Maps a logical column to its position in the cursor the rows are read from.
     */
    public abstract int getColumnIndex( EnumColumn enumCol );

    /**
     * Called only while enumUri is still null, by setEnumerationParams or getCount; the result is
     * cached in enumUri.
     */
    public abstract Uri buildEnumUri() throws PIMException;

    /**
     * Constructor
     * 
     * @param context - app's context
     * @param log - logger
     */
    public BAbstractNativeEnumeration( Context context, Log log ) throws PIMException
    {
        this.context = context;
        this.log = log;
    }

    @Override
    public void setEnumerationParams( int syncMode, IFields syncFields, ListIAdditionalPIM additionaPIM, List<Long> resumeContactId )
            throws PIMException
    {
        this.syncMode = syncMode;
        this.syncFields = syncFields;

        // setup the enumeration Uri -
        if( enumUri == null )
        {
            enumUri = buildEnumUri();
            log.debug( "NabCoreServices", "SYNC - BAbstractNativeEnumeration - setEnumerationParams, enum URI = "
                            + enumUri );
        }

        // Closing earlier sources first lets this method be called again to restart the
        // enumeration without leaking cursors.
        if( suspendedIterator != null )
        {
            log.debug( "NabCoreServices",
                    "SYNC - BAbstractNativeEnumeration - setEnumerationParams: closing suspend iterator (server probably refuses the resume with status 508)" );
            suspendedIterator.close();
            suspendedIterator = null;
        }

        if( cursor != null )
        {
            cursor.close();
            cursor = null;
        }

        // perform a fast sync
        if( this.syncMode == 0 )
        {
            // Resume path: only the listed ids that are neither deleted nor flagged sync4 = 1 are
            // read, through SelectInIterator; count is not set on this path.
            if( resumeContactId != null )
            {
                log.debug( "NabCoreServices",
                        "SYNC - BAbstractNativeEnumeration - setEnumerationParams, resume count = "
                                + resumeContactId.size() );
                suspendedIterator = new SelectInIterator( context, log, enumUri, BContact.SYNC_PROJECTION,
                        " ( sync4 IS NULL  OR sync4 <>1  )  AND deleted <1  AND _id IN ",
                        null, resumeContactId.iterator(), resumeContactId.size() );
            }
            else
            {
                // Normal fast sync picks rows that changed and still exist (dirty > 0, not
                // deleted) plus deleted rows with sync1 = 1, so deletions are reported only for
                // rows flagged that way.
                cursor = context.getContentResolver().query( enumUri, BContact.SYNC_PROJECTION,
                        " ( sync4 IS NULL  OR sync4 <>1  )  AND ( ( dirty >0  AND deleted <1  ) OR ( sync1 =1  AND deleted >0  ) ) ",
                        null, null );
                count = cursor.getCount();
            }
        }
        else
        // slow sync
        {
            // Slow sync selects every non-deleted row not flagged sync4 = 1, regardless of the
            // dirty flag.
            cursor = context.getContentResolver().query( enumUri, BContact.SYNC_PROJECTION,
                    " ( sync4 IS NULL  OR sync4 <>1  )  AND deleted <1 ", null, null );
            count = cursor.getCount();
            // build resumeContactId list
            if( resumeContactId != null && cursor.moveToFirst() )
            {
                // The caller's list is cleared and refilled with every selected id in cursor
                // order, e.g. rows 5 and 9 leave it as [5, 9], the same kind of list the fast-sync
                // branch accepts as resumeContactId.
                resumeContactId.clear();
                do
                {
                    resumeContactId.add( cursor.getLong( getColumnIndex( EnumColumn.ID ) ) );
                }
                while( cursor.moveToNext() );
            }
        }

        // hasMore ends up true only when the chosen source sits on a first row; after the id loop
        // has moved the cursor to its end, moveToFirst below rewinds it.
        hasMore = false;

        if( suspendedIterator != null && suspendedIterator.moveToNext() )
        {
            hasMore = true;
        }
        else
        {
            // The assignment inside the condition sets hasMore from moveToFirst; an empty result
            // closes the cursor at once, so nextElement finds no source.
            if( cursor != null && !( hasMore = cursor.moveToFirst() ) )
            {
                // close the cursor, there are no items
                cursor.close();
                cursor = null;
            }
        }
    }

    @Override
    public void close()
    {
        log.debug( "NabCoreServices", "SYNC - BAbstractNativeEnumeration - close()" );
        if( cursor != null )
        {
            cursor.close();
            cursor = null;
        }

        if( suspendedIterator != null )
        {
            suspendedIterator.close();
            suspendedIterator = null;
        }

        // After close the instance has no context left for new queries.
        context = null;
    }

    @Override
    public int getCount()
    {
        // Counting happens only on first need, with the slow-sync filter whatever the mode, and an
        // empty projection because only the row count is read.
        if( count < 0 ) // need to find how many to sync.
        {
            Cursor cntCursor = null;

            log.debug( "NabCoreServices",
                    "SYNC - BAbstractNativeEnumeration - getCount: no count available, determine it now." );

            try
            {
                if( enumUri == null )
                {
                    enumUri = buildEnumUri();
                    log.debug( "NabCoreServices", "SYNC - BAbstractNativeEnumeration - getCount, enum URI = "
                                    + enumUri );
                }
                cntCursor = context.getContentResolver().query( enumUri, new String[0],
                        " ( sync4 IS NULL  OR sync4 <>1  )  AND deleted <1 ", null, null );

                if( cntCursor != null )
                {
                    count = cntCursor.getCount();
                }
            }
            catch( PIMException exc )
            {
                // A failing buildEnumUri leaves count at -1 at this point.
                log.exception( "NabCoreServices", "SYNC - BAbstractNativeEnumeration - getCount: PIM exception.", exc );
            }
            finally
            {
                if( cntCursor != null )
                {
                    cntCursor.close();
                }
            }
        }
        log.debug( "NabCoreServices", "SYNC - BAbstractNativeEnumeration - getCount: " + count );

        // A negative count is stored as 0, so after a failed count later calls return 0 without
        // retrying the query.
        if( count < 0 )
        {
            count = 0;
        }
        return count;
    }

    @Override
    public boolean hasMoreElements()
    {
        return hasMore;
    }

    @Override
    public TSyncId nextElement()
    {
        // Returns null rather than throwing when nothing is left, so callers check hasMoreElements
        // or the result.
        TSyncId syncid = null;

        if( !hasMore || ( cursor == null && suspendedIterator == null ) )
        {
            log.debug( "NabCoreServices", "SYNC - BAbstractNativeEnumeration - nextElement: no more elements" );
            return syncid;
        }

        // fast sync mode with suspend
        if( suspendedIterator != null )
        {
            // Resumed mode reads from the iterator's current cursor; a null cursor ends the
            // enumeration at once and returns null.
            Cursor nextElementCursor = suspendedIterator.getCursor();
            long id = -1;
            int tsFlag = 0;
            Object obj = null;

            try
            {
                if( nextElementCursor == null )
                {
                    hasMore = false;
                    suspendedIterator.close();
                    suspendedIterator = null;
                    return syncid;
                }

                id = nextElementCursor.getLong( getColumnIndex( EnumColumn.ID ) );
                log.debug( "NabCoreServices", "SYNC - BAbstractNativeEnumeration - nextElement: suspended mode, next id = "
                                + id );

                tsFlag = nextElementCursor.getInt( getColumnIndex( EnumColumn.SYNC1 ) );
                obj = readObject( nextElementCursor );
                // The second TSyncId argument is 2 when the row's SYNC1 value is positive and 1
                // otherwise; e.g. sync1 = 1 gives 2 and 0 gives 1.
                syncid = new TSyncId( Long.toString( id ), ( tsFlag > 0 ) ? 2 : 1, obj );
                // The iterator is advanced only after the row has been read, so hasMore describes
                // the row the next call will return.
                hasMore = suspendedIterator.moveToNext();

                // close the iterator, there are no more items
                if( !hasMore )
                {
                    log.debug( "NabCoreServices",
                            "SYNC - BAbstractNativeEnumeration - nextElement: Cannot find next item" );
                    suspendedIterator.close();
                    suspendedIterator = null;
                }

                return syncid;
            }
            catch( PIMException exc )
            {
                log.error(
                        "NabCoreServices",
                        "SYNC - BAbstractNativeEnumeration - nextElement: error loading suspended item with id = "
                                + id );
                // PIM failures surface as NoSuchElementException; the iterator was not advanced,
                // so a further call reads the same row again.
                throw new NoSuchElementException( exc.getMessage() );
            }
        }

        // The finally block advances the cursor after every read, including one whose readObject
        // threw, so a failed row is skipped on the next call; the returned TSyncId already holds
        // its values before the move.
        try
        {
            if( this.syncMode == 0 )
            {
                long id = 0;
                int deleted = 0;

                try
                {
                    id = cursor.getLong( getColumnIndex( EnumColumn.ID ) );
                    deleted = cursor.getInt( getColumnIndex( EnumColumn.DELETED ) );
                    log.debug( "NabCoreServices",
                            "SYNC - BAbstractNativeEnumeration - nextElement: fast sync mode, next id = " + id );

                    // Deleted rows yield type code 3 with no object and skip readObject entirely.
                    if( deleted > 0 )
                    {
                        syncid = new TSyncId( Long.toString( id ), 3, null );
                        return syncid;
                    }
                    else
                    {
                        int tsFlag = cursor.getInt( getColumnIndex( EnumColumn.SYNC1 ) );
                        Object obj = readObject( cursor );
                        syncid = new TSyncId( Long.toString( id ), ( tsFlag > 0 ) ? 2 : 1, obj );
                        return syncid;
                    }
                }
                catch( PIMException exc )
                {
                    throw new NoSuchElementException( exc.getMessage() );
                }
            }
            else
            // slow sync mode
            {
                long id = 0;
                try
                {
                    id = cursor.getLong( getColumnIndex( EnumColumn.ID ) );
                    Object obj = readObject( cursor );
                    // Slow sync uses the two-argument TSyncId, with no SYNC1-derived code.
                    syncid = new TSyncId( Long.toString( id ), obj );

                    log.debug( "NabCoreServices",
                            "SYNC - BAbstractNativeEnumeration - nextElement: slow sync mode, next id = " + id );

                    return syncid;
                }
                catch( PIMException exc )
                {
                    throw new NoSuchElementException( exc.getMessage() );
                }
            }
        }
        finally
        {
            // set up the cursor to point to next row
            if( !( hasMore = cursor.moveToNext() ) )
            {
                // close the cursor, there are no items
                cursor.close();
                // With the cursor nulled and hasMore false, later calls return null through the
                // first check.
                cursor = null;
            }
        }
    }
}
