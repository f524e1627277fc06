/*
 * Holds the VirusDefUpdateManagerImpl it is given as a public property.
 */
package com.garvimex.android.avast.virus_def.gateway

import com.garvimex.android.avast.virus_def.VirusDefUpdateManagerImpl

class VirusDefUpdateGatewayImpl(
        val updateManager: VirusDefUpdateManagerImpl
)
