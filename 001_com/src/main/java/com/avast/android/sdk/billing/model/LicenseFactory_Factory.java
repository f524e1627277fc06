/*
 * Dependency-injection provider for LicenseFactory: each get() call resolves a
 * BillingSdkConfigProvider from its own provider and constructs a fresh LicenseFactory with it.
 */
package com.avast.android.sdk.billing.model;

import com.avast.android.sdk.partner.aslbl.obfuscated.BillingSdkConfigProvider;

import javax.inject.Provider;

public final class LicenseFactory_Factory implements Provider<LicenseFactory> {
  public final Provider<BillingSdkConfigProvider> providerProvider;

  public LicenseFactory_Factory(Provider<BillingSdkConfigProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public LicenseFactory get() {
    return new LicenseFactory(providerProvider.get());
  }
}
