/*
 * Keeps the observer list given to its constructor and hands back that same list, not a copy, to
 * meet the Observable contract.
 */
package com.bridato.syncdrive.android.model.atp

import com.bridato.syncdrive.android.model.util.Observable

import java.util.ArrayList

abstract class AtpHelperObservable(private val observers: ArrayList<AtpHelperRefreshTokenObserver>) : Observable<AtpHelperRefreshTokenObserver> {

    override fun getObservers(): ArrayList<AtpHelperRefreshTokenObserver> {
        return observers
    }
}
