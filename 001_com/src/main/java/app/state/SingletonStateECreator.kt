package app.state

import android.os.Parcel
import android.os.Parcelable

/**
 * Consumes the single int SingletonStateE wrote and returns the object itself, so restoring it
 * keeps identity.
 */
class SingletonStateECreator : Parcelable.Creator<SingletonStateE> {
  override fun createFromParcel(parcel: Parcel): SingletonStateE {
    parcel.readInt()
    return SingletonStateE
  }

  override fun newArray(size: Int): Array<SingletonStateE?> = arrayOfNulls(size)
}
