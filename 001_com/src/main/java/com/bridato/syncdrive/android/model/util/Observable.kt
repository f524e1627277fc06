package com.bridato.syncdrive.android.model.util

interface Observable<T> {
    /** The registered observers, the list itself and not a copy. */
    fun getObservers(): ArrayList<T>

    /**
     * Null is ignored.
     */
    fun removeObserver(observer: T?): Unit{
        if (null != observer) {
            synchronized (getObservers()){
                if (getObservers().contains(observer)) {
                    getObservers().remove(observer)
                }
            }
        }
    }
}
