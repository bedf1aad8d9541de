/*
 * Client-side binding for a remote service that returns an ID string for three string arguments.
 * Stub.asInterface turns an IBinder into an IOpenId, preferring an in-process object and otherwise
 * wrapping the binder in Proxy. Proxy.getOpenId writes the arguments into a Parcel, sends one
 * transaction and reads back the reply string.
 */
package openid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOpenId extends IInterface {

    String getOpenId(String arg1, String arg2, String arg3) throws RemoteException;

    public static abstract class Stub extends Binder implements IOpenId {
        /** Returns the local implementation if present, otherwise a proxy over the binder. */
        public static IOpenId asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Looks for an in-process implementation under the same descriptor that Proxy writes
            // as its interface token.
            IInterface iInterface = obj.queryLocalInterface("com.heytap.openid.IOpenID");
            if (iInterface == null || !(iInterface instanceof IOpenId)) {
                return new Proxy(obj);
            }
            return (IOpenId) iInterface;
        }

        static class Proxy implements IOpenId {
            public IBinder binder;

            public Proxy(IBinder obj) {
                this.binder = obj;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }

            public String getOpenId(String arg1, String arg2, String arg3) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    // The token comes first, then the three strings in argument order, so the
                    // service must read them in that order.
                    in.writeInterfaceToken("com.heytap.openid.IOpenID");
                    in.writeString(arg1);
                    in.writeString(arg2);
                    in.writeString(arg3);

                    this.binder.transact(IBinder.FIRST_CALL_TRANSACTION, in, out, 0);
                    // Rethrows any exception the remote side wrote into the reply before the
                    // result string is read.
                    out.readException();
                    return out.readString();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    out.recycle();
                    in.recycle();
                }
            }
        }
    }

}
