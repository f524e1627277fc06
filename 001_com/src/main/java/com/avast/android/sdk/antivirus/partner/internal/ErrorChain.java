package com.avast.android.sdk.antivirus.partner.internal;

import java.util.AbstractList;
import java.util.LinkedList;

/**
 * Records the names of a zip entry's ancestor chain next to a list.
 */
public class ErrorChain {

    /**
     * A static list shared by every instance, seeded with one RESULT_OK entry.
     */
    public static final LinkedList pendingErrors;
    public final String[] names;
    public final AbstractList list;

    public ErrorChain(ZipFile2.CentralDirEntry entry, AbstractList abstractList2) {
        // A negative depth makes the array allocation throw NegativeArraySizeException.
        int num = entry.depth;
        this.names = new String[num];

        ZipFile2.CentralDirEntry z = entry.previous;
        if(z != null) {
            // The walk starts at entry.previous and fills from the end, so for depth 2, names[1]
            // is the parent and names[0] the grandparent. The entry's own name is excluded. If the
            // chain is shorter than depth, the leading slots stay null.
            for(num--; num >= 0; num--) {
                if(z != null) {
                    this.names[num] = z.name;
                    z = z.previous;
                }
            }
        }

        this.list = abstractList2;
    }

    static {
        LinkedList linkedList = new LinkedList<>();
        linkedList.add(new AppEntry(ScanResultCode.RESULT_OK));
        pendingErrors = linkedList;
    }
}
