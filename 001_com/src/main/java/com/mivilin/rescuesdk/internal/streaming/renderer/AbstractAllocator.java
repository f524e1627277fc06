/*
 * Turns a subclass's computeValue result into a program id and passes it to a replaceable callback
 * when release is called. withCallback returns this for chaining, and a null argument restores the
 * shared default callback.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import com.mivilin.rescuesdk.internal.chat.commands.MultiFunctionAdapter;

public abstract class AbstractAllocator implements ShaderAllocator {

    private static final ShaderAllocator.Callback DEFAULT_CALLBACK = new MultiFunctionAdapter(7);

    private ShaderAllocator.Callback callback = DEFAULT_CALLBACK;

    @Override
    public ShaderAllocator withCallback(ShaderAllocator.Callback callback) {
        if (callback != null) {
            this.callback = callback;
        } else {
            this.callback = DEFAULT_CALLBACK;
        }
        return this;
    }

    public static void allocate(int i) {
        check(i);
    }

    private static void check(int n) {
    }

    @Override
    public final void release() {
        // A fresh value is computed on every release call; nothing is cached.
        int programId = computeValue();
        callback.onProgramAllocated(programId);
    }

    public abstract int computeValue() ;
}
