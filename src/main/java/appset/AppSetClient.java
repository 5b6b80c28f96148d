package appset;

import androidx.annotation.NonNull;

import v6.i_2;

/**
 * AppSetClient allows you to get the app set ID info of an app.
 */
public interface AppSetClient {

  /*
   * Retrieves the app set ID info.
   *
   * @return {@link i_2} to get a {@link AppSetIdInfo}.
   */
  @NonNull
  i_2<AppSetIdInfo> getAppSetIdInfo();
}
