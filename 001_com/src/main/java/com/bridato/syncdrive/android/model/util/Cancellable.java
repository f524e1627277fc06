/*
 * Plain mutable holder of a cancelled flag and an optional nullable Kotlin no-argument callback.
 */
package com.bridato.syncdrive.android.model.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public final class Cancellable {
    public boolean cancelled;
    @Nullable
    public Function0<Unit> onCancel;
}
