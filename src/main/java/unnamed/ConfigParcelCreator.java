/*
 * Rebuilds a ConfigParcel from a parcel written as a sequence of tagged fields. Reading continues
 * until the object's end position, and each field header selects the slot to fill. Ids 2 through
 * 16 map to a string, four ints, a typed array of nested ConfigParcel children and nine booleans.
 * Unknown ids are passed over, and any field that is absent keeps its default of null, zero or
 * false.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConfigParcelCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // readObjectEnd consumes the object header and returns the position where this object's
      // fields stop; the loop below reads only up to that position.
      int end = ParcelReader.readObjectEnd(parcel);
      String text = null;
      int number1 = 0;
      int number2 = 0;
      boolean flag1 = false;
      int number3 = 0;
      int number4 = 0;
      ConfigParcel[] children = null;
      boolean flag2 = false;
      boolean flag3 = false;
      boolean flag4 = false;
      boolean flag5 = false;
      boolean flag6 = false;
      boolean flag7 = false;
      boolean flag8 = false;
      boolean flag9 = false;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The char cast keeps the low 16 bits of the header as the field id, so a header of
         // 0x00040003 selects case 3; the whole header is still passed to the read helpers.
         switch((char)header) {
         case 2:
            text = ParcelReader.readString(parcel, header);
            continue;
         case 3:
            number1 = ParcelReader.readInt(parcel, header);
            continue;
         case 4:
            number2 = ParcelReader.readInt(parcel, header);
            continue;
         case 5:
            flag1 = ParcelReader.readBoolean(parcel, header);
            continue;
         case 6:
            number3 = ParcelReader.readInt(parcel, header);
            continue;
         case 7:
            number4 = ParcelReader.readInt(parcel, header);
            continue;
         case 8:
            // Nested children are built with ConfigParcel.CREATOR, so a ConfigParcel can contain
            // further ConfigParcels.
            children = (ConfigParcel[])ParcelReader.readTypedArray(parcel, header, ConfigParcel.CREATOR);
            continue;
         case 9:
            flag2 = ParcelReader.readBoolean(parcel, header);
            continue;
         case 10:
            flag3 = ParcelReader.readBoolean(parcel, header);
            continue;
         case 11:
            flag4 = ParcelReader.readBoolean(parcel, header);
            continue;
         case 12:
            flag5 = ParcelReader.readBoolean(parcel, header);
            continue;
         case 13:
            flag6 = ParcelReader.readBoolean(parcel, header);
            continue;
         case 14:
            flag7 = ParcelReader.readBoolean(parcel, header);
            continue;
         case 15:
            flag8 = ParcelReader.readBoolean(parcel, header);
            continue;
         case 16:
            flag9 = ParcelReader.readBoolean(parcel, header);
            continue;
         }

         // Reached only for ids without a case, because every case continues the loop; skipField
         // moves the position past that field.
         ParcelReader.skipField(parcel, header);
      }

      // checkEnd is given the end position after the loop stops, to check where reading finished.
      ParcelReader.checkEnd(parcel, end);
      return new ConfigParcel(text, number1, number2, flag1, number3, number4, children, flag2, flag3, flag4, flag5, flag6, flag7, flag8, flag9);
   }

   @Override
   public final Object[] newArray(int size) {
      // The returned array has the requested length, and every slot holds null.
      return new ConfigParcel[size];
   }
}
