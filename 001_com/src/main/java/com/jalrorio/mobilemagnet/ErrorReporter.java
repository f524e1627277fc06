package com.jalrorio.mobilemagnet;

/**
 * Receives the errors that the backup code reports (see BackupHelper.reportError); the host
 * application hands one out through {@link ErrorReportingApplication}.
 */
public interface ErrorReporter {
    void report(Exception e);
}
