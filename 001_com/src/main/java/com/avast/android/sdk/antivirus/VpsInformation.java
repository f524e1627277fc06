package com.avast.android.sdk.antivirus;

/**
 * The details of the virus definitions (VPS) that are loaded now, as {@code VpsInformationHolder}
 * keeps them. No detail of it is read or set yet.
 */
public final class VpsInformation {
}
