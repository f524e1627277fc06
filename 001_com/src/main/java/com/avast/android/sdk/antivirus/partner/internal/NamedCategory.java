/*
 * Holds a fixed category name and declares the module types ADDONS and MALWARE.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public class NamedCategory
{
    /**
     * Type of a module
     */
    public enum ModuleType
    {
        ADDONS,
        MALWARE
    }

    public final String name;

    public NamedCategory(String name)
    {
        this.name = name;
    }
}
