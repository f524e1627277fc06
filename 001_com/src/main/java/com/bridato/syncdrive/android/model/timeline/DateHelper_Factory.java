/*
 * Dagger factory that builds a DateHelper from its dependencies on each get(). The media store
 * helper, the log and the type recognizer are resolved once per DateHelper. The MPEG-4 factory is
 * handed over as a provider instead, so DateHelper can obtain a new Mpeg4DateHelper for every
 * lookup.
 */
package com.bridato.syncdrive.android.model.timeline;

import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DateHelper_Factory implements Factory {
  public final Mpeg4DateHelper_Factory mpeg4DateHelperProvider;

  public final Provider<MediaStoreDateHelper> mediaStoreDateHelperProvider;

  public final javax.inject.Provider<Log> logProvider;

  public final javax.inject.Provider<TypeRecognized> typeRecognizedProvider;

  public DateHelper_Factory(Mpeg4DateHelper_Factory mpeg4DateHelperProvider,
      Provider<MediaStoreDateHelper> mediaStoreDateHelperProvider,
      javax.inject.Provider<Log> logProvider, javax.inject.Provider<TypeRecognized> typeRecognizedProvider) {
    this.mpeg4DateHelperProvider = mpeg4DateHelperProvider;
    this.mediaStoreDateHelperProvider = mediaStoreDateHelperProvider;
    this.logProvider = logProvider;
    this.typeRecognizedProvider = typeRecognizedProvider;
  }

  @Override
  public final Object get() {
    // Passing the factory itself rather than its get() result keeps Mpeg4DateHelper creation lazy,
    // with one new instance for each call DateHelper makes.
    return new DateHelper(mpeg4DateHelperProvider, mediaStoreDateHelperProvider.get(), logProvider.get(), typeRecognizedProvider.get());
  }
}
