/*
 * Holds whether the camera permission prompt has been shown, as a flow state that can be written
 * to and read from a Parcel.
 */
package app.camerapermission

import android.os.Parcel
import android.os.Parcelable

data class Prompt(val cameraPermissionPromptShown: Boolean) : FlowState() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is written as 1 or 0; the creator reads any nonzero int back as true.
        dest.writeInt(if (cameraPermissionPromptShown) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Prompt> = PromptParcelCreator()
    }
}
