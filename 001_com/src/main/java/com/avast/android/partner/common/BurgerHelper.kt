/*
 * Builds the process's single Burger from a caller's BurgerConfig. It fills a Dagger component
 * with a config provider holding that config, a DynamicConfigProvider and the Context, then caches
 * the result so later initialize calls return the same instance.
 */
package com.avast.android.partner.common

import android.content.Context
import com.avast.android.burger.Burger
import com.avast.android.burger.BurgerConfig
import com.avast.android.burger.internal.config.DefaultBurgerConfigProvider
import com.avast.android.burger.internal.dagger.DaggerBurgerComponent
import com.avast.android.burger.util.LH
import javax.inject.Singleton

@Singleton
object BurgerHelper {

    /**
     * Reading this before initialize has completed throws, since it is lateinit.
     */
    lateinit var burger: Burger

    @JvmStatic
    fun initialize(context: Context, burgerConfig: BurgerConfig): Burger {
        if (!::burger.isInitialized) {
            val configProvider = DynamicConfigProvider()
            // Burger may be set up only once per process
            val created = synchronized(Burger::class.java) {
                // Fails whenever Burger.enabled is already true, for example when a Burger was
                // built by another path, even though burger here is still unset.
                if (Burger.enabled) {
                    throw IllegalStateException("Burger is already initialized!")
                }
                LH.log.level = burgerConfig.eventTypeBase
                LH.eventsLog.level = burgerConfig.eventTypeBase
                val builder = DaggerBurgerComponent.builder()
                val burgerConfigProvider = DefaultBurgerConfigProvider()
                burgerConfigProvider.mConfig = burgerConfig
                builder.burgerConfigProvider(burgerConfigProvider)
                builder.configProvider(configProvider)
                builder.context(context)
                val component = builder.build()
                val instance = Burger(component)
                // Set inside the lock, so any later attempt to build a Burger fails at the check
                // above.
                Burger.enabled = true
                instance
            }
            burger = created
        }
        return burger
    }
}
