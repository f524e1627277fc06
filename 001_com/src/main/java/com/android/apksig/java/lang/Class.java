/*
 * Reads the Asn1Class annotation declared directly on a class, or null if it has none.
 */
package com.android.apksig.java.lang;

import com.android.apksig.internal.asn1.Asn1Class;

public class Class {
    public static  Asn1Class getAsn1Class(java.lang.Class c) {
        return (Asn1Class) c.getDeclaredAnnotation(Asn1Class.class);
    }
}
