package app.state

import android.os.Parcel
import android.os.Parcelable

/**
 * Consumes the single int SingletonStateB wrote and returns the object itself, so restoring it
 * keeps identity.
 */
class SingletonStateBCreator : Parcelable.Creator<SingletonStateB> {
  override fun createFromParcel(parcel: Parcel): SingletonStateB {
    parcel.readInt()
    return SingletonStateB
  }

  override fun newArray(size: Int): Array<SingletonStateB?> = arrayOfNulls(size)
}
