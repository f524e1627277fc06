/*
 * Loads a pattern-matching header from the strings section and runs per-position matches against a
 * scan buffer. The mapped-file constructor builds the shared FileHeader2, leaves the per-scan
 * fields null and sets copied to false. The copy constructor shares that header and adds its own
 * PatternReader over the pattern data, a ReadCursor over the group filter and a result set. Before
 * calling matchAt, a caller sets buffer, position (the count of valid buffer bytes) and
 * cursor.offset to a group record; ids of matching patterns collect in results.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public class DataFile
{
    public static class FileHeader2
    {
        public final int totalSize;
        public final int version;
        public final byte[] bloomFilter;
        public final byte[] groupFilter;
        public final int bloomMask;
        public final int groupMask;
        public final byte[] patternData;

        public FileHeader2(DataFile2.Section section) throws InstantiationException
        {
            // Ten 4-byte header fields, nine read and one skipped, must be present: 40 bytes in
            // all.
            if (section.canRead(40))
            {
                totalSize = section.readInt();
                version = section.readInt();
                int bloomFilterSize = section.readInt();
                int groupFilterSize = section.readInt();
                int patternDataSize = section.readInt();
                int patternDataCount = section.readInt();
                int stringsSize = section.readInt();
                int stringsOffset = section.readInt() + stringsSize;
                // patternsSize sums the last two fields and stringsSize, and that total is skipped
                // after the pattern data.
                int patternsSize = section.readInt() + stringsOffset;
                section.skip(4);

                // we want bloom size to be a whole power of two
                if (bloomFilterSize > 0 && bloomFilterSize != 0 && ((bloomFilterSize - 1) & bloomFilterSize) == 0 &&
                        section.canRead(bloomFilterSize))
                {
                    // A power-of-two size such as 1024 bytes gives 8192 bits and a bit mask of
                    // 8191.
                    bloomFilter = section.readBytes(bloomFilterSize);
                    bloomMask = bloomFilterSize * 8 - 1;
                }
                else
                {
                    throw new InstantiationException("Invalid bloom filter data.");
                }

                // Group records are Integer.SIZE / 2 = 16 bytes each. The size must hold a nonzero
                // power-of-two count of them; for example 256 bytes gives 16 records and a
                // groupMask of 15.
                if (groupFilterSize % (Integer.SIZE / 2) == 0 && (groupFilterSize / (Integer.SIZE / 2)) != 0 && (((groupFilterSize / (Integer.SIZE / 2)) - 1) & (groupFilterSize / (Integer.SIZE / 2))) == 0 &&
                        section.canRead(groupFilterSize))
                {
                    groupFilter = section.readBytes(groupFilterSize);
                    groupMask = (groupFilterSize / (Integer.SIZE / 2)) - 1;
                }
                else
                {
                    throw new InstantiationException("Invalid group filter data.");
                }

                // Pattern data needs both a positive byte size and a positive pattern count.
                if (patternDataCount > 0 && patternDataSize > 0 && section.canRead(patternDataSize))
                {
                    patternData = section.readBytes(patternDataSize);
                }
                else
                {
                    throw new InstantiationException("Invalid patterns data.");
                }

                section.skip(patternsSize);
            }
            else
            {
                throw new InstantiationException("Invalid data file header (too small).");
            }

            if (bloomFilter.length == 0 || groupFilter.length == 0 || patternData.length == 0)
            {
                throw new InstantiationException("Invalid engine initialisation data.");
            }

        }
    }

    /**
     * Pattern record at offset: an id word at +0 (read by matchAt), a wildcard byte at +5, a byte
     * count at +6, a back distance at +7, then the stored bytes from +8.
     */
    public static class PatternReader
    {
        public final byte[] data;
        public int offset = 0;

        public final int readCount()
        {
            return data[offset + 6] & 0xff;
        }

        public final int readLength()
        {
            return data[offset + 7] & 0xff;
        }

        /**
         * Compares readCount stored bytes with the buffer, starting readLength bytes before
         * position. Each stored byte XOR 0xa5 must equal the buffer byte. XOR with the
         * sign-extended constant keeps both sides sign-extended, so a stored 0x00 matches a buffer
         * 0xa5.
         */
        public final boolean matches(int position, byte[] buffer)
        {
            // A zero byte at +5 means there is no wildcard, so every byte must match.
            if (data[offset + 5] == 0)
            {
                // No middle bytes
            int l1 = readCount();
            int b1p = offset + 8;
            int b2p = position - readLength();

             while (l1-- > 0)
             {
                if ((data[b1p++] ^ 0xffffffa5) != buffer[b2p++])
                    return false;
             }

                return true;
            }

            // We have middle bytes, we need to skip them
            int l1 = readCount();
            int b1p = offset + 8;
            int b2p = position - readLength();
            byte mb = data[offset + 5];

            while (l1-- > 0)
            {
                byte b = data[b1p++];

                // A stored byte equal to the wildcard byte XOR 0xa5 accepts any buffer byte; for
                // example, wildcard 0x3F marks the stored value 0x9A.
                if ((mb ^ 0xffffffa5) != b && (buffer[b2p] ^ 0xffffffa5) != b)
                    return false;

                b2p++;
    }

            return true;
        }

        public PatternReader(byte[] data)
        {
            this.data = data;
        }

    }

    /**
     * Reads 16-byte group records: a pattern count in the low 3 bytes at +0, a signed offset at
     * +3, a mask at +4, a hash at +8 and the first pattern's offset at +12.
     */
    public static class ReadCursor
    {
        public final byte[] data;
        public int offset = 0;

        public ReadCursor(byte[] data)
        {
            this.data = data;
        }

    }

    public final FileHeader2 header;
    public final PatternReader reader;
    public final ReadCursor cursor;
    public byte[] buffer;
    public int position;
    public final IntSet results;
    public final boolean copied;

    /**
     * Only copies carry results; the mapped-file instance returns null.
     */
    public final IntSet getResults()
    {
        return copied ? results : null;
    }

    public final void matchAt(int position)
    {
        final IntSet results = this.results;

        final int bitCount = BinaryUtils.readPartialInt(cursor.offset, 3, cursor.data);
        // A signed record byte added to position locates the 4-byte word hashed below. The check
        // after this requires that word to end at or before this.position.
        final int middleByte = cursor.data[cursor.offset + 3] + position;

        // Boundary protection
        if (this.position >= 0 && middleByte >= 0 && this.position >= middleByte + 4)
        {
            // The word is compared with hash only on the bits set in hashMask; any differing
            // masked bit rejects the whole record before any pattern is read.
            final int hash = BinaryUtils.rdw(cursor.offset + 8, cursor.data);
            final int hashMask = BinaryUtils.rdw(cursor.offset + 4, cursor.data);
            if (((BinaryUtils.rdw(middleByte, buffer) ^ hash) & hashMask) != 0)
                return;

            // Hash matched, we will read the pattern
            reader.offset = BinaryUtils.rdw(cursor.offset + 12, cursor.data);
            // The pattern spans x to x + y, which must lie within the valid buffer bytes.
            int x = position - reader.readLength();
            int y = reader.readCount();

            // Boundary protection
            if (this.position >= 0 && x >= 0 && this.position >= x + y)
            {
                if (reader.matches(position, buffer))
                {
                    results.add(BinaryUtils.rdw(reader.offset, reader.data));
                }
            }

            // The record's count covers the first pattern plus bitCount - 1 more. Each next
            // pattern starts 8 header bytes plus its stored bytes later, so a count of 3 checks
            // three patterns, and a count of 0 or 1 checks only the first.
            for (int n = bitCount - 1; n > 0; n--)
            {
                reader.offset = reader.offset + 8 + reader.readCount();
                x = position - reader.readLength();
                y = reader.readCount();

                if (this.position >= 0 && x >= 0 && this.position >= x + y)
                {
                    if (reader.matches(position, buffer))
                    {
                        results.add(BinaryUtils.rdw(reader.offset, reader.data));
                    }
                }
            }
        }
    }

    /**
     * Takes the header's arrays from z by reference; the new instance owns only its reader, cursor
     * and result set.
     */
    public DataFile(DataFile z) throws InstantiationException
    {
        if (z != null)
        {
            header = z.header;
            reader = new PatternReader(header.patternData);
            cursor = new ReadCursor(header.groupFilter);
            results = new SimpleIntSet();
            copied = true;
            buffer = null;
            position = 0;
        }
        else
        {
            throw new InstantiationException("Invalid instance to copy state from. (null)");
        }
    }

    public DataFile(DataFile2 mappedFile) throws InstantiationException
    {
        if (mappedFile != null)
        {
            DataFile2.Section section = mappedFile.findSection(DataFile2.SectionType.STRINGS_BLOB);
            header = new FileHeader2(section);
            new VectorReader(section);

            reader = null;
            cursor = null;
            results = null;
            copied = false;
        }
        else
        {
            throw new InstantiationException("Mapped file invalid. (null)");
        }
    }
}
