package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class GassClearcutProxy extends ProxyBase implements GassClearcutService {
    public GassClearcutProxy (IBinder iBinder) {
        super(iBinder, "com.google.android.gms.gass.internal.clearcut.IGassClearcut");
    }

    @Override
    public final void setSamplingRate(int n) {
        Parcel obtain = this.obtainParcel();
        obtain.writeInt(n);
        transact(obtain, 7);
    }

    @Override
    public final void setRetryLimit(int n) {
        Parcel obtain = this.obtainParcel();
        obtain.writeInt(n);
        transact(obtain, 6);
    }

    @Override
    public final void requestUpload() {
        transact(this.obtainParcel(), 3);
    }

    @Override
    public final void logEvent(ContextHandle contextHandle, String s) {
        Parcel obtain = this.obtainParcel();
        ParcelWriter.writeHandle(obtain, contextHandle);
        obtain.writeString(s);
        obtain.writeString(null);
        transact(obtain, 8);
    }

    @Override
    public final void requestAllStates() {
        Parcel obtain = this.obtainParcel();
        obtain.writeIntArray(null);
        transact(obtain, 4);
    }

    @Override
    public final void sendPayload(byte[] array) {
        Parcel obtain = this.obtainParcel();
        obtain.writeByteArray(array);
        transact(obtain, 5);
    }
}
