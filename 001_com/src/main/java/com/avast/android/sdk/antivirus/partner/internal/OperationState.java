package com.avast.android.sdk.antivirus.partner.internal;

/**
 * Mutable status record that pairs a ResultState with optional details, error and version info.
 */
public class OperationState {

    public ResultState state;
    public Placeholder details;
    public ScanException error;
    public DefinitionVersion info;

    public OperationState() {
        // A new instance reports RESULT_NOT_STARTED until a caller sets the state.
        this.state = ResultState.RESULT_NOT_STARTED;
        this.details = null;
    }

    @Override
    public String toString() {
        // Produces "STATE:message:identity" when an error is set and "STATE:identity" otherwise,
        // where identity is Object's default toString.
        return this.error != null?this.state.name() + ":" + this.error.getMessage() + ":" + super
                .toString():this.state.name() + ":" + super.toString();
    }
}
