/*
 * Singleton idle state that parcels as one int, which IdleStateCreator reads and discards before
 * handing back this object.
 */
package session.state

import android.os.Parcel
import android.os.Parcelable

object IdleState : ConnectionState() {
    // Parcelable implementation
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    //Parcelable Creator
    @JvmField
    val CREATOR: Parcelable.Creator<IdleState> = IdleStateCreator()

}
