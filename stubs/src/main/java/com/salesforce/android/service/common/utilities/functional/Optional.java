// Stand-in for the Salesforce chat SDK, which no registry serves: a value that may be absent.
package com.salesforce.android.service.common.utilities.functional;

public final class Optional<T> {
    private final T value;

    public Optional(T value) {
        this.value = value;
    }

    public boolean b() {
        return value != null;
    }

    public T a() {
        if (value == null) {
            throw new IllegalStateException("No value present");
        }
        return value;
    }
}
