package appset;

import androidx.annotation.NonNull;

/**
 * Class returned when calling {@link AppSetClient#getAppSetIdInfo()}. Contains information of the
 * app set ID.
 */
public class AppSetIdInfo {
  /**
   * Both fields are final and set only by the constructor.
   */
  @NonNull public final String id;
  public final int scope;

  public AppSetIdInfo(@NonNull String id, int scope) {
    this.id = id;
    this.scope = scope;
  }

  @NonNull
  public String getId() {
    return id;
  }

  public int getScope() {
    return scope;
  }
}
