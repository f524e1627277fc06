/*
 * Injectable singleton that takes a Log at construction and keeps no state.
 */
package com.bridato.syncdrive.android.model.cs.dto;

import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CsDtoBuilder {

    @Inject
    public CsDtoBuilder(Log log) {
    }

}
