/*
 * Client-side binder proxy for the offline utils creator interface. newOfflineUtils writes the
 * context and client handles plus an int into a request, sends it as call 1, and turns the binder
 * in the reply into an OfflineUtilsApi.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class OfflineUtilsCreatorProxy extends ProxyBase implements OfflineUtilsCreatorApi {
   public OfflineUtilsCreatorProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
   }

   public final OfflineUtilsApi newOfflineUtils(ContextHandle context, OfflineUtilsClient client) {
      Parcel data = this.obtainRequest();
      ParcelWriter.writeInterface(data, context);
      ParcelWriter.writeInterface(data, client);
      data.writeInt(250930000);
      Parcel reply = this.sendRequest(data, 1);
      IBinder binder = reply.readStrongBinder();
      OfflineUtilsApi result;
      if (binder == null) {
         result = null;
      } else {
         // When the binder lives in this process, queryLocalInterface returns the local object and
         // it is used directly; otherwise a proxy wraps the remote binder. A null reply binder
         // gives a null result.
         IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtils");
         if (local instanceof OfflineUtilsApi) {
            result = (OfflineUtilsApi)local;
         } else {
            result = new OfflineUtilsProxy(binder);
         }
      }

      // The reply is recycled only after its binder has been read.
      reply.recycle();
      return result;
   }
}
