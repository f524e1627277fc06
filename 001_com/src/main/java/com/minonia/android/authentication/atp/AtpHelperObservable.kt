package com.minonia.android.authentication.atp

import java.util.ArrayList

/**
 *  Implements a general atp helper observable.
 */
abstract class AtpHelperObservable(val observers: ArrayList<AtpHelperRefreshTokenObserver>)
