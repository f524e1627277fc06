/*
 * Declares an injectable class that has no members or behavior.
 */
package com.minonia.mobilecomponents.android.messageminder.util

import javax.inject.Inject

class MimeTypeMap @Inject constructor()
