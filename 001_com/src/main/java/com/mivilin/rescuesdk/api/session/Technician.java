package com.mivilin.rescuesdk.api.session;

/**
 * The technician on the other end of a session.
 */
public final class Technician {

    private final String name;

    public Technician(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
