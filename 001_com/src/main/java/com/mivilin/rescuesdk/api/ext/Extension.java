package com.mivilin.rescuesdk.api.ext;

/**
 * A feature that a session can be created with (see
 * {@link com.mivilin.rescuesdk.api.session.SessionFactory#useExtension(Class)}) and that is later
 * fetched with {@link com.mivilin.rescuesdk.api.session.Session#getExtension(Class)}.
 */
public interface Extension {
}
