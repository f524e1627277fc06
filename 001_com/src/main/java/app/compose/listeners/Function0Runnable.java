package app.compose.listeners;

import kotlin.jvm.functions.Function0;

/** A {@link Runnable} that invokes a Kotlin {@link Function0}; every kind behaves the same. */
public final class Function0Runnable implements Runnable {

    public final int k;
    public final Function0 action;

    public Function0Runnable(int k, Function0 action) {
        this.k = k;
        this.action = action;
    }

    @Override
    public void run() {
        // Both branches invoke the action exactly once, so any k behaves the same.
        switch (k) {
            default:
                action.invoke();
                break;
            case 1:
                action.invoke();
                break;
        }
    }
}
