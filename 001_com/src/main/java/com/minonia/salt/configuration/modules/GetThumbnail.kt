/*
 * Abstract network task type for thumbnails that adds no members.
 */
package com.minonia.salt.configuration.modules

import com.minonia.android.network.interfaces.NetworkTask

abstract class GetThumbnail : NetworkTask
