/*
 * Turns a string into a Parseable of type T.
 */
package com.mivilin.rescuesdk.internal.util;

public interface Parser<T extends Parseable> {
  T parse( String value );
}
