package com.mivilin.rescuesdk.internal.streaming.whiteboard;

/**
 * The 3x3 matrix, row by row, that places one whiteboard segment.
 */
public class WhiteBoardSegmentTransformation {
	private final int segmentIndex;
	private final float[] matrixValues;

	public WhiteBoardSegmentTransformation(int segmentIndex, float[] matrixValues) {
		this.segmentIndex = segmentIndex;
		this.matrixValues = matrixValues;
	}

	public int getSegmentIndex() {
		return segmentIndex;
	}

	public float[] getMatrixValues() {
		return matrixValues;
	}
}
