package com.jalrorio.mobilemagnet;

/**
 * Implemented by an application that supplies the backup code with an {@link ErrorReporter}.
 */
public interface ErrorReportingApplication {
    ErrorReporter getErrorReporter();
}
