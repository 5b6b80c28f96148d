/*
 * Rebuilds an object from a SafeParcel-formatted Parcel: createFromParcel reads the end offset
 * from the object header, decodes field 1 as a string id and field 2 as an int scope, then
 * constructs the result.
 */
package appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zzc;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Class that defines how {@link zzc} should be created from Parcel. */
public final class AppSetIdScopeCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int m = SafeParcelReader.validateObjectHeader(parcel);
    String id = null;
    // An absent scope field leaves 0 and an absent id leaves null.
    int scope = 0;
    while (parcel.dataPosition() < m) {
      int k = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(k)) {
        case 1:
          id = SafeParcelReader.createString(parcel, k);
          break;
        case 2:
          scope = SafeParcelReader.readInt(parcel, k);
          break;
        default:
          // Unknown field ids are skipped by their declared size, so extra fields are tolerated.
          SafeParcelReader.skipUnknownField(parcel, k);
      }
    }
    // Fails when the read position does not land exactly on the end offset.
    SafeParcelReader.ensureAtEnd(parcel, m);
    return new zzc(id, scope);
  }

  @Override
  public final Object[] newArray(int size) {
    return new zzc[size];
  }
}
