/*
 * Error state carrying an ApiErrorCode. It is parcelled as the enum constant's name, which
 * ErrorStateCreator turns back into the constant with valueOf.
 */
package session.state

import android.os.Parcel
import android.os.Parcelable
import app.session.ApiErrorCode

data class ErrorState(val error: ApiErrorCode): ConnectionState() {
    // Parcelable implementation
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(error.name)
    }

    override fun toString(): String = "Error(error=$error)"

    //Parcelable Creator
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorState> = ErrorStateCreator()
    }

}
