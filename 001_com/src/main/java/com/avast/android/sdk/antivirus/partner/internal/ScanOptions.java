/*
 * Mutable holder of two flags, both false by default, and a count.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public class ScanOptions {
  public boolean enabled = false;
  public boolean active = false;
  public int count;
}
