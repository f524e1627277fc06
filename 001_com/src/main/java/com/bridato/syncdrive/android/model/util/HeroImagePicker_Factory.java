/*
 * Dagger provider building a new HeroImagePicker per get(), passing the TypeRecognizationUtils its
 * provider returns at that moment.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class HeroImagePicker_Factory implements Provider {
    public final Provider<TypeRecognizationUtils> recognizerProvider;

    public HeroImagePicker_Factory(Provider<TypeRecognizationUtils> provider) {
        this.recognizerProvider = provider;
    }

    @Override
    public Object get() {
        return new HeroImagePicker(this.recognizerProvider.get());
    }
}
