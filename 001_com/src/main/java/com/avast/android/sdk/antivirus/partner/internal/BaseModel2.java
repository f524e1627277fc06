/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public abstract class BaseModel2 {
}
