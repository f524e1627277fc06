package app.view.root

import android.view.View
import android.widget.EditText
import com.google.android.material.internal.ViewUtils
import com.swmansion.rnscreens.SearchBarView
import com.swmansion.rnscreens.events.SearchBarBlurEvent
import com.swmansion.rnscreens.events.SearchBarFocusEvent

/**
 * Focus change listener callbacks used in several places:
 *
 *   0: SearchBarView focus and blur events
 *   1: group of EditText fields
 */
class FocusChangeListener(
    val target: Any,
    val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        focusView: View,
        hasFocus: Boolean,
    ) {
        when (kind) {
            // SearchBar
            0 -> {
                val searchBar = target as SearchBarView
                val dispatcher = searchBar.m
                // Gaining and losing focus each send exactly one event, built with the same
                // dispatcher and the search bar's view id.
                searchBar.q(
                    if (hasFocus) {
                        SearchBarFocusEvent(dispatcher, searchBar.id)
                    } else {
                        SearchBarBlurEvent(dispatcher, searchBar.id)
                    },
                )
            }

            // EditText
            else -> {
                // The array must hold EditText. Because the listener returns early while any field
                // has focus, ViewUtils.b runs only after focus has left every field in the group.
                val editTextArray = target as Array<EditText>
                if (editTextArray.any { it.hasFocus() }) {
                    // Nothing to do while one of the fields still has focus
                    return
                }

                ViewUtils.b(focusView)
            }
        }
    } // view onFocusChange
} // class FocusChangeListener
