/*
 * Specializes API configuration for thumbnails without adding members.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.interfaces

import com.minonia.android.network.interfaces.ApiConfigurable

interface ThumbnailConfigurable : ApiConfigurable
