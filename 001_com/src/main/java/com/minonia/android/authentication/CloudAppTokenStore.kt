/*
 * Open, injectable AppTokenStore that adds no behaviour and only exposes its injected Context and
 * Encryption.
 */
package com.minonia.android.authentication

import android.content.Context
import com.minonia.android.encryption.Encryption
import javax.inject.Inject

open class CloudAppTokenStore @Inject constructor(
    val context: Context,
    val encryption: Encryption
) : AppTokenStore
