/*
 * Lists the two pixel byte layouts accepted as screen input.
 */
package com.mivilin.rescuesdk.internal.streaming.screenstreaming.pixelformat;

public enum InputPixelFormat
{
	ARGB32,
	RGBA32_LOWENDIAN
}
