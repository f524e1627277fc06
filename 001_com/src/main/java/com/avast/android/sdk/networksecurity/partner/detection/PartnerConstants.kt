/*
 * Declares an empty class with no members, state or behavior.
 */
package com.avast.android.sdk.networksecurity.partner.detection

class PartnerConstants
