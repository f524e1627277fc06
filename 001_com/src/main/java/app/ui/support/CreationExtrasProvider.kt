package app.ui.support

import androidx.lifecycle.viewmodel.CreationExtras
import com.garvimex.sdk.support.remote.ui.ZaltaRoActivity
import kotlin.jvm.functions.Function0

/**
 * Provider for the default [CreationExtras] of the linked [ZaltaRoActivity].
 */
internal class CreationExtrasProvider(private val activity: ZaltaRoActivity) :
  Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    // Fetched on each invoke, giving the activity's extras at call time.
    return activity.defaultViewModelCreationExtras
  }
}
