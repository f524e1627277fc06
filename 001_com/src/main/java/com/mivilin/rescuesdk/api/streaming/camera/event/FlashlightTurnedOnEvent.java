package com.mivilin.rescuesdk.api.streaming.camera.event;

/**
 * The flashlight was turned on.
 */
public class FlashlightTurnedOnEvent extends FlashlightStateEvent {}
