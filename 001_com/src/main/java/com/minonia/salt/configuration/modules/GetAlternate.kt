/*
 * Network task value that carries a content token, a recipe and the base configuration it uses.
 */
package com.minonia.salt.configuration.modules

import com.minonia.android.network.interfaces.NetworkTask
import com.minonia.salt.recipe.ConcreteRecipe

data class GetAlternate(val contentToken: String, val recipe: ConcreteRecipe, val saltConfigurable: BaseConfiguration) : NetworkTask
