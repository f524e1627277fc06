/*
 * Marker interface with no members; the managers cast every instance to AtpCallbackImpl.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.interfaces

interface AtpCallback
