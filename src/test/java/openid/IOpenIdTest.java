package openid;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import openid.aidl.IOpenId;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IOpenIdTest {
    static final String DESCRIPTOR = "com.heytap.openid.IOpenID";

    /** Stands in for the device's OpenID service: answers with the code and the strings it reads. */
    static class Service extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // The proxy writes the interface token first, so the token is checked before any
            // argument is read; a mismatch makes this call throw.
            data.enforceInterface(DESCRIPTOR);
            String a = data.readString();
            // A null first argument stands for a refused request: the written exception is
            // rethrown on the caller's side when it reads the reply.
            if (a == null) {
                reply.writeException(new SecurityException());
            } else {
                reply.writeNoException();
                // The transaction code for getOpenId is 1, so the arguments a, b, c give "1abc".
                reply.writeString(code + a + data.readString() + data.readString());
            }
            return true;
        }
    }

    @Test
    public void getOpenIdAsksTheService() throws Exception {
        // Service has no local interface attached, so every call goes through a proxy and
        // onTransact.
        IOpenId openId = IOpenId.Stub.asInterface(new Service());
        assertEquals("1abc", openId.getOpenId("a", "b", "c"));
        assertThrows(SecurityException.class, () -> openId.getOpenId(null, "b", "c"));
    }

    @Test
    public void asInterfaceGivesLocalObjectOrProxy() {
        assertNull(IOpenId.Stub.asInterface(null));
        IOpenId.Stub local = new IOpenId.Stub() {
            public IBinder asBinder() {
                return this;
            }

            public String getOpenId(String a, String b, String c) {
                return a;
            }
        };
        local.attachInterface(local, DESCRIPTOR);
        assertSame(local, IOpenId.Stub.asInterface(local));
        Binder other = new Binder();
        // The attached lambda is not an IOpenId, so asInterface is expected to build a proxy whose
        // asBinder gives back other.
        other.attachInterface(() -> other, DESCRIPTOR);
        assertSame(other, IOpenId.Stub.asInterface(other).asBinder());
    }
}
