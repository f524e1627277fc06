/*
 * Initialisation contract that takes a license string, which may be null.
 */
package com.garvimex.android.avast.wifiSecurity.controller;

import org.jetbrains.annotations.Nullable;

public interface InitialisationController {
    void initialise(@Nullable String license);
}
