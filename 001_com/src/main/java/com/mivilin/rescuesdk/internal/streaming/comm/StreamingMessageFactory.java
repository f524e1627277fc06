/*
 * Declares builders for session, status, error and control message strings.
 */
package com.mivilin.rescuesdk.internal.streaming.comm;

public interface StreamingMessageFactory {

    String createSessionMessage();

    String createStatusMessage();

    String createErrorMessage();

    String createControlMessage();
}
