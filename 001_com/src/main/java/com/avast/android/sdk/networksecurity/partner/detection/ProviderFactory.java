/*
 * Reads a Decryptor from userProvider, passes it to SecurityModule.provideUrlDecryptor and rejects
 * a null result with NullPointerException. No scope is recorded here, so any caching depends on
 * how this factory is wrapped where it is created.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import com.avast.android.partner.internal.decryptors.Decryptor;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the UrlDecryptor from the Decryptor provider. DetectorSetFactory and both detector
 * factories receive it through their helperProvider.
 */
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ProviderFactory implements Factory<UrlDecryptor> {
  public final SecurityModule module;

  public final Provider<Decryptor> userProvider;

  public ProviderFactory(SecurityModule module, Provider<Decryptor> userProvider) {
    this.module = module;
    this.userProvider = userProvider;
  }

  @Override
  public final UrlDecryptor get() {
    // The Decryptor is fetched before the module call, so a failing provider stops construction
    // before provideUrlDecryptor runs.
    Decryptor user = userProvider.get();
    UrlDecryptor decryptor = module.provideUrlDecryptor(user);
    Preconditions.checkNotNullFromProvides(decryptor);
    return decryptor;
  }
}
