/*
 * Network exception that adds a numeric DV error code. It inherits equals and hashCode, so those
 * still compare only the class and the message, not the code.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.exceptions.impl

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.exceptions.NetworkException

class DvException(val dvErrorCode: Int, errorMessage: String, cause: Exception? = null) : NetworkException(errorMessage, cause)
