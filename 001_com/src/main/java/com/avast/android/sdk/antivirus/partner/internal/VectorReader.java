/*
 * Moves a section past its vector id block: an int size, that many bytes of ids, then two
 * BitPackedArray objects built from the section. It returns at once when the owner has no data or
 * fewer than 4 bytes remain, and throws InstantiationException when the stated size exceeds what
 * is left.
 */
package com.avast.android.sdk.antivirus.partner.internal;

/**
 * Reads the vector id block of a data file section.
 */
public class VectorReader {

    public VectorReader(DataFile2.Section section) throws InstantiationException {
        DataFile2 data = section.owner;
        if (data.data == null || !section.canRead(4)) {
            return;
        }
        int totalSize = section.readInt();
        if (!section.canRead(totalSize)) {
            throw new InstantiationException("Data invalid. (vec ids)");
        }
        BinaryUtils.readIntArray(section.position, totalSize, data.data);
        section.skip(totalSize);
        new BitPackedArray(section);
        new BitPackedArray(section);
    }
}
