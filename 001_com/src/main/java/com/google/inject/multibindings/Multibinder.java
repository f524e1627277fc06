package com.google.inject.multibindings;

import com.google.inject.Binder;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.google.inject.binder.LinkedBindingBuilder;
import com.google.inject.internal.RealMultibinder;

import java.lang.annotation.Annotation;

/**
 * An API to bind multiple values separately, only to later inject them as a
 * complete collection. Multibinder is intended for use in your application's
 * module:
 * <pre><code>
 * public class SnacksModule extends AbstractModule {
 *   protected void configure() {
 *     Multibinder&lt;Snack&gt; multibinder
 *         = Multibinder.newSetBinder(binder(), Snack.class);
 *     multibinder.addBinding().to(Twix.class);
 *     multibinder.addBinding().to(Snickers.class);
 *     multibinder.addBinding().toProvider(SkittlesProvider.class);
 *   }
 * }
 * </code></pre>
 *
 * <p>All work is delegated to a {@link RealMultibinder}.
 */
public class Multibinder<T> {
  /**
   * Returns a new multibinder that collects instances of {@code type} in a set that is
   * itself bound with no binding annotation.
   */
  public static <T> Multibinder<T> newSetBinder(Binder binder, TypeLiteral<T> type) {
    // Every overload reduces its arguments to a Key and goes through newSetBinder(Binder, Key).
    // Wrapping and source skipping therefore happen in one place.
    return newSetBinder(binder, Key.get(type));
  }

  /**
   * Returns a new multibinder that collects instances of {@code type} in a set that is
   * itself bound with no binding annotation.
   */
  public static <T> Multibinder<T> newSetBinder(Binder binder, Class<T> type) {
    return newSetBinder(binder, Key.get(type));
  }

  /**
   * Returns a new multibinder that collects instances of {@code type} in a set that is
   * itself bound with {@code annotation}.
   */
  public static <T> Multibinder<T> newSetBinder(
      Binder binder, TypeLiteral<T> type, Annotation annotation) {
    return newSetBinder(binder, Key.get(type, annotation));
  }

  /**
   * Returns a new multibinder that collects instances of {@code type} in a set that is
   * itself bound with {@code annotation}.
   */
  public static <T> Multibinder<T> newSetBinder(
      Binder binder, Class<T> type, Annotation annotation) {
    return newSetBinder(binder, Key.get(type, annotation));
  }

  /**
   * Returns a new multibinder that collects instances of {@code type} in a set that is
   * itself bound with {@code annotationType}.
   */
  public static <T> Multibinder<T> newSetBinder(
      Binder binder, TypeLiteral<T> type, Class<? extends Annotation> annotationType) {
    return newSetBinder(binder, Key.get(type, annotationType));
  }

  /**
   * Returns a new multibinder for the given key.
   */
  public static <T> Multibinder<T> newSetBinder(Binder binder, Key<T> setKey) {
    // skipSources(Multibinder.class) makes reported binding sources point at the caller's module,
    // not at this wrapper.
    return new Multibinder<T>(RealMultibinder.newRealSetBinder(
        binder.skipSources(Multibinder.class), setKey));
  }

  /**
   * Returns a new multibinder that collects instances of {@code type} in a set that is
   * itself bound with {@code annotationType}.
   */
  public static <T> Multibinder<T> newSetBinder(Binder binder, Class<T> type,
      Class<? extends Annotation> annotationType) {
    return newSetBinder(binder, Key.get(type, annotationType));
  }

  /**
   * All state lives in the delegate; this class only forwards calls to it.
   */
  private final RealMultibinder<T> delegate;

  private Multibinder(RealMultibinder<T> delegate) {
    this.delegate = delegate;
  }

  /** Returns a binding builder used to add a new element in the set. */
  public LinkedBindingBuilder<T> addBinding() {
    // Each call yields a builder for one more element, and the set is assembled from all of them.
    return delegate.addBinding();
  }

  @Override public boolean equals(Object o) {
    if (o instanceof Multibinder) {
      // A raw cast is enough because only the delegates are compared. Equality and hashCode both
      // follow the delegate.
      return delegate.equals(((Multibinder) o).delegate);
    }
    return false;
  }

  @Override public int hashCode() {
    return delegate.hashCode();
  }

  /**
   * Configures the {@link Multibinder} to permit duplicates and returns this binder.
   */
  public Multibinder<T> permitDuplicates() {
    // Returns this so the call can be chained after newSetBinder.
    delegate.permitDuplicates();
    return this;
  }
}
