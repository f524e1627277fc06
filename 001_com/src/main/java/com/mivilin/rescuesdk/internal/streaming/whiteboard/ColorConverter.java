package com.mivilin.rescuesdk.internal.streaming.whiteboard;

public class ColorConverter
{
	public static int convertColor(int color)
	{
		// Moves the lowest byte to the top, e.g. RGBA to ARGB
		int a = (color & 0x000000ff);
		int r = (color >> 24) & 0xff;
		int g = (color >> 16) & 0xff;
		int b = (color >> 8) & 0xff;
		// E.g. 0x11223344 becomes 0x44112233.
		return (a << 24) | (r << 16) | (g << 8) | b;
	}
}
