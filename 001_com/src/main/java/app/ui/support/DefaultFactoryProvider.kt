package app.ui.support

import androidx.lifecycle.ViewModelProvider
import com.garvimex.sdk.support.remote.ui.ZaltaRoActivity
import kotlin.jvm.functions.Function0

/**
 * Provider for the default [ViewModelProvider.Factory] of the linked [ZaltaRoActivity].
 */
class DefaultFactoryProvider(private val activity: ZaltaRoActivity) :
  Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    // Read on each invoke, so the activity's factory at call time is returned.
    return activity.defaultViewModelProviderFactory
  }
}
