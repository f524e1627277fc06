/*
 * Rebuilds a Prompt from a Parcel by reading the single int that Prompt.writeToParcel wrote.
 */
package app.camerapermission

import android.os.Parcel
import android.os.Parcelable

class PromptParcelCreator : Parcelable.Creator<Prompt> {
    override fun createFromParcel(parcel: Parcel) = Prompt(
        parcel.readInt() != 0
    )

    override fun newArray(size: Int): Array<Prompt?> = arrayOfNulls(size)
}
