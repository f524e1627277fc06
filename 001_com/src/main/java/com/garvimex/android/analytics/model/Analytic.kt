package com.garvimex.android.analytics.model

import java.io.Serializable

/**
 * A data object representing an analytics event containing an eventName and additional properties
 * that can be sent to the Mixpanel service
 *
 * @property name Name of the event.
 * @property props List of properties of the event
 * @constructor Creates [Analytic] which cannot be changed once created
 */
data class Analytic internal constructor(
    val name: String,
    val props: LinkedHashMap<String, Serializable?>?
) {
    /**
     * Builder used to construct an [Analytic] by adding a set of [Property]s to it's internal
     * [LinkedHashMap]. Additionally an [Event] has to be set before calling build()
     */
    class Builder {
        /**
         * Stays null until setEvent is called; build throws if it is still null then.
         */
        private var name: String? = null
        /**
         * Created on the first putProperty only, so an Analytic built without properties has null
         * props, not an empty map.
         */
        private var props: LinkedHashMap<String, Serializable?>? = null

        /**
         * Returns an immutable [Analytic] object from the provided data
         *
         * @throws IllegalStateException when the Event property of this analytic has not been set or is blank
         */
        fun build(): Analytic {
            val name = this.name
            // The trim drops every character up to and including space, so a name of only
            // whitespace or control characters counts as blank.
            if (name == null || name.trim { it <= ' ' }.isEmpty()) {
                throw IllegalStateException("Analytic must have a name")
            }
            // The builder's map is passed by reference, so putProperty calls on this builder after
            // build also change the built Analytic's props.
            return Analytic(
                name = name,
                props = this.props
            )
        }

        /**
         * Set's the [Event] for this Analytic
         *
         * @param event Event to set.
         */
        fun setEvent(event: Event): Builder {
            this.name = event.value
            return this
        }

        /**
         * Adds a [Property] to this analytics
         *
         * @param property Property to add.
         * @param value Value to add.
         */
        fun putProperty(property: Property, value: Serializable?): Builder {
            if (props == null) {
                props = linkedMapOf()
            }
            // Putting the same property again replaces its value but keeps its first insertion
            // position.
            props!![property.value] = value
            return this
        }
    }

    override fun toString(): String {
        return "Analytic[$name] : Props[$props]"
    }

    class Property(value: String) : NamedValue(value) {
        companion object {
            @JvmField val AUTO = Property("Auto")
            @JvmField val COUNT = Property("Count")
            @JvmField val REASON = Property("Reason")
            @JvmField val DURATION = Property("Duration")
            @JvmField val ERROR = Property("Error")
            @JvmField val ISSUES_LIST = Property("issuesList")
            @JvmField val RESULT = Property("Result")
            @JvmField val CATEGORIES = Property("Categories")
            @JvmField val WHICH = Property("Which")
            @JvmField val VALUE = Property("Value")
            @JvmField val NOTIFICATION_NAME = Property("Notification name")
            @JvmField val IS_SCHEDULED = Property("Is scheduled")
            @JvmField val STATUS = Property("Status")
        }
    }

    class Event(value: String) : NamedValue(value) {
        companion object {
            @JvmField val BACKUP_STARTED = Event("Backup started")
            @JvmField val BACKUP_COMPLETE = Event("Backup complete")
            @JvmField val BACKUP_STATUS = Event("Backup status")
            @JvmField val BACKUP_WIDGET_ADDED = Event("Backup widget added")
            @JvmField val BACKUP_WIDGET_REMOVED = Event("Backup widget removed")
            @JvmField val WIFI_SECURITY_SCAN_COMPLETED = Event("Wi-Fi security scan completed")
            @JvmField val NOTIFICATION_SENT = Event("Notification sent")
            @JvmField val NOTIFICATION_TAPPED = Event("Notification tapped")
            @JvmField val WIFI_SECURITY_NOTIFICATION = Event("Wi-Fi security notification")
        }
    }

    /**
     * Base for Property and Event; value is the string used as the map key or the event name.
     */
    abstract class NamedValue(val value: String)
}
