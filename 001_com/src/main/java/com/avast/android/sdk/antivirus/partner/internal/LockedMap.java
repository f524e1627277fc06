/*
 * Pairs a raw HashMap with a separate final Object usable as its lock.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.util.HashMap;

public class LockedMap {

	public final Object lock = new Object();

	public final HashMap map = new HashMap();

}
