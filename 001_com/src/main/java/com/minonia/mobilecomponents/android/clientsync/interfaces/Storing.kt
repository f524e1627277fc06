/*
 * Declares the memberless interface that Storage implements.
 */
package com.minonia.mobilecomponents.android.clientsync.interfaces

interface Storing
