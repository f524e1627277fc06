/*
 * Binder interface with one remote call that returns data as raw bytes.
 */
package com.garvimex.diagnostic.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface DiagnosticDataService extends IInterface {

    byte[] getData() throws RemoteException;

}
