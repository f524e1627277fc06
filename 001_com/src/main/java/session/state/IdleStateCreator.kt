/*
 * Consumes the single int IdleState wrote and returns the shared IdleState object instead of
 * building a new one.
 */
package session.state

import android.os.Parcel
import android.os.Parcelable

class IdleStateCreator : Parcelable.Creator<IdleState> {
    override fun createFromParcel(source: Parcel): IdleState {
        source.readInt()
        return IdleState
    }
    override fun newArray(size: Int): Array<IdleState?> = arrayOfNulls(size)

}
