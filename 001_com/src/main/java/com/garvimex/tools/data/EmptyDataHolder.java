/*
 * Declares an empty final class with no fields or methods.
 */
package com.garvimex.tools.data;

public final class EmptyDataHolder {
}
