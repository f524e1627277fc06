/*
 * Empty class with no fields or methods.
 */
package com.mivilin.rescuesdk.internal.deviceinfo;

public class Value {
}
