/*
 * Empty marker type with no members, implemented by CloudAppTokenStore.
 */
package com.minonia.android.authentication

interface AppTokenStore
