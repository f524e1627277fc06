/*
 * Callback that receives a single long value through onValue.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public interface LongListener
{
	void onValue(long value);
}
