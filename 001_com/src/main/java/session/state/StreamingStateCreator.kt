package session.state

import android.os.Parcel
import android.os.Parcelable

class StreamingStateCreator : Parcelable.Creator<StreamingState> {
    /**
     * Reads the three flags in the order StreamingState.writeToParcel writes them.
     */
    override fun createFromParcel(source: Parcel): StreamingState = StreamingState(
        isPausedByUser = source.readInt() != 0,
        isPausedRemotely = source.readInt() != 0,
        isFlashlightAvailable = source.readInt() != 0,
    )
    override fun newArray(size: Int): Array<StreamingState?> = arrayOfNulls(size)

}
