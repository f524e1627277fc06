/*
 * Immutable view of a slice of a byte array, tagged with a channel id. split cuts a message into
 * slices of at most MAX_CHUNK_SIZE bytes, all sharing the caller's array.
 */
package com.mivilin.rescuesdk.internal.comm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VPacket
{
    public static List<VPacket> split(int channelId, byte[] data)
    {
        ArrayList<VPacket> packets = new ArrayList<>();
        // For example, 12000 bytes yield slices of 5840, 5840 and 320 at offsets 0, 5840 and
        // 11680; an empty array yields an empty list.
        for (int offset = 0; offset < data.length;)
        {
            int size = data.length - offset;
            if (size > MAX_CHUNK_SIZE)
            {
                size = MAX_CHUNK_SIZE;
            }
            packets.add(
                new VPacket(
                    channelId,
                    data,
                    offset,
                    size
                )
            );
            offset += size;
        }
        return packets;
    }

    public VPacket(int channel, byte[] message, int offset, int length)
    {
        super();
        channelId = channel;
        // The array is stored by reference, so later writes to the caller's array show through
        // every packet built from it.
        data = message;
        this.offset = offset;
        this.length = length;
    }

    public int getLength()
    {
        return length;
    }

    public int getChannelId()
    {
        return channelId;
    }

    public byte[] getData()
    {
        return data;
    }

    public int getOffset()
    {
        return offset;
    }

    private final int channelId;

    private final byte[] data;

    private final int offset;

    private final int length;

    /**
     * Upper bound on the length of each slice that split produces.
     */
    public static final int MAX_CHUNK_SIZE = 5840;

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        VPacket other = (VPacket) obj;
        if (getLength() != other.getLength())
            return false;
        if (getChannelId() != other.getChannelId())
            return false;
        // Compares the whole backing arrays by content, with offset and length checked separately.
        if (!Arrays.equals(getData(), other.getData()))
            return false;
        if (getOffset() != other.getOffset())
            return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + getLength();
        result = prime * result + getChannelId();
        // Uses the same four fields as equals, hashing the full array content, so equal packets
        // get equal hashes.
        result = prime * result + Arrays.hashCode(getData());
        result = prime * result + getOffset();
        return result;
    }

    @Override
    public String toString()
    {
        StringBuilder formatter = new StringBuilder();
        formatter.append("VPacket[ bytes=").append(getLength())
        .append(", channelId=").append(getChannelId())
        .append(", offset=").append(getOffset())
        .append(", data=");
        // Prints at most the first 20 bytes of the slice, each as a signed decimal.
        for (int i = 0; i < getLength() && i < 20; i++)
        {
            formatter.append(getData()[getOffset() + i]).append(" ");
        }
        formatter.append("]");
        return formatter.toString();
    }
}
