package app.camerapermission

import android.os.Parcel
import android.os.Parcelable

data class Request(
    val isCameraPermissionGranted: Boolean,
    val isCameraPermissionRequestPending: Boolean
) : FlowState() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order is granted, then pending. RequestParcelCreator reads in this order, so
        // swapping these lines would swap the two flags.
        dest.writeInt(if (isCameraPermissionGranted) 1 else 0)
        dest.writeInt(if (isCameraPermissionRequestPending) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Request> = RequestParcelCreator()
    }
}
