package model

import app.share.ShareType

/**
 * The names the remote support activity gives to the session's [ShareType] when it picks the
 * screen to show: a camera share is held up by hand on a phone, a screen share shows the whole
 * device. No mode yet (no session connected) gets the PIN entry screen.
 */
object SupportMode {
    @JvmField val Phone: ShareType = ShareType.CAMERA_SHARE
    @JvmField val Tablet: ShareType = ShareType.SCREEN_SHARE
}
