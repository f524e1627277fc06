/*
 * Wraps every write of a content provider in a per-thread transaction and leaves the table work to
 * subclasses through insertRow, updateRows, deleteRows and notifyUriChanged. insert, update and
 * delete each start a top-level transaction unless one already exists on the thread. bulkInsert
 * and applyBatch start one flagged as nested, so the single-row calls they make reuse it, their
 * success marks and finish calls have no effect, and only the outer call marks and ends it.
 * Injection and URI registration run lazily in ensureInitialized on the first call rather than in
 * onCreate.
 */
package com.bridato.syncdrive.android.model.cs.db.provider;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteTransactionListener;
import android.net.Uri;

import com.minonia.android.cloud.sdk.di.CloudSdkInjector;
import com.minonia.android.common.injection.InjectedContentProvider;
import com.minonia.android.util.Log;

import java.util.ArrayList;

import javax.inject.Inject;

public abstract class AbstractCsContentProvider extends InjectedContentProvider implements
        SQLiteTransactionListener {
	
	@Inject
	public Log mLog;

	public SQLiteOpenHelper dbHelper;

    /**
     * When set, startTransaction begins a real SQLite transaction on this helper's writable
     * database; when null, the transaction object only tracks the dirty flag and ending it touches
     * no database.
     */
    public SQLiteOpenHelper transactionDbHelper;

    /**
     * Key under which that database is recorded in the transaction's map, so the same key is not
     * begun twice.
     */
    public String transactionDbKey;

    /**
     * Optional listener passed to beginTransactionWithListener; null means a plain
     * beginTransaction.
     */
    public SQLiteTransactionListener transactionListener;

	/**
	 * Filled by registerUris; code 100 and the subclass's codes are all looked up here.
	 */
	@Inject
	public UriMatcher mUriMatcher;
	
	/**
	 * Supplies the authority used when registering URIs, so it must be injected before
	 * registerUris runs.
	 */
	@Inject
	public CsDbSchema csDbSchema;

	/**
	 * Ends the thread's transaction: it sends one change notification if any row changed and ends
	 * every database transaction, committing those marked successful and rolling back the rest.
	 * Example: bulkInsert of 3 rows calls this 3 times with false, each returning early, then once
	 * with true, which notifies and ends.
	 */
	public void finishTransaction(boolean isSuccessful) {
        CsTransaction transaction = getTransaction();
        // nothing to finish without a transaction; a nested transaction that is
        // not finished successfully stays open.
        if (transaction == null ||
            (transaction.isNested() && !isSuccessful)) {
            return;
        }

        try {
            if (transaction.dirty) {
                notifyUriChanged();
            }

            // Past the early return this holds both for a top-level transaction and for a nested
            // one finished by its outer call.
            if (!transaction.isNested() || isSuccessful) {
                // end each.
                for (SQLiteDatabase db : transaction.databases) {
                    db.endTransaction();
                }
                transaction.databases.clear();
                transaction.databasesByKey.clear();
                transaction.dirty = false;
            }
        } finally {
            // Runs even if notifying or ending throws, so a failure cannot leave a stale
            // transaction on this thread for the next call to reuse.
            currentTransaction.set(null);
        }
    }

	/**
	 * Runs all operations in one nested transaction, so if any operation throws, markSuccessful is
	 * skipped and any begun database transaction is rolled back by finishTransaction.
	 */
	@Override
	public ContentProviderResult[] applyBatch(
			ArrayList<ContentProviderOperation> operations)
			throws OperationApplicationException {
		ensureInitialized();
		boolean withSyncOnOff = false;
		CsTransaction transaction = startTransaction(true);

		try {
			// Need to figure out if this should use synchronous off
			ContentProviderOperation fristOperation = operations.get(0);
			Uri csUri = fristOperation.getUri();
			int match = mUriMatcher.match(csUri);
			if (100 == match) {
				withSyncOnOff = true;
				operations.remove(0);
			}

			int numOperations = operations.size();
			ContentProviderResult[] results = new ContentProviderResult[numOperations];

            if (withSyncOnOff) {
                // With synchronous off SQLite stops waiting for disk syncs during the batch; the
                // finally below restores ON even when an operation throws.
                dbHelper.getWritableDatabase().execSQL("PRAGMA synchronous=OFF");
            }

			try {
			for (int i = 0; i < numOperations; i++) {
				// Passing results and i lets an operation resolve back references to earlier
				// results, such as an id returned by a previous insert.
				results[i] = operations.get(i).apply(this, results, i);
			}
			} finally {
            if (withSyncOnOff) {
                dbHelper.getWritableDatabase().execSQL("PRAGMA synchronous=ON");
            }
			}

			transaction.markSuccessful(true);
			return results;
		} finally {
			finishTransaction(true);
		}
	}

    // one active transaction per thread
    public final ThreadLocal<CsTransaction> currentTransaction = new ThreadLocal<>();

	/**
	 * Null when no transaction is open on the calling thread.
	 */
	public CsTransaction getTransaction() {
        return this.currentTransaction.get();
    }

	/**
	 * Inserts each value through insert inside one nested transaction and returns values.length
	 * whatever insertRow did with each row.
	 */
	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {

		ensureInitialized();
		CsTransaction transaction = startTransaction(true);
		int count = values.length;

		try {
			for (ContentValues value : values) {
				insert(uri, value);
			}

			transaction.markSuccessful(true);
		} finally {
			finishTransaction(true);
		}

		return count;
	}
	
	/**
	 * Synchronized so two threads reaching the provider first cannot both inject and register;
	 * injection must come first because registerUris reads the injected csDbSchema and
	 * mUriMatcher.
	 */
	public synchronized void ensureInitialized() {
		if (!initialized) {
			CloudSdkInjector.injectContentProvider(this);
			registerUris();
			initialized = true;
		}
	}

	/**
	 * Registers the batch marker path; an override must call super to keep code 100.
	 */
	public void registerUris() {

		String authority = csDbSchema.getAuthority();

		mUriMatcher.addURI(authority, "SYNCHRONOUS", 100);
	}
	
	/**
	 * Set once by ensureInitialized and read only inside that synchronized method.
	 */
	public boolean initialized;
	
	/**
	 * Returns true without setting anything up; the first insert, update, delete, batch or query
	 * does the initialization.
	 */
	@Override
	public boolean onCreate() {
		return true;
	}

	/**
	 * Marks the transaction dirty only when this delete removed a row, so a delete that matches
	 * nothing adds no notification.
	 */
	@Override
	public int delete(Uri uri, String where, String[] args) {

		ensureInitialized();

		int result = 0;
		CsTransaction transaction = startTransaction(false);

		try {
			result = deleteRows(uri, where, args);
			if (result > 0) {
				transaction.dirty = true;
			}
			transaction.markSuccessful(false);
		} finally {
			finishTransaction(false);
		}

		return result;
	}

	public abstract int deleteRows(Uri uri, String where, String[] args);

	/**
	 * A null result from insertRow means nothing was written and leaves the dirty flag untouched.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {

		ensureInitialized();
		CsTransaction transaction = startTransaction(false);

		try {
			Uri result = insertRow(uri, values);
			if (result != null) {
				transaction.dirty = true;
			}
			transaction.markSuccessful(false);
			return result;
		} finally {
			finishTransaction(false);
		}
	}

	public abstract Uri insertRow(Uri uri, ContentValues values);

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		ensureInitialized();
		int num = 0;
		CsTransaction transaction = startTransaction(false);

		try {
			num = updateRows(uri, values, selection, selectionArgs);
			if (num > 0) {
				transaction.dirty = true;
			}
			transaction.markSuccessful(false);
		} finally {
			finishTransaction(false);
		}

		return num;
	}

    /**
     * Reuses the thread's open transaction, so the nested flag of the first caller wins: an insert
     * inside bulkInsert gets the nested transaction bulkInsert created.
     */
    public CsTransaction startTransaction(boolean isNested) {
        CsTransaction transaction = this.currentTransaction.get();
        // if transaction has already been started, don't create a new one.
        if (transaction != null) {
            return transaction;
        }

        transaction = new CsTransaction(isNested);

        if (transactionDbHelper != null) {
            SQLiteDatabase db = transactionDbHelper.getWritableDatabase();
            if (!transaction.databasesByKey.containsKey(transactionDbKey)) {
                transaction.databases.add(0, db);
                transaction.databasesByKey.put(transactionDbKey, db);

                if (transactionListener != null) {
                    db.beginTransactionWithListener(transactionListener);
                } else {
                    db.beginTransaction();
                }
            }
        }

        // Stored only after any database transaction has begun, so a failure in
        // getWritableDatabase or begin leaves no transaction on the thread.
        this.currentTransaction.set(transaction);
        return transaction;
    }
	
	public abstract int updateRows(Uri uri, ContentValues values,
			String selection, String[] selectionArgs);

	public abstract void notifyUriChanged();
}
