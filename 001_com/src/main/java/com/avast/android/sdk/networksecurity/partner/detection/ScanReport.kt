package com.avast.android.sdk.networksecurity.partner.detection

import com.avast.android.burger.Burger

/**
 * Holds the Burger instance and the feature switches of the SDK.
 */
class ScanReport private constructor() {
    /**
     * @return Burger instance given to the builder.
     */
    var burger: Burger? = null
        /**
         * Null only through the private no-arg constructor; instances from build() always hold a
         * Burger.
         */
        private set

    /**
     * @return whether scanning is enabled. Enabled as default.
     */
    var scanEnabled = true
        private set

    /**
     * @return whether reporting is enabled. Enabled as default.
     */
    var reportEnabled = true
        private set

    /**
     * @return whether automatic updates are enabled. Enabled as default.
     */
    var autoUpdate = true
        private set

    /**
     * @return whether notifications are enabled. Enabled as default.
     */
    var notifyEnabled = true

    /**
     * Only build() calls this, after it has checked that burger is present.
     */
    private constructor(
            burger: Burger,
            scanEnabled: Boolean,
            reportEnabled: Boolean,
            autoUpdate: Boolean,
            notifyEnabled: Boolean
    ) : this() {
        this.burger = burger
        this.scanEnabled = scanEnabled
        this.reportEnabled = reportEnabled
        this.autoUpdate = autoUpdate
        this.notifyEnabled = notifyEnabled
    }

    /**
     * Builder for [ScanReport] instance.
     */
    class Builder {
        private var burger: Burger? = null
        /**
         * Checked in build() but never passed to ScanReport.
         */
        private var guid: String? = null


        /**
         * Sets the Burger instance.
         *
         * @return this builder.
         */
        fun setBurger(burger: Burger?): Builder {
            this.burger = burger
            return this
        }

        /**
         * Sets the GUID; it must not be empty.
         */
        fun setGUID(guid: String): Builder {
            this.guid = guid
            return this
        }

        /**
         * Builds ScanReport instance with selected Burger.
         */
        fun build(): ScanReport {
            // A missing Burger or a null or empty GUID throws. A blank GUID such as " " passes.
            if (burger == null) {
                throw IllegalStateException("Burger instance not available.")
            }
            if (guid.isNullOrEmpty()) {
                throw IllegalStateException("GUID can not be empty.")
            }
            // All four switches always come out true; the builder cannot change them.
            return ScanReport(
                    burger!!,
                    true,
                    true,
                    true,
                    true
            )
        }
    }
}
