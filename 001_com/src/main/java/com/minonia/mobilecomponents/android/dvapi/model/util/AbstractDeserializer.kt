package com.minonia.mobilecomponents.android.dvapi.model.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

/**
 * An extension of [JsonDeserializer] custom made for deserializing data models in responses where certain data items can be represented both as either
 * [JsonArray] or [JsonObject] in response json. [T] stands for the model class of the response, [V] stands for the class to represent one data item.
 */
abstract class AbstractDeserializer<T, V>(
    private val itemNames: List<String>,
    private val itemType: Class<V>,
    private val deserializers: List<Pair<Type, JsonDeserializer<*>>> = emptyList()
) : JsonDeserializer<T> {

    /**
     * Returns null when no deserialization context is given, since item values must be
     * deserialized through it.
     */
    override fun deserialize(je: JsonElement?, typeOfT: Type?, jdc: JsonDeserializationContext?): T? {
        if (jdc == null) {
            return null
        }
        // Gather the Json elements of items we want to deserialize separately. These items are removed from the tree
        // model of the input json before the rest of it is parsed.
        val elements = itemNames.mapNotNull { itemName ->
            val element = (je as? JsonObject)?.remove(itemName)
            element?.let { itemName to element }
        }
        // The root is parsed by a separate lenient Gson holding only the registered extra
        // deserializers, not this one.
        val gson = getGson()
        // If the root parses to null, the removed items are dropped and null is returned.
        val rootObject: T? = gson.fromJson(je, typeOfT)
        rootObject?.let { root ->
            elements.forEach { (itemName, element) ->
                when (element) {
                    is JsonArray -> {
                        // If input JSON provides this element as a array
                        val values: ArrayList<V?> = jdc.deserialize(
                            element.asJsonArray,
                            TypeToken.getParameterized(List::class.java, itemType).type
                        )
                        // An array becomes the item list as is; nulls inside it are kept.
                        @Suppress("UNCHECKED_CAST")
                        setArray(root, itemName, values as ArrayList<V>)
                    }

                    is JsonObject -> {
                        // If input JSON provides this element as a single object
                        val list = ArrayList<V?>()
                        // A single object is wrapped in a one-element list, so subclasses always
                        // receive a list.
                        list.add(jdc.deserialize(element, itemType))
                        @Suppress("UNCHECKED_CAST")
                        setArray(root, itemName, list as ArrayList<V>)
                    }
                }
            }
        }
        // Items that are neither an array nor an object, such as primitives or JSON null, are
        // never passed to setArray.
        return rootObject
    }

    /**
     * Builds a new Gson on each call, with every configured type adapter registered.
     */
    internal fun getGson(): Gson {
        val builder = GsonBuilder()
        builder.setLenient()
        deserializers.forEach { (type, deserializer) ->
            builder.registerTypeAdapter(type, deserializer)
        }
        return builder.create()
    }

    /**
     * Stores the items parsed for one removed name on the root; called once per name present in
     * the input.
     */
    abstract fun setArray(rootObject: T, name: String, values: ArrayList<V>)
}
