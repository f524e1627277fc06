/*
 * Declares a class with no constructor parameters, members or body.
 */
package com.garvimex.android.util

class JSONConverterWrapperImpl
