/*
 * Maps and filters extension classes inside stream pipelines. test keeps the classes the
 * compatibility checker can check, and apply turns a class into an entry when mode is 1, or into
 * its name otherwise.
 */
package com.mivilin.rescuesdk.internal.session;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;

public final class ExtensionClassMapper implements Predicate, Function {

	// selects the mapping done by apply
	public final int mode;

	public ExtensionClassMapper(int mode) {
		this.mode = mode;
	}

	@Override
	public Object apply(Object o) {
		int mode = this.mode;
		Class extensionClass = (Class) o;
		switch (mode) {
			case 1:
				return ExtensionCompatibilityChecker.toEntry(extensionClass);
			// Any mode but 1 yields the binary name from Class.getName, so a nested class gives a
			// name such as Outer$Inner.
			default:
				return extensionClass.getName();
		}
	}

	@Override
	public boolean test(Object o) {
		return ExtensionCompatibilityChecker.isCheckable((Class) o);
	}
}
