package com.minonia.nab.vox;

public final class R {
  private R() {}

  public static final class drawable {
    public static int nab_vox_icon = 2131231282;

    private drawable() {}
  }

  public static final class string {
    public static int nab_sync_authentication_http_header = 2131952984;

    public static int nab_sync_def_account_name = 2131952985;

    public static int nab_sync_def_account_type = 2131952986;

    public static int nab_sync_phone_account_name = 2131952987;

    private string() {}
  }

  public static final class xml {
    public static int nab_account = 2132148234;

    public static int nab_contacts = 2132148235;

    public static int nab_sync_contacts_def = 2132148236;

    private xml() {}
  }
}
