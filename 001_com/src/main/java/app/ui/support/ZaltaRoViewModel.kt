/*
 * Keeps a PIN, empty at first, and an optional share type in an AndroidViewModel, so both outlive
 * configuration changes.
 */
package app.ui.support

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.share.ShareType

public class ZaltaRoViewModel(application: Application) : AndroidViewModel(application) {
  public var pinCode: String = ""
  public var shareType: ShareType? = null
}
