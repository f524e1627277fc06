package com.bridato.syncdrive.android.model.salt.config

import com.minonia.android.network.interfaces.NetworkTask
import com.minonia.salt.configuration.modules.BaseConfiguration
import com.minonia.salt.configuration.modules.BasicSaltConfiguration
import com.minonia.salt.configuration.modules.GetAlternate
import com.minonia.salt.recipe.ConcreteRecipe
import java.io.Serializable

/**
 * Binds the Salt Configuration module object with the recipe name that needs to be fetched.
 *
 * @param configuration BasicSaltConfiguration
 * @param recipeName name of the recipe to be built & run by NetworkTask
 */
class BasicSaltModuleWrapper(
    configuration: BasicSaltConfiguration,
    private val recipeName: String
) : Serializable {
    /**
     * Every construction overwrites the shared companion module, so the most recently built
     * wrapper sets the configuration for every wrapper's tasks.
     */
    init {
        basicConfigModule = configuration
    }

    fun createAlternateTask(contentToken: String): NetworkTask {
        return GetAlternate(
            contentToken = contentToken,
            recipe = ConcreteRecipe(recipeName),
            saltConfigurable = BaseConfiguration(basicConfigModule)
        )
    }

    companion object {
        /**
         * Reading this before any wrapper is constructed throws
         * UninitializedPropertyAccessException.
         */
        lateinit var basicConfigModule: BasicSaltConfiguration
    }
}
