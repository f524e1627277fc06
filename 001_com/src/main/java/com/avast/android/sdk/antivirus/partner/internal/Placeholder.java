/*
 * An empty class with no fields or methods.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public class Placeholder {
}
