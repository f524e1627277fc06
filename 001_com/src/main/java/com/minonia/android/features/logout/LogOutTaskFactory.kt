/*
 * Declares a marker interface with no members for the logout package.
 */
package com.minonia.android.features.logout

interface LogOutTaskFactory
