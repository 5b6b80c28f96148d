/*
 * Rebuilds an object from a SafeParcel-formatted Parcel: createFromParcel reads the end offset
 * from the object header, walks field headers until that offset, and passes the decoded id and
 * scope strings to the constructor.
 */
package appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zza;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Class that defines how {@link zza} should be created from Parcel. */
public final class AppSetIdInfoCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int m = SafeParcelReader.validateObjectHeader(parcel);
    String id = null;
    // Scope is read as a string here; if either field is absent from the parcel, its value stays
    // null.
    String scope = null;
    while (parcel.dataPosition() < m) {
      int k = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(k)) {
        case 1:
          id = SafeParcelReader.createString(parcel, k);
          break;
        case 2:
          scope = SafeParcelReader.createString(parcel, k);
          break;
        // Unknown field ids are skipped using the size in their header, so extra fields do not
        // break reading.
        default:
          SafeParcelReader.skipUnknownField(parcel, k);
      }
    }
    // Fails when the read position does not land exactly on the end offset.
    SafeParcelReader.ensureAtEnd(parcel, m);
    return new zza(id, scope);
  }

  @Override
  public final Object[] newArray(int size) {
    return new zza[size];
  }
}
