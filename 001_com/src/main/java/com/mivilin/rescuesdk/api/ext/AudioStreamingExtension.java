package com.mivilin.rescuesdk.api.ext;

import com.mivilin.rescuesdk.internal.ext.AudioStreamingModule;
import com.mivilin.rescuesdk.internal.ext.Requires;

/**
 * Streams the microphone to the technician during camera streaming.
 */
@Requires({AudioStreamingModule.class})
public interface AudioStreamingExtension extends Extension {

    void muteRecording();

    void unmuteRecording();
}
