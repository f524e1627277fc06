/*
 * Declares an abstract base for Android S and later callbacks that receive signal strength
 * changes.
 */
package com.garvimex.base.listener;

import android.os.Build;
import android.telephony.TelephonyCallback;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.S)
public abstract class SignalStrengthCallback extends TelephonyCallback implements TelephonyCallback.SignalStrengthsListener{
}
