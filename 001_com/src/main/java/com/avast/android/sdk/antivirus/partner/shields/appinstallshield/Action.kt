/*
 * Package change kinds; OTHER stands for any action besides install or update.
 */
package com.avast.android.sdk.antivirus.partner.shields.appinstallshield

enum class Action {
    INSTALL,
    UPDATE,
    OTHER
}
