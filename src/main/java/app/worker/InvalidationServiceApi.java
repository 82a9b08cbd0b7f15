/*
 * Defines the Binder IPC contract for Room's multi-instance invalidation service. Stub unpacks
 * incoming transactions on the service side, and Proxy packs calls on the client side. Both sides
 * must agree on the descriptor string and on transaction codes 1 (register), 2 (unregister) and 3
 * (broadcast). Each side must also write arguments in the exact order the other side reads them.
 * Broadcast is sent one-way, so its caller never waits for a reply.
 */
package app.worker;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService$a;

import app.worker.h_2;

public interface InvalidationServiceApi extends IInterface {
    /**
     * Returns the int the service writes back after registering. unregisterCallback later takes an
     * int id together with the same callback.
     */
    int registerCallback(h_2 callback, String name) throws RemoteException;

    void broadcastInvalidation(int id, String[] tables) throws RemoteException;

    void unregisterCallback(h_2 callback, int id) throws RemoteException;

    /**
     * Service-side base class. Its subclass supplies the three methods, and the casts in
     * onTransact need it to be MultiInstanceInvalidationService$a.
     */
    public static abstract class Stub extends Binder implements InvalidationServiceApi {
        public static final int transactionCode = 0;

        public Stub() {
            // Attaching the descriptor lets Binder's queryLocalInterface return this object
            // directly to callers in the same process.
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes in this range are user calls, so the caller's interface token is checked
            // before any argument is read. A mismatch makes enforceInterface throw
            // SecurityException.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            }
            // This code is answered with the descriptor string only, and no interface token is
            // checked for it.
            if (code == 1598968902) {
                reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                return true;
            } else if (code == 1) {
                h_2 callback = h_2.a_2.H(data.readStrongBinder());
                String name = data.readString();
                // The result is written after writeNoException, which matches the Proxy's
                // readException followed by readInt.
                int result = ((MultiInstanceInvalidationService$a) this).registerCallback(callback, name);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            } else if (code == 2) {
                ((MultiInstanceInvalidationService$a) this).unregisterCallback(h_2.a_2.H(data.readStrongBinder()), data.readInt());
                reply.writeNoException();
                return true;
            } else if (code != 3) {
                // Any code other than 1 to 3 and the descriptor query falls through to Binder's
                // default handling.
                return super.onTransact(code, data, reply, flags);
            } else {
                // One-way call: no reply is written.
                ((MultiInstanceInvalidationService$a) this).broadcastInvalidation(data.readInt(), data.createStringArray());
                return true;
            }
        }

        /**
         * Client-side stub that turns each method call into a transact on the remote binder.
         */
        public static class Proxy implements InvalidationServiceApi {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // InvalidationServiceApi
            public int registerCallback(h_2 callback, String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token goes first, then the callback binder and the name, which is the
                    // order the Stub reads them.
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    data.writeStrongInterface(callback);
                    data.writeString(name);
                    this.remote.transact(1, data, reply, 0);
                    // readException rethrows any exception the service reported, before the int
                    // result is read.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // InvalidationServiceApi
            public void unregisterCallback(h_2 callback, int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    data.writeStrongInterface(callback);
                    data.writeInt(id);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // InvalidationServiceApi
            public void broadcastInvalidation(int id, String[] tables) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    data.writeInt(id);
                    data.writeStringArray(tables);
                    // Flag 1 marks the call one-way. transact returns without waiting and gets a
                    // null reply, which matches the Stub's code 3 branch that writes nothing.
                    this.remote.transact(3, data, null, 1);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
