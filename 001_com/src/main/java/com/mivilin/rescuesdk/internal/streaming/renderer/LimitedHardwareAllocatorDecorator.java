/*
 * Yields 0 instead of the wrapped allocator's result while the provider reports hardware disabled;
 * the provider is read again on each computeValue call.
 */
package com.mivilin.rescuesdk.internal.streaming.renderer;

import com.google.inject.Provider;

class LimitedHardwareAllocatorDecorator extends AbstractAllocator {

	private Provider<Boolean> hardwareDisabled;
	private AbstractAllocator delegate;

	public LimitedHardwareAllocatorDecorator(AbstractAllocator delegate, Provider<Boolean> hardwareDisabled) {
		this.delegate = delegate;
		this.hardwareDisabled = hardwareDisabled;
	}

	@Override
	public int computeValue() {
		if(hardwareDisabled.get()) {
			return 0;
		}
		
		return delegate.computeValue();
	}

}
