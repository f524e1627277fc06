/*
 * Streaming state that holds the paused-by-user, paused-remotely and flashlight flags; each flag
 * is parcelled as an int, 1 for true and 0 for false.
 */
package session.state

import android.os.Parcel
import android.os.Parcelable

data class StreamingState(
    val isPausedByUser: Boolean,
    val isPausedRemotely: Boolean,
    val isFlashlightAvailable: Boolean
): ConnectionState() {
    // Parcelable implementation
    override fun describeContents(): Int = 0
    /**
     * The three ints are written in declaration order, so the creator must read them back in the
     * same order; for example, paused by user only writes 1, 0, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isPausedByUser) 1 else 0)
        dest.writeInt(if (isPausedRemotely) 1 else 0)
        dest.writeInt(if (isFlashlightAvailable) 1 else 0)
    }

    override fun toString(): String =
        "Streaming(isPausedByUser=$isPausedByUser, isPausedRemotely=$isPausedRemotely, isFlashlightAvailable=$isFlashlightAvailable)"

    //Parcelable Creator
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamingState> = StreamingStateCreator()
    }

}
