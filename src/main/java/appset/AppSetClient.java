package appset;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

/**
 * AppSetClient allows you to get the app set ID info of an app.
 */
public interface AppSetClient {

  /*
   * Retrieves the app set ID info.
   *
   * @return {@link Task} to get a {@link AppSetIdInfo}.
   */
  @NonNull
  Task<AppSetIdInfo> getAppSetIdInfo();
}
