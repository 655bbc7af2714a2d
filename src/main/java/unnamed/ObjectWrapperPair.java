/*
 * Parcelable pair of a View and a Map that travel as binder wrappers. The constructor unwraps both
 * from binders, and writeToParcel wraps them again and writes them as fields 1 and 2 of one
 * object; the static CREATOR is the Parcelable creator for this type.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.Map;

public final class ObjectWrapperPair extends ParcelableBase {

   public static final Parcelable.Creator<ObjectWrapperPair> CREATOR;
   public final View view;
   public final Map mapping;

   public ObjectWrapperPair(IBinder viewBinder, IBinder mappingBinder) {
      super();
      this.view = (View)ContextHandle.unwrap(WrapperStub.asInterface(viewBinder));
      this.mapping = (Map)ContextHandle.unwrap(WrapperStub.asInterface(mappingBinder));
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // beginObject returns the start position that endObject needs to finish the object header,
      // so the two calls must enclose all the field writes.
      int start = ParcelFieldWriter.beginObject(parcel, 20293);
      ParcelFieldWriter.writeBinder(parcel, 1, ContextHandle.wrap(this.view));
      ParcelFieldWriter.writeBinder(parcel, 2, ContextHandle.wrap(this.mapping));
      ParcelFieldWriter.endObject(parcel, start);
   }

   static {
      CREATOR = new ObjectWrapperPairCreator();
   }

}
