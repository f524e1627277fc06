/*
 * Runtime-retained javax.inject qualifier annotation used to distinguish injected bindings.
 */
package com.mivilin.rescuesdk.internal.streaming;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface RemoteViewChannels {
}
