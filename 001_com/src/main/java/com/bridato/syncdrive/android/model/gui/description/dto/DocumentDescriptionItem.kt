package com.bridato.syncdrive.android.model.gui.description.dto

import android.text.TextUtils
import java.util.Locale

open class DocumentDescriptionItem : DescriptionItem() {
    /* upper-case first character of the description */
    @JvmField
    var displayName: String=""

    /** When the file was last changed on this device. */
    var lastModifiedDate: java.util.Date? = null

    final override fun typeCode(): Long {
        return 4L
    }

    /**
     * displayName keeps its previous value when description is null or empty.
     */
    final override fun setDescription(description: String?) {
        this.description = description
        if(!TextUtils.isEmpty(description)){
            // Only the first character is kept and upper-cased with the device locale, so "report"
            // gives "R".
            this.displayName = description!!.substring(0, 1).uppercase(Locale.getDefault())
        }
    }

    final override fun getCategory(): String? {
        return "DOCUMENT"
    }
}
