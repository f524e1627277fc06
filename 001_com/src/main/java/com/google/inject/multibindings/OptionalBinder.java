/*
 * Wraps a RealOptionalBinder and forwards setDefault and setBinding to it. Each factory method
 * turns its type argument into a Key and passes the delegate a binder from skipSources, so Guice
 * reports binding sources from the calling module rather than from this class.
 */
package com.google.inject.multibindings;

import com.google.inject.Binder;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.google.inject.binder.LinkedBindingBuilder;
import com.google.inject.internal.RealOptionalBinder;

/**
 * An API to bind an optional value, with a default via {@link #setDefault()} and an actual
 * binding via {@link #setBinding()}. All work is delegated to a {@link RealOptionalBinder}.
 *
 * @see Multibinder
 */
public class OptionalBinder<T> {

  public static <T> OptionalBinder<T> newOptionalBinder(Binder binder, Class<T> type) {
    return new OptionalBinder<T>(RealOptionalBinder.newRealOptionalBinder(binder.skipSources(
            OptionalBinder.class), Key.get(type)));
  }

  public static <T> OptionalBinder<T> newOptionalBinder(Binder binder, TypeLiteral<T> type) {
    return new OptionalBinder<T>(RealOptionalBinder.newRealOptionalBinder(binder.skipSources(
        OptionalBinder.class), Key.get(type)));
  }

  public static <T> OptionalBinder<T> newOptionalBinder(Binder binder, Key<T> key) {
    return new OptionalBinder<T>(RealOptionalBinder.newRealOptionalBinder(binder.skipSources(
        OptionalBinder.class), key));
  }

  private final RealOptionalBinder<T> delegate;

  private OptionalBinder(RealOptionalBinder<T> delegate) {
    this.delegate = delegate;
  }

  /**
   * Two wrappers are equal exactly when their delegates are equal, and hashCode below uses the
   * delegate too, so both methods stay consistent.
   */
  @Override public boolean equals(Object o) {
    if (o instanceof OptionalBinder) {
      return delegate.equals(((OptionalBinder<?>) o).delegate);
    }
    return false;
  }

  @Override public int hashCode() {
    return delegate.hashCode();
  }

  /**
   * Returns the delegate's builder unchanged.
   */
  public LinkedBindingBuilder<T> setBinding() {
    return delegate.setBinding();
  }

  /**
   * Returns the delegate's builder unchanged.
   */
  public LinkedBindingBuilder<T> setDefault() {
    return delegate.setDefault();
  }

}
