/*
 * Serves as two unrelated callbacks over one untyped target. As a cancel callback, it treats the
 * target as a DescriptorAcquiringState and reports the cancellation. As a predicate, it treats the
 * target as a Class and matches stream entries against it.
 */
package com.mivilin.rescuesdk.internal.session;

import com.annimon.stream.function.Predicate;
import com.mivilin.rescuesdk.internal.util.CancellableTaskRunner;

import java.util.AbstractMap;

public final class DescriptorCancelCallback implements Predicate, CancellableTaskRunner.CancelCallback {

	public final Object target;

	public DescriptorCancelCallback(Object target) {
		this.target = target;
	}

	@Override
	public void onCancel() {
		DescriptorAcquiringState.onAcquiringCancelled((DescriptorAcquiringState) target);
	}

	@Override
	public boolean test(Object o) {
		// A target of the wrong type for the interface in use fails here with ClassCastException.
		return ExtensionCompatibilityChecker.matchesEntry((Class) target, (AbstractMap.SimpleEntry) o);
	}
}
