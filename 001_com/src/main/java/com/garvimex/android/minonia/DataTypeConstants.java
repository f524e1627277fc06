/*
 * Empty interface declaring no constants or methods, so it is usable only as a type.
 */
package com.garvimex.android.minonia;

public interface DataTypeConstants {

}
