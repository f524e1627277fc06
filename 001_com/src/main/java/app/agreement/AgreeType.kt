package app.agreement

import app.share.ShareType

/** The terms screen's names for the share type the user agreed to. */
object AgreeType {
    @JvmField val DEFAULT: ShareType = ShareType.CAMERA_SHARE
    @JvmField val SCREENMIRROR: ShareType = ShareType.SCREEN_SHARE
}
