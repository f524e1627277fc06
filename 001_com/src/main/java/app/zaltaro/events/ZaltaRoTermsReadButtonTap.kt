/*
 * Event for a tap to read the terms, carrying only the session type.
 */
package app.zaltaro.events

import app.share.ShareType

internal data class ZaltaRoTermsReadButtonTap(val sessionType: ShareType) : PermissionAction()
