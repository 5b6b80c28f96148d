package appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zza;

import o5.a_2;

/** Class that defines how {@link zza} should be created from Parcel. */
public final class AppSetIdInfoCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Reads until the position reaches m; field 1 sets id, field 2 sets scope as a string, and
    // others take the default branch. Absent fields stay null.
    int m = a_2.M(parcel);
    String id = null;
    String scope = null;
    while (parcel.dataPosition() < m) {
      int k = a_2.D(parcel);
      switch (a_2.w(k)) {
        case 1:
          id = a_2.q(parcel, k);
          break;
        case 2:
          scope = a_2.q(parcel, k);
          break;
        default:
          a_2.L(parcel, k);
      }
    }
    a_2.v(parcel, m);
    return new zza(id, scope);
  }

  @Override
  public final Object[] newArray(int size) {
    return new zza[size];
  }
}
