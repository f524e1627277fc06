package com.mivilin.rescuesdk.api.streaming.camera.event;

import com.mivilin.rescuesdk.api.event.Event;

/**
 * An event of the flashlight.
 */
public abstract class FlashlightEvent extends Event {}
