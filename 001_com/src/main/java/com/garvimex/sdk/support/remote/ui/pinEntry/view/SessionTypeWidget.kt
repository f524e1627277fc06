/*
 * Builds a selectable row with an icon, title, description and arrow between two dividers, filled
 * from XML attributes. The property initializers run before init, so the child views already exist
 * when init assigns the attribute values. applyEnabledState dims every child view and sets the
 * view's enabled flag.
 */
package com.garvimex.sdk.support.remote.ui.pinEntry.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.garvimex.sdk.support.R

class SessionTypeWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    /**
     * With a non-null root, inflate attaches the layout to this widget and returns the widget, so
     * this lookup and the ones below search its children.
     */
    val iconView: ImageView = inflate(context, R.layout.session_type_widget_layout, this).findViewById(R.id.iconView)
    val titleView: TextView = findViewById(R.id.titleView)
    val descriptionView: TextView = findViewById(R.id.descriptionView)
    val arrowImageView: ImageView = findViewById(R.id.arrow_image_view)
    val topDivider: View = findViewById(R.id.topDivider)
    val bottomDivider: View = findViewById(R.id.bottomDivider)

    init {
        // A widget created in code has no attrs, so its views keep the layout defaults and
        // applyEnabledState is not called.
        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SessionTypeWidget, 0, 0)
            val title = a.getString(R.styleable.SessionTypeWidget_title)
            val description = a.getString(R.styleable.SessionTypeWidget_description)
            val icon = a.getDrawable(R.styleable.SessionTypeWidget_icon)
            val enabled = a.getBoolean(R.styleable.SessionTypeWidget_icon, true)
            iconView.setImageDrawable(icon)
            titleView.text = title
            descriptionView.text = description
            applyEnabledState(enabled)
            // The TypedArray is recycled only after all reads, because it cannot be used once
            // recycled.
            a.recycle()
        }
    }

    /**
     * Enables or disables the widget, dimming its views while disabled.
     */
    fun applyEnabledState(enabled: Boolean) {
        if (enabled) {
            iconView.alpha = 1.0f
            titleView.alpha = 1.0f
            descriptionView.alpha = 1.0f
            arrowImageView.alpha = 1.0f
            topDivider.alpha = 1.0f
            bottomDivider.alpha = 1.0f
        } else {
            // The content views drop to 30% opacity, while the dividers drop to 15%, so the
            // dividers become even fainter.
            iconView.alpha = 0.30f
            titleView.alpha = 0.30f
            descriptionView.alpha = 0.30f
            arrowImageView.alpha = 0.30f
            topDivider.alpha = 0.15f
            bottomDivider.alpha = 0.15f
        }
        // Setting isEnabled as well as the alphas means the widget is also marked disabled, not
        // only dimmed.
        isEnabled = enabled
    }
}
