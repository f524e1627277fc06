/*
 * An injectable class that keeps only the injected Log as a field; its context and ZipUtils
 * arguments are not stored.
 */
package com.minonia.android.applogs

import android.content.Context
import com.bridato.syncdrive.android.model.util.ZipUtils
import com.minonia.android.util.Log
import javax.inject.Inject

class LogIOUtils @Inject constructor(private val log: Log, context: Context,
                                     zipUtils: ZipUtils) {

    companion object
}
