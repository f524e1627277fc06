/*
 * Declares an empty final class with no fields or methods.
 */
package com.garvimex.base.controller;

public final class ControllerDefaults {
}
