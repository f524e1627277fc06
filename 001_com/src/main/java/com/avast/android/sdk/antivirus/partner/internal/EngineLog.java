/*
 * Holds one shared Alf instance, tagged "antivirus-engine", for engine code.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import com.avast.android.logging.Alf;

public abstract class EngineLog {

  public static final Alf log = new Alf("antivirus-engine");

}
