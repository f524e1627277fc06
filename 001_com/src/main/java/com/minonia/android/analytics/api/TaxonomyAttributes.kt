package com.minonia.android.analytics.api

/**
 * Analytics taxonomy attributes that are common to the platform.
 */
object TaxonomyAttributes {
    /**
     * Attribute Type, represent the type of attribute passing to the event.
     */
    val attributeTypeRes: Int = R.string.attribute_type
}
