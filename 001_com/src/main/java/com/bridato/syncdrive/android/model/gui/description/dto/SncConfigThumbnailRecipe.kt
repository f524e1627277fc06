/*
 * Picks the thumbnail recipe name from the salt recipes in the snc config, falling back to the
 * injected default name. The instance registers itself with the config manager when constructed,
 * so config changes rerun the lookup. The first recipe whose width and height equal two config
 * manager values, whose mime type is JPEG and whose name is not blank wins; its name is also kept
 * in recipeName.
 */
package com.bridato.syncdrive.android.model.gui.description.dto

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.util.LogImpl
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.snc.model.config.Salt
import com.minonia.salt.recipe.Recipe
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class SncConfigThumbnailRecipe @Inject constructor(
    val log: Log,
    @param:Named("cloud-thumbnail-default-recipe") val defaultThumbnailRecipe: String,
    val apiConfigManager: ApiConfigManager
) : Recipe, ApiConfigManager.ApiConfigManagerChangeListener {

    /**
     * Last matched recipe name; null until a lookup matches, and a later miss leaves it unchanged.
     */
    var recipeName: String? = null

    init {
        apiConfigManager.addChangeListener(this)
    }

    override fun onConfigChanged() {
        (log as LogImpl).i(TAG, "onConfigChanged()")
        findThumbnailRecipe()
    }

    fun findThumbnailRecipe(): String {
        val salt = apiConfigManager.sncConfigProvider.getConfigOrDefault(
            Salt::class.java, "salt") as Salt
        val recipe = salt.getRecipes().find {
            it.width == apiConfigManager.unusedLimit && it.height == apiConfigManager.pendingRetryCount &&
                    "image/jpeg" == it.mimeType
        }
        (log as LogImpl).i(TAG, "initThumbnailRecipe(), recipe: %s", recipe)
        if (recipe != null && !recipe.name.isNullOrBlank()) {
            recipeName = recipe.name
            (log as LogImpl).i(TAG, "initThumbnailRecipe(), set recipe.name: %s", recipeName)
            return recipe.name
        }
        (log as LogImpl).i(TAG, "initThumbnailRecipe(), DEFAULT_RECIPE")
        return defaultThumbnailRecipe
    }

    companion object {
        const val TAG = "SncConfigThumbnailRecipe"
    }
}
