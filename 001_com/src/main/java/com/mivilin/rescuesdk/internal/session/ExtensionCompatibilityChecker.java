/*
 * Decides whether an extension class may join a set of already registered extension classes. It
 * reads the Reject annotation in both directions and throws UnsupportedOperationException at the
 * first conflict. checkCompatibility first looks for registered classes whose Reject names include
 * the new class, then for names in the new class's own Reject that match a registered class. Names
 * are compared as exact strings against Class.getName. The checker keeps no state, so one instance
 * can be reused.
 */
package com.mivilin.rescuesdk.internal.session;

import com.annimon.stream.Stream;
import com.mivilin.rescuesdk.api.ext.Extension;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Checks the annotations int the registered extension instances
 * and throws UnsupportedOperationException if a compatibility conflict is found.
 */
class ExtensionCompatibilityChecker {

	public ExtensionCompatibilityChecker() {
	}

	/**
	 * Checks the compatibility conflicts of the registering class.
	 *
	 * @param extensions                     the extensions that are already registered
	 * @param extensionToRegisterInstanceClass the extension that is to be registered.
	 */
	public void checkCompatibility(final Set<Class<? extends Extension>> extensions,
								   final Class<? extends Extension> extensionToRegisterInstanceClass) {
		// This order decides the message when both directions conflict: a registered class that
		// rejects the new one is reported first.
		checkConflicts(extensions, extensionToRegisterInstanceClass);
		checkRejectAnnotations(extensionToRegisterInstanceClass, extensions);
	}

	/**
	 * Example: registered {a.B} where B carries Reject("a.C"). Registering a.C yields the entry
	 * (B, ["a.C"]), which matches, so the exception names a.C as the class being added and a.B as
	 * the conflict.
	 */
	private static void checkConflicts(final Set<Class<? extends Extension>> registeredExtensions,
									   final Class<? extends Extension> extensionToBeRegistered) {
		// Registered extensions whose Reject annotation names the extension to be registered
		Stream stream = Stream.of(registeredExtensions)
				.filter(ExtensionCompatibilityChecker::hasRejectMarker)
				.map(ExtensionCompatibilityChecker::createRejectEntry)
				.filter((AbstractMap.SimpleEntry<Class, String[]> pair) -> matchesRejectedName(pair, extensionToBeRegistered));
		Iterator iterator = stream.iterator();
		// Goes no further than the first match, because throwConflict always throws; an empty set
		// or no match returns normally.
		while (iterator.hasNext()) {
			throwConflict(extensionToBeRegistered, (AbstractMap.SimpleEntry<Class, String[]>) iterator.next());
		}
	}

	private static void checkRejectAnnotations(final Class<? extends Extension> extensionToBeRegistered,
											   final Set<Class<? extends Extension>> registeredExtensions) {
		// A class without Reject skips this direction.
		if (extensionToBeRegistered.isAnnotationPresent(Reject.class)) {
			Stream stream = Stream.of(extensionToBeRegistered.getAnnotation(Reject.class).value());
			Iterator iterator = stream.iterator();
			while (iterator.hasNext()) {
				checkName(registeredExtensions, extensionToBeRegistered, (String) iterator.next());
			}
		}
	}

	private static AbstractMap.SimpleEntry<Class, String[]> createRejectEntry(final Class<? extends Extension> extension) {
		// Precondition: the class carries Reject, as the hasRejectMarker filter ensures;
		// getAnnotation returns null otherwise.
		return new AbstractMap.SimpleEntry<>(extension, extension.getAnnotation(Reject.class).value());
	}

	private static boolean hasRejectMarker(final Class<? extends Extension> extensionToBeRegistered) {
		return extensionToBeRegistered.isAnnotationPresent(Reject.class);
	}

	private static void throwConflict(final Class<? extends Extension> extensionToBeRegistered,
									  final AbstractMap.SimpleEntry<Class, String[]> pair) {
		throw ExtensionCompatibilityChecker.getConflictException(extensionToBeRegistered, pair.getKey().getName());
	}

	private static void checkName(final Set<Class<? extends Extension>> registeredExtensions,
								  final Class extensionClass,
								  final String rejectedName) {
		// Example: adding a.C with Reject("a.B") while a.B is registered throws, naming a.C and
		// then a.B.
		if (ExtensionCompatibilityChecker.containsName(registeredExtensions, rejectedName)) {
			throw ExtensionCompatibilityChecker.getConflictException(extensionClass, rejectedName);
		}
	}

	private static boolean containsName(final Set<Class<? extends Extension>> registeredExtensions,
										final String rejectedName) {
		// Matches fully qualified names, so a simple name, or a nested class written with a dot
		// instead of $, never matches.
		Stream stream = Stream.of(registeredExtensions).map(Class::getName);
		Iterator iterator = stream.iterator();
		while (iterator.hasNext()) {
			if (rejectedName.equals(iterator.next())) {
				return true;
			}
		}
		return false;
	}

	private static boolean matchesRejectedName(final AbstractMap.SimpleEntry<Class, String[]> pair,
											   final Class<? extends Extension> extensionToBeRegistered) {
		Stream stream = Stream.of(pair.getValue());
		String name = extensionToBeRegistered.getName();
		Iterator iterator = stream.iterator();
		while (iterator.hasNext()) {
			if (name.equals(iterator.next())) {
				return true;
			}
		}
		return false;
	}

	private static UnsupportedOperationException getConflictException(final Class<?> extensionToBeRegistered,
																	  final String conflictingExtensionName) {
		// Both directions use this text: the class being added comes first, then the other class.
		return new UnsupportedOperationException("Unable to add " + extensionToBeRegistered.getName() +
				" because it is incompatibile with " +
				conflictingExtensionName +
				". Please use either one of these.");
	}

	/**
	 * Package-level wrappers over the private helpers, using raw types and adding no checks.
	 */
	static boolean matchesEntry(final Class extensionToBeRegistered, final AbstractMap.SimpleEntry pair) {
		return matchesRejectedName(pair, extensionToBeRegistered);
	}

	static AbstractMap.SimpleEntry<Class, String[]> toEntry(final Class extension) {
		return createRejectEntry(extension);
	}

	static boolean isCheckable(final Class extension) {
		return hasRejectMarker(extension);
	}

}
