package com.mivilin.rescuesdk.internal.chat.commands;

import com.annimon.stream.function.Predicate;
import com.mivilin.rescuesdk.api.eventbus.Producer;
import com.mivilin.rescuesdk.internal.eventbus.ProducerEventDispatcher;
import com.mivilin.rescuesdk.internal.streaming.RcPermissionRequestor;
import com.mivilin.rescuesdk.internal.streaming.RemoteViewPermissionStrategy;
import com.mivilin.rescuesdk.internal.streaming.renderer.ShaderAllocator;

import java.lang.reflect.Method;

/**
 * Implements several single-method interfaces at once; the kind selects the behaviour:
 * 4 keeps the methods marked with Subscribe, 5 keeps the producers that hold an event, 6 is the
 * permission strategy of camera streaming (no system permission to ask, so it grants at once),
 * 7 is a shader callback that ignores the allocated program.
 */
public final class MultiFunctionAdapter implements Predicate<Object>, RemoteViewPermissionStrategy,
        ShaderAllocator.Callback {

    private final int kind;

    public MultiFunctionAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object value) {
        switch (kind) {
            case 4:
                return ProducerEventDispatcher.isSubscriber((Method) value);
            case 5:
                return ProducerEventDispatcher.hasProducedValue((Producer) value);
            default:
                throw new UnsupportedOperationException("kind " + kind + " is no predicate");
        }
    }

    @Override
    public void requestPermission(RcPermissionRequestor.Callback callback) {
        callback.onGranted();
    }

    @Override
    public void onProgramAllocated(int program) {
    }
}
