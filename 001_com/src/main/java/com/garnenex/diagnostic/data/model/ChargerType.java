/*
 * Lists charger kinds, each tying a lowercase name to two Facet constants exposed as its low and
 * high facet, with UNKNOWN given its own pair like the rest.
 */
package com.garnenex.diagnostic.data.model;

public enum ChargerType {
  AC("ac", Facet.CHARGE_RATE_AC_LOW, Facet.CHARGE_RATE_AC_HIGH),
  USB("usb", Facet.CHARGE_RATE_USB_LOW, Facet.CHARGE_RATE_USB_HIGH),
  WIRELESS("wireless", Facet.CHARGE_RATE_WIRELESS_LOW, Facet.CHARGE_RATE_WIRELESS_HIGH),
  UNKNOWN("unknown", Facet.CHARGE_RATE_UNKNOWN_LOW, Facet.CHARGE_RATE_UNKNOWN_HIGH);

  private final String name;
  private final Facet lowFacet;
  private final Facet highFacet;

  ChargerType(String name, Facet lowFacet, Facet highFacet) {
    this.name = name;
    this.lowFacet = lowFacet;
    this.highFacet = highFacet;
  }

  /**
   * Returns the lowercase string, unlike name(), which gives the constant name such as AC.
   */
  public String getName() {
    return name;
  }

  public Facet getLowFacet() {
    return lowFacet;
  }

  public Facet getHighFacet() {
    return highFacet;
  }
}
