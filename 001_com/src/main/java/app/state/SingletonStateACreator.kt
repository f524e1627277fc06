package app.state

import android.os.Parcel
import android.os.Parcelable

/**
 * Consumes the single int SingletonStateA wrote and returns the object itself, so restoring it
 * keeps identity.
 */
class SingletonStateACreator : Parcelable.Creator<SingletonStateA> {
  override fun createFromParcel(parcel: Parcel): SingletonStateA {
    parcel.readInt()
    return SingletonStateA
  }

  override fun newArray(size: Int): Array<SingletonStateA?> = arrayOfNulls(size)
}
