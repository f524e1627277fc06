/*
 * Five application lifecycle states: starting, running, exiting, suspended and crashed.
 */
package com.bridato.syncdrive.android.model.configuration;

public enum ApplicationState {
    STARTING,
    RUNNING,
    EXITING,
    SUSPENDED,
    CRASHED;

    private ApplicationState(){
    }

}
