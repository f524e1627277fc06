package com.google.inject.multibindings;

import com.google.inject.Binder;
import com.google.inject.TypeLiteral;
import com.google.inject.binder.LinkedBindingBuilder;
import com.google.inject.internal.RealMapBinder;

import java.lang.annotation.Annotation;

/**
 * An API to bind multiple values separately, only to later inject them as a
 * complete map. {@code MapBinder} is intended for use in your application's
 * module:
 * <pre><code>
 * public class SnacksModule extends AbstractModule {
 *   protected void configure() {
 *     MapBinder&lt;String, Snack&gt; mapbinder
 *        = MapBinder.newMapBinder(binder(), String.class, Snack.class);
 *     mapbinder.addBinding("twix").to(Twix.class);
 *     mapbinder.addBinding("snickers").to(Snickers.class);
 *     mapbinder.addBinding("skittles").to(Skittles.class);
 *   }     
 * }
 * </code></pre>
 *
 * <p>The map may be bound with a binding annotation via {@link #newMapBinder(Binder, Class,
 * Class, Annotation)}.
 *
 * <p>All work is delegated to a {@link RealMapBinder}.
 *
 * @see Multibinder
 */
public class MapBinder<K,V> {

  /**
   * Each factory wraps a new RealMapBinder. skipSources(MapBinder.class) makes reported binding
   * sources point at the calling module rather than at this wrapper.
   */
  public static <K,V> MapBinder<K,V> newMapBinder(Binder binder, TypeLiteral<K> keyType,
      TypeLiteral<V> valueType) {
    return new MapBinder<K,V>(RealMapBinder.newMapRealBinder(
        binder.skipSources(MapBinder.class), keyType, valueType));
  }

  /**
   * The Class overloads only convert to TypeLiteral and delegate, so both forms build the same
   * kind of binder.
   */
  public static <K,V> MapBinder<K,V> newMapBinder(Binder binder, Class<K> keyType,
      Class<V> valueType) {
    return newMapBinder(binder, TypeLiteral.get(keyType), TypeLiteral.get(valueType));
  }
  
  /**
   * Binds the resulting map under the given annotation instance. The Class overload below funnels
   * into this one.
   */
  public static <K,V> MapBinder<K,V> newMapBinder(Binder binder, TypeLiteral<K> keyType,
      TypeLiteral<V> valueType, Annotation annotation) {
    return new MapBinder<K,V>(RealMapBinder.newRealMapBinder(
        binder.skipSources(MapBinder.class), keyType, valueType, annotation));    
  }

  public static <K,V> MapBinder<K,V> newMapBinder(Binder binder, Class<K> keyType,
      Class<V> valueType, Annotation annotation) {
    return newMapBinder(binder, TypeLiteral.get(keyType), TypeLiteral.get(valueType), annotation);
  }

  /**
   * Same as above, but the map is bound by annotation type rather than by instance.
   */
  public static <K,V> MapBinder<K,V> newMapBinder(Binder binder, TypeLiteral<K> keyType,
      TypeLiteral<V> valueType, Class<? extends Annotation> annotationType) {
    return new MapBinder<K,V>(RealMapBinder.newRealMapBinder(
        binder.skipSources(MapBinder.class), keyType, valueType, annotationType));
  }

  public static <K,V> MapBinder<K,V> newMapBinder(Binder binder, Class<K> keyType,
      Class<V> valueType, Class<? extends Annotation> annotationType) {
    return newMapBinder(binder, TypeLiteral.get(keyType), TypeLiteral.get(valueType),
        annotationType);
  }

  private final RealMapBinder<K,V> delegate;

  private MapBinder(RealMapBinder<K,V> delegate) {
    this.delegate = delegate;
  }
  
  public LinkedBindingBuilder<V> addBinding(K key) {
    return delegate.addBinding(key);
  }
    
  /**
   * Wrappers are equal exactly when their delegates are equal, and hashCode below also follows the
   * delegate, so the two stay consistent.
   */
  @Override public boolean equals(Object o) { 
    if (o instanceof MapBinder) {
      return delegate.equals(((MapBinder<?, ?>) o).delegate);
    }    
    return false;
  }

  @Override public int hashCode() {
    return delegate.hashCode();
  }

  /**
   * Configures the {@link MapBinder} to permit duplicates and returns this binder.
   */
  public MapBinder<K,V> permitDuplicates() {
    // Returns this so the call can be chained right after newMapBinder.
    delegate.permitDuplicates();
    return this;
  }
}
