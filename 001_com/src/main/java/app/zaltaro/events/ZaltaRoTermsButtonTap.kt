/*
 * Event for a terms button tap, carrying the session type and the consent choice.
 */
package app.zaltaro.events

import app.model.ConsentChoice
import app.share.ShareType

internal data class ZaltaRoTermsButtonTap(val sessionType: ShareType, val action: ConsentChoice) :
    PermissionAction()
