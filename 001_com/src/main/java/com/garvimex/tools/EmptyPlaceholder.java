/*
 * Final class with no members, and nothing in it to call.
 */
package com.garvimex.tools;

@SuppressWarnings("UnusedDeclaration")
public final class EmptyPlaceholder {
}
