package app.state

import android.os.Parcel
import android.os.Parcelable

/**
 * Consumes the single int SingletonStateF wrote and returns the object itself, so restoring it
 * keeps identity.
 */
class SingletonStateFCreator : Parcelable.Creator<SingletonStateF> {
  override fun createFromParcel(parcel: Parcel): SingletonStateF {
    parcel.readInt()
    return SingletonStateF
  }

  override fun newArray(size: Int): Array<SingletonStateF?> = arrayOfNulls(size)
}
