/*
 * A field-free singleton state. It parcels one int, 1, which SingletonStateDCreator reads and
 * discards.
 */
package app.state

import android.os.Parcel
import android.os.Parcelable

object SingletonStateD : AppState() {
  override fun describeContents(): Int = 0

  override fun writeToParcel(
    out: Parcel,
    flags: Int
  ) {
    out.writeInt(1)
  }

  @JvmField
  val CREATOR: Parcelable.Creator<SingletonStateD> = SingletonStateDCreator()
}
