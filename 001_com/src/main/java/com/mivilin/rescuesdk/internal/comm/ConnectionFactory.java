/*
 * Declares turning a VSocket into a Connection, which may fail with IOException.
 */
package com.mivilin.rescuesdk.internal.comm;

import java.io.IOException;

public interface ConnectionFactory {

    Connection createConnection(VSocket vSocket) throws IOException;
}
