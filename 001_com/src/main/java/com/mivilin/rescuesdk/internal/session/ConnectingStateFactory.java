/*
 * Builds the State that a session switches to after DescriptorAcquiringState accepts its
 * descriptor.
 */
package com.mivilin.rescuesdk.internal.session;

import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;

public interface ConnectingStateFactory {
    State create(SessionImpl session, SessionDescriptor descriptor);
}
