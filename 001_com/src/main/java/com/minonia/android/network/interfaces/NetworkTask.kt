package com.minonia.android.network.interfaces

/**
 * A network task a link is built for; LinkRequest tells the kinds apart by their class.
 */
interface NetworkTask
