package com.mivilin.rescuesdk.api.streaming.camera.event;

/**
 * The flashlight became available or unavailable.
 */
public abstract class FlashlightAvailabilityStateEvent extends FlashlightEvent {}
