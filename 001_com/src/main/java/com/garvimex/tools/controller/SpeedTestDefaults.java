/*
 * Declares an empty final class with no fields or methods.
 */
package com.garvimex.tools.controller;

public final class SpeedTestDefaults {
}
