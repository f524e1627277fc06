/*
 * Serialises contact fields into vCard-style property lines and parses such lines back. On the
 * write side, writeField takes a field's values from the current item and joins them with
 * appendParams and escapeValue. It then hands them to writeProperty, which writes an optional
 * group line, the name and TYPE parameter, and then either base64 binary data or text through
 * writeValue, whose quoted-printable output is wrapped by foldLine. On the read side, a caller
 * passes the same TField to parseField again and again; each call reads one header through
 * parseParams and matchesAt and leaves nextOffset ready for the next call, and splitValues can
 * then decode a value's byte range. The output stream, charsets, log and group counter are
 * instance state shared across calls, while subclasses supply field definitions, field types and
 * parameter names.
 */
package com.minonia.nab.vox.sync.pim;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.connector.contact.BContact;
import com.minonia.nab.vox.sync.connector.contact.BContactList;
import com.minonia.nab.vox.sync.engine.engineclient.SyncException;
import com.minonia.nab.vox.sync.pim.api.PIMItem;
import com.minonia.nab.vox.sync.tools.Base64;
import com.minonia.nab.vox.sync.tools.ImageTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public abstract class BVObjectEncoder {
    public static final byte[] TYPE_PARAM = "TYPE=".getBytes();
    public static final byte[] ENCODING_PARAM = "ENCODING=".getBytes();
    public static final byte[] CHARSET_PARAM = "CHARSET=".getBytes();
    public static final byte[] BASE64_BYTES = "BASE64".getBytes();
    public static final byte[] B_BYTES = "B".getBytes();
    public static final byte[] QUOTED_PRINTABLE_BYTES = "QUOTED-PRINTABLE".getBytes();
    /**
     * Indexed by a nibble from 0 to 15 to write the two uppercase hex digits of a quoted-printable
     * escape.
     */
    public static final byte[] HEX_DIGITS = "0123456789ABCDEF".getBytes();

    /**
     * Stream that writeField writes to; writeProperty and writeValue take their stream as a
     * parameter instead.
     */
    public ByteArrayOutputStream output;
    /**
     * Charset that writeValue uses to turn values into bytes, while the CHARSET parameter it
     * writes comes from charsetBytes.
     */
    public String charset;
    /**
     * Charset for property names, group prefixes, TYPE values and parsed headers and parameters,
     * and the fallback charset in splitValues.
     */
    public String defaultCharset;
    /**
     * When set, binary values may go through ImageTools.downscaleToJpeg before base64 encoding,
     * depending on the signature check in writeProperty.
     */
    public boolean resizeImages;
    public byte[] charsetBytes;
    public Log log;
    public BQPEncoder quotedPrintableEncoder;
    public BFields fields;

    public byte[] headerBytes;
    public byte[] valueBytes;
    /**
     * Numbers the G<n>. group prefixes, starting from the int default of 0; each grouped property
     * takes the next value, so the first two grouped properties get G0 and G1.
     */
    public int groupCounter;

    public static class TGroupingField {
        public int fieldIndex = -1;
        public int valueIndex = -1;
        public String[] values;
    }

    public abstract boolean hasField(int fieldIndex, int fieldType);

    public abstract String getParamName(int fieldIndex, int parameterIndex);

    public abstract BFields getFields();

    public abstract int getFieldType(int fieldIndex);

    /**
     * Returns the field's id.
     * Returns -1 if the field is unknown.
     */
    public final int findFieldIndex(String name) {
        // Returns -1 when there are no field definitions, when the name is null or empty, or when
        // the name is not in fieldsByName.
        BFields definedFields = getFields();
        int index = -1;
        if (definedFields != null) {
            if (name != null && name.length() >= 1) {
                BFields.TField field = (BFields.TField) this.fields.fieldsByName.get(name);
                if (field != null) {
                    index = field.namedId.id;
                }
            }
        }
        return index;
    }

    /**
     * Looks the label up by id in fieldsById; negative ids, unknown ids or missing definitions
     * give null, and writeProperty then writes nothing.
     */
    public final String getFieldLabel(int fieldIndex) {
        String label = null;
        BFields definedFields = this.fields;
        if (definedFields != null) {
            if (fieldIndex >= 0) {
                BFields.TField field = (BFields.TField) definedFields.fieldsById.get(fieldIndex);
                if (field != null) {
                    label = field.namedId.name;
                }
            }
        }
        return label;
    }

    /**
     * Returns the index of the group name within a field's values.
     */
    public abstract int getFieldCount(int fieldIndex, int fieldType);

    /**
     * Writes a field of the current contact; returns whether anything was written.
     */
    public final boolean writeField(int fieldIndex, int valueIndex, int parameterIndex) throws SyncException {
        // The field is written only when hasField accepts the field's type with 0 as its second
        // argument; otherwise nothing is output and false is returned.
        if (hasField(getFieldType(fieldIndex), 0)) {
            // Requires this encoder to be a BPimObjectEncoder; any other subclass fails here with
            // a ClassCastException.
            BPimObjectEncoder encoder = (BPimObjectEncoder) this;
            PIMItem item = encoder.pimItem;

            // Get the values
            String[] values;
            if (item == null) {
                values = null;
            } else {
                // Requires the item to be a BContact; it returns the strings stored for this field
                // and valueIndex.
                values = ((BContact) item).getValues(fieldIndex, valueIndex);
            }

            // Does the object have a group identifier?
            String groupName = null;
            // getFieldCount's result is used as the position of the group name in values; e.g. if
            // it returns 4 and values has five entries, values[4] becomes the group, while with
            // four entries there is no group.
            int groupIndex = getFieldCount(fieldIndex, getFieldType(fieldIndex));
            if (values != null && values.length > groupIndex) {
                groupName = values[groupIndex];
            }

            // Build a string containing the values separated by semicolons
            boolean hasValues = false;
            StringBuilder builder = new StringBuilder(300);

            BContactList contactList = encoder.contactList;
            // The contact list's field type is used as the number of values to join; with no
            // contact list the count is -1, nothing is appended, and the field is not written.
            hasValues = appendParams(values, contactList == null ? -1 : contactList.getFieldType(fieldIndex), builder);

            // Actually write the field output only if it's not empty
            if (hasValues) {
                // Text path: binaryValue is null, so writeProperty sends the joined string through
                // writeValue.
                writeProperty(this.output, fieldIndex, parameterIndex, builder.toString(), (byte[]) null, groupName);
            }
            return hasValues;
        }
        return false;
    }

    /**
     * Writes a property to an output stream:
     * <pre>
     * [group.]name[;TYPE=paramValue]:value
     * </pre>
     * When a group name is given, a separate line holding the group name is written first.
     * Binary data is always written as base64, otherwise the value is written as text.
     */
    public final void writeProperty(ByteArrayOutputStream output, int fieldType, int parameterIndex, String value, byte[] binaryValue, String groupName) throws SyncException {
        String propertyName = getFieldLabel(fieldType);

        // Fields without a label are skipped, and nothing is written for them.
        if (propertyName == null || propertyName.length() < 1) {
            return;
        }
        try {
            // Write a separate group line in case a group name exists
            String groupPrefix = null;
            if (groupName != null && groupName.length() > 0) {
                // e.g. with groupCounter at 2 the prefix is G2. and the counter moves to 3, so
                // each grouped property gets its own prefix.
                groupPrefix = new StringBuilder().append("G").append(this.groupCounter++).append('.').toString();
                StringBuilder fieldBuilder = new StringBuilder();
                fieldBuilder.setLength(0);
                // The group line is the prefix plus the label of the field's type, followed by
                // writeValue's colon and the group name, then CR LF.
                fieldBuilder.append(groupPrefix).append(getFieldLabel(getFieldType(fieldType)));
                output.write(fieldBuilder.toString().getBytes(this.defaultCharset));
                writeValue(output, groupName);
                output.write('\r');
                output.write('\n');
            }

            if (groupPrefix != null && groupPrefix.length() > 0) {
                // The same prefix then starts the property line itself, which ties it to the group
                // line above.
                output.write(groupPrefix.getBytes(this.defaultCharset));
            }

            // Write the field name
            output.write(propertyName.getBytes(this.defaultCharset));

            // A null parameter name means no ;TYPE= parameter is written.
            String profile = getParamName(fieldType, parameterIndex);
            if (profile != null) {
                output.write(';');
                output.write(BVObjectEncoder.TYPE_PARAM);
                output.write(profile.getBytes(this.defaultCharset));
            }
            // Binary values are written as ;ENCODING=BASE64: followed by the encoded bytes, and
            // they bypass writeValue's charset and quoted-printable handling.
            if (binaryValue != null) {
                output.write(';');
                output.write(BVObjectEncoder.ENCODING_PARAM);
                output.write(BVObjectEncoder.BASE64_BYTES);
                output.write(':');
                byte[] data = binaryValue;
                // Index of the matching image signature, -1 if none matches
                int imageType = -1;
                // Only values longer than 10 bytes are compared with the first four entries of
                // ImageTools.imageSignatures; imageType keeps the index of the first signature
                // whose bytes all match the start of the value.
                if (binaryValue.length > 10) {
                    for (int signatureIndex = 0; signatureIndex < 4 && imageType == -1; signatureIndex++) {
                        byte[] signature = ImageTools.imageSignatures[signatureIndex];
                        int offset;
                        // offset reaches signature.length only when no byte differed, which marks
                        // a match.
                        for (offset = 0; offset < signature.length; offset++) {
                            if (binaryValue[offset] != signature[offset]) {
                                break;
                            }
                        }
                        if (offset >= signature.length) {
                            imageType = signatureIndex;
                        }
                    }
                }
                if (imageType != 0 && this.resizeImages) {
                    data = ImageTools.downscaleToJpeg(this.log, binaryValue);
                }
                // Base64 is applied to the data whether or not a signature matched.
                if (data != null) {
                    output.write(Base64.encode(data));
                }
            } else {
                writeValue(output, value);
            }
            // Each property line ends with CR LF, the terminator that parseField looks for when
            // reading.
            output.write('\r');
            output.write('\n');
        } catch (UnsupportedEncodingException e) {
            ((LogImpl) this.log).error("NabCoreServices", "SYNC", e, new Object[0]);
            // Both encoding and stream failures are logged and reported as SyncException code 12.
            throw new SyncException(12);
        } catch (IOException e2) {
            ((LogImpl) this.log).error("NabCoreServices", "SYNC", e2, new Object[0]);
            throw new SyncException(12);
        }
    }

    /**
     * Writes a value in the current character set, switching to quoted-printable when the value
     * is not printable ASCII or longer than 76 bytes.
     */
    public final void writeValue(ByteArrayOutputStream output, String valueString) throws SyncException {
        try {
            byte[] valueBytes = valueString.getBytes(this.charset);
            boolean printable = true;
            // We need to check here if this is a printable string
            for (int i = 0; i < valueBytes.length; i++) {
                // Java bytes are signed, so any byte of 0x80 or above is negative and fails the <
                // 32 test; control bytes such as CR and LF fail it too.
                if (valueBytes[i] < 32 || valueBytes[i] > 127) {
                    printable = false;
                    break;
                }
            }
            // Make sure that the length does not exceed 76
            if (valueBytes.length > 76) {
                printable = false;
            }
            if (!printable) {
                output.write(';');
                output.write(BVObjectEncoder.CHARSET_PARAM);
                output.write(this.charsetBytes);
                output.write(';');
                output.write(BVObjectEncoder.ENCODING_PARAM);
                output.write(BVObjectEncoder.QUOTED_PRINTABLE_BYTES);
            }
            // The colon closes the parameter list that writeProperty started with the name and any
            // TYPE.
            output.write(':');
            // Counts only value bytes after the colon, not the name and parameters before it; in
            // printable mode the value is at most 76 bytes, so foldLine never breaks it.
            int lineLength = 0;
            for (int offs = 0; offs < valueBytes.length; offs++) {
                if (!printable) {
                    // 61 is '='; any printable byte other than '=' is copied as is and takes one
                    // column.
                    if (valueBytes[offs] != 61 && valueBytes[offs] >= 32 && valueBytes[offs] <= 127) {
                        lineLength = BVObjectEncoder.foldLine(output, lineLength, 1);
                        output.write(valueBytes[offs]);
                    } else if (valueBytes[offs] == 13 || valueBytes[offs] == 10) {
                        // CR or LF becomes =0D=0A, which takes six columns, and a CR followed by
                        // LF is consumed as one line break, so a\r\nb and a\nb both encode as
                        // a=0D=0Ab.
                        lineLength = BVObjectEncoder.foldLine(output, lineLength, 6);
                        output.write('=');
                        output.write('0');
                        output.write('D');
                        output.write('=');
                        output.write('0');
                        output.write('A');
                        if (valueBytes[offs] == 13 && offs + 1 < valueBytes.length && valueBytes[offs + 1] == 10) {
                            offs++;
                        }
                    } else {
                        lineLength = BVObjectEncoder.foldLine(output, lineLength, 3);
                        output.write('=');
                        // e.g. byte 0xC3 reads as -61; the shift and the masks give 12 and 3, so
                        // =C3 is written, and the mask drops the sign bits the shift keeps.
                        output.write(BVObjectEncoder.HEX_DIGITS[valueBytes[offs] >> 4 & 15]);
                        output.write(BVObjectEncoder.HEX_DIGITS[valueBytes[offs] & 15]);
                    }
                } else {
                    lineLength = BVObjectEncoder.foldLine(output, lineLength, 1);
                    output.write(valueBytes[offs]);
                }
            }
        } catch (UnsupportedEncodingException e) {
            ((LogImpl) this.log).error("NabCoreServices", "SYNC ", e, new Object[0]);
            throw new SyncException(12);
        } catch (IOException e2) {
            ((LogImpl) this.log).error("NabCoreServices", "SYNC", e2, new Object[0]);
            throw new SyncException(12);
        }
    }

    /**
     * Appends a field's values to a string builder, separated by semicolons; values are escaped
     * when there is more than one.
     */
    public final boolean appendParams(String[] values, int count, StringBuilder builder) throws SyncException {
        boolean hasValues = false;
        // Reads values[0] to values[count-1], so values must hold at least count entries whenever
        // count is positive; a count of zero or less appends nothing and returns false.
        for (int i = 0; i < count; i++) {
            // Separators are written even for null or empty values, so positions are kept: {"a",
            // null, "b"} with count 3 gives a;;b.
            if (i > 0) {
                builder.append(";");
            }
            String value = values[i];
            if (value != null && value.length() > 0) {
                hasValues = true;
                // A single value is appended unescaped; with two or more, each is escaped, so
                // {"x;y","z"} gives x\;y;z.
                if (count == 1) {
                    builder.append(values[i]);
                } else {
                    builder.append(escapeValue(values[i]));
                }
            }
        }
        return hasValues;
    }

    /**
     * Escapes ';' and '\\' with a backslash.
     */
    public final String escapeValue(String value) throws SyncException {
        ByteArrayOutputStream escaped = new ByteArrayOutputStream();
        try {
            // Multi-byte UTF-8 sequences never contain bytes 59 (';') or 92 ('\'), so only real
            // semicolons and backslashes get a backslash in front.
            byte[] bytes = value.getBytes("UTF-8");
            for (int i = 0; i < bytes.length; i++) {
                if (bytes[i] != 59 && bytes[i] != 92) {
                    escaped.write(bytes[i]);
                } else {
                    escaped.write('\\');
                    escaped.write(bytes[i]);
                }
            }
            return escaped.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            ((LogImpl) this.log).error("NabCoreServices", "SYNC ", e, new Object[0]);
            throw new SyncException(12);
        }
    }

    /**
     * Writes a quoted-printable soft line break when adding {@code count} bytes would make the
     * line longer than 76 characters.
     *
     * @return the line length after adding {@code count} bytes
     */
    public static int foldLine(ByteArrayOutputStream output, int lineLength, int count) throws IOException {
        // e.g. lineLength 75 and count 3 give 78, so a soft break =CR LF is written and 3 is
        // returned; lineLength 73 and count 3 give exactly 76, so there is no break and 76 is
        // returned. The break goes before the bytes, so an escape like =C3 is never split.
        if (lineLength + count > 76) {
            output.write('=');
            output.write('\r');
            output.write('\n');
            lineLength = 0;
        }
        return lineLength + count;
    }

    /**
     * Compares target with source from offset and stops at whichever array ends first, so an
     * offset at or past source.length returns true.
     */
    public static boolean matchesAt(int offset, byte[] source, byte[] target) {
        int sourceIndex = offset;
        int targetIndex = 0;
        for (; sourceIndex < source.length && targetIndex < target.length; targetIndex++) {
            if (source[sourceIndex] != target[targetIndex]) {
                return false;
            }
            sourceIndex++;
        }
        return true;
    }

    /**
     * Filled by parseField: valueStart is the offset just after the colon, nextOffset is where the
     * next parse starts, and the flags, type, charset and group come from the header.
     */
    public static class TField {
        public int valueStart;
        public int nextOffset;
        public String name;
        public String type;
        public boolean base64;
        public boolean quotedPrintable;
        public String group;
        public String charset;
    }

    /**
     * Parses the next field header starting at {@code fieldInfo.nextOffset}.
     * Returns false when no further field could be read.
     */
    public final boolean parseField(byte[] buffer, TField fieldInfo) {
        String name = null;
        // Every output is reset so that nothing carries over from the previous field; valueStart
        // stays -1 until a colon is found.
        fieldInfo.name = null;
        fieldInfo.group = null;
        fieldInfo.type = null;
        fieldInfo.base64 = false;
        fieldInfo.quotedPrintable = false;
        fieldInfo.charset = null;
        fieldInfo.valueStart = -1;
        int index = fieldInfo.nextOffset;
        // Holds the offset of each ';' before the colon, then the colon itself in the last slot;
        // parseParams reads parameter i between entries i and i+1.
        int[] separators = new int[10];
        int separatorCount = 0;
        int endOffset = -1;
        while (endOffset == -1) {
            if (index < buffer.length) {
                byte current = buffer[index];
                if (current != 13) {
                    if (fieldInfo.valueStart == -1) {
                        // 58 is ':'; the first colon ends the header, and the parameters are
                        // parsed right away so that quotedPrintable is known before the value is
                        // scanned for line ends.
                        if (current == 58) {
                            fieldInfo.valueStart = index + 1;
                            separators[separatorCount] = index;
                            try {
                                parseParams(buffer, fieldInfo, separators, separatorCount);
                            } catch (UnsupportedEncodingException e) {
                                endOffset += 2;
                                fieldInfo.nextOffset = endOffset;
                                return parseField(buffer, fieldInfo);
                            }
                        } else if (current == 59) {
                            // 59 is ';', and each one before the colon starts a parameter.
                            separators[separatorCount] = index;
                            separatorCount++;
                            // Grows the array by 10 once it is full, so the slot for the colon or
                            // the next ';' always exists.
                            if (separatorCount == separators.length) {
                                int[] grown = new int[separators.length + 10];
                                for (int i = 0; i < separatorCount; i++) {
                                    grown[i] = separators[i];
                                }
                                separators = grown;
                            }
                        }
                    }
                } else if (fieldInfo.valueStart == -1) {
                    // Line break before the colon: the header starts again on the next line
                    fieldInfo.nextOffset = index + 2;
                    // nextOffset skips the CR and the LF after it, this increment plus the one at
                    // the loop end step past both, and separatorCount is reset to drop the
                    // previous line's offsets.
                    index++;
                    separatorCount = 0;
                } else if (index <= 0 || buffer[index - 1] != 61 || !fieldInfo.quotedPrintable) {
                    // End of the value, unless it is a quoted-printable soft line break
                    endOffset = index;
                }
            } else {
                // Running off the buffer ends the value at buffer.length.
                endOffset = index;
            }
            index++;
        }
        // No colon before the end of the buffer means there is no field.
        if (fieldInfo.valueStart == -1) {
            return false;
        }
        try {
            // The header runs from nextOffset to the first ';' or, if there are no parameters, to
            // the colon; for G0.TEL;TYPE=CELL:123 it is G0.TEL.
            String header = new String(buffer, fieldInfo.nextOffset, separators[0] - fieldInfo.nextOffset,
                    this.defaultCharset);
            BStringTokenizer tokenizer = new BStringTokenizer();
            tokenizer.source = header;
            tokenizer.delimiter = ".";
            tokenizer.tokenStart = 0;
            tokenizer.tokenEnd = -1;
            tokenizer.skipEscaped = true;
            int tokenCount = 0;
            // This first pass only counts tokens; resetting tokenStart and tokenEnd rewinds the
            // tokenizer for the reads below.
            while (tokenizer.hasMoreElements()) {
                tokenCount++;
            }
            tokenizer.tokenStart = 0;
            tokenizer.tokenEnd = -1;
            // With two or more tokens the first is taken as the group and the next as the name,
            // e.g. G0 and TEL; with one token it is the name, and group stays null.
            if (tokenCount > 1) {
                String group = null;
                if (tokenizer.hasMoreElements()) {
                    String text = tokenizer.source;
                    if (text != null && tokenizer.tokenStart != tokenizer.tokenEnd) {
                        group = text.substring(tokenizer.tokenStart, tokenizer.tokenEnd);
                    }
                }
                fieldInfo.group = group;
            }
            if (tokenizer.hasMoreElements()) {
                String text = tokenizer.source;
                if (text != null && tokenizer.tokenStart != tokenizer.tokenEnd) {
                    name = text.substring(tokenizer.tokenStart, tokenizer.tokenEnd);
                }
            }
            fieldInfo.name = name;
        } catch (UnsupportedEncodingException e) {
            // A header that cannot be decoded is skipped: endOffset is at the CR, so adding 2
            // moves past CR LF and the next field is parsed instead.
            endOffset += 2;
            fieldInfo.nextOffset = endOffset;
            return parseField(buffer, fieldInfo);
        }
        if ((buffer.length - endOffset) < 3) {
            return false;
        }
        // nextOffset now points at the CR that ends this value; the next call meets that CR before
        // any colon and skips the CR LF pair.
        fieldInfo.nextOffset = endOffset;
        return true;
    }

    /**
     * Reads the ENCODING, CHARSET and TYPE parameters between the given separator offsets.
     */
    public final void parseParams(byte[] buffer, TField fieldInfo, int[] indices, int count) throws UnsupportedEncodingException {
        for (int index = 0; index < count; index++) {
            // indices[index] is the ';' before this parameter, so the parameter text starts one
            // byte later.
            int paramStart = indices[index] + 1;
            if (matchesAt(paramStart, buffer, ENCODING_PARAM)) {
                // Either BASE64 or B marks a base64 value; otherwise QUOTED-PRINTABLE sets
                // quotedPrintable, and any other encoding sets neither flag.
                if (!matchesAt((indices[index] + ENCODING_PARAM.length) + 1, buffer, BASE64_BYTES)
                        && !matchesAt((indices[index] + ENCODING_PARAM.length) + 1, buffer, B_BYTES)) {
                    if (matchesAt((indices[index] + ENCODING_PARAM.length) + 1, buffer, QUOTED_PRINTABLE_BYTES)) {
                        fieldInfo.quotedPrintable = true;
                    }
                } else {
                    fieldInfo.base64 = true;
                }
            } else if (matchesAt(indices[index] + 1, buffer, CHARSET_PARAM)) {
                // The charset name runs from just after CHARSET= to the next ';' or the colon.
                fieldInfo.charset = new String(buffer, (indices[index] + CHARSET_PARAM.length) + 1,
                        (indices[index + 1] - indices[index] - CHARSET_PARAM.length) - 1, this.defaultCharset);
            } else if (matchesAt(indices[index] + 1, buffer, TYPE_PARAM)) {
                // e.g. in ;TYPE=CELL: with ';' at 6 and ':' at 16, the value starts at 6+5+1=12
                // and is 16-6-5-1=4 bytes long, which gives CELL.
                fieldInfo.type = new String(buffer, (indices[index] + TYPE_PARAM.length) + 1,
                        (indices[index + 1] - indices[index] - TYPE_PARAM.length) - 1, this.defaultCharset);
            }
        }
    }

    /**
     * Decodes the bytes between {@code start} and {@code end}; when {@code unescape} is set,
     * the value is split on unescaped semicolons and escaped ';' and '\\' are unescaped.
     * Returns null when there is nothing to return.
     */
    public final String[] splitValues(byte[] buffer, int start, int end, String charsetName, boolean unescape) {
        String[] result = null;
        ArrayList values = new ArrayList();
        ByteArrayOutputStream current = new ByteArrayOutputStream(1024);
        // Without an explicit charset, the value is decoded with defaultCharset.
        if (charsetName == null) {
            charsetName = this.defaultCharset;
        }
        int index = start;
        while (index < end) {
            // 92 is '\'; with unescape set and a byte before end, \; and \\ drop the backslash and
            // keep the next byte, while any other backslash is kept, so a\;b;c splits into a;b and
            // c.
            if (buffer[index] == 92) {
                if (unescape && end - index >= 2) {
                    if (buffer[index + 1] == 59 || buffer[index + 1] == 92) {
                        ++index;
                    }
                }
                current.write(buffer[index]);
                ++index;
                continue;
            }
            // An unescaped ';' ends the current value, so a;;b gives a, an empty string and b.
            if (unescape && buffer[index] == 59) {
                try {
                    values.add(new String(current.toByteArray(), charsetName));
                } catch (UnsupportedEncodingException e) {
                    ((LogImpl) this.log).error("NabCoreServices", "SYNC", e, new Object[0]);
                    // A value that cannot be decoded becomes an empty string, so later values keep
                    // their positions.
                    values.add("");
                }
                current.reset();
            } else {
                current.write(buffer[index]);
            }
            ++index;
        }
        // The last value is added even when empty, so a trailing ';' yields a final empty string;
        // an empty range adds nothing, and null is returned.
        if (end > start) {
            try {
                values.add(new String(current.toByteArray(), charsetName));
            } catch (UnsupportedEncodingException e) {
                ((LogImpl) this.log).error("NabCoreServices", "SYNC", e, new Object[0]);
                values.add("");
            }
        }
        if (values.size() > 0) {
            result = new String[values.size()];
            values.toArray(result);
        }
        return result;
    }

}
