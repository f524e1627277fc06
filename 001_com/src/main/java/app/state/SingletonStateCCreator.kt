package app.state

import android.os.Parcel
import android.os.Parcelable

/**
 * Consumes the single int SingletonStateC wrote and returns the object itself, so restoring it
 * keeps identity.
 */
class SingletonStateCCreator : Parcelable.Creator<SingletonStateC> {
  override fun createFromParcel(parcel: Parcel): SingletonStateC {
    parcel.readInt()
    return SingletonStateC
  }

  override fun newArray(size: Int): Array<SingletonStateC?> = arrayOfNulls(size)
}
