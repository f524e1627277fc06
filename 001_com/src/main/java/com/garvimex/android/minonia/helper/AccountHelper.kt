/*
 * Marker interface with no members, implemented by AccountHelperImpl.
 */
package com.garvimex.android.minonia.helper

interface AccountHelper
