/*
 * Shared named Alf loggers, one static constant per SDK area; the static block also builds two
 * more without storing them.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import com.avast.android.logging.Alf;

public abstract class Loggers {
  public static final Alf sdk = new Alf("sdk");

  public static final Alf updates = new Alf("updates");

  public static final Alf fileShield = new Alf("file_shield");

  public static final Alf appInstallShield = new Alf("app_install_shield");

  static {
    new Alf("app_exe_shield");
    new Alf("app_uninstaller_assistant");
  }
}
