/*
 * Adapts a java.net.Socket to VSocket through SocketDecorator, which must supply the stream and
 * state methods; this class only adds a name.
 */
package com.mivilin.rescuesdk.internal.comm;

import com.mivilin.rescuesdk.internal.comm.socket.SocketDecorator;

import java.net.Socket;

public class VSocketImpl extends SocketDecorator
                         implements VSocket
{

    public VSocketImpl(Socket socket)
    {
        super(socket);
    }

    @Override
    public void setName(String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        // Until setName is called, the name field is null and the text begins with "null".
        return name + " " + super.toString();
    }

    private String name;

}
