/*
 * Reads back the one int EndedState writes, discards it, and returns the existing singleton rather
 * than a new instance.
 */
package session.state

import android.os.Parcel
import android.os.Parcelable

class EndedStateCreator : Parcelable.Creator<EndedState> {
    override fun createFromParcel(source: Parcel): EndedState {
        source.readInt()
        return EndedState
    }
    override fun newArray(size: Int): Array<EndedState?> = arrayOfNulls(size)

}
