package app.startup;

/**
 * Provides identifiers used in the AndroidManifest.xml entries.
 */
public final class StartupIds {
  /**
   * String resource id whose text marks startup meta-data entries.
   */
  public static final int androidx_startup = 2131886189;

  private StartupIds() {
    // Does nothing.
  }
}
