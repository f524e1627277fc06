package app.state

import android.os.Parcel
import android.os.Parcelable
import app.session.ApiErrorCode

class ErrorStateCreator : Parcelable.Creator<ErrorState> {
  /**
   * Reads the name that ErrorState wrote. A missing string fails the non-null assertion, and an
   * unknown name makes valueOf throw.
   */
  override fun createFromParcel(parcel: Parcel) = ErrorState(ApiErrorCode.valueOf(parcel.readString()!!))

  override fun newArray(size: Int): Array<ErrorState?> = arrayOfNulls(size)
}
