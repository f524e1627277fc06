package com.garvimex.android.consent

import android.content.res.AssetManager

/**
 * Gateway to the consent/legal info asset files.
 */
class LegalInfoFileGateway(
    val assets: AssetManager)
