/*
 * Lazy, double-checked holder. getInstance runs creator at most once, under a lock, and caches the
 * result in a volatile field, so later arguments are ignored.
 */
package com.garvimex.android.minonia.gateway

abstract class SingletonHolder<out T : Any, in A>(creator: ((A) -> T)?) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        val check = instance

        if (check != null) {
            return check
        }

        return synchronized(this) {
            val check = instance

            if (check != null) {
                check
            } else {
                val created = creator!!(arg)
                instance = created
                // Clearing creator releases the lambda. If creator throws, both fields stay
                // unchanged and the next call tries again.
                creator = null
                created
            }
        }
    }
}
