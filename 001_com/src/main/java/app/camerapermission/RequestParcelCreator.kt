package app.camerapermission

import android.os.Parcel
import android.os.Parcelable

class RequestParcelCreator : Parcelable.Creator<Request> {
    /**
     * Reads granted first, then pending, in the same order as Request.writeToParcel.
     */
    override fun createFromParcel(parcel: Parcel) = Request(
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun newArray(size: Int): Array<Request?> = arrayOfNulls(size)
}
