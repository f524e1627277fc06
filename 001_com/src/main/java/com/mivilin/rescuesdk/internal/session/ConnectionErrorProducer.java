/*
 * Turns a connection failure into a NetworkErrorEvent for the session, choosing a
 * ConnectException, SSLException or SSLCertificateValidationException subtype by matching text in
 * the exception.
 */
package com.mivilin.rescuesdk.internal.session;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.api.session.event.NetworkErrorEvent;
import com.mivilin.rescuesdk.internal.util.RegExp;

import java.util.regex.Pattern;

import javax.inject.Inject;

public class ConnectionErrorProducer {
    private EventDispatcher eventDispatcher;
    private final Session session;

    @Inject
    public ConnectionErrorProducer(EventDispatcher eventDispatcher, Session session) {
        this.eventDispatcher = eventDispatcher;
        this.session = session;
    }

    public void reportError(Exception exception) {

        ConnectException exceptionToReport;
        if (RegExp.find(Pattern.compile(".*javax.net.ssl.SSLHandshakeException.*"),
                exception.toString()) == null) {
            exceptionToReport = new ConnectException();
        } else {
            if (RegExp.find(
                    Pattern.compile("Could not validate certificate" +
                            ": current time.*validation time.*"), exception.toString()) == null) {
                exceptionToReport = new SSLException();
            } else {
                exceptionToReport = new SSLCertificateValidationException();
            }
        }

        eventDispatcher.dispatch(new NetworkErrorEvent(session, exceptionToReport));
    }
}
