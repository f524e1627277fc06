/*
 * Exposes a value as a string through getValue.
 */
package com.mivilin.rescuesdk.internal.util;

public interface Parseable {
  String getValue();
}
