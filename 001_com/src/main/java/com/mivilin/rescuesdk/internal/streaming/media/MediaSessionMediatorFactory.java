/*
 * Builds a mediator around an already created MediaClientLib instance.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import com.mivilin.mediaclientlibjava.MediaClientLib;

public interface MediaSessionMediatorFactory {
  MediaSessionMediator create(MediaClientLib mediaClientLib);
}
