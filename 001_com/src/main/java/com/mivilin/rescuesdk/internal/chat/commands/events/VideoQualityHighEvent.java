/*
 * Event created by the HIGH constant's factory in the commands package.
 */
package com.mivilin.rescuesdk.internal.chat.commands.events;

public class VideoQualityHighEvent extends VideoQualityChangeEvent {
}
