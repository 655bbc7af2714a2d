/*
 * Client-side Binder proxy for the IGassClearcut interface named in the constructor. Each method
 * takes a fresh parcel from ProxyBase, writes its arguments in a fixed order and sends it with its
 * own transaction code, from 3 to 8. The remote side must read the same fields in the same order
 * for each code.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class GassClearcutProxy extends ProxyBase implements GassClearcutService {
    public GassClearcutProxy (IBinder iBinder) {
        super(iBinder, "com.google.android.gms.gass.internal.clearcut.IGassClearcut");
    }

    @Override
    public final void setSamplingRate(int rate) {
        Parcel obtain = this.obtainParcel();
        obtain.writeInt(rate);
        transact(obtain, 7);
    }

    @Override
    public final void setRetryLimit(int limit) {
        Parcel obtain = this.obtainParcel();
        obtain.writeInt(limit);
        transact(obtain, 6);
    }

    @Override
    public final void requestUpload() {
        transact(this.obtainParcel(), 3);
    }

    @Override
    public final void logEvent(ContextHandle contextHandle, String event) {
        Parcel obtain = this.obtainParcel();
        ParcelWriter.writeHandle(obtain, contextHandle);
        obtain.writeString(event);
        // The trailing null string is part of the layout sent with code 8, so dropping it would
        // shift what the receiver reads.
        obtain.writeString(null);
        transact(obtain, 8);
    }

    @Override
    public final void requestAllStates() {
        Parcel obtain = this.obtainParcel();
        // A null array is written rather than nothing, so the parcel still carries the array slot
        // for code 4.
        obtain.writeIntArray(null);
        transact(obtain, 4);
    }

    @Override
    public final void sendPayload(byte[] payload) {
        Parcel obtain = this.obtainParcel();
        obtain.writeByteArray(payload);
        transact(obtain, 5);
    }
}
