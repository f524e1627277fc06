/*
 * Provides one shared, injectable print service Configurations; the received ApiConfigManager is
 * not stored as a property.
 */
package com.minonia.android.printservice

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.print.service.api.Configurations
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PrintServiceConfigurations @Inject constructor(
    apiConfigManager: ApiConfigManager
) : Configurations
