/*
 * Groups the DV configuration and the OkHttp helper that XmlBody needs into one injectable object,
 * so subclasses pass a single constructor argument.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.base.request.body.xml

import com.minonia.mobilecomponents.android.dvapi.helpers.OkHttpInstantiator
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
data class XmlBodyArguments @Inject constructor(
    val configuration: DvConfigurable,
    val okHttpInstantiator: OkHttpInstantiator
)
