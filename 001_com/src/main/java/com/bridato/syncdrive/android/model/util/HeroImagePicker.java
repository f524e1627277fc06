/*
 * Injectable holder of a TypeRecognizationUtils kept in a final field, with no other members.
 */
package com.bridato.syncdrive.android.model.util;

import javax.inject.Inject;

public class HeroImagePicker {
    public final TypeRecognizationUtils recognizer;

    @Inject
    public HeroImagePicker(TypeRecognizationUtils typeRecognizationUtils) {
        this.recognizer = typeRecognizationUtils;
    }
}
