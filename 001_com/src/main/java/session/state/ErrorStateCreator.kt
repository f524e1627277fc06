/*
 * Rebuilds ErrorState from the parcelled enum name; a null string throws NullPointerException, and
 * an unknown name makes valueOf throw IllegalArgumentException.
 */
package session.state

import android.os.Parcel
import android.os.Parcelable
import app.session.ApiErrorCode

class ErrorStateCreator : Parcelable.Creator<ErrorState> {
    override fun createFromParcel(source: Parcel): ErrorState = ErrorState(
        error = ApiErrorCode.valueOf(
            source.readString()!!
        ),
    )
    override fun newArray(size: Int): Array<ErrorState?> = arrayOfNulls(size)

}
