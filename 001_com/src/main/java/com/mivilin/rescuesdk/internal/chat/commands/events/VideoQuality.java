/*
 * Empty package-private class with only a public no-argument constructor.
 */
package com.mivilin.rescuesdk.internal.chat.commands.events;

class VideoQuality {
    public VideoQuality() {
    }
}
