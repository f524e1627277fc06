/*
 * Singleton-scoped injectable that keeps only the Context it is built with; it declares no
 * methods.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThreadIdGenerator {
	public final Context context;

	@Inject
	public ThreadIdGenerator(Context context) {
		this.context = context;
	}
}
