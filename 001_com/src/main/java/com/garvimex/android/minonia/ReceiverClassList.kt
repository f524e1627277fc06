/*
 * Gives a named ArrayList type for holding broadcast receiver classes.
 */
package com.garvimex.android.minonia

class ReceiverClassList : ArrayList<Class<*>>() {}
