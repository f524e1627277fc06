package com.garnenex.addon.demo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.garvimex.addon.generic";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "systemGarvimex";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
  public static final String FLAVOR_brand = "garvimex";
  public static final String FLAVOR_buildType = "system";
}
