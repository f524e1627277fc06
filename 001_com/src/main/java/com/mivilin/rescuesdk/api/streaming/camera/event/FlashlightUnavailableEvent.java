package com.mivilin.rescuesdk.api.streaming.camera.event;

/**
 * The flashlight is unavailable.
 */
public class FlashlightUnavailableEvent extends FlashlightAvailabilityStateEvent {}
