/*
 * Abstract base type extended by the low, medium and high quality events.
 */
package com.mivilin.rescuesdk.internal.chat.commands.events;

import com.mivilin.rescuesdk.api.event.Event;

public abstract class VideoQualityChangeEvent extends Event {
}
