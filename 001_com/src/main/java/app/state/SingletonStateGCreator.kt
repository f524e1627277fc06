package app.state

import android.os.Parcel
import android.os.Parcelable

/**
 * Consumes the single int SingletonStateG wrote and returns the object itself, so restoring it
 * keeps identity.
 */
class SingletonStateGCreator : Parcelable.Creator<SingletonStateG> {
  override fun createFromParcel(parcel: Parcel): SingletonStateG {
    parcel.readInt()
    return SingletonStateG
  }

  override fun newArray(size: Int): Array<SingletonStateG?> = arrayOfNulls(size)
}
