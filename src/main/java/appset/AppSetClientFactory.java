package appset;

import android.content.Context;

import androidx.annotation.NonNull;


/**
 * Factory class for getting {@link AppSetClient}.
 */
public final class AppSetClientFactory {

  /**
   * Returns an {@link AppSetClient} instance.
   *
   * @param context The context to use for initializing the {@link AppSetClient} instance.
   */
  @NonNull
  public static AppSetClient create(@NonNull Context context) {
    // Every call returns a new client; nothing is cached.
    return new LocalAppSetClient(context);
  }
}
