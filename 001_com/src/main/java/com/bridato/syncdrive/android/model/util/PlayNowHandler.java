/*
 * Injected singleton that holds a context, a log and the two object stream factories, together
 * with a static lock, a static database handle and an observer list. No method in the class reads
 * or changes these, so the nested callback interface is the only contract it declares.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.minonia.android.util.Log;


import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PlayNowHandler {

	/**
	 * The lock and db are static, so every instance shares them, not only the injected singleton.
	 */
	public static final Object lock = new Object();

	public final Context context;

	public final Log log;

	public static SQLiteDatabase db;

	public final ObjectInputStreamFactory objectInputStreamFactory;

	public final ObjectOutputStreamFactory objectOutputStreamFactory;

    public final List<PlayNowObserver> observers = new ArrayList<>();
	/**
	 * Observers receive the handler itself, so they can read its state when notified.
	 */
	public interface PlayNowObserver {
		void notifyChanged(PlayNowHandler playNowHandler);
	}

    @Inject
	public PlayNowHandler(Context context,
                          final Log log,
                          ObjectOutputStreamFactory objectOutputStreamFactory,
                          ObjectInputStreamFactory objectInputStreamFactory) {
		super();
		this.context = context;
		this.log = log;
		this.objectOutputStreamFactory = objectOutputStreamFactory;
		this.objectInputStreamFactory = objectInputStreamFactory;
	}

}
