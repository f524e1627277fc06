/*
 * An AppState that carries an ApiErrorCode and parcels it as the constant's name, which
 * ErrorStateCreator turns back into the code with valueOf.
 */
package app.state

import android.os.Parcel
import android.os.Parcelable
import app.session.ApiErrorCode

data class ErrorState(val error: ApiErrorCode) : AppState() {
  override fun describeContents(): Int = 0

  override fun toString(): String = "Error(error=$error)"

  override fun writeToParcel(
    out: Parcel,
    flags: Int
  ) {
    out.writeString(error.name)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ErrorState> = ErrorStateCreator()
  }
}
