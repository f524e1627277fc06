/*
 * Holds the Activity whose window RNKeepAwakeModule sets flags on.
 */
package com.garvimex.android.util

import android.app.Activity

class RNKeepAwakeContractImpl(val activity: Activity)
