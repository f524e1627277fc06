package app.camerapermission

import android.os.Parcelable

/**
 * The camera permission screen's state: a Prompt to open the settings, or a PermissionRequest.
 * Saved under "view_state", so each one is Parcelable.
 */
sealed class FlowState : Parcelable
