/*
 * Plain mutable holder of a byte array and four boxed Long positions, all null until a caller sets
 * them.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public class SignedDataBlock
{
    public byte[] data;
    public Long end;
    public Long offset;
    public Long size;
    public Long start;
}
