package app.camerapermission

import android.os.Parcel
import android.os.Parcelable

data class PermissionRequest(
    val cameraPermissionGranted: Boolean,
    val cameraPermissionRequestPending: Boolean
) : FlowState() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order is granted, then pending. PermissionRequestParcelCreator reads in this order, so
        // swapping these lines would swap the two flags.
        dest.writeInt(if (cameraPermissionGranted) 1 else 0)
        dest.writeInt(if (cameraPermissionRequestPending) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PermissionRequest> = PermissionRequestParcelCreator()
    }
}
