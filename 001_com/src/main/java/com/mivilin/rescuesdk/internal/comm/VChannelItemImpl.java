/*
 * Base item that converts bytes, formatted text or int arrays into VPackets tagged with its
 * channel id. It sends them through the channel set by attach, at a priority fixed at
 * construction; subclasses handle inbound data.
 */
package com.mivilin.rescuesdk.internal.comm;

import com.mivilin.rescuesdk.internal.util.EndianUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Locale;

public abstract class VChannelItemImpl implements VChannelItem
{

    public VChannelItemImpl(boolean lowPriority, int channelId)
    {
        super();
        this.lowPriority = lowPriority;
        this.channelId = channelId;
    }

    /**
     * Synchronized on this item, so the chunks of one message are enqueued without another send
     * from this item slipping between them.
     */
    private synchronized void sendPackets(List<VPacket> packets) throws VChannel.ChannelClosedException
    {
        for (VPacket packet: packets)
        {
            if (lowPriority)
            {
                channel.send(PrioritizedPacket.withLowPriority(packet));
            }
            else
            {
                channel.send(PrioritizedPacket.withHighPriority(packet));
            }
        }
    }

    public void close()
    {
        // The local copy keeps the null check and the disconnect call on the same reference.
        Disconnectable channel = this.channel;
        if (channel != null)
        {
            channel.disconnect();
        }
    }

    @Override
    public boolean sendBytes(byte[] data)
    {
        boolean result;
        if (channel == null)
        {
            result = false;
        }
        else
        {
            // Empty data splits into no packets, so the call returns true without sending
            // anything.
            List<VPacket> packets = VPacket.split(channelId, data);

            try
            {
                sendPackets(packets);
                result = true;
            }
            catch (IOException e)
            {
                result = false;
            }
        }
        return result;
    }

    @Override
    public boolean sendFormatted(String format, Object... args)
    {
        String text;
        // With no arguments the format is sent verbatim, so '%' characters are not interpreted;
        // Locale.US keeps number formatting the same on every device.
        if (args == null || args.length == 0)
        {
            text = format;
        }
        else
        {
            text = String.format(Locale.US, format, args);
        }
        boolean result;
        try
        {
            result = sendBytes(text.getBytes("utf-8"));
        }
        catch (UnsupportedEncodingException e)
        {
            result = false;
        }
        return result;
    }

    @Override
    public void flush()
    {
        // Requires that attach has already run.
        channel.flush();
    }

    @Override
    public boolean sendInts(int... values)
    {
        // Each int takes 4 bytes at offset 4*i; for example, sendInts(1, 2) builds an 8-byte
        // buffer with the values at offsets 0 and 4.
        byte[] buffer = new byte[4 * values.length];
        for (int i = 0; i < values.length; i++)
        {
            EndianUtils.writeInt(buffer, values[i], 4 * i);
        }
        return sendBytes(buffer);
    }

    @Override
    public final int id()
    {
        return channelId;
    }

    private VChannel channel;

    private final boolean lowPriority;

    private final int channelId;

    @Override
    abstract public void onReceive(byte[] data);

    @Override
    public void attach(VChannel channel)
    {
        this.channel = channel;
    }
}
