/*
 * Event created by the MEDIUM constant's factory in the commands package.
 */
package com.mivilin.rescuesdk.internal.chat.commands.events;

public class VideoQualityMediumEvent extends VideoQualityChangeEvent {
}
