package com.minonia.mobilecomponents.android.dvapi.model.dv.sync

/**
 * @suppress
 */
internal class StoreAttribute( val systemAttribute: Pair<String,String>) : Command()
