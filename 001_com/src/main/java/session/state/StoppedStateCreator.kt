/*
 * Unparcels StoppedState by reading the single int it wrote and returning the existing singleton,
 * so identity comparisons keep working.
 */
package session.state

import android.os.Parcel
import android.os.Parcelable

class StoppedStateCreator : Parcelable.Creator<StoppedState> {
    override fun createFromParcel(source: Parcel): StoppedState {
        source.readInt()
        return StoppedState
    }
    override fun newArray(size: Int): Array<StoppedState?> = arrayOfNulls(size)

}
