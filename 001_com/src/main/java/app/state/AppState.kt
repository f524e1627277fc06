package app.state

import android.os.Parcelable

/**
 * The remote support screen's state, kept by SessionController: the singleton states of this
 * package or an ErrorState.
 */
sealed class AppState : Parcelable
