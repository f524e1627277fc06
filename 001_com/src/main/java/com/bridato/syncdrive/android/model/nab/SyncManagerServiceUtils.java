/*
 * Declares one initialize method that receives a Log, a LooperUtils helper and an Android Context.
 */
package com.bridato.syncdrive.android.model.nab;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

public interface SyncManagerServiceUtils {

    void initialize(Log log, LooperUtils looperUtils, Context context);
}
