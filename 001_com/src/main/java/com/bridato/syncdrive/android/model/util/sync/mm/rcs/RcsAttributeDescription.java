/*
 * An attribute description that also records whether the attribute is indexed.
 */
package com.bridato.syncdrive.android.model.util.sync.mm.rcs;

import com.bridato.syncdrive.android.model.util.sync.mm.AttributeDescription;

public class RcsAttributeDescription extends AttributeDescription
{
    /**
     * Left false by the four-argument constructor; only the five-argument one sets it.
     */
    public boolean indexed;

    public RcsAttributeDescription(String name, DBType type, int size, String key)
    {
        super(name, type, size, key);
    }

    public RcsAttributeDescription(String name, DBType type, int size, String key, boolean indexed)
    {
        super(name, type, size, key);
        this.indexed = indexed;
    }
}
