package com.mivilin.rescuesdk.api.streaming.camera.event;

/**
 * The flashlight was turned off.
 */
public class FlashlightTurnedOffEvent extends FlashlightStateEvent {}
