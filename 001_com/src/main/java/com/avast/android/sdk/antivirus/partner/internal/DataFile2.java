/*
 * Validates a byte buffer as one of several data file kinds and gives cursors over the
 * length-prefixed sections inside it. The constructor needs at least 16 bytes and takes the first
 * DataKind whose signature BinaryUtils.prefixEquals accepts. It also requires the little-endian
 * int at offset 12 to equal the number of bytes after the 16-byte header. findSection walks the
 * sections after that header and returns a Section that reads from the shared data array, and
 * createEngine turns the three string kinds into scanners over the same buffer.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public class DataFile2 {

    public static enum DataKind {
        SINGLE_STRING(60, new byte[]{}),
        MULTI_STRING(60, new byte[]{}),
        RULE_STRING(60, new byte[]{}),
        EVOGEN(16, new byte[]{}),
        CERTIFICATES(16, new byte[]{});

        public final byte[] signature;
        public final int minLength;

        private DataKind(int size, byte[] signature) {
            this.signature = signature;
            this.minLength = size;
        }
    }

    /**
     * Each id is the zero-based position of the section in the file, so the certificate ids
     * restart at 0 and mean something only for a CERTIFICATES file, which findSection checks.
     */
    public static enum SectionType {
        STRINGS_BLOB(0), STRING_GROUPS_BLOB(1), RULE_GROUPS_BLOB(2), VIRUS_REPORTS_BLOB(3), HEUR_SUBMITS_BLOB(4), RULE_GROUPS_ID_MAPPER_BLOB(5), NAME_POOL_INDEX_BLOB(6),
        CERT_ALLOWED_PARTNERS(0), CERT_WHITELIST(1);

        public final int id;

        private SectionType(int id) {
            this.id = id;
        }
    }

    public class Section {

        public final int start;
        public final int length;
        public int position;

        public Section(int start, int length) {
            this.start = start;
            this.position = start;
            this.length = length;
        }

        // tools for reading from sections
        public final boolean canRead(int bytes) {
            // A read fits when it ends at or before start + length: with start 20, length 8 and
            // position 24, canRead(4) is true and canRead(5) is false; negative counts are
            // refused.
            return bytes >= 0 && (position + bytes) <= (start + length);
        }

        public final byte[] readBytes(int bytes) {
            if (!canRead(bytes))
                throw new IndexOutOfBoundsException("The index is out of the section: " + (position + 1));
            byte[] result = new byte[bytes];
            System.arraycopy(data, position, result, 0, bytes);
            position += bytes;
            return result;
        }

        public final int readInt() {
            if (!canRead(4))
                throw new IndexOutOfBoundsException("The index is out of the section: " + (position + 1));
            int result = BinaryUtils.readIntLE(position, data);
            position += 4;
            return result;
        }

        /**
         * There is no bounds check here; the next read's canRead call is what catches a skip past
         * the section end.
         */
        public final void skip(int bytes) {
            position += bytes;
        }

    }

    public final byte[] data;
    public final DataKind type;
    public final int headerSize;

    /**
     * Wraps a data file buffer and checks its header.
     *
     * @param buffer data buffer to be read
     * @throws InstantiationException in case the buffer is too short, of unknown type or fails the size check
     */
    public DataFile2(byte[] buffer) throws InstantiationException {
        if (buffer == null || buffer.length < 16)
            throw new InstantiationException("Buffer null or < 16! (required header + size)");
        this.data = buffer;
        DataKind type = null;
        if (data.length >= 12) {
            findtype:
            for (DataKind k : DataKind.values()) {
                if (BinaryUtils.prefixEquals(12, data, k.signature)) {
                    type = k;
                    break findtype;
                }
            }
            if (type == null)
                Log2.logTrace("unknown type of data file");
        }
        // A null type is rejected just below, so a constructed object always has a kind. A
        // 100-byte buffer passes the size check only when the int at offset 12 is 84.
        this.type = type;
        // the size stored at offset 12 must match the data following the 16 byte header
        if (type == null || data.length < type.minLength || (data.length - 16 != BinaryUtils.readIntLE(12, data)))
            throw new InstantiationException("Integrity check failed!");
        this.headerSize = 16;
    }

    /**
     * Returns an empty Section at data.length, on which only zero-byte reads succeed, when this
     * kind lacks the requested section or the walk runs past the end of data.
     */
    public final Section findSection(SectionType type) {

        // which sections each kind of data file provides
        if (
                !((this.type == DataKind.SINGLE_STRING || this.type == DataKind.MULTI_STRING || this.type == DataKind.RULE_STRING) && type == SectionType.STRINGS_BLOB)
                        && !((this.type == DataKind.MULTI_STRING || this.type == DataKind.RULE_STRING) && type == SectionType.STRING_GROUPS_BLOB)
                        && !(this.type == DataKind.RULE_STRING && (type == SectionType.RULE_GROUPS_BLOB || type == SectionType.VIRUS_REPORTS_BLOB || type == SectionType.HEUR_SUBMITS_BLOB || type == SectionType.RULE_GROUPS_ID_MAPPER_BLOB || type == SectionType.NAME_POOL_INDEX_BLOB))
                        && !(this.type == DataKind.CERTIFICATES && (type == SectionType.CERT_ALLOWED_PARTNERS || type == SectionType.CERT_WHITELIST))

                )
            return new Section(data.length, 0);
        // skip the length-prefixed sections before the requested one
        int pos = headerSize;
        int index = 0;
        // Each section is a 4-byte length followed by its body, so skipping one adds length + 4:
        // for STRING_GROUPS_BLOB (id 1) with a first length of 40, pos goes from 16 to 60 and the
        // result starts at 64.
        while (index < type.id && pos + 4 < data.length) {
            pos += BinaryUtils.readIntLE(pos, data) + 4;
            index++;
        }
        if (pos >= data.length)
            pos = -1;

        return pos == -1 ? new Section(data.length, 0) : new Section(pos + 4, BinaryUtils.readIntLE(pos, data));
    }

    /**
     * The switch never sees a null type because the constructor rejects it; EVOGEN and
     * CERTIFICATES buffers have no engine here and throw.
     */
    public final StreamScanner createEngine(BinaryDecoder dec) throws InstantiationException {
        switch (type) {
            case SINGLE_STRING:
                return new StreamScanner(new DataFile(this), dec);
            case MULTI_STRING:
                return new PatternScanner(this, new DataFile(this), dec);
            case RULE_STRING:
                return new VirusDatabase(this, new DataFile(this), dec);
            default:
                throw new InstantiationException("Trying to instantiate unsupported engine type: " + type);
        }
    }

}
