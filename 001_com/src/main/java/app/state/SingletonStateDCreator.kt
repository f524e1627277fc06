package app.state

import android.os.Parcel
import android.os.Parcelable

/**
 * Consumes the single int SingletonStateD wrote and returns the object itself, so restoring it
 * keeps identity.
 */
class SingletonStateDCreator : Parcelable.Creator<SingletonStateD> {
  override fun createFromParcel(parcel: Parcel): SingletonStateD {
    parcel.readInt()
    return SingletonStateD
  }

  override fun newArray(size: Int): Array<SingletonStateD?> = arrayOfNulls(size)
}
