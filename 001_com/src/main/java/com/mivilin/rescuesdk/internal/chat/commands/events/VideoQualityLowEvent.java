/*
 * Event created by the LOW constant's factory in the commands package.
 */
package com.mivilin.rescuesdk.internal.chat.commands.events;

public class VideoQualityLowEvent extends VideoQualityChangeEvent {
}
