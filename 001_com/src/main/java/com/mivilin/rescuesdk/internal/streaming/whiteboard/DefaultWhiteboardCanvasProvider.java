/*
 * Creates a WhiteboardCanvas with default params and adds it to the given group at the group's
 * measured size; release removes the canvas from its parent.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard;

import android.view.ViewGroup;

public class DefaultWhiteboardCanvasProvider implements WhiteboardCanvasProvider
{
	@Override
	public WhiteboardCanvas createCanvas(ViewGroup viewGroup)
	{
		DefaultWhiteboardParams params = new DefaultWhiteboardParams(viewGroup.getContext());
		WhiteboardCanvas canvas = new WhiteboardCanvas(viewGroup.getContext(), params);
		// If the group has not been measured yet, both sizes are 0 and the canvas is added with
		// zero size.
		viewGroup.addView(canvas, new ViewGroup.LayoutParams(viewGroup.getMeasuredWidth(), viewGroup.getMeasuredHeight()));
		return canvas;
	}

	@Override
	public void releaseCanvas(WhiteboardCanvas whiteboardCanvas)
	{
		((ViewGroup) whiteboardCanvas.getParent()).removeView(whiteboardCanvas);
	}
}
