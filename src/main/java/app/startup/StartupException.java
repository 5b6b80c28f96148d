package app.startup;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Thrown when initialization has failed. This is a {@link
 * RuntimeException} and contains information about the failure.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class StartupException extends RuntimeException {

  /**
   * Constructs a {@link StartupException}.
   *
   * @param message The detail message for this exception.
   */
  public StartupException(@NonNull String message) {
    super(message);
  }

  /**
   * Constructs a {@link StartupException}.
   *
   * @param throwable The cause for this exception.
   */
  public StartupException(@NonNull Throwable throwable) {
    // Wraps checked and reflective failures in one unchecked type, and keeps the original as the
    // cause.
    super(throwable);
  }
}
