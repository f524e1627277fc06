/*
 * Allocator that reports its GL program through a callback set by withCallback and can be
 * released.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

public interface ShaderAllocator {
	void release();

	public interface Callback {
		void onProgramAllocated(int program);
	}

	ShaderAllocator withCallback(Callback callback);

}
