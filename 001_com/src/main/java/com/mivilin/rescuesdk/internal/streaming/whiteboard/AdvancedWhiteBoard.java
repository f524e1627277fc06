/*
 * Operations on a whiteboard of numbered segments: transform, extend or remove one segment, or
 * clear them all.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard;

public interface AdvancedWhiteBoard
{
	void setTransformation(WhiteBoardSegmentTransformation transformation);

	void clear();

	void addPoint(int segmentIndex, float x, float y);

	void remove(int index);
}
