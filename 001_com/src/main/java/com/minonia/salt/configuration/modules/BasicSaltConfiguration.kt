package com.minonia.salt.configuration.modules

/**
 * Holds the recipe string that BaseConfiguration returns as the base URL.
 */
abstract class BasicSaltConfiguration {
    abstract fun getBasicRecipe(): String
    abstract fun setBasicRecipe(basicRecipe: String)
}
