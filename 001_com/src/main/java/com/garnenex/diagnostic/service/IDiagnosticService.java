/*
 * Defines a two-call Binder contract, reading CPU usage and resetting stats, with a server-side
 * Stub and a client-side proxy. A client passes the IBinder it receives to asInterface, which
 * returns the Stub itself in the same process and otherwise wraps the binder in Proxy2. Proxy2
 * writes the descriptor token into a Parcel and sends a transaction code. Stub.onTransact checks
 * that token, dispatches on the code to the concrete implementation (DiagnosticService supplies
 * one), and writes the exception header before any result. Both ends must agree on the descriptor
 * and the codes.
 */
package com.garnenex.diagnostic.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDiagnosticService extends IInterface {

    float getCpuUsage() throws RemoteException;

    /** Clear all stats for this app */
    void reset() throws RemoteException;

    public static abstract class Stub extends Binder implements IDiagnosticService {
        /**
         * Proxy2 writes this string as the interface token and enforceInterface checks it;
         * queryLocalInterface in asInterface also looks it up, so changing it on one side breaks
         * both the calls and the local lookup.
         */
        private static final String DESCRIPTOR = "com.garnenex.diagnostic.service.DiagnosticServiceBinder";

        // codes for IPC function calls
        static final int TRANSACTION_getCpuUsage = (IBinder.FIRST_CALL_TRANSACTION + 0);
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION; if client and service disagree on them, a
         * call reaches the other method or falls through to super.onTransact.
         */
        static final int TRANSACTION_reset = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface finds it when the
            // caller shares the process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IDiagnosticService interface,
         * generating a proxy if needed.
         */
        public static IDiagnosticService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A same-process match returns the Stub directly, so calls skip marshalling; a null
            // binder already returned null above.
            if (((iin != null) && (iin instanceof IDiagnosticService))) {
                return ((IDiagnosticService) iin);
            }
            return new IDiagnosticService.Stub.Proxy2(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // The system sends this code to ask for the interface name; the reply is the
                // descriptor.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_getCpuUsage: {
                    // Rejects a parcel whose interface token does not match DESCRIPTOR before any
                    // work is done.
                    data.enforceInterface(DESCRIPTOR);
                    float _result = this.getCpuUsage();
                    // The reply layout must match the proxy's reads: exception header first, then
                    // the float.
                    reply.writeNoException();
                    reply.writeFloat(_result);
                    return true;
                }

                case TRANSACTION_reset: {
                    data.enforceInterface(DESCRIPTOR);
                    this.reset();
                    reply.writeNoException();
                    return true;
                }

            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy2 implements IDiagnosticService {
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public float getCpuUsage() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                float _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags of 0 make this a blocking call that waits for the service's reply;
                    // readException rethrows any exception the service side wrote.
                    remote.transact(Stub.TRANSACTION_getCpuUsage, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readFloat();
                } finally {
                    // Both parcels are recycled in finally, so they return to the pool even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void reset() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_reset, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
