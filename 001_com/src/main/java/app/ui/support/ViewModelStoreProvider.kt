package app.ui.support

import androidx.lifecycle.ViewModelStore
import com.garvimex.sdk.support.remote.ui.ZaltaRoActivity
import kotlin.jvm.functions.Function0

/**
 * Provider for the [ViewModelStore] of the linked [ZaltaRoActivity].
 */
internal class ViewModelStoreProvider(private val activity: ZaltaRoActivity) :
  Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    // Resolved on each call rather than captured when this provider is built.
    return activity.viewModelStore
  }
}
