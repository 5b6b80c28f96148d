package appset;

import android.content.Context;

import androidx.annotation.NonNull;

import e6.r_2;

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
    return new r_2(context);
  }
}
