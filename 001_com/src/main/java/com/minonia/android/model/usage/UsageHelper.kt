package com.minonia.android.model.usage

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.UsageManagerImpl
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.model.observers.UsageObserver
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UsageHelper @Inject constructor(
    private val usageManager: UsageManager,
    private val contextPool: CoroutineContextProvider
) : CoroutineScope {

    private var usage: Usage = (usageManager as UsageManagerImpl).usage

    /**
     * Returns the cached Usage at once, while the refresh runs in the background. On
     * ModelException the observer is removed before function is called.
     */
    fun updateUsage(provider: UsageObserver? = null, function: (ModelException) -> Unit): Usage {
        provider?.run {
            usage.addObserver(provider)
        }
        launch(contextPool.defaultDispatcher) {
            try {
                // The refreshed instance replaces usage, so only later calls return it.
                usage = (usageManager as UsageManagerImpl).fetchUsage(false, 0L)
            } catch (e: ModelException) {
                provider?.run {
                    usage.removeObserver(provider)
                }
                function(e)
            }
        }
        return usage
    }

    override val coroutineContext: CoroutineContext
        get() = contextPool.defaultDispatcher

}
