package com.mivilin.rescuesdk.api.streaming.camera.event;

/**
 * The flashlight was turned on or off.
 */
public abstract class FlashlightStateEvent extends FlashlightEvent {}
