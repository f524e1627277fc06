/*
 * Empty Event subclass that serves as the shared base type for MediaProjectionRequestEvent.
 */
package com.mivilin.rescuesdk.internal.streaming.mediaprojection;

import com.mivilin.rescuesdk.api.event.Event;

public class MediaProjectionEvent extends Event {
}
