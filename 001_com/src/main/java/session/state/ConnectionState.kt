package session.state

import android.os.Parcelable

/**
 * The camera-share screen's state: one of the states of this package, kept by
 * RemoteSessionPresenter and saved under "view_state" by RemoteSessionFragment.
 */
sealed class ConnectionState : Parcelable
