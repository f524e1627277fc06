package app.ui.support

import androidx.appcompat.widget.Toolbar
import com.garvimex.sdk.support.R

/**
 * Gives the remote support toolbar its back arrow. The screens set what a tap on it does; the
 * screen share step clears the arrow again.
 */
object ToolbarStyler {
    @JvmStatic
    fun style(toolbar: Toolbar) {
        toolbar.setNavigationIcon(R.drawable.node_modules_reactnavigation_elements_src_assets_backicon)
        toolbar.setNavigationContentDescription(R.string.pocket_geek_support_remote_support_screen_label)
    }
}
