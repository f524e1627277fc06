package com.bridato.syncdrive.android.model.util

import com.minonia.android.model.usage.Usage

interface Observable<T> {
    /**
     * Null is ignored. The implementer must be a Usage, or the cast throws ClassCastException.
     */
    fun removeObserver(observer: T?): Unit{
        if (null != observer) {
            synchronized ((this as Usage).observers){
                if ((this as Usage).observers.contains(observer)) {
                    (this as Usage).observers.remove(observer)
                }
            }
        }
    }
}
