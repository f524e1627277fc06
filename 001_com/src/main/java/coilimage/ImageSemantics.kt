package coilimage

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

/** The image role for Java callers, which can't name Role's inline-class members. */
object ImageSemantics {
    @JvmStatic
    fun setImageRole(receiver: SemanticsPropertyReceiver) {
        receiver.role = Role.Image
    }
}
