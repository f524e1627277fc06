/*
 * Wraps a ScanDataSource holding a list of strings, offering asynchronous load, save and clear on
 * top of synchronous readList, writeList and clearList. Each async method starts its own
 * ParallelAsyncTask whose background step calls the matching synchronous method. Only loadAsync
 * hands a result back, through the callback invoked from onPostExecute.
 */
package com.garnenex.diagnostic.alerts;

import com.garnenex.common.util.Callback;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.diagnostic.data.source.ScanDataSource;

import java.util.ArrayList;

public class StringListManager {
    private ScanDataSource store;

    public StringListManager(ScanDataSource store) {
        this.store = store;
    }

    /**
     * A null callback is allowed: the list is still read from the store in the background, then
     * dropped.
     */
    public void loadAsync(final Callback<ArrayList<String>> callback) {
        new ParallelAsyncTask<Void, Void, ArrayList<String>>() {
            @Override
            protected ArrayList<String> doInBackground(Void... params) {
                return loadInBackground(params);
            }

            @Override
            protected void onPostExecute(ArrayList<String> strings) {
                deliver(strings);
            }

            protected ArrayList<String> loadInBackground(Void... params) {
                return readList();
            }

            protected void deliver(ArrayList<String> result) {
                if (callback != null) {
                    callback.complete(result);
                }
            }
        }.executeInParallel();
    }

    /**
     * The caller's list object is handed to the background task as is, so changing it after this
     * call can change what gets written.
     */
    public void saveAsync(final ArrayList<String> list) {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return saveInBackground(params);
            }

            protected Void saveInBackground(Void... params) {
                writeList(list);
                return null;
            }
        }.executeInParallel();
    }
    /**
     * Each call starts a separate task, and nothing here orders a clear against an earlier save or
     * a later load.
     */
    public void clearAsync() {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return clearInBackground(params);
            }
            protected Void clearInBackground(Void... params) {
                clearList();
                return null;
            }
        }.executeInParallel();
    }

    public ArrayList<String> readList() {
        return store.load();
    }
    public void writeList(ArrayList<String> list) {
        store.save(list);
    }
    public void clearList() {
        store.clear();
    }
}
