/*
 * Turns every async error into a ChatException, without passing on the original throwable.
 */
package app.errorhandling

import com.garvimex.sdk.support.GarviMexSupport
import com.salesforce.android.service.common.utilities.control.Async

class ChatErrorHandler : Async.ErrorHandler {
    override fun onError(async: Async<*>?, error: Throwable) {
        throw GarviMexSupport.ChatException()
    }
}
