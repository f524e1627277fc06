/*
 * Lazy message source for failed GL checks: kind picks the program-log reader of one of three
 * allocators, or GL error text for any other kind, and handle is passed on as either a program
 * handle or an error code.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import com.annimon.stream.function.Supplier;

public final class ErrorMessageSupplier implements Supplier {
    // Selects which source builds the message
    public final int kind;
    public final int handle;

    public ErrorMessageSupplier(int handle, int kind) {
        this.kind = kind;
        this.handle = handle;
    }

    @Override  // com.annimon.stream.function.Supplier
    public final Object get() {
        int kind = this.kind;
        int handle = this.handle;
        // Example: ShaderUtils.checkGlError builds this with kind 3, so get() reaches the default
        // branch and formats the error code.
        switch(kind) {
            case 0: {
                return MaskAllocator.getProgramLog(handle);
            }
            case 1: {
                return RgbRendererAllocator.getProgramLog(handle);
            }
            case 2: {
                return YuvToRgbAllocator.getProgramLog(handle);
            }
            default: {
                return ShaderUtils.describeGlError(handle);
            }
        }
    }
}
