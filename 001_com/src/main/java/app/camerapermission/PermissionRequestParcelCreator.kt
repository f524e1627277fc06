package app.camerapermission

import android.os.Parcel
import android.os.Parcelable

class PermissionRequestParcelCreator : Parcelable.Creator<PermissionRequest> {
    /**
     * Reads granted first, then pending, in the same order as PermissionRequest.writeToParcel.
     */
    override fun createFromParcel(parcel: Parcel) = PermissionRequest(
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun newArray(size: Int): Array<PermissionRequest?> = arrayOfNulls(size)
}
