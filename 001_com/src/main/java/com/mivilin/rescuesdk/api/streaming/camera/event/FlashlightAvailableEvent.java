package com.mivilin.rescuesdk.api.streaming.camera.event;

/**
 * The flashlight is available.
 */
public class FlashlightAvailableEvent extends FlashlightAvailabilityStateEvent {}
