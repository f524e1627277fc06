/*
 * Reads and drops the one int ReadyState wrote, then returns the same ReadyState singleton.
 */
package session.state

import android.os.Parcel
import android.os.Parcelable

class ReadyStateCreator : Parcelable.Creator<ReadyState> {
    override fun createFromParcel(source: Parcel): ReadyState {
        source.readInt()
        return ReadyState
    }
    override fun newArray(size: Int): Array<ReadyState?> = arrayOfNulls(size)

}
