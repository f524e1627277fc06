/*
 * Unparcels ActiveState by consuming the single int it wrote and returning the shared singleton,
 * so identity comparisons still hold.
 */
package session.state

import android.os.Parcel
import android.os.Parcelable

class ActiveStateCreator : Parcelable.Creator<ActiveState> {
    override fun createFromParcel(source: Parcel): ActiveState {
        source.readInt()
        return ActiveState
    }
    override fun newArray(size: Int): Array<ActiveState?> = arrayOfNulls(size)

}
